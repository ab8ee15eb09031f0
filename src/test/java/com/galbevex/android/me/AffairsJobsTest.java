package com.galbevex.android.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.android.MainActivity;
import com.galbevex.android.R;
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

import java.util.concurrent.atomic.AtomicReference;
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
}
