package com.galbevex.android.assistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.galbevex.android.main.chat.activity.IMUserInfoActivity;
import com.galbevex.android.main.common.activity.LoginActivity;
import com.galbevex.android.main.other.map.activity.MapActivity;
import com.galbevex.android.main.discover.assistance.activity.AssistanceAssociatingUserActivity;
import com.galbevex.android.main.discover.assistance.activity.AssistanceChangeManagementActivity;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceChangeManagementDataSource;
import com.galbevex.android.main.discover.assistance.model.AssistanceChangeManagementBody;
import com.galbevex.android.main.me.activity.IssueListActivity;
import com.galbevex.android.main.me.activity.MyAssistanceListActivity;
import com.galbevex.android.main.discover.assistance.activity.AssistanceApplyActivity;
import com.galbevex.android.main.discover.assistance.activity.AssistanceApplyListManagementActivity;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceApplyDataSource;
import com.galbevex.android.main.discover.assistance.model.AssistanceApplyBody;
import com.galbevex.android.MainActivity;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.main.discover.assistance.activity.AssistanceEditActivity;
import com.galbevex.android.main.other.map.activity.MapSelectActivity;
import com.galbevex.android.R;
import com.galbevex.android.main.discover.assistance.activity.AssistanceDetailActivity;
import com.galbevex.android.main.discover.assistance.activity.AssistanceListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

/** Jobs of the assistance area (帮扶对象): list, detail, create, edit, delete, applications. */
public class AssistanceJobsTest extends AssistanceTest {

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
        waitFor(() -> rowCount(records) == 1);
        waitFor(() -> detail.findViewById(R.id.button_detail_apply_secret).getVisibility() == View.VISIBLE);
        // the manager's menu is not offered to others
        click(detail, R.id.button_nav_share);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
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
        waitFor(() -> rowCount(places) > 0);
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
        // the loaded gender stands: the form is sent without picking it again
        assertEquals("女", text(edit, R.id.textView_gender_content));
        // the open custom field 住址 is deleted
        tapChild(edit.findViewById(R.id.recyclerView_custom), 0, R.id.button_item_delete);
        click(edit, R.id.button_save_submit);
        confirm();
        waitFor(edit::isFinishing);
        assertEquals("孙爷爷", stored("assistance", id).get("realname").getAsString());
        assertEquals(1, stored("assistance", id).get("gender").getAsInt());
        assertEquals(1, stored("assistance", id).getAsJsonArray("customList").size());
        RecyclerView custom = detail.findViewById(R.id.recyclerView_detail_custom);
        assertEquals(1, custom.getAdapter().getItemCount());
        shadowOf(detail).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor(() -> text(detail, R.id.textView_detail_name_value).equals("孙爷爷"));
        assertEquals(0, custom.getAdapter().getItemCount());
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

