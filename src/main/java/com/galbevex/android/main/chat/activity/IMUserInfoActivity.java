/*
 * Shows a chat member's profile by merging the IM user record with the backend profile and that
 * user's published activities, joined activities and clubs. onCreate reads either a UserInfo
 * parcelable ("userInfo") or a "userId" string, sets up the three lists, then initDatas picks a
 * path. From IM info, it renders IM data, resolves the ospn id to a backend userId, then loads the
 * profile and lists. From a userId alone, it loads the profile and lists first and derives the IM
 * info from the profile's ospnId. setImViewVisible rebuilds the popup menu whose action codes
 * onItemViewOnClick handles, and onDestroy cancels pending requests.
 */
package com.galbevex.android.main.chat.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.Config;
import cn.brimetec.chat.kit.contact.ContactViewModel;
import cn.brimetec.chat.kit.contact.newfriend.InviteFriendActivity;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.mm.MMPreviewActivity;
import cn.brimetec.chat.kit.qrcode.QRCodeActivity;
import cn.brimetec.chat.kit.user.SetAliasActivity;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.brimetec.chat.kit.utils.UserInfoSetUtil;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.common.base.pagination.PageUserQuery;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.listener.HttpCallBackListener;
import com.galbevex.android.common.listener.OnRecyclerViewItemListener;
import com.galbevex.android.common.util.AppUtil;
import com.galbevex.android.common.util.DisplayUtil;
import com.galbevex.android.common.util.glide.GlideUtil;
import com.galbevex.android.common.view.decoration.SpacesItemDecoration;
import com.galbevex.android.common.view.popu.ListSingleSelectTextPopup;
import com.galbevex.android.main.common.activity.ComplaintActivity;
import com.galbevex.android.main.common.adapter.ActivitiesMoreListAdapter;
import com.galbevex.android.main.common.body.OspnBody;
import com.galbevex.android.main.common.datasource.CommonDataSource;
import com.galbevex.android.main.common.model.CommonDataBean;
import com.galbevex.android.main.common.model.MeModel;
import com.galbevex.android.main.common.request.UserInfoRequest;
import com.galbevex.android.main.discover.club.activity.ClubDetailActivity;
import com.galbevex.android.main.discover.club.adapter.ClubListAdapter;
import com.galbevex.android.main.discover.club.model.ClubListModel;
import com.galbevex.android.main.home.activity.activity.ActivityDetailActivity;
import com.galbevex.android.main.home.activity.model.ActivityListModel;

/**
 * 聊天成员详情
 */
public class IMUserInfoActivity extends BaseActivity implements OnRecyclerViewItemListener {

