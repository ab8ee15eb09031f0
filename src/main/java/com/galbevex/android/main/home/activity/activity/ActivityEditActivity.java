/*
 * Runs a form screen that either creates a new charity activity or edits an existing one,
 * depending on whether the launching Intent carries a nonzero "activityId". onCreate reads that
 * id, then runs initViews and initData in that order. Radio groups, pickers and the results of
 * other screens all write into one shared ActivityBody, while the EditText contents are copied
 * into it only when checkActivityBody passes. The media grid is backed by mediaList, which
 * refreshMediaListUI rebuilds from existMediaList (server media), imageList and videoList, ending
 * with two empty entries that act as the add-photo and add-video cells. Submitting chains three
 * asynchronous steps (media upload, file upload, then add or edit), and each step starts only from
 * the previous step's success callback.
 */
package com.galbevex.android.main.home.activity.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.github.ybq.android.spinkit.SpinKitView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.util.BitmapUtil;
import com.galbevex.android.common.util.SoftKeyboardUtil;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.common.view.CustomProgressDialog;
import com.galbevex.android.common.view.pictureselector.MyGlideEngine;
import com.galbevex.android.main.discover.club.datasource.ClubDataSource;
import com.galbevex.android.main.discover.club.model.ClubListModel;
import com.galbevex.android.main.home.activity.adapter.ActivityMediaGridAdapter;
import com.galbevex.android.main.home.activity.datasource.ActivityCategoryDataSource;
import com.galbevex.android.main.home.activity.datasource.ActivityDataSource;
import com.galbevex.android.main.home.activity.model.ActivityAssistanceModel;
import com.galbevex.android.main.home.activity.model.ActivityBody;
import com.galbevex.android.main.home.activity.model.ActivityCategoryListModel;
import com.galbevex.android.main.home.activity.model.ActivityDetailModel;
import com.galbevex.android.main.home.activity.model.ActivityFileModel;
import com.galbevex.android.main.home.activity.model.ActivityLocationModel;
import com.galbevex.android.main.home.activity.model.ActivityMediaModel;
import com.galbevex.android.main.other.file.datasource.MediaDataSource;
import com.galbevex.android.main.other.map.activity.MapSelectActivity;
import com.galbevex.android.main.other.region.model.RegionStackModel;
import com.galbevex.android.main.other.region.model.RegionThreeListModel;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vincent.videocompressor.VideoCompress;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 公益活动编辑
 */
public class ActivityEditActivity extends BaseActivity {

    /**
     * Each data source is created in initData and released in onDestroy. The media and activity
     * sources are also cancelled from the upload progress dialog.
     */
    private ActivityDataSource activityDataSource;
    private MediaDataSource mediaDataSource;
    private ActivityCategoryDataSource activityCategoryDataSource;
    private ClubDataSource clubDataSource;

    @BindView(R.id.textView_nav_title)
    TextView textViewNavTitle;
    /**
     * Made visible only when an existing activity is being edited. Its click handler removes the
     * activity through logicalDelete.
     */
    @BindView(R.id.button_save_delete)
    Button buttonDelete;

    /**
     * Set to INVISIBLE with spinKitViewLoading shown while an existing activity loads.
     * getActivityDetail swaps the two back only on success.
     */
    @BindView(R.id.scrollView_content)
    NestedScrollView scrollViewContent;
    @BindView(R.id.spinKitView_loading)
    SpinKitView spinKitViewLoading;
    /**
     * Retry button that is revealed when the detail request fails. Clicking it hides the button
     * again and reruns getActivityDetail.
     */
    @BindView(R.id.button_empty)
    ImageButton buttonEmpty;

    @BindView(R.id.editText_title)
    EditText editTextTitle;
    @BindView(R.id.editText_content)
    EditText editTextContent;
    @BindView(R.id.recyclerView_media)
    RecyclerView recyclerViewMedia;

    @BindView(R.id.textView_region_content)
    TextView textViewRegion;
    @BindView(R.id.textView_location_content)
    TextView textViewLocation;
    @BindView(R.id.textView_category_content)
    TextView textViewCategory;
    @BindView(R.id.textView_registration_begin_time_content)
    TextView textViewRegistrationBeginTime;
    @BindView(R.id.textView_registration_end_time_content)
    TextView textViewRegistrationEndTime;
    @BindView(R.id.textView_activity_begin_time_content)
    TextView textViewActivityBeginTime;
    @BindView(R.id.textView_activity_end_time_content)
    TextView textViewActivityEndTime;
    @BindView(R.id.editText_project_no_content)
    EditText editTextProjectNo;
    @BindView(R.id.editText_project_name_content)
    EditText editTextProjectName;
    @BindView(R.id.editText_project_tag_content)
    EditText editTextProjectTag;
    @BindView(R.id.textView_club_content)
    TextView textViewClub;
    @BindView(R.id.editText_website_content)
    EditText editTextWebsite;
    @BindView(R.id.editText_group_limit_content)
    EditText editTextGroupLimit;
    @BindView(R.id.editText_activity_number_content)
    EditText editTextActivityNumber;
    @BindView(R.id.editText_age_limit_content)
    EditText editTextAgeLimit;
    @BindView(R.id.editText_link_man_content)
    EditText editTextLinkMan;
    @BindView(R.id.editText_link_phone_content)
    EditText editTextLinkPhone;

    /**
     * Maps to activityBody.isSee: rb_is writes 1 and rb_no writes 0. getActivityDetail checks the
     * matching button after loading.
     */
    @BindView(R.id.rg_is_volunteers_only_visible)
    RadioGroup rg_is_volunteers_only_visible;
    /**
     * Maps to activityBody.isSign and also shows or hides the sign range row, so the range picker
     * is reachable only while sign-in is open.
     */
    @BindView(R.id.radioGroup_is_sign)
    RadioGroup radioGroupIsSign;
    @BindView(R.id.constraintLayout_sign_range)
    ConstraintLayout constraintLayoutSignRange;
    @BindView(R.id.textView_sign_range_content)
    TextView textViewSignRange;

    @BindView(R.id.textView_assistances_content)
    TextView textViewAssistances;
    @BindView(R.id.textView_files_content)
    TextView textViewFiles;

