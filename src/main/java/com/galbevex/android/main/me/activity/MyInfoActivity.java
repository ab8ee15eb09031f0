/*
 * Shows the signed-in user's profile as a scrolling list of rows, sends taps on those rows to edit
 * screens or account actions, and handles avatar upload, WeChat/QQ/Weibo binding and logout.
 * onCreate runs initViews and then initData, and initData calls getUserInfo, whose result lands in
 * the shared meModel and is turned into rows by showUserInfo. Edit screens, the image picker, the
 * QQ login and the Weibo login all report back through onActivityResult. WeChat's reply arrives as
 * an EventBus event. meModel and userinfoModelList are read by every click handler and bind
 * callback, so most actions depend on the first successful profile load.
 */
package com.galbevex.android.main.me.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.eventbus.WechatAuthEvent;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.common.util.WechatUtil;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.common.view.pictureselector.MyGlideEngine;
import com.galbevex.android.main.common.activity.OSPNNoActivity;
import com.galbevex.android.main.common.activity.PersonalSignatureActivity;
import com.galbevex.android.main.common.activity.VolunteerActivity;
import com.galbevex.android.main.common.body.Login4QQBody;
import com.galbevex.android.main.common.body.Login4WechatBody;
import com.galbevex.android.main.common.body.Login4WeiboBody;
import com.galbevex.android.main.common.body.UserBody;
import com.galbevex.android.main.common.datasource.CommonDataSource;
import com.galbevex.android.main.common.datasource.LoginDataSource;
import com.galbevex.android.main.common.helper.IMHelper;
import com.galbevex.android.main.common.model.MeModel;
import com.galbevex.android.main.me.adapter.UserinfoAdapter;
import com.galbevex.android.main.me.model.AvatarMediaModel;
import com.galbevex.android.main.me.model.UserinfoModel;
import com.galbevex.android.main.other.file.datasource.MediaDataSource;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoActivity extends BaseActivity {

    /**
     * Views bound from the activity_userinfo layout that getLayoutId returns; onCreate uses them
     * right after super.onCreate, so they must be ready once it returns.
     */
    @BindView(R.id.tv_titleBar_title)      TextView       tv_titleBar_title;
    @BindView(R.id.rv_recyclerView)        RecyclerView   rv_recyclerView;
    @BindView(R.id.btn_exit)               Button         btn_exit;
    /**
     * Adapter for the profile rows; showUserInfo hands it its data through setNewData.
     */
    private                                 UserinfoAdapter    adapter;
    /**
     * Row models for the list, rebuilt in order by showUserInfo. The click handler indexes it by
     * adapter position, so it must stay the same list instance that was passed to the adapter.
     */
    private                                 List<UserinfoModel> userinfoModelList;

    private MediaDataSource    mediaDataSource;
    private LoginDataSource loginDataSource;
    private CommonDataSource    commonDataSource;

    /**
     * The last picked avatar media, passed back to the picker as its preselection and read at
     * index 0 for upload and for the IM avatar path.
     */
    private List<LocalMedia>      avatarLocalMediaList;

    /**
     * Created lazily on the first avatar pick and reused for later uploads, so the listener set at
     * creation stays in place.
     */
    private CustomConfirmDialog submitDialog;
    /**
     * Latest profile from loginDataSource.me; null until the first successful load, and passed to
     * every edit screen as the "meModel" extra.
     */
    private MeModel             meModel;
    /**
     * Recreated on each QQ bind tap; the QQ result then comes back through onActivityResult.
     */
    private Tencent             mTencent;
    /**
     * Listener built once in initData and used both for mTencent.login and for
     * Tencent.onActivityResultData, so QQ results reach the same bind logic.
     */
    private IUiListener         iUiListener;
    /**
     * Created and registered in initData; it needs every activity result forwarded to
     * authorizeCallback so the Weibo listener fires.
     */
    private IWBAPI              wbapi;
    /**
     * Empty-state view shown while the adapter has no rows; getUserInfo's failure path changes its
     * icon and text, and tapping it retries the load.
     */
    private View                viewEmpty;

    /**
     * Request code for all edit screens that should trigger a reload on RESULT_OK. As a final int
     * with a literal initializer it is a constant expression, which its use as a case label in
     * onActivityResult requires. It must also differ from PictureConfig.CHOOSE_REQUEST, which
     * shares that switch.
     */
    private final int REQUEST_CODE_EDIT = 20;

    /**
     * Subscribes to EventBus before any WeChat bind can start. initViews has to run before
     * initData, because getUserInfo's callbacks use adapter and viewEmpty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_title_bar));

        tv_titleBar_title.setText(R.string.string_person_info);


        // Needed so wechatAuthEvent receives the WeChat authorization reply; onDestroy pairs this
        // with unregister.
        EventBus.getDefault().register(this);

        initViews();
        initData();
    }

    /**
     * Sets up the list, the empty view and all tap handling. The handlers only read meModel and
     * the data sources when a tap happens, so they can be attached before initData creates them.
     */
    private void initViews() {
        rv_recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // userinfoModelList is still null here because initData runs later; the real rows reach
        // the adapter through setNewData in showUserInfo.
        adapter = new UserinfoAdapter(R.layout.item_section_10dp, userinfoModelList);

        viewEmpty = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        adapter.setEmptyView(viewEmpty);
        // Tapping the empty view (including after a failed load) fetches the profile again.
        viewEmpty.setOnClickListener(view -> getUserInfo());

        rv_recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            // A click on any child view registered by the adapter ignores the position and
            // previews the current avatar. It builds a one-item media list from meModel's avatar
            // URL and opens the external preview at index 0.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                //预览头像
                List<LocalMedia> localMediaList = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(meModel.getAvatarUrl());
                localMediaList.add(localMedia);
                PictureSelector.create(MyInfoActivity.this)
                        .openGallery(PictureMimeType.ofAll())
                        .loadImageEngine(MyGlideEngine.createGlideEngine())
                        .openExternalPreview(0, localMediaList);
            }

            // Looks up the tapped row's type and sends it to a screen or action. Each edit screen
            // gets meModel as an extra, and those opened with REQUEST_CODE_EDIT cause a profile
            // reload when they return RESULT_OK.
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                switch (userinfoModelList.get(position).getUserinfoType()){
                    // Asks for storage and camera permissions first; the picker opens only if all
                    // are granted, and otherwise a failure toast is shown.
                    case UserinfoModel.USERINFO_TYPE_AVATAR: {
                        RxPermissions rxPermissions = new RxPermissions(MyInfoActivity.this);
                        rxPermissions.request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA).subscribe(granted -> {
                            if (granted) {
                                // Single-image pick with camera, compression and a 1:1 crop. The
                                // result arrives in onActivityResult under
                                // PictureConfig.CHOOSE_REQUEST, and the previous pick is passed in
                                // as the preselection.
                                PictureSelector.create(MyInfoActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .loadImageEngine(MyGlideEngine.createGlideEngine())
                                        .selectionMode(PictureConfig.SINGLE)//单选
                                        .previewImage(true)
                                        .isCamera(true)
                                        .compress(true)
                                        .minimumCompressSize(100)
                                        .selectionMedia(avatarLocalMediaList)
                                        .previewEggs(true)
                                        .enableCrop(true)//是否裁剪
                                        .withAspectRatio(1, 1)//指定裁剪比例
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            } else {
                                showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限");
                            }
                        });

                    }
                    break;
                    case UserinfoModel.USERINFO_TYPE_NICKNAME: {
                        startActivityForResult(new Intent(MyInfoActivity.this, EditNicknameActivity.class)
                                .putExtra("meModel", meModel), REQUEST_CODE_EDIT);
                    }
                    break;
                    case UserinfoModel.USERINFO_TYPE_PWID: {
                        // Only an ID that starts with "pwid_" opens the editor. Any other non-null
                        // ID is treated as final and copied to the clipboard instead.
                        if (meModel.getPwid() != null && meModel.getPwid().startsWith("pwid_")) {
                            startActivityForResult(new Intent(MyInfoActivity.this, EditPWIDActivity.class)
                                    .putExtra("meModel", meModel), REQUEST_CODE_EDIT);
                        } else {
                            //把大爱号复制到剪贴板
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里。
                            cm.setPrimaryClip(ClipData.newPlainText("Label", meModel.getPwid()));
                            showCustomMessage(R.mipmap.toast_operation_success, "已复制大爱号");
                        }
                    }
                    break;
                    case UserinfoModel.USERINFO_TYPE_PHONE: {
                        // With no phone on the profile the bind screen opens; otherwise the
                        // change-phone screen opens. Both return through REQUEST_CODE_EDIT.
                        if (TextUtils.isEmpty(meModel.getPhone())) {
                            startActivityForResult(new Intent(MyInfoActivity.this, BindPhoneActivity.class)
                                    .putExtra("meModel", meModel), REQUEST_CODE_EDIT);
                        }else {
                            startActivityForResult(new Intent(MyInfoActivity.this, EditPhoneActivity.class)
                                    .putExtra("meModel", meModel), REQUEST_CODE_EDIT);
                        }
                    }
                    break;
                    case UserinfoModel.USERINFO_TYPE_GENDER: {
                        startActivityForResult(new Intent(MyInfoActivity.this, EditGenderActivity.class)
                                .putExtra("meModel", meModel), REQUEST_CODE_EDIT);
                    }
                    break;
                    case UserinfoModel.USERINFO_TYPE_BIRTH: {
                        startActivityForResult(new Intent(MyInfoActivity.this, EditBirthTimeActivity.class)
                                .putExtra("meModel", meModel), REQUEST_CODE_EDIT);
                    }
                    break;
                    case UserinfoModel.USERINFO_TYPE_EMAIL: {
                        startActivityForResult(new Intent(MyInfoActivity.this, EditEmailActivity.class)
                                .putExtra("meModel", meModel), REQUEST_CODE_EDIT);
                    }
                    break;
                    case UserinfoModel.USERINFO_TYPE_AUTH: {
                        // Identity verification requires a bound phone; without one, only a
                        // message is shown and no screen opens.
                        if (TextUtils.isEmpty(meModel.getPhone())) {
                            showMessage("请先绑定手机号");
                            return;
                        }
                        startActivityForResult(new Intent(MyInfoActivity.this, IdentityAutheActivity.class)
                                .putExtra("meModel", meModel), REQUEST_CODE_EDIT);

                    }
                    break;
                    case UserinfoModel.USERINFO_TYPE_VOLUNTARY: {
                        // A type below 1 blocks the volunteer flow with the bind-phone message.
                        // For example, type 0 stops here, while type 1 goes on to the server
                        // check.
                        if (meModel.getType()<1) {
                            showMessage("请先绑定手机号");
                            return;
                        }
                        getVolunteerCheckState();
                    }
                    break;
                    case UserinfoModel.USERINFO_TYPE_CHANGE_PASSWORD: {
                        startActivity(new Intent(MyInfoActivity.this, ChangePasswordActivity.class));
                    }
                    break;
                    case UserinfoModel.USERINFO_TYPE_WECHAT: {
                        //绑定微信
                        if (meModel.getIsBindWechat() != null && meModel.getIsBindWechat() == 0) {
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = "galbevex";
                            WechatUtil.iwxapi.sendReq(req);
                        }
                    }
                    break;
                    case UserinfoModel.USERINFO_TYPE_QQ: {
                        //绑定QQ
                        if (meModel.getIsBindQq() != null && meModel.getIsBindQq() == 0) {
                            mTencent = Tencent.createInstance("QQ_APP_ID", getApplicationContext());
                            // A valid existing session is reported as a bind failure; login starts
                            // only when no session is valid.
                            if (!mTencent.isSessionValid()) {
                                mTencent.login(MyInfoActivity.this, "all", iUiListener);
                            }else {
                                showCustomMessage(R.mipmap.toast_operation_fail, "绑定QQ失败");
                            }
                        }
                    }
                    break;
                    case UserinfoModel.USERINFO_TYPE_WEIBO: {
                        //微博绑定
                        if (meModel.getIsBindWeibo() != null && meModel.getIsBindWeibo() == 0) {
                            wbapi.authorize(new WbAuthListener() {
                                // 如果授权成功，会回调该接口
                                @Override
                                public void onComplete(Oauth2AccessToken oauth2AccessToken) {
                                    // Only a valid token is sent to the server; its uid and access
                                    // token fill the Weibo bind body.
                                    if (oauth2AccessToken.isSessionValid()) {
                                        // Token有效则绑定微博
                                        String openId = oauth2AccessToken.getUid();
                                        String accessToken = oauth2AccessToken.getAccessToken();
                                        Logger.d(openId);

                                        Login4WeiboBody body = new Login4WeiboBody();
                                        body.setUid(openId);
                                        body.setAccessToken(accessToken);

                                        loginDataSource.bindWeibo(body, new DataCallback() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                // After the server confirms, the local profile is
                                                // marked as bound and saved to the local cache as
                                                // Gson JSON, so cached user info matches the server.
                                                meModel.setIsBindWeibo(1);
                                                String userInfo = GsonUtil.gson().toJson(meModel);
                                                if (!TextUtils.isEmpty(userInfo)) {//save user info
                                                    LocalCacheData.saveUserInfos(userInfo);
                                                }
                                                // Looks the Weibo row up by type instead of a fixed
                                                // index, because the change-password row is present
                                                // only when a phone exists. That shifts every later
                                                // row by one.
                                                for (int i = 0; i < userinfoModelList.size(); i++) {
                                                    UserinfoModel userinfoModel = userinfoModelList.get(i);
                                                    if (userinfoModel.getUserinfoType() != null && UserinfoModel.USERINFO_TYPE_WEIBO == userinfoModel.getUserinfoType()) {
                                                        // The flag was just set to 1, so the ternary yields
                                                        // the bound label. The row shows this status text,
                                                        // not the Weibo nickname, until the next getUserInfo
                                                        // rebuilds the list.
                                                        userinfoModelList.set(i, new UserinfoModel(UserinfoModel.USERINFO_TYPE_WEIBO, "微博-_-" + (meModel.getIsBindWeibo() == 0 ? "未绑定" : "已绑定"), UserinfoModel.TEXT));
                                                        adapter.notifyItemChanged(i);
                                                        break;
                                                    }
                                                }
                                                showMessage("绑定微博成功");
                                            }

                                            @Override
                                            public void onFail(String msg) {
                                                showCustomMessage(R.mipmap.toast_operation_fail, msg);
                                            }
                                        });
                                    } else {
                                        showCustomMessage(R.mipmap.toast_operation_fail, "绑定微博失败");
                                    }
                                }

                                // Every error is logged, but an error code of -7 produces no
                                // failure toast.
                                @Override
                                public void onError(UiError uiError) {
                                    // 微博授权错误
                                    if (uiError.errorCode != -7) {
                                        showCustomMessage(R.mipmap.toast_operation_fail, "绑定微博失败");
                                    }
                                    Logger.d("onError");
                                    Logger.d(uiError.errorCode + ";" + uiError.errorMessage + ";" + uiError.errorMessage);
                                }

                                @Override
                                public void onCancel() {
                                    // 微博取消授权
                                    showCustomMessage(R.mipmap.toast_operation_fail, "绑定微博取消");
                                }
                            });
                        }
                    }
                    break;
                    case UserinfoModel.USERINFO_TYPE_DOUYIN: {
                        //抖音绑定
                        showMessage("敬请期待");
                    }
                    break;
                    // Opens the OSPN screen only when a profile is loaded and has a non-empty OSPN
                    // ID; otherwise a "none" message is shown.
                    case UserinfoModel.USERINFO_TYPE_OSPNID: {

                        if (meModel != null && !TextUtils.isEmpty(meModel.getOspnId())) {
                            OSPNNoActivity.startActivityForResult(mActivity, meModel.getOspnId());
                        } else {
                            showMessage("暂无OSPN号");
                        }
                    }
                    break;
                    case UserinfoModel.USERINFO_TYPE_PERSONAL_SIGNATURE: {
                        // Passes the current signature, which may be null or empty, to the
                        // signature screen.
                        if (meModel != null) {
                            //个性签名
                            PersonalSignatureActivity.startActivityForResult(mActivity, meModel.getSignature());
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        rv_recyclerView.setAdapter(adapter);
    }

    /**
     * Creates the data sources and lists, builds the QQ listener, registers the Weibo API and then
     * starts the first profile load. The load must come last because its callbacks use
     * userinfoModelList.
     */
    private void initData() {
        loginDataSource = new LoginDataSource(this);
        mediaDataSource = new MediaDataSource(this);
        commonDataSource = new CommonDataSource(this);

        userinfoModelList = new ArrayList<>();
        avatarLocalMediaList = new ArrayList<>();

        // Handles the QQ login result. The response is cast to JSONObject, and a "ret" of 0
        // carries the openid and access_token used for the server bind.
        iUiListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                JSONObject jo = (JSONObject) o;
                try {
                    // A missing key or a non-JSON value throws JSONException. That is caught below
                    // and only printed, so the user sees no message in that case.
                    int ret = jo.getInt("ret");
                    if (ret == 0) {
                        String openId = jo.getString("openid");
                        String accessToken = jo.getString("access_token");
                        Login4QQBody body = new Login4QQBody();
                        body.setOpenid(openId);
                        body.setAccessToken(accessToken);
                        loginDataSource.bindQQ(body, new DataCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                // Same sequence as the Weibo bind: set the flag, cache the
                                // serialized profile, then replace the QQ row found by type and
                                // refresh only that position.
                                meModel.setIsBindQq(1);
                                String userInfo = GsonUtil.gson().toJson(meModel);
                                if (!TextUtils.isEmpty(userInfo)) {//save user info
                                    LocalCacheData.saveUserInfos(userInfo);
                                }
                                for (int i = 0; i < userinfoModelList.size(); i++) {
                                    UserinfoModel userinfoModel = userinfoModelList.get(i);
                                    if (userinfoModel.getUserinfoType() != null && UserinfoModel.USERINFO_TYPE_QQ == userinfoModel.getUserinfoType()) {
                                        userinfoModelList.set(i, new UserinfoModel(UserinfoModel.USERINFO_TYPE_QQ, "QQ-_-" + (meModel.getIsBindQq() == 0 ? "未绑定" : "已绑定"), UserinfoModel.TEXT));
                                        adapter.notifyItemChanged(i);
                                        break;
                                    }
                                }
                                showMessage("绑定QQ成功");
                            }

                            @Override
                            public void onFail(String msg) {
                                showCustomMessage(R.mipmap.toast_operation_fail, msg);
                            }
                        });

                    } else {
                        // A non-zero "ret" means no server call is made and only a failure toast
                        // is shown.
                        showCustomMessage(R.mipmap.toast_operation_fail, "绑定QQ失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Both the error and cancel outcomes end the QQ bind with a toast; the error detail is
            // also logged.
            @Override
            public void onError(com.tencent.tauth.UiError uiError) {
                Logger.d(uiError.errorDetail);
                showCustomMessage(R.mipmap.toast_operation_fail, "绑定QQ失败");
            }

            @Override
            public void onCancel() {
                showCustomMessage(R.mipmap.toast_operation_fail, "绑定QQ取消");
            }
        };
        // 创建微博实例
        AuthInfo authInfo = new AuthInfo(this, "WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "all");
        // The Weibo API is created and registered once per activity instance, before any Weibo row
        // tap can call authorize.
        wbapi = WBAPIFactory.createWBAPI(this);
        wbapi.registerApp(this, authInfo);

        getUserInfo();
    }

    /**
     * The back button finishes the screen; the exit button asks for confirmation before logging
     * out.
     */
    @OnClick({R.id.ib_titleBar_back, R.id.btn_exit})
    protected void onClick(View view) {
        if (view.getId() == R.id.ib_titleBar_back) {
            finish();
        } else if (view.getId() == R.id.btn_exit) {
            showDialogIsExitLogin();
        }
    }

    /**
     * Receives the WeChat authorization reply posted on EventBus. POSTING mode runs this on the
     * poster's thread, and the handler changes views and starts network calls from there.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void wechatAuthEvent(WechatAuthEvent event) {

        BaseResp resp = event.getResp();
        switch (resp.errCode) {
            // A user cancel returns early with its own toast, so the generic failure toast at the
            // end is skipped.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showCustomMessage(R.mipmap.toast_operation_fail, "绑定微信取消");
                return;
            // A success reply that is not a SendAuth response returns silently. Only a SendAuth
            // response's code is sent to the server for binding.
            case BaseResp.ErrCode.ERR_OK:
                // SendAuth 授权回调
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    //用微信返回的code绑定微信
                    String code = ((SendAuth.Resp) resp).code;

                    Login4WechatBody body = new Login4WechatBody();
                    body.setCode(code);
                    loginDataSource.bindWechat(body, new DataCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            // Marks WeChat as bound, caches the profile and rewrites the WeChat
                            // row found by type, in the same way as the QQ and Weibo binds.
                            meModel.setIsBindWechat(1);
                            String userInfo = GsonUtil.gson().toJson(meModel);
                            if (!TextUtils.isEmpty(userInfo)) {//save user info
                                LocalCacheData.saveUserInfos(userInfo);
                            }
                            for (int i = 0; i < userinfoModelList.size(); i++) {
                                UserinfoModel userinfoModel = userinfoModelList.get(i);
                                if (userinfoModel.getUserinfoType() != null && UserinfoModel.USERINFO_TYPE_WECHAT == userinfoModel.getUserinfoType()) {
                                    userinfoModelList.set(i, new UserinfoModel(UserinfoModel.USERINFO_TYPE_WECHAT, "微信-_-" + (meModel.getIsBindWechat() == 0 ? "未绑定" : "已绑定"), UserinfoModel.TEXT));
                                    adapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                            showMessage("绑定微信成功");
                        }

                        @Override
                        public void onFail(String msg) {
                            // The server's message is dropped here and a fixed failure text is
                            // shown instead.
                            showCustomMessage(R.mipmap.toast_operation_fail, "绑定微信失败");
                        }
                    });
                }
                return;
            // Auth-denied, unsupported and any other codes leave the switch and reach the shared
            // log and failure toast below.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Logger.d(resp.errStr);
                Logger.d(resp.errStr);
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Logger.d(resp.errStr);
                break;
            default:
                break;
        }
        Logger.d(resp.errStr);
        showCustomMessage(R.mipmap.toast_operation_fail, "绑定微信失败");
    }

    /**
     * Fetches the profile from the server. On success it replaces meModel and rebuilds the list;
     * on failure it shows the message and switches the empty view to the network-error look.
     */
    private void getUserInfo() {
        loginDataSource.me(new DataCallback<MeModel>() {
            @Override
            public void onSuccess(MeModel data) {
                // Every reload replaces meModel with a new object, so edit screens started later
                // get the fresh values.
                meModel = data;
                showUserInfo(meModel);
            }

            @Override
            public void onFail(String msg) {
                showCustomMessage(R.mipmap.toast_operation_fail, msg);
                // The empty view is shown only while the adapter has no rows, so these changes are
                // visible only when no profile has been shown yet.
                ImageView imageView_empty_icon = viewEmpty.findViewById(R.id.imageView_empty_icon);
                imageView_empty_icon.setImageResource(R.mipmap.empty_network_error);
                TextView textView_empty_content = viewEmpty.findViewById(R.id.textView_empty_content);
                textView_empty_content.setText(R.string.empty_network_error);
            }
        });
    }

    /**
     * Asks the server whether the user is already a volunteer. Only false opens VolunteerActivity;
     * true ends the tap with no message.
     */
    private void getVolunteerCheckState() {
        commonDataSource.getVolunteerCheckState(new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isVolunteer) {
                if (!isVolunteer) {
                    //志愿者资料填写
                    startActivityForResult(new Intent(MyInfoActivity.this, VolunteerActivity.class)
                            .putExtra("meModel", meModel), REQUEST_CODE_EDIT);
                }
            }

            @Override
            public void onFail(String msg) {
                showCustomMessage(R.mipmap.toast_operation_fail, msg);
            }
        });
    }

    /**
     * Clears and refills the row list in a fixed order. Every row's text joins a label and a value
     * with the -_- separator, and the value falls back to a placeholder when the field is empty.
     */
    private void showUserInfo(MeModel data) {
        userinfoModelList.clear();
        // The avatar row is the only one built with the AVATAR view type; every other row uses
        // TEXT.
        userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_AVATAR, "头像-_-" + data.getAvatarUrl(), UserinfoModel.AVATAR));
        userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_NICKNAME, "昵称-_-" + data.getNickname(), UserinfoModel.TEXT));
        userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_PWID, "大爱号-_-" + (TextUtils.isEmpty(data.getPwid()) ? "未知" : data.getPwid()), UserinfoModel.TEXT));
        userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_OSPNID, "OSPN号-_-" + (TextUtils.isEmpty(data.getOspnId()) ? "无" : data.getOspnId()), UserinfoModel.TEXT));
        userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_PHONE, "手机号-_-" + (TextUtils.isEmpty(data.getPhone()) ? "未绑定" : data.getPhone()), UserinfoModel.TEXT));
        // Gender null maps to unknown, 0 maps to male, and any other value maps to female. For
        // example, 1 and 2 both show as female.
        userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_GENDER, "性别-_-" + (data.getGender() == null?"未知": (data.getGender() == 0 ? "男" : "女")), UserinfoModel.TEXT));
        // The birth time is formatted as yyyy-MM-dd with the default locale and time zone, so a
        // null value shows as unknown.
        userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_BIRTH, "出生日期-_-" + (data.getBirthTime() == null ? "未知" : new SimpleDateFormat("yyyy-MM-dd").format(data.getBirthTime())), UserinfoModel.TEXT));
        userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_EMAIL, "电子邮箱-_-" + (TextUtils.isEmpty(data.getEmail()) ? "未知" : data.getEmail()), UserinfoModel.TEXT));
        userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_PERSONAL_SIGNATURE, "个性签名-_-" + (TextUtils.isEmpty(data.getSignature()) ? "无" : data.getSignature()), UserinfoModel.TEXT));
        // Type 10 is checked first, so it shows as in progress even though it is also at least 2.
        // For example, type 10 shows in progress, type 3 shows yes, and type 1 shows no.
        String isAutheString = data.getType() == 10 ? "认证中" : data.getType()  >= 2 ? "是" : "否";
        userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_AUTH, "是否认证-_-" + isAutheString, UserinfoModel.TEXT));
        // Only types 3 and 4 count as volunteer. Type 10, for example, shows yes on the row above
        // but no here.
        userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_VOLUNTARY, "是否义工-_-" + ((data.getType() == 3 || data.getType() == 4) ? "是" : "否"), UserinfoModel.TEXT));
        // The change-password row exists only when a phone is bound, which moves every row after
        // it by one position.
        if (!TextUtils.isEmpty(data.getPhone())) {
            userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_CHANGE_PASSWORD, "修改密码-_- ", UserinfoModel.TEXT));
        }
        // An entry built with true and an empty string sits between the profile rows and the
        // binding rows.
        userinfoModelList.add(new UserinfoModel(true, ""));
        // A bind flag of exactly 1 shows the linked nickname; null, 0 or any other value shows
        // unbound. Douyin follows the same rule, though tapping its row only shows a coming-soon
        // message.
        if (data.getIsBindWechat() != null && data.getIsBindWechat() == 1) {
            userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_WECHAT, "微信-_-" + data.getNickname4Wechat(), UserinfoModel.TEXT));
        } else {
            userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_WECHAT, "微信-_-" + "未绑定", UserinfoModel.TEXT));
        }
        if (data.getIsBindQq() != null && data.getIsBindQq() == 1) {
            userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_QQ, "QQ-_-" + data.getNickname4QQ(), UserinfoModel.TEXT));
        } else {
            userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_QQ, "QQ-_-" + "未绑定", UserinfoModel.TEXT));
        }
        if (data.getIsBindWeibo() != null && data.getIsBindWeibo() == 1) {
            userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_WEIBO, "微博-_-" + data.getNickname4Weibo(), UserinfoModel.TEXT));
        } else {
            userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_WEIBO, "微博-_-" + "未绑定", UserinfoModel.TEXT));
        }
        if (data.getIsBindDouyin() != null && data.getIsBindDouyin() == 1) {
            userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_DOUYIN, "抖音-_-" + data.getNickname4Douyin(), UserinfoModel.TEXT));
        } else {
            userinfoModelList.add(new UserinfoModel(UserinfoModel.USERINFO_TYPE_DOUYIN, "抖音-_-" + "未绑定", UserinfoModel.TEXT));
        }

        // Passes the same list instance to the adapter, which keeps adapter positions aligned with
        // userinfoModelList indexes in the click handler.
        adapter.setNewData(userinfoModelList);
    }

    /**
     * Forwards results to the QQ and Weibo SDKs first, reloads on the shared normal request code,
     * and then handles this screen's own codes only when the result is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ登录回调
        if (requestCode == 11101) {
            // The QQ SDK's result for this request code goes to iUiListener, which runs the bind
            // logic.
            Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
        }
        // Request code REQUEST_CODE_NORMAL reloads the profile whatever the result code is.
        if (requestCode == BaseConstant.REQUEST.REQUEST_CODE_NORMAL) {
            getUserInfo();
        }
        if (wbapi != null) {
            Logger.d("requestCode: " + requestCode + ";resultCode: " + resultCode);
            // Every result is passed to the Weibo API whatever the request code, so its authorize
            // listener can pick out its own.
            wbapi.authorizeCallback(requestCode, resultCode, data);
        }
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // A successful edit screen triggers a full reload, so the list and meModel
                    // reflect the server copy.
                    case REQUEST_CODE_EDIT: {
                        getUserInfo();
                    }
                    break;
                    case PictureConfig.CHOOSE_REQUEST: {
                        // 图片选择结果回调
                        List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                        // An empty or missing pick returns without showing the dialog or
                        // uploading.
                        if (localMediaList == null || localMediaList.isEmpty()) {
                            return;
                        }
                        // Keeping the pick makes it the preselection the next time the picker
                        // opens, and lets the success path read its compressed path.
                        avatarLocalMediaList = localMediaList;

                        //显示提交中dialog
                        if (submitDialog == null) {
                            // The single button cancels every pending call on both data sources,
                            // which stops whichever upload step is running, and then closes the
                            // dialog.
                            submitDialog = new CustomConfirmDialog(this)
                                    .setPositive("取消")
                                    .setSingle(true)
                                    .setImageResId(R.mipmap.dialog_submit)
                                    .setMessage("更新头像中...")
                                    .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            mediaDataSource.cancelAllCall();
                                            loginDataSource.cancelAllCall();
                                            submitDialog.dismiss();//关闭dialog
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                        }
                                    });
                        }
                        submitDialog.show();//显示dialog

                        //文件上传
                        mediaDataSource.uploadAvatar(avatarLocalMediaList.get(0), new DataCallback<AvatarMediaModel>() {
                            // Avatar change takes two steps: upload the file, then save the
                            // returned cover URL to the profile with edit. The dialog stays up
                            // until the second step ends.
                            @Override
                            public void onSuccess(AvatarMediaModel data) {

                                UserBody body = new UserBody();
                                body.setAvatarUrl(data.getCoverUrl());
                                // The edit body carries only the avatar URL.
                                loginDataSource.edit(body, new DataCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        // After the server save the profile is reloaded, and the
                                        // IM layer's avatar is set from the local compressed file
                                        // rather than the uploaded URL.
                                        submitDialog.dismiss();//关闭dialog
                                        getUserInfo();

                                        LogUtils.d("WildfireIM", "-----------------设置头像---------------------");
                                        IMHelper.getInstance(mActivity).modifyOneSelfAvatar(avatarLocalMediaList.get(0).getCompressPath());

                                        showCustomMessage(R.mipmap.toast_operation_success, "更换头像成功");
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        // A failure at either step closes the dialog and shows the
                                        // server message; the avatar row is not changed.
                                        submitDialog.dismiss();//关闭dialog
                                        showCustomMessage(R.mipmap.toast_operation_fail, msg);
                                    }
                                });
                            }

                            @Override
                            public void onFail(String msg) {
                                // An upload failure never reaches the profile edit, so the server
                                // avatar stays as it was.
                                submitDialog.dismiss();//关闭dialog
                                showCustomMessage(R.mipmap.toast_operation_fail, msg);
                            }

                        });
                    }
                    break;
                }
        }
    }

    /**
     * Asks for confirmation, then logs out on the server. The screen closes only when logout
     * succeeds.
     */
    private void showDialogIsExitLogin() {
        CustomConfirmDialog dialog = new CustomConfirmDialog(mActivity);
        dialog.setImageResId(R.mipmap.dialog_warning)
                .setMessage(getString(R.string.string_exit_page_tips))
                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {//确认

                        // The confirm dialog closes before the request starts, so a failure shows
                        // just a toast and the screen stays open.
                        dialog.dismiss();

                        loginDataSource.logout(new DataCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                showMessage("退出成功！");
                                finish();
                            }

                            @Override
                            public void onFail(String msg) {
                                showCustomMessage(R.mipmap.toast_operation_fail, msg);
                            }
                        });
                    }

                    @Override
                    public void onNegtiveClick() {//取消
                        // Cancel only closes the dialog.
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Unregisters from EventBus to match the register in onCreate, so no WeChat event is delivered
     * to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    /**
     * Starts this screen from any context with an intent that carries no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MyInfoActivity.class));
    }

}
