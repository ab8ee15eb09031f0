/*
 * Shows the signed-in user's account details as a list of labelled rows, and lets the user change
 * the avatar, log out and bind WeChat. onCreate wires the list, adapter, presenter, avatar
 * uploader and the QQ and Weibo SDK handles, then loadUserinfo rebuilds userinfoList from the
 * presenter's result and hands it to the adapter. onActivityResult first passes results to the QQ
 * and Weibo SDKs, then, on RESULT_OK, either uploads the picked picture and saves its URL as the
 * new avatar, or reloads the rows. WeChat authorization arrives as an EventBus event, which works
 * only between the register in onCreate and the unregister in onDestroy.
 */
package com.galbevex.android.main.me.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.s.v;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.main.me.model.AvatarMediaModel;
import com.galbevex.android.main.me.model.Login4WechatBody;
import com.galbevex.android.main.me.model.MeModel;
import com.galbevex.android.main.me.model.UserBody;
import com.galbevex.android.main.me.model.UserinfoModel;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import f.l.a.e_2;
import app.internal.core.common.event.WechatAuthEvent;
import app.internal.core.common.storage.PrefsHelper;
import app.internal.core.feature.me.activity.AvatarUpdateCallback;
import app.internal.core.feature.me.activity.AvatarClickListener;
import app.internal.core.feature.me.activity.RecyclerTouchListener;
import app.internal.core.feature.me.activity.QqAuthListener;
import app.internal.core.feature.me.adapter.UserinfoAdapter;
import app.internal.core.feature.me.presenter.WechatBindCallback;
import app.internal.core.feature.me.presenter.LogoutCallback;
import app.internal.core.feature.me.presenter.UserinfoPresenter;
import app.internal.core.feature.common.media.model.AvatarUploader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心-账号信息
 */
public class UserinfoActivity extends BaseActivity {

    /**
     * Filled in from the layout by UserinfoActivity_ViewBinding, and used by onCreate, so the
     * binding must have run before that code.
     */
    public RecyclerView recyclerViewUserinfo;
    public Button buttonLogout;

    public UserinfoAdapter adapter;
    public View emptyView;
    public MeModel meModel;
    /**
     * Rebuilt in place by loadUserinfo and edited by index in wechatAuthEvent; the adapter
     * receives this same list through setNewData.
     */
    public List<UserinfoModel> userinfoList;
    public AvatarUploader avatarUploader;
    /**
     * Holds the last non-empty picker result; only its first element is uploaded.
     */
    public List<LocalMedia> selectedMedia;
    public UserinfoPresenter presenter;
    /**
     * Built on the first avatar pick and reused for later picks.
     */
    public CustomConfirmDialog confirmDialog;
    // 腾讯登录SDK的相关API入口
    public Tencent tencent;
    /**
     * Receives the QQ result passed on by Tencent.onActivityResultData in onActivityResult.
     */
    public IUiListener qqListener;
    // 微博登录SDK的相关API入口
    public IWBAPI weiboApi;

