/*
 * Lets the user create a new assistance record, or load, edit and delete an existing one, through
 * text fields, option and date pickers, a map screen, two image grids and a list of custom fields.
 * The intent extra assistanceId picks the mode: 0 means create, and any other value starts a
 * detail fetch that fills assistanceBody, the form and the lists of existing media. Every picker,
 * popup and result handler writes straight into the shared assistanceBody. The media grids keep
 * their own lists, and each list always ends with an empty placeholder model that acts as the add
 * button. Submitting validates the form, then runs three network steps in order: upload the
 * avatar, upload the other images, then add or edit the record, each step started only from the
 * previous step's success callback.
 */
package com.galbevex.android.main.discover.assistance.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.galbevex.android.common.util.SoftKeyboardUtil;
import com.galbevex.android.common.view.CustomAssistancePopupWindow;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.common.view.pictureselector.MyGlideEngine;
import com.galbevex.android.main.discover.assistance.adapter.AssistanceCustomAdapter;
import com.galbevex.android.main.discover.assistance.adapter.AssistanceMediaGridAdapter;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceCategoryDataSource;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceDataSource;
import com.galbevex.android.main.discover.assistance.model.AssistanceBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceCategoryListModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceCustomModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceDetailModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceMediaModel;
import com.galbevex.android.main.other.file.datasource.MediaDataSource;
import com.galbevex.android.main.other.map.activity.MapSelectActivity;
import com.galbevex.android.main.other.region.model.RegionStackModel;
import com.galbevex.android.main.other.region.model.RegionThreeListModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All callbacks below share these fields, so the order of setup matters: initViews wires the views
 * while the lists are still unset, and initData then creates the lists and either loads the record
 * or inserts the placeholders.
 */
public class AssistanceEditActivity extends BaseActivity {

    @BindView(R.id.editText_name_content)
    EditText editTextName;
    @BindView(R.id.editText_id_card_no_content)
    EditText editTextIdCardNo;
    @BindView(R.id.textView_nav_title)
    TextView textViewNavTitle;
    @BindView(R.id.scrollView_content)
    NestedScrollView scrollViewContent;
    @BindView(R.id.spinKitView_loading)
    SpinKitView spinKitViewLoading;
    @BindView(R.id.button_empty)
    ImageButton buttonEmpty;
    @BindView(R.id.textView_gender_content)
    TextView textViewGender;
    @BindView(R.id.textView_birth_time_content)
    TextView textViewBirthTime;
    @BindView(R.id.textView_category_content)
    TextView textViewCategory;
    @BindView(R.id.textView_region_content)
    TextView textViewRegion;
    @BindView(R.id.textView_location_content)
    TextView textViewLocation;
    @BindView(R.id.recyclerView_custom)
    RecyclerView recyclerViewCustom;
    @BindView(R.id.button_save_delete)
    Button buttonDelete;
    @BindView(R.id.recyclerView_avatar_media)
    RecyclerView recyclerViewAvatarMedia;
    @BindView(R.id.recyclerView_images_media)
    RecyclerView recyclerViewImagesMedia;
    private AssistanceDataSource assistanceDataSource;
    private AssistanceCategoryDataSource assistanceCategoryDataSource;
    private MediaDataSource mediaDataSource;
    private AssistanceBody assistanceBody;
    /**
     * Id of the record being edited, read from the intent with a default of 0; 0 means a new
     * record, and saveAssistance treats both null and 0 as create.
     */
    private Long assistanceId;
    /**
     * Avatar picks from the picture selector, passed back to it as preselection so reopening shows
     * the current pick; also searched by path when a newly picked avatar is deleted from the grid.
     */
    private List<LocalMedia> avatarLocalMediaList;
    /**
     * Image picks from the picture selector, used the same way as avatarLocalMediaList:
     * preselection for the picker and lookup by path on deletion.
     */
    private List<LocalMedia> imagesLocalMediaList;
    /**
     * Display list for the avatar grid: server media, which have an id, newly picked media, which
     * have no id and only local paths, and one empty model at the end as the add cell. This whole
     * list, placeholder included, is what saveAvatarMedia uploads.
     */
    private List<AssistanceMediaModel> avatarMediaList;
    /**
     * Display list for the image grid, with the same layout as avatarMediaList: existing media
     * first, then new picks, then the placeholder.
     */
    private List<AssistanceMediaModel> imagesMediaList;
    /**
     * Replaced by the server's list in getAssistanceDetail; deleting a grid item that has an id
     * removes it from here.
     */
    private List<AssistanceMediaModel> existAvatarMediaList;//头像的已有图片列表
    /**
     * Its size also bounds the picker, which allows at most 3 minus this size new images.
     */
    private List<AssistanceMediaModel> existImagesMediaList;//多照片的已有图片列表
    private OptionsPickerView genderPickerView;
    private TimePickerView birthTimePickerView;//生日日期选择器
    private OptionsPickerView categoryPickerView;//分类选择器
    private OptionsPickerView regionPickerView;//地区选择器
    private RegionThreeListModel cityModel;//封装了城市三级联动列表的对象
    private CustomAssistancePopupWindow assistancePopupWindow;
    /**
     * Two listeners for the one shared popup: customAddListener appends the submitted model as a
     * new row, and customChangeListener redraws an edited row. The listener set last before the
     * popup is shown is the one that runs.
     */
    CustomAssistancePopupWindow.CustomAssistancePopupWindowListener customAddListener, customChangeListener;
    /**
     * Stored on tap because customChangeListener runs later and needs to know which row to
     * refresh.
     */
    private int customSelectedPosition;//自定义项选择的index
    /**
     * Progress dialog for the submit chain, built on the first submit and reused afterwards. Its
     * message is changed as each step starts, and its button cancels every pending call.
     */
    private CustomConfirmDialog submitDialog;
    private AssistanceMediaGridAdapter avatarMediaGridAdapter;
    private AssistanceMediaGridAdapter imagesMediaGridAdapter;
    private AssistanceCustomAdapter customAdapter;
    /**
     * Only rows that already had an id end up here, with status 0, so their removal reaches the
     * server when checkAssistanceBody merges them into the body.
     */
    private List<AssistanceCustomModel> deletedCustomList;//删除掉的自定义项的列表

