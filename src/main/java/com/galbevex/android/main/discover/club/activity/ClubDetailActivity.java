/*
 * Shows one club's detail screen: it loads the club by the "clubId" extra, fills the header,
 * contact fields and member grid, and then switches on the "isEdit" extra. In edit mode the
 * top-right button opens a management menu (edit, manage members, delete, and create a chat group
 * when possible). In view mode, a signed-in user's own membership is fetched and drives the
 * join/quit button. The fields clubDetailModel and clubMemberDetailModel hold the last server
 * results, so click handlers that read them expect getClubDetail to have succeeded first. Results
 * from the edit and join screens come back through onActivityResult and may reload or close the
 * screen.
 */
package com.galbevex.android.main.discover.club.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.ybq.android.spinkit.SpinKitView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.util.DisplayUtil;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.common.view.CustomMenuPopupWindow;
import com.galbevex.android.common.view.decoration.SpacesItemDecoration;
import com.galbevex.android.common.view.pictureselector.MyGlideEngine;
import com.galbevex.android.main.common.activity.LoginActivity;
import com.galbevex.android.main.common.datasource.CacheDataSource;
import com.galbevex.android.main.discover.club.adapter.ClubMemberGridAdapter;
import com.galbevex.android.main.discover.club.datasource.ClubDataSource;
import com.galbevex.android.main.discover.club.datasource.ClubMemberDataSource;
import com.galbevex.android.main.discover.club.model.ClubDetailModel;
import com.galbevex.android.main.discover.club.model.ClubMemberDetailModel;
import com.galbevex.android.main.discover.club.model.ClubMemberListModel;
import com.galbevex.android.main.other.map.activity.MapActivity;
import com.galbevex.android.main.other.web.activity.WebActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each click handler and data callback shares the bound views and the two cached models, and
 * getClubDetail is the single entry point that refreshes them.
 */
public class ClubDetailActivity extends BaseActivity {

    @BindView(R.id.button_empty)
    ImageButton buttonEmpty;
    @BindView(R.id.spinKitView_loading)
    SpinKitView spinKitViewLoading;
    @BindView(R.id.button_nav_share)
    ImageButton buttonNavShare;
    @BindView(R.id.textView_detail_name)
    TextView textViewName;
    @BindView(R.id.button_detail_join)
    Button buttonJoin;
    @BindView(R.id.textView_detail_region)
    TextView textViewRegion;
    @BindView(R.id.imageView_detail_club_logo)
    ImageView imageViewClubLogo;
    @BindView(R.id.textView_detail_content_value)
    TextView textViewContent;
    @BindView(R.id.textView_detail_location_value)
    TextView textViewLocation;
    @BindView(R.id.textView_detail_website_value)
    TextView textViewWebsite;
    @BindView(R.id.textView_detail_link_man_value)
    TextView textViewLinkMan;
    @BindView(R.id.textView_detail_link_phone_value)
    TextView textViewLinkPhone;
    @BindView(R.id.textView_detail_link_email_value)
    TextView textViewLinkEmail;
    @BindView(R.id.constraintLayout_detail_member)
    ConstraintLayout constraintLayoutMember;
    @BindView(R.id.textView_detail_member_number)
    TextView textViewMemberNumber;
    @BindView(R.id.textView_detail_member_title)
    TextView textViewMemberTitle;
    @BindView(R.id.recyclerView_detail_member_content)
    RecyclerView recyclerViewMember;
    @BindView(R.id.constraintLayout_content)
    ConstraintLayout constraintLayoutContent;

    /**
     * Both data sources are created in initData and released in onDestroy.
     */
    private ClubDataSource clubDataSource;
    private ClubMemberDataSource clubMemberDataSource;
    /**
     * Stays null until the first successful detail load. Handlers such as the map, website, phone
     * and join clicks dereference it without a null check.
     */
    private ClubDetailModel clubDetailModel;
    /**
     * Null when the user is not signed in, when the membership lookup fails, or when it returns no
     * id. A null value makes the join button start a new application instead of offering to quit.
     */
    private ClubMemberDetailModel clubMemberDetailModel;
    private ClubMemberGridAdapter clubMemberGridAdapter;

    /**
     * Falls back to 0 when the launching intent carries no "clubId" extra.
     */
    private Long clubId;
    private boolean isEdit;
    /**
     * Shared by the edit screen and the member management screen, so both return through the same
     * refresh-or-close branch in onActivityResult.
     */
    private final int REQUEST_CODE_EDIT = 20;
    private final int REQUEST_CODE_JOIN = 21;

