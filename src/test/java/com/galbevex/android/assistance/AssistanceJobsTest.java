package com.galbevex.android.assistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.android.AppTest;
import com.galbevex.android.R;
import com.galbevex.android.main.discover.assistance.activity.AssistanceDetailActivity;
import com.galbevex.android.main.discover.assistance.activity.AssistanceListActivity;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.main.common.datasource.CacheDataSource;
import com.galbevex.android.main.discover.assistance.model.AddRecordBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceMediaModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceCustomModel;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Response;

/** Jobs of the assistance area (帮扶对象). */
public class AssistanceJobsTest extends AppTest {

    /** Retrofit answers on the main thread only where it sees Android's VM, as the app always runs. */
    @BeforeClass
    public static void androidVm() {
        System.setProperty("java.vm.name", "Dalvik");
    }

    /** A tap on a row, as the adapters' touch listeners see it. */
    static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds an assistance object through the app's data source; answers its id on the server. */
    private static long addAssistance(String name, long category, String secret) {
        AssistanceBody body = new AssistanceBody();
        body.setRealname(name);
        body.setCategoryId(category);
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
    private static void addRecord(long assistanceId, String title) {
        AtomicReference<String> result = new AtomicReference<>();
        new AssistanceDataSource(RuntimeEnvironment.getApplication()).addRecord(new AddRecordBody(assistanceId + "", title, "上门探望", new ArrayList<>()),
                new CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<String>>(false) {
                    @Override
                    public void onResponse(Call<BaseResponseBody<String>> call, Response<BaseResponseBody<String>> response) {
                        super.onResponse(call, response);
                        result.set(String.valueOf(response.body().getCode()));
                    }
                });
        waitFor(() -> result.get() != null);
        assertEquals("200", result.get());
    }

    private static <T extends Activity> T open(Class<T> screen, Object... extras) {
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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsThePublicFieldsAndRecordsButKeepsTheSecretOnesFromOthers() {
        login("13900002001");
        long id = addAssistance("王奶奶", 3, "13312345678");
        addRecord(id, "送米面");
        login("13900002002");
        AssistanceDetailActivity detail = open(AssistanceDetailActivity.class, "assistanceId", id);
        waitFor(() -> text(detail, R.id.textView_detail_name_value).equals("王奶奶"));
        assertEquals("残障人士", text(detail, R.id.textView_detail_category_value));
        RecyclerView custom = detail.findViewById(R.id.recyclerView_detail_custom);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("东城区", ((TextView) custom.getChildAt(0).findViewById(R.id.textView_detail_custom_value)).getText().toString());
        assertEquals(1, custom.getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.recyclerView_detail_custom_secret)).getAdapter().getItemCount());
        RecyclerView records = detail.findViewById(R.id.recyclerView_detail_record);
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1);
        waitFor(() -> detail.findViewById(R.id.button_detail_apply_secret).getVisibility() == View.VISIBLE);
    }

    @Test
    public void listSearchesByNameAndFiltersByCategoryThenOpensTheDetail() {
        login("13900001001");
        long zhang = addAssistance("列表张大爷", 1, "111");
        addAssistance("列表李阿姨", 2, "222");
        AssistanceListActivity activity = Robolectric.buildActivity(AssistanceListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView_content);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);

        EditText search = activity.findViewById(R.id.editText_assistance_query_search);
        search.setText("列表");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        activity.findViewById(R.id.button_assistance_query_category).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView categories = activity.findViewById(R.id.fragment_layout_assistance_filter).findViewById(R.id.recyclerView_content);
        waitFor(() -> categories.getAdapter().getItemCount() > 2);
        tap(categories, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("孤寡老人", ((android.widget.Button) activity.findViewById(R.id.button_assistance_query_category)).getText().toString());

        tap(list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssistanceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(zhang, next.getLongExtra("assistanceId", 0));
    }
}
