package com.galbevex.android.club;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galbevex.android.AppTest;
import com.galbevex.android.R;
import com.galbevex.android.main.discover.club.datasource.ClubDataSource;
import com.galbevex.android.main.discover.club.datasource.ClubMemberDataSource;
import com.galbevex.android.main.discover.club.model.ClubBody;
import com.galbevex.android.main.discover.club.model.ClubMediaModel;
import com.galbevex.android.main.discover.club.model.ClubMemberBody;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** What the club tests share: clubs and applications made through the app's data sources, taps on list rows. */
public abstract class ClubTest extends AppTest {

    /** Logs in as the phone and makes a club in Beijing Dongcheng through ClubDataSource; returns its stored item. */
    protected static JsonObject club(String phone, String name) {
        login(phone);
        ClubBody body = new ClubBody();
        body.setName(name);
        body.setContent(name + "的简介");
        body.setRegionId(110101);
        body.setLocationDesc("北京市东城区王府井大街");
        body.setLatitude(39.914);
        body.setLongitude(116.410);
        body.setOfficialWebsite("http://127.0.0.1/club");
        body.setLinkman("王老师");
        body.setLinkphone("01065000000");
        body.setLinkemail("club@example.org");
        ClubMediaModel logo = new ClubMediaModel();
        logo.setMediaType(0);
        logo.setMediaUrl(server.baseUrl() + "files/logo.png");
        logo.setCoverUrl(server.baseUrl() + "files/logo.png");
        body.setLogoMediaList(Collections.singletonList(logo));
        body.setOfficialCredentialsMediaList(Collections.singletonList(logo));
        AtomicReference<String> result = new AtomicReference<>();
        new ClubDataSource(RuntimeEnvironment.getApplication()).add(body, callback(result));
        waitFor(() -> result.get() != null);
        assertEquals("ok", result.get());
        return server.items("club").stream().filter(c -> name.equals(c.get("name").getAsString())).findFirst().get();
    }

    /** Logs in as the phone and applies to join the club; returns the stored application. */
    protected static JsonObject apply(String phone, long clubId, String desc) {
        login(phone);
        ClubMemberBody body = new ClubMemberBody();
        body.setClubId(clubId);
        body.setJoinDesc(desc);
        AtomicReference<String> result = new AtomicReference<>();
        new ClubMemberDataSource(RuntimeEnvironment.getApplication()).add(body, callback(result));
        waitFor(() -> result.get() != null);
        assertEquals("ok", result.get());
        return member(clubId, desc);
    }

    /** Logs in as the club's owner and approves the application. */
    protected static void approve(String owner, JsonObject application) {
        login(owner);
        AtomicReference<String> result = new AtomicReference<>();
        new ClubMemberDataSource(RuntimeEnvironment.getApplication()).publish(application.get("id").getAsLong(), callback(result));
        waitFor(() -> result.get() != null);
        assertEquals("ok", result.get());
    }

    protected static JsonObject member(long clubId, String desc) {
        return server.items("club/member").stream().filter(m -> m.get("clubId").getAsLong() == clubId
                && desc.equals(m.get("joinDesc").getAsString())).findFirst().orElse(null);
    }

    /** The rows a list's adapter holds (its item count also counts the empty view). */
    protected static int size(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    protected static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    /** Taps the row at the position (or its child view with the id, when not 0) as a finger does. */
    protected static void tap(RecyclerView list, int position, int childId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getLayoutManager().findViewByPosition(position);
        View target = childId == 0 ? row : row.findViewById(childId);
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife ignores a click until the main looper has run the one before: let it run before the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view as a finger does; ButterKnife takes the next click only once the main looper has run. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the positive button of the confirm dialog on screen. */
    protected static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.textView_confirm_dialog_positive).performClick();
    }

    /** The text of the latest toast, plain or the app's own toast view. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView custom = toast.getView() == null ? null : toast.getView().findViewById(R.id.textView_toast_message);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
