package com.galbevex.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.ResultCallback;

import com.galbevex.android.MainActivity;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.main.common.datasource.CacheDataSource;
import com.galbevex.android.main.discover.club.datasource.ClubDataSource;
import com.galbevex.android.main.discover.club.datasource.ClubMemberDataSource;
import com.galbevex.android.main.discover.club.model.ClubBody;
import com.galbevex.android.main.discover.club.model.ClubMemberBody;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceChangeManagementDataSource;
import com.galbevex.android.main.discover.assistance.datasource.AssistanceDataSource;
import com.galbevex.android.main.discover.assistance.model.AssistanceBody;
import com.galbevex.android.main.discover.assistance.model.AssistanceChangeManagementBody;
import com.galbevex.android.main.home.news.activity.NewsDetailActivity;
import com.galbevex.android.main.home.news.datasource.NewsCertificationDataSource;
import com.galbevex.android.main.home.news.datasource.NewsDataSource;
import com.galbevex.android.main.home.news.model.NewsBody;
import com.galbevex.android.main.home.news.model.NewsCertificationBody;
import com.galbevex.android.main.me.activity.IssueListActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Response;
import java.util.function.Consumer;

/** My affairs: the issue badge, opening an affair's target, accepting a hand-over. */
public class AffairsJobsTest extends MeTest {

    private static void call(Consumer<AtomicReference<String>> request) {
        AtomicReference<String> result = new AtomicReference<>();
        request.accept(result);
        waitFor(() -> result.get() != null);
        assertEquals("ok", result.get());
    }

    private static JsonObject item(String resource, String field, String value) {
        return server.items(resource).stream().filter(o -> value.equals(o.get(field).getAsString())).findFirst().get();
    }

    /** The position of the affair row with the title. */
    private static int row(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.textView_me_issue_title);
            if (t != null && title.contentEquals(t.getText())) {
                return rv.getChildAdapterPosition(rv.getChildAt(i));
            }
        }
        return -1;
    }

    @Test
    public void myAffairsOpenTheirTargetAndAcceptAHandOver() {
        // the other user certifies my news and hands an assistance case over to me
        login("13900001321");
        NewsBody news = new NewsBody();
        news.setTitle("社区义诊");
        news.setContent("周六上午在社区服务站义诊");
        call(r -> new NewsDataSource(RuntimeEnvironment.getApplication()).add(news, callback(r)));
        long newsId = item("news", "title", "社区义诊").get("id").getAsLong();
        login("13900001320");
        NewsCertificationBody certification = new NewsCertificationBody();
        certification.setNewsId(newsId);
        certification.setCertificationDesc("我也在场");
        call(r -> new NewsCertificationDataSource(RuntimeEnvironment.getApplication()).add(certification, callback(r)));
        AssistanceBody assistance = new AssistanceBody();
        assistance.setRealname("李大爷");
        call(r -> new AssistanceDataSource(RuntimeEnvironment.getApplication()).add(assistance, callback(r)));
        AssistanceChangeManagementBody hand = new AssistanceChangeManagementBody();
        hand.setAssistanceId(item("assistance", "realname", "李大爷").get("id").getAsLong());
        hand.setUserKey("13900001321");
        call(r -> new AssistanceChangeManagementDataSource(RuntimeEnvironment.getApplication()).add(hand, callback(r)));

        login("13900001321");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.main_tab)).setSelectedItemId(R.id.tab_me);
        TextView badge = main.findViewById(R.id.tv_issueNum);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "2".contentEquals(badge.getText()));
        click(main.findViewById(R.id.btn_issue));
        IssueListActivity a = Robolectric.buildActivity(IssueListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView_content);
        waitFor(() -> row(rv, "帮扶对象移交") >= 0 && row(rv, "身边好事认证") >= 0);

        tap(rv, row(rv, "身边好事认证"), R.id.cl_rootLayout_issue);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newsId, detail.getLongExtra("newsId", 0));

        tap(rv, row(rv, "帮扶对象移交"), R.id.button_me_issue_publish);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.textView_confirm_dialog_positive));
        waitFor(() -> "操作成功".equals(toast()));
        JsonObject accepted = item("assistance", "realname", "李大爷");
        assertEquals(item("user", "phone", "13900001321").get("id").getAsLong(), accepted.get("createBy").getAsLong());
        waitFor(() -> server.items("issue").stream().filter(o -> o.get("isHandled").getAsInt() == 1).count() == 2);
    }

    @Test
    public void aGroupChatInvitationJoinsTheGroup() {
        // the club's creator links a chat group to the club and takes me in as a member
        login("13900001322");
        login("13900001323");
        AtomicReference<String> group = new AtomicReference<>();
        ChatManager.Instance().createGroup("护河社群", null, new ArrayList<>(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                group.set(result);
            }

            @Override
            public void onFail(int errorCode) {
                group.set("fail");
            }
        });
        waitFor(() -> group.get() != null);
        ClubBody club = new ClubBody();
        club.setName("护河社");
        call(r -> new ClubDataSource(RuntimeEnvironment.getApplication()).add(club, callback(r)));
        long clubId = item("club", "name", "护河社").get("id").getAsLong();
        Map<String, Object> link = new HashMap<>();
        link.put("clubId", clubId + "");
        link.put("groupId", group.get());
        AtomicReference<String> linked = new AtomicReference<>();
        new ClubDataSource(RuntimeEnvironment.getApplication()).createGroup(link,
                new CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<String>>(false) {
                    @Override
                    public void onResponse(Call<BaseResponseBody<String>> c, Response<BaseResponseBody<String>> response) {
                        linked.set(String.valueOf(response.body().getCode()));
                    }
                });
        waitFor(() -> linked.get() != null);
        login("13900001322");
        ClubMemberBody apply = new ClubMemberBody();
        apply.setClubId(clubId);
        apply.setJoinDesc("想参加护河");
        call(r -> new ClubMemberDataSource(RuntimeEnvironment.getApplication()).add(apply, callback(r)));
        login("13900001323");
        long memberId = server.items("club/member").get(0).get("id").getAsLong();
        call(r -> new ClubMemberDataSource(RuntimeEnvironment.getApplication()).publish(memberId, callback(r)));

        login("13900001322");
        IssueListActivity a = Robolectric.buildActivity(IssueListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView_content);
        waitFor(() -> row(rv, "群聊邀请") >= 0);
        tap(rv, row(rv, "群聊邀请"), R.id.cl_rootLayout_issue);
        waitFor(() -> "已加入群聊".equals(toast()));
        assertTrue(new GroupViewModel().isGroupMember(group.get(), LocalCacheData.getWildfireIMOspnId()));
    }
}
