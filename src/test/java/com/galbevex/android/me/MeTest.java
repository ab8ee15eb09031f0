package com.galbevex.android.me;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.android.AppTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowToast;

/** What the Me tab's tests share: the text of the latest toast (plain or the app's own), a tap on a list row. */
public abstract class MeTest extends AppTest {

    /** Retrofit answers on the main thread only where it sees Android's VM, as the app always runs. */
    @BeforeClass
    public static void retrofitOnTheMainThread() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, MeTest.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** A click as a user makes it; ButterKnife takes the next click only once the main looper has run. */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null || t.getView() == null ? text : text(t.getView());
    }

    /** The first text in a custom toast's view (the app's own, or utilcode's). */
    private static String text(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String text = text(((ViewGroup) v).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Taps the row at the position (or the child view with the id in it, when id != 0) as a finger does. */
    protected static void tap(RecyclerView rv, int position, int id) {
        // a second tap within the double-tap time would not count as a tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        View item = rv.getLayoutManager().findViewByPosition(position);
        View target = id == 0 ? item : item.findViewById(id);
        float x = target.getWidth() / 2f;
        float y = target.getHeight() / 2f;
        for (View v = target; v != rv; v = (View) v.getParent()) {
            x += v.getLeft() + v.getTranslationX();
            y += v.getTop() + v.getTranslationY();
        }
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
