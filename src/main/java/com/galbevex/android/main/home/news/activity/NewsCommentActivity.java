/*
 * Lets the user write a comment on a news item, or a reply to an existing comment, with pictures
 * attached, and submit it for review. onCreate reads the news id and an optional JSON comment
 * model from the intent, builds the views, then fills the data; if a comment model is present, the
 * screen works in reply mode. The picture grid is backed by imageList, which keeps an empty
 * placeholder as its last entry to act as the add cell. The drag, click, preview and upload code
 * all skip that last entry. Submitting uploads the pictures first and posts the comment only after
 * that upload succeeds.
 */
package com.galbevex.android.main.home.news.activity;

import android.Manifest;
import android.app.Activity;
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
import com.galbevex.android.main.home.news.adapter.NewsCommentMediaGridAdapter;
import com.galbevex.android.main.home.news.datasource.NewsCommentDataSource;
import com.galbevex.android.main.home.news.model.NewsCommentBody;
import com.galbevex.android.main.home.news.model.NewsCommentListModel;
import com.galbevex.android.main.home.news.model.NewsCommentMediaModel;
import com.galbevex.android.main.other.file.datasource.MediaDataSource;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentActivity extends BaseActivity {

    /**
     * Id of the news item being commented on; 0 when the intent has no "newsId" extra.
     */
    private Long newsId;
    /**
     * Comment being replied to, parsed from the intent's JSON extra. When null the comment is
     * top-level: the title and hint keep their layout defaults and no parent id is set.
     */
    private NewsCommentListModel newsCommentListModel;
    @BindView(R.id.textView_nav_title)
    TextView textViewNavTitle;
    @BindView(R.id.editText_comment_content)
    EditText editTextCommentContent;
    @BindView(R.id.recyclerView_media)
    RecyclerView recyclerViewMedia;

    private NewsCommentDataSource newsCommentDataSource;

    private MediaDataSource mediaDataSource;

    /**
     * Filled in stages: content and news id in checkNewsBody, then media list and parent id once
     * the picture upload returns.
     */
    private NewsCommentBody newsCommentBody;
    private NewsCommentMediaGridAdapter adapter;
    /**
     * Chosen pictures followed by one empty LocalMedia placeholder for the add cell, so the real
     * pictures are always the sublist from 0 to size - 1.
     */
    private List<LocalMedia> imageList;
    /**
     * Reused for both the upload stage and the post stage, with its message changed per stage; its
     * single button cancels every pending call of both data sources.
     */
    private CustomConfirmDialog submitProgressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_news_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        Intent intent = getIntent();
        newsId = intent.getLongExtra("newsId", 0);
        newsCommentListModel = GsonUtil.gson().fromJson(intent.getStringExtra("newsCommentListModel"), NewsCommentListModel.class);
        // initViews must run first, because initData hands imageList to the adapter that initViews
        // creates.
        initViews();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled; a cancelled picker leaves the current
        // pictures untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && !selectList.isEmpty()) {
                        // The picker was given the current pictures as preselected, so its result
                        // is the complete new set and replaces the list rather than adding to it;
                        // an empty or null result is ignored.
                        imageList = selectList;
                        refreshMediaListUI();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void initViews() {
        if (newsCommentListModel != null) {
            textViewNavTitle.setText("回复评论");
            // Quotes the author and at most 15 characters of the comment being replied to:
            // 20-character content shows its first 15 characters plus "...", while 10-character
            // content shows in full.
            String hintMessage = "这里写下您的回复哦～【" + newsCommentListModel.getCreateByUserNickname() + ": " +
                    (newsCommentListModel.getContent().length() > 15 ? newsCommentListModel.getContent().substring(0, 15) + "..." : newsCommentListModel.getContent()) + "】";
            editTextCommentContent.setHint(hintMessage);
        }
        adapter = new NewsCommentMediaGridAdapter(R.layout.item_media, null);
        // 最后一项是添加按钮，不可拖动
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter) {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (viewHolder.getAdapterPosition() == imageList.size() - 1) {
                    return makeMovementFlags(0, 0);
                }
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // Refusing a move onto the last cell keeps other pictures from displacing the
                // placeholder, so it stays at the end.
                if (target.getAdapterPosition() == imageList.size() - 1) {
                    return false;
                }
                return super.onMove(recyclerView, source, target);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        //绑定到RecyclerView
        itemTouchHelper.attachToRecyclerView(recyclerViewMedia);
        //启用拖放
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

        // Four cells per row, so six pictures plus the add cell fill two rows.
        recyclerViewMedia.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewMedia.setAdapter(adapter);
        recyclerViewMedia.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the add cell opens the picker. Any other cell opens a preview starting
                // at the tapped position in the list without the placeholder; because the
                // placeholder is last, adapter positions and preview positions match.
                if (position == imageList.size() - 1) {
                    RxPermissions permissions = new RxPermissions(NewsCommentActivity.this);
                    // RxPermissions emits one combined result, so the picker opens only when
                    // storage read, storage write and camera are all granted; otherwise a failure
                    // toast is shown.
                    permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
                        if (granted) {
                            // Allows up to 6 images with camera capture and compression. The
                            // current pictures are passed in so they appear selected, and the
                            // result returns under CHOOSE_REQUEST to onActivityResult.
                            PictureSelector.create(NewsCommentActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(MyGlideEngine.createGlideEngine())
                                    .maxSelectNum(6)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .compress(true)
                                    .minimumCompressSize(100)
                                    .selectionMedia(imageList.subList(0, imageList.size() - 1))// 传入已选图片
                                    .previewEggs(true)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限");
                        }
                    });
                } else {
                    // 预览图片
                    PictureSelector.create(NewsCommentActivity.this)
                            .openGallery(PictureMimeType.ofAll())
                            .loadImageEngine(MyGlideEngine.createGlideEngine())
                            .openExternalPreview(position, new ArrayList<>(imageList.subList(0, imageList.size() - 1)));
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    // The delete button removes that cell from the adapter's data.
                    case R.id.button_item_delete:
                        adapter.remove(position);
                        break;
                    default:
                        break;
                }
            }
        });

        // Built once here but shown only during submission.
        submitProgressDialog = new CustomConfirmDialog(this)
                .setPositive("取消")
                .setSingle(true)
                .setImageResId(R.mipmap.dialog_warning)
                .setMessage("提交中")
                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // Either the picture upload or the comment post may be in flight when this
                        // is tapped, so both data sources are cancelled.
                        mediaDataSource.cancelAllCall();
                        newsCommentDataSource.cancelAllCall();
                    }

                    @Override
                    public void onNegtiveClick() {

                    }
                });
    }

    /**
     * The data sources are created here, before any click can reach the dialog or submit callbacks
     * that use them.
     */
    private void initData() {
        newsCommentDataSource = new NewsCommentDataSource(this);
        mediaDataSource = new MediaDataSource(this);
        newsCommentBody = new NewsCommentBody();
        imageList = new ArrayList<>();
        // Seeds the list with the add placeholder, so the grid shows a single add cell before any
        // pictures are chosen.
        imageList.add(new LocalMedia());
        adapter.setNewData(imageList);
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    @OnClick(R.id.button_nav_submit)
    protected void onButtonNavSubmit() {
        // Returns early when the content is empty; otherwise the body now holds the content and
        // the news id.
        if (!checkNewsBody()) {
            return;
        }
        CustomConfirmDialog submitDialog = new CustomConfirmDialog(this);
        submitDialog.setImageResId(R.mipmap.dialog_submit)
                .setMessage("提交将进入审核阶段")
                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        submitDialog.dismiss();
                        submitProgressDialog.setMessage("上传图片中...").show();
                        // Stage one uploads every picture except the trailing placeholder.
                        mediaDataSource.uploadNewsCommentMediaMulti(imageList.subList(0, imageList.size() - 1), new DataCallback<List<NewsCommentMediaModel>>() {
                            @Override
                            public void onSuccess(List<NewsCommentMediaModel> data) {
                                submitProgressDialog.setMessage("提交评论中...");
                                // Stage two runs only after the upload succeeds. It attaches the
                                // returned media models and, in reply mode, the parent comment's
                                // id.
                                newsCommentBody.setMediaList(data);
                                if (newsCommentListModel != null) {
                                    newsCommentBody.setParentId(newsCommentListModel.getId());
                                }
                                newsCommentDataSource.add(newsCommentBody, new DataCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        submitProgressDialog.dismiss();
                                        showCustomMessage(R.mipmap.toast_submit_success, "提交成功");
                                        // After a successful post, the picker's cache files are
                                        // deleted and the screen closes.
                                        PictureFileUtils.deleteAllCacheDirFile(NewsCommentActivity.this);
                                        finish();
                                    }

                                    @Override
                                    public void onFail(String message) {
                                        submitProgressDialog.dismiss();
                                        showCustomMessage(R.mipmap.toast_operation_fail, message);
                                    }
                                });
                            }

                            @Override
                            public void onFail(String message) {
                                // If the upload fails, the comment is never posted and the screen
                                // stays open so the user can submit again.
                                submitProgressDialog.dismiss();
                                showCustomMessage(R.mipmap.toast_operation_fail, message);
                            }
                        });
                    }

                    @Override
                    public void onNegtiveClick() {
                        submitDialog.dismiss();
                    }
                })
                .show();
    }

    private void refreshMediaListUI() {
        // A picker result replaced imageList without a placeholder, so one is appended before the
        // grid is rebound.
        imageList.add(new LocalMedia());
        adapter.setNewData(imageList);
    }

    private boolean checkNewsBody() {
        // Only zero-length text is rejected; content made only of spaces passes.
        if (TextUtils.isEmpty(editTextCommentContent.getText().toString())) {
            showErrorMessage("评论内容不能为空");
            return false;
        }

        newsCommentBody.setContent(editTextCommentContent.getText().toString());
        newsCommentBody.setNewsId(newsId);
        return true;
    }
}
