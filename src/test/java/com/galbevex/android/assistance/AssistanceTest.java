package com.galbevex.android.assistance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galbevex.android.AppTest;
import com.luck.picture.lib.PictureSelector;
import com.galbevex.android.R;
import com.galbevex.android.main.discover.assistance.activity.AssistanceDetailActivity;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.main.common.datasource.CacheDataSource;
import com.galbevex.android.main.discover.assistance.model.AddRecordBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceMediaModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceCustomModel;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Response;

/** What the assistance area's tests share: adding objects through the app's data sources, taps, dialogs, menus. */
public abstract class AssistanceTest extends AppTest {

    /** Clicks a view of the screen; ButterKnife's clicks are debounced until the main looper runs. */
    static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** The picker opens only 800 ms of real time after its last opening (its guard against double clicks). */
    static void pickerAgain() {
        long until = System.currentTimeMillis() + 900;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /** Waits for the screen that the activity starts next. */
    static Intent started(Activity screen) {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> next.get() != null || next.compareAndSet(null, shadowOf(screen).getNextStartedActivity()) && next.get() != null);
        return next.get();
    }

    /** Confirms the latest confirmation dialog. */
    static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_confirm_dialog_positive).performClick();
    }

    /** The text of the latest toast (the app's toasts carry their text in a custom view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.textView_toast_message);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    /** Clicks a view, waits for the picker dialog that it opens and takes its current choice. */
    static void pick(Activity screen, int button) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(screen, button);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_popup_submit).performClick();
    }

    /** A small real image in the app's cache dir, handed back by the picker as PictureSelector does. */
    static Intent picked(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), Base64.getDecoder().decode(PNG));
        return picked(file);
    }

    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /** Taps a button of a row, as the adapters' child-click listeners see it. */
    static void tapChild(RecyclerView list, int position, int child) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null
                && list.findViewHolderForAdapterPosition(position).itemView.findViewById(child).isShown());
        View button = list.findViewHolderForAdapterPosition(position).itemView.findViewById(child);
        int[] at = new int[2];
        int[] origin = new int[2];
        button.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + button.getWidth() / 2f;
        float y = at[1] - origin[1] + button.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The detail as the manager opens it from "我负责的帮扶对象", once loaded. */
    static AssistanceDetailActivity managed(long id) {
        AssistanceDetailActivity detail = open(AssistanceDetailActivity.class, "assistanceId", id, "isEdit", true);
        waitFor(() -> detail.findViewById(R.id.constraintLayout_content).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Taps the item of the manager's menu (the nav button of the detail in edit mode). */
    static void menu(Activity screen, int item) {
        click(screen, R.id.button_nav_share);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.recyclerView_popup_menu);
        tap(list, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().indexOf(screen.getString(item)));
    }

    static JsonObject stored(String table, long id) {
        return server.items(table).stream().filter(o -> o.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    /** A tap on a row, as the adapters' touch listeners see it. */
    static void tap(RecyclerView list, int position) {
        // apart from the last tap, so that the two are not taken for a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds an assistance object through the app's data source; answers its id on the server. */
    static long addAssistance(String name, long category, String secret) {
        AssistanceBody body = new AssistanceBody();
        body.setRealname(name);
        body.setCategoryId(category);
        body.setGender(1);
        body.setRegionId(110101);
        body.setLatitude(39.914);
        body.setLongitude(116.410);
        body.setLocationDesc("东城区王府井");
        body.setIdCardNo("110101195001011234");
        List<AssistanceCustomModel> customs = new ArrayList<>();
        AssistanceCustomModel open = new AssistanceCustomModel();
        open.setTitle("住址");
        open.setContent("东城区");
        open.setIsSecret(0);
        customs.add(open);
        AssistanceCustomModel hidden = new AssistanceCustomModel();
        hidden.setTitle("电话");
        hidden.setContent(secret);
        hidden.setIsSecret(1);
        customs.add(hidden);
        body.setCustomList(customs);
        AssistanceMediaModel avatar = new AssistanceMediaModel();
        avatar.setMediaUrl(server.baseUrl() + "files/avatar.png");
        avatar.setCoverUrl(avatar.getMediaUrl());
        avatar.setMediaType(0);
        body.setAvatarMediaList(new ArrayList<>(Collections.singletonList(avatar)));
        AtomicReference<String> result = new AtomicReference<>();
        new AssistanceDataSource(RuntimeEnvironment.getApplication()).add(body, callback(result));
        waitFor(() -> result.get() != null);
        assertEquals("ok", result.get());
        return server.items("assistance").stream().filter(o -> name.equals(o.get("realname").getAsString()))
                .mapToLong(o -> o.get("id").getAsLong()).max().getAsLong();
    }

    /** Adds a record of the object through the app's data source. */
    static void addRecord(long assistanceId, String title) {
        addRecordOrDynamic(assistanceId, title, false);
    }

    /** Adds a dynamic of the object through the app's data source. */
    static void addDynamic(long assistanceId, String title) {
        addRecordOrDynamic(assistanceId, title, true);
    }

    private static void addRecordOrDynamic(long assistanceId, String title, boolean dynamic) {
        AtomicReference<String> result = new AtomicReference<>();
        CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<String>> done = new CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<String>>(false) {
            @Override
            public void onResponse(Call<BaseResponseBody<String>> call, Response<BaseResponseBody<String>> response) {
                super.onResponse(call, response);
                result.set(String.valueOf(response.body().getCode()));
            }
        };
        AddRecordBody body = new AddRecordBody(assistanceId + "", title, "上门探望", new ArrayList<>());
        if (dynamic) {
            new AssistanceDataSource(RuntimeEnvironment.getApplication()).addDynamic(body, done);
        } else {
            new AssistanceDataSource(RuntimeEnvironment.getApplication()).addRecord(body, done);
        }
        waitFor(() -> result.get() != null);
        assertEquals("200", result.get());
    }

    static <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Long) {
                intent.putExtra((String) extras[i], (Long) extras[i + 1]);
            } else if (extras[i + 1] instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], String.valueOf(extras[i + 1]));
            }
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
