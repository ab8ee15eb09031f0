package com.galbevex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.util.LoginUtil;
import com.galbevex.android.main.chat.ChatFragment;
import com.galbevex.android.main.discover.DiscoverFragment;
import com.galbevex.android.main.discover.assistance.activity.AssistanceEditActivity;
import com.galbevex.android.main.discover.club.activity.ClubEditActivity;
import com.galbevex.android.main.home.HomeFragment;
import com.galbevex.android.main.home.activity.activity.ActivityEditActivity;
import com.galbevex.android.main.home.activity.datasource.ActivityDataSource;
import com.galbevex.android.main.home.activity.model.ActivityBody;
import com.galbevex.android.main.home.finder.activity.FinderEditActivity;
import com.galbevex.android.main.home.news.activity.NewsEditActivity;
import com.galbevex.android.main.home.news.datasource.NewsDataSource;
import com.galbevex.android.main.home.news.model.NewsBody;
import com.galbevex.android.main.me.MeFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The start: the launcher the manifest names, the first-run guide and consent, the update offer,
 * MainActivity's tabs and its add menu. Run alone with -Dtest.redirect=false, it prints the texts the reached screen shows.
 */
public class StartTest extends AppTest {

    /** The launcher the manifest names, built with the intent the system starts it with. */
    private static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was started", next != null);
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void seed(String newsTitle, String activityTitle) {
        login("13900000001");
        AtomicReference<String> result = new AtomicReference<>();
        NewsBody news = new NewsBody();
        news.setTitle(newsTitle);
        news.setContent(newsTitle);
        new NewsDataSource(RuntimeEnvironment.getApplication()).add(news, callback(result));
        waitFor(() -> result.get() != null);
        result.set(null);
        ActivityBody activity = new ActivityBody();
        activity.setTitle(activityTitle);
        activity.setContent(activityTitle);
        new ActivityDataSource(RuntimeEnvironment.getApplication()).add(activity, callback(result));
        waitFor(() -> result.get() != null);
        // a new install: nobody is logged in and the guide comes first
        LoginUtil.exitLoginConfig();
        LocalCacheData.saveIsFirstEnterApp(true);
    }

    @Test
    public void aFirstLaunchGoesThroughTheGuideAndConsentToTheHomeTab() throws Exception {
        seed("街角的好心人", "周末清洁河道");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity guide = launch();
        assertTrue(guide instanceof GuideActivity);
        guide.<android.widget.CheckBox>findViewById(R.id.textView_login_tips1).setChecked(true);
        guide.findViewById(R.id.btn_guide_enter).performClick();
        assertFalse(LocalCacheData.getIsFirstEnterApp());
        // the server offers a version above the app's: the main screen offers the update
        JsonObject served = server.items("version").get(0);
        server.edit("version", v -> {
            v.addProperty("versionCode", String.valueOf(BuildConfig.VERSION_CODE + 1));
            v.addProperty("apkUrl", server.baseUrl() + "files/app.apk");
            v.addProperty("updateTitle", "发现新版本 1.0.9");
            v.addProperty("updateContent", "修复了已知问题");
        });
        Activity main;
        try {
            main = follow(guide);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            server.edit("version", v -> served.entrySet().forEach(e -> v.add(e.getKey(), e.getValue())));
        }
        assertEquals("发现新版本 1.0.9", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("修复了已知问题", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(main instanceof MainActivity);
        View screen = main.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("周末清洁河道") && texts(screen).contains("街角的好心人"));
        for (String text : texts(screen)) {
            System.out.println(text);
        }
    }

    @Test
    public void withoutTheAgreementTheGuideStaysAndSaysWhy() throws Exception {
        LocalCacheData.saveIsFirstEnterApp(true);
        Activity guide = launch();
        guide.findViewById(R.id.btn_guide_enter).performClick();
        assertEquals(guide.getString(R.string.agree_privacy_policy), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertTrue(LocalCacheData.getIsFirstEnterApp());
    }

    @Test
    public void aLaterLaunchEntersMainDirectly() throws Exception {
        LocalCacheData.saveIsFirstEnterApp(false);
        Activity guide = launch();
        waitFor(guide::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTabOpensAndEachAddEntryOpensItsCreateScreen() {
        login("13900000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.tab_home, R.id.tab_discover, R.id.tab_chat, R.id.tab_me};
        Class<?>[] fragments = {HomeFragment.class, DiscoverFragment.class, ChatFragment.class, MeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(fragments[i].getSimpleName(), visible(main, fragments[i]));
        }
        int[] entries = {R.id.textView_add_news, R.id.textView_add_activity, R.id.textView_add_finder,
                R.id.textView_add_assistance, R.id.textView_add_club};
        Class<?>[] screens = {NewsEditActivity.class, ActivityEditActivity.class, FinderEditActivity.class,
                AssistanceEditActivity.class, ClubEditActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(R.id.tab_add).performClick();
            // ButterKnife lets the next click through once the main looper has run
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, main.findViewById(R.id.constraintLayout_add_mask).getVisibility());
            main.findViewById(entries[i]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(View.GONE, main.findViewById(R.id.constraintLayout_add_mask).getVisibility());
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    private static boolean visible(FragmentActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.isVisible();
            }
        }
        return false;
    }
}
