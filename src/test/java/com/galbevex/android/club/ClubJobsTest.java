package com.galbevex.android.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.android.R;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.main.chat.activity.IMUserInfoActivity;
import com.galbevex.android.main.discover.club.activity.ClubActivityListActivity;
import com.galbevex.android.main.discover.club.activity.ClubDetailActivity;
import com.galbevex.android.main.discover.club.activity.ClubListActivity;
import com.galbevex.android.main.discover.club.activity.ClubMemberActivity;
import com.galbevex.android.main.discover.club.activity.ClubMemberListActivity;
import com.galbevex.android.main.discover.club.datasource.ClubMemberDataSource;
import com.galbevex.android.main.home.activity.activity.ActivityDetailActivity;
import com.galbevex.android.main.home.activity.datasource.ActivityDataSource;
import com.galbevex.android.main.home.activity.model.ActivityBody;
import com.galbevex.android.main.other.map.activity.MapActivity;
import com.galbevex.android.main.other.web.activity.WebActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

/** Clubs (社团) as a visitor and a member sees them. */
public class ClubJobsTest extends ClubTest {

    private static ActivityController<ClubDetailActivity> detail(long clubId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubDetailActivity.class);
        intent.putExtra("clubId", clubId);
        ActivityController<ClubDetailActivity> controller = Robolectric.buildActivity(ClubDetailActivity.class, intent).setup();
        View content = controller.get().findViewById(R.id.constraintLayout_content);
        waitFor(() -> content.getVisibility() == View.VISIBLE);
        return controller;
    }

    @Test
    public void clubsAreListedFoundByNameAndARowOpensTheClub() {
        club("13810000001", "绿色骑行社");
        long wanted = id(club("13810000001", "夕阳红合唱团"));
        ClubListActivity list = Robolectric.buildActivity(ClubListActivity.class, new Intent()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView_content);
        waitFor(() -> size(rows) >= 2);

        EditText search = list.findViewById(R.id.editText_club_query_search);
        search.setText("合唱");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> size(rows) == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("夕阳红合唱团", ((TextView) rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_corporationName)).getText().toString());
        tap(rows, 0, 0);
        Intent opened = next();
        assertEquals(ClubDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(wanted, opened.getLongExtra("clubId", 0));
    }

    @Test
    public void aClubShowsItsDetailsAndAVisitorSeesNoMembersNorJoinButton() {
        long clubId = id(club("13810000011", "社区读书会"));
        LocalCacheData.saveToken("");
        ClubDetailActivity screen = detail(clubId).get();
        assertEquals("社区读书会", ((TextView) screen.findViewById(R.id.textView_detail_name)).getText().toString());
        assertEquals("东城区", ((TextView) screen.findViewById(R.id.textView_detail_region)).getText().toString());
        assertEquals("王老师", ((TextView) screen.findViewById(R.id.textView_detail_link_man_value)).getText().toString());
        assertEquals("社区读书会的简介", ((TextView) screen.findViewById(R.id.textView_detail_content_value)).getText().toString());
        assertNotEquals(View.VISIBLE, screen.findViewById(R.id.button_detail_join).getVisibility());
        assertNotEquals(View.VISIBLE, screen.findViewById(R.id.constraintLayout_detail_member).getVisibility());
    }

    @Test
    public void aUserAppliesToJoinAndEditsTheApplicationOnceRejected() {
        long clubId = id(club("13810000021", "爱心义剪队"));
        login("13810000022");
        ClubDetailActivity screen = detail(clubId).get();
        Button join = screen.findViewById(R.id.button_detail_join);
        waitFor(() -> join.getVisibility() == View.VISIBLE);
        click(join);
        Intent apply = next();
        assertEquals(ClubMemberActivity.class.getName(), apply.getComponent().getClassName());
        ClubMemberActivity form = Robolectric.buildActivity(ClubMemberActivity.class, apply).setup().get();
        ((EditText) form.findViewById(R.id.editText_club_member)).setText("我会理发");
        click(form.findViewById(R.id.button_nav_submit));
        waitFor(form::isFinishing);
        JsonObject application = member(clubId, "我会理发");
        assertEquals(3, application.get("status").getAsInt());

        login("13810000021");
        AtomicReference<String> result = new AtomicReference<>();
        new ClubMemberDataSource(RuntimeEnvironment.getApplication()).reject(id(application), callback(result));
        waitFor(() -> result.get() != null);

        login("13810000022");
        screen = detail(clubId).get();
        Button again = screen.findViewById(R.id.button_detail_join);
        waitFor(() -> "加入申请被驳回，重新申请".equals(again.getText().toString()));
        click(again);
        form = Robolectric.buildActivity(ClubMemberActivity.class, next()).setup().get();
        EditText desc = form.findViewById(R.id.editText_club_member);
        assertEquals("我会理发", desc.getText().toString());
        desc.setText("我会理发，周末有空");
        click(form.findViewById(R.id.button_nav_submit));
        waitFor(form::isFinishing);
        JsonObject edited = member(clubId, "我会理发，周末有空");
        assertEquals(id(application), id(edited));
        assertEquals(3, edited.get("status").getAsInt());
    }

    @Test
    public void aMemberQuitsTheClub() {
        long clubId = id(club("13810000031", "晨跑团"));
        approve("13810000031", apply("13810000032", clubId, "想一起跑步"));
        login("13810000032");
        ClubDetailActivity screen = detail(clubId).get();
        Button join = screen.findViewById(R.id.button_detail_join);
        waitFor(() -> "已加入，点击退出".equals(join.getText().toString()));
        click(join);
        confirm();
        waitFor(screen::isFinishing);
        assertNull(member(clubId, "想一起跑步"));
    }

    @Test
    public void aMemberSeesTheMembersAndOpensAProfile() {
        long clubId = id(club("13810000041", "摄影小组"));
        for (int i = 3; i <= 7; i++) {
            approve("13810000041", apply("1381000004" + i, clubId, "也喜欢拍照" + i));
        }
        JsonObject application = apply("13810000042", clubId, "喜欢拍照");
        approve("13810000041", application);
        login("13810000042");
        ClubDetailActivity screen = detail(clubId).get();
        RecyclerView grid = screen.findViewById(R.id.recyclerView_detail_member_content);
        // six members: five cells, then the "more" cell
        waitFor(() -> size(grid) == 6);
        tap(grid, 5, 0);
        Intent members = next();
        assertEquals(ClubMemberListActivity.class.getName(), members.getComponent().getClassName());

        ClubMemberListActivity list = Robolectric.buildActivity(ClubMemberListActivity.class, members).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView_content);
        waitFor(() -> size(rows) == 6);
        tap(rows, 0, R.id.imageView_club_member_avatar);
        Intent profile = next();
        assertEquals(IMUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(application.get("memberUserId").getAsString(), profile.getStringExtra("userId"));
    }

    @Test
    public void theClubsActivitiesAreListedAndOpen() {
        long clubId = id(club("13810000051", "环保志愿队"));
        ActivityBody body = new ActivityBody();
        body.setTitle("河道清理");
        body.setContent("清理河道垃圾");
        body.setClubId(clubId);
        AtomicReference<String> result = new AtomicReference<>();
        new ActivityDataSource(RuntimeEnvironment.getApplication()).add(body, callback(result));
        waitFor(() -> result.get() != null);
        long activityId = server.items("activity").stream().filter(a -> "河道清理".equals(a.get("title").getAsString())).findFirst().get().get("id").getAsLong();

        login("13810000052");
        ClubDetailActivity screen = detail(clubId).get();
        click(screen.findViewById(R.id.constraintLayout_detail_activity));
        Intent activities = next();
        assertEquals(ClubActivityListActivity.class.getName(), activities.getComponent().getClassName());
        ClubActivityListActivity list = Robolectric.buildActivity(ClubActivityListActivity.class, activities).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView_content);
        waitFor(() -> size(rows) == 1);
        tap(rows, 0, 0);
        Intent opened = next();
        assertEquals(ActivityDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(activityId, opened.getLongExtra("activityId", 0));
    }

    @Test
    public void theClubsMapWebsiteAndPhoneOpen() {
        long clubId = id(club("13810000061", "社区医疗服务队"));
        ClubDetailActivity screen = detail(clubId).get();
        click(screen.findViewById(R.id.imageView_detail_map));
        Intent map = next();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(39.914, map.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(116.410, map.getDoubleExtra("longitude", 0), 1e-9);

        click(screen.findViewById(R.id.constraintLayout_detail_website));
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/club", web.getStringExtra("url"));

        click(screen.findViewById(R.id.constraintLayout_detail_link_phone));
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01065000000", dial.getData().toString());
        assertFalse(Robolectric.buildActivity(MapActivity.class, map).setup().get().isFinishing());
    }
}