    @Override
    public int getLayoutId() {
        return R.layout.layout_me_userinfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 应用背景色
        e.b.a.a.a.a(this, ContextCompat.getColor(this, R.color.colorBackground));
        // 状态栏图标、文字使用深色
        setDarkStatusIcon(true);
        // 注册事件订阅
        EventBus.getDefault().register(this);
        // 绑定数据
        recyclerViewUserinfo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));// 布局管理器
        // The adapter is created before userinfoList is set further down; rows only reach it later
        // through setNewData in loadUserinfo.
        adapter = new UserinfoAdapter(R.layout.item_section_10dp, userinfoList);
        emptyView = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        // The empty view is what shows while the list has no rows; loadUserinfo's failure branch
        // switches its icon and text to the network-error state.
        adapter.b(emptyView);
        emptyView.setOnClickListener(new AvatarClickListener(this));
        recyclerViewUserinfo.addOnItemTouchListener(new RecyclerTouchListener(this));// 点击事件
        recyclerViewUserinfo.setAdapter(adapter);
        // Logout and WeChat binding build calls from presenter.api directly and add them to
        // presenter.callList.
        presenter = new UserinfoPresenter(this);
        avatarUploader = new AvatarUploader(this);
        userinfoList = new ArrayList<>();
        selectedMedia = new ArrayList<>();
        // 创建监听器，点击QQ登录时候使用
        qqListener = new QqAuthListener(this);
        // 创建微博AuthInfo对象
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "all");
        // onActivityResult hands results to weiboApi only when it is non-null, so it must be
        // created here before any result can arrive.
        weiboApi = WBAPIFactory.createWBAPI(this);
        // 通过AuthInfo和 app信息向微博注册登录应用程序
        weiboApi.registerApp(this, authInfo);
        // 加载数据
        loadUserinfo();
    }

    /**
     * Static entry point for code that holds only the activity; it runs the same loadUserinfo.
     */
    public static void reload(UserinfoActivity activity) {
        activity.loadUserinfo();
    }

    public void onButtonNavBackClick() {
        finish();
    }

    /**
     * Success shows a toast and closes the screen; failure keeps the screen open and shows the
     * message passed to onFail.
     */
    public void onButtonLogoutClick() {
        DataCallback callback = new DataCallback() {

            @Override
            public void onSuccess(Object data) {
                showMessage("退出成功");
                finish();
            }

            @Override
            public void onFail(String message) {
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }

        };
        m.b<BaseResponseBody> call = presenter.api.logout();
        presenter.callList.add(call);
        call.a(new LogoutCallback(presenter, callback));
    }

    /**
     * Each row is a UserinfoModel of (row type, "label-_-value", 2), with 1 instead of 2 for the
     * avatar row; the types run 0 to 13 with a separator row between the profile and the bindings.
     * With a phone number there are 15 rows (types 0 to 9, the separator, then 10 to 13); with no
     * phone number, type 9 is left out, so there are 14.
     */
    public final void loadUserinfo() {
        presenter.getUserinfo(new DataCallback() {

            @Override
            public void onSuccess(Object data) {
                MeModel me = (MeModel) data;
                meModel = me;
                // Clearing first stops rows from doubling when the screen reloads after a request
                // code 20 result or through reload.
                userinfoList.clear();
                // 头像
                userinfoList.add(new UserinfoModel(0, "头像-_-" + me.getAvatarUrl(), 1));
                // 昵称
                userinfoList.add(new UserinfoModel(1, "昵称-_-" + me.getNickname(), 2));
                // 大爱号
                userinfoList.add(new UserinfoModel(2, "大爱号-_-" + (TextUtils.isEmpty(me.getPwid()) ? "未知" : me.getPwid()), 2));
                // 手机号
                userinfoList.add(new UserinfoModel(3, "手机号-_-" + (TextUtils.isEmpty(me.getPhone()) ? "未绑定" : me.getPhone()), 2));
                // 性别
                userinfoList.add(new UserinfoModel(4, "性别-_-" + (null == me.getGender() ? "未知" : (me.getGender() == 0 ? "男" : "女")), 2));
                // 出生日期
                userinfoList.add(new UserinfoModel(5, "出生日期-_-" + (null == me.getBirthTime() ? "未知" : new SimpleDateFormat("yyyy-MM-dd").format(me.getBirthTime())), 2));
                // 电子邮箱
                userinfoList.add(new UserinfoModel(6, "电子邮箱-_-" + (!TextUtils.isEmpty(me.getEmail()) ? me.getEmail() : "未知"), 2));
                // 是否认证
                String isAuth = me.getType() == 10 ? "认证中" : (me.getType() >= 2 ? "是" : "否");
                // isAuth checks type 10 before the ">= 2" test, because 10 would otherwise read as
                // "是". For example, type 3 gives "是" here and also "是" for the volunteer row, type
                // 1 gives "否", and type 10 gives "认证中".
                userinfoList.add(new UserinfoModel(7, "是否认证-_-" + isAuth, 2));
                // 是否义工
                userinfoList.add(new UserinfoModel(8, "是否义工-_-" + (me.getType() == 3 ? "是" : "否"), 2));
                // 密码
                if (!TextUtils.isEmpty(me.getPhone())) {
                    // The password row appears only when a phone number is bound.
                    userinfoList.add(new UserinfoModel(9, "修改密码-_- ", 2));
                }
                // 分割条目
                userinfoList.add(new UserinfoModel(true, ""));
                // 微信
                if (me.getIsBindWechat() != null && me.getIsBindWechat() == 1) {
                    // Reached only when the flag is non-null and exactly 1; null or any other
                    // value gives the "未绑定" row. The QQ, Weibo and Douyin rows below use the same
                    // rule.
                    userinfoList.add(new UserinfoModel(10, "微信-_-" + me.getNickname4Wechat(), 2));
                } else {
                    userinfoList.add(new UserinfoModel(10, "微信-_-未绑定", 2));
                }
                // QQ
                if (me.getIsBindQq() != null && me.getIsBindQq() == 1) {
                    userinfoList.add(new UserinfoModel(11, "QQ-_-" + me.getNickname4QQ(), 2));
                } else {
                    userinfoList.add(new UserinfoModel(11, "QQ-_-未绑定", 2));
                }
                // 微博
                if (me.getIsBindWeibo() != null && me.getIsBindWeibo() == 1) {
                    userinfoList.add(new UserinfoModel(12, "微博-_-" + me.getNickname4Weibo(), 2));
                } else {
                    userinfoList.add(new UserinfoModel(12, "微博-_-未绑定", 2));
                }
                // 抖音
                if (me.getIsBindDouyin() != null && me.getIsBindDouyin() == 1) {
                    userinfoList.add(new UserinfoModel(13, "抖音-_-" + me.getNickname4Douyin(), 2));
                } else {
                    userinfoList.add(new UserinfoModel(13, "抖音-_-未绑定", 2));
                }
                adapter.setNewData(userinfoList);
            }

            @Override
            public void onFail(String message) {
                // Rows from an earlier successful load stay on screen; the error icon and text
                // show only when the list is empty.
                showCustomMessage(R.mipmap.toast_operation_fail, message);
                ((ImageView) emptyView.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView) emptyView.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
            }

        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is passed to the Tencent SDK with qqListener.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
        // Every result goes to Weibo before the RESULT_OK check, so the SDK also sees cancelled or
        // failed authorizations.
        if (weiboApi != null) {
            String text = "requestCode: " + requestCode + ";resultCode: " + resultCode;
            e_2.a.a(text);
            weiboApi.authorizeCallback(requestCode, resultCode, data);
        }
        // The RESULT_OK check applies only to the picker and reload cases below.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 188: // 图片选择
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                // A null or empty pick ends here, before any dialog is shown.
                if (localMediaList == null || localMediaList.isEmpty())
                    return;
                selectedMedia = localMediaList;
                // 显示对话框
                if (confirmDialog == null) {
                    // Cancelling stops the pending upload and presenter calls and hides the
                    // dialog; the confirm button does nothing.
                    confirmDialog = new CustomConfirmDialog(this).setCancelText("取消").setLoading(true).setIcon(R.mipmap.dialog_warning).setContent("更新头像中...").setOnButtonClickListener(new CustomConfirmDialog.OnButtonClickListener() {
                        @Override
                        public void onCancelClick() {// 取消按钮点击事件
                            // 取消所有请求
                            avatarUploader.cancelAllCall();
                            presenter.cancelAllCall();
                            confirmDialog.dismiss();
                        }
                        @Override
                        public void onConfirmClick() {}
                    });
                }
                // The dialog is shown before the upload starts. The upload failure path and the
                // cancel button dismiss it.
                confirmDialog.show();
                // 上传
                avatarUploader.uploadAvatar(selectedMedia.get(0), new DataCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        // The cover URL of the uploaded media becomes the avatar URL in a new
                        // UserBody. Note that "this" passed to AvatarUpdateCallback is this
                        // anonymous DataCallback, not the activity.
                        AvatarMediaModel avatarMedia = (AvatarMediaModel) data;
                        UserBody userBody = new UserBody();
                        userBody.setAvatarUrl(avatarMedia.getCoverUrl());
                        // 修改头像
                        presenter.updateUserinfo(userBody, new AvatarUpdateCallback(this, userBody));
                    }

                    @Override
                    public void onFail(String message) {
                        // Dismisses the loading dialog before showing the failure toast, so the
                        // toast is not hidden behind it.
                        confirmDialog.dismiss();
                        showCustomMessage(R.mipmap.toast_operation_fail, message);
                    }

                });
                break;
            case 20: // 重新加载账号信息
                // Rebuilds all rows from the server, for example after another screen returns
                // RESULT_OK with request code 20.
                loadUserinfo();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void wechatAuthEvent(WechatAuthEvent event) {
        BaseResp baseResp = event.baseResp;
        String message = "绑定微信失败";
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK: // 发送成功
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) { // 授权登录
                    // The authorization code from the SendAuth response is the only field set in
                    // the bind request.
                    String code = ((SendAuth.Resp) baseResp).code;
                    Login4WechatBody requestBody = new Login4WechatBody();
                    requestBody.setCode(code);
                    // 绑定微信
                    DataCallback callback = new DataCallback() {

                        @Override
                        public void onSuccess(Object data) {
                            // 更新本地meModel的isBindWechat属性，并存储到缓存中
                            meModel.setIsBindWechat(1);
                            // Rewrites the stored "userInfo" entry from meModel so the stored copy
                            // matches the flag just set.
                            SharedPreferences prefs = PrefsHelper.getPreferences();
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("userInfo", v.d().a(meModel));
                            editor.apply();
                            // 更新列表数据
                            for (int i = 0; i < userinfoList.size(); i++) {
                                UserinfoModel me = userinfoList.get(i);
                                if (me.getUserinfoType() != null && 10 == me.getUserinfoType()) {
                                    // Because the flag was just set to 1, this row reads "已绑定"
                                    // rather than the WeChat nickname that loadUserinfo shows. The
                                    // loop stops at the first type-10 row, and notifyItemChanged
                                    // redraws only that row.
                                    userinfoList.set(i, new UserinfoModel(10, "微信-_-" + (meModel.getIsBindWechat() == 0 ? "未绑定" : "已绑定"), 2));
                                    adapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                            showMessage("绑定微信成功");
                        }

                        @Override
                        public void onFail(String message) {
                            // Shows the fixed text, not the message passed to onFail.
                            showCustomMessage(R.mipmap.toast_operation_fail, "绑定微信失败");
                        }

                    };
                    // Same request pattern as logout: the call is added to presenter.callList and
                    // then handed to a WechatBindCallback wrapping callback.
                    m.b<BaseResponseBody> call = presenter.api.bindWechat(requestBody);
                    presenter.callList.add(call);
                    call.a(new WechatBindCallback(presenter, callback));
                }
                // Returning here keeps the success path away from the failure toast at the bottom.
                return;
            case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消发送
                message = "绑定微信取消";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED: // 发送被拒绝
                e_2.a.a(baseResp.errStr);
                e_2.a.a(baseResp.errStr);
                e_2.a.a(baseResp.errStr);
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT: // 不支持
                e_2.a.a(baseResp.errStr);
                e_2.a.a(baseResp.errStr);
                break;
            default:
                e_2.a.a(baseResp.errStr);
                break;
        }
        // Reached for cancel, denied, unsupported and unknown codes; only cancel changes the text.
        showCustomMessage(R.mipmap.toast_operation_fail, message);
    }

    @Override
    public void onDestroy() {
        // Unregistering mirrors the register in onCreate, so no WeChat event reaches a destroyed
        // activity.
        super.onDestroy();
        // 注销事件订阅
        EventBus.getDefault().unregister(this);
    }

}
