/*
 * Lets a user write a comment on an activity, or a reply to an existing comment, attach up to six
 * images, and submit it. onCreate reads the activity id and an optional parent comment from the
 * intent. initViews then sets up the reply hint, a four-column drag-sortable image grid and a
 * cancelable progress dialog, and initData creates the data sources, the request body and the
 * image list. imageList always ends with an empty LocalMedia that acts as the add-image tile; the
 * real images are the sublist before it, and the picker results, drag rules and uploads all depend
 * on that. Submitting validates the text, uploads the images, then posts the comment with the
 * returned media records.
 */
package com.galbevex.android.main.home.activity.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.common.view.pictureselector.MyGlideEngine;
import com.galbevex.android.main.home.activity.adapter.ActivityCommentMediaGridAdapter;
import com.galbevex.android.main.home.activity.datasource.ActivityCommentDataSource;
import com.galbevex.android.main.home.activity.model.ActivityCommentBody;
import com.galbevex.android.main.home.activity.model.ActivityCommentListModel;
import com.galbevex.android.main.home.activity.model.ActivityCommentMediaModel;
import com.galbevex.android.main.other.file.datasource.MediaDataSource;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class ActivityCommentActivity extends BaseActivity {

    @BindView(R.id.textView_nav_title)
    TextView textViewNavTitle;

    @BindView(R.id.editText_comment_content)
    EditText editTextCommentContent;

    @BindView(R.id.recyclerView_media)
    RecyclerView recyclerViewMedia;

    private ActivityCommentMediaGridAdapter adapter;

    private CustomConfirmDialog submitProgressDialog;

    /**
     * Defaults to 0 when the intent carries no id; validation copies it into the request body.
     */
    private Long activityId;
    /**
     * Non-null only when the intent holds a parent comment as JSON, which puts the screen into
     * reply mode and sets the body's parent id on submit; a missing extra makes Gson return null.
     */
    private ActivityCommentListModel activityCommentListModel;

    private ActivityCommentDataSource activityCommentDataSource;
    private MediaDataSource mediaDataSource;
    private ActivityCommentBody activityCommentBody;

    /**
     * Selected images followed by one trailing placeholder; for example, three chosen images give
     * a list of four, and tapping the placeholder at index 3 opens the picker.
     */
    private List<LocalMedia> imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);

        Intent intent = getIntent();
        activityId = intent.getLongExtra("activityId", 0);
        activityCommentListModel = GsonUtil.gson().fromJson(intent.getStringExtra("activityCommentListModel"), ActivityCommentListModel.class);

        // initViews must run first, because initData hands imageList to the adapter that initViews
        // creates.
        initViews();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled; cancelling leaves the current images
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The picker received the current images as its preselection, so the returned
                    // list is the whole new selection and replaces imageList rather than adding to
                    // it; refreshMediaListUI then restores the trailing placeholder.
                    if (selectList != null && !selectList.isEmpty()) {
                        this.imageList = selectList;
                        refreshMediaListUI();
                    }
                    break;
            }
        }
    }

    private void initViews() {
        if (activityCommentListModel != null) {
            textViewNavTitle.setText("回复评论");
            StringBuilder builder = new StringBuilder();
            // The hint quotes the parent comment's author and at most the first 15 characters of
            // its text; a 20-character comment shows characters 0 to 14 followed by "...".
            builder.append("这里写下您的回复哦～【").append(activityCommentListModel.getCreateByUserNickname()).append(": ");
            builder.append(activityCommentListModel.getContent().length() > 15 ? activityCommentListModel.getContent().substring(0, 15) + "..." : activityCommentListModel.getContent()).append("】");
            editTextCommentContent.setHint(builder.toString());
        }
        adapter = new ActivityCommentMediaGridAdapter(R.layout.item_media, null);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter) {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The placeholder sits at the last position, so returning no movement flags for it
                // means it can't be dragged or swiped.
                if (viewHolder.getAdapterPosition() == (imageList.size() - 1)) {
                    return makeMovementFlags(0, 0);
                }
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // Refusing a drop onto the last position keeps every real image in front of the
                // placeholder.
                if (target.getAdapterPosition() == (imageList.size() - 1)) {
                    return false;
                }
                return super.onMove(recyclerView, source, target);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerViewMedia);
        // 开启拖拽
        adapter.enableDragItem(itemTouchHelper, R.id.imageView_item_media, true);
        adapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            }
        });

        recyclerViewMedia.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewMedia.setAdapter(adapter);
        recyclerViewMedia.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the placeholder requests storage and camera permissions and shows an
                // error if they are denied. Tapping any other tile previews the real images,
                // starting at that position.
                if (position == (imageList.size() - 1)) {
                    RxPermissions rxPermissions = new RxPermissions(ActivityCommentActivity.this);
                    rxPermissions
                            .request(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            )
                            .subscribe(granted -> {
                                if (granted) {
                                    // Allows at most six images, with camera capture and
                                    // compression; passing the current images keeps them selected
                                    // in the picker.
                                    PictureSelector.create(ActivityCommentActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .loadImageEngine(MyGlideEngine.createGlideEngine())
                                            .maxSelectNum(6)
                                            .selectionMode(PictureConfig.MULTIPLE)
                                            .previewImage(true)
                                            .isCamera(true)
                                            .compress(true)
                                            .minimumCompressSize(100)
                                            .selectionMedia(imageList.subList(0, imageList.size() - 1))
                                            .previewEggs(true)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                } else {
                                    showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限");
                                }
                            });
                } else {
                    PictureSelector.create(ActivityCommentActivity.this)
                            .openGallery(PictureMimeType.ofAll())
                            .loadImageEngine(MyGlideEngine.createGlideEngine())
                            .openExternalPreview(position, new ArrayList<>(imageList.subList(0, imageList.size() - 1)));
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Only the tile's delete button removes an image from the adapter's data.
                if (view.getId() == R.id.button_item_delete) {
                    adapter.remove(position);
                }
            }
        });
        // The dialog's single button aborts both the image upload and the comment request by
        // cancelling every pending call on both data sources, which initData creates.
        submitProgressDialog = new CustomConfirmDialog(this)
                .setPositive("取消")
                .setSingle(true)
                .setImageResId(R.mipmap.dialog_warning)
                .setMessage("提交中")
                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        mediaDataSource.cancelAllCall();
                        activityCommentDataSource.cancelAllCall();
                    }

                    @Override
                    public void onNegtiveClick() {
                    }
                });
    }

    private void initData() {
        activityCommentDataSource = new ActivityCommentDataSource(this);
        mediaDataSource = new MediaDataSource(this);
        activityCommentBody = new ActivityCommentBody();
        imageList = new ArrayList<>();
        //添加图片事件
        imageList.add(new LocalMedia());
        adapter.setNewData(imageList);
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    @OnClick(R.id.button_nav_submit)
    protected void onButtonNavSubmit() {
        // Validation also writes the content and activity id into the body, so it must pass before
        // the upload chain starts.
        if (!checkActivityBody()) {
            return;
        }
        CustomConfirmDialog dialog = new CustomConfirmDialog(this);
        dialog.setImageResId(R.mipmap.dialog_submit)
                .setMessage("提交将进入审核阶段")
                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // The images are uploaded first because the comment body needs the media
                        // records that the upload returns.
                        submitProgressDialog.setMessage("上传图片中...").show();
                        // Only the images before the placeholder are uploaded; when no image is
                        // chosen, this is an empty list.
                        mediaDataSource.uploadActivityCommentMediaMulti(imageList.subList(0, imageList.size() - 1), new DataCallback<List<ActivityCommentMediaModel>>() {
                            @Override
                            public void onSuccess(List<ActivityCommentMediaModel> data) {
                                submitProgressDialog.setMessage("提交评论中...");
                                activityCommentBody.setMediaList(data);
                                if (null != activityCommentListModel) {
                                    // Only replies carry a parent id; a new top-level comment
                                    // leaves it unset.
                                    activityCommentBody.setParentId(activityCommentListModel.getId());
                                }
                                activityCommentDataSource.add(activityCommentBody, new DataCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        submitProgressDialog.dismiss();
                                        showCustomMessage(R.mipmap.toast_submit_success, "提交成功");
                                        // On success the picker's cached files are deleted and the
                                        // screen closes. On any failure the dialog closes and the
                                        // screen stays open, so the user can retry with the same
                                        // input.
                                        PictureFileUtils.deleteAllCacheDirFile(ActivityCommentActivity.this);
                                        finish();
                                    }

                                    @Override
                                    public void onFail(String error) {
                                        submitProgressDialog.dismiss();
                                        showCustomMessage(R.mipmap.toast_operation_fail, error);
                                    }
                                });
                            }

                            @Override
                            public void onFail(String error) {
                                submitProgressDialog.dismiss();
                                showCustomMessage(R.mipmap.toast_operation_fail, error);

                            }
                        });
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void refreshMediaListUI() {
        // Adds the placeholder back after the picker's list has replaced imageList, then gives the
        // list to the adapter so the grid redraws.
        imageList.add(new LocalMedia());
        adapter.setNewData(imageList);
    }

    private boolean checkActivityBody() {
        /*
         * 内容不能为空
         */
        if (TextUtils.isEmpty(editTextCommentContent.getText().toString())) {
            showErrorMessage("评论内容不能为空");
            return false;
        }
        // The body takes the text as it is when submit is pressed, before the confirmation dialog
        // appears.
        activityCommentBody.setContent(editTextCommentContent.getText().toString());
        activityCommentBody.setActivityId(activityId);
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_activity_comment;
    }
}
