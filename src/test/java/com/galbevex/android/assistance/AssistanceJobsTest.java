package com.galbevex.android.assistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Toast;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galbevex.android.AppTest;
import com.galbevex.android.main.discover.assistance.activity.AssistanceApplyActivity;
import com.galbevex.android.main.discover.assistance.activity.AssistanceApplyListManagementActivity;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceApplyDataSource;
import com.galbevex.android.main.discover.assistance.model.AssistanceApplyBody;
import com.galbevex.android.MainActivity;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.main.discover.assistance.activity.AssistanceEditActivity;
import com.galbevex.android.main.other.map.activity.MapSelectActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Response;

/** Jobs of the assistance area (帮扶对象). */
public class AssistanceJobsTest extends AppTest {

    /**
     * Retrofit answers on the main thread only on Android, which it knows by the VM's name: let it see that
     * name while it picks its platform, so that the app's callbacks run on the main looper as on a device.
     */
    @BeforeClass
    public static void retrofitOnTheMainThread() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AssistanceJobsTest.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Clicks a view of the screen; ButterKnife's clicks are debounced until the main looper runs. */
    static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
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
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        media.setMimeType("image/png");
        media.setWidth(1);
        media.setHeight(1);
        media.setSize(file.length());
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /** Taps a button of a row, as the adapters' child-click listeners see it. */
    static void tapChild(RecyclerView list, int position, int child) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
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
    private static long addAssistance(String name, long category, String secret) {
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
    public void createAnAssistanceObjectWithAvatarLocationAndASecretField() throws IOException {
        login("13900003001");
        // the app loads the region tree at its start
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> LocalCacheData.getCityModelData() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        AssistanceEditActivity edit = open(AssistanceEditActivity.class);
        ((EditText) edit.findViewById(R.id.editText_name_content)).setText("赵爷爷");
        ((EditText) edit.findViewById(R.id.editText_id_card_no_content)).setText("110101194001011234");
        pick(edit, R.id.button_gender);
        pick(edit, R.id.button_category);
        pick(edit, R.id.button_region);
        assertEquals("男", text(edit, R.id.textView_gender_content));

        click(edit, R.id.button_location);
        Intent toMap = shadowOf(edit).getNextStartedActivity();
        MapSelectActivity map = Robolectric.buildActivity(MapSelectActivity.class, toMap).setup().get();
        RecyclerView places = map.findViewById(R.id.recyclerView_map);
        waitFor(() -> places.getAdapter().getItemCount() > 0);
        tap(places, 0);
        shadowOf(edit).receiveResult(toMap, Activity.RESULT_OK, shadowOf(map).getResultIntent());

        tap(edit.findViewById(R.id.recyclerView_avatar_media), 0);
        Intent picker = shadowOf(edit).getNextStartedActivity();
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, picked("avatar.png"));

        click(edit, R.id.button_custom);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.editText_popup_assistance_title_content)).setText("电话");
        ((EditText) popup.findViewById(R.id.editText_popup_assistance_content_content)).setText("13611112222");
        ((RadioButton) popup.findViewById(R.id.radioButton_popup_assistance_is_secret_true)).setChecked(true);
        popup.findViewById(R.id.button_popup_submit).performClick();

        click(edit, R.id.button_save_submit);
        confirm();
        waitFor(edit::isFinishing);
        assertEquals("提交成功", toast());
        JsonObject saved = server.items("assistance").stream().filter(o -> "赵爷爷".equals(o.get("realname").getAsString())).findFirst().get();
        assertEquals(1, saved.get("categoryId").getAsInt());
        assertEquals(0, saved.get("gender").getAsInt());
        assertTrue(saved.get("regionId").getAsInt() > 0);
        assertTrue(saved.get("locationDesc").getAsString().length() > 0);
        assertTrue(saved.getAsJsonArray("avatarMediaList").get(0).getAsJsonObject().get("mediaUrl").getAsString().startsWith(server.baseUrl()));
        JsonObject custom = saved.getAsJsonArray("customList").get(0).getAsJsonObject();
        assertEquals("13611112222", custom.get("content").getAsString());
        assertEquals(1, custom.get("isSecret").getAsInt());
    }

    @Test
    public void theFormAsksForTheNameThenTheGender() {
        login("13900003002");
        AssistanceEditActivity edit = open(AssistanceEditActivity.class);
        click(edit, R.id.button_save_submit);
        assertEquals("姓名不能为空", toast());
        ((EditText) edit.findViewById(R.id.editText_name_content)).setText("钱奶奶");
        click(edit, R.id.button_save_submit);
        assertEquals("性别不能为空", toast());
        assertTrue(server.items("assistance").stream().noneMatch(o -> "钱奶奶".equals(o.get("realname").getAsString())));
    }

    @Test
    public void theManagerEditsTheNameAndTheDetailReloads() {
        login("13900004001");
        long id = addAssistance("孙大爷", 4, "333");
        AssistanceDetailActivity detail = managed(id);
        menu(detail, R.string.assistance_menu_edit);
        Intent toEdit = shadowOf(detail).getNextStartedActivity();
        AssistanceEditActivity edit = Robolectric.buildActivity(AssistanceEditActivity.class, toEdit).setup().get();
        EditText name = edit.findViewById(R.id.editText_name_content);
        waitFor(() -> name.getText().toString().equals("孙大爷"));
        name.setText("孙爷爷");
        pick(edit, R.id.button_gender);
        click(edit, R.id.button_save_submit);
        confirm();
        waitFor(edit::isFinishing);
        assertEquals("孙爷爷", stored("assistance", id).get("realname").getAsString());
        assertEquals(2, stored("assistance", id).getAsJsonArray("customList").size());
        shadowOf(detail).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor(() -> text(detail, R.id.textView_detail_name_value).equals("孙爷爷"));
    }

    @Test
    public void theManagerDeletesFromTheMenuAndFromTheEditForm() {
        login("13900005001");
        long first = addAssistance("周奶奶", 5, "444");
        long second = addAssistance("吴奶奶", 5, "555");
        AssistanceDetailActivity detail = managed(first);
        menu(detail, R.string.assistance_menu_delete);
        confirm();
        waitFor(detail::isFinishing);
        assertNull(stored("assistance", first));

        AssistanceEditActivity edit = open(AssistanceEditActivity.class, "assistanceId", second);
        waitFor(() -> edit.findViewById(R.id.scrollView_content).getVisibility() == View.VISIBLE);
        click(edit, R.id.button_save_delete);
        confirm();
        waitFor(edit::isFinishing);
        assertNull(stored("assistance", second));
        assertTrue(shadowOf(edit).getResultIntent().getBooleanExtra("isDeleted", false));
    }

    @Test
    public void aUserAppliesToSeeTheSecretDetails() {
        login("13900006001");
        long id = addAssistance("郑爷爷", 1, "666");
        login("13900006002");
        AssistanceDetailActivity detail = open(AssistanceDetailActivity.class, "assistanceId", id);
        waitFor(() -> detail.findViewById(R.id.button_detail_apply_secret).getVisibility() == View.VISIBLE);
        click(detail, R.id.button_detail_apply_secret);
        Intent toApply = shadowOf(detail).getNextStartedActivity();
        AssistanceApplyActivity apply = Robolectric.buildActivity(AssistanceApplyActivity.class, toApply).setup().get();
        ((EditText) apply.findViewById(R.id.editText_assistance_apply_secret)).setText("我是社区志愿者，需要联系家属");
        click(apply, R.id.button_nav_submit);
        waitFor(apply::isFinishing);
        JsonObject row = server.items("assistance/apply").stream().filter(o -> o.get("assistanceId").getAsLong() == id).findFirst().get();
        assertEquals(3, row.get("status").getAsInt());
        assertEquals("我是社区志愿者，需要联系家属", row.get("applyDesc").getAsString());
        shadowOf(detail).receiveResult(toApply, Activity.RESULT_OK, shadowOf(apply).getResultIntent());
        assertEquals("申请审核中", text(detail, R.id.button_detail_apply_secret));
    }

    @Test
    public void theManagerApprovesAnApplicationAndTheApplicantThenSeesTheSecretFields() {
        login("13900007001");
        long id = addAssistance("冯奶奶", 2, "13900007777");
        for (String phone : new String[]{"13900007002", "13900007003"}) {
            login(phone);
            AssistanceApplyBody body = new AssistanceApplyBody();
            body.setAssistanceId(id);
            body.setApplyDesc("申请查看");
            AtomicReference<String> result = new AtomicReference<>();
            new AssistanceApplyDataSource(RuntimeEnvironment.getApplication()).add(body, callback(result));
            waitFor(() -> result.get() != null);
        }
        login("13900007001");
        AssistanceApplyListManagementActivity review = open(AssistanceApplyListManagementActivity.class, "assistanceId", id);
        RecyclerView list = review.findViewById(R.id.recyclerView_content);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // newest first: the second applicant, then the first
        tapChild(list, 1, R.id.button_assistance_apply_management_publish);
        confirm();
        tapChild(list, 0, R.id.button_assistance_apply_management_reject);
        confirm();
        waitFor(() -> server.items("assistance/apply").stream().filter(o -> o.get("assistanceId").getAsLong() == id)
                .mapToInt(o -> o.get("status").getAsInt()).sum() == 1 + 4);
        tapChild(list, 0, R.id.button_assistance_apply_management_delete);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_assistance_apply_management_publish).getVisibility());

        login("13900007002");
        AssistanceDetailActivity detail = open(AssistanceDetailActivity.class, "assistanceId", id);
        RecyclerView secret = detail.findViewById(R.id.recyclerView_detail_custom_secret);
        waitFor(() -> secret.getAdapter().getItemCount() == 1);
        assertEquals("110101195001011234", text(detail, R.id.textView_detail_id_card_no_value));
        assertEquals("已申请保密信息", text(detail, R.id.button_detail_apply_secret));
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
        click(activity, R.id.button_assistance_query_category);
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
