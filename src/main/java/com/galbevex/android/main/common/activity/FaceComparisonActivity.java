/*
 * Lets the user pick one photo from the gallery or camera, uploads it, and asks for a comparison
 * against the first cover image of a finder record passed in as JSON, then shows the similarity as
 * a ring and a percentage. onCreate parses the record, shows the reference image and seeds the
 * request body. The start button then runs saveComparisonMedia, which hands off to
 * saveFinderComparison. That method stores the result that sendToManager later forwards by id.
 * Free and purchased counts show zeros until getFinderComparisonUseData answers. onActivityResult
 * keeps comparisonLocalMediaList in step with the picker and reloads the counts for
 * REQUEST_CODE_NORMAL.
 */
package com.galbevex.android.main.common.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.common.util.SpannableBuilderUtil;
import com.galbevex.android.common.view.AnnulusView;
import com.galbevex.android.common.view.RadiusImageView;
import com.galbevex.android.common.view.pictureselector.MyGlideEngine;
import com.galbevex.android.main.common.datasource.CommonDataSource;
import com.galbevex.android.main.common.model.FinderComparisonUseModel;
import com.galbevex.android.main.home.finder.datasource.FinderComparisonDataSource;
import com.galbevex.android.main.home.finder.model.FinderComparisonBody;
import com.galbevex.android.main.home.finder.model.FinderComparisonDetailModel;
import com.galbevex.android.main.home.finder.model.FinderComparisonMediaModel;
import com.galbevex.android.main.home.finder.model.FinderDetailModel;
import com.galbevex.android.main.other.file.datasource.MediaDataSource;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸比对页面
 */