    /**
     * The one request object that pickers, radio listeners, returned screen results and
     * checkActivityBody fill in. It is what add or edit finally sends, with the id set for edits.
     */
    private ActivityBody activityBody;
    private ActivityMediaGridAdapter activityMediaGridAdapter;
    /**
     * The same list instance is handed to the adapter, so clearing and refilling it here changes
     * what the grid shows. Its last two entries are empty ActivityMediaModel objects standing for
     * the add-photo and add-video cells, and the click and drag code finds those cells by
     * position.
     */
    private List<ActivityMediaModel> mediaList;
    /**
     * Local images from the latest picker result. The whole list is replaced by each new image
     * selection, and it is passed back to the picker as the preselection.
     */
    private List<LocalMedia> imageList;
    /**
     * Local videos from the latest picker result. They are compressed one by one before they
     * appear in the grid, and the list is cleared if compression fails or is cancelled.
     */
    private List<LocalMedia> videoList;
    /**
     * Replaced by the server list in getActivityDetail. Deleting a server item removes it here, so
     * later rebuilds of mediaList leave it out.
     */
    private List<ActivityMediaModel> existMediaList;     // 后台保存的现有媒体文件
    /**
     * Both lists stay null until getActivityDetail loads them or a management screen returns them.
     * Submit attaches the assistance list only when it is non-empty.
     */
    private List<ActivityAssistanceModel> activityAssistanceModelList;
    private List<ActivityFileModel> activityFileModelList;

    // popup
    private OptionsPickerView regionPickerView;
    /**
     * Each picker is built on its first click and reused afterwards, so its option list is fixed
     * from that point on.
     */
    private OptionsPickerView categoryPickerView;
    private TimePickerView registrationBeginTimePickerView;
    private TimePickerView registrationEndTimePickerView;
    private TimePickerView activityBeginTimePickerView;
    private TimePickerView activityEndTimePickerView;
    private OptionsPickerView clubPickerView;
    private OptionsPickerView signRangePickerView;

    /**
     * Read from LocalCacheData once in initData. When it is null, the region button shows a toast
     * and builds no picker.
     */
    private RegionThreeListModel cityModel;

    /**
     * 0 means a new activity, because getLongExtra returns the default 0 when the extra is absent.
     * initViews, initData and submit all branch on this value.
     */
    private Long activityId;
    /**
     * Must stay different from the picker's request code PictureConfig.CHOOSE_REQUEST, which shares onActivityResult.
     */
    private final int REQUEST_CODE_MAP = 1;
    /**
     * Request codes for the file and assistance management screens. Each result replaces the whole
     * list held here.
     */
    private final int REQUEST_CODE_FILE_MANAGEMENT = 2;
    private final int REQUEST_CODE_ASSISTANCE_MANAGEMENT = 3;
    /**
     * Built on the first confirmed submit and reused. Its single button cancels every pending call
     * on both data sources, which stops the upload chain partway.
     */
    private CustomConfirmDialog submitDialog;

