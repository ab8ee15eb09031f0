/*
 * Shows the detail screen of one assistance record, whose id comes from the "assistanceId" intent
 * extra. onCreate reads the extras, initViews builds the adapters and click listeners, and
 * initData creates the data sources and two view models, subscribes to their LiveData and starts
 * the first load through getAssistanceDetail. Each load fetches the detail and, separately, the
 * latest records and dynamics. In edit mode the secret section is shown at once and a menu opens
 * the edit, delete and management screens. Other logged-in viewers see the secret section only
 * when their own application has status 1. Results from child screens either reload the data,
 * close the screen or change the apply button.
 */
package com.galbevex.android.main.discover.assistance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.ybq.android.spinkit.SpinKitView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.common.view.CustomMenuPopupWindow;
import com.galbevex.android.common.view.pictureselector.MyGlideEngine;
import com.galbevex.android.main.chat.activity.IMUserInfoActivity;
import com.galbevex.android.main.common.activity.LoginActivity;
import com.galbevex.android.main.discover.assistance.adapter.AssistanceCustomDetailAdapter;
import com.galbevex.android.main.discover.assistance.adapter.AssistanceDetailImagesListMediaGridAdapter;
import com.galbevex.android.main.discover.assistance.adapter.AssistanceFixedRecordAdapter;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceApplyDataSource;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceDataSource;
import com.galbevex.android.main.discover.assistance.model.AssistanceApplyDetailModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceCustomModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceDetailModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceMediaModel;
import com.galbevex.android.main.other.map.activity.MapActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssistanceDetailActivity extends BaseActivity {

    @BindView(R.id.imageView_detail_avatar)
    ImageView imageViewAvatar;
    @BindView(R.id.textView_detail_name_value)
    TextView textViewName;
    @BindView(R.id.textView_detail_birth_time_value)
    TextView textViewBirthTime;
    @BindView(R.id.textView_detail_gender_value)
    TextView textViewGender;
    @BindView(R.id.textView_detail_category_value)
    TextView textViewCategory;
    @BindView(R.id.textView_detail_region_value)
    TextView textViewRegion;

    @BindView(R.id.constraintLayout_detail_record)
    ConstraintLayout constraintLayoutRecord;
    @BindView(R.id.recyclerView_detail_record)
    RecyclerView recyclerViewRecord;

    @BindView(R.id.constraintLayout_detail_active)
    ConstraintLayout constraintLayoutActive;
    @BindView(R.id.recyclerView_detail_active)
    RecyclerView recyclerViewActive;

    @BindView(R.id.constraintLayout_detail_images)
    ConstraintLayout constraintLayoutImagesMedia;
    @BindView(R.id.recyclerView_detail_images)
    RecyclerView recyclerViewImagesMedia;
    @BindView(R.id.recyclerView_detail_custom)
    RecyclerView recyclerViewCustom;
    @BindView(R.id.recyclerView_detail_custom_secret)
    RecyclerView recyclerViewCustomSecret;
    @BindView(R.id.textView_detail_header_secret)
    TextView textViewHeaderSecret;
    @BindView(R.id.constraintLayout_detail_id_card_no)
    ConstraintLayout constraintLayoutIdCardNo;
    @BindView(R.id.textView_detail_id_card_no_value)
    TextView textViewIdCardNo;
    @BindView(R.id.constraintLayout_detail_home_address)
    ConstraintLayout constraintLayoutHomeAddress;
    @BindView(R.id.textView_detail_home_address_value)
    TextView textViewHomeAddress;

    @BindView(R.id.constraintLayout_content)
    ConstraintLayout constraintLayoutContent;
    @BindView(R.id.spinKitView_loading)
    SpinKitView spinKitViewLoading;
    @BindView(R.id.button_empty)
    ImageButton buttonEmpty;

    @BindView(R.id.button_detail_apply_secret)
    Button buttonApplySecret;
    @BindView(R.id.button_detail_chat)
    Button buttonChat;

    @BindView(R.id.button_nav_share)
    ImageButton buttonNavShare;

    /**
     * Read once from the intent. When true, the apply and chat buttons are hidden, the menu button
     * is shown, secret data is revealed without an application, and the flag is passed on to the
     * record and dynamics screens.
     */
    private boolean isEdit;

    /**
     * Falls back to 0L when the extra is missing. It is sent to every data-source call and child
     * screen, often as a String built by appending it to "".
     */
    private Long assistanceId;

    /**
     * Shared by the edit, associating-user, add-record, add-dynamic and list screens. Any of them
     * returning RESULT_OK with "isRefresh" reloads this screen, and with "isDeleted" closes it.
     */
    private final int REQUEST_CODE_EDIT = 20;

    private AssistanceDataSource assistanceDataSource;
    private AssistanceApplyDataSource assistanceApplyDataSource;

    /**
     * Null until the first successful detail fetch, and replaced on each later one. The share,
     * avatar and chat handlers return early while it is null.
     */
    private AssistanceDetailModel assistanceDetailModel;
    /**
     * Set only when the personal apply lookup returns a model with a non-null id. It is serialized
     * to JSON by GsonUtil and handed to the apply screen.
     */
    private AssistanceApplyDetailModel assistanceApplyDetailModel;

    private AssistanceRecordsViewModel recordsViewModel;
    private DynamicsViewModel dynamicsViewModel;

    /**
     * Cache of LocalMedia built from the image cover URLs on the first image tap.
     * getAssistanceDetail resets it to null so the next tap rebuilds it from the fresh model.
     */
    List<LocalMedia> imagesLocalMediaList;

    /**
     * Holds the custom entries whose isSecret is 0. customSecretList holds those with 1. Both are
     * rebuilt on every detail fetch.
     */
    List<AssistanceCustomModel> customList;
    List<AssistanceCustomModel> customSecretList;

    private AssistanceDetailImagesListMediaGridAdapter imagesMediaGridAdapter;
    private AssistanceCustomDetailAdapter customAdapter;
    private AssistanceCustomDetailAdapter customSecretAdapter;

    /**
     * Result code for the apply screen; only its "isSubmitApply" extra is read back.
     */
    private final int REQUEST_CODE_APPLY = 21;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the status bar to the screen background colour before any view setup.
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this,R.color.colorBackground));
        setDarkStatusIcon(true);

        Intent intent = getIntent();
        // Extras must be read before initViews and initData, because both branch on isEdit and
        // every request uses assistanceId.
        assistanceId = intent.getLongExtra("assistanceId", 0L);
        isEdit = intent.getBooleanExtra("isEdit", false);
        // initViews must run first. The observers and getAssistanceDetail started in initData
        // write into customAdapter, customSecretAdapter and imagesMediaGridAdapter, which are
        // created there.
        initViews();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled child screen leaves this one unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT:
                    boolean isRefresh = data.getBooleanExtra("isRefresh", false);
                    boolean isDeleted = data.getBooleanExtra("isDeleted", false);
                    // Deletion is checked before refresh, so a deleted record is never fetched
                    // again; the early return also skips the break.
                    if (isDeleted) {
                        finish();
                        return;
                    }
                    if (isRefresh) {
                        // Shows the spinner and hides the content while reloading. The success
                        // callback in getAssistanceDetail reverses both.
                        spinKitViewLoading.setVisibility(View.VISIBLE);
                        constraintLayoutContent.setVisibility(View.GONE);
                        getAssistanceDetail();
                    }
                    break;
                case REQUEST_CODE_APPLY:
                    boolean isSubmitApply = data.getBooleanExtra("isSubmitApply", false);
                    // Sets the button locally to the same label and disabled state that status 3
                    // gets in getApplySecretDetail4Personal, without asking the server again.
                    if (isSubmitApply) {
                        buttonApplySecret.setText("申请审核中");
                        buttonApplySecret.setEnabled(false);
                    }
                    break;
            }
        }
    }

    private void initViews() {
        // Edit mode swaps the viewer actions (apply and chat) for the menu button that
        // onButtonNavShareClick opens.
        if (isEdit) {
            buttonApplySecret.setVisibility(View.GONE);
            buttonChat.setVisibility(View.GONE);
            buttonNavShare.setVisibility(View.VISIBLE);
        }

        // 详情图片
        imagesMediaGridAdapter = new AssistanceDetailImagesListMediaGridAdapter(R.layout.item_media, null);
        // Shows the detail images in four columns. The adapter starts empty and receives data only
        // in refreshSecretUI.
        recyclerViewImagesMedia.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewImagesMedia.setAdapter(imagesMediaGridAdapter);
        recyclerViewImagesMedia.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Builds the preview list lazily from the same image list that refreshSecretUI
                // gives the adapter, so the tapped position matches the same index in both lists.
                if (imagesLocalMediaList == null) {
                    imagesLocalMediaList = new ArrayList<>();
                    for (AssistanceMediaModel m : assistanceDetailModel.getImagesMediaList()) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(m.getCoverUrl());
                        imagesLocalMediaList.add(localMedia);
                    }
                }
                // Opens PictureSelector's full-screen preview, starting at the tapped image and
                // able to swipe through all the others.
                PictureSelector.create(AssistanceDetailActivity.this).openGallery(PictureMimeType.ofAll())
                        .loadImageEngine(MyGlideEngine.createGlideEngine())
                        .openExternalPreview(position, imagesLocalMediaList);
            }
        });

        //	私密、保密信息
        customAdapter = new AssistanceCustomDetailAdapter(R.layout.item_discover_assistance_detail_custom, null);
        recyclerViewCustom.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewCustom.setAdapter(customAdapter);
        customSecretAdapter = new AssistanceCustomDetailAdapter(R.layout.item_discover_assistance_detail_custom, null);
        recyclerViewCustomSecret.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewCustomSecret.setAdapter(customSecretAdapter);

        // A tap on any thumbnail ignores its position and opens the full records list, just as
        // tapping the section container does.
        recyclerViewRecord.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                onActiveRecords();
            }
        });
        recyclerViewActive.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                onActiveDynamics();
            }
        });
    }

    private void initData() {
        assistanceDataSource = new AssistanceDataSource(this);
        assistanceApplyDataSource = new AssistanceApplyDataSource(this);

        // ViewModelProvider(this) scopes both view models to this activity. Both receive the same
        // AssistanceDataSource before any request is made.
        recordsViewModel = new ViewModelProvider(this).get(AssistanceRecordsViewModel.class);
        dynamicsViewModel = new ViewModelProvider(this).get(DynamicsViewModel.class);
        recordsViewModel.setDataSource(assistanceDataSource);
        dynamicsViewModel.setDataSource(assistanceDataSource);
        // Each non-empty emission shows the section and installs a new horizontal layout manager
        // and a new adapter. A null or empty list hides the section, calling setVisibility only if
        // it is not already GONE.
        recordsViewModel.getRecordsData().observe(this, models -> {
            if (models != null && !models.isEmpty()) {
                constraintLayoutRecord.setVisibility(View.VISIBLE);
                recyclerViewRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                recyclerViewRecord.setAdapter(new AssistanceFixedRecordAdapter(R.layout.item_fixed_img, models));
            } else {
                if (constraintLayoutRecord.getVisibility() != View.GONE) {
                    constraintLayoutRecord.setVisibility(View.GONE);
                }
            }
        });
        // Same pattern as the records observer, applied to the dynamics section.
        dynamicsViewModel.getRecordsData().observe(this, models -> {
            if (models != null && !models.isEmpty()) {
                constraintLayoutActive.setVisibility(View.VISIBLE);
                recyclerViewActive.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                recyclerViewActive.setAdapter(new AssistanceFixedRecordAdapter(R.layout.item_fixed_img, models));
            } else {
                if (constraintLayoutActive.getVisibility() != View.GONE) {
                    constraintLayoutActive.setVisibility(View.GONE);
                }
            }
        });
        // Handles the reply to the show/hide toggle set from the menu. Code 200 refetches the
        // detail so that isHide, and with it the menu's first label, is updated; any other code
        // shows the server message, and null is ignored.
        dynamicsViewModel.getVisibleState().observe(this, baseResponseBody -> {
            if (baseResponseBody != null) {
                if (baseResponseBody.getCode() == 200) {
                    getAssistanceDetail();
                } else {
                    showCustomMessage(R.mipmap.toast_operation_fail, baseResponseBody.getMessage());
                }
            }
        });

        // First load. It runs after the observers are attached, so the records and dynamics it
        // requests are delivered to them.
        getAssistanceDetail();
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    @OnClick(R.id.button_nav_share)
    protected void onButtonNavShareClick(View view) {
        // Only edit mode opens a menu. Otherwise the button just shows a message.
        if (isEdit) {
            // The menu's first item depends on isHide, so nothing opens until a detail has loaded.
            if (assistanceDetailModel == null) {
                return;
            }
            // Copies the array into an ArrayList because the list from Arrays.asList has a fixed
            // size and add(0, …) would throw.
            List<String> list = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.assistance_menu_list)));
            // Prepends the toggle. A hidden record gets the show_personal label, a visible one
            // gets hide_personal. The handlers below match these same strings.
            list.add(0, getString(assistanceDetailModel.isHide() ? R.string.show_personal : R.string.hide_personal));
            CustomMenuPopupWindow popupWindow = new CustomMenuPopupWindow(this, list);
            popupWindow.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View v, int position) {
                    popupWindow.dismiss();
                    // Items are told apart by comparing each view's tag with the resource strings,
                    // so the popup's tags must equal those strings exactly.
                    if (v.getTag().equals(getResources().getString(R.string.assistance_menu_edit))) {
                        Intent intent = new Intent(AssistanceDetailActivity.this, AssistanceEditActivity.class);
                        intent.putExtra("assistanceId", assistanceId);
                        startActivityForResult(intent, REQUEST_CODE_EDIT);
                    } else if (v.getTag().equals(getResources().getString(R.string.assistance_menu_associating_user))) {
                        Intent intent = new Intent(AssistanceDetailActivity.this, AssistanceAssociatingUserActivity.class);
                        intent.putExtra("assistanceId", assistanceId);
                        intent.putExtra("assistanceRealname", assistanceDetailModel.getRealname());
                        // Uses REQUEST_CODE_EDIT so that an "isRefresh" result from this screen
                        // reloads the detail.
                        startActivityForResult(intent, REQUEST_CODE_EDIT);
                    } else if (v.getTag().equals(getResources().getString(R.string.assistance_menu_manager_apply))) {
                        Intent intent = new Intent(AssistanceDetailActivity.this, AssistanceApplyListManagementActivity.class);
                        intent.putExtra("assistanceId", assistanceId);
                        // Started without a result code, so returning from the apply-management or
                        // change-management screens triggers no reload.
                        startActivity(intent);
                    } else if (v.getTag().equals(getResources().getString(R.string.assistance_menu_change_management))) {
                        Intent intent = new Intent(AssistanceDetailActivity.this, AssistanceChangeManagementActivity.class);
                        intent.putExtra("assistanceId", assistanceId);
                        startActivity(intent);
                    } else if (v.getTag().equals(getResources().getString(R.string.assistance_menu_delete))) {
                        CustomConfirmDialog dialog = new CustomConfirmDialog(AssistanceDetailActivity.this);
                        dialog
                                .setImageResId(R.mipmap.dialog_warning)
                                .setMessage("是否确定删除当前帮扶对象")
                                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        // The dialog is closed before the request. On failure the
                                        // screen stays open and shows the message; on success it
                                        // shows a toast and finishes.
                                        dialog.dismiss();
                                        assistanceDataSource.logicalDelete(assistanceId, new DataCallback() {
                                            @Override
                                            public void onSuccess(Object model) {
                                                showCustomMessage(R.mipmap.toast_operation_success, "删除成功");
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
                                })
                                .show();
                    } else if (getResources().getString(R.string.assistance_menu_addRecord).equals(v.getTag())) {
                        // Add record and add dynamic share one launcher and differ only in the
                        // target class; both report back through REQUEST_CODE_EDIT.
                        AssistanceAddRecordActivity.doRecord(mActivity, assistanceId + "", AssistanceAddRecordActivity.class, isEdit, REQUEST_CODE_EDIT);
                    } else if (getResources().getString(R.string.assistance_menu_addActive).equals(v.getTag())) {
                        AssistanceAddRecordActivity.doRecord(mActivity, assistanceId + "", DynamicAddActivity.class, isEdit, REQUEST_CODE_EDIT);
                    } else if (getString(R.string.show_personal).equals(v.getTag())) {
                        // Writes the requested state into the view model's state LiveData. The
                        // getVisibleState observer in initData reloads the detail when the reply's
                        // code is 200.
                        dynamicsViewModel.getStateData().setValue("open");
                    } else if (getString(R.string.hide_personal).equals(v.getTag())) {
                        dynamicsViewModel.getStateData().setValue("close");
                    }
                }
            });
            // Shows the menu at the bottom of the window, anchored to the tapped view's window.
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            showMessage("分享");
        }
    }

    @OnClick(R.id.button_empty)
    protected void onButtonEmptyClick() {
        // Retry after a failed load: the error button is hidden and the spinner shown. onFail
        // shows the button again if the load fails once more.
        buttonEmpty.setVisibility(View.INVISIBLE);
        spinKitViewLoading.setVisibility(View.VISIBLE);
        getAssistanceDetail();
    }

    @OnClick(R.id.imageView_detail_avatar)
    protected void onImageViewAvatarClick() {
        // Only the first avatar is previewed. Nothing happens before a detail loads or when the
        // avatar list is empty.
        if (assistanceDetailModel == null || assistanceDetailModel.getAvatarMediaList().isEmpty()) {
            return;
        }
        List<LocalMedia> list = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(assistanceDetailModel.getAvatarMediaList().get(0).getCoverUrl());
        list.add(localMedia);
        PictureSelector.create(this).openGallery(PictureMimeType.ofAll())
                .loadImageEngine(MyGlideEngine.createGlideEngine())
                .openExternalPreview(0, list);
    }

    @OnClick(R.id.button_detail_map)
    protected void onButtonMapClick() {
        Intent intent = new Intent(this, MapActivity.class);
        // Sends the record's coordinates and a fixed title to MapActivity.
        intent.putExtra("latitude", assistanceDetailModel.getLatitude());
        intent.putExtra("longitude", assistanceDetailModel.getLongitude());
        intent.putExtra("title", "帮扶对象位置");
        startActivity(intent);
    }

    @OnClick(R.id.button_detail_apply_secret)
    protected void onButtonApplySecretClick() {
        // Applying requires a login. Otherwise LoginActivity opens with a prompt in
        // "requestMessage", and no result comes back here.
        if (checkLoginStatus()) {
            Intent intent = new Intent(this, AssistanceApplyActivity.class);
            if (assistanceApplyDetailModel != null) {
                intent.putExtra("assistanceApplyDetailModel", GsonUtil.gson().toJson(assistanceApplyDetailModel));
            }
            // Sends the id from the loaded model rather than the assistanceId field. The result is
            // handled under REQUEST_CODE_APPLY in onActivityResult.
            intent.putExtra("assistanceId", assistanceDetailModel.getId());
            startActivityForResult(intent, REQUEST_CODE_APPLY);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("requestMessage", "请先登录");
            startActivity(intent);
        }
    }

    @OnClick(R.id.button_detail_chat)
    protected void onButtonChatClick() {
        if (checkLoginStatus()) {
            // Chat needs the record owner's user id. Without it an error message is shown and
            // nothing opens.
            if (assistanceDetailModel == null || assistanceDetailModel.getUserId() == null) {
                showErrorMessage("user id is null!");
                return;
            }
            IMUserInfoActivity.startActivityForResult(mActivity, assistanceDetailModel.getUserId() + "");
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("requestMessage", "请先登录");
            startActivity(intent);
        }
    }

    @OnClick(R.id.constraintLayout_detail_record)
    protected void onActiveRecords() {
        // Both list screens are started with REQUEST_CODE_EDIT, so an "isRefresh" result reloads
        // this screen.
        AssistanceRecordsActivity.startRecords(this, assistanceId + "", isEdit, REQUEST_CODE_EDIT);
    }

    @OnClick(R.id.constraintLayout_detail_active)
    protected void onActiveDynamics() {
        DynamicsActivity.startRecords(this, assistanceId + "", isEdit, REQUEST_CODE_EDIT);
    }

    private void getAssistanceDetail() {
        // Fetches the detail asynchronously. The records and dynamics requests at the end of this
        // method are sent at once and do not wait for this result.
        assistanceDataSource.detail(assistanceId, new DataCallback<AssistanceDetailModel>() {
            @Override
            public void onSuccess(AssistanceDetailModel model) {
                assistanceDetailModel = model;
                // Clears the preview cache so the next image tap rebuilds it from the new model.
                imagesLocalMediaList = null;
                // 头像
                List<AssistanceMediaModel> avatarList = assistanceDetailModel.getAvatarMediaList();
                // With an empty avatar list Glide gets null, so the placeholder avatar is shown.
                Glide.with(AssistanceDetailActivity.this)
                        .load(avatarList.isEmpty() ? null : avatarList.get(0).getCoverUrl())
                        .placeholder(R.mipmap.me_avatar)
                        .into(imageViewAvatar);
                // 姓名
                textViewName.setText(model.getRealname());
                // 出生日期
                if (model.getBirthTime() != null)
                    textViewBirthTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(model.getBirthTime()));

                // 性别
                if (model.getGender() != null)
                    textViewGender.setText(model.getGender() == 0 ? "男" : "女");

                // 标签
                textViewCategory.setText(model.getCategoryName());
                // 区域
                if (!TextUtils.isEmpty(model.getRegionNames()))
                    textViewRegion.setText(model.getRegionNames().replace("中国,", ""));
                // 自定义信息按是否保密分组
                customList = new ArrayList<>();
                customSecretList = new ArrayList<>();
                // Splits entries by isSecret. For example, flags 0, 1, 0 give two public entries
                // and one secret one; any value other than 0 or 1 drops the entry from both lists.
                for (AssistanceCustomModel custom : model.getCustomList()) {
                    switch (custom.getIsSecret().intValue()) {
                        case 1:
                            customSecretList.add(custom);
                            break;
                        case 0:
                            customList.add(custom);
                            break;
                    }
                }
                customAdapter.setNewData(customList);
                // Edit mode reveals secrets directly. A logged-in viewer's access depends on the
                // apply lookup. A logged-out viewer keeps the secret section hidden, and the apply
                // button is made visible only by that lookup's success callback.
                if (isEdit) {
                    refreshSecretUI();
                } else if (checkLoginStatus()) {
                    //查看私密信息申请记录
                    getApplySecretDetail4Personal();
                }
                // The content is shown only after every view above has been filled.
                spinKitViewLoading.setVisibility(View.GONE);
                constraintLayoutContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String message) {
                // On failure the spinner is swapped for the retry button, and the content keeps
                // its current visibility.
                spinKitViewLoading.setVisibility(View.GONE);
                buttonEmpty.setVisibility(View.VISIBLE);
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        });

        // Records and dynamics are fetched with the fixed arguments 1, 3 and false on every load,
        // and their results go to the observers in initData.
        recordsViewModel.setAssistanceId(assistanceId + "");
        recordsViewModel.getRecords(1, 3, false);
        dynamicsViewModel.setAssistanceId(assistanceId + "");
        dynamicsViewModel.getRecords(1, 3, false);
    }

    private void getApplySecretDetail4Personal() {
        assistanceApplyDataSource.applyDetail4Personal(assistanceId, new DataCallback<AssistanceApplyDetailModel>() {
            @Override
            public void onSuccess(AssistanceApplyDetailModel model) {
                // The button is shown on any success, including when no application exists yet.
                buttonApplySecret.setVisibility(View.VISIBLE);
                // A null model or a null id means this user has not applied, so the button keeps
                // its layout text.
                if (model != null && model.getId() != null) {
                    assistanceApplyDetailModel = model;
                    // Status 1 alone reveals the secret section.
                    if (assistanceApplyDetailModel.getStatus().intValue() == 1) {
                        refreshSecretUI();
                    }
                    // Statuses 1 and 3 disable the button. Statuses 0, 2 and 4 leave it enabled
                    // with a label for applying again, and any other value leaves the text
                    // unchanged.
                    switch (model.getStatus().intValue()) {
                        case 0:
                            buttonApplySecret.setText("申请被删除，重新申请");
                            break;
                        case 1:
                            buttonApplySecret.setText("已申请保密信息");
                            buttonApplySecret.setEnabled(false);
                            break;
                        case 2:
                            buttonApplySecret.setText("申请被撤回，重新申请");
                            break;
                        case 3:
                            buttonApplySecret.setText("申请审核中");
                            buttonApplySecret.setEnabled(false);
                            break;
                        case 4:
                            buttonApplySecret.setText("申请被驳回，重新申请");
                            break;
                    }

                }
            }

            @Override
            public void onFail(String message) {
                // On failure the button keeps its current state and only the server message is
                // shown.
                showCustomMessage(R.mipmap.toast_operation_fail, message);

            }
        });
    }

    /**
     * Needs assistanceDetailModel and customSecretList from a successful detail fetch, which is
     * where all calls to this method happen. Empty ID-card or address values leave the previous
     * text in place.
     */
    private void refreshSecretUI() {
        if (!TextUtils.isEmpty(assistanceDetailModel.getIdCardNo())) {
            textViewIdCardNo.setText(assistanceDetailModel.getIdCardNo());
        }
        if (!TextUtils.isEmpty(assistanceDetailModel.getLocationDesc())) {
            textViewHomeAddress.setText(assistanceDetailModel.getLocationDesc());
        }
        customSecretAdapter.setNewData(customSecretList);

        // This is the only place the image grid gets data, so images appear only in edit mode or
        // after an approved application; an empty list hides the section.
        if (!assistanceDetailModel.getImagesMediaList().isEmpty()) {
            constraintLayoutImagesMedia.setVisibility(View.VISIBLE);
            imagesMediaGridAdapter.setNewData(assistanceDetailModel.getImagesMediaList());
        } else {
            constraintLayoutImagesMedia.setVisibility(View.GONE);
        }
        // The secret header, ID card, address and secret custom rows are made visible together,
        // and no code on this screen hides them again.
        textViewHeaderSecret.setVisibility(View.VISIBLE);
        constraintLayoutIdCardNo.setVisibility(View.VISIBLE);
        constraintLayoutHomeAddress.setVisibility(View.VISIBLE);
        recyclerViewCustomSecret.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_discover_assistance_detail;
    }
}