        // rejected, the applicant edits the application and sends it again
        login("13900006001");
        AtomicReference<String> result = new AtomicReference<>();
        new AssistanceApplyDataSource(RuntimeEnvironment.getApplication()).reject(row.get("id").getAsLong(), callback(result));
        waitFor(() -> result.get() != null);
        login("13900006002");
        AssistanceDetailActivity again = open(AssistanceDetailActivity.class, "assistanceId", id);
        waitFor(() -> text(again, R.id.button_detail_apply_secret).equals("申请被驳回，重新申请"));
        click(again, R.id.button_detail_apply_secret);
        AssistanceApplyActivity edit = Robolectric.buildActivity(AssistanceApplyActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        EditText desc = edit.findViewById(R.id.editText_assistance_apply_secret);
        assertEquals("我是社区志愿者，需要联系家属", desc.getText().toString());
        desc.setText("我是社区志愿者，家属已同意");
        click(edit, R.id.button_nav_submit);
        waitFor(edit::isFinishing);
        JsonObject edited = stored("assistance/apply", row.get("id").getAsLong());
        assertEquals(3, edited.get("status").getAsInt());
        assertEquals("我是社区志愿者，家属已同意", edited.get("applyDesc").getAsString());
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
        // the answer updates the row tapped last: the next tap waits till the row offers to delete
        waitFor(() -> list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button_assistance_apply_management_delete).isShown());
        tapChild(list, 0, R.id.button_assistance_apply_management_reject);
        confirm();
        waitFor(() -> server.items("assistance/apply").stream().filter(o -> o.get("assistanceId").getAsLong() == id)
                .mapToInt(o -> o.get("status").getAsInt()).sum() == 1 + 4);
        waitFor(() -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_assistance_apply_management_reject).getVisibility() == View.GONE);

        login("13900007002");
        AssistanceDetailActivity detail = open(AssistanceDetailActivity.class, "assistanceId", id);
        RecyclerView secret = detail.findViewById(R.id.recyclerView_detail_custom_secret);
        waitFor(() -> rowCount(secret) == 1);
        assertEquals("110101195001011234", text(detail, R.id.textView_detail_id_card_no_value));
        assertEquals("已申请保密信息", text(detail, R.id.button_detail_apply_secret));

        // an approved application can then be deleted
        login("13900007001");
        tapChild(list, 1, R.id.button_assistance_apply_management_delete);
        confirm();
        waitFor(() -> rowCount(list) == 1);
        assertEquals(0, server.items("assistance/apply").stream().filter(o -> o.get("assistanceId").getAsLong() == id)
                .mapToInt(o -> o.get("status").getAsInt()).min().getAsInt());
    }

    @Test
    public void myListShowsOnlyTheObjectsIManageAndOpensTheirDetailForEditing() {
        login("13900010001");
        long mine = addAssistance("我负责的许爷爷", 1, "101");
        login("13900010002");
        addAssistance("别人负责的许奶奶", 1, "102");
        login("13900010001");
        MyAssistanceListActivity my = Robolectric.buildActivity(MyAssistanceListActivity.class).setup().get();
        RecyclerView list = my.findViewById(R.id.recyclerView_content);
        waitFor(() -> rowCount(list) == 1);
        tap(list, 0);
        Intent next = shadowOf(my).getNextStartedActivity();
        assertEquals(mine, next.getLongExtra("assistanceId", 0));
        assertTrue(next.getBooleanExtra("isEdit", false));
    }

    @Test
    public void theManagerHidesAndShowsThePersonalData() {
        login("13900011001");
        long id = addAssistance("曹奶奶", 2, "111");
        AssistanceDetailActivity detail = managed(id);
        menu(detail, R.string.hide_personal);
        waitFor(() -> stored("assistance", id).get("hide").getAsBoolean());
        // the detail reloads, and its menu then offers to show them again
        waitFor(() -> firstMenuItem(detail).equals(detail.getString(R.string.show_personal)));
        menu(detail, R.string.show_personal);
        waitFor(() -> !stored("assistance", id).get("hide").getAsBoolean());
    }

    private static String firstMenuItem(Activity screen) {
        click(screen, R.id.button_nav_share);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.dismiss();
        RecyclerView list = popup.getContentView().findViewById(R.id.recyclerView_popup_menu);
        return String.valueOf(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0));
    }

    @Test
    public void theManagerLinksTheObjectToAUserAccount() {
        register("13900012002", "abc12345");
        login("13900012001");
        long id = addAssistance("严爷爷", 3, "121");
        AssistanceDetailActivity detail = managed(id);
        menu(detail, R.string.assistance_menu_associating_user);
        AssistanceAssociatingUserActivity link = Robolectric.buildActivity(AssistanceAssociatingUserActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("帮扶对象姓名：严爷爷", text(link, R.id.textView_assistance_associating_user_realname));
        ((EditText) link.findViewById(R.id.editText_assistance_associating_user_id)).setText("13900012002");
        click(link, R.id.button_assistance_submit);
        waitFor(link::isFinishing);
        long user = server.items("user").stream().filter(u -> "13900012002".equals(u.get("phone").getAsString())).findFirst().get().get("id").getAsLong();
        assertEquals(user, stored("assistance", id).get("assistanceUserId").getAsLong());
    }

    @Test
    public void theManagerHandsTheObjectOverToAnotherUser() {
        register("13900013002", "abc12345");
        login("13900013001");
        long id = addAssistance("华奶奶", 4, "131");
        AssistanceDetailActivity detail = managed(id);
        menu(detail, R.string.assistance_menu_change_management);
        AssistanceChangeManagementActivity hand = Robolectric.buildActivity(AssistanceChangeManagementActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        click(hand, R.id.button_assistance_submit);
        assertEquals("大爱号或手机号不能为空", toast());
        ((EditText) hand.findViewById(R.id.editText_assistance_change_management_id)).setText("13900013002");
        ((EditText) hand.findViewById(R.id.editText_assistance_change_management_verification)).setText("我要搬家了");
        click(hand, R.id.button_assistance_submit);
        confirm();
        waitFor(hand::isFinishing);
        JsonObject row = server.items("assistance/changeManagement").stream().filter(o -> o.get("assistanceId").getAsLong() == id).findFirst().get();
        assertEquals(3, row.get("status").getAsInt());
        assertEquals("我要搬家了", row.get("changeDesc").getAsString());
    }

    @Test
    public void theNewManagerAcceptsOneHandOverAndRefusesAnother() {
        login("13900014001");
        long kept = addAssistance("魏爷爷", 5, "141");
        long taken = addAssistance("陶奶奶", 5, "142");
        login("13900014002");
        login("13900014001");
        for (long id : new long[]{taken, kept}) {
            AssistanceChangeManagementBody body = new AssistanceChangeManagementBody();
            body.setAssistanceId(id);
            body.setUserKey("13900014002");
            AtomicReference<String> result = new AtomicReference<>();
            new AssistanceChangeManagementDataSource(RuntimeEnvironment.getApplication()).add(body, callback(result));
            waitFor(() -> result.get() != null);
        }
        login("13900014002");
        IssueListActivity issues = Robolectric.buildActivity(IssueListActivity.class).setup().get();
        RecyclerView list = issues.findViewById(R.id.recyclerView_content);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // newest first: the hand-over of 魏爷爷, then 陶奶奶
        tapChild(list, 0, R.id.button_me_issue_reject);
        confirm();
        tapChild(list, 1, R.id.button_me_issue_publish);
        confirm();
        long me = server.items("user").stream().filter(u -> "13900014002".equals(u.get("phone").getAsString())).findFirst().get().get("id").getAsLong();
        waitFor(() -> stored("assistance", taken).get("createBy").getAsLong() == me);
        waitFor(() -> server.items("assistance/changeManagement").stream().anyMatch(o -> o.get("assistanceId").getAsLong() == kept
                && o.get("status").getAsInt() == 4));
        assertTrue(stored("assistance", kept).get("createBy").getAsLong() != me);
        waitFor(() -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_me_issue_publish).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void aLoggedInUserOpensTheProfileOfTheManagerToChatAndAGuestIsSentToLogIn() {
        login("13900015001");
        long id = addAssistance("邹爷爷", 1, "151");
        login("13900015002");
        AssistanceDetailActivity detail = open(AssistanceDetailActivity.class, "assistanceId", id);
        waitFor(() -> text(detail, R.id.textView_detail_name_value).equals("邹爷爷"));
        click(detail, R.id.button_detail_chat);
        Intent toProfile = shadowOf(detail).getNextStartedActivity();
        IMUserInfoActivity profile = Robolectric.buildActivity(IMUserInfoActivity.class, toProfile).setup().get();
        waitFor(() -> text(profile, R.id.tv_userName).equals("用户5001"));

        LocalCacheData.saveToken("");
        click(detail, R.id.button_detail_chat);
        Intent toLogin = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("请先登录", toLogin.getStringExtra("requestMessage"));
    }

    @Test
    public void theDetailShowsTheObjectOnTheMap() {
        login("13900016001");
        long id = addAssistance("柏奶奶", 2, "161");
        AssistanceDetailActivity detail = open(AssistanceDetailActivity.class, "assistanceId", id);
        waitFor(() -> text(detail, R.id.textView_detail_name_value).equals("柏奶奶"));
        click(detail, R.id.imageView_detail_map);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("帮扶对象位置", text(map, R.id.textView_nav_title));
        AMap aMap = ((MapView) map.findViewById(R.id.mapView)).getMap();
        waitFor(() -> !aMap.getMapScreenMarkers().isEmpty());
        assertEquals(39.914, aMap.getMapScreenMarkers().get(0).getPosition().latitude, 1e-6);
        assertEquals(116.410, aMap.getMapScreenMarkers().get(0).getPosition().longitude, 1e-6);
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
        waitFor(() -> rowCount(list) == 1);
        assertEquals("孤寡老人", ((android.widget.Button) activity.findViewById(R.id.button_assistance_query_category)).getText().toString());

        tap(list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssistanceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(zhang, next.getLongExtra("assistanceId", 0));
    }
}
