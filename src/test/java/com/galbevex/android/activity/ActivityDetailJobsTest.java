package com.galbevex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.widget.TextView;

import com.galbevex.android.R;
import com.galbevex.android.main.home.activity.activity.ActivityDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** An activity's detail, taking part in it, and running it as its publisher. */
public class ActivityDetailJobsTest extends ActivityTest {

    private static String text(ActivityDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int registrations(JsonObject activity) {
        return (int) server.items("activity/registration").stream()
                .filter(r -> r.get("activityId").getAsLong() == activity.get("id").getAsLong()).count();
    }

    @Test
    public void viewRegisterCancelAndLike() {
        login("13900000211");
        JsonObject activity = publish("河道清洁", 2, 110101, -1, 10, 20, 21);
        login("13900000212");
        ActivityDetailActivity screen = detail(activity, false);
        assertEquals("河道清洁", text(screen, R.id.textView_detail_title));
        assertEquals("环保行动", text(screen, R.id.textView_detail_category_value));
        waitFor(() -> text(screen, R.id.textView_bottom_operation).equals("我来报名"));

        screen.findViewById(R.id.textView_bottom_operation).performClick();
        confirm();
        waitFor(() -> text(screen, R.id.textView_bottom_operation).equals("取消报名"));
        assertEquals(1, registrations(activity));
        screen.findViewById(R.id.textView_bottom_operation).performClick();
        confirm();
        waitFor(() -> text(screen, R.id.textView_bottom_operation).equals("我来报名"));
        assertEquals(0, registrations(activity));

        screen.findViewById(R.id.textView_bottom_likes).performClick();
        waitFor(() -> "1".equals(text(screen, R.id.textView_bottom_likes)));
        assertEquals(1, server.items("activity/like").size());
    }

    @Test
    public void thePublisherOpensTemporaryRegistrationAndAVolunteerSignsInAndOut() {
        login("13900000213");
        JsonObject activity = publish("社区义诊", 3, 110101, -3, -2, -1, 2);
        ActivityDetailActivity owner = detail(activity, true);
        menu(owner, "开启临时报名");
        confirm();
        waitFor(() -> "开启临时报名成功".equals(toast()));
        assertTrue(server.items("activity").stream().anyMatch(a -> a.get("title").getAsString().equals("社区义诊")
                && a.get("isManualOpenRegistration").getAsInt() == 1));

        login("13900000214");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityDetailActivity screen = detail(activity, false);
        waitFor(() -> text(screen, R.id.textView_bottom_operation).equals("临时报名"));
        screen.findViewById(R.id.textView_bottom_operation).performClick();
        confirm();
        waitFor(() -> text(screen, R.id.textView_bottom_operation).equals("我要签到"));
        screen.findViewById(R.id.textView_bottom_operation).performClick();
        confirm();
        waitFor(() -> text(screen, R.id.textView_bottom_operation).equals("我要签退"));
        screen.findViewById(R.id.textView_bottom_operation).performClick();
        confirm();
        waitFor(() -> text(screen, R.id.textView_bottom_operation).equals("正在进行"));
        JsonObject mine = server.items("activity/registration").stream()
                .filter(r -> r.get("activityId").getAsLong() == activity.get("id").getAsLong()).findFirst().get();
        assertEquals(1, mine.get("isTemporaryRegistration").getAsInt());
        assertTrue(mine.has("signInTime") && mine.has("signOutTime"));
    }

    @Test
    public void thePublisherEndsRegistrationAndDeletes() {
        login("13900000215");
        JsonObject activity = publish("图书角整理", 4, 110101, -1, 10, 20, 21);
        ActivityDetailActivity owner = detail(activity, true);
        menu(owner, "结束报名");
        confirm();
        waitFor(() -> "手动结束报名成功".equals(toast()));
        assertTrue(server.items("activity").stream().anyMatch(a -> a.get("title").getAsString().equals("图书角整理")
                && a.get("isManualEndRegistration").getAsInt() == 1));

        JsonObject later = publish("环保讲座", 2, 110101, 5, 10, 20, 21);
        ActivityDetailActivity screen = detail(later, true);
        menu(screen, "删除活动");
        confirm();
        waitFor(screen::isFinishing);
        assertFalse(server.items("activity").stream().anyMatch(a -> a.get("title").getAsString().equals("环保讲座")));
    }

    @Test
    public void onlyThePublisherMayRunIt() {
        login("13900000216");
        JsonObject activity = publish("义卖", 5, 110101, 5, 10, 20, 21);
        login("13900000217");
        ActivityDetailActivity screen = detail(activity, true);
        menu(screen, "取消活动");
        confirm();
        waitFor(() -> "无权操作".equals(toast()));
        assertEquals(0, server.items("activity").stream().filter(a -> a.get("title").getAsString().equals("义卖"))
                .findFirst().get().get("isManualCancel").getAsInt());
    }
}
