package com.galbevex.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.wildfirechat.remote.ChatManager;

import com.galbevex.android.AppTest;
import com.galbevex.android.GuideActivity;
import com.galbevex.android.MainActivity;
import com.galbevex.android.MainApplication;
import com.galbevex.android.R;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.main.common.activity.ForgetPasswordActivity;
import com.galbevex.android.main.common.activity.LoginActivity;
import com.galbevex.android.main.common.activity.RegisterActivity;
import com.galbevex.android.main.other.web.activity.WebActivity;
import com.galbevex.android.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Logging in, registering, resetting the password, the agreement pages. */
public class LoginJobsTest extends AppTest {

    /** The text of the latest toast, the app's custom one included. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        TextView custom = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.textView_toast_message);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The next started activity of the class, skipping others. */
    private static Intent started(Class<?> type) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    private static JsonObject user(String phone) {
        return server.items("user").stream().filter(u -> phone.equals(u.get("phone").getAsString())).findFirst().orElse(null);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A click as a user makes it; ButterKnife takes the next click only once the main looper has run. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void startTheChat() {
        if (ChatManagerHolder.gChatManager == null) {
            // as GuideActivity does once the user has agreed on the first launch
            MainApplication.getAppContext().delayInit();
        }
    }

    private static LoginActivity loginScreen() {
        LocalCacheData.saveToken("");
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void logInWithPhoneAndPasswordOnceTheAgreementIsTicked() {
        register("13900000137", "abc12345");
        register("13900001137", "abc12345");
        LoginActivity login = loginScreen();
        type(login, R.id.editText_login_username, "13900000137");
        type(login, R.id.editText_login_password, "wrong999");
        click(login, R.id.button_login);
        assertEquals(login.getString(R.string.agree_privacy_policy), toast());

        ((CheckBox) login.findViewById(R.id.textView_login_tips1)).setChecked(true);
        click(login, R.id.button_login);
        waitFor(() -> "手机号或密码错误".equals(toast()));

        type(login, R.id.editText_login_password, "abc12345");
        click(login, R.id.button_login);
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        assertTrue(started(MainActivity.class) != null);
        assertNotEquals("", LocalCacheData.getToken());
        assertEquals(user("13900000137").get("ospnId").getAsString(), ChatManager.Instance().getUserId());
    }

    @Test
    public void theFormsRefuseWhatTheirChecksForbid() {
        LoginActivity login = loginScreen();
        ((CheckBox) login.findViewById(R.id.textView_login_tips1)).setChecked(true);
        type(login, R.id.editText_login_username, "2390000013");
        click(login, R.id.button_login);
        assertEquals("手机号格式不合法", toast());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.editText_register_username, "13900000150");
        type(register, R.id.editText_register_captcha, "123456");
        type(register, R.id.editText_register_password, "abc12345");
        type(register, R.id.editText_register_comfirm_password, "abc12345");
        click(register, R.id.button_register_register);
        assertEquals(register.getString(R.string.agree_privacy_policy), toast());
        ((CheckBox) register.findViewById(R.id.textView_register_tip1)).setChecked(true);
        String[][] refused = {{"1234", "密码长度需为8～20位"}, {"12345678", "密码需包含大小写、数字、特殊字符的至少两种"},
                {"a13900000150", "密码不能包含登录手机号"}};
        for (String[] password : refused) {
            type(register, R.id.editText_register_password, password[0]);
            type(register, R.id.editText_register_comfirm_password, password[0]);
            click(register, R.id.button_register_register);
            assertEquals(password[1], toast());
        }

        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.editText_forget_password_username, "13900000150");
        type(forget, R.id.editText_forget_password_captcha, "123456");
        type(forget, R.id.editText_forget_password_password, "abc12345");
        type(forget, R.id.editText_forget_password_comfirm_password, "abc12346");
        click(forget, R.id.button_forget_password_submit);
        assertEquals("确认密码不匹配", toast());
        assertNull(user("13900000150"));
    }

    @Test
    public void weChatIsAbsentAndItsEntryScreenPostsTheResultToTheLoginScreen() {
        LoginActivity login = loginScreen();
        click(login, R.id.button_login_wechat);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wechatAnswers(resp);
        Intent fromWechat = started(WXEntryActivity.class);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWechat).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("微信登录取消", toast());
    }

    @Test
    public void qqWeiboAndDouyinSignInsAnswerWithTheirMessages() {
        LoginActivity login = loginScreen();
        click(login, R.id.button_login_qq);
        assertEquals("QQ登录失败", toast());
        click(login, R.id.button_login_weibo);
        assertEquals("微博登录失败", toast());
        click(login, R.id.button_login_douyin);
        assertEquals("敬请期待", toast());
        assertNull(started(MainActivity.class));
    }

    @Test
    public void registerWithPhoneSmsCodeAndPassword() {
        LoginActivity login = loginScreen();
        click(login, R.id.textView_login_register);
        assertTrue(login.isFinishing());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started(RegisterActivity.class)).setup().get();
        type(register, R.id.editText_register_username, "13900000142");
        click(register, R.id.textView_register_captcha_time);
        waitFor(() -> "验证码已发送".equals(toast()));
        type(register, R.id.editText_register_captcha, server.lastSmsCode("13900000142"));
        type(register, R.id.editText_register_password, "abc12345");
        type(register, R.id.editText_register_comfirm_password, "abc12345");
        ((CheckBox) register.findViewById(R.id.textView_register_tip1)).setChecked(true);
        click(register, R.id.button_register_register);
        waitFor(register::isFinishing);
        assertEquals("注册成功", toast());
        assertTrue(started(MainActivity.class) != null);
        assertEquals("abc12345", user("13900000142").get("password").getAsString());
    }

    @Test
    public void resetAForgottenPassword() {
        register("13900000143", "abc12345");
        LoginActivity login = loginScreen();
        click(login, R.id.textView_login_forget_password);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, started(ForgetPasswordActivity.class)).setup().get();
        type(forget, R.id.editText_forget_password_username, "13900000143");
        click(forget, R.id.textView_forget_password_captcha_time);
        waitFor(() -> "验证码已发送".equals(toast()));
        type(forget, R.id.editText_forget_password_captcha, server.lastSmsCode("13900000143"));
        type(forget, R.id.editText_forget_password_password, "xyz98765");
        type(forget, R.id.editText_forget_password_comfirm_password, "xyz98765");
        click(forget, R.id.button_forget_password_submit);
        waitFor(forget::isFinishing);
        assertEquals("密码重置成功", toast());
        assertEquals("xyz98765", user("13900000143").get("password").getAsString());
    }

    @Test
    public void theAgreementAndThePolicyOpenFromGuideLoginAndRegister() throws Exception {
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Activity login = loginScreen();
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Object[][] links = {{guide, R.id.textView_login_user_agreement, "用户协议"}, {guide, R.id.textView_login_privacy_policy, "隐私政策"},
                {login, R.id.textView_login_tips2, "用户协议"}, {login, R.id.textView_login_tips3, "隐私政策"},
                {register, R.id.textView_register_user_agreement, "用户协议"}, {register, R.id.textView_register_privacy_policy, "隐私政策"}};
        for (Object[] link : links) {
            click((Activity) link[0], (Integer) link[1]);
            WebActivity web = Robolectric.buildActivity(WebActivity.class, started(WebActivity.class)).setup().get();
            assertEquals(link[2], ((TextView) web.findViewById(R.id.textView_nav_title)).getText().toString());
            String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(server.baseUrl()));
            String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
            assertTrue(page, page.contains("<h1>" + link[2] + "</h1>"));
        }
    }
}