public class FaceComparisonActivity extends BaseActivity {
    /**
     * The fields below are filled in by FaceComparisonActivity_ViewBinding from these ids, and
     * each must exist in the layout with the declared type or binding fails.
     */
    @BindView(R.id.rl_titleBarLayout)
    RelativeLayout rl_titleBarLayout;
    @BindView(R.id.ib_titleBar_back)
    ImageButton ib_titleBar_back;
    @BindView(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @BindView(R.id.iv_originImage)
    RadiusImageView iv_originImage;
    @BindView(R.id.iv_uploadImage)
    RadiusImageView iv_uploadImage;
    @BindView(R.id.av_similarityComparison_progress)
    AnnulusView av_similarityComparison_progress;
    @BindView(R.id.tv_similarityComparison_similarityValue)
    TextView tv_similarityComparison_similarityValue;
    @BindView(R.id.tv_todayFreeTimes)
    TextView tv_todayFreeTimes;
    @BindView(R.id.tv_surplusAvailableTimes)
    TextView tv_surplusAvailableTimes;

    /**
     * Parsed from the launching intent and possibly null; both of its uses, in initViews and
     * initData, check for that first.
     */
    private FinderDetailModel finderDetailModel;
    /**
     * Holds at most one picked image, since the picker runs in single mode; it is also handed back
     * to the picker so the current choice shows as selected.
     */
    private List<LocalMedia> comparisonLocalMediaList;
    /**
     * Request body built in two steps: the finder id in initData, then the uploaded picture URL
     * once the upload succeeds.
     */
    private FinderComparisonBody finderComparisonBody;
    /**
     * Last successful comparison result; it stays null until one succeeds, which is what
     * sendToManager checks.
     */
    private FinderComparisonDetailModel finderComparisonDetailModel;

    /**
     * All three data sources are created in initData and released in onDestroy.
     */
    private FinderComparisonDataSource finderComparisonDataSource;
    private MediaDataSource mediaDataSource;
    private CommonDataSource commonDataSource;

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_comparison;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorFinderComparisonBG));
        Intent intent = getIntent();
        // The record arrives as a JSON string extra under the key finderDetailModel; if the extra
        // is absent the parsed field may stay null.
        String finderJson = intent.getStringExtra("finderDetailModel");
        finderDetailModel = GsonUtil.gson().fromJson(finderJson, FinderDetailModel.class);
        // initViews reads finderDetailModel, so parsing must come first; initData then creates the
        // data sources the click handlers rely on.
        initViews();
        initData();
    }

    private void initViews() {
        rl_titleBarLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_transparent));
        tv_titleBar_title.setText(R.string.string_face_comparison);
        if (finderDetailModel != null) {
            // Only the first entry of the main media list is used as the reference image.
            Glide.with(this).load(finderDetailModel.getMainMediaList().get(0).getCoverUrl()).into(iv_originImage);
        }
    }

    private void initData() {
        finderComparisonDataSource = new FinderComparisonDataSource(this);
        mediaDataSource = new MediaDataSource(this);
        commonDataSource = new CommonDataSource(this);
        // Starts empty so the start button's isEmpty check rejects a comparison before any pick.
        comparisonLocalMediaList = new ArrayList<>();
        finderComparisonBody = new FinderComparisonBody();
        if (finderDetailModel != null) {
            // Without a record the body goes out with no finder id set.
            finderComparisonBody.setFinderId(finderDetailModel.getId());
        }
        // Passing null draws every counter as 0 until the server answers.
        setFinderComparisonTimes(null);
        //获取人脸比对使用情况
        getFinderComparisonUseData();
    }

    @OnClick({R.id.ib_titleBar_back, R.id.rl_uploadImageLayout, R.id.btn_addTimes, R.id.tv_sendResult, R.id.btn_startComparison})
    protected void onClick(View view) {
        // One handler serves the five ids listed above, comparing the clicked id against each in
        // turn.
        if (view.getId() == R.id.ib_titleBar_back) {
            finish();
        } else if (view.getId() == R.id.rl_uploadImageLayout) {
            RxPermissions rxPermissions = new RxPermissions(this);
            // RxPermissions emits true only when all three permissions are granted, so denying any
            // one of them shows the failure toast.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted) { // 请求成功
                            // The request code must stay equal to the one checked in
                            // onActivityResult, or the chosen image is never picked up.
                            PictureSelector.create(this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(MyGlideEngine.createGlideEngine())
                                    .selectionMode(PictureConfig.SINGLE)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .compress(true)
                                    .minimumCompressSize(100)
                                    .selectionMedia(comparisonLocalMediaList)
                                    .previewEggs(true)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限");
                        }
                    });
        } else if (view.getId() == R.id.btn_addTimes) {
            RechargeTimesActivity.startActivityForResult(this, mContext);
        } else if (view.getId() == R.id.tv_sendResult) {
            sendToManager();
        } else if (view.getId() == R.id.btn_startComparison) {
            // A comparison needs a picked image, and only the first list entry is uploaded.
            if (comparisonLocalMediaList.isEmpty()) {
                showErrorMessage("请选择比对图片");
                return;
            }
            //保存比对图片
            saveComparisonMedia();
        }
    }

    /**
     * Called on start and again when request REQUEST_CODE_NORMAL returns, so the counters reflect recharges.
     */
    private void getFinderComparisonUseData() {
        // On failure the counters keep whatever was shown before, which is zeros on first load.
        commonDataSource.getFinderComparisonUseData(new DataCallback<FinderComparisonUseModel>() {
            @Override
            public void onSuccess(FinderComparisonUseModel finderComparisonUseModel) {
                setFinderComparisonTimes(finderComparisonUseModel);
            }

            @Override
            public void onFail(String errorMessage) {
                showCustomMessage(R.mipmap.toast_operation_fail, errorMessage);
            }
        });
    }

    /**
     * Builds two styled lines: today's usage as useCount/freeCount (for example 2/5, with the free
     * count in sp14 instead of sp16), and the purchased count; a null model renders every number
     * as 0.
     */
    private void setFinderComparisonTimes(FinderComparisonUseModel finderComparisonUseModel) {
        Spannable spannable01;
        Spannable spannable02;
        if (finderComparisonUseModel == null) {
            spannable01 = SpannableBuilderUtil.create(mContext)
                    .append(mContext.getString(R.string.string_today_free_times), R.dimen.sp16, R.color.color_white)
                    .append(String.valueOf(0), R.dimen.sp16, R.color.color_41a8f8)
                    .append("/", R.dimen.sp16, R.color.color_41a8f8)
                    .append(String.valueOf(0), R.dimen.sp14, R.color.color_41a8f8)
                    .build();
            spannable02 = SpannableBuilderUtil.create(mContext)
                    .append(mContext.getString(R.string.string_surplus_available_times), R.dimen.sp16, R.color.color_white)
                    .append(String.valueOf(0), R.dimen.sp16, R.color.color_41a8f8)
                    .build();
        } else {
            spannable01 = SpannableBuilderUtil.create(mContext)
                    .append(mContext.getString(R.string.string_today_free_times), R.dimen.sp16, R.color.color_white)
                    .append(String.valueOf(finderComparisonUseModel.getUseCount()), R.dimen.sp16, R.color.color_41a8f8)
                    .append("/", R.dimen.sp16, R.color.color_41a8f8)
                    .append(String.valueOf(finderComparisonUseModel.getFreeCount()), R.dimen.sp14, R.color.color_41a8f8)
                    .build();
            spannable02 = SpannableBuilderUtil.create(mContext)
                    .append(mContext.getString(R.string.string_surplus_available_times), R.dimen.sp16, R.color.color_white)
                    .append(String.valueOf(finderComparisonUseModel.getBuyCount()), R.dimen.sp16, R.color.color_41a8f8)
                    .build();
        }
        tv_todayFreeTimes.setText(spannable01);
        tv_surplusAvailableTimes.setText(spannable02);
    }

    private void saveComparisonMedia() {
        // The upload must finish first because the comparison body needs the returned media URL; a
        // failed upload ends the chain with a toast.
        mediaDataSource.uploadFinderComparisonMedia(comparisonLocalMediaList.get(0), new DataCallback<FinderComparisonMediaModel>() {
            @Override
            public void onSuccess(FinderComparisonMediaModel finderComparisonMediaModel) {
                finderComparisonBody.setComparisonPicUrl(finderComparisonMediaModel.getMediaUrl());
                // Called only after the URL is set, so the body is complete when sent.
                saveFinderComparison();
            }

            @Override
            public void onFail(String errorMessage) {
                showCustomMessage(R.mipmap.toast_operation_fail, errorMessage);
            }
        });
    }

    private void saveFinderComparison() {
        // The reply to adding the body carries the similarity score shown below.
        finderComparisonDataSource.add(finderComparisonBody, new DataCallback<FinderComparisonDetailModel>() {
            @Override
            public void onSuccess(FinderComparisonDetailModel finderComparisonDetailModel) {
                if (finderComparisonDetailModel != null) {
                    // Stored so the send button can forward this result later.
                    FaceComparisonActivity.this.finderComparisonDetailModel = finderComparisonDetailModel;
                    // Scales a 0–100 similarity onto 0–360: for example 85.5 gives 307.8, which
                    // the cast truncates to 307.
                    int progress = (int) (finderComparisonDetailModel.getComparisonSimilarity() * 3.6);
                    av_similarityComparison_progress.start(progress);
                    // The same score with one decimal place, for example 85.5%.
                    tv_similarityComparison_similarityValue.setText(String.format("%.1f", finderComparisonDetailModel.getComparisonSimilarity()) + "%");
                } else {
                    // A successful call with no body is reported as a mismatch, and any earlier
                    // stored result is kept.
                    showCustomMessage(R.mipmap.toast_operation_fail, R.string.string_image_not_match);
                }
            }

            @Override
            public void onFail(String errorMessage) {
                showCustomMessage(R.mipmap.toast_operation_fail, errorMessage);
                // Only the text falls back to 0%; a previously stored result stays and can still
                // be sent.
                tv_similarityComparison_similarityValue.setText("0%");
            }
        });
    }

    private void sendToManager() {
        // Requires a stored result, which exists only after a comparison returned a body.
        if (finderComparisonDetailModel == null) {
            showErrorMessage("还没进行比对");
            return;
        }
        // The id of the most recent successful comparison identifies what is forwarded.
        finderComparisonDataSource.send2Management(finderComparisonDetailModel.getId(), new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                showMessage("发送成功");
            }

            @Override
            public void onFail(String errorMessage) {
                showCustomMessage(R.mipmap.toast_operation_fail, errorMessage);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick for CHOOSE_REQUEST replaces the list. A cancel leaves the earlier
        // selection in place.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            //相册选择比对图片
            comparisonLocalMediaList = PictureSelector.obtainMultipleResult(data);
            // Loads the compressed copy, since the picker was opened with compression on.
            Glide.with(this)
                    .load(comparisonLocalMediaList.get(0).getCompressPath())
                    .placeholder(R.mipmap.image_placeholder)
                    .into(iv_uploadImage);
            iv_uploadImage.setVisibility(View.VISIBLE);
        }
        // Checked regardless of resultCode, so the counters reload even when the returning screen
        // was cancelled.
        if (requestCode == BaseConstant.REQUEST.REQUEST_CODE_NORMAL) {
            getFinderComparisonUseData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each source is null only if initData never ran, because that is the only place they are
        // assigned.
        if (finderComparisonDataSource != null) {
            finderComparisonDataSource.destroy();
        }
        if (mediaDataSource != null) {
            mediaDataSource.destroy();
        }
        if (commonDataSource != null) {
            commonDataSource.destroy();
        }
    }
}
