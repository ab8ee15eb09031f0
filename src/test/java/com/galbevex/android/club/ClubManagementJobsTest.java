package com.galbevex.android.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galbevex.android.R;
import com.galbevex.android.common.listener.HttpCallBackListener;
import com.galbevex.android.main.common.request.CityRequest;
import com.galbevex.android.main.discover.club.activity.ClubDetailActivity;
import com.galbevex.android.main.discover.club.activity.ClubEditActivity;
import com.galbevex.android.main.discover.club.activity.ClubMemberListManagementActivity;
import com.galbevex.android.main.me.activity.MyClubListActivity;
import com.galbevex.android.main.other.map.activity.MapSelectActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The clubs a user makes and manages. */
public class ClubManagementJobsTest extends ClubTest {

    /** The club's detail as "我的社团" opens it, loaded. */
    private static ActivityController<ClubDetailActivity> manage(long clubId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubDetailActivity.class);
        intent.putExtra("clubId", clubId);
        intent.putExtra("isEdit", true);
        ActivityController<ClubDetailActivity> controller = Robolectric.buildActivity(ClubDetailActivity.class, intent).setup();
        View content = controller.get().findViewById(R.id.constraintLayout_content);
        waitFor(() -> content.getVisibility() == View.VISIBLE);
        return controller;
    }

    /** Opens the detail's menu and taps its entry. */
    private static void menu(ClubDetailActivity screen, int entry) {
        click(screen.findViewById(R.id.button_nav_share));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView rows = popup.findViewById(R.id.recyclerView_popup_menu);
        @SuppressWarnings("unchecked")
        List<String> entries = ((BaseQuickAdapter<String, ?>) rows.getAdapter()).getData();
        tap(rows, entries.indexOf(screen.getString(entry)), 0);
    }

    /** Hands a picked image back to the screen the way the picker does. */
    private static void pick(Activity screen, RecyclerView grid) throws Exception {
        // the picker ignores a second opening within 800 ms of wall time, as a double tap
        Thread.sleep(900);
        tap(grid, 0, 0);
        Intent picker = next();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked(image("club" + System.nanoTime(), 0x3366cc)));
    }

    @Test
    public void aClubIsCreatedWithLogoCredentialsRegionAndLocation() throws Exception {
        login("13820000001");
        boolean[] regions = {false};
        new CityRequest(RuntimeEnvironment.getApplication()).requestCityData(new HttpCallBackListener() {
            @Override
            public void onFinish(Object response) {
                regions[0] = true;
            }

            @Override
            public void onError(String error) {
            }
        });
        waitFor(() -> regions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ClubEditActivity screen = Robolectric.buildActivity(ClubEditActivity.class, new Intent()).setup().get();
        ((EditText) screen.findViewById(R.id.editText_name)).setText("蓝天救援队");
        ((EditText) screen.findViewById(R.id.editText_content)).setText("山地搜救与应急救援");
        ((EditText) screen.findViewById(R.id.editText_link_phone_content)).setText("01088880000");
        pick(screen, screen.findViewById(R.id.recyclerView_logo_media));
        pick(screen, screen.findViewById(R.id.recyclerView_official_credentials_media));
        click(screen.findViewById(R.id.button_region));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_popup_submit));
        click(screen.findViewById(R.id.button_location));
        Intent map = next();
        assertEquals(MapSelectActivity.class.getName(), map.getComponent().getClassName());
        Intent place = new Intent().putExtra("locationDesc", "北京市东城区东单北大街").putExtra("latitude", 39.915).putExtra("longitude", 116.418);
        shadowOf(screen).receiveResult(map, Activity.RESULT_OK, place);

        click(screen.findViewById(R.id.button_save_submit));
        confirm();
        waitFor(screen::isFinishing);
        JsonObject club = server.items("club").stream().filter(c -> "蓝天救援队".equals(c.get("name").getAsString())).findFirst().get();
        assertEquals(110101, club.get("regionId").getAsInt());
        assertEquals("01088880000", club.get("linkphone").getAsString());
        assertEquals("北京市东城区东单北大街", club.get("locationDesc").getAsString());
        assertTrue(club.getAsJsonArray("logoMediaList").get(0).getAsJsonObject().get("mediaUrl").getAsString().startsWith(server.baseUrl()));
        assertEquals(1, club.getAsJsonArray("officialCredentialsMediaList").size());
    }

    @Test
    public void aClubNeedsNameBackgroundAndLogo() {
        login("13820000011");
        int clubs = server.items("club").size();
        ClubEditActivity screen = Robolectric.buildActivity(ClubEditActivity.class, new Intent()).setup().get();
        click(screen.findViewById(R.id.button_save_submit));
        assertEquals("名称不能为空", toast());
        ((EditText) screen.findViewById(R.id.editText_name)).setText("无背景社团");
        click(screen.findViewById(R.id.button_save_submit));
        assertEquals("背景不能为空", toast());
        ((EditText) screen.findViewById(R.id.editText_content)).setText("简介");
        click(screen.findViewById(R.id.button_save_submit));
        assertEquals("LOGO照片不能为空", toast());
        assertEquals(clubs, server.items("club").size());
    }

    @Test
    public void theOwnerEditsTheClubFromItsMenu() {
        long clubId = id(club("13820000021", "老年书法社"));
        server.edit("club", c -> c.addProperty("officialWebsite", "https://shufa.example"));
        ClubDetailActivity screen = manage(clubId).get();
        menu(screen, R.string.club_menu_edit);
        Intent edit = next();
        assertEquals(ClubEditActivity.class.getName(), edit.getComponent().getClassName());
        ClubEditActivity form = Robolectric.buildActivity(ClubEditActivity.class, edit).setup().get();
        EditText name = form.findViewById(R.id.editText_name);
        waitFor(() -> "老年书法社".equals(name.getText().toString()));
        name.setText("老年书画社");
        // a website cleared in the form is cleared on the server too
        ((EditText) form.findViewById(R.id.editText_website_content)).setText("");
        click(form.findViewById(R.id.button_save_submit));
        confirm();
        waitFor(form::isFinishing);
        JsonObject stored = server.items("club").stream().filter(c -> c.get("id").getAsLong() == clubId).findFirst().get();
        assertEquals("老年书画社", stored.get("name").getAsString());
        assertEquals("", stored.get("officialWebsite").getAsString());

        shadowOf(screen).receiveResult(edit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        TextView title = screen.findViewById(R.id.textView_detail_name);
        waitFor(() -> "老年书画社".equals(title.getText().toString()));
    }

    @Test
    public void theOwnerDeletesTheClubFromItsMenu() {
        long clubId = id(club("13820000031", "临时社团"));
        ClubDetailActivity screen = manage(clubId).get();
        menu(screen, R.string.club_menu_delete);
        confirm();
        waitFor(screen::isFinishing);
        assertFalse(server.items("club").stream().anyMatch(c -> c.get("id").getAsLong() == clubId));
    }

    @Test
    public void theOwnerApprovesRejectsAndRemovesMembers() {
        long clubId = id(club("13820000041", "篮球社"));
        apply("13820000042", clubId, "会打后卫");
        apply("13820000043", clubId, "想学篮球");
        login("13820000041");
        ClubDetailActivity screen = manage(clubId).get();
        menu(screen, R.string.club_menu_manager_member);
        Intent members = next();
        assertEquals(ClubMemberListManagementActivity.class.getName(), members.getComponent().getClassName());
        ClubMemberListManagementActivity list = Robolectric.buildActivity(ClubMemberListManagementActivity.class, members).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView_content);
        waitFor(() -> size(rows) == 2);

        // newest first: the second application is row 0
        tap(rows, 1, R.id.button_club_member_management_publish);
        confirm();
        waitFor(() -> member(clubId, "会打后卫").get("status").getAsInt() == 1);
        // the answer is handled on the main looper: the next tap would move the row it updates
        waitFor(() -> rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button_club_member_management_delete).isShown());
        tap(rows, 0, R.id.button_club_member_management_reject);
        confirm();
        waitFor(() -> member(clubId, "想学篮球").get("status").getAsInt() == 4);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_club_member_management_reject).getVisibility() == View.GONE);
        tap(rows, 1, R.id.button_club_member_management_delete);
        confirm();
        waitFor(() -> member(clubId, "会打后卫").get("status").getAsInt() == 0);
        waitFor(() -> size(rows) == 1);

        list.onBackPressed();
        assertTrue(shadowOf(list).getResultIntent().getBooleanExtra("isRefresh", false));
    }

    @Test
    public void onlyTheOwnerManagesTheMembers() {
        long clubId = id(club("13820000051", "围棋社"));
        apply("13820000052", clubId, "业余三段");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubMemberListManagementActivity.class).putExtra("clubId", clubId);
        ClubMemberListManagementActivity list = Robolectric.buildActivity(ClubMemberListManagementActivity.class, intent).setup().get();
        waitFor(() -> "无权操作".equals(toast()));
        assertEquals(0, size(list.findViewById(R.id.recyclerView_content)));
    }

    @Test
    public void theOwnerCreatesTheClubsGroupChat() {
        long clubId = id(club("13820000061", "羽毛球社"));
        approve("13820000061", apply("13820000062", clubId, "每周打球"));
        login("13820000061");
        ClubDetailActivity screen = manage(clubId).get();
        menu(screen, R.string.createChatGroup);
        waitFor(() -> server.items("club").stream().anyMatch(c -> c.get("id").getAsLong() == clubId && c.has("groupId") && !c.get("groupId").isJsonNull()));
        waitFor(() -> "创建群聊成功".equals(toast()));
    }

    @Test
    public void myClubsArePagedAndOpenForManagement() {
        for (int i = 1; i <= 11; i++) {
            club("13820000071", "我的社团" + i);
        }
        club("13820000072", "别人的社团");
        login("13820000071");
        MyClubListActivity list = Robolectric.buildActivity(MyClubListActivity.class, new Intent()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView_content);
        waitFor(() -> size(rows) == 10);
        rows.scrollBy(0, 100000);
        waitFor(() -> size(rows) == 11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rows.scrollBy(0, 100000);
        waitFor(() -> "没有更多内容了".equals(toast()));
        assertEquals(11, size(rows));

        rows.scrollToPosition(0);
        tap(rows, 0, 0);
        Intent opened = next();
        assertEquals(ClubDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("isEdit", false));
        assertEquals("我的社团11", server.items("club").stream().filter(c -> c.get("id").getAsLong() == opened.getLongExtra("clubId", 0))
                .findFirst().get().get("name").getAsString());
    }
}
