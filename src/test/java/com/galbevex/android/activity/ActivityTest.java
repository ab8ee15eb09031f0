package com.galbevex.android.activity;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galbevex.android.AppTest;
import com.galbevex.android.R;
import com.galbevex.android.main.home.activity.activity.ActivityDetailActivity;
import com.galbevex.android.main.home.activity.datasource.ActivityDataSource;
import com.galbevex.android.main.home.activity.model.ActivityBody;
import com.galbevex.android.main.home.activity.model.ActivityLocationModel;
import com.galbevex.android.main.home.activity.model.ActivityMediaModel;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** What the activity area's tests share: publishing through the app's data source, tapping list rows. */
public abstract class ActivityTest extends AppTest {
    protected static final long DAY = 24L * 3600 * 1000;

    /** Publishes an activity as the logged-in user; times are days from now; returns its stored item. */
    protected static JsonObject publish(String title, long category, int region, int... days) {
        ActivityBody body = new ActivityBody();
        body.setTitle(title);
        body.setContent(title + "的内容");
        body.setCategoryId(category);
        body.setIsSign(1);
        body.setSignScope(500);
        body.setLinkphone("13700000000");
        body.setVolunteerWebsite(server.baseUrl() + "static/commons/user-agreement.html");
        long now = System.currentTimeMillis();
        body.setRegistrationBeginTime(new Date(now + days[0] * DAY));
        body.setRegistrationEndTime(new Date(now + days[1] * DAY));
        body.setActivityBeginTime(new Date(now + days[2] * DAY));
        body.setActivityEndTime(new Date(now + days[3] * DAY));
        ActivityLocationModel location = new ActivityLocationModel();
        location.setRegionId(region);
        location.setLatitude(39.914);
        location.setLongitude(116.410);
        location.setLocationDesc("集合点");
        body.setLocationList(Collections.singletonList(location));
        ActivityMediaModel media = new ActivityMediaModel();
        media.setMediaType(0);
        media.setMediaUrl(server.baseUrl() + "none.png");
        media.setWidth(400);
        media.setHeight(300);
        body.setMediaList(Collections.singletonList(media));
        AtomicReference<String> result = new AtomicReference<>();
        new ActivityDataSource(RuntimeEnvironment.getApplication()).add(body, callback(result));
        waitFor(() -> result.get() != null);
        assertEquals("ok", result.get());
        return server.items("activity").stream().filter(a -> title.equals(a.get("title").getAsString())).findFirst().get();
    }

    /** Opens the detail of an activity as the list does (the owner's list adds isEdit). */
    protected static ActivityDetailActivity detail(JsonObject activity, boolean edit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class);
        intent.putExtra("activityId", activity.get("id").getAsLong());
        intent.putExtra("isEdit", edit);
        ActivityDetailActivity screen = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
        waitFor(() -> screen.findViewById(R.id.constraintLayout_content).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Taps the item of the owner's menu (the nav button of the detail in edit mode). */
    protected static void menu(ActivityDetailActivity screen, String item) {
        screen.findViewById(R.id.button_nav_share).performClick();
        popupItem(item);
    }

    /** Taps the item of the menu popup that shows. */
    protected static void popupItem(String item) {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.recyclerView_popup_menu);
        List<?> items = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        tap(list, items.indexOf(item));
    }

    /** Builds the screen that the last one started, with the Intent it built. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Confirms the latest confirmation dialog. */
    protected static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_confirm_dialog_positive).performClick();
    }

    /** The text of the latest toast (the app's toasts carry their text in a custom view). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.textView_toast_message);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    /** A picked image as PictureSelector hands it back (compressed, as the screens ask). */
    protected static Intent picked() throws Exception {
        return picked(image("activity", 0x3366cc));
    }

    /** Taps a child view (by id) of the row at the position, as a finger does. */
    protected static void tapChild(RecyclerView list, int position, int child) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View target = list.findViewHolderForAdapterPosition(position).itemView.findViewById(child);
        float x = target.getWidth() / 2f;
        float y = target.getHeight() / 2f;
        for (View v = target; v != list; v = (View) v.getParent()) {
            x += v.getLeft() + v.getTranslationX();
            y += v.getTop() + v.getTranslationY();
        }
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the row at the position as a finger does (the list's item listeners watch touches). */
    protected static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