    /**
     * Log tag passed to every LogUtils call in this class.
     */
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.ib_titleBar_back)
    ImageButton ib_titleBar_back;
    @BindView(R.id.rl_titleBarLayout)
    RelativeLayout rl_titleBarLayout;
    @BindView(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    /**
     * Right title-bar icon; tapping it rebuilds and shows the friend/blacklist/report popup
     * anchored to rl_titleBarLayout.
     */
    @BindView(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_sex_content)
    TextView tv_sex_content;
    @BindView(R.id.tv_daAiNo)
    TextView tv_daAiNo;
    @BindView(R.id.tv_birthday_content)
    TextView tv_birthday_content;
    @BindView(R.id.tv_personalProfile_content)
    TextView tv_personalProfile_content;
    @BindView(R.id.tv_email_content)
    TextView tv_email_content;
    @BindView(R.id.tv_phone_content)
    TextView tv_phone_content;
    /**
     * Shows imUserInfo.uid, while btn_copyOspn copies the backend profile's ospnId, so the two can
     * come from different sources.
     */
    @BindView(R.id.tv_ospnNo_content)
    TextView tv_ospnNo_content;
    @BindView(R.id.btn_copyOspn)
    Button btn_copyOspn;

    /**
     * Each of the three list sections shows only once its request returns a non-empty list, with
     * at most three rows; its "more" text opens the full list.
     */
    @BindView(R.id.ll_publishedActivitiesLayout)
    LinearLayout ll_publishedActivitiesLayout;
    @BindView(R.id.rv_publishedActivities)
    RecyclerView rv_publishedActivities;
    @BindView(R.id.tv_publishedActivities_more)
    TextView tv_publishedActivities_more;

    @BindView(R.id.line_h_divider_publishedActivities)
    View line_h_divider_publishedActivities;
    @BindView(R.id.ll_participationActivitiesLayout)
    LinearLayout ll_participationActivitiesLayout;
    @BindView(R.id.rv_participationActivities)
    RecyclerView rv_participationActivities;
    @BindView(R.id.tv_participationActivities_more)
    TextView tv_participationActivities_more;

    @BindView(R.id.line_h_divider_participationActivities)
    View line_h_divider_participationActivities;
    @BindView(R.id.ll_participationCorporationLayout)
    LinearLayout ll_participationCorporationLayout;
    @BindView(R.id.rv_participationCorporation)
    RecyclerView rv_participationCorporation;
    @BindView(R.id.tv_participationCorporation_more)
    TextView tv_participationCorporation_more;

    @BindView(R.id.line_h_divider_participationCorporation)
    View line_h_divider_participationCorporation;
    /**
     * Visibility of these four views is recomputed by setImViewVisible from whether the member is
     * the signed-in user, a friend, or the file transfer assistant.
     */
    @BindView(R.id.rl_remarks)
    RelativeLayout rl_remarks;
    @BindView(R.id.rl_qrCode)
    RelativeLayout rl_qrCode;
    @BindView(R.id.btn_addFriend)
    Button btn_addFriend;
    @BindView(R.id.btn_sendMessage)
    Button btn_sendMessage;

    /**
     * Created in initDatas; used for the ospn-to-userId lookup and the three list requests, and
     * its calls are cancelled in onDestroy.
     */
    private CommonDataSource commonDataSource;
    /**
     * Backend profile from requestOtherInfo; source of pwid, signature and the ospnId used by the
     * copy button and the no-ospn path.
     */
    private MeModel mUserInfo;
    private ClubListAdapter participationCorporationAdapter;
    private ActivitiesMoreListAdapter publishedActivitiesAdapter;
    private ActivitiesMoreListAdapter participationActivitiesAdapter;

    private ContactViewModel contactViewModel;
    private UserViewModel userViewModel;
    /**
     * Signed-in user's id, taken from userViewModel.getUserId() in setIMInfo; compared with
     * imUserInfo.uid to detect viewing one's own profile.
     */
    private String oneSelfOspnNo;

    /**
     * Issues the profile request in getUserData; its requests are cancelled in onDestroy.
     */
    private UserInfoRequest userInfoRequest;
    /**
     * Backend user id, either from the launch extra or filled by getUserId once the ospn id is
     * resolved.
     */
    private String userId;
    /**
     * im用户信息
     */
    private UserInfo imUserInfo;
    // 弹出框
    private ListSingleSelectTextPopup selectSinglePopupWindow;

    {
        // Instance initializer runs before onCreate, so the .equals calls on this field in
        // setIMData and setImViewVisible have a non-null receiver before setIMInfo assigns it.
        oneSelfOspnNo = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_title_bar));
        ARouter.getInstance().inject(this);
        // Both extras may be read; initDatas prefers imUserInfo when it is present and falls back
        // to userId.
        if (getIntent() != null) {
            if (getIntent().hasExtra("userInfo")) {
                imUserInfo = getIntent().getParcelableExtra("userInfo");
            }
            if (getIntent().hasExtra("userId")) {
                userId = getIntent().getStringExtra("userId");
            }
        }
        tv_titleBar_title.setText(R.string.string_person_info);
        iv_titleBar_right.setImageResource(R.mipmap.icon_more_vertical_white);

        //初始化弹窗
        selectSinglePopupWindow = new ListSingleSelectTextPopup(mActivity);
        // Popup item taps call back into onItemViewOnClick, because this activity implements
        // OnRecyclerViewItemListener.
        selectSinglePopupWindow.setOnItemListener(this);

        // The three lists share one setup: vertical LinearLayoutManager, 3dp spacing, and a tap
        // that opens a detail page with isEdit=false.
        publishedActivitiesAdapter = new ActivitiesMoreListAdapter();
        rv_publishedActivities.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_publishedActivities.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dp2px(this, 3)));
        rv_publishedActivities.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ActivityDetailActivity.class);
                // Adapter items are ActivityListModel, so the tapped row's id is passed as
                // "activityId".
                intent.putExtra("activityId", ((ActivityListModel) adapter.getData().get(position)).getId());
                intent.putExtra("isEdit", false);
                startActivity(intent);
            }
        });
        rv_publishedActivities.setAdapter(publishedActivitiesAdapter);

        participationActivitiesAdapter = new ActivitiesMoreListAdapter();
        rv_participationActivities.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_participationActivities.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dp2px(this, 3)));
        rv_participationActivities.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ActivityDetailActivity.class);
                intent.putExtra("activityId", ((ActivityListModel) adapter.getData().get(position)).getId());
                intent.putExtra("isEdit", false);
                startActivity(intent);
            }
        });
        rv_participationActivities.setAdapter(participationActivitiesAdapter);

        participationCorporationAdapter = new ClubListAdapter();
        rv_participationCorporation.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_participationCorporation.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dp2px(this, 3)));
        rv_participationCorporation.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ClubDetailActivity.class);
                // Club rows are ClubListModel; the detail page receives their id as "clubId".
                intent.putExtra("clubId", ((ClubListModel) adapter.getData().get(position)).getId());
                intent.putExtra("isEdit", false);
                startActivity(intent);
            }
        });
        rv_participationCorporation.setAdapter(participationCorporationAdapter);
        // Runs last because it can trigger callbacks that fill the adapters created above.
        initDatas();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_im_userinfo;
    }

    private void initDatas() {
        commonDataSource = new CommonDataSource(mContext);
        // ViewModelProviders.of(this) scopes both view models to this activity, so later get calls
        // return the same instances.
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        contactViewModel = ViewModelProviders.of(this).get(ContactViewModel.class);
        userInfoRequest = new UserInfoRequest(this);
        if (imUserInfo != null) {
            setIMInfo();
            setIMData();
            // The backend lookup needs the ospn id, so an empty uid leaves only the IM data on
            // screen.
            if (!TextUtils.isEmpty(imUserInfo.uid)) {
                getUserId(imUserInfo.uid);
            }
        } else if (!TextUtils.isEmpty(userId)) {
            // false marks that no ospn id is known yet: setUserInfo will derive IM info from the
            // profile, and errors are shown to the user.
            getUserData(false);
        } else {
            // Neither extra was supplied, so there is nothing to show and the page closes.
            showErrorMessage("参数为空，页面退出！");
            finish();
        }
    }

    /**
     * 设置IM信息
     */
    private void setIMInfo() {
        if (imUserInfo != null && userViewModel != null) {
            // Each emission is a list of user records; the first record whose uid matches replaces
            // imUserInfo and re-renders. This keeps the page current when the view model publishes
            // newer data.
            userViewModel.userInfoLiveData().observe(this, uInfos -> {
                for (UserInfo userInfo : uInfos) {
                    if (imUserInfo != null && userInfo != null && imUserInfo.uid.equals(userInfo.uid)) {
                        imUserInfo = userInfo;
                        setIMData();
                        break;
                    }
                }
            });
            // Asks the view model for this uid with the flag set to true; matching records reach
            // the observer registered above.
            userViewModel.getUserInfo(imUserInfo.uid, true);
            if (userViewModel != null) {
                // Set after the request so that the setIMData call following setIMInfo can tell
                // whether the profile is the signed-in user's own.
                oneSelfOspnNo = userViewModel.getUserId();
            }
        }
    }

    /**
     * 设置IM数据
     */
    private void setIMData() {
        // Visibility and menu items are recomputed on every render, so friend or blacklist changes
        // show up after each refresh.
        setImViewVisible();
        if (imUserInfo != null && contactViewModel != null) {
            if (!TextUtils.isEmpty(imUserInfo.portrait)) {
                GlideUtil.loadRoundCornerImage(iv_avatar, imUserInfo.portrait, 8);
            }
            String userUid = imUserInfo.uid;
            String friendAlias = contactViewModel.getFriendAlias(userUid);
            String displayName = userViewModel.getUserDisplayName(imUserInfo);
            // The helper receives the friend alias, the display name, and whether this is the
            // signed-in user, and decides what to show in tv_userName.
            UserInfoSetUtil.setUserNameToTextView(tv_userName, friendAlias, displayName, oneSelfOspnNo.equals(userUid));
            if (!TextUtils.isEmpty(imUserInfo.uid)) {
                tv_ospnNo_content.setText(imUserInfo.uid);
            }
        }
    }

    /**
     * 设置IM视图显示
     */
    private void setImViewVisible() {
        contactViewModel = ViewModelProviders.of(this).get(ContactViewModel.class);
        if (imUserInfo != null && contactViewModel != null) {
            // Own profile: no menu, no alias editing, no add or send buttons; only the QR code
            // entry stays.
            if (oneSelfOspnNo.equals(imUserInfo.uid)) {
                iv_titleBar_right.setVisibility(View.GONE);

                rl_remarks.setVisibility(View.GONE);
                rl_qrCode.setVisibility(View.VISIBLE);

                btn_addFriend.setVisibility(View.GONE);
                btn_sendMessage.setVisibility(View.GONE);
            } else {
                iv_titleBar_right.setVisibility(View.VISIBLE);

                // Clearing first stops repeated calls, one on each menu open, from duplicating
                // entries.
                if (selectSinglePopupWindow.getItemSize() > 0) {
                    selectSinglePopupWindow.clearData();
                }
                //是好友
                if (contactViewModel.isFriend(imUserInfo.uid)) {
                    rl_remarks.setVisibility(View.VISIBLE);
                    rl_qrCode.setVisibility(View.VISIBLE);
                    btn_addFriend.setVisibility(View.GONE);
                    btn_sendMessage.setVisibility(View.VISIBLE);
                    // Menu numbers match the branches in onItemViewOnClick: 1 delete friend, 2
                    // remove from blacklist, 3 add to blacklist, 4 report. For example, a friend
                    // who is not blacklisted gets items 1, 3, 4; a blacklisted non-friend gets 2,
                    // 4.
                    selectSinglePopupWindow.addItem(new CommonDataBean(1, 1, "删除好友"));
                } else {//不是好友
                    rl_remarks.setVisibility(View.GONE);
                    rl_qrCode.setVisibility(View.VISIBLE);
                    btn_addFriend.setVisibility(View.VISIBLE);
                    btn_sendMessage.setVisibility(View.GONE);
                }

                if (contactViewModel.isBlacklisted(imUserInfo.uid)) {
                    LogUtils.d("blue", "isBlacklisted：" + true);
                    //是黑名单
                    selectSinglePopupWindow.addItem(new CommonDataBean(2, 2, "移除黑名单"));
                    //举报
                    selectSinglePopupWindow.addItem(new CommonDataBean(4, 4, "举报"));
                } else {
                    LogUtils.d("blue", "isBlacklisted：" + false);
                    //不是黑名单
                    selectSinglePopupWindow.addItem(new CommonDataBean(3, 3, "添加黑名单"));
                    //举报
                    selectSinglePopupWindow.addItem(new CommonDataBean(4, 4, "举报"));
                }
            }
            // Checked after the other branches so it overrides them all, including the own-profile
            // case, leaving only the send button.
            if (imUserInfo.uid.equals(Config.FILE_TRANSFER_ID)) {
                // 文件传输助手只保留发送消息
                iv_titleBar_right.setVisibility(View.GONE);
                rl_remarks.setVisibility(View.GONE);
                rl_qrCode.setVisibility(View.GONE);
                btn_addFriend.setVisibility(View.GONE);
                btn_sendMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 根据ospnId获取到userId
     */
    private void getUserId(String ospnId) {
        // The ospn id is wrapped in OspnBody because the data source's lookup takes a request
        // body.
        OspnBody body = new OspnBody();
        body.setOspnId(ospnId);
        commonDataSource.getUserId(body, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // The result is treated as a Long and turned into a string, e.g. 1024 becomes
                    // "1024"; the profile load then runs with isHasOspnNo=true.
                    userId = "" + (Long) data;
                    if (!TextUtils.isEmpty(userId)) {
                        LogUtils.d(TAG, "userId：" + userId);
                        getUserData(true);
                    } else {
                        LogUtils.e(TAG, getString(R.string.string_not_this_user_tips));
                    }
                } else {
                    LogUtils.e(TAG, getString(R.string.string_not_this_user_tips));
                }
            }

            @Override
            public void onFail(String message) {
                // Failures are only logged; the IM data already shown stays in place.
                if (!TextUtils.isEmpty(message)) {
                    LogUtils.e(TAG, message);
                }
            }
        });
    }

    /**
     * Fires the profile request and the three list requests together; the list requests don't wait
     * for the profile to arrive.
     */
    private void getUserData(boolean isHasOspnNo) {
        if (!TextUtils.isEmpty(userId)) {
            userInfoRequest.requestOtherInfo(userId, new HttpCallBackListener() {
                @Override
                public void onFinish(Object object) {
                    if (object instanceof MeModel) {
                        mUserInfo = (MeModel) object;
                        setUserInfo(isHasOspnNo);
                    }
                }

                @Override
                public void onError(String msg) {
                    if (!TextUtils.isEmpty(msg)) LogUtils.e(TAG, msg);
                    // With an ospn id the IM part is already visible, so errors are only logged.
                    // Without one the page would otherwise stay empty, so the message or a default
                    // "no such user" text is shown.
                    if (!isHasOspnNo) {
                        showErrorMessage(TextUtils.isEmpty(msg) ? getString(R.string.string_not_this_user_tips) : msg);
                    }
                }
            });
            getActivitiesPublishedList(userId);
            getActivitiesInvolvedList(userId);
            getCorporationInvolvedList(userId);
        }
    }

    /**
     * 显示UI数据
     */
    private void setUserInfo(boolean isHasOspnNo) {
        // Fields that come back empty leave their views unchanged.
        if (mUserInfo != null) {
            if (!TextUtils.isEmpty(mUserInfo.getPwid())) {
                // The label string resource is prefixed to the pwid value.
                String contentStr = getString(R.string.string_daai_no) + mUserInfo.getPwid();
                tv_daAiNo.setText(contentStr);
            }
            if (!TextUtils.isEmpty(mUserInfo.getSignature())) {
                tv_personalProfile_content.setText(mUserInfo.getSignature());
            }
            //如果没有OSPN号参数
            if (!isHasOspnNo) {
                // Only on the userId-only path: the profile's ospnId is used to fetch the IM
                // record and start observing it. If the view model returns null, the IM views stay
                // unfilled until the observer delivers a match.
                String ospnId = mUserInfo.getOspnId();
                if (!TextUtils.isEmpty(ospnId)) {
                    imUserInfo = userViewModel.getUserInfo(ospnId, true);
                    if (imUserInfo != null) {
                        setIMInfo();
                        setIMData();
                    }
                }
            }
        }
    }

    /**
     * 获取发布活动列表
     */
    private void getActivitiesPublishedList(String userId) {
        // Only page 1 is requested; the full list is left to the "more" screen.
        PageUserQuery query = new PageUserQuery();
        query.setPageNum(1);
        query.setUserId(userId);
        commonDataSource.getActivitiesPublishedList(query, new DataCallback<PageInfo<ActivityListModel>>() {
            @Override
            public void onSuccess(PageInfo<ActivityListModel> data) {
                if (data != null && !AppUtil.isListEmpty(data.getList())) {
                    ll_publishedActivitiesLayout.setVisibility(View.VISIBLE);
                    // Up to three rows are shown. For example, 5 items show the first 3 via
                    // subList(0, 3) with "more" visible; 3 items show all with "more" hidden; a
                    // null or empty result hides the whole section.
                    if (data.getList().size() > 3) {
                        tv_publishedActivities_more.setVisibility(View.VISIBLE);
                        //获取前三条数据
                        publishedActivitiesAdapter.setNewData(data.getList().subList(0, 3));
                    } else {
                        tv_publishedActivities_more.setVisibility(View.GONE);
                        publishedActivitiesAdapter.setNewData(data.getList());
                    }
                } else {
                    ll_publishedActivitiesLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String message) {
                if (!TextUtils.isEmpty(message)) LogUtils.e(TAG, message);
            }
        });
    }

    /**
     * 获取活动参与列表
     */
    private void getActivitiesInvolvedList(String userId) {
        // Same page-1, three-row rule as the published list, applied to joined activities.
        PageUserQuery query = new PageUserQuery();
        query.setPageNum(1);
        query.setUserId(userId);
        commonDataSource.getActivitiesInvolvedList(query, new DataCallback<PageInfo<ActivityListModel>>() {
            @Override
            public void onSuccess(PageInfo<ActivityListModel> data) {
                if (data != null && !AppUtil.isListEmpty(data.getList())) {
                    ll_participationActivitiesLayout.setVisibility(View.VISIBLE);
                    if (data.getList().size() > 3) {
                        tv_participationActivities_more.setVisibility(View.VISIBLE);
                        //获取前三条数据
                        participationActivitiesAdapter.setNewData(data.getList().subList(0, 3));
                    } else {
                        tv_participationActivities_more.setVisibility(View.GONE);
                        participationActivitiesAdapter.setNewData(data.getList());
                    }
                } else {
                    ll_participationActivitiesLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String message) {
                if (!TextUtils.isEmpty(message)) LogUtils.e(TAG, message);
            }
        });
    }

    /**
     * 获取社团参与列表
     */
    private void getCorporationInvolvedList(String userId) {
        // Same page-1, three-row rule, applied to joined clubs with the club adapter.
        PageUserQuery query = new PageUserQuery();
        query.setPageNum(1);
        query.setUserId(userId);
        commonDataSource.getCorporationInvolvedList(query, new DataCallback<PageInfo<ClubListModel>>() {
            @Override
            public void onSuccess(PageInfo<ClubListModel> data) {
                if (data != null && !AppUtil.isListEmpty(data.getList())) {
                    ll_participationCorporationLayout.setVisibility(View.VISIBLE);
                    if (data.getList().size() > 3) {
                        tv_participationCorporation_more.setVisibility(View.VISIBLE);
                        //获取前三条数据
                        participationCorporationAdapter.setNewData(data.getList().subList(0, 3));
                    } else {
                        tv_participationCorporation_more.setVisibility(View.GONE);
                        participationCorporationAdapter.setNewData(data.getList());
                    }
                } else {
                    ll_participationCorporationLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String message) {
                if (!TextUtils.isEmpty(message)) LogUtils.e(TAG, message);
            }
        });

    }

    /**
     * Receives the menu code set in setImViewVisible; position is not used.
     */
    @Override
    public void onItemViewOnClick(int action, int position) {
        if (action == 1) {
            //删除好友
            if (contactViewModel != null && imUserInfo != null) {
                // The delete result arrives through LiveData observed for this activity's
                // lifecycle.
                contactViewModel.deleteFriend(imUserInfo.uid).observe(this, result -> {
                    if (result.isSuccess()) {
                        // On success it starts an implicit intent whose action is the package name
                        // plus ".main", leaving this profile behind.
                        startActivity(new Intent(getPackageName() + ".main"));
                    } else {
                        showToast("delete friend error：" + result.getErrorCode());
                    }
                });
            }
        } else if (action == 2) {
            //移除黑名单
            if (contactViewModel != null && imUserInfo != null) {
                // On success only a toast appears; the menu shows the new state the next time it
                // is opened, since opening it calls setImViewVisible.
                contactViewModel.setBlacklist(imUserInfo.uid, false)
                        .observe(this, result -> {
                            if (result.isSuccess()) {
                                showToast("设置成功");
                            } else {
                                showToast("add blacklist error " + result.getErrorCode());
                            }
                        });
            }
        } else if (action == 3) {
            //添加黑名单
            if (contactViewModel != null && imUserInfo != null) {
                // Mirrors the removal above with the flag set to true.
                contactViewModel.setBlacklist(imUserInfo.uid, true)
                        .observe(this, result -> {
                            if (result.isSuccess()) {
                                showToast("设置成功");
                            } else {
                                showToast("add blacklist error " + result.getErrorCode());
                            }
                        });
            }
        } else if (action == 4) {
            //举报
            ComplaintActivity.startActivity(this, null, 0);
        }
    }

    @OnClick(value = {R.id.ib_titleBar_back, R.id.iv_titleBar_right, R.id.btn_copyOspn,
            R.id.rl_remarks, R.id.rl_qrCode, R.id.btn_addFriend, R.id.btn_sendMessage, R.id.iv_avatar, R.id.tv_publishedActivities_more,
            R.id.tv_participationActivities_more, R.id.tv_participationCorporation_more})
    protected void onClick(View view) {
        // A single handler serves every bound id listed in @OnClick and dispatches on
        // view.getId().
        if (view.getId() == R.id.ib_titleBar_back) {
            finish();
        } else if (view.getId() == R.id.iv_titleBar_right) {
            // An already open popup is dismissed, then the items are rebuilt from the current
            // friend and blacklist state before being shown again below the title bar.
            if (selectSinglePopupWindow != null) {
                if (selectSinglePopupWindow.isShowing()) {
                    selectSinglePopupWindow.dismiss();
                }
                //重置弹窗显示
                setImViewVisible();
                selectSinglePopupWindow.showPopupWindow(rl_titleBarLayout);
            }
        } else if (view.getId() == R.id.iv_avatar) {
            // The preview needs a portrait URL, so taps on an avatar without one do nothing.
            if (imUserInfo != null && !TextUtils.isEmpty(imUserInfo.portrait)) {
                MMPreviewActivity.previewImage(this, imUserInfo.portrait);
            }
        } else if (view.getId() == R.id.btn_copyOspn) {
            // Copying depends on the backend profile, so it reports an error until
            // requestOtherInfo has returned an ospnId.
            if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getOspnId())) {
                copyOspn(mUserInfo.getOspnId());
            } else {
                showErrorMessage("OSPN号为空！");
            }
        } else if (view.getId() == R.id.rl_remarks) {
            Intent intent = new Intent(this, SetAliasActivity.class);
            // The alias editor returns with Config.REQUEST_CODE_NORMAL, and onActivityResult then
            // calls setIMData to show the new alias.
            intent.putExtra("userId", imUserInfo.uid);
            startActivityForResult(intent, Config.REQUEST_CODE_NORMAL);
        } else if (view.getId() == R.id.rl_qrCode) {

            if (imUserInfo != null) {
                String qrcode = "ospn://user/" + imUserInfo.uid;

                startActivity(QRCodeActivity.buildQRCodeIntent(this, "二维码", imUserInfo.portrait, qrcode, imUserInfo.uid));
            }
        } else if (view.getId() == R.id.btn_addFriend) {
            if (imUserInfo != null) {
                Intent intent = new Intent(this, InviteFriendActivity.class);
                intent.putExtra("userInfo", imUserInfo);
                startActivity(intent);
                // This page closes after opening the invite screen, so returning from there does
                // not come back here.
                finish();
            } else {
                showErrorMessage("OSPN号为空！");
            }
        } else if (view.getId() == R.id.btn_sendMessage) {
            openConversation();
        } else if (view.getId() == R.id.tv_publishedActivities_more) {
            // Codes 1 and 2 tell the shared list screen to show published or joined activities for
            // this userId.
            ActivitiesMoreListActivity.startActivityForResult(mActivity, 1, userId);
        } else if (view.getId() == R.id.tv_participationActivities_more) {
            ActivitiesMoreListActivity.startActivityForResult(mActivity, 2, userId);
        } else if (view.getId() == R.id.tv_participationCorporation_more) {
            CorporationMoreListActivity.startActivityForResult(mActivity, userId);
        }
    }

    /**
     * 复制OSPN号到剪贴板
     */
    protected void copyOspn(String ospn) {
        //获取剪贴板管理器
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // "OSPN" is only the clip's label; the copied text is the ospn argument.
        ClipData clip = ClipData.newPlainText("OSPN", ospn);
        clipboard.setPrimaryClip(clip);
        showMessage("复制成功！");
    }

    /**
     * 打开与该用户的单聊会话
     */
    private void openConversation() {
        // A single chat needs a target uid, so an empty one stops here with an error.
        if (imUserInfo == null || TextUtils.isEmpty(imUserInfo.uid)) {
            showErrorMessage("ospnId is empty");
            return;
        }
        // 聊天信息
        Intent intent = new Intent(mActivity, ConversationActivity.class);
        // Builds a single-user conversation targeting the uid, with 0 as the third argument.
        intent.putExtra("conversation", new Conversation(Conversation.ConversationType.Single, imUserInfo.uid, 0));
        // Returning from the chat goes through onActivityResult, which re-renders the IM data.
        startActivityForResult(intent, Config.REQUEST_CODE_NORMAL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels profile and list calls still running, so their callbacks don't touch a destroyed
        // activity.
        if (userInfoRequest != null) userInfoRequest.cancelAllRequest();
        if (commonDataSource != null) commonDataSource.cancelAllCall();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the alias editor and the chat screen return with this code, and either way only the
        // IM part is refreshed; resultCode and data are ignored. Other codes go to the superclass.
        if (requestCode == Config.REQUEST_CODE_NORMAL) {
            setIMData();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 跳转到页面
     */
    public static void startActivityForResult(Activity activity, String userId) {
        // Passes only "userId", so the page takes the getUserData(false) path and loads IM info
        // from the profile's ospnId.
        Intent intent = new Intent(activity, IMUserInfoActivity.class);
        intent.putExtra("userId", userId);
        // Callers that wait for a result from this page receive it under request code REQUEST_CODE_NORMAL.
        activity.startActivityForResult(intent, BaseConstant.REQUEST.REQUEST_CODE_NORMAL);
    }
}
