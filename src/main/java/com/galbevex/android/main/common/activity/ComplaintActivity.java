package com.galbevex.android.main.common.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.common.view.pictureselector.MyGlideEngine;
import com.galbevex.android.main.common.adapter.CommonMediaGridAdapter;
import com.galbevex.android.main.common.body.ComplaintBody;
import com.galbevex.android.main.common.datasource.CommonDataSource;
import com.galbevex.android.main.common.model.CommonMediaModel;
import com.galbevex.android.main.other.file.datasource.MediaDataSource;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报页面：type 0 用户 1 活动 2 身边好事，targetId 为被举报对象；图片先上传，再随文字一起提交
 */
public class ComplaintActivity extends BaseActivity {

    private final int REQUEST_CODE_PICTURES_MEDIA = 1;
    private final int MAX_IMAGE_SIZE = 6;

    private EditText et_content;
    private CommonMediaGridAdapter mediaGridAdapter;
    private List<LocalMedia> localMediaList = new ArrayList<>();

    private ComplaintBody complaintBody;
    private CommonDataSource commonDataSource;
    private MediaDataSource mediaDataSource;
    private CustomConfirmDialog submitDialog;

    public static void startActivity(Context context, Long targetId, int type) {
        Intent intent = new Intent(context, ComplaintActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_title_bar));
        complaintBody = new ComplaintBody();
        complaintBody.setTargetId((Long) getIntent().getSerializableExtra("targetId"));
        complaintBody.setType(getIntent().getIntExtra("type", 0));
        commonDataSource = new CommonDataSource(this);
        mediaDataSource = new MediaDataSource(this);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint;
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_titleBar_title)).setText(R.string.fixmisc_complaint_title);
        et_content = findViewById(R.id.et_content);
        findViewById(R.id.ib_titleBar_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(v -> onSubmitClick());

        RecyclerView rv_picturesContent = findViewById(R.id.rv_picturesContent);
        mediaGridAdapter = new CommonMediaGridAdapter(R.layout.item_media);
        mediaGridAdapter.setImageMaxSize(MAX_IMAGE_SIZE);
        rv_picturesContent.setLayoutManager(new GridLayoutManager(this, 4));
        rv_picturesContent.setAdapter(mediaGridAdapter);
        refreshMediaList();
        rv_picturesContent.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 点击图库添加按钮
                if (mediaGridAdapter.isShowAdd() && position == mediaGridAdapter.getData().size() - 1) {
                    new RxPermissions(ComplaintActivity.this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    PictureSelector.create(ComplaintActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .loadImageEngine(MyGlideEngine.createGlideEngine())
                                            .selectionMode(PictureConfig.MULTIPLE)
                                            .maxSelectNum(MAX_IMAGE_SIZE)
                                            .previewImage(true)
                                            .isCamera(true)
                                            .compress(true)
                                            .minimumCompressSize(100)
                                            .selectionMedia(localMediaList)// 传入已选图片
                                            .forResult(REQUEST_CODE_PICTURES_MEDIA);
                                } else {
                                    showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限");
                                }
                            });
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                if (view.getId() == R.id.button_item_delete) {
                    localMediaList.remove(position);
                    refreshMediaList();
                }
            }
        });

        submitDialog = new CustomConfirmDialog(this)
                .setPositive("取消")
                .setSingle(true)
                .setImageResId(R.mipmap.dialog_warning)
                .setMessage("提交中...")
                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        mediaDataSource.cancelAllCall();
                        commonDataSource.cancelAllCall();
                        submitDialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                    }
                });
    }

    /**
     * The grid shows localMediaList, plus the add tile while fewer than MAX_IMAGE_SIZE are picked.
     */
    private void refreshMediaList() {
        List<CommonMediaModel> mediaList = new ArrayList<>();
        for (LocalMedia localMedia : localMediaList) {
            CommonMediaModel item = new CommonMediaModel();
            item.setLocalPath(localMedia.getPath());
            mediaList.add(item);
        }
        mediaGridAdapter.setNewData(mediaList);
    }

    private void onSubmitClick() {
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showErrorMessage("举报内容不能为空");
            return;
        }
        complaintBody.setContent(content);
        submitDialog.show();
        mediaDataSource.uploadComplaintMediaMulti(localMediaList, new DataCallback<List<CommonMediaModel>>() {
            @Override
            public void onSuccess(List<CommonMediaModel> data) {
                complaintBody.setMediaList(data);
                commonDataSource.submitComplaintData(complaintBody, new DataCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        submitDialog.dismiss();
                        PictureFileUtils.deleteAllCacheDirFile(ComplaintActivity.this);
                        showCustomMessage(R.mipmap.toast_operation_success, "举报成功");
                        finish();
                    }

                    @Override
                    public void onFail(String message) {
                        submitDialog.dismiss();
                        showCustomMessage(R.mipmap.toast_operation_fail, message);
                    }
                });
            }

            @Override
            public void onFail(String message) {
                submitDialog.dismiss();
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICTURES_MEDIA) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // 已选图片一并传入了选择器，其结果即为全部图片
            if (list != null && !list.isEmpty()) {
                localMediaList = list;
                refreshMediaList();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaDataSource.destroy();
        commonDataSource.destroy();
    }
}
