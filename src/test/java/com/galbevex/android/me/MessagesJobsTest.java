package com.galbevex.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.android.MainActivity;
import com.galbevex.android.R;
import com.galbevex.android.main.common.activity.SystemMessageActivity;
import com.galbevex.android.main.me.activity.AppVersionActivity;
import com.galbevex.android.main.me.activity.FeedbackActivity;
import com.galbevex.android.main.other.web.activity.WebActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs of the Me tab that read or send messages: notices, the policy pages, the version, feedback. */
public class MessagesJobsTest extends MeTest {

    private static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.main_tab)).setSelectedItemId(R.id.tab_me);
        return main;
    }

    /** Taps a row of the Me tab's menu and answers the screen it opens. */
    private static Intent menu(MainActivity main, int position) {
        tap(main.findViewById(R.id.rv_menu), position, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void systemMessagesAreListedAndMarkedSeen() {
        login("13900001330");
        MainActivity main = meTab();
        click(main.findViewById(R.id.btn_notice));
        Intent intent = shadowOf(main).getNextStartedActivity();
        SystemMessageActivity a = Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_recyclerView);
        waitFor(() -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.tv_content) != null);
        String content = ((TextView) rv.getChildAt(0).findViewById(R.id.tv_content)).getText().toString();
        assertTrue(content, content.startsWith("欢迎加入"));
        waitFor(() -> server.items("message").stream().anyMatch(m -> m.get("messageContent").getAsString().equals(content)
                && m.get("isSee").getAsInt() == 1));
    }

    @Test
    public void thePrivacyPolicyTheUserAgreementAndTheVersionOpenFromTheMenu() {
        MainActivity main = meTab();
        Intent privacy = menu(main, 7);
        assertEquals(server.baseUrl() + "static/commons/privacy-policy.html", privacy.getStringExtra("url"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, privacy).setup().get();
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.textView_nav_title)).getText().toString());
        assertEquals(server.baseUrl() + "static/commons/user-agreement.html", menu(main, 8).getStringExtra("url"));

        AppVersionActivity version = Robolectric.buildActivity(AppVersionActivity.class, menu(main, 9)).setup().get();
        assertEquals("Version  1.0.8", ((TextView) version.findViewById(R.id.textView_app_version_appversion)).getText().toString());
    }

    @Test
    public void feedbackNeedsItsContentAndIsStored() {
        login("13900001360");
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, menu(meTab(), 10)).setup().get();
        ((EditText) a.findViewById(R.id.editText_feedback_linkman)).setText("王小明");
        ((EditText) a.findViewById(R.id.editText_feedback_linkphone)).setText("13900001360");
        click(a.findViewById(R.id.button_feedback_submit));
        assertEquals("反馈内容不能为空", toast());
        ((EditText) a.findViewById(R.id.editText_feedback_content)).setText("地图加载有点慢");
        click(a.findViewById(R.id.button_feedback_submit));
        waitFor(a::isFinishing);
        assertEquals("反馈成功", toast());
        JsonObject stored = server.items("feedback").get(0);
        assertEquals("地图加载有点慢", stored.get("content").getAsString());
        assertEquals("王小明", stored.get("linkman").getAsString());
    }
}