    /**
     * Tasks for the current video batch, kept so the progress dialog's cancel button can stop
     * them. handleVideoList starts a fresh list for each batch.
     */
    private List<VideoCompress.VideoCompressTask> videoCompressTaskList;
    private CustomProgressDialog videoCompressProgressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_activity_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        // 传递参数获取
        activityId = getIntent().getLongExtra("activityId", 0);
        initViews();
        initData();
    }

    /**
     * Sets up edit-mode visuals, the media grid with its drag, add and delete handling, and the
     * two radio listeners. It does not touch activityBody directly; the listeners write to it only
     * when they fire later.
     */
    private void initViews() {
        // Edit mode shows the delete button and hides the form behind the loading spinner until
        // the detail arrives.
        if (activityId != 0) {
            textViewNavTitle.setText("编辑公益活动");
            buttonDelete.setVisibility(View.VISIBLE);
            scrollViewContent.setVisibility(View.INVISIBLE);
            spinKitViewLoading.setVisibility(View.VISIBLE);
        }

        /**
         * 构建recyclerView的Adapter
         */
        mediaList = new ArrayList<>();
        // The adapter holds the mediaList reference, so later calls to setNewData(mediaList) only
        // refresh it.
        activityMediaGridAdapter = new ActivityMediaGridAdapter(R.layout.item_media, mediaList);

        // 拖动排序，最后两个添加按钮不参与
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(activityMediaGridAdapter) {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Zero movement flags make the two trailing placeholders undraggable. For example,
                // with 5 entries, positions 3 and 4 cannot be picked up.
                if (viewHolder.getAdapterPosition() == mediaList.size() - 1 || viewHolder.getAdapterPosition() == mediaList.size() - 2)
                    return makeMovementFlags(0, 0);
                else
                    return super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // Refuses drops onto the placeholders so a real item can never end up after them.
                // Otherwise the size-2 and size-1 position checks used for the add cells would
                // point at real media.
                if (target.getAdapterPosition() == mediaList.size() - 1 || target.getAdapterPosition() == mediaList.size() - 2)
                    return false;
                else
                    return super.onMove(recyclerView, source, target);
            }
        };
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerViewMedia);
        // 开启拖动
        activityMediaGridAdapter.enableDragItem(mItemTouchHelper, R.id.imageView_item_media, true);
        // All three drag callbacks are empty, so nothing extra runs at the start, middle or end of
        // a drag.
        activityMediaGridAdapter.setOnItemDragListener(new OnItemDragListener() {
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

        // Four-column grid. With the nine-item cap plus two add cells, the grid shows at most 11
        // cells, in three rows.
        recyclerViewMedia.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewMedia.setAdapter(activityMediaGridAdapter);
        recyclerViewMedia.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position size-2 is the add-photo cell and size-1 the add-video cell. For
                // example, with 3 server items, 1 image and 0 videos, mediaList holds 6 entries,
                // so position 4 opens the image picker and position 5 opens the video picker.
                if (position == mediaList.size() - 2) { // 添加照片按钮
                    // RxPermissions emits true only when all three requested permissions are
                    // granted. Otherwise a failure message is shown and no picker opens.
                    new RxPermissions(ActivityEditActivity.this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    PictureSelector.create(ActivityEditActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .loadImageEngine(MyGlideEngine.createGlideEngine())
                                            .maxSelectNum(9 - videoList.size() - existMediaList.size())
                                            .selectionMode(PictureConfig.MULTIPLE)
                                            .previewImage(true)
                                            .isCamera(true)
                                            .compress(true)
                                            .minimumCompressSize(100)
                                            .selectionMedia(imageList)
                                            .previewEggs(true)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                } else {
                                    showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限");
                                }
                            });
                } else if (position == mediaList.size() - 1) { // 添加视频按钮
                    new RxPermissions(ActivityEditActivity.this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    PictureSelector.create(ActivityEditActivity.this)
                                            .openGallery(PictureMimeType.ofVideo())
                                            .loadImageEngine(MyGlideEngine.createGlideEngine())
                                            .maxSelectNum(9 - imageList.size() - existMediaList.size())
                                            .selectionMode(PictureConfig.MULTIPLE)
                                            .previewImage(true)
                                            .isCamera(true)
                                            .compress(true)
                                            .minimumCompressSize(100)
                                            .selectionMedia(videoList)
                                            .previewEggs(true)
                                            .queryMaxFileSize(50)
                                            .videoMaxSecond(16)
                                            .recordVideoSecond(15)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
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
                    ActivityMediaModel activityMediaModel = mediaList.get(position);
                    // An entry without an id was picked on this device; an entry with an id came
                    // from the server.
                    if (activityMediaModel.getId() == null) {   // 本地选择
                        // mediaType 0 is an image and 1 a video, as refreshMediaListUI assigns.
                        // Only the first source entry with a matching original path is removed.
                        if (activityMediaModel.getMediaType() == 0) {
                            Iterator<LocalMedia> iterator = imageList.iterator();
                            while (iterator.hasNext()) {
                                LocalMedia localMedia = iterator.next();
                                if (TextUtils.equals(localMedia.getPath(), activityMediaModel.getLocalPath())) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                        if (activityMediaModel.getMediaType() == 1) {
                            Iterator<LocalMedia> iterator = videoList.iterator();
                            while (iterator.hasNext()) {
                                LocalMedia localMedia = iterator.next();
                                if (TextUtils.equals(localMedia.getPath(), activityMediaModel.getLocalPath())) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                    } else {    // 从服务端预存
                        // refreshMediaListUI puts existMediaList's own objects into mediaList, so
                        // the entry being removed is the same object held in existMediaList.
                        existMediaList.remove(activityMediaModel);
                    }
                    // Removes just this cell instead of rebuilding, which keeps the current drag
                    // order of the remaining items.
                    activityMediaGridAdapter.remove(position);
                }
            }
        });

        // activityBody is created in initData after this listener is attached. That is fine
        // because the listener runs only on a later check or user tap.
        rg_is_volunteers_only_visible.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_is:
                    activityBody.setIsSee(1);
                    break;
                case R.id.rb_no:
                    activityBody.setIsSee(0);
                    break;
                default:
                    break;
            }
        });
        // Besides writing isSign as 0 or 1, this toggles the sign range row. Hiding the row leaves
        // the last chosen signScope in activityBody.
        radioGroupIsSign.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.radioButton_close:
                    constraintLayoutSignRange.setVisibility(View.GONE);
                    activityBody.setIsSign(0);
                    break;
                case R.id.radioButton_open:
                    constraintLayoutSignRange.setVisibility(View.VISIBLE);
                    activityBody.setIsSign(1);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Creates the data sources and working lists, then branches. Editing stores the id and loads
     * the detail, which fills the grid later. A new activity starts with isSee 0, sign-in open, a
     * 1000 scope and only the two add cells.
     */
    private void initData() {
        activityDataSource = new ActivityDataSource(this);
        activityCategoryDataSource = new ActivityCategoryDataSource(this);
        mediaDataSource = new MediaDataSource(this);
        clubDataSource = new ClubDataSource(this);

        activityBody = new ActivityBody();
        imageList = new ArrayList<>();
        videoList = new ArrayList<>();
        existMediaList = new ArrayList<>();

        // May be null; onButtonRegionClick checks this before building the region picker.
        cityModel = LocalCacheData.getCityModelData();

        if (activityId != 0) {
            activityBody.setId(activityId);
            getActivityDetail();
        } else {
            activityBody.setIsSee(0);
            activityBody.setIsSign(1);
            //默认1000米
            activityBody.setSignScope(1000D);
            // 添加添加照片和视频按钮
            mediaList.add(new ActivityMediaModel());
            mediaList.add(new ActivityMediaModel());
            // Refreshes the adapter so the two add cells appear. In edit mode this happens instead
            // at the end of getActivityDetail, through refreshMediaListUI.
            activityMediaGridAdapter.setNewData(mediaList);
        }
    }

    /**
     * 导航
     */
    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        // Leaving asks for confirmation through the same dialog that onBackPressed uses.
        showDialogIsExitPage();
    }

    /**
     * 提交
     */
    @OnClick(R.id.button_save_submit)
    protected void onButtonSaveSubmitClick() {
        // Besides validating, checkActivityBody copies the text fields into activityBody, so it
        // must pass before any upload starts.
        if (!checkActivityBody()) return;

        // A first dialog asks for confirmation. Only its positive button starts the upload chain,
        // shown in the separate, reused submitDialog.
        CustomConfirmDialog dialog = new CustomConfirmDialog(this);
        dialog.setImageResId(R.mipmap.dialog_submit)
                .setMessage("提交将进入审核阶段")
                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // Built only once. Its cancel button aborts all pending calls on both data
                        // sources, so a cancelled submit leaves activityBody partly filled, ready
                        // for the next attempt.
                        if (submitDialog == null) {
                            submitDialog = new CustomConfirmDialog(ActivityEditActivity.this)
                                    .setPositive("取消")
                                    .setSingle(true)
                                    .setImageResId(R.mipmap.dialog_warning)
                                    .setMessage("上传图片和视频中...")
                                    .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            mediaDataSource.cancelAllCall();
                                            activityDataSource.cancelAllCall();
                                            submitDialog.dismiss();
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                        }
                                    });
                        }
                        // The message is reset because a previous attempt may have left the reused
                        // dialog showing a later step.
                        submitDialog.setMessage("上传图片和视频中...");
                        submitDialog.show();

                        // The whole mediaList is sent, add cells included. Each later step starts
                        // only from this success callback, and any failure dismisses the dialog
                        // and shows the message without going further.
                        mediaDataSource.uploadActivityMediaMulti(mediaList, new DataCallback<List<ActivityMediaModel>>() {
                            @Override
                            public void onSuccess(List<ActivityMediaModel> data) {
                                // For example, 6 returned entries give subList(0, 4), keeping
                                // indexes 0 to 3 and dropping the two add cells. This relies on
                                // the returned list keeping the order and length of mediaList.
                                activityBody.setMediaList(data.subList(0, data.size() - 2));     // 上传成功之后，最后两个空媒体文件不计入
                                submitDialog.setMessage("上传活动文件中...");

                                // activityFileModelList is passed exactly as it is, including when
                                // it was never loaded or returned, and the upload result replaces
                                // the body's file list.
                                mediaDataSource.uploadActivityFileMulti(activityFileModelList, new DataCallback<List<ActivityFileModel>>() {
                                    @Override
                                    public void onSuccess(List<ActivityFileModel> data) {
                                        activityBody.setFileList(data);
                                        // 公益活动-活动救助用户
                                        if (activityAssistanceModelList != null && !activityAssistanceModelList.isEmpty()) {
                                            activityBody.setAssistanceList(activityAssistanceModelList);
                                        }
                                        submitDialog.setMessage("提交内容中...");
                                        // A zero id means create; otherwise edit, with
                                        // activityBody carrying the id set in initData and again
                                        // from the detail.
                                        if (activityId == null || activityId == 0) {
                                            // 新增
                                            activityDataSource.add(activityBody, new DataCallback() {
                                                @Override
                                                public void onSuccess(Object data) {
                                                    submitDialog.dismiss();
                                                    showCustomMessage(R.mipmap.toast_submit_success, "提交成功");

                                                    // The picker's cache is cleared only after a
                                                    // successful submit, so a failed attempt keeps the
                                                    // local compressed files for a retry.
                                                    PictureFileUtils.deleteAllCacheDirFile(ActivityEditActivity.this);
                                                    finish();
                                                }

                                                @Override
                                                public void onFail(String msg) {
                                                    submitDialog.dismiss();
                                                    showCustomMessage(R.mipmap.toast_operation_fail, msg);
                                                }
                                            });
                                        } else {
                                            // 编辑
                                            activityDataSource.edit(activityBody, new DataCallback() {
                                                @Override
                                                public void onSuccess(Object data) {
                                                    submitDialog.dismiss();
                                                    showCustomMessage(R.mipmap.toast_submit_success, "提交成功");

                                                    PictureFileUtils.deleteAllCacheDirFile(ActivityEditActivity.this);
                                                    // Tells the caller to reload (isRefresh true,
                                                    // isDeleted false). The delete flow sends the
                                                    // opposite pair.
                                                    if (activityId != null) {
                                                        Intent mIntent = new Intent();
                                                        mIntent.putExtra("isRefresh", true);
                                                        mIntent.putExtra("isDeleted", false);
                                                        setResult(RESULT_OK, mIntent);
                                                    }
                                                    finish();
                                                }

                                                @Override
                                                public void onFail(String msg) {
                                                    submitDialog.dismiss();
                                                    showCustomMessage(R.mipmap.toast_operation_fail, msg);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        submitDialog.dismiss();
                                        showCustomMessage(R.mipmap.toast_operation_fail, msg);
                                    }
                                });
                            }

                            @Override
                            public void onFail(String msg) {
                                submitDialog.dismiss();
                                showCustomMessage(R.mipmap.toast_operation_fail, msg);
                            }
                        });
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();

    }

    @OnClick(R.id.button_save_delete)
    protected void onButtonSaveDeleteClick() {
        // Asks for confirmation, then deletes by activityId. On success it returns isRefresh false
        // and isDeleted true to the caller before closing.
        CustomConfirmDialog dialog = new CustomConfirmDialog(this);
        dialog.setImageResId(R.mipmap.dialog_warning)
                .setMessage("是否确定删除当前公益活动")
                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        activityDataSource.logicalDelete(activityId, new DataCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                showCustomMessage(R.mipmap.toast_operation_success, "删除成功");
                                if (activityId != null) {
                                    Intent mIntent = new Intent();
                                    mIntent.putExtra("isRefresh", false);
                                    mIntent.putExtra("isDeleted", true);
                                    setResult(RESULT_OK, mIntent);
                                }
                                finish();
                            }

                            @Override
                            public void onFail(String msg) {
                                showCustomMessage(R.mipmap.toast_operation_fail, msg);
                            }
                        });
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 获取详情失败后，重试
     */
    @OnClick(R.id.button_empty)
    protected void onButtonEmptyClick() {
        // Shows the spinner again while the detail is refetched. The scroll view stays hidden
        // until that request succeeds.
        spinKitViewLoading.setVisibility(View.VISIBLE);
        buttonEmpty.setVisibility(View.INVISIBLE);
        getActivityDetail();
    }

    /**
     * 地区选择
     */
    @OnClick(R.id.button_region)
    protected void onButtonRegionClick() {
        // The soft keyboard is hidden first so it does not cover the picker. The picker is built
        // once; if cityModel is null, nothing is built and a later click checks again.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (regionPickerView == null) {
            if (cityModel != null) {
                // 条件选择器初始化
                regionPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    RegionStackModel province = cityModel.getProvinceList().get(options1);
                    RegionStackModel city = cityModel.getCityListList().get(options1).get(options2);
                    RegionStackModel district = cityModel.getDistrictListListList().get(options1).get(options2).get(options3);
                    String region = province.getName() + "," + city.getName() + "," + district.getName();
                    if (!TextUtils.isEmpty(region)) {
                        textViewRegion.setText(region);
                    }
                    List<ActivityLocationModel> activityLocationModelList;
                    ActivityLocationModel activityLocationModel;
                    // Reuses the first location entry or creates it. The map result writes to the
                    // same first entry, so region and address combine into one location, and only
                    // the district id is stored here.
                    if (activityBody.getLocationList() == null || activityBody.getLocationList().isEmpty()) {
                        activityLocationModelList = new ArrayList<>();
                        activityLocationModel = new ActivityLocationModel();
                        activityLocationModelList.add(activityLocationModel);
                        activityBody.setLocationList(activityLocationModelList);
                    } else {
                        activityLocationModel = activityBody.getLocationList().get(0);
                    }
                    activityLocationModel.setRegionId(district.getId());
                })
                        .setLayoutRes(R.layout.custom_popupwindow_region, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView textViewTitle = v.findViewById(R.id.textView_popup_title);
                                textViewTitle.setText("地区选择");
                                v.findViewById(R.id.button_popup_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        regionPickerView.dismiss();
                                    }
                                });
                                v.findViewById(R.id.button_popup_submit).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 地区
                                        regionPickerView.returnData();
                                        regionPickerView.dismiss();
                                    }
                                });
                            }
                        })
                        .setOutSideColor(Color.parseColor("#B3000000"))
                        .setContentTextSize(16)
                        .build();
                regionPickerView.setPicker(cityModel.getProvinceList(), cityModel.getCityListList(), cityModel.getDistrictListListList());
                regionPickerView.show();
            } else {
                showToast("暂无地区数据");
            }
        } else {
            regionPickerView.show();
        }
    }

    /**
     * 地址选择
     */
    @OnClick(R.id.button_location)
    protected void onButtonLocationClick() {
        // The address comes back through onActivityResult with REQUEST_CODE_MAP and fills the same
        // first location entry as the region picker.
        startActivityForResult(new Intent(this, MapSelectActivity.class), REQUEST_CODE_MAP);
    }

    /**
     * 分类选择
     */
    @OnClick(R.id.button_category)
    protected void onButtonCategoryClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (categoryPickerView == null) {
            // Categories are fetched on the first click and the picker is built in the success
            // callback. On failure the picker stays null, so the next click fetches again.
            activityCategoryDataSource.listAll(new DataCallback<List<ActivityCategoryListModel>>() {
                @Override
                public void onSuccess(List<ActivityCategoryListModel> data) {
                    categoryPickerView = new OptionsPickerBuilder(ActivityEditActivity.this, (options1, options2, options3, v) -> {
                        // The listener captures this data list, so option indexes always map to
                        // the list the picker was built from.
                        textViewCategory.setText(data.get(options1).getName());
                        activityBody.setCategoryId(data.get(options1).getId());
                    }).setLayoutRes(R.layout.custom_popupwindow_one_list, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView textViewTitle = v.findViewById(R.id.textView_popup_title);
                            textViewTitle.setText("分类选择");
                            v.findViewById(R.id.button_popup_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    categoryPickerView.dismiss();
                                }
                            });
                            v.findViewById(R.id.button_popup_submit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    categoryPickerView.returnData();
                                    categoryPickerView.dismiss();
                                }
                            });
                        }
                    })
                            .setOutSideColor(Color.parseColor("#B3000000"))
                            .setContentTextSize(16)
                            .build();
                    categoryPickerView.setPicker(data);
                    categoryPickerView.show();
                }

                @Override
                public void onFail(String msg) {
                    showCustomMessage(R.mipmap.toast_operation_fail, msg);
                }
            });
        } else {
            categoryPickerView.show();
        }
    }

    /**
     * 报名开始时间选择
     */
    @OnClick(R.id.textView_registration_begin_time)
    protected void onButtonRegistrationBeginTimeClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (registrationBeginTimePickerView == null) {
            // Registration begin must not be later than registration end. Because before() is
            // strict, equal times pass. A rejected choice shows an error and keeps the previous
            // value.
            registrationBeginTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    if (activityBody.getRegistrationEndTime() != null && activityBody.getRegistrationEndTime().before(date)) {
                        showErrorMessage("报名结束时间不能早于报名开始时间");
                        return;
                    }
                    activityBody.setRegistrationBeginTime(date);
                    textViewRegistrationBeginTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, true})
                    .build();
        }
        registrationBeginTimePickerView.show();
    }

    /**
     * 报名结束时间选择
     */
    @OnClick(R.id.textView_registration_end_time)
    protected void onButtonRegistrationEndTimeClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (registrationEndTimePickerView == null) {
            registrationEndTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The four times must satisfy registration begin ≤ registration end ≤ activity
                    // begin ≤ activity end, and each picker checks only its neighbours. For
                    // example, if the activity begins at 09:00, choosing 10:00 here is rejected.
                    if (activityBody.getRegistrationBeginTime() != null && activityBody.getRegistrationBeginTime().after(date)) {
                        showErrorMessage("报名结束时间不能早于报名开始时间");
                        return;
                    }
                    if (activityBody.getActivityBeginTime() != null && activityBody.getActivityBeginTime().before(date)) {
                        showErrorMessage("活动开始时间不能早于报名结束时间");
                        return;
                    }
                    activityBody.setRegistrationEndTime(date);
                    textViewRegistrationEndTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, true})
                    .build();
        }
        registrationEndTimePickerView.show();
    }

    /**
     * 活动开始时间选择
     */
    @OnClick(R.id.textView_activity_begin_time)
    protected void onButtonActivityBeginTimeClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (activityBeginTimePickerView == null) {
            activityBeginTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Checked against registration end on one side and activity end on the other;
                    // only null neighbours are skipped.
                    if (activityBody.getRegistrationEndTime() != null && activityBody.getRegistrationEndTime().after(date)) {
                        showErrorMessage("活动开始时间不能早于报名结束时间");
                        return;
                    }
                    if (activityBody.getActivityEndTime() != null && activityBody.getActivityEndTime().before(date)) {
                        showErrorMessage("活动结束时间不能早于活动开始时间");
                        return;
                    }
                    activityBody.setActivityBeginTime(date);
                    textViewActivityBeginTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, true})
                    .build();
        }
        activityBeginTimePickerView.show();
    }

    /**
     * 活动结束时间选择
     */
    @OnClick(R.id.textView_activity_end_time)
    protected void onButtonActivityEndTimeClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (activityEndTimePickerView == null) {
            activityEndTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Only the activity begin time bounds this value. The other times are ordered
                    // through the neighbour checks of the other pickers.
                    if (activityBody.getActivityBeginTime() != null && activityBody.getActivityBeginTime().after(date)) {
                        showErrorMessage("活动结束时间不能早于活动开始时间");
                        return;
                    }
                    activityBody.setActivityEndTime(date);
                    textViewActivityEndTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, true})
                    .build();
        }
        activityEndTimePickerView.show();

    }

    /**
     * 社团选择
     */
    @OnClick(R.id.button_club)
    protected void onButtonClubClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (clubPickerView == null) {
            // Clubs come from listAll4Management on the first click. As with categories, a failed
            // fetch leaves the picker null so the next click retries.
            clubDataSource.listAll4Management(new DataCallback<List<ClubListModel>>() {
                @Override
                public void onSuccess(List<ClubListModel> data) {
                    clubPickerView = new OptionsPickerBuilder(ActivityEditActivity.this, (options1, options2, options3, v) -> {
                        textViewClub.setText(data.get(options1).getName());
                        activityBody.setClubId(data.get(options1).getId());
                    }).setLayoutRes(R.layout.custom_popupwindow_one_list, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView textViewTitle = v.findViewById(R.id.textView_popup_title);
                            textViewTitle.setText("社团选择");
                            v.findViewById(R.id.button_popup_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    clubPickerView.dismiss();
                                }
                            });
                            v.findViewById(R.id.button_popup_submit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    clubPickerView.returnData();
                                    clubPickerView.dismiss();
                                }
                            });
                        }
                    })
                            .setOutSideColor(Color.parseColor("#B3000000"))
                            .setContentTextSize(16)
                            .build();
                    clubPickerView.setPicker(data);
                    clubPickerView.show();
                }

                @Override
                public void onFail(String msg) {
                    showCustomMessage(R.mipmap.toast_operation_fail, msg);
                }
            });
        } else {
            clubPickerView.show();
        }
    }

    /**
     * 签到范围
     */
    @OnClick(R.id.button_sign_range)
    protected void onButtonSignRangeClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (signRangePickerView == null) {
            // The option labels double as keys: the listener below maps them to scopes by exact
            // string comparison, so any change to a label must be made in both places.
            List<String> list = new ArrayList<>();
            list.add("500米");
            list.add("1000米");
            list.add("3000米");
            list.add("5000米");

            // A label that matches none of the four branches leaves signScope unchanged; otherwise
            // scope is 500, 1000, 3000 or 5000.
            signRangePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    String rangeName = list.get(options1);
                    textViewSignRange.setText(rangeName);
                    if (rangeName.equals("500米")) {
                        activityBody.setSignScope(500D);
                    } else if (rangeName.equals("1000米")) {
                        activityBody.setSignScope(1000D);
                    } else if (rangeName.equals("3000米")) {
                        activityBody.setSignScope(3000D);
                    } else if (rangeName.equals("5000米")) {
                        activityBody.setSignScope(5000D);
                    }
                }
            }).setLayoutRes(R.layout.custom_popupwindow_one_list, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView textViewTitle = v.findViewById(R.id.textView_popup_title);
                    textViewTitle.setText("签到范围");
                    v.findViewById(R.id.button_popup_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            signRangePickerView.dismiss();
                        }
                    });
                    v.findViewById(R.id.button_popup_submit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            signRangePickerView.returnData();
                            signRangePickerView.dismiss();
                        }
                    });
                }
            })
                    .setOutSideColor(Color.parseColor("#B3000000"))
                    .setContentTextSize(16)
                    .build();
            signRangePickerView.setPicker(list);
            signRangePickerView.show();
        } else {
            signRangePickerView.show();
        }
    }

    /**
     * 管理活动援助
     */
    @OnClick(R.id.button_assistances)
    protected void onButtonAssistancesClick() {
        Intent intent = new Intent(this, ActivityAssistanceListManagementActivity.class);
        // The id is passed only for an existing activity. The returned list replaces
        // activityAssistanceModelList in onActivityResult.
        if (activityId != null && activityId != 0) {
            intent.putExtra("activityId", activityId);
        }
        startActivityForResult(intent, REQUEST_CODE_ASSISTANCE_MANAGEMENT);
    }

    /**
     * 管理活动文件
     */
    @OnClick(R.id.button_files)
    protected void onButtonFilesClick(View view) {
        Intent intent = new Intent(this, ActivityFileListManagementActivity.class);
        if (activityId != null && activityId != 0) {
            intent.putExtra("activityId", activityId);
        }
        // The current list is sent as a Serializable extra, so the management screen starts from
        // the working copy, including unsaved changes, and its result replaces this list.
        if (activityFileModelList != null) {
            intent.putExtra("activityFileModelList", (Serializable) activityFileModelList);
        }
        startActivityForResult(intent, REQUEST_CODE_FILE_MANAGEMENT);
    }

    /**
     * 获取活动详情
     */
    private void getActivityDetail() {
        // Copies the loaded detail into activityBody first, then fills the views, and finally
        // rebuilds the grid from the server media.
        activityDataSource.detail(activityId, new DataCallback<ActivityDetailModel>() {
            @Override
            public void onSuccess(ActivityDetailModel data) {
                activityBody.setId(data.getId());
                activityBody.setTitle(data.getTitle());
                activityBody.setContent(data.getContent());
                activityBody.setLocationList(data.getLocationList());
                activityBody.setCategoryId(data.getCategoryId());
                activityBody.setRegistrationBeginTime(data.getRegistrationBeginTime());
                activityBody.setRegistrationEndTime(data.getRegistrationEndTime());
                activityBody.setActivityBeginTime(data.getActivityBeginTime());
                activityBody.setActivityEndTime(data.getActivityEndTime());
                activityBody.setProjectNumber(data.getProjectNumber());
                activityBody.setProjectName(data.getProjectName());
                activityBody.setProjectTag(data.getProjectTag());
                activityBody.setClubId(data.getClubId());
                activityBody.setVolunteerWebsite(data.getVolunteerWebsite());
                activityBody.setGroupLimit(data.getGroupLimit());
                activityBody.setRegistrationLimit(data.getRegistrationLimit());
                activityBody.setAgeLimit(data.getAgeLimit());
                activityBody.setLinkman(data.getLinkman());
                activityBody.setLinkphone(data.getLinkphone());

                // A null isSee becomes 0, the same default a new activity gets in initData.
                if (data.getIsSee() == null) {
                    activityBody.setIsSee(0);
                } else {
                    activityBody.setIsSee(data.getIsSee());
                }
                activityBody.setIsSign(data.getIsSign());
                activityBody.setSignScope(data.getSignScope());
                // Replacing these references means the server lists become the working lists that
                // deletions, the management screens and submit all use.
                existMediaList = data.getMediaList();
                activityFileModelList = data.getFileList();
                activityAssistanceModelList = data.getAssistanceList();
                // 数据填充
                editTextTitle.setText(data.getTitle());
                editTextContent.setText(data.getContent());
                if (data.getLocationList() != null && !data.getLocationList().isEmpty()) {
                    ActivityLocationModel locationModel = data.getLocationList().get(0);
                    // Only the first location entry is shown, matching the single entry the region
                    // and map pickers edit.
                    textViewRegion.setText(locationModel.getRegionNames().replace("中国,", ""));
                    textViewLocation.setText(locationModel.getLocationDesc());
                }
                textViewCategory.setText(data.getCategoryName());
                textViewRegistrationBeginTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(data.getRegistrationBeginTime()));
                textViewRegistrationEndTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(data.getRegistrationEndTime()));
                textViewActivityBeginTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(data.getActivityBeginTime()));
                textViewActivityEndTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(data.getActivityEndTime()));
                editTextProjectNo.setText(data.getProjectNumber());
                editTextProjectName.setText(data.getProjectName());
                editTextProjectTag.setText(data.getProjectTag());
                textViewClub.setText(data.getClubName());
                editTextWebsite.setText(data.getVolunteerWebsite());
                editTextGroupLimit.setText(data.getGroupLimit());
                if (data.getRegistrationLimit() != null) {
                    editTextActivityNumber.setText(String.valueOf(data.getRegistrationLimit()));
                }
                if (data.getAgeLimit() != null) {
                    editTextAgeLimit.setText(String.valueOf(data.getAgeLimit()));
                }
                editTextLinkMan.setText(data.getLinkman());
                editTextLinkPhone.setText(data.getLinkphone());

                // A null isSee is treated as 0, matching the default set in initData. Calling check() also
                // fires the listener, which writes the same value back to activityBody.
                if (data.getIsSee() == null || data.getIsSee() == 0) {
                    rg_is_volunteers_only_visible.check(R.id.rb_no);
                } else {
                    rg_is_volunteers_only_visible.check(R.id.rb_is);
                }

                // check() fires the isSign listener, which also sets the row visibility and writes
                // isSign back to activityBody.
                if (data.getIsSign() == 0) {
                    radioGroupIsSign.check(R.id.radioButton_close);
                    constraintLayoutSignRange.setVisibility(View.GONE);
                } else {
                    radioGroupIsSign.check(R.id.radioButton_open);
                }

                textViewSignRange.setText(data.getSignScope() + "米");

                // The counts are shown only for non-empty lists. An empty list leaves the layout's
                // default text.
                if (activityAssistanceModelList != null && !activityAssistanceModelList.isEmpty()) {
                    textViewAssistances.setText("共" + activityAssistanceModelList.size() + "个");
                }

                if (activityFileModelList != null && !activityFileModelList.isEmpty()) {
                    textViewFiles.setText("共" + activityFileModelList.size() + "个");
                }

                // Swaps the spinner for the form only after every field has been filled, so a
                // half-filled form is never shown.
                spinKitViewLoading.setVisibility(View.GONE);
                scrollViewContent.setVisibility(View.VISIBLE);

                // Adds the server media and the two placeholders only after existMediaList has
                // been replaced above.
                refreshMediaListUI();
            }

            @Override
            public void onFail(String msg) {
                // On failure the scroll view stays hidden and the retry button replaces the
                // spinner.
                showCustomMessage(R.mipmap.toast_operation_fail, msg);
                spinKitViewLoading.setVisibility(View.GONE);
                buttonEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 处理选择的压缩视频
     */
    private void handleVideoList() {
        // A fresh task list for every batch. The dialog is built only once, and its cancel button
        // stops every task and discards the whole video batch, including videos already
        // compressed.
        videoCompressTaskList = new ArrayList<>();
        if (videoCompressProgressDialog == null) {
            videoCompressProgressDialog = new CustomProgressDialog(ActivityEditActivity.this)
                    .setMessage("压缩第1个")
                    .setPositive("取消")
                    .setSingle(true)
                    .setOnClickBottomListener(new CustomProgressDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // 取消压缩
                            for (VideoCompress.VideoCompressTask videoCompressTask : videoCompressTaskList) {
                                videoCompressTask.cancel(true);
                            }
                            // 页面刷新
                            videoList.clear();
                            refreshMediaListUI();
                            videoCompressProgressDialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
        }
        // Progress restarts at 0 for each batch, and compressVideo resets it again between videos.
        videoCompressProgressDialog.setProgress(0);
        videoCompressProgressDialog.show();

        // 执行压缩
        compressVideo(0);
    }

    /**
     * 依次压缩视频列表中的第 i 个及之后的视频
     */
    private void compressVideo(int i) {
        LocalMedia localMedia = videoList.get(i);
        String originVideoPath = localMedia.getPath();

        //获得视频第一帧，保存截图
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(originVideoPath);
        Bitmap bitmap = retriever.getFrameAtTime();
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        localMedia.setWidth(bitmap.getWidth());
        localMedia.setHeight(bitmap.getHeight());
        //图片保存
        String cutVideoThumbPath = getExternalFilesDir("PPEAKK").getPath() + "/video_" + System.currentTimeMillis() + ".jpg";
        BitmapUtil.saveBitmap(bitmap, cutVideoThumbPath);
        localMedia.setCutPath(cutVideoThumbPath);

        // Keeps the original extension for the compressed file, taken from the last dot. For
        // example, "/a/clip.mp4" gives ".mp4".
        String targetVideoExtension = originVideoPath.substring(originVideoPath.lastIndexOf("."));
        String compressVideoPath = getExternalFilesDir("PPEAKK").getPath() + "/video_" + System.currentTimeMillis() + targetVideoExtension;
        // The returned task is stored so the cancel button can stop it.
        VideoCompress.VideoCompressTask videoCompressTask = VideoCompress.compressVideoLow(originVideoPath, compressVideoPath,
                new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {
                        // The message counts from 1, so index 0 shows as the first video.
                        videoCompressProgressDialog.setMessage("压缩第" + (i + 1) + "个");
                    }

                    @Override
                    public void onSuccess() {
                        localMedia.setCompressPath(compressVideoPath);
                        // Finishes after the last video. For example, with 3 videos, i = 2 gives 3
                        // == 3, so the dialog closes and the grid is rebuilt.
                        if (i + 1 == videoList.size()) {
                            videoCompressProgressDialog.dismiss();
                            // 页面刷新
                            refreshMediaListUI();
                        } else {
                            videoCompressProgressDialog.setProgress(0);
                            compressVideo(i + 1);
                        }
                    }

                    @Override
                    public void onFail() {
                        // Any single failure drops the whole batch: videoList is cleared, so even
                        // videos that were already compressed disappear from the grid.
                        videoCompressProgressDialog.dismiss();
                        // 页面刷新
                        videoList.clear();
                        refreshMediaListUI();
                        showErrorMessage("视频压缩失败");
                    }

                    @Override
                    public void onProgress(float percent) {
                        // The float percent is cast to an int, so 42.9 shows as 42.
                        videoCompressProgressDialog.setProgress((int) percent);
                    }
                });
        videoCompressTaskList.add(videoCompressTask);
    }

    /**
     * 刷新媒体UI
     */
    private void refreshMediaListUI() {
        mediaList.clear();
        mediaList.addAll(existMediaList);
        // Local entries have no id, which is how the delete handler tells them apart from server
        // items.
        for (LocalMedia localMedia : imageList) {
            ActivityMediaModel activityMediaModel = new ActivityMediaModel();
            activityMediaModel.setLocalPath(localMedia.getPath());
            activityMediaModel.setLocalCompressPath(localMedia.getCompressPath());
            activityMediaModel.setWidth(localMedia.getWidth());
            activityMediaModel.setHeight(localMedia.getHeight());
            activityMediaModel.setSize(localMedia.getSize());
            activityMediaModel.setMediaType(0);
            mediaList.add(activityMediaModel);
        }
        for (LocalMedia localMedia : videoList) {
            ActivityMediaModel activityMediaModel = new ActivityMediaModel();
            activityMediaModel.setLocalPath(localMedia.getPath());
            activityMediaModel.setLocalCompressPath(localMedia.getCompressPath());
            // Only videos get a cover path, taken from the thumbnail saved in compressVideo.
            activityMediaModel.setLocalCoverPath(localMedia.getCutPath());
            activityMediaModel.setWidth(localMedia.getWidth());
            activityMediaModel.setHeight(localMedia.getHeight());
            activityMediaModel.setSize(localMedia.getSize());
            activityMediaModel.setMediaType(1);
            mediaList.add(activityMediaModel);
        }
        // 添加图片和视频添加按钮
        mediaList.add(new ActivityMediaModel());
        mediaList.add(new ActivityMediaModel());
        activityMediaGridAdapter.setNewData(mediaList);
    }

    /**
     * 检查表单信息是否完整
     */
    private boolean checkActivityBody() {
        if (TextUtils.isEmpty(editTextTitle.getText().toString())) {
            showErrorMessage("标题不能为空");
            return false;
        }
        if (TextUtils.isEmpty(editTextContent.getText().toString())) {
            showErrorMessage("背景介绍不能为空");
            return false;
        }
        // A size of 2 means only the two add cells are present, so no server, image or video item
        // exists.
        if (mediaList.size() == 2) {
            showErrorMessage("图片或视频至少有一项");
            return false;
        }
        if (activityBody.getLocationList() == null || activityBody.getLocationList().isEmpty()) {
            showErrorMessage("位置信息不能为空");
            return false;
        } else {
            // Region and address both live in the first location entry. A district id, coordinates
            // and a description must all be present.
            ActivityLocationModel locationModel = activityBody.getLocationList().get(0);
            if (locationModel.getRegionId() == null) {
                showErrorMessage("地区不能为空");
                return false;
            }
            if (locationModel.getLatitude() == null
                    || locationModel.getLongitude() == null
                    || TextUtils.isEmpty(locationModel.getLocationDesc())) {
                showErrorMessage("地址不能为空");
                return false;
            }
        }
        if (activityBody.getCategoryId() == null) {
            showErrorMessage("分类不能为空");
            return false;
        }
        if (activityBody.getRegistrationBeginTime() == null) {
            showErrorMessage("报名开始时间不能为空");
            return false;
        }
        if (activityBody.getRegistrationEndTime() == null) {
            showErrorMessage("报名结束时间不能空");
            return false;
        }
        if (activityBody.getActivityBeginTime() == null) {
            showErrorMessage("活动开始时间不能为空");
            return false;
        }
        if (activityBody.getActivityEndTime() == null) {
            showErrorMessage("活动结束时间不能为空");
            return false;
        }

        activityBody.setTitle(editTextTitle.getText().toString());
        activityBody.setContent(editTextContent.getText().toString());
        activityBody.setProjectNumber(editTextProjectNo.getText().toString());
        activityBody.setProjectName(editTextProjectName.getText().toString());
        activityBody.setProjectTag(editTextProjectTag.getText().toString());
        activityBody.setVolunteerWebsite(editTextWebsite.getText().toString());
        activityBody.setGroupLimit(editTextGroupLimit.getText().toString());
        // The two numeric limits are optional. Empty input leaves any earlier value in
        // activityBody unchanged.
        if (!TextUtils.isEmpty(editTextActivityNumber.getText())) {
            activityBody.setRegistrationLimit(Integer.valueOf(editTextActivityNumber.getText().toString()));
        }
        if (!TextUtils.isEmpty(editTextAgeLimit.getText())) {
            activityBody.setAgeLimit(Integer.valueOf(editTextAgeLimit.getText().toString()));
        }
        activityBody.setLinkman(editTextLinkMan.getText().toString());
        activityBody.setLinkphone(editTextLinkPhone.getText().toString());
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:   // 图片/视频选择结果
                    List<LocalMedia> currentSelectList = PictureSelector.obtainMultipleResult(data);
                    if (currentSelectList != null && !currentSelectList.isEmpty()) {
                        // The first item's MIME type decides the batch, since each picker was
                        // opened for images only or videos only.
                        if (currentSelectList.get(0).getMimeType().startsWith("video")) {
                            // The result replaces the list because the previous selection was
                            // preselected in the picker. Videos are compressed before the grid
                            // refreshes.
                            videoList = currentSelectList;
                            // 需要对视频进行压缩
                            handleVideoList();
                        } else {
                            imageList = currentSelectList;
                            refreshMediaListUI();
                        }
                    }
                    break;
                case REQUEST_CODE_MAP:  // 选择地址
                    // Missing coordinates default to 0; the address text is shown and stored as
                    // returned.
                    String locationDesc = data.getStringExtra("locationDesc");
                    double latitude = data.getDoubleExtra("latitude", 0D);
                    double longitude = data.getDoubleExtra("longitude", 0D);
                    ActivityLocationModel activityLocationModel;
                    List<ActivityLocationModel> activityLocationModelList = activityBody.getLocationList();
                    if (activityLocationModelList == null || activityLocationModelList.isEmpty()) {
                        activityLocationModelList = new ArrayList<>();
                        activityLocationModel = new ActivityLocationModel();
                        activityLocationModelList.add(activityLocationModel);
                        activityBody.setLocationList(activityLocationModelList);
                    } else {
                        activityLocationModel = activityLocationModelList.get(0);
                    }
                    activityLocationModel.setLocationDesc(locationDesc);
                    activityLocationModel.setLatitude(latitude);
                    activityLocationModel.setLongitude(longitude);
                    textViewLocation.setText(locationDesc);
                    break;
                case REQUEST_CODE_FILE_MANAGEMENT:  // 文档管理
                    // The returned list replaces the working list and its size is shown as the
                    // count.
                    activityFileModelList = (List<ActivityFileModel>) data.getSerializableExtra("activityFileModelList");
                    textViewFiles.setText("共" + activityFileModelList.size() + "个");
                    break;
                case REQUEST_CODE_ASSISTANCE_MANAGEMENT:    // 活动援助
                    activityAssistanceModelList = (List<ActivityAssistanceModel>) data.getSerializableExtra("activityAssistanceModelList");
                    textViewAssistances.setText("共" + activityAssistanceModelList.size() + "个");
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        showDialogIsExitPage();
    }

    /**
     * 判断是否退出界面
     */
    private void showDialogIsExitPage() {
        // Confirming closes the screen without saving; the negative button only dismisses the
        // dialog.
        CustomConfirmDialog dialog = new CustomConfirmDialog(mActivity);
        dialog.setImageResId(R.mipmap.dialog_warning)
                .setMessage(getString(R.string.string_exit_page_tips))
                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        // Releases all four data sources created in initData.
        super.onDestroy();
        activityDataSource.destroy();
        activityCategoryDataSource.destroy();
        mediaDataSource.destroy();
        clubDataSource.destroy();
    }


}
