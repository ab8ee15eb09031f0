package com.galbevex.android.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.galbevex.android.R;
import com.galbevex.android.common.util.WechatUtil;
import com.galbevex.android.main.common.activity.FaceComparisonActivity;
import com.galbevex.android.main.home.finder.activity.FinderDetailActivity;
import com.galbevex.android.main.home.finder.activity.FinderEditActivity;
import com.galbevex.android.main.me.activity.MyFinderListActivity;
import com.galbevex.android.main.other.map.activity.MapActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Jobs on one finder post: view, share, map, face comparison, and the owner's list, edit, revoke and delete. */
public class FinderPostJobsTest extends FinderTest {

    /** The detail screen as the list opens it (the owner's list adds isEdit). */
    private static FinderDetailActivity detail(long id, boolean mine) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinderDetailActivity.class)
                .putExtra("finderId", id);
        if (mine) {
            intent.putExtra("isEdit", true);
        }
        FinderDetailActivity screen = Robolectric.buildActivity(FinderDetailActivity.class, intent).setup().get();
        TextView title = screen.findViewById(R.id.textView_detail_title);
        waitFor(() -> title.getText().length() > 0);
        return screen;
    }

    private static JsonObject stored(long id) {
        return server.items("finder").stream().filter(o -> o.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    private static PopupWindow popup() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks an entry of the owner's menu (编辑, 撤回, 删除). */
    private static void menu(FinderDetailActivity screen, String entry) {
        click(screen.findViewById(R.id.button_nav_share));
        RecyclerView entries = popup().getContentView().findViewById(R.id.recyclerView_popup_menu);
        tap(entries, Arrays.asList(screen.getResources().getStringArray(R.array.finder_menu_list)).indexOf(entry));
    }

    /** The next screen the activity started, once it has. */
    private static Intent next(android.app.Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void aPostShowsItsPersonRegionPlaceAndExpiry() throws Exception {
        login("13812000001");
        long id = publish("寻找走失的奶奶", 110105, 39.92, 116.45, image("e1", 0x336699));
        FinderDetailActivity screen = detail(id, false);
        assertEquals("寻找走失的奶奶", ((TextView) screen.findViewById(R.id.textView_detail_title)).getText().toString());
        assertEquals("张三", ((TextView) screen.findViewById(R.id.textView_detail_name_value)).getText().toString());
        assertEquals("北京市,北京市,朝阳区", ((TextView) screen.findViewById(R.id.textView_detail_lost_region_value)).getText().toString());
        assertEquals("路口", ((TextView) screen.findViewById(R.id.textView_detail_lost_location_value)).getText().toString());
        // posted without gender: none is stored and none is shown
        assertNull(stored(id).get("gender"));
        assertEquals("", ((TextView) screen.findViewById(R.id.textView_detail_gender_value)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.textView_detail_expiration_time_value)).getText().toString()
                .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void sharingToWeChatWithoutTheWeChatAppClosesThePopupAndStaysOnThePost() throws Exception {
        login("13812000002");
        FinderDetailActivity screen = detail(publish("分享寻人", 110101, 39.91, 116.41, image("f1", 0x996633)), false);
        List<BaseReq> sent = wechatRequests();
        click(screen.findViewById(R.id.button_nav_share));
        PopupWindow share = popup();
        assertTrue(share.isShowing());
        // no in-app chat item on a finder post
        assertEquals(View.GONE, share.getContentView().findViewById(R.id.button_popup_item_share_chat).getVisibility());
        assertFalse(WechatUtil.iwxapi.isWXAppInstalled());
        click(share.getContentView().findViewById(R.id.button_popup_item_share_moments));
        assertFalse(share.isShowing());
        assertEquals(1, sent.size());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) sent.get(0)).scene);
        assertEquals("分享寻人", ((SendMessageToWX.Req) sent.get(0)).message.title);
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theLostPlaceIsMarkedOnTheMap() throws Exception {
        login("13812000003");
        FinderDetailActivity screen = detail(publish("地图寻人", 110102, 39.915, 116.366, image("g1", 0x669933)), false);
        click(screen.findViewById(R.id.imageView_detail_map));
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), open.getComponent().getClassName());
        MapActivity map = Robolectric.buildActivity(MapActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AMap amap = ((MapView) map.findViewById(R.id.mapView)).getMap();
        assertEquals(39.915, amap.getCameraPosition().target.latitude, 1e-6);
        assertEquals(116.366, amap.getCameraPosition().target.longitude, 1e-6);
        assertEquals(1, amap.getMapScreenMarkers().size());
    }

    @Test
    public void aPhotoComparedWithTheMissingPersonIsScoredAndSentToThePublisher() throws Exception {
        login("13812000004");
        File photo = image("h1", 0x123123);
        long id = publish("比对寻人", 110101, 39.91, 116.41, photo);
        long owner = stored(id).get("createBy").getAsLong();
        login("13812000005");
        grantPictures();
        FinderDetailActivity screen = detail(id, false);
        click(screen.findViewById(R.id.button_detail_comparison));
        FaceComparisonActivity face = Robolectric.buildActivity(FaceComparisonActivity.class, next(screen)).setup().get();
        TextView free = face.findViewById(R.id.tv_todayFreeTimes);
        waitFor(() -> free.getText().toString().endsWith("0/3"));
        assertTrue(((TextView) face.findViewById(R.id.tv_surplusAvailableTimes)).getText().toString().endsWith("0"));

        click(face.findViewById(R.id.rl_uploadImageLayout));
        pick(face, photo);
        click(face.findViewById(R.id.btn_startComparison));
        TextView similarity = face.findViewById(R.id.tv_similarityComparison_similarityValue);
        waitFor(() -> similarity.getText().toString().equals("100.0%"));
        assertEquals(1, server.items("finder/comparison").stream().filter(o -> o.get("finderId").getAsLong() == id).count());

        click(face.findViewById(R.id.tv_sendResult));
        waitFor(() -> "发送成功".equals(toast()));
        assertTrue(server.items("issue").stream().anyMatch(o -> o.get("userId").getAsLong() == owner
                && "finderComparisonSend".equals(o.get("issueType").getAsString())));
    }

    @Test
    public void afterTheFreeComparisonsOfTheDayNoMoreAreMade() throws Exception {
        login("13812000011");
        long id = publish("次数寻人", 110101, 39.91, 116.41, image("m1", 0x778899));
        login("13812000012");
        grantPictures();
        FinderDetailActivity screen = detail(id, false);
        click(screen.findViewById(R.id.button_detail_comparison));
        FaceComparisonActivity face = Robolectric.buildActivity(FaceComparisonActivity.class, next(screen)).setup().get();
        click(face.findViewById(R.id.rl_uploadImageLayout));
        pick(face, image("m2", 0x998877));
        for (int i = 1; i <= 3; i++) {
            click(face.findViewById(R.id.btn_startComparison));
            long made = i;
            waitFor(() -> server.items("finder/comparison").stream().filter(o -> o.get("finderId").getAsLong() == id).count() == made);
        }
        TextView similarity = face.findViewById(R.id.tv_similarityComparison_similarityValue);
        waitFor(() -> similarity.getText().toString().equals("0.0%"));
        click(face.findViewById(R.id.btn_startComparison));
        waitFor(() -> "今日免费比对次数已用完".equals(toast()));

        click(screen.findViewById(R.id.button_detail_comparison));
        waitFor(() -> screen.getString(R.string.string_finder_is_not_use_tips).equals(toast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(3, server.items("finder/comparison").stream().filter(o -> o.get("finderId").getAsLong() == id).count());
    }

    @Test
    public void theOwnersListShowsOnlyTheirPostsAndOpensThemForEditing() throws Exception {
        login("13812000006");
        publish("别人的寻人", 110101, 39.91, 116.41, image("i1", 0x111199));
        login("13812000007");
        long mine = publish("我的寻人", 110101, 39.91, 116.41, image("i2", 0x991111));
        MyFinderListActivity list = Robolectric.buildActivity(MyFinderListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView_content);
        waitFor(() -> titles(rows).equals(Arrays.asList("我的寻人")));
        tap(rows, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(mine, open.getLongExtra("finderId", 0));
        assertTrue(open.getBooleanExtra("isEdit", false));
    }

    @Test
    public void theOwnersListPagesByTenAndSaysWhenNoMoreCome() throws Exception {
        login("13812000013");
        File photo = image("n1", 0x445566);
        for (int i = 1; i <= 11; i++) {
            publish("分页寻人" + i, 110101, 39.91, 116.41, photo);
        }
        MyFinderListActivity list = Robolectric.buildActivity(MyFinderListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView_content);
        waitFor(() -> titles(rows).size() == 10);
        rows.scrollBy(0, 100000);
        waitFor(() -> titles(rows).size() == 11);
        rows.scrollBy(0, 100000);
        waitFor(() -> "没有更多内容了".equals(toast()));
        assertEquals(11, titles(rows).size());
    }

    @Test
    public void theOwnerEditsAPostAndTheDetailShowsTheChange() throws Exception {
        login("13812000008");
        long id = publish("寻找哥哥", 110101, 39.91, 116.41, image("j1", 0x559955));
        FinderDetailActivity screen = detail(id, true);
        menu(screen, "编辑");
        Intent open = shadowOf(screen).getNextStartedActivity();
        FinderEditActivity editor = Robolectric.buildActivity(FinderEditActivity.class, open).setup().get();
        TextView title = editor.findViewById(R.id.editText_title);
        waitFor(() -> title.getText().toString().equals("寻找哥哥"));
        title.setText("寻找哥哥（已更新）");
        click(editor.findViewById(R.id.button_save_submit));
        confirm();
        waitFor(editor::isFinishing);
        assertEquals("寻找哥哥（已更新）", stored(id).get("title").getAsString());
        assertEquals(1, stored(id).getAsJsonArray("mainMediaList").size());
        shadowOf(screen).receiveResult(open, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        TextView shown = screen.findViewById(R.id.textView_detail_title);
        waitFor(() -> shown.getText().toString().equals("寻找哥哥（已更新）"));
    }

    @Test
    public void theOwnerRevokesAPostOnceAndItLeavesTheList() throws Exception {
        login("13812000009");
        long id = publish("撤回寻人", 110101, 39.91, 116.41, image("k1", 0x995599));
        FinderDetailActivity screen = detail(id, true);
        menu(screen, "撤回");
        confirm();
        waitFor(screen::isFinishing);
        assertEquals(2, stored(id).get("status").getAsInt());

        menu(detail(id, true), "撤回");
        assertEquals("已撤回的寻人信息不能重复操作", toast());
    }

    @Test
    public void theOwnerDeletesAPost() throws Exception {
        login("13812000010");
        long id = publish("删除寻人", 110101, 39.91, 116.41, image("l1", 0x559999));
        FinderDetailActivity screen = detail(id, true);
        menu(screen, "删除");
        confirm();
        waitFor(screen::isFinishing);
        assertNull(stored(id));
    }
}