    /**
     * Request codes that separate the three results arriving in onActivityResult: map location,
     * avatar picker and image picker.
     */
    private final int REQUEST_CODE_MAP = 1;
    private final int REQUEST_CODE_AVATAR_MEDIA = 2;
    private final int REQUEST_CODE_IMAGES_MEDIA = 3;

    @Override
    public int getLayoutId() {
        return R.layout.layout_discover_assistance_edit;
    }

    /**
     * Styles the status bar, then reads the mode from the intent before initViews and initData,
     * because both branch on assistanceId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        assistanceId = getIntent().getLongExtra("assistanceId", 0L);
        initViews();
        initData();
    }

    /**
     * In edit mode this changes the title, shows the delete button and hides the form behind the
     * spinner until getAssistanceDetail succeeds. The media lists are still null here because
     * initData runs afterwards, so the grid adapters start with no data and get their lists later
     * through setNewData.
     */
    private void initViews() {
        if (assistanceId != 0) {
            textViewNavTitle.setText("编辑帮扶对象");
            buttonDelete.setVisibility(View.VISIBLE);
            //显示加载中动画
            scrollViewContent.setVisibility(View.INVISIBLE);
            spinKitViewLoading.setVisibility(View.VISIBLE);
        }
        //绑定媒体UI逻辑
        avatarMediaGridAdapter = new AssistanceMediaGridAdapter(R.layout.item_media, avatarMediaList);
        recyclerViewAvatarMedia.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewAvatarMedia.setAdapter(avatarMediaGridAdapter);
        // Only the last cell, the placeholder, opens the picker; taps on real images do nothing.
        recyclerViewAvatarMedia.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == avatarMediaList.size() - 1) {
                    // Storage and camera permissions are requested on every tap; the picker opens
                    // only when all are granted, otherwise an error message is shown.
                    RxPermissions rxPermissions = new RxPermissions(AssistanceEditActivity.this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
                        if (granted) {
                            // Single selection with a 1:1 crop and compression, preselecting
                            // avatarLocalMediaList; the pick returns to onActivityResult under
                            // REQUEST_CODE_AVATAR_MEDIA.
                            PictureSelector.create(AssistanceEditActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(MyGlideEngine.createGlideEngine())
                                    .selectionMode(PictureConfig.SINGLE)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .compress(true)
                                    .minimumCompressSize(100)
                                    .selectionMedia(avatarLocalMediaList)
                                    .previewEggs(true)
                                    .enableCrop(true)
                                    .withAspectRatio(1, 1)//以1:1的比例裁剪
                                    .forResult(REQUEST_CODE_AVATAR_MEDIA);
                        } else {
                            showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限");
                        }
                    });
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Removing an item must also update the list it came from. A model without an id
                // was picked in this session, so its LocalMedia is found by path and dropped, and
                // the picker no longer preselects it. A model with an id came from the server and
                // is taken out of existAvatarMediaList. The grid cell is removed last.
                if (view.getId() == R.id.button_item_delete) {
                    AssistanceMediaModel deletedMedia = avatarMediaList.get(position);
                    if (deletedMedia.getId() == null) {//新加的media
                        // Stops at the first path match; breaking right after remove also keeps
                        // the loop from going on over a list it has just changed.
                        for (LocalMedia media : avatarLocalMediaList) {
                            if (media.getPath().equals(deletedMedia.getLocalPath())) {
                                avatarLocalMediaList.remove(media);
                                break;
                            }
                        }
                    } else {//已有的media
                        existAvatarMediaList.remove(deletedMedia);
                    }
                    avatarMediaGridAdapter.remove(position);
                }
            }
        });

        // The image grid allows reordering by drag, restricted by the callback below so that the
        // placeholder stays in the last slot.
        imagesMediaGridAdapter = new AssistanceMediaGridAdapter(R.layout.item_media, imagesMediaList);
        //拖拽
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(imagesMediaGridAdapter) {
            // The placeholder cell gets no movement flags, so it can never be dragged. Example:
            // with two images and the placeholder, position 2 is the last one and gets flags of 0.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (viewHolder.getAdapterPosition() == imagesMediaList.size() - 1) {
                    int dragFlags = ItemTouchHelper.ACTION_STATE_IDLE;
                    return makeMovementFlags(dragFlags, 0);
                }
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            // Refuses any move onto the placeholder position, so a dragged image can never pass it
            // and the add cell keeps the final slot.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                if (target.getAdapterPosition() == imagesMediaList.size() - 1) {
                    return false;
                }
                return super.onMove(recyclerView, source, target);
            }
        };
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerViewImagesMedia);
        // The drag handle is the item's image view, and the last argument makes the drag start on
        // long press.
        imagesMediaGridAdapter.enableDragItem(mItemTouchHelper, R.id.imageView_item_media, true);
        // The drag callbacks are left empty; nothing on this screen reacts to drag events itself.
        imagesMediaGridAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {

            }
        });
        recyclerViewImagesMedia.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewImagesMedia.setAdapter(imagesMediaGridAdapter);
        recyclerViewImagesMedia.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same rule as the avatar grid: only the placeholder cell opens the picker, after
                // the same permission request.
                if (position == imagesMediaList.size() - 1) {
                    RxPermissions rxPermissions = new RxPermissions(AssistanceEditActivity.this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
                        if (granted) {
                            // Multiple selection with a limit that subtracts the existing server
                            // images, so the total stays at three. Example: two existing images
                            // leave room for 3 - 2 = 1 new one. Because earlier picks are
                            // preselected, the result replaces them rather than adding to them,
                            // which is why onActivityResult rebuilds the list.
                            PictureSelector.create(AssistanceEditActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(MyGlideEngine.createGlideEngine())
                                    //最多选择3个图片
                                    .maxSelectNum(3 - existImagesMediaList.size())
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .compress(true)
                                    .minimumCompressSize(100)
                                    .selectionMedia(imagesLocalMediaList)
                                    .previewEggs(true)
                                    .forResult(REQUEST_CODE_IMAGES_MEDIA);
                        } else {
                            showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限");
                        }
                    });
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Same deletion bookkeeping as the avatar grid. Removing an existing image also
                // raises the picker limit, since maxSelectNum reads the size of
                // existImagesMediaList on the next tap.
                if (view.getId() == R.id.button_item_delete) {
                    AssistanceMediaModel deletedMedia = imagesMediaList.get(position);
                    if (deletedMedia.getId() == null) {//新加的media
                        for (LocalMedia media : imagesLocalMediaList) {
                            if (media.getPath().equals(deletedMedia.getLocalPath())) {
                                imagesLocalMediaList.remove(media);
                                break;
                            }
                        }
                    } else {//已有的media
                        existImagesMediaList.remove(deletedMedia);
                    }
                    imagesMediaGridAdapter.remove(position);
                }
            }
        });

        //绑定自定义UI逻辑
        customAdapter = new AssistanceCustomAdapter(R.layout.item_discover_assistance_save_custom, null);
        recyclerViewCustom.setLayoutManager(new LinearLayoutManager(AssistanceEditActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerViewCustom.setAdapter(customAdapter);
        recyclerViewCustom.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens that custom item in the shared popup for editing.
                customSelectedPosition = position;
                SoftKeyboardUtil.hideSoftKeyboard(AssistanceEditActivity.this);
                //弹窗的布局
                if (assistancePopupWindow == null) {
                    assistancePopupWindow = new CustomAssistancePopupWindow(AssistanceEditActivity.this);
                }
                //弹窗的监听
                if (customChangeListener == null) {
                    customChangeListener = new CustomAssistancePopupWindow.CustomAssistancePopupWindowListener() {
                        @Override
                        public void onButtonCancelClickListener() {
                        }

                        @Override
                        public void onButtonSubmitClickListener(AssistanceCustomModel customModel) {
                            customAdapter.notifyItemChanged(customSelectedPosition);
                        }
                    };
                }
                // Set on every tap because onButtonCustomClick may have switched the same popup to
                // the add listener.
                assistancePopupWindow.setListener(customChangeListener);//监听器
                AssistanceCustomModel selectedCustom = (AssistanceCustomModel) adapter.getData().get(position);
                //传给弹窗修改
                assistancePopupWindow.setAssistanceCustomModel(selectedCustom);
                // The view passed here only serves as the parent for showing the window;
                // Gravity.BOTTOM with zero offsets places it at the bottom of the screen.
                assistancePopupWindow.showAtLocation(textViewCategory, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Items with an id exist on the server, so they get status 0 and are kept in
                // deletedCustomList to be sent with the body; items without an id are dropped from
                // the adapter and nothing more.
                if (view.getId() == R.id.button_item_delete) {
                    AssistanceCustomModel customModel = customAdapter.getData().get(position);
                    if (customModel.getId() != null) {
                        customModel.setStatus(0);
                        deletedCustomList.add(customModel);
                    }
                    customAdapter.remove(position);
                }
            }
        });
    }

    /**
     * Creates the data sources, the body and every list, then branches on mode. In edit mode the
     * id goes onto the body and the detail fetch fills the grids. In create mode each grid gets
     * only the placeholder model, so the add cell shows at once.
     */
    private void initData() {
        assistanceDataSource = new AssistanceDataSource(this);
        assistanceCategoryDataSource = new AssistanceCategoryDataSource(this);
        mediaDataSource = new MediaDataSource(this);
        assistanceBody = new AssistanceBody();
        avatarLocalMediaList = new ArrayList<>();
        imagesLocalMediaList = new ArrayList<>();
        avatarMediaList = new ArrayList<>();
        imagesMediaList = new ArrayList<>();
        existAvatarMediaList = new ArrayList<>();
        existImagesMediaList = new ArrayList<>();
        deletedCustomList = new ArrayList<>();
        // Region data comes from a local cache and is read only here, so if it is null now it
        // stays null for the life of this screen.
        cityModel = LocalCacheData.getCityModelData();
        if (assistanceId != 0) {
            assistanceBody.setId(assistanceId);
            getAssistanceDetail();
        } else {
            //添加一个占位用的空媒体的model
            avatarMediaList.add(new AssistanceMediaModel());
            avatarMediaGridAdapter.setNewData(avatarMediaList);
            //添加一个占位用的空媒体的model
            imagesMediaList.add(new AssistanceMediaModel());
            imagesMediaGridAdapter.setNewData(imagesMediaList);
        }
    }

    /**
     * The nav back button and the system back key both go through the same exit confirmation.
     */
    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        showDialogIsExitPage();
    }

    /**
     * Validation runs first and also copies the name, the id card number and the custom items into
     * the body. Confirming then shows the progress dialog and starts the chain with
     * saveAvatarMedia, which continues through saveImagesMedia and saveAssistance.
     */
    @OnClick(R.id.button_nav_submit)
    protected void onButtonNavSubmitClick() {
        if (!checkAssistanceBody()) {
            return;
        }
        CustomConfirmDialog dialog = new CustomConfirmDialog(this);
        dialog.setImageResId(R.mipmap.dialog_submit)
                .setMessage("提交将进入审核阶段")
                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // Kept in a field because the later chain steps change its message and
                        // dismiss it from their callbacks.
                        if (submitDialog == null) {
                            submitDialog = new CustomConfirmDialog(AssistanceEditActivity.this)
                                    .setPositive("取消")
                                    .setSingle(true)
                                    .setImageResId(R.mipmap.dialog_warning)
                                    .setMessage("上传头像中...")
                                    .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            // Cancelling stops the pending calls on both data
                                            // sources, whichever step the chain has reached, then
                                            // closes the dialog.
                                            mediaDataSource.cancelAllCall();
                                            assistanceDataSource.cancelAllCall();
                                            submitDialog.dismiss();
                                        }

                                        @Override
                                        public void onNegtiveClick() {

                                        }
                                    });
                        }
                        // Reset because an earlier run may have left the message at a later step's
                        // text.
                        submitDialog.setMessage("上传头像中...");
                        submitDialog.show();
                        saveAvatarMedia();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * The button is shown only in edit mode. After confirmation the record is deleted on the
     * server by id. On success the caller gets isDeleted true and isRefresh false before the
     * screen closes; on failure the screen stays open with the message.
     */
    @OnClick(R.id.button_save_delete)
    protected void onButtonDeleteClick() {
        CustomConfirmDialog dialog = new CustomConfirmDialog(this);
        dialog.setImageResId(R.mipmap.dialog_warning)
                .setMessage("是否确定删除当前帮扶对象")
                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        assistanceDataSource.logicalDelete(assistanceId, new DataCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                showCustomMessage(R.mipmap.toast_operation_success, "删除成功");
                                if (assistanceId != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("isRefresh", false);
                                    intent.putExtra("isDeleted", true);
                                    setResult(RESULT_OK, intent);
                                }
                                finish();
                            }

                            @Override
                            public void onFail(String message) {
                                showCustomMessage(R.mipmap.toast_operation_fail, message);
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
     * Retry button shown after a failed detail fetch: it brings back the spinner, hides itself and
     * repeats the fetch.
     */
    @OnClick(R.id.button_empty)
    protected void onButtonEmptyClick() {
        spinKitViewLoading.setVisibility(View.VISIBLE);
        buttonEmpty.setVisibility(View.INVISIBLE);
        getAssistanceDetail();
    }

    /**
     * The picker is built once and reused. The selected index itself becomes the gender value, so
     * the order of genderList defines the numbers sent to the server.
     */
    @OnClick(R.id.button_gender)
    protected void onButtonGenderClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (genderPickerView == null) {
            List<String> genderList = new ArrayList<>();
            genderList.add("男");
            genderList.add("女");
            genderPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    textViewGender.setText(genderList.get(options1));
                    assistanceBody.setGender(options1);
                }
            }).setLayoutRes(R.layout.custom_popupwindow_one_list, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    //自定义控件
                    TextView textViewTitle = v.findViewById(R.id.textView_popup_title);
                    textViewTitle.setText("性别设置");
                    View buttonCancel = v.findViewById(R.id.button_popup_cancel);
                    buttonCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            genderPickerView.dismiss();
                        }
                    });
                    View buttonSubmit = v.findViewById(R.id.button_popup_submit);
                    buttonSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            genderPickerView.returnData();
                            genderPickerView.dismiss();
                        }
                    });
                }
            }).setOutSideColor(Color.parseColor("#B3000000"))
                    . setContentTextSize(16)
                    .build();
            genderPickerView.setPicker(genderList);//添加数据源
        }
        genderPickerView.show();
    }

    /**
     * 选择出生日期
     */
    @OnClick(R.id.button_birth_time)
    protected void onButtonBirthTimeClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        // Built once and reused. Only the year, month and day columns are shown; the chosen Date
        // goes onto the body and is displayed as yyyy-MM-dd.
        if (birthTimePickerView == null) {
            birthTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    assistanceBody.setBirthTime(date);
                    textViewBirthTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).build();
        }
        birthTimePickerView.show();
    }

    /**
     * Categories are fetched from the server only while no picker exists; the picker is built in
     * the success callback and shown at once. If the fetch fails the field stays null, so the next
     * tap fetches again. The selected index picks both the name shown and the id put on the body.
     */
    @OnClick(R.id.button_category)
    protected void onButtonCategoryClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (categoryPickerView == null) {
            assistanceCategoryDataSource.listAll(new DataCallback<List<AssistanceCategoryListModel>>() {
                @Override
                public void onSuccess(List<AssistanceCategoryListModel> data) {
                    categoryPickerView = new OptionsPickerBuilder(AssistanceEditActivity.this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            textViewCategory.setText(data.get(options1).getName());
                            assistanceBody.setCategoryId(data.get(options1).getId());
                        }
                    }).setLayoutRes(R.layout.custom_popupwindow_one_list, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            //自定义控件
                            TextView textViewTitle = v.findViewById(R.id.textView_popup_title);
                            textViewTitle.setText("分类选择");
                            View buttonCancel = v.findViewById(R.id.button_popup_cancel);
                            buttonCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    categoryPickerView.dismiss();
                                }
                            });
                            View buttonSubmit = v.findViewById(R.id.button_popup_submit);
                            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    categoryPickerView.returnData();
                                    categoryPickerView.dismiss();
                                }
                            });
                        }
                    }).setOutSideColor(Color.parseColor("#B3000000"))
                            . setContentTextSize(16)
                            .build();
                    categoryPickerView.setPicker(data);
                    categoryPickerView.show();
                }

                @Override
                public void onFail(String message) {
                    showCustomMessage(R.mipmap.toast_operation_fail, message);
                }
            });
        } else {
            categoryPickerView.show();
        }
    }

    /**
     * Three-level picker over the cached region tree. The three indices walk the province list,
     * that province's cities and that city's districts. The text shows all three names joined by
     * commas, and the body gets only the district id. Example: indices 2, 0, 1 take province 2,
     * its first city and that city's second district.
     */
    @OnClick(R.id.button_region)
    protected void onButtonRegionClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (regionPickerView == null) {
            // Without cached region data no picker is built, so every tap shows the toast instead.
            if (cityModel != null) {
                regionPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String cityText = "";
                        RegionStackModel provinceStackModel = cityModel.getProvinceList().get(options1);
                        RegionStackModel cityStackModel = cityModel.getCityListList().get(options1).get(option2);
                        RegionStackModel districtStackModel = cityModel.getDistrictListListList().get(options1).get(option2).get(options3);
                        cityText = provinceStackModel.getName() + "," + cityStackModel.getName() + "," + districtStackModel.getName();
                        if (!TextUtils.isEmpty(cityText)) {
                            textViewRegion.setText(cityText);
                        }
                        assistanceBody.setRegionId(districtStackModel.getId());
                    }
                }).setLayoutRes(R.layout.custom_popupwindow_region, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //自定义控件
                        TextView textViewTitle = v.findViewById(R.id.textView_popup_title);
                        textViewTitle.setText("地区选择");
                        View buttonCancel = v.findViewById(R.id.button_popup_cancel);
                        buttonCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                regionPickerView.dismiss();
                            }
                        });
                        View buttonSubmit = v.findViewById(R.id.button_popup_submit);
                        buttonSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                regionPickerView.returnData();
                                regionPickerView.dismiss();
                            }
                        });
                    }
                }).setOutSideColor(Color.parseColor("#B3000000"))
                        . setContentTextSize(16)
                        .build();
                regionPickerView.setPicker(cityModel.getProvinceList(), cityModel.getCityListList(), cityModel.getDistrictListListList());//三级选择器
                regionPickerView.show();
            } else {
                showToast("暂无地区数据");
            }
        } else {
            regionPickerView.show();
        }
    }

    /**
     * The chosen place comes back through onActivityResult under REQUEST_CODE_MAP.
     */
    @OnClick(R.id.button_location)
    protected void onButtonLocationClick() {
        startActivityForResult(new Intent(this, MapSelectActivity.class), REQUEST_CODE_MAP);
    }

    /**
     * Opens the shared popup with a fresh model and the add listener, so submitting appends a new
     * custom row.
     */
    @OnClick(R.id.button_custom)
    protected void onButtonCustomClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        //弹窗的布局
        if (assistancePopupWindow == null) {
            assistancePopupWindow = new CustomAssistancePopupWindow(AssistanceEditActivity.this);
        }
        //弹窗的监听
        if (customAddListener == null) {
            customAddListener = new CustomAssistancePopupWindow.CustomAssistancePopupWindowListener() {
                @Override
                public void onButtonCancelClickListener() {
                }

                @Override
                public void onButtonSubmitClickListener(AssistanceCustomModel customModel) {
                    customAdapter.addData(customModel);
                }
            };
        }
        // Set each time because tapping a row switches the shared popup to the change listener.
        assistancePopupWindow.setListener(customAddListener);//监听器
        assistancePopupWindow.setAssistanceCustomModel(new AssistanceCustomModel());
        assistancePopupWindow.showAtLocation(textViewCategory, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 获取帮扶对象详情
     */
    private void getAssistanceDetail() {
        // On success this copies the record into the body, keeps the server media as the existing
        // lists, fills the form, reveals the content and rebuilds both grids as existing media
        // followed by the placeholder. On failure the spinner is hidden and the retry button
        // shown, while the content stays invisible.
        assistanceDataSource.detail(assistanceId, new DataCallback<AssistanceDetailModel>() {
            @Override
            public void onSuccess(AssistanceDetailModel data) {
                assistanceBody.setId(data.getId());
                assistanceBody.setRealname(data.getRealname());
                assistanceBody.setBirthTime(data.getBirthTime());
                assistanceBody.setIdCardNo(data.getIdCardNo());
                assistanceBody.setCategoryId(data.getCategoryId());
                assistanceBody.setRegionId(data.getRegionId());
                assistanceBody.setCategoryId(data.getCategoryId());
                assistanceBody.setLatitude(data.getLatitude());
                assistanceBody.setLongitude(data.getLongitude());
                assistanceBody.setLocationDesc(data.getLocationDesc());
                assistanceBody.setAvatarMediaList(data.getAvatarMediaList());
                assistanceBody.setImagesMediaList(data.getImagesMediaList());
                assistanceBody.setCustomList(data.getCustomList());
                assistanceBody.setGender(data.getGender());
                //获取已有media
                existAvatarMediaList = data.getAvatarMediaList();
                existImagesMediaList = data.getImagesMediaList();
                editTextName.setText(data.getRealname());
                editTextIdCardNo.setText(data.getIdCardNo());
                // as the gender picker writes it: 0 男, 1 女
                textViewGender.setText(data.getGender() == 0 ? "男" : "女");
                if (data.getBirthTime() != null) {
                    // Shown with the time of day, unlike the date-only format the birth date
                    // picker writes.
                    textViewBirthTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(data.getBirthTime()));
                }
                textViewCategory.setText(data.getCategoryName());
                if (!TextUtils.isEmpty(data.getRegionNames())) {
                    // Removes the leading segment so the text takes the same
                    // province,city,district form the region picker writes.
                    textViewRegion.setText(data.getRegionNames().replace("中国,", ""));
                }
                textViewLocation.setText(data.getLocationDesc());
                // Loaded rows keep their ids, so deleting one later marks it for the server
                // instead of just dropping it.
                customAdapter.setNewData(data.getCustomList());
                //显示页面内容
                spinKitViewLoading.setVisibility(View.GONE);
                scrollViewContent.setVisibility(View.VISIBLE);
                //添加已有头像
                avatarMediaList.addAll(existAvatarMediaList);
                AssistanceMediaModel avatarAddMedia = new AssistanceMediaModel();
                avatarMediaList.add(avatarAddMedia);
                avatarMediaGridAdapter.setNewData(avatarMediaList);
                //添加已有多图
                imagesMediaList.addAll(existImagesMediaList);
                AssistanceMediaModel imagesAddMedia = new AssistanceMediaModel();
                imagesMediaList.add(imagesAddMedia);
                imagesMediaGridAdapter.setNewData(imagesMediaList);
            }

            @Override
            public void onFail(String message) {
                showCustomMessage(R.mipmap.toast_operation_fail, message);
                spinKitViewLoading.setVisibility(View.GONE);
                buttonEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 上传头像
     */
    private void saveAvatarMedia() {
        // Uploads the whole avatar list, placeholder included, and expects the response to follow
        // it in order, so the last element is cut off before the rest goes onto the body. Example:
        // [existing, placeholder] returns two items, and subList(0, 1) keeps only the first.
        // Success moves on to saveImagesMedia; failure closes the dialog and ends the chain.
        mediaDataSource.uploadAssistanceMediaMulti(avatarMediaList, new DataCallback<List<AssistanceMediaModel>>() {
            @Override
            public void onSuccess(List<AssistanceMediaModel> data) {
                assistanceBody.setAvatarMediaList(data.subList(0, data.size() - 1));
                saveImagesMedia();
            }

            @Override
            public void onFail(String message) {
                submitDialog.dismiss();
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        });
    }

    /**
     * 上传图片列表
     */
    private void saveImagesMedia() {
        // Same pattern for the other images, with the progress text moved to this step; success
        // moves on to saveAssistance.
        submitDialog.setMessage("上传其他图片中...");
        mediaDataSource.uploadAssistanceMediaMulti(imagesMediaList, new DataCallback<List<AssistanceMediaModel>>() {
            @Override
            public void onSuccess(List<AssistanceMediaModel> data) {
                // Example: three images plus the placeholder come back as four items, and
                // subList(0, 3) keeps the three images in the order they were sent.
                assistanceBody.setImagesMediaList(data.subList(0, data.size() - 1));
                saveAssistance();
            }

            @Override
            public void onFail(String message) {
                submitDialog.dismiss();
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        });
    }

    /**
     * Last step of the chain. No id, or 0, means create: the record is added and the screen closes
     * without a result. Otherwise the record is edited and the caller receives isRefresh true and
     * isDeleted false. Both success paths dismiss the progress dialog and clear the picture
     * selector's cache files.
     */
    private void saveAssistance() {
        submitDialog.setMessage("提交内容中...");
        if (assistanceId == null || assistanceId == 0) {
            assistanceDataSource.add(assistanceBody, new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    submitDialog.dismiss();
                    showCustomMessage(R.mipmap.toast_submit_success, "提交成功");
                    PictureFileUtils.deleteAllCacheDirFile(AssistanceEditActivity.this);
                    finish();
                }

                @Override
                public void onFail(String message) {
                    submitDialog.dismiss();
                    showCustomMessage(R.mipmap.toast_operation_fail, message);
                }
            });
        } else {
            assistanceDataSource.edit(assistanceBody, new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    submitDialog.dismiss();
                    showCustomMessage(R.mipmap.toast_submit_success, "提交成功");
                    PictureFileUtils.deleteAllCacheDirFile(AssistanceEditActivity.this);
                    if (assistanceId != null) {
                        Intent intent = new Intent();
                        intent.putExtra("isRefresh", true);
                        intent.putExtra("isDeleted", false);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }

                @Override
                public void onFail(String message) {
                    submitDialog.dismiss();
                    showCustomMessage(R.mipmap.toast_operation_fail, message);
                }
            });
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing its message.
     * Gender is checked by its label, which only a picker choice or a loaded record fills. The
     * avatar check counts the placeholder, so a size of 1 means only the add cell is there. On
     * success the custom items and the typed text are also written onto the body, so this must run
     * before the upload chain.
     */
    private boolean checkAssistanceBody() {
        if (TextUtils.isEmpty(editTextName.getText())) {
            showErrorMessage("姓名不能为空");
            return false;
        }
        if (TextUtils.isEmpty(textViewGender.getText())) {
            showErrorMessage("性别不能为空");
            return false;
        }
        if (assistanceBody.getCategoryId() == null) {
            showErrorMessage("分类不能为空");
            return false;
        }
        if (assistanceBody.getRegionId() == null) {
            showErrorMessage("地区不能为空");
            return false;
        }
        if (assistanceBody.getLatitude() == null ||
                assistanceBody.getLongitude() == null ||
                TextUtils.isEmpty(assistanceBody.getLocationDesc())) {
            showErrorMessage("地址不能为空");
            return false;
        }
        if (avatarMediaList.size() == 1) {
            showErrorMessage("头像不能为空");
            return false;
        }
        //自定义字段放入body
        if (customAdapter.getData() != null) {
            List<AssistanceCustomModel> customList = new ArrayList<>();
            customList.addAll(customAdapter.getData());
            customList.addAll(deletedCustomList);
            assistanceBody.setCustomList(customList);
        }
        assistanceBody.setRealname(editTextName.getText().toString());
        assistanceBody.setIdCardNo(editTextIdCardNo.getText().toString());
        return true;
    }

    /**
     * Only RESULT_OK results are handled; a cancelled picker or map screen leaves the state
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MAP: {
                    // Missing coordinates default to 0, and the description, latitude and
                    // longitude all go onto the body for the address check.
                    String locationDesc = data.getStringExtra("locationDesc");
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);
                    textViewLocation.setText(locationDesc);
                    assistanceBody.setLocationDesc(locationDesc);
                    assistanceBody.setLatitude(latitude);
                    assistanceBody.setLongitude(longitude);
                }
                break;
                // Single selection, so the avatar list is rebuilt from the picked image alone plus
                // a new placeholder, and the pick becomes the new preselection. An empty result
                // returns early and leaves everything as it was.
                case REQUEST_CODE_AVATAR_MEDIA: {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images == null || images.isEmpty()) return;
                    avatarLocalMediaList = images;
                    avatarMediaList.clear();
                    for (LocalMedia localMedia : images) {
                        // New models carry only local paths and no id, and that missing id is how
                        // the delete handler recognises them.
                        AssistanceMediaModel media = new AssistanceMediaModel();
                        media.setLocalPath(localMedia.getPath());
                        media.setLocalCompressPath(localMedia.getCompressPath());
                        media.setWidth(localMedia.getWidth());
                        media.setHeight(localMedia.getHeight());
                        media.setSize(localMedia.getSize());
                        media.setMediaType(0);
                        avatarMediaList.add(media);
                    }
                    AssistanceMediaModel avatarMedia = new AssistanceMediaModel();
                    avatarMediaList.add(avatarMedia);
                    avatarMediaGridAdapter.setNewData(avatarMediaList);
                }
                break;
                // Existing server images stay in front, the picked ones follow, then the
                // placeholder. Example: one existing image and two picks give [existing, new1,
                // new2, placeholder].
                case REQUEST_CODE_IMAGES_MEDIA: {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images == null || images.isEmpty()) return;
                    imagesLocalMediaList = images;
                    imagesMediaList.clear();
                    imagesMediaList.addAll(existImagesMediaList);
                    for (LocalMedia localMedia : images) {
                        AssistanceMediaModel media = new AssistanceMediaModel();
                        media.setLocalPath(localMedia.getPath());
                        media.setLocalCompressPath(localMedia.getCompressPath());
                        media.setWidth(localMedia.getWidth());
                        media.setHeight(localMedia.getHeight());
                        media.setSize(localMedia.getSize());
                        media.setMediaType(0);
                        imagesMediaList.add(media);
                    }
                    AssistanceMediaModel imagesAddMedia = new AssistanceMediaModel();
                    imagesMediaList.add(imagesAddMedia);
                    imagesMediaGridAdapter.setNewData(imagesMediaList);
                }
                break;
            }
        }
    }

    /**
     * Goes through the confirmation instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        showDialogIsExitPage();
    }

    /**
     * Only the positive button finishes the screen, and it sets no result; the negative button
     * just closes the dialog.
     */
    private void showDialogIsExitPage() {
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

    /**
     * Releases the three data sources after the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        assistanceDataSource.destroy();
        assistanceCategoryDataSource.destroy();
        mediaDataSource.destroy();
    }
}
