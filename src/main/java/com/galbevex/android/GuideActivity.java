/*
 * Entry screen. It either runs a first-launch guide or forwards a returning user. On first launch
 * it shows four banner pages, an agreement checkbox and a privacy dialog. The enter button then
 * requires the box to be ticked, clears the first-launch flag, runs deferred app initialisation,
 * opens MainActivity and closes the guide. On later launches it starts an IM login on a background
 * thread when cached credentials exist. It then checks whether the launching intent is a VIEW deep
 * link with the expected scheme and host, opens MainActivity, and posts the link URI over EventBus
 * when it matches.
 */
package com.galbevex.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.wildfirechat.remote.ChatManager;
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.LogUtils;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.eventbus.BaseEvent;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.common.view.PrivacyPolicyDialog;
import com.galbevex.android.main.other.web.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuideActivity extends BaseActivity {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.bnr_guide_content)
    BGABanner bnr_guide_content;
    @BindView(R.id.btn_guide_enter)
    Button btn_guide_enter;
    @BindView(R.id.textView_login_tips1)
    CheckBox checkAgree;

    /**
     * Copied from the launching intent in initIntent and read later by schemeAnalysis. Both stay
     * null when the intent carries no action or data.
     */
    private String action;
    private Uri uri;


    @Override
    public int getLayoutId() {
        return R.layout.layout_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.translucentStatusBar(this, true);
        // Must run before setIsFirstEnterApp, whose returning-user path ends in schemeAnalysis,
        // which reads action and uri.
        initIntent();
        setIsFirstEnterApp();
    }

    @OnClick({R.id.textView_login_user_agreement, R.id.textView_login_privacy_policy})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_login_user_agreement:
                // The page URL is URL_BASE with a relative path appended, so URL_BASE has to end
                // with a slash for the two parts to join into a valid address.
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("title", "用户协议")
                        .putExtra("url", BuildConfig.URL_BASE + "static/commons/user-agreement.html"));
                break;
            case R.id.textView_login_privacy_policy:
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("title", "隐私政策")
                        .putExtra("url", BuildConfig.URL_BASE + "static/commons/privacy-policy.html"));
                break;
        }
    }

    private void initIntent() {
        if (getIntent() != null) {
            action = getIntent().getAction();
            uri = getIntent().getData();
        }
    }

    private void setIsFirstEnterApp() {
        boolean first = LocalCacheData.getIsFirstEnterApp();
        if (first) {
            List<View> list = new ArrayList<>();
            list.add(View.inflate(this, R.layout.layout_guide1, null));
            list.add(View.inflate(this, R.layout.layout_guide2, null));
            list.add(View.inflate(this, R.layout.layout_guide3, null));
            list.add(View.inflate(this, R.layout.layout_guide4, null));
            bnr_guide_content.setData(list);
            bnr_guide_content.setIsNeedShowIndicatorOnOnlyOnePage(true);
            // The enter callback runs only when the user taps btn_guide_enter on the banner.
            bnr_guide_content.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, 0, () -> {
                // Entering is refused until the agreement box is ticked. The user stays on the
                // guide with an error message.
                if (!checkAgree.isChecked()) {
                    showErrorMessage(getString(R.string.agree_privacy_policy));
                    return;
                }
                // Both controls are disabled before navigating so further taps cannot repeat the
                // sequence. The flag is saved as false so the next launch takes the returning-user
                // branch.
                checkAgree.setEnabled(false);
                btn_guide_enter.setEnabled(false);
                LocalCacheData.saveIsFirstEnterApp(false);
                MainApplication.getAppContext().delayInit();
                MainActivity.startActivity(mContext);
                GuideActivity.this.finish();
            });
            btn_guide_enter.setVisibility(View.VISIBLE);
            // The dialog's positive button closes the guide without entering. Its negative button
            // ticks the agreement box for the user.
            new PrivacyPolicyDialog(this)
                    .setContent(BuildConfig.URL_BASE + "static/commons/privacy-policy.html")
                    .setClickListener(new CustomConfirmDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    GuideActivity.this.finish();
                }
                @Override
                public void onNegtiveClick() {
                    GuideActivity.this.checkAgree.setChecked(true);
                }
            }).show();
        } else {
            // Returning users never see the banner, so the enter button is hidden.
            btn_guide_enter.setVisibility(View.GONE);
            toPageView();
        }
    }

    private void toPageView() {
        // A zero delay still queues the work on the main looper, so it runs after onCreate has
        // returned rather than inline.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            String username = LocalCacheData.getWildfireIMUserName();
            String password = LocalCacheData.getWildfireIMPwd();
            // If either cached credential is empty, no connection is attempted, but navigation
            // below still happens.
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                Log.d("WildfireIM", "id is null");
            } else {
                // connect returns its outcome as a boolean, so it runs off the main thread. The
                // result is only logged, and schemeAnalysis does not wait for it.
                new Thread(() -> {
                    boolean isConnectSecondSucceed = ChatManager.Instance().connect(username, password);
                    Log.d("WildfireIM", "isConnectSecondSucceed：" + isConnectSecondSucceed);
                }).start();
            }
            schemeAnalysis();
        }, 0);
    }

    private void schemeAnalysis() {
        // Set to true only for a VIEW intent with non-null data. It is reset to false unless both
        // scheme and host are present and match exactly.
        boolean uriIntent = false;
        //查看intent
        if (!TextUtils.isEmpty(action) && Intent.ACTION_VIEW.equals(action)) {
            if (uri != null) {
                uriIntent = true;
                String url = uri.toString();
                String scheme = uri.getScheme();
                String host = uri.getHost();
                if (!TextUtils.isEmpty(url)) {
                    LogUtils.e(TAG, "url：" + url);
                }
                if (!TextUtils.isEmpty(scheme)) {
                    LogUtils.e(TAG, "scheme：" + scheme);
                }
                if (!TextUtils.isEmpty(host)) {
                    LogUtils.e(TAG, "host：" + host);
                }
                if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                    // For example, an intent with scheme "galbevex" and host "galbevex.app"
                    // passes. One with scheme "http" and the same host is rejected.
                    if (scheme.equals("galbevex") && host.equals("galbevex.app")) {
                        LogUtils.e(TAG, "scheme is right!");
                    } else {
                        uriIntent = false;
                        LogUtils.e(TAG, "scheme not is jmtdlink!");
                    }
                } else {
                    uriIntent = false;
                    LogUtils.e(TAG, "scheme or host is null!");
                }
            }
        }
        // MainActivity is opened in every case, before any event is posted, and the guide finishes
        // on both branches.
        MainActivity.startActivity(mContext);
        if (uriIntent) {
            if (!TextUtils.isEmpty("app_main")) {
                // The event carries the deep-link URI with the tag "app_main" and the flag
                // "flag_go_to_app", for a subscriber to act on.
                EventBus.getDefault().post(new BaseEvent("app_main", "flag_go_to_app", uri));
            }
            this.finish();
        } else {
            this.finish();
        }
    }
}
