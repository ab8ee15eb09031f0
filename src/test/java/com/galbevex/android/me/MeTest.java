package com.galbevex.android.me;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galbevex.android.AppTest;
import com.galbevex.android.R;
import com.galbevex.android.main.me.activity.MyInfoActivity;
import com.galbevex.android.main.me.model.UserinfoModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** What the Me tab's tests share: the text of the latest toast (plain or the app's own), a tap on a list row. */
public abstract class MeTest extends AppTest {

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

    protected static JsonObject user(String phone) {
        return server.items("user").stream().filter(u -> phone.equals(u.get("phone").getAsString())).findFirst().get();
    }

    protected static MyInfoActivity myInfo() {
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() > 10);
        return a;
    }

    protected static List<UserinfoModel> rows(MyInfoActivity a) {
        return ((BaseQuickAdapter<UserinfoModel, ?>) ((RecyclerView) a.findViewById(R.id.rv_recyclerView)).getAdapter()).getData();
    }

    protected static String row(MyInfoActivity a, int type) {
        return rows(a).stream().filter(r -> r.getUserinfoType() != null && r.getUserinfoType() == type).findFirst().get().t;
    }

    /** Taps the row of the given type code in my info and answers the screen it opens. */
    protected static Intent openRow(MyInfoActivity a, int type) {
        List<UserinfoModel> rows = rows(a);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getUserinfoType() != null && rows.get(i).getUserinfoType() == type) {
                tap(a.findViewById(R.id.rv_recyclerView), i, 0);
                return shadowOf(a).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + type);
    }

    /** Hands an editor's result back to my info, which reloads. */
    protected static void back(MyInfoActivity a, Intent intent, Activity editor) {
        waitFor(editor::isFinishing);
        shadowOf(a).receiveResult(intent, shadowOf(editor).getResultCode(), null);
    }

    /** Grants the picture permissions, clicks what opens the picker and hands the photo back the picker's own way. */
    protected static void pick(Activity screen, Runnable open, File photo) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        open.run();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, picked(photo));
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(900); // the picker ignores a second opening within 800 ms of the wall clock
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