    /**
     * Progress dialog for chat group creation, built lazily once and reused. The confirm dialogs
     * below use local variables with the same name, which hide this field inside their blocks.
     */
    private MaterialDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.layout_discover_club_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_title_bar));
        Intent intent = getIntent();
        clubId = intent.getLongExtra("clubId", 0);
        isEdit = intent.getBooleanExtra("isEdit", false);
        initViews();
        initData();
    }

    private void initViews() {
        // Edit mode hides the join button and reuses the share button as a menu button with a
        // different icon.
        if (isEdit) {
            buttonJoin.setVisibility(View.GONE);
            buttonNavShare.setImageResource(R.mipmap.button_nav_menu_black);
            buttonNavShare.setVisibility(View.VISIBLE);
        }
        // The adapter starts with no data and is filled only once the member list is known.
        clubMemberGridAdapter = new ClubMemberGridAdapter(R.layout.item_home_detail_grid, null);
        // Six columns, while at most five members are ever set, so the grid fits on one row.
        recyclerViewMember.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerViewMember.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dp2px(this, 10)));
        recyclerViewMember.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the grid's last cell, the "more" cell, opens the member list.
                if (position + 1 == adapter.getData().size()) {
                    Intent intent = new Intent(ClubDetailActivity.this, ClubMemberListActivity.class);
                    // Reads the id from the loaded model rather than the field clubId. The grid
                    // only has data after a successful load, so the model is set by then.
                    intent.putExtra("clubId", clubDetailModel.getId());
                    startActivity(intent);
                }
            }
        });
        recyclerViewMember.setAdapter(clubMemberGridAdapter);
    }

    private void initData() {
        clubDataSource = new ClubDataSource(this);
        clubMemberDataSource = new ClubMemberDataSource(this);
        getClubDetail();
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    @OnClick(R.id.button_nav_share)
    protected void onButtonNavShareClick(View view) {
        // In view mode this button only shows a placeholder message; the menu exists only in edit
        // mode.
        if (isEdit) {
            List<String> dataList = Arrays.asList(getResources().getStringArray(R.array.club_menu_list));
            // The chat group entry is offered only when the club has no group id yet and has at
            // least one member. Arrays.asList returns a fixed-size list, so it is copied into an
            // ArrayList before adding.
            if (clubDetailModel != null && TextUtils.isEmpty(clubDetailModel.getGroupId()) && clubDetailModel.getMemberList() != null && clubDetailModel.getMemberList().getTotal() > 0) {
                dataList = new ArrayList<>(dataList);
                dataList.add(getString(R.string.createChatGroup));
            }
            CustomMenuPopupWindow popupWindow = new CustomMenuPopupWindow(this, dataList);
            popupWindow.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    popupWindow.dismiss();
                    // Menu rows are told apart by their view tag, compared with the same string
                    // resources that built the list.
                    if (view.getTag().equals(getResources().getString(R.string.club_menu_edit))) {
                        Intent intent = new Intent(ClubDetailActivity.this, ClubEditActivity.class);
                        intent.putExtra("clubId", clubId);
                        startActivityForResult(intent, REQUEST_CODE_EDIT);
                    } else if (view.getTag().equals(getResources().getString(R.string.club_menu_manager_member))) {
                        Intent intent = new Intent(ClubDetailActivity.this, ClubMemberListManagementActivity.class);
                        intent.putExtra("clubId", clubId);
                        startActivityForResult(intent, REQUEST_CODE_EDIT);
                    } else if (view.getTag().equals(getResources().getString(R.string.club_menu_delete))) {
                        CustomConfirmDialog dialog = new CustomConfirmDialog(ClubDetailActivity.this);
                        dialog.setImageResId(R.mipmap.dialog_warning).setMessage("是否确定删除当前社团组织")
                                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        dialog.dismiss();
                                        // The club is removed on the server through logicalDelete.
                                        // On success the screen closes, because there is nothing
                                        // left to show.
                                        clubDataSource.logicalDelete(clubId, new DataCallback() {
                                            @Override
                                            public void onSuccess(Object result) {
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
                                }).show();
                    } else if (getString(R.string.createChatGroup).equals(view.getTag())) {
                        createGroup();
                    }
                }
            });
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            showMessage("分享");
        }
    }

    @OnClick(R.id.button_empty)
    protected void onButtonEmptyClick() {
        // Retry after a failed load: hides the empty-state button, shows the spinner and repeats
        // the request.
        buttonEmpty.setVisibility(View.INVISIBLE);
        spinKitViewLoading.setVisibility(View.VISIBLE);
        getClubDetail();
    }

    @OnClick(R.id.imageView_detail_club_logo)
    protected void onImageViewClubLogoClick() {
        List<LocalMedia> selectList = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        // Previews only the first logo entry's cover URL, as a one-item list opened at index 0.
        localMedia.setPath(clubDetailModel.getLogoMediaList().get(0).getCoverUrl());
        selectList.add(localMedia);
        PictureSelector.create(this).openGallery(PictureMimeType.ofAll()).loadImageEngine(MyGlideEngine.createGlideEngine()).openExternalPreview(0, selectList);
    }

    @OnClick(R.id.imageView_detail_map)
    protected void onButtonMapClick() {
        Intent intent = new Intent(this, MapActivity.class);
        // Coordinates come straight from the loaded model. The map screen gets them as extras
        // together with a fixed title.
        intent.putExtra("latitude", clubDetailModel.getLatitude());
        intent.putExtra("longitude", clubDetailModel.getLongitude());
        intent.putExtra("title", "社团组织位置");
        startActivity(intent);
    }

    @OnClick(R.id.constraintLayout_detail_website)
    protected void onConstraintLayoutWebsiteClick() {
        // Empty or missing website values do nothing, so the row is inert when no site is set.
        if (!TextUtils.isEmpty(clubDetailModel.getOfficialWebsite())) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("title", "社团网站");
            intent.putExtra("url", clubDetailModel.getOfficialWebsite());
            this.startActivity(intent);
        }
    }

    @OnClick(R.id.constraintLayout_detail_phone)
    protected void onConstraintLayoutLinkPhoneClick() {
        if (!TextUtils.isEmpty(clubDetailModel.getLinkphone())) {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + clubDetailModel.getLinkphone()));
            startActivity(intent);
        }
    }


    @OnClick(R.id.constraintLayout_detail_activity)
    protected void onConstraintLayoutActivityClick() {
        Intent intent = new Intent(this, ClubActivityListActivity.class);
        intent.putExtra("clubId", clubId);
        startActivity(intent);
    }

    @OnClick(R.id.button_detail_join)
    protected void onButtonJoinClick() {
        // Signed-out users are sent to the login screen with a prompt message, and nothing is
        // remembered for when they return.
        if (checkLoginStatus()) {
            // Status 1 means an active member in this class (it also labels the button as joined),
            // so the button offers to quit instead of applying.
            if (clubMemberDetailModel != null && clubMemberDetailModel.getStatus() != null && clubMemberDetailModel.getStatus() == 1) {
                CustomConfirmDialog dialog = new CustomConfirmDialog(ClubDetailActivity.this);
                dialog.setImageResId(R.mipmap.dialog_warning).setMessage("是否确认退出社团")
                        .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                // Quitting uses the membership record id, not the club id, and
                                // closes the screen on success.
                                clubMemberDataSource.quit(clubMemberDetailModel.getId(), new DataCallback() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        showCustomMessage(R.mipmap.toast_operation_success, "退出成功");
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
            } else {
                Intent intent = new Intent(this, ClubMemberActivity.class);
                if (clubMemberDetailModel != null) {
                    // An existing membership record (for example a rejected or withdrawn
                    // application) is passed as JSON so the join screen can build on it. A
                    // first-time applicant gets no such extra.
                    intent.putExtra("clubMemberDetailModel", GsonUtil.gson().toJson(clubMemberDetailModel));
                }
                intent.putExtra("clubId", clubDetailModel.getId());
                // Started for a result so onActivityResult can mark the application as pending.
                startActivityForResult(intent, REQUEST_CODE_JOIN);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("requestMessage", "请先登录");
            startActivity(intent);
        }
    }

    private void getClubDetail() {
        // Used for the first load, for retries, after edits return with isRefresh, and after a
        // chat group is linked.
        clubDataSource.detail(clubId, new DataCallback<ClubDetailModel>() {
            @Override
            public void onSuccess(ClubDetailModel model) {
                clubDetailModel = model;
                textViewName.setText(model.getName());
                String str = model.getRegionNames();
                // Keeps only the text after the last comma: "A,B,C" gives "C". Without a comma
                // lastIndexOf returns -1, so the substring starts at 0 and the whole string is
                // kept.
                textViewRegion.setText(str.substring(str.lastIndexOf(",") + 1));
                // Here the logo is loaded only when a logo media entry exists. The logo preview
                // reads the first entry without a size check.
                if (!model.getLogoMediaList().isEmpty()) {
                    Glide.with(ClubDetailActivity.this).load(model.getLogoMediaList().get(0).getCoverUrl()).into(imageViewClubLogo);
                }
                textViewContent.setText(model.getContent());
                textViewLocation.setText(model.getLocationDesc());
                // Optional contact fields are written only when non-empty, so whatever the layout
                // shows by default stays for missing values.
                if (!TextUtils.isEmpty(model.getOfficialWebsite())) {
                    textViewWebsite.setText(model.getOfficialWebsite());
                }
                if (!TextUtils.isEmpty(model.getLinkman())) {
                    textViewLinkMan.setText(model.getLinkman());
                }
                if (!TextUtils.isEmpty(model.getLinkphone())) {
                    textViewLinkPhone.setText(model.getLinkphone());
                }
                if (!TextUtils.isEmpty(model.getLinkemail())) {
                    textViewLinkEmail.setText(model.getLinkemail());
                }
                // The member section depends on the mode. A signed-in viewer needs their
                // membership looked up first, an editor sees the members right away, and a
                // signed-out viewer gets no member section and no membership lookup.
                if (!isEdit && checkLoginStatus()) {
                    getMemberDetail4Personal();
                } else if (isEdit) {
                    PageInfo<ClubMemberListModel> pageInfo = model.getMemberList();
                    if (pageInfo != null && !pageInfo.getList().isEmpty()) {
                        constraintLayoutMember.setVisibility(View.VISIBLE);
                        textViewMemberNumber.setText(String.valueOf(pageInfo.getTotal()));
                        // The grid shows at most five members while the title shows the server
                        // total. A page of 8 entries with total 20 shows the first 5 and the title
                        // says 20. Both branches set the same title.
                        if (pageInfo.getList().size() >= 5) {
                            textViewMemberTitle.setText("成员（共" + pageInfo.getTotal() + "人）：");
                            clubMemberGridAdapter.setNewData(pageInfo.getList().subList(0, 5));
                        } else {
                            textViewMemberTitle.setText("成员（共" + pageInfo.getTotal() + "人）：");
                            clubMemberGridAdapter.setNewData(pageInfo.getList());
                        }
                    }
                }
                // Content becomes visible only after all fields are filled, so a partly filled
                // screen is not shown.
                spinKitViewLoading.setVisibility(View.GONE);
                constraintLayoutContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String message) {
                // On failure the content stays hidden and the empty-state button offers a retry.
                spinKitViewLoading.setVisibility(View.GONE);
                buttonEmpty.setVisibility(View.VISIBLE);
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        });
    }

    /**
     * Runs only after getClubDetail has stored clubDetailModel, because the active-member branch
     * reads its member list.
     */
    private void getMemberDetail4Personal() {
        clubMemberDataSource.memberDetail4Personal(clubId, new DataCallback<ClubMemberDetailModel>() {
            @Override
            public void onSuccess(ClubMemberDetailModel model) {
                // This method is the only place in this class that makes the join button visible,
                // so signed-out viewers and failed lookups never get it from here.
                buttonJoin.setVisibility(View.VISIBLE);
                // A record without an id counts as no membership. clubMemberDetailModel then stays
                // as it was, and the button keeps its layout text.
                if (model != null && model.getId() != null) {
                    clubMemberDetailModel = model;
                    // Only active members see the member grid in view mode. The truncation to five
                    // entries is the same as in edit mode.
                    if (model.getStatus() != null && model.getStatus() == 1) {
                        PageInfo<ClubMemberListModel> pageInfo = clubDetailModel.getMemberList();
                        if (pageInfo != null && !pageInfo.getList().isEmpty()) {
                            constraintLayoutMember.setVisibility(View.VISIBLE);
                            textViewMemberNumber.setText(String.valueOf(pageInfo.getTotal()));
                            if (pageInfo.getList().size() >= 5) {
                                textViewMemberTitle.setText("成员（共" + pageInfo.getTotal() + "人）：");
                                clubMemberGridAdapter.setNewData(pageInfo.getList().subList(0, 5));
                            } else {
                                textViewMemberTitle.setText("成员（共" + pageInfo.getTotal() + "人）：");
                                clubMemberGridAdapter.setNewData(pageInfo.getList());
                            }
                        }
                    }
                    // Maps the membership status to the button label. A null status becomes -1,
                    // matches no case and leaves the label unchanged. Only status 3, pending
                    // review, disables the button.
                    switch (model.getStatus() != null ? model.getStatus() : -1) {
                        case 0:
                            buttonJoin.setText("加入申请被删除，重新申请");
                            break;
                        case 1:
                            buttonJoin.setText("已加入，点击退出");
                            break;
                        case 2:
                            buttonJoin.setText("加入申请被撤回，重新申请");
                            break;
                        case 3:
                            buttonJoin.setText("加入申请审核中");
                            buttonJoin.setEnabled(false);
                            break;
                        case 4:
                            buttonJoin.setText("加入申请被驳回，重新申请");
                            break;
                    }
                }
            }

            @Override
            public void onFail(String message) {
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or non-OK results are ignored. The branches below read extras from data
        // without a null check.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT:
                    boolean isRefresh = data.getBooleanExtra("isRefresh", false);
                    boolean isDeleted = data.getBooleanExtra("isDeleted", false);
                    // A deletion reported by the edit screen takes priority over a refresh and
                    // closes this screen.
                    if (isDeleted) {
                        finish();
                    } else if (isRefresh) {
                        // The spinner is shown and the content hidden before reloading, the same
                        // visible state as the first load.
                        spinKitViewLoading.setVisibility(View.VISIBLE);
                        constraintLayoutContent.setVisibility(View.GONE);
                        getClubDetail();
                    }
                    break;
                case REQUEST_CODE_JOIN:
                    // A submitted application is shown as pending locally, without asking the
                    // server again.
                    if (data.getBooleanExtra("isSubmitJoin", false)) {
                        buttonJoin.setText("加入申请审核中");
                        buttonJoin.setEnabled(false);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both data sources are released once the activity is destroyed, after super.onDestroy.
        if (clubDataSource != null) {
            clubDataSource.destroy();
        }
        if (clubMemberDataSource != null) {
            clubMemberDataSource.destroy();
        }
    }

    /**
     * First step of linking a chat group: it creates the group through the chat kit, and on
     * success passes the new group id to createGroup(String), which registers it with the club on
     * the server.
     */
    private void createGroup() {
        // Nothing to name the group after until the detail has loaded.
        if (clubDetailModel == null) {
            return;
        }
        if (dialog == null) {
            dialog = new MaterialDialog.Builder(this)
                    .content("创建中...")
                    .progress(true, 100)
                    .build();
        }
        dialog.show();
        // The view model is scoped to this activity, so repeated calls reuse the same instance.
        GroupViewModel groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        // Creates the group with an empty member list and the club's name. The result arrives as
        // LiveData, observed for this activity's lifecycle.
        groupViewModel.createGroup(this, new ArrayList<>(), clubDetailModel.getName(), null, Arrays.asList(0))
                .observe(this, createGroupResult -> {
                    if (createGroupResult.isSuccess()) {
                        createGroup(createGroupResult.getResult());
                    } else {
                        dialog.dismiss();
                        // On failure the progress dialog is closed here, because the second step
                        // will not run.
                        Toast.makeText(mActivity, mActivity.getString(R.string.create_group_fail), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Second step: sends the club id, as a string, and the new group id to the server so the club
     * record stores the group.
     */
    private void createGroup(String groupId) {
        Map<String, Object> paramMap = new HashMap<>(1);
        paramMap.put("clubId", clubDetailModel.getId() + "");
        paramMap.put("groupId", groupId);
        clubDataSource.createGroup(paramMap, new CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<String>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<String>> call, Response<BaseResponseBody<String>> response) {
                super.onResponse(call, response);
                // The progress dialog from the first step is closed here on every response,
                // whatever the outcome.
                dialog.dismiss();
                // A null body ends the flow with the dialog closed and no message shown.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        Toast.makeText(mActivity, getString(R.string.create_group_success), Toast.LENGTH_SHORT).show();
                        // Reloading the detail brings back the stored group id, so the next menu
                        // no longer offers chat group creation.
                        getClubDetail();
                    } else {
                        // Any code other than 200 shows the server's own message.
                        Toast.makeText(mActivity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponseBody<String>> call, Throwable t) {
                super.onFailure(call, t);
                // Network failures only close the dialog. Any further handling is left to the
                // CacheDataCallback base class.
                dialog.dismiss();
            }
        });
    }

}
