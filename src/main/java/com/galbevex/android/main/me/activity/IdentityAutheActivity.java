/*
 * Lets the user pick front and back ID card photos and submit them for identity verification.
 * onCreate reads the MeModel passed in the "meModel" extra. When both stored picture URLs are
 * present, it shows them in the two image views instead of the pick buttons. Tapping a side's
 * button or image asks for storage and camera permissions and opens a single-image picker, and
 * onActivityResult keeps and previews the chosen LocalMedia list for that side. Submit uploads
 * both pictures in one call and sends the returned URLs in an identity request; on success it
 * writes the updated profile to the local cache and finishes with RESULT_OK.
 */
package com.galbevex.android.main.me.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.common.view.pictureselector.MyGlideEngine;
import com.galbevex.android.main.common.datasource.LoginDataSource;
import com.galbevex.android.main.common.model.MeModel;
import com.galbevex.android.main.me.model.IdcardMediaModel;
import com.galbevex.android.main.me.model.IdentifyAutheModel;
import com.galbevex.android.main.other.file.datasource.MediaDataSource;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 编辑实名认证
 */
public class IdentityAutheActivity extends BaseActivity {

    @BindView(R.id.button_edit_authe_front)
    Button buttonFront;
    @BindView(R.id.button_edit_authe_back)
    Button buttonBack;
    @BindView(R.id.imageView_edit_authe_front)
    ImageView imageViewFront;
    @BindView(R.id.imageView_edit_authe_back)
    ImageView imageViewBack;

    /**
     * The request codes tell onActivityResult which side a picker result belongs to, so the two
     * values must differ.
     */
    private final int REQUEST_CODE_FRONT_MEDIA = 1;
    private final int REQUEST_CODE_BACK_MEDIA = 2;

    /**
     * The caller must supply this profile, because initData and submit dereference it without a
     * null check. It is updated with the new URLs and card details after a successful request.
     */
    private MeModel meModel;

    private LoginDataSource loginDataSource;
    private MediaDataSource mediaDataSource;

    /**
     * Each list holds the latest picker result for one side. It is null until a picture is chosen
     * and is only replaced by a non-empty result, so submit can test for null or empty to tell
     * whether that side was picked.
     */
    private List<LocalMedia> frontLocalMediaList;
    private List<LocalMedia> backLocalMediaList;

    /**
     * The request body is reused across submits, and only its two picture URLs are set before it
     * is sent.
     */
    private IdentifyAutheModel identifyAutheModel;

    @Override
    public int getLayoutId() {
        return R.layout.layout_me_identity_authe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        meModel = (MeModel) getIntent().getSerializableExtra("meModel");
        initViews();
        initData();
    }

    private void initViews() {
    }

