/*
 * Lets the user enter or change a volunteer number and submit it; when the passed-in MeModel has
 * type 3 or 4, the screen also requires one picture. onCreate reads the model, initViews prepares
 * the views and the picture grid, and initDatas then creates the lists and data sources, handing
 * the fresh list to the adapter. The submit button validates the input and shows a cancellable
 * progress dialog. In edit mode, submitMediaData uploads the picture first and calls
 * submitTextData only on success; submitTextData sends the number, updates the cached user info
 * and finishes with RESULT_OK. onActivityResult replaces the selection from the picker, and
 * onDestroy releases both data sources.
 */
package com.galbevex.android.main.common.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.common.view.pictureselector.MyGlideEngine;
import com.galbevex.android.main.common.adapter.CommonMediaGridAdapter;
import com.galbevex.android.main.common.body.VolunteerNoBody;
import com.galbevex.android.main.common.datasource.CommonDataSource;
import com.galbevex.android.main.common.model.CommonMediaModel;
import com.galbevex.android.main.common.model.MeModel;
import com.galbevex.android.main.other.file.datasource.MediaDataSource;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class VolunteerActivity extends BaseActivity {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.ib_titleBar_back)
    ImageButton ib_titleBar_back;
    @BindView(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.tv_picturesName)
    TextView tv_picturesName;

    @BindView(R.id.rv_picturesContent)
    RecyclerView rv_picturesContent;

    private MeModel meModel;
    /**
     * True only when the intent carried a MeModel of type 3 or 4; it decides whether the picture
     * grid is shown, whether a picture is required, and which submit path runs.
     */
    private boolean isEdit = false;

    /**
     * Captured when submit is pressed and kept in a field so the success callback of
     * submitTextData can write it back into meModel.
     */
    private String volunteerNo;
    private CommonDataSource textDataSource;
    /**
     * Request body filled in steps: the number is set before any request, and in edit mode the
     * uploaded picture's cover URL is added before the text request is sent.
     */
    private VolunteerNoBody dataBody;

    /**
     * Matched in onActivityResult to recognise results coming back from the picture picker.
     */
    private final int REQUEST_CODE_PICTURES_MEDIA = 1;
    private CommonMediaGridAdapter mediaGridAdapter;
    /**
     * Current picker selection; it is passed back to the picker as preselected items, and its
     * first element is the file uploaded on submit.
     */
    private List<LocalMedia> localMediaList;
    /**
     * Grid rows built from localMediaList; each picker result clears and refills this same list
     * object.
     */
    private List<CommonMediaModel> mediaList;
    private MediaDataSource mediaDataSource;
    private CustomConfirmDialog submitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_title_bar));
        if (getIntent() != null) {
            meModel = (MeModel) getIntent().getSerializableExtra("meModel");
            // Types 3 and 4 switch on edit mode; any other type, or a missing "meModel" extra,
            // leaves the screen text-only.
            if (meModel != null && (meModel.getType() == 3 || meModel.getType() == 4)) {
                isEdit = true;
            } else {
                isEdit = false;
            }
        }

        // initViews must run first because initDatas hands the newly created list to the adapter
        // that initViews builds.
        initViews();
        initDatas();
    }

    /**
     * Starts the screen without a "meModel" extra, so meModel is null and the screen opens in
     * text-only mode.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, VolunteerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_volunteer_no;
    }

    private void initViews() {
        tv_titleBar_title.setText(R.string.string_volunteer_no);

        // Prefills the existing number and puts the cursor at its end.
        if (meModel != null && !TextUtils.isEmpty(meModel.getVolunteerNum())) {
            et_content.setText(meModel.getVolunteerNum());
            et_content.setSelection(meModel.getVolunteerNum().length());
        }

        if (isEdit) {
            tv_picturesName.setVisibility(View.VISIBLE);
            rv_picturesContent.setVisibility(View.VISIBLE);

            mediaGridAdapter = new CommonMediaGridAdapter(R.layout.item_media);
            // The limit given to the adapter is 1, the same as the picker's maxSelectNum below.
            mediaGridAdapter.setImageMaxSize(1);
            rv_picturesContent.setLayoutManager(new GridLayoutManager(this, 4));
            rv_picturesContent.setAdapter(mediaGridAdapter);
            mediaGridAdapter.setNewData(mediaList);

            rv_picturesContent.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the last position counts as the add button while isShowAdd() is true;
                    // for example, with one picture plus the add tile the size is 2, so only
                    // position 1 opens the picker and taps on picture tiles do nothing here.
                    if (mediaGridAdapter.isShowAdd()) {
                        // 点击图库添加按钮
                        if (position == mediaGridAdapter.getData().size() - 1) {
                            // Storage and camera permissions are requested together because the
                            // picker both browses images and offers a camera button; granted is
                            // true only if every permission was given, otherwise an error toast is
                            // shown instead.
                            new RxPermissions(VolunteerActivity.this)
                                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            PictureSelector.create(VolunteerActivity.this)
                                                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                                    .loadImageEngine(MyGlideEngine.createGlideEngine()) // 自定义的图片加载引擎
                                                    .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                                                    .maxSelectNum(1)// 最大图片选择数量
                                                    .previewImage(true)// 是否可预览图片
                                                    .isCamera(true)// 是否显示拍照按钮
                                                    .compress(true)// 是否压缩
                                                    .minimumCompressSize(100)// 图片小于多少kb，不压缩
                                                    .selectionMedia(localMediaList)// 是否传入已选图片
                                                    .previewEggs(true)// 预览图片时是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                                    .forResult(REQUEST_CODE_PICTURES_MEDIA);//结果回调onActivityResult code
                                        } else {
                                            showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限");
                                        }
                                    });
                        }
                    }
                }

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemChildClick(adapter, view, position);
                    // An item without a server id came from the picker, so the matching LocalMedia
                    // is also removed by path; this keeps the submit check and the picker's
                    // preselection in step with the grid. The loop breaks right after the removal,
                    // so the list is not iterated again after it changes.
                    if (view.getId() == R.id.button_item_delete) {
                        CommonMediaModel item = mediaGridAdapter.getData().get(position);
                        if (item.getId() == null) {
                            for (LocalMedia localMedia : localMediaList) {
                                String path = localMedia.getPath();
                                if (path.equals(item.getLocalPath())) {
                                    localMediaList.remove(localMedia);
                                    break;
                                }
                            }
                        }
                        mediaGridAdapter.remove(position);
                    }
                }
            });

        } else {
            tv_picturesName.setVisibility(View.GONE);
            rv_picturesContent.setVisibility(View.GONE);
        }
    }

    private void initDatas() {
        if (isEdit) {
            // Created only in edit mode, since text-only mode never reads the lists or uploads
            // media.
            localMediaList = new ArrayList<>();
            mediaList = new ArrayList<>();
            mediaGridAdapter.setNewData(mediaList);
            mediaDataSource = new MediaDataSource(this);
        }
        textDataSource = new CommonDataSource(this);
        dataBody = new VolunteerNoBody();
    }

    @OnClick({R.id.ib_titleBar_back, R.id.btn_submit})
    protected void onClick(View v) {
        if (v.getId() == R.id.ib_titleBar_back) {
            // 返回
            finish();
        } else if (v.getId() == R.id.btn_submit) {
            // 提交
            volunteerNo = et_content.getText().toString();
            // Each check shows an error and returns before any request: an empty number, more than
            // 20 characters (for example, 21 is rejected), or no picked image in edit mode.
            if (TextUtils.isEmpty(volunteerNo)) {
                showErrorMessage("义工编号不能为空");
                return;
            }

            if (volunteerNo.length() > 20) {
                showErrorMessage("义工编号不能超过20字");
                return;
            }
            if (isEdit && localMediaList.isEmpty()) {
                showErrorMessage("请选择图片");
                return;
            }
            dataBody.setVolunteerNum(volunteerNo);

            // Built once and reused on later submits; its single button cancels every pending call
            // on both data sources and dismisses the dialog, and mediaDataSource is null-checked
            // because text-only mode never creates it.
            if (submitDialog == null) {
                submitDialog = new CustomConfirmDialog(this)
                        .setPositive("取消")
                        .setSingle(true)
                        .setImageResId(R.mipmap.dialog_warning)
                        .setMessage("数据提交中...")
                        .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                if (mediaDataSource != null) {
                                    mediaDataSource.cancelAllCall();
                                }
                                textDataSource.cancelAllCall();

                                submitDialog.dismiss();
                            }

                            @Override
                            public void onNegtiveClick() {
                            }
                        });
            }
            submitDialog.show();

            // Edit mode uploads the picture first, and the text request follows from the upload
            // callback; text-only mode sends the number directly.
            if (isEdit) {
                submitMediaData();
            } else {
                submitTextData();
            }
        }
    }

    private void submitMediaData() {
        // Only the first selected file is uploaded, since the picker caps the selection at one.
        mediaDataSource.uploadVolunteerMediaMulti(localMediaList.get(0), new DataCallback<CommonMediaModel>() {
            @Override
            public void onSuccess(CommonMediaModel entity) {
                // The cover URL is stored in the body so that the following text request carries
                // it.
                dataBody.setNewVolunteerUrl(entity.getCoverUrl());

                // 图片上传成功，一起提交文本数据
                submitTextData();
            }

            @Override
            public void onFail(String message) {
                // 图片上传失败，不再提交文本数据
                submitDialog.dismiss();
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        });
    }

    private void submitTextData() {
        // On success, a non-null returned Integer becomes the model's new type, the model is
        // serialised to JSON and saved as the cached user info, the picker's cache files are
        // deleted, and the screen finishes with RESULT_OK.
        textDataSource.changeVolunteerNum(dataBody, new DataCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                submitDialog.dismiss();
                if (meModel != null) {
                    meModel.setVolunteerNum(volunteerNo);
                    if (integer != null) {
                        meModel.setType(integer);
                    }
                    String userInfo = GsonUtil.gson().toJson(meModel);
                    if (!TextUtils.isEmpty(userInfo)) {
                        LocalCacheData.saveUserInfos(userInfo);
                    }
                }
                PictureFileUtils.deleteAllCacheDirFile(VolunteerActivity.this);
                showMessage("义工编号提交成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String message) {
                // On failure the dialog closes and the message is shown, leaving the input in
                // place so the user can submit again.
                submitDialog.dismiss();
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes, or a cancelled pick, are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICTURES_MEDIA) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // A null or empty result keeps the previous selection; otherwise the new list replaces
            // it entirely, and each item is mapped with media type 0, copying path, compressed
            // path, dimensions and size.
            if (isEdit && list != null && !list.isEmpty()) {
                localMediaList = list;
                mediaList.clear();
                for (LocalMedia value : list) {
                    CommonMediaModel item = new CommonMediaModel();
                    item.setLocalPath(value.getPath());
                    item.setLocalCompressPath(value.getCompressPath());
                    item.setWidth(value.getWidth());
                    item.setHeight(value.getHeight());
                    item.setSize(value.getSize());
                    item.setMediaType(0);
                    mediaList.add(item);
                }
                mediaGridAdapter.setNewData(mediaList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mediaDataSource exists only in edit mode.
        if (isEdit && mediaDataSource != null) {
            mediaDataSource.destroy();
        }
        if (textDataSource != null) {
            textDataSource.destroy();
        }
    }

}
