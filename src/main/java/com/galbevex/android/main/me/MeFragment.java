/*
 * Shows the "me" tab: a logged-in user's nickname, user type and avatar with issue and
 * system-message badges, or a login button when logged out, above a fixed menu list. Profile data
 * comes from the local cache when present and otherwise from LoginDataSource.me, and badge counts
 * come both from MessageNumberRequest callbacks and from EventBus events posted for the "app_mine"
 * page path. The header is refreshed in onResume and whenever the fragment is shown again, and the
 * EventBus subscription lasts from onCreateView to onDestroyView. Menu rows and header buttons
 * each open an activity, most of them only after checkLoginStatus passes.
 */
package com.galbevex.android.main.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galbevex.android.common.constant.Constant;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseFragment;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.eventbus.BaseEvent;
import com.galbevex.android.common.listener.HttpCallBackListener;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.main.common.activity.AssetsActivity;
import com.galbevex.android.main.common.activity.LoginActivity;
import com.galbevex.android.main.common.activity.SystemMessageActivity;
import com.galbevex.android.main.common.datasource.LoginDataSource;
import com.galbevex.android.main.common.model.MeModel;
import com.galbevex.android.main.common.request.MessageNumberRequest;
import com.galbevex.android.main.me.activity.AppVersionActivity;
import com.galbevex.android.main.me.activity.FeedbackActivity;
import com.galbevex.android.main.me.activity.IssueListActivity;
import com.galbevex.android.main.me.activity.MyActivityListActivity;
import com.galbevex.android.main.me.activity.MyAssistanceListActivity;
import com.galbevex.android.main.me.activity.MyClubListActivity;
import com.galbevex.android.main.me.activity.MyFinderListActivity;
import com.galbevex.android.main.me.activity.MyInfoActivity;
import com.galbevex.android.main.me.activity.MyNewsListActivity;
import com.galbevex.android.main.me.activity.MyRegisteredActivityListActivity;
import com.galbevex.android.main.me.adapter.MeMenuAdapter;
import com.galbevex.android.main.me.model.MeMenuModel;
import com.galbevex.android.main.other.web.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment {
    private final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.cl_userInfoLayout)
    ConstraintLayout cl_userInfoLayout;

    @BindView(R.id.btn_login)
    Button btn_login;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_usertype)
    TextView tv_usertype;
    @BindView(R.id.btn_assets)
    Button btn_assets;

    @BindView(R.id.tv_issueNum)
    TextView tv_issueNum;
    @BindView(R.id.tv_noticeNum)
    TextView tv_noticeNum;

    @BindView(R.id.rv_menu)
    RecyclerView rv_menu;

    /**
     * The order of rows in this list fixes the positions that the click handler in initViews
     * switches on, so the two must change together.
     */
    private List<MeMenuModel> meMenuList;
    private MeMenuAdapter meMenuAdapter;

    private LoginDataSource loginDataSource;
    private MessageNumberRequest messageNumberRequest;
    /**
     * The last loaded profile, set either from cached JSON or from the network callback, and read
     * only by updateUI.
     */
    private MeModel meModel;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData runs before initViews because initViews builds the adapter over meMenuList,
        // which initData creates.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        initData();
        initViews();

        // Paired with the unregister in onDestroyView, so each created view subscribes once and
        // the fragment stops getting events once its views are gone.
        EventBus.getDefault().register(this); // 注册事件通知

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads login state on every resume so that logging in or out in another activity shows
        // up on return.
        showUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched with show and hide gets no onResume when shown again, so the refresh
        // is repeated on the change from hidden to visible.
        if (!hidden) {
            showUserInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initData(){
        loginDataSource = new LoginDataSource(getActivity());
        messageNumberRequest = new MessageNumberRequest(getActivity());

        /**
         * 菜单数据源
         */
        meMenuList = new ArrayList<>();
        // Rows built with (true, "") sit at positions 0 and 6 and have no click case; every other
        // row packs its label and icon resource id into one string joined by a comma.
        meMenuList.add(new MeMenuModel(true,""));
        meMenuList.add(new MeMenuModel("我的信息," + R.mipmap.me_menu_info));
        meMenuList.add(new MeMenuModel("我的活动," + R.mipmap.me_menu_activity));
        meMenuList.add(new MeMenuModel("我的社团," + R.mipmap.me_menu_club));
        meMenuList.add(new MeMenuModel("我负责的帮扶对象," + R.mipmap.me_menu_assistance));
        meMenuList.add(new MeMenuModel("我发布的寻人信息," + R.mipmap.me_menu_finder));
        meMenuList.add(new MeMenuModel(true,""));
        meMenuList.add(new MeMenuModel("隐私说明," + R.mipmap.me_menu_privacy));
        meMenuList.add(new MeMenuModel("用户协议," + R.mipmap.me_menu_agreement));
        meMenuList.add(new MeMenuModel("应用版本," + R.mipmap.me_menu_version));
        meMenuList.add(new MeMenuModel("用户反馈," + R.mipmap.me_menu_feedback));

    }

    private void initViews() {
        meMenuAdapter = new MeMenuAdapter(R.layout.item_me_menu, R.layout.item_section_10dp, meMenuList);
        rv_menu.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_menu.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions 1 to 5 are the account rows and need a login; 0 and 6 carry no action
                // and 7 to 10 open without one. For example, a tap on position 3 while logged out
                // only shows the error and opens nothing.
                if(position > 0 && position < 6 && !checkLoginStatus()) {
                    showErrorMessage("请先登录");
                    return;
                }
                switch (position) {
                    case 1:// 我的信息
                        Intent intent1 = new Intent(getActivity(), MyNewsListActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:// 我的活动
                        Intent intent2 = new Intent(getActivity(), MyActivityListActivity.class);
                        startActivity(intent2);
                        break;
                    case 3:// 我的社团
                        Intent intent3 = new Intent(getActivity(), MyClubListActivity.class);
                        startActivity(intent3);
                        break;
                    case 4:// 我负责的帮扶对象
                        Intent intent4 = new Intent(getActivity(), MyAssistanceListActivity.class);
                        startActivity(intent4);
                        break;
                    case 5:// 我发布的寻人信息
                        Intent intent5 = new Intent(getActivity(), MyFinderListActivity.class);
                        startActivity(intent5);
                        break;
                    // Both document rows open WebActivity with a title and a URL formed by
                    // appending a fixed path to Constant.URL_SITE with no separator added.
                    case 7:// 隐私说明
                        Intent intent7 = new Intent(getActivity(), WebActivity.class);
                        intent7.putExtra("title","隐私政策");
                        intent7.putExtra("url", Constant.URL_SITE + "static/commons/privacy-policy.html");
                        startActivity(intent7);
                        break;
                    case 8:// 用户协议
                        Intent intent8 = new Intent(getActivity(), WebActivity.class);
                        intent8.putExtra("title","用户协议");
                        intent8.putExtra("url",Constant.URL_SITE + "static/commons/user-agreement.html");
                        startActivity(intent8);
                        break;
                    case 9:// 应用版本
                        Intent intent9 = new Intent(getActivity(), AppVersionActivity.class);
                        startActivity(intent9);
                        break;
                    case 10:// 用户反馈
                        Intent intent10 = new Intent(getActivity(), FeedbackActivity.class);
                        startActivity(intent10);
                        break;
                    default:
                        break;
                }
            }
        });
        rv_menu.setAdapter(meMenuAdapter);


    }

    /**
     * Header taps share one handler; the user-info layout and the login button open their screens
     * without a login check, while the other four check first and show the please-login string
     * instead.
     */
    @OnClick({R.id.cl_userInfoLayout,R.id.btn_login,R.id.btn_assets,R.id.btn_activity,R.id.btn_issue,R.id.btn_notice})
    protected void onClick(View v) {
        switch (v.getId()){
            case R.id.cl_userInfoLayout:// 个人信息
                MyInfoActivity.startActivity(getContext());
                break;
            case R.id.btn_login:// 登录按钮
                LoginActivity.startActivity(mActivity);
                break;
            case R.id.btn_assets:// 我的资产
                if(!checkLoginStatus()) {
                    showErrorMessage(mContext.getString(R.string.string_please_login));
                    return;
                }
                Intent intent6 = new Intent(getActivity(), AssetsActivity.class);
                startActivity(intent6);
                break;

            case R.id.btn_activity:// 我的活动
                if(!checkLoginStatus()) {
                    showErrorMessage(mContext.getString(R.string.string_please_login));
                    return;
                }
                Intent intent1 = new Intent(getActivity(), MyRegisteredActivityListActivity.class);
                startActivity(intent1);
                break;
            case R.id.btn_issue:// 发布的事务
                if(!checkLoginStatus()) {
                    showErrorMessage(mContext.getString(R.string.string_please_login));
                    return;
                }
                Intent intent2 = new Intent(getActivity(), IssueListActivity.class);
                startActivity(intent2);
                break;
            case R.id.btn_notice:// 消息通知
                if(!checkLoginStatus()) {
                    showErrorMessage(mContext.getString(R.string.string_please_login));
                    return;
                }
                SystemMessageActivity.startActivity(this,mActivity);
                break;

            default:
                break;
        }
    }

    /**
     * 事件通知
     * 接收指定pagePath的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeMyEvent(BaseEvent baseEvent) {
        // Delivered on the main thread, so the badge setters can touch views directly. The event
        // is dropped unless both page path and message flag are non-empty and the path is
        // "app_mine"; flags not listed in the switch are ignored.
        if(baseEvent == null) {
            return;
        }
        if(TextUtils.isEmpty(baseEvent.getPagePath())) {
            return;
        }
        if(TextUtils.isEmpty(baseEvent.getMessageFlag())) {
            return;
        }
        if(baseEvent.getPagePath().equals("app_mine")){

            switch (baseEvent.getMessageFlag()) {
                case "flag_issue_number": // 事务通知
                    // For both flags the content must be an Integer; another type fails the cast
                    // and a null fails on intValue.
                    setIssueMessageNum(((Integer)(baseEvent.getContent())).intValue());
                    break;
                case "flag_system_message_number": // 系统消息通知
                    setSystemMessageNum(((Integer)(baseEvent.getContent())).intValue());
                    break;
            }

        }
    }

    /**
     * 获取用户信息
     */
    private void showUserInfo() {
        if(checkLoginStatus()){
            btn_login.setVisibility(View.INVISIBLE);
            cl_userInfoLayout.setVisibility(View.VISIBLE);
            // Placeholder text shown until updateUI writes the nickname or the failure callback
            // replaces it.
            tv_nickname.setText("更新信息中");

            String meInfoJson = LocalCacheData.getUserInfos();
            // A non-empty cached JSON string wins and the network is not asked; only an empty
            // cache triggers LoginDataSource.me.
            if(!TextUtils.isEmpty(meInfoJson)){
                meModel = GsonUtil.gson().fromJson(meInfoJson,MeModel.class);
                updateUI();
            }else {
                loginDataSource.me(new DataCallback<MeModel>() {
                    @Override
                    public void onSuccess(MeModel resultData) {
                        meModel = resultData;
                        updateUI();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // On failure meModel keeps its previous value, and the type and avatar
                        // views are left as they were.
                        tv_nickname.setText("获取用户信息失败");
                        showErrorMessage("获取用户信息失败，点击头像重试");
                    }
                });
            }

            // Badge counts are requested on every refresh, whether the profile came from the cache
            // or the network.
            getIssueMessageCount();
            getSystemMessageCount();

        }else {
            // INVISIBLE rather than GONE keeps both views' space in the layout, so the header does
            // not shift when login state changes.
            btn_login.setVisibility(View.VISIBLE);
            cl_userInfoLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void getIssueMessageCount(){
        messageNumberRequest.requestIssueMessageCount(new HttpCallBackListener() {
            @Override
            public void onFinish(Object response) {
                // The response is cast to Integer; onError is empty, so a failed request leaves
                // the badge as it was.
                setIssueMessageNum((Integer) response);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    private void getSystemMessageCount(){
        messageNumberRequest.requestSystemMessageCount(new HttpCallBackListener() {
            @Override
            public void onFinish(Object response) {
                setSystemMessageNum((Integer) response);
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    private void setIssueMessageNum(Integer m){
        // A count of zero or less hides the badge; 1 to 99 show the number and anything larger is
        // capped, e.g. 42 shows "42" and 150 shows "99+". m must not be null, since the comparison
        // unboxes it.
        if(m <= 0){
            tv_issueNum.setVisibility(View.INVISIBLE);
        }else {
            String numStr = "";
            if(m > 99){
                numStr = "99+";
            }else {
                numStr = m+"";
            }
            tv_issueNum.setText(numStr);
            tv_issueNum.setVisibility(View.VISIBLE);
        }
    }

    private void setSystemMessageNum(Integer m){
        // Same rules as setIssueMessageNum, applied to the system-message badge.
        if(m <= 0){
            tv_noticeNum.setVisibility(View.INVISIBLE);
        }else {
            String numStr = "";
            if(m > 99){
                numStr = "99+";
            }else {
                numStr = m+"";
            }
            tv_noticeNum.setText(numStr);
            tv_noticeNum.setVisibility(View.VISIBLE);
        }
    }

    private void updateUI(){
        // Requires meModel to be set; both callers assign it just before calling.
        tv_nickname.setText(meModel.getNickname());
        // Types 0 and 1 share a label; any other value matches no case and leaves the previous
        // type text in place.
        switch (meModel.getType()) {
            case 0:
            case 1:
                tv_usertype.setText("普通用户");
                break;
            case 2:
                tv_usertype.setText("认证用户");
                break;
            case 3:
                tv_usertype.setText("认证义工用户");
                break;
            case 4:
                tv_usertype.setText("未认证义工用户");
                break;
        }

        // The placeholder shows while the avatar loads.
        Glide.with(getActivity())
                .load(meModel.getAvatarUrl())
                .placeholder(R.mipmap.me_avatar)
                .into(iv_avatar);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Must stay in onDestroyView to match the register call in onCreateView.
        EventBus.getDefault().unregister(this); // 取消事件通知
    }
}