    /**
     * Creates the data sources and, for a user with stored ID pictures, swaps the pick buttons for
     * previews of those pictures.
     */
    private void initData() {
        loginDataSource = new LoginDataSource(this);
        mediaDataSource = new MediaDataSource(this);

        identifyAutheModel = new IdentifyAutheModel();

        // Both URLs must be non-empty. With only one set, both buttons stay visible and no preview
        // loads.
        if(!TextUtils.isEmpty(meModel.getIdCardFrontPicUrl()) && !TextUtils.isEmpty(meModel.getIdCardBackPicUrl())) {
            imageViewFront.setVisibility(View.VISIBLE);
            imageViewBack.setVisibility(View.VISIBLE);
            // INVISIBLE keeps each hidden button's space in the layout.
            buttonFront.setVisibility(View.INVISIBLE);
            buttonBack.setVisibility(View.INVISIBLE);
            Glide.with(this).load(meModel.getIdCardFrontPicUrl()).into(imageViewFront);
            Glide.with(this).load(meModel.getIdCardBackPicUrl()).into(imageViewBack);
        }
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBack() {
        finish();
    }

    /**
     * Checks that both sides were picked, then chains two asynchronous calls: the upload, and on
     * its success the identity request. Either failure only shows the message and leaves the
     * screen open for another try.
     */
    @OnClick(R.id.button_nav_submit)
    protected void onButtonNavSubmitClick() {
        // Only the front URL decides which set of messages is shown. Both branches still require a
        // fresh front and back picture, so a user with stored pictures must pick both again before
        // resubmitting.
        if(TextUtils.isEmpty(meModel.getIdCardFrontPicUrl())) {
            if(frontLocalMediaList == null || frontLocalMediaList.isEmpty()) {
                showErrorMessage("未选择正面图片");
                return;
            }
            if(backLocalMediaList == null || backLocalMediaList.isEmpty()) {
                showErrorMessage("未选择背面图片");
                return;
            }
        } else {
            if(frontLocalMediaList == null || frontLocalMediaList.isEmpty()) {
                showErrorMessage("正面图片未有更改");
                return;
            }
            if(backLocalMediaList == null || backLocalMediaList.isEmpty()) {
                showErrorMessage("反面图片未有更改");
                return;
            }
        }
        // Order matters here: front first, then back, because the upload result is read by index
        // in that same order.
        List<LocalMedia> localMediaList = new ArrayList<>();
        localMediaList.addAll(frontLocalMediaList);
        localMediaList.addAll(backLocalMediaList);
        //先上传图片
        mediaDataSource.uploadidcardMediaMulti(localMediaList, new DataCallback<List<IdcardMediaModel>>() {
            @Override
            public void onSuccess(List<IdcardMediaModel> idcardMediaModels) {
                // This expects the upload to return at least two items in upload order. Index 0
                // becomes the front URL and index 1 the back URL.
                identifyAutheModel.setIdCardFrontPicUrl(idcardMediaModels.get(0).getMediaUrl());
                identifyAutheModel.setIdCardBackPicUrl(idcardMediaModels.get(1).getMediaUrl());
                //再调用接口上传请求
                loginDataSource.identifyAuthe(identifyAutheModel, new DataCallback<IdentifyAutheModel>() {
                    @Override
                    public void onSuccess(IdentifyAutheModel result) {
                        // The URLs come from the request model just sent, while the card number
                        // and name come from the server's result.
                        meModel.setIdCardFrontPicUrl(identifyAutheModel.getIdCardFrontPicUrl());
                        meModel.setIdCardBackPicUrl(identifyAutheModel.getIdCardBackPicUrl());
                        meModel.setIdCardNo(result.getIdCardNo());
                        meModel.setIdCardName(result.getIdCardName());
                        //更新缓存
                        String meModelString = GsonUtil.gson().toJson(meModel);
                        // The whole profile is cached as JSON so later reads of the stored user
                        // info see the new pictures. An empty string is not saved.
                        if (!TextUtils.isEmpty(meModelString)) {
                            LocalCacheData.saveUserInfos(meModelString);
                        }
                        showCustomMessage(R.mipmap.toast_submit_success, "提交成功");
                        // RESULT_OK tells the launching screen that the profile changed.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        showCustomMessage(R.mipmap.toast_operation_fail, msg);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                showCustomMessage(R.mipmap.toast_operation_fail, msg);
            }
        });
    }

    /**
     * Storage and camera permissions are requested on every tap. The picker opens only when all
     * three are granted; otherwise an error toast is shown.
     */
    @SuppressLint("CheckResult")
    @OnClick({R.id.button_edit_authe_front, R.id.imageView_edit_authe_front})
    protected void onButtonFrontClick() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    // The picker uses single selection with camera and compression, and the
                    // current front pick is passed in as preselected. Its result arrives in
                    // onActivityResult under REQUEST_CODE_FRONT_MEDIA.
                    if (granted) {
                        //打开多媒体选取
                        PictureSelector.create(IdentityAutheActivity.this)
                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .loadImageEngine(MyGlideEngine.createGlideEngine()) // 外部传入图片加载引擎
                                .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                                .previewImage(true)// 是否可预览图片
                                .isCamera(true)// 是否显示拍照按钮
                                .compress(true)// 是否压缩
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .selectionMedia(frontLocalMediaList)// 是否传入已选图片
                                .previewEggs(true)
                                .forResult(REQUEST_CODE_FRONT_MEDIA);
                    } else {
                        showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限");
                    }
                });
    }

    /**
     * Follows the same flow as the front handler, but preselects and stores the back picture under
     * REQUEST_CODE_BACK_MEDIA.
     */
    @SuppressLint("CheckResult")
    @OnClick({R.id.button_edit_authe_back, R.id.imageView_edit_authe_back})
    protected void onButtonBackClick() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        //打开多媒体选取
                        PictureSelector.create(IdentityAutheActivity.this)
                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .loadImageEngine(MyGlideEngine.createGlideEngine()) // 外部传入图片加载引擎
                                .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                                .previewImage(true)// 是否可预览图片
                                .isCamera(true)// 是否显示拍照按钮
                                .compress(true)// 是否压缩
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .selectionMedia(backLocalMediaList)// 是否传入已选图片
                                .previewEggs(true)
                                .forResult(REQUEST_CODE_BACK_MEDIA);
                    } else {
                        showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so the previous selection and preview stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FRONT_MEDIA:
                    // The library returns a list even in single mode. Only the first item is
                    // previewed, while the whole list is kept and later uploaded.
                    List<LocalMedia> selectFrontLocalMedias = PictureSelector.obtainMultipleResult(data);
                    if (selectFrontLocalMedias != null && !selectFrontLocalMedias.isEmpty()) {
                        frontLocalMediaList = selectFrontLocalMedias;
                        imageViewFront.setVisibility(View.VISIBLE);
                        buttonFront.setVisibility(View.INVISIBLE);
                        Glide.with(this).load(selectFrontLocalMedias.get(0).getPath()).into(imageViewFront);
                    }
                    break;
                case REQUEST_CODE_BACK_MEDIA:
                    List<LocalMedia> selectBackLocalMedias = PictureSelector.obtainMultipleResult(data);
                    if (selectBackLocalMedias != null && !selectBackLocalMedias.isEmpty()) {
                        backLocalMediaList = selectBackLocalMedias;
                        imageViewBack.setVisibility(View.VISIBLE);
                        buttonBack.setVisibility(View.INVISIBLE);
                        Glide.with(this).load(selectBackLocalMedias.get(0).getPath()).into(imageViewBack);
                    }
                    break;
            }
        }
    }
}
