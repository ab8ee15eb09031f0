/*
 * Hosts the chat tab: when the user is logged in it shows a child conversation-list fragment in
 * the container, otherwise it shows a login button and hides the container. initViews registers
 * with EventBus and builds a three-item drop-down whose positions map to group chat, add friend
 * and camera-gated QR scanning. Scan results return through onActivityResult and are routed by URI
 * prefix to user, group or channel screens. EventBus events update the address-book unread badge,
 * and the registration made in initViews is paired with the unregister in onDestroy.
 */
package com.galbevex.android.main.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.channel.ChannelInfoActivity;
import cn.brimetec.chat.kit.conversation.CreateConversationActivity;
import cn.brimetec.chat.kit.conversationlist.ConversationListFragment;
import cn.brimetec.chat.kit.group.GroupInfoActivity;
import cn.brimetec.chat.kit.qrcode.ScanQRCodeActivity;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.wildfirechat.model.UserInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseFragment;
import com.galbevex.android.common.eventbus.BaseEvent;
import com.galbevex.android.common.listener.OnRecyclerViewItemListener;
import com.galbevex.android.common.view.popu.ListSingleSelectImageTextPopup;
import com.galbevex.android.main.chat.activity.IMAddFriendActivity;
import com.galbevex.android.main.chat.activity.IMAddressBookActivity;
import com.galbevex.android.main.common.activity.LoginActivity;
import com.galbevex.android.main.common.model.CommonDataBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//即时通讯
public class ChatFragment extends BaseFragment implements OnRecyclerViewItemListener {

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG=this.getClass().getSimpleName();

    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.ib_add)
    ImageButton ib_add;
    @BindView(R.id.btn_goLogin)
    Button btn_goLogin;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;

    /**
     * Created once per view creation; the order of its items defines the positions handled in
     * onItemViewOnClick.
     */
    private ListSingleSelectImageTextPopup selectSinglePopupWindow;//下拉弹窗
    private ConversationListFragment conversationListFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs only after the super call has produced the view, because refreshData
        // reads btn_goLogin and fl_container.
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        this.initViews();
        return mView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat;
    }

    //初始化控件
    private void initViews() {
        EventBus.getDefault().register(this);
        this.selectSinglePopupWindow = new ListSingleSelectImageTextPopup(mActivity);
        this.selectSinglePopupWindow.setOnItemListener(this);
        // Order matters: index 0 is group chat, 1 is add friend and 2 is scan, matching the
        // position checks in onItemViewOnClick.
        List<CommonDataBean> commonDataBeans = new ArrayList<>();
        commonDataBeans.add(new CommonDataBean(R.mipmap.action_bar_new_group_chat, getString(R.string.string_group_chat)));
        commonDataBeans.add(new CommonDataBean(R.mipmap.action_bar_add_new_friend, getString(R.string.string_add_friend)));
        commonDataBeans.add(new CommonDataBean(R.mipmap.action_bar_scan, getString(R.string.string_scan)));
        this.selectSinglePopupWindow.setDataBeans(commonDataBeans);
        // false: the first pass only attaches the list fragment when needed, without asking it to
        // reload.
        this.refreshData(false);
    }

    //刷新页面
    private void refreshData(boolean resetConversation) {
        if (this.checkLoginStatus()) {
            btn_goLogin.setVisibility(View.GONE);
            fl_container.setVisibility(View.VISIBLE);
            // Reuses an instance the child FragmentManager already holds under this tag, such as
            // one restored after recreation, so a second list is not added on top of it.
            if (conversationListFragment == null) {
                conversationListFragment = (ConversationListFragment) getChildFragmentManager().findFragmentByTag("TAG_FRAGMENT_CONVERSATION");
            }
            // When no list exists, one transaction removes any contact fragment in the container
            // and adds a new list under the tag that later lookups use.
            if (conversationListFragment == null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                Fragment contact = getChildFragmentManager().findFragmentByTag("TAG_FRAGMENT_CONTACT");
                if (contact != null) {
                    transaction.remove(contact);
                }
                conversationListFragment = new ConversationListFragment();
                transaction.add(R.id.fl_container, conversationListFragment, "TAG_FRAGMENT_CONVERSATION").commit();
            }
            if(resetConversation) conversationListFragment.reloadConversations();
        } else {
            btn_goLogin.setText("请先登录");
            btn_goLogin.setVisibility(View.VISIBLE);
            fl_container.setVisibility(View.GONE);
        }
    }

    //收到消息监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if(event==null) return;
        LogUtils.d(TAG,"BaseEvent："+event.toString());
        // Only events carrying both a page path and a flag are examined; all others are ignored
        // after logging.
        if(!TextUtils.isEmpty(event.getPagePath()) && !TextUtils.isEmpty(event.getMessageFlag())) {
            String pagePath = event.getPagePath();
            String messageFlag = event.getMessageFlag();
            if(pagePath.equals("app_chat")) {
                if(messageFlag.equals("flag_chat_address_book_number")) {
                    //消息通讯地址簿未读数量
                    if (event.getContent() != null) {
                        // This flag expects an Integer payload; content of another type would
                        // throw a ClassCastException here.
                        Integer number = (Integer) event.getContent();
                        // Example: 3 shows the badge with "3", while 0 or a negative count resets
                        // the text to "0" and hides the badge.
                        if(number>0) {
                            tv_number.setText(number + "");
                            tv_number.setVisibility(View.VISIBLE);
                        } else {
                            tv_number.setText("0");
                            tv_number.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    //监听popup事件
    @Override
    public void onItemViewOnClick(int parentPosition, int position) {
        // Every popup item requires login; otherwise the login screen opens and the selection is
        // dropped.
        if(!this.checkLoginStatus()) {
            LoginActivity.startActivity(this.mActivity);
            return;
        }
        if (position == 0) {
            Intent intent = new Intent(this.mContext, CreateConversationActivity.class);
            startActivity(intent);
        } else if (position == 1) {
            IMAddFriendActivity.startActivity(mActivity);
        } else if (position == 2) {
            // The scanner opens only when onNext reports the camera permission as granted; a
            // denial or an error does nothing.
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean granted) {
                    if (granted) {
                        Intent intent = new Intent(mContext, ScanQRCodeActivity.class);
                        // The result comes back to onActivityResult under REQUEST_SCAN_QR_CODE.
                        startActivityForResult(intent, REQUEST_SCAN_QR_CODE);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Pairs the scanner launch with its result in onActivityResult.
     */
    private static final int REQUEST_SCAN_QR_CODE = 12345;

    @OnClick({R.id.rl_addressBook,R.id.ib_add,R.id.btn_goLogin})
    protected void onClick(View view) {
        // The login check runs first for all three views, so when logged out each of them, not
        // only btn_goLogin, opens the login screen.
        if(!this.checkLoginStatus()) {
            LoginActivity.startActivity(this.mActivity);
            return;
        }
        switch (view.getId()) {
            case R.id.rl_addressBook:
                IMAddressBookActivity.startActivity(mActivity);
                break;
            case R.id.ib_add:
                if(this.selectSinglePopupWindow!=null) {
                    // Dismissing first means a tap while the popup is open shows it again,
                    // anchored below ib_add.
                    if(this.selectSinglePopupWindow.isShowing()) this.selectSinglePopupWindow.dismiss();
                    this.selectSinglePopupWindow.showAsDropDown(ib_add);
                }
                break;
            case R.id.btn_goLogin:
                LoginActivity.startActivity(this.mActivity);
                break;
        }
    }

    private void onScanPcQrCode(String text) {
        int lastSlashIndex = text.lastIndexOf('/');
        String prefix = text.substring(0, lastSlashIndex + 1);
        String target = text.substring(text.lastIndexOf("/") + 1);
        switch (prefix) {
            case "ospn://user/":
                UserViewModel userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
                UserInfo userInfo = userViewModel.getUserInfo(target, true);
                // A null lookup result ends the method with no navigation and no message.
                if (userInfo == null) {
                    return;
                }
                // Opens the user screen by its ARouter path, passing the info as a parcelable
                // extra.
                ARouter.getInstance().build("/im/IMUserInfoActivity").withParcelable("userInfo", userInfo).navigation();
                break;
            case "ospn://group/":
                Intent intent = new Intent(mContext, GroupInfoActivity.class);
                intent.putExtra("groupId", target);
                startActivity(intent);
                break;
            case "ospn://channel/":
                intent = new Intent(mContext, ChannelInfoActivity.class);
                intent.putExtra("channelId", target);
                startActivity(intent);
                break;
            default:
                // Unrecognised codes are shown to the user as raw text.
                showMessage("qrcode：" + text);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_SCAN_QR_CODE:
                if(resultCode==Activity.RESULT_OK) {
                    // The scanned text is read from the "SCAN_RESULT" extra; an empty or missing
                    // result is ignored.
                    String result = data.getStringExtra("SCAN_RESULT");
                    if(!TextUtils.isEmpty(result)) this.onScanPcQrCode(result);
                }
                break;
            default:super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible while logged in, the refresh creates the list if login happened in
        // the meantime and reloads its conversations; while logged out, the screen keeps the state
        // from the last refresh.
        if (!hidden) {//页面显示时
            if(this.checkLoginStatus()) {//是否登录状态
                this.refreshData(true);//刷新会话列表
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super so no further events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
