package com.galbevex.android.finder;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galbevex.android.MainActivity;
import com.galbevex.android.R;
import com.galbevex.android.main.home.activity.activity.ActivityListFragment;
import com.galbevex.android.main.home.activity.datasource.ActivityDataSource;
import com.galbevex.android.main.home.activity.model.ActivityBody;
import com.galbevex.android.main.home.activity.model.ActivityListModel;
import com.galbevex.android.main.home.filter.activity.FilterActivityDateFragment;
import com.galbevex.android.main.home.filter.activity.FilterActivityStatusFragment;
import com.galbevex.android.main.home.filter.activity.FilterCategoryFragment;
import com.galbevex.android.main.home.news.activity.NewsListFragment;
import com.galbevex.android.main.home.news.datasource.NewsDataSource;
import com.galbevex.android.main.home.news.model.NewsBody;
import com.galbevex.android.main.home.news.model.NewsListModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/** The filter panels of the home lists: category (through the news list), year and month, activity status. */
public class FilterJobsTest extends FinderTest {

    private static final long DAY = 86400000L;

    private static void addNews(String title, long category) {
        NewsBody body = new NewsBody();
        body.setTitle(title);
        body.setContent(title);
        body.setCategoryId(category);
        AtomicReference<String> result = new AtomicReference<>();
        new NewsDataSource(RuntimeEnvironment.getApplication()).add(body, callback(result));
        waitFor(() -> result.get() != null);
        assertEquals("ok", result.get());
    }

    /** An activity whose registration and run lie at the given times (milliseconds). */
    private static void addActivity(String title, long registration, long begin) {
        ActivityBody body = new ActivityBody();
        body.setTitle(title);
        body.setContent(title);
        body.setRegistrationBeginTime(new Date(registration));
        body.setRegistrationEndTime(new Date(begin - DAY));
        body.setActivityBeginTime(new Date(begin));
        body.setActivityEndTime(new Date(begin + DAY / 2));
        AtomicReference<String> result = new AtomicReference<>();
        new ActivityDataSource(RuntimeEnvironment.getApplication()).add(body, callback(result));
        waitFor(() -> result.get() != null);
        assertEquals("ok", result.get());
    }

    private static List<String> shown(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .map(o -> o instanceof NewsListModel ? ((NewsListModel) o).getTitle() : ((ActivityListModel) o).getTitle())
                .collect(Collectors.toList());
    }

    @Test
    public void aCategoryPickedNarrowsTheNewsList() {
        login("13813000001");
        addNews("陪老人聊天", 1);
        addNews("清理河道垃圾", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsListFragment news = fragment(main, NewsListFragment.class);
        RecyclerView rows = news.getView().findViewById(R.id.recyclerView_content);
        waitFor(() -> shown(rows).containsAll(Arrays.asList("陪老人聊天", "清理河道垃圾")));

        click(news.getView().findViewById(R.id.button_news_query_category));
        RecyclerView categories = fragment(main, FilterCategoryFragment.class).getView().findViewById(R.id.recyclerView_content);
        waitFor(() -> categories.getAdapter().getItemCount() == 6);
        tap(categories, 3);     // 所有, 助老扶弱, 助学助残, 环境保护
        waitFor(() -> shown(rows).equals(Arrays.asList("清理河道垃圾")));
        assertEquals("环境保护", ((TextView) news.getView().findViewById(R.id.button_news_query_category)).getText().toString());
    }

    @Test
    public void aYearAndMonthOrAStatusPickedNarrowsTheActivityList() {
        login("13813000002");
        long now = System.currentTimeMillis();
        addActivity("二〇二五年三月的植树", date("2025-02-01"), date("2025-03-12"));
        addActivity("正在报名的探访", now - DAY, now + 20 * DAY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityListFragment activities = fragment(main, ActivityListFragment.class);
        RecyclerView rows = activities.getView().findViewById(R.id.recyclerView_content);
        waitFor(() -> shown(rows).containsAll(Arrays.asList("二〇二五年三月的植树", "正在报名的探访")));

        click(activities.getView().findViewById(R.id.button_activity_query_time));
        FilterActivityDateFragment dates = fragment(main, FilterActivityDateFragment.class);
        tap(dates.getView().findViewById(R.id.recyclerView_year), 2025 - 2010 + 1);    // 所有, 2010, ...
        tap(dates.getView().findViewById(R.id.recyclerView_month), 3);                 // 2025全年, 01, 02, 03
        waitFor(() -> shown(rows).equals(Arrays.asList("二〇二五年三月的植树")));
        click(activities.getView().findViewById(R.id.button_activity_query_time));
        tap(dates.getView().findViewById(R.id.recyclerView_year), 0);                  // 所有
        waitFor(() -> shown(rows).size() >= 2);

        click(activities.getView().findViewById(R.id.button_activity_query_status));
        RecyclerView statuses = fragment(main, FilterActivityStatusFragment.class).getView().findViewById(R.id.recyclerView_content);
        tap(statuses, 2);       // 所有, 已发布, 报名中
        waitFor(() -> shown(rows).equals(Arrays.asList("正在报名的探访")));
        click(activities.getView().findViewById(R.id.button_activity_query_status));
        tap(statuses, 5);       // 已结束
        waitFor(() -> shown(rows).contains("二〇二五年三月的植树") && !shown(rows).contains("正在报名的探访"));
    }

    private static long date(String day) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd").parse(day).getTime();
        } catch (java.text.ParseException e) {
            throw new RuntimeException(e);
        }
    }
}
