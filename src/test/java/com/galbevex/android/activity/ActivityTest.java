package com.galbevex.android.activity;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.android.AppTest;
import com.galbevex.android.main.home.activity.datasource.ActivityDataSource;
import com.galbevex.android.main.home.activity.model.ActivityBody;
import com.galbevex.android.main.home.activity.model.ActivityLocationModel;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

/** What the activity area's tests share: publishing through the app's data source, tapping list rows. */
public abstract class ActivityTest extends AppTest {
    protected static final long DAY = 24L * 3600 * 1000;

    /**
     * Retrofit answers on the main thread only on Android, which it knows by the VM's name: let it see that
     * name while it picks its platform, so that the app's callbacks run on the main looper as on a device.
     */
    @BeforeClass
    public static void retrofitOnTheMainThread() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, ActivityTest.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Publishes an activity as the logged-in user; times are days from now; returns its stored item. */
    protected static JsonObject publish(String title, long category, int region, int... days) {
        ActivityBody body = new ActivityBody();
        body.setTitle(title);
        body.setContent(title + "的内容");
        body.setCategoryId(category);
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
        AtomicReference<String> result = new AtomicReference<>();
        new ActivityDataSource(RuntimeEnvironment.getApplication()).add(body, callback(result));
        waitFor(() -> result.get() != null);
        assertEquals("ok", result.get());
        return server.items("activity").stream().filter(a -> title.equals(a.get("title").getAsString())).findFirst().get();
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
