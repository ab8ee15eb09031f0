package com.galbevex.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galbevex.android.AppTest;
import com.galbevex.android.MainActivity;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.main.common.activity.LoginActivity;
import com.galbevex.android.main.common.datasource.LoginDataSource;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** RetrofitConfig's session rules: an expired login (4103), a login elsewhere (4104), a stopped account (4105). */
public class SessionRulesTest extends AppTest {

    /** Ends the session with the code, then asks for "me"; answers the LoginActivity started, or null. */
    private static Intent endSessionAndAskForMe(int code) {
        login("13900000201");
        server.endSession(LocalCacheData.getToken(), code);
        AtomicReference<String> result = new AtomicReference<>();
        new LoginDataSource(RuntimeEnvironment.getApplication()).me(callback(result));
        waitFor(() -> result.get() != null);
        assertEquals("", LocalCacheData.getToken());
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !LoginActivity.class.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    @Test
    public void anEndedSessionClearsTheLoginAndSaysWhy() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("登录已过期，请重新登录", endSessionAndAskForMe(4103).getStringExtra("requestMessage"));
        assertEquals("帐号在其他设备登录", endSessionAndAskForMe(4104).getStringExtra("requestMessage"));
        assertNull(endSessionAndAskForMe(4105));
        waitFor(() -> "帐号已被停用，请联系管理员".equals(ShadowToast.getTextOfLatestToast()));
    }
}
