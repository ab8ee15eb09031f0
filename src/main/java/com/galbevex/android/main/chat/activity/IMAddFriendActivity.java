/*
 * Lets the user find another chat user, either by a typed identifier or by tapping a cached
 * recommended contact, and then opens that user's profile. A submit click shows one shared
 * progress dialog and picks one of three lookups from the input. Phone and other identifiers are
 * first resolved to an OSN identifier through CommonDataSource, and every successful path ends in
 * queryUserInfo, which closes the dialog. The dialog's cancel button and onDestroy both cancel
 * pending calls through the same data source created in initViews.
 */
package com.galbevex.android.main.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.Config;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.wildfirechat.model.UserInfo;
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.main.chat.adapter.RecommendContactsAdapter;
import com.galbevex.android.main.common.body.OspnBody;
import com.galbevex.android.main.common.datasource.CommonDataSource;
import com.galbevex.android.main.home.activity.model.ContactsBody;

import java.util.List;

public class IMAddFriendActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.ib_titleBar_back)
    ImageButton ib_titleBar_back;
    @BindView(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;

    @BindView(R.id.et_idNo)
    EditText et_idNo;
    @BindView(R.id.et_verification)
    EditText et_verification;
    @BindView(R.id.contactsIPA)
    RecyclerView contactsListView;

    private CommonDataSource commonDataSource;      // 网络数据
    //网络回调使用
    private CustomConfirmDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_title_bar));
        initViews();
    }

    @Override
    protected void onDestroy() {
        // commonDataSource is set in initViews during onCreate, so this assumes onCreate ran to
        // completion.
        commonDataSource.cancelAllCall();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_add_friend;
    }

    private void initViews() {
        tv_titleBar_title.setText(R.string.string_add_friend);
        contactsListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Reads the cached contact list as JSON from the per-account preferences store. The
        // default "[]" turns a missing key into an empty list rather than null.
        List<ContactsBody> contactsBodies = new Gson().fromJson(SPUtils.getInstance(BaseConstant.LocalData.KEY_USER_LOGIN_ACCOUNT).getString(BaseConstant.LocalData.KEY_CACHE_CONTACTS, "[]"), new TypeToken<List<ContactsBody>>() {
        }.getType());
        // The adapter calls back into onClick, so its click views go through the same id dispatch
        // as the title bar and submit button.
        contactsListView.setAdapter(new RecommendContactsAdapter(R.layout.item_recommend_contacts, contactsBodies, this::onClick));
        commonDataSource = new CommonDataSource(this);
    }

    @OnClick({R.id.ib_titleBar_back, R.id.btn_submit})
    protected void onClick(View v) {
        if (v.getId() == R.id.ib_titleBar_back) {
            this.finish();
        } else if (v.getId() == R.id.btn_submit) {    // 搜索
            String idNo = et_idNo.getText().toString();
            // An empty field stops here, before the dialog is built or shown, so no lookup starts.
            if (TextUtils.isEmpty(idNo)) {
                showErrorMessage(getString(R.string.string_ospn_no_input_tips));
                return;
            }
            //正在查询弹框提示
            if (customDialog == null) {
                customDialog = new CustomConfirmDialog(this)
                        .setPositive("取消")
                        .setSingle(true)
                        .setImageResId(R.mipmap.dialog_warning)
                        .setMessage("正在查询...")
                        .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                commonDataSource.cancelAllCall();
                                customDialog.dismiss();
                            }

                            @Override
                            public void onNegtiveClick() {

                            }
                        });
            }
            customDialog.show();
            // Routing example: "OSN..." skips the data source and queries the user directly. A
            // value RegexUtils accepts as a simple mobile number is sent as phone. Anything else
            // is sent as pwid.
            if (idNo.startsWith("OSN")) {
                queryUserInfo(idNo);
            } else if (RegexUtils.isMobileSimple(idNo)) {   // 手机号
                OspnBody body = new OspnBody();
                body.setPhone(idNo);
                getOspn(body);
            } else {
                OspnBody body = new OspnBody();
                body.setPwid(idNo);
                getOspn(body);
            }
        } else if (v.getId() == R.id.add) {
            et_idNo.setText(v.getContentDescription());
            View view = new View(this);
            view.setId(R.id.btn_submit);
            onClick(view);
        }
    }

    /**
     * Resolves a phone or pwid to an OSN identifier asynchronously. A non-empty String result goes
     * on to queryUserInfo. An empty or non-String result, or a failure, closes the dialog and
     * shows a message, so every outcome closes the dialog.
     */
    private void getOspn(OspnBody body) {
        commonDataSource.getOspn(body, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof String) {
                    String ospn = (String) data;
                    if (!TextUtils.isEmpty(ospn)) {
                        queryUserInfo(ospn);
                    } else {
                        customDialog.dismiss();
                        showMessage(getString(R.string.string_not_this_user_tips));
                    }
                } else {
                    customDialog.dismiss();
                    showMessage(getString(R.string.string_not_this_user_tips));
                }
            }

            @Override
            public void onFail(String tips) {
                customDialog.dismiss();
                showCustomMessage(R.mipmap.toast_operation_fail, tips);
            }
        });
    }

    /**
     * 查找用户信息
     *
     * @param userId 用户ID
     */
    private void queryUserInfo(String userId) {
        UserViewModel userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        // The second argument is passed as true. A null result is reported to the user as no such
        // user.
        UserInfo userInfo = userViewModel.getUserInfo(userId, true);
        customDialog.dismiss();
        if (userInfo == null) {
            showErrorMessage(getString(R.string.string_not_this_user_tips));
        } else {
            // Opens the profile screen through an ARouter path, passing the UserInfo as a
            // parcelable and asking for a result under Config.REQUEST_CODE_NORMAL.
            ARouter.getInstance().build("/im/IMUserInfoActivity").withParcelable("userInfo", userInfo).navigation(mActivity, Config.REQUEST_CODE_NORMAL);
        }
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, IMAddFriendActivity.class));
    }
}
