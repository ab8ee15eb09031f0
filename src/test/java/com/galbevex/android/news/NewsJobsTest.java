package com.galbevex.android.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galbevex.android.AppTest;
import com.galbevex.android.MainActivity;
import com.galbevex.android.R;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.main.chat.activity.IMUserInfoActivity;
import com.galbevex.android.main.common.activity.ComplaintActivity;
import com.galbevex.android.main.common.activity.LoginActivity;
import com.galbevex.android.main.home.news.activity.NewsCertificationActivity;
import com.galbevex.android.main.home.news.activity.NewsCertificationListActivity;
import com.galbevex.android.main.home.news.activity.NewsCommentActivity;
import com.galbevex.android.main.home.news.activity.NewsCommentDetailActivity;
import com.galbevex.android.main.home.news.activity.NewsCommentListActivity;
import com.galbevex.android.main.home.news.activity.NewsDetailActivity;
import com.galbevex.android.main.home.news.activity.NewsEditActivity;
import com.galbevex.android.main.home.news.activity.NewsListFragment;
import com.galbevex.android.main.home.news.datasource.NewsCertificationDataSource;
import com.galbevex.android.main.home.news.datasource.NewsDataSource;
import com.galbevex.android.main.home.news.model.NewsBody;
import com.galbevex.android.main.home.news.model.NewsCertificationBody;
import com.galbevex.android.main.home.news.model.NewsListModel;
import com.galbevex.android.main.home.news.model.NewsMediaModel;
import com.galbevex.android.main.me.activity.MyNewsListActivity;
import com.galbevex.android.main.other.map.activity.MapActivity;
import com.galbevex.android.main.other.map.activity.MapSelectActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/** The news area (身边好事): list, filters, detail, share, map, report, publish, edit, delete, comments, certifications. */
public class NewsJobsTest extends AppTest {

    @Test
    public void theListPagesAndSearchesByTitle() {
        login("13900000501");
        for (int i = 1; i <= 12; i++) {
            seed("分页好事" + i, 110101, 1, 39.9, 116.4);
        }
        seed("不相干的好事", 110101, 1, 39.9, 116.4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsListFragment list = newsList(main);
        RecyclerView grid = list.getView().findViewById(R.id.recyclerView_content);
        waitFor(() -> titles(grid).contains("不相干的好事"));
        search(list, "分页好事");
        waitFor(() -> titles(grid).size() == 10 && titles(grid).stream().allMatch(t -> t.startsWith("分页好事")));
        loadMore(list);
        waitFor(() -> titles(grid).size() == 12);
        ShadowToast.reset();
        loadMore(list);
        waitFor(() -> "没有更多内容了".equals(toast()));
        assertEquals(12, titles(grid).size());
    }

    @Test
    public void theListFiltersByRegionCategoryAndDistance() {
        login("13900000502");
        seed("筛选南山", 440305, 1, 39.9135, 116.4106);
        seed("筛选福田", 440304, 2, 31.23, 121.47);
        seed("筛选西湖", 330106, 1, 30.25, 120.15);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsListFragment list = newsList(main);
        RecyclerView grid = list.getView().findViewById(R.id.recyclerView_content);
        waitFor(() -> LocalCacheData.getCityModelData() != null && titles(grid).contains("筛选西湖"));
        search(list, "筛选");
        waitFor(() -> titles(grid).size() == 3);

        pickRegion(main, list, "广东省", "深圳市", "南山区");
        waitFor(() -> titles(grid).equals(set("筛选南山")));
        assertEquals("南山区", ((TextView) list.getView().findViewById(R.id.button_news_query_location)).getText().toString());
        pickRegion(main, list, "广东省", "全省");
        waitFor(() -> titles(grid).equals(set("筛选南山", "筛选福田")));

        click(list.getView().findViewById(R.id.button_news_query_category));
        RecyclerView categories = filterList(main, R.id.recyclerView_content);
        waitFor(() -> tapText(categories, "助学助残"));
        waitFor(() -> titles(grid).equals(set("筛选福田")));
        click(list.getView().findViewById(R.id.button_news_query_category));
        tapText(filterList(main, R.id.recyclerView_content), "所有");
        waitFor(() -> titles(grid).equals(set("筛选南山", "筛选福田")));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        pickRegion(main, list, "附近", "500米");
        waitFor(() -> titles(grid).equals(set("筛选南山")));
    }

    @Test
    public void aCardOpensTheDetailWhichSharesShowsTheMapAndReports() {
        login("13900000503");
        seed("详情好事", 440305, 1, 22.53, 113.93);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsListFragment list = newsList(main);
        RecyclerView grid = list.getView().findViewById(R.id.recyclerView_content);
        waitFor(() -> titles(grid).contains("详情好事"));
        search(list, "详情好事");
        waitFor(() -> titles(grid).equals(set("详情好事")));
        assertTrue(texts(grid.getLayoutManager().findViewByPosition(0)).contains("详情好事"));
        drainStarted(main);
        tap(grid, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());

        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        waitFor(() -> "详情好事".equals(text(detail, R.id.textView_detail_title)));
        assertEquals("内容：详情好事", text(detail, R.id.textView_detail_content));
        assertEquals("助老扶弱", text(detail, R.id.textView_detail_category_value));

        // share: no in-app chat item here; WeChat gets the request (its app is absent, so nothing is started)
        List<BaseReq> sent = wechatRequests();
        click(detail.findViewById(R.id.button_nav_share));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.GONE, share.getContentView().findViewById(R.id.button_popup_item_share_chat).getVisibility());
        click(share.getContentView().findViewById(R.id.button_popup_item_share_wechat));
        assertFalse(share.isShowing());
        assertEquals(1, sent.size());
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) sent.get(0)).scene);
        assertEquals("详情好事", ((SendMessageToWX.Req) sent.get(0)).message.title);
        assertNull(shadowOf(detail).getNextStartedActivity());

        click(detail.findViewById(R.id.imageView_detail_map));
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(22.53, map.getDoubleExtra("latitude", 0), 1e-9);
        MapActivity mapActivity = Robolectric.buildActivity(MapActivity.class, map).setup().get();
        assertEquals("身边好事位置", text(mapActivity, R.id.textView_nav_title));

        click(detail.findViewById(R.id.ib_titleBar_complaint));
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), report.getComponent().getClassName());
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class, report).setup().get();
        ((EditText) complaint.findViewById(R.id.et_content)).setText("内容不实");
        click(complaint.findViewById(R.id.btn_submit));
        long id = newsId("详情好事");
        waitFor(() -> server.items("complain").stream().anyMatch(c -> c.get("targetId").getAsLong() == id
                && c.get("type").getAsInt() == 2 && "内容不实".equals(c.get("content").getAsString())));
        waitFor(complaint::isFinishing);
    }

    @Test
    public void publishingChecksTheRequiredFieldsThenStoresTheNewsWithItsImage() throws Exception {
        login("13900000504");
        grantMedia();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drainStarted(main);
        click(main.findViewById(R.id.tab_add));
        click(main.findViewById(R.id.textView_add_news));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsEditActivity.class.getName(), open.getComponent().getClassName());
        NewsEditActivity edit = Robolectric.buildActivity(NewsEditActivity.class, open).setup().get();

        click(edit.findViewById(R.id.button_save_submit));
        assertEquals("标题不能为空", toast());
        ((EditText) edit.findViewById(R.id.editText_title)).setText("发布好事");
        click(edit.findViewById(R.id.button_save_submit));
        assertEquals("背景介绍不能为空", toast());
        ((EditText) edit.findViewById(R.id.editText_content)).setText("帮邻居修好了水管");
        click(edit.findViewById(R.id.button_save_submit));
        assertEquals("图片或视频至少有一项", toast());

        pickImage(edit, edit.findViewById(R.id.recyclerView_media), 0);
        ((EditText) edit.findViewById(R.id.editText_beneficiary_content)).setText("邻居王阿姨");
        ((EditText) edit.findViewById(R.id.editText_time_content)).setText("上周六");
        click(edit.findViewById(R.id.button_region));
        pickerSubmit();
        click(edit.findViewById(R.id.button_location));
        Intent select = shadowOf(edit).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        MapSelectActivity map = Robolectric.buildActivity(MapSelectActivity.class, select).setup().get();
        RecyclerView places = map.findViewById(R.id.recyclerView_map);
        waitFor(() -> rowCount(places) > 0);
        tap(places, 0);
        assertTrue(map.isFinishing());
        Intent place = shadowOf(map).getResultIntent();
        shadowOf(edit).receiveResult(select, shadowOf(map).getResultCode(), place);
        click(edit.findViewById(R.id.button_category));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.button_popup_submit) != null);
        pickerSubmit();
        click(edit.findViewById(R.id.button_save_submit));
        confirm();

        waitFor(() -> server.items("news").stream().anyMatch(n -> "发布好事".equals(n.get("title").getAsString())));
        JsonObject news = news("发布好事");
        assertEquals("邻居王阿姨", news.get("beneficiary").getAsString());
        assertEquals(110101, news.get("regionId").getAsInt());
        assertEquals(1, news.get("categoryId").getAsInt());
        assertEquals(place.getStringExtra("locationDesc"), news.get("locationDesc").getAsString());
        assertEquals(place.getDoubleExtra("latitude", 0), news.get("latitude").getAsDouble(), 1e-9);
        assertEquals(1, news.getAsJsonArray("mediaList").size());
        assertTrue(news.getAsJsonArray("mediaList").get(0).getAsJsonObject().get("mediaUrl").getAsString().startsWith("http"));
        waitFor(edit::isFinishing);
    }

    @Test
    public void myNewsListsOnlyMineWhichTheOwnerAloneEditsAndDeletes() {
        login("13900000505");
        seed("别人的好事", 110101, 1, 39.9, 116.4);
        login("13900000506");
        seed("我的好事一", 110101, 1, 39.9, 116.4);
        seed("我的好事二", 110101, 1, 39.9, 116.4);
        MyNewsListActivity mine = Robolectric.buildActivity(MyNewsListActivity.class).setup().get();
        RecyclerView grid = mine.findViewById(R.id.recyclerView_content);
        waitFor(() -> titles(grid).equals(set("我的好事一", "我的好事二")));

        int position = new ArrayList<>(listTitles(grid)).indexOf("我的好事一");
        tap(grid, position);
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertTrue(open.getBooleanExtra("isEdit", false));
        ActivityController<NewsDetailActivity> detailController = Robolectric.buildActivity(NewsDetailActivity.class, open).setup();
        NewsDetailActivity detail = detailController.get();
        waitFor(() -> "我的好事一".equals(text(detail, R.id.textView_detail_title)));

        menu(detail, "编辑");
        Intent editIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewsEditActivity.class.getName(), editIntent.getComponent().getClassName());
        NewsEditActivity edit = Robolectric.buildActivity(NewsEditActivity.class, editIntent).setup().get();
        waitFor(() -> "我的好事一".equals(((EditText) edit.findViewById(R.id.editText_title)).getText().toString()));
        ((EditText) edit.findViewById(R.id.editText_title)).setText("我的好事一（改）");
        click(edit.findViewById(R.id.button_save_submit));
        confirm();
        waitFor(edit::isFinishing);
        assertEquals("我的好事一（改）", news("我的好事一（改）").get("title").getAsString());
        shadowOf(detail).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> "我的好事一（改）".equals(text(detail, R.id.textView_detail_title)));

        long id = newsId("我的好事一（改）");
        menu(detail, "删除");
        confirm();
        waitFor(detail::isFinishing);
        assertTrue(server.items("news").stream().noneMatch(n -> n.get("id").getAsLong() == id));

        // only the owner may delete: the server refuses another's item and the screen says so
        long others = newsId("别人的好事");
        NewsEditActivity foreign = Robolectric.buildActivity(NewsEditActivity.class,
                new Intent(mine, NewsEditActivity.class).putExtra("newsId", others)).setup().get();
        waitFor(() -> "别人的好事".equals(((EditText) foreign.findViewById(R.id.editText_title)).getText().toString()));
        click(foreign.findViewById(R.id.button_save_delete));
        confirm();
        waitFor(() -> "无权操作".equals(toast()));
        assertFalse(foreign.isFinishing());
        assertEquals(others, newsId("别人的好事"));
    }

    @Test
    public void commentingNeedsALoginAndTextThenCommentsAndRepliesAreListed() throws Exception {
        login("13900000507");
        seed("评论好事", 110101, 1, 39.9, 116.4);
        long id = newsId("评论好事");
        LocalCacheData.saveToken("");
        NewsDetailActivity detail = detail(id);
        click(detail.findViewById(R.id.button_bottom_comment));
        Intent refused = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), refused.getComponent().getClassName());
        assertEquals("请先登录", refused.getStringExtra("requestMessage"));

        login("13900000508");
        grantMedia();
        click(detail.findViewById(R.id.button_bottom_comment));
        NewsCommentActivity comment = Robolectric.buildActivity(NewsCommentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        click(comment.findViewById(R.id.button_nav_submit));
        assertEquals("评论内容不能为空", toast());
        ((EditText) comment.findViewById(R.id.editText_comment_content)).setText("真是好人好事");
        pickImage(comment, comment.findViewById(R.id.recyclerView_media), 0);
        // the preview shows the picked image alone, not the add tile after it (the picker takes a
        // second tap within 0.8 s for a double tap)
        waitFor(() -> {
            tap(comment.findViewById(R.id.recyclerView_media), 0);
            return shadowOf(comment).peekNextStartedActivity() != null;
        });
        assertEquals(1, shadowOf(comment).getNextStartedActivity().getParcelableArrayListExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST).size());
        click(comment.findViewById(R.id.button_nav_submit));
        confirm();
        waitFor(() -> server.items("news/comment").stream().anyMatch(c -> "真是好人好事".equals(c.get("content").getAsString())));
        assertEquals(1, server.items("news/comment").stream().filter(c -> "真是好人好事".equals(c.get("content").getAsString()))
                .findFirst().get().getAsJsonArray("mediaList").size());
        waitFor(comment::isFinishing);

        click(detail.findViewById(R.id.textView_bottom_comments));
        NewsCommentListActivity comments = Robolectric.buildActivity(NewsCommentListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView rows = comments.findViewById(R.id.recyclerView_comment);
        waitFor(() -> "1条评论".equals(text(comments, R.id.textView_nav_title)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(rows.getLayoutManager().findViewByPosition(0)).contains("真是好人好事"));
        tap(rows, 0);
        ActivityController<NewsCommentDetailActivity> threadController =
                Robolectric.buildActivity(NewsCommentDetailActivity.class, shadowOf(comments).getNextStartedActivity()).setup();
        NewsCommentDetailActivity thread = threadController.get();
        RecyclerView replies = thread.findViewById(R.id.recyclerView_comment);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) replies.getAdapter()).getData().size() == 1);

        click(thread.findViewById(R.id.button_comment));
        NewsCommentActivity reply = Robolectric.buildActivity(NewsCommentActivity.class, shadowOf(thread).getNextStartedActivity()).setup().get();
        assertEquals("回复评论", text(reply, R.id.textView_nav_title));
        ((EditText) reply.findViewById(R.id.editText_comment_content)).setText("谢谢支持");
        click(reply.findViewById(R.id.button_nav_submit));
        confirm();
        waitFor(reply::isFinishing);
        long parent = server.items("news/comment").stream().filter(c -> "真是好人好事".equals(c.get("content").getAsString()))
                .findFirst().get().get("id").getAsLong();
        assertEquals(parent, server.items("news/comment").stream().filter(c -> "谢谢支持".equals(c.get("content").getAsString()))
                .findFirst().get().get("parentId").getAsLong());
        threadController.pause().stop().restart().start().resume();
        waitFor(() -> ((BaseQuickAdapter<?, ?>) replies.getAdapter()).getData().size() == 2);

        // a reply is no comment of the news: the detail counts what the comment list counts
        NewsDetailActivity after = detail(id);
        assertEquals("1", text(after, R.id.textView_bottom_comments));
        click(after.findViewById(R.id.textView_bottom_comments));
        NewsCommentListActivity listed = Robolectric.buildActivity(NewsCommentListActivity.class, shadowOf(after).getNextStartedActivity()).setup().get();
        waitFor(() -> "1条评论".equals(text(listed, R.id.textView_nav_title)));
    }

    @Test
    public void aCertificationIsStoredAndListedWithTheCertifiersProfile() {
        login("13900000509");
        seed("认证好事", 110101, 1, 39.9, 116.4);
        long id = newsId("认证好事");
        for (int i = 11; i <= 15; i++) {
            login("139000005" + i);
            NewsCertificationBody body = new NewsCertificationBody();
            body.setNewsId(id);
            body.setCertificationDesc("我也看到了");
            AtomicReference<String> result = new AtomicReference<>();
            new NewsCertificationDataSource(RuntimeEnvironment.getApplication()).add(body, callback(result));
            waitFor(() -> result.get() != null);
        }
        login("13900000510");
        NewsDetailActivity detail = detail(id);
        click(detail.findViewById(R.id.textView_bottom_certification));
        Intent certify = shadowOf(detail).getNextStartedActivity();
        NewsCertificationActivity certification = Robolectric.buildActivity(NewsCertificationActivity.class, certify).setup().get();
        ((EditText) certification.findViewById(R.id.editText_news_certification)).setText("我亲眼所见");
        click(certification.findViewById(R.id.button_nav_submit));
        waitFor(certification::isFinishing);
        long me = user("13900000510");
        assertTrue(server.items("news/certification").stream().anyMatch(c -> c.get("newsId").getAsLong() == id
                && c.get("certificationUserId").getAsLong() == me && "我亲眼所见".equals(c.get("certificationDesc").getAsString())));

        NewsDetailActivity again = detail(id);
        assertEquals("证明人（共6人）：", text(again, R.id.textView_detail_certification_title));
        RecyclerView certifiers = again.findViewById(R.id.recyclerView_detail_certification_content);
        // the grid shows five certifiers and ends with a "more" cell, which opens the whole list
        assertEquals(6, certifiers.getAdapter().getItemCount());
        tap(certifiers, 5);
        Intent whole = shadowOf(again).getNextStartedActivity();
        assertEquals(id, whole.getLongExtra("newsId", 0));
        NewsCertificationListActivity all = Robolectric.buildActivity(NewsCertificationListActivity.class, whole).setup().get();
        RecyclerView rows = all.findViewById(R.id.recyclerView_content);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 6);
        tap(rows, 0);
        Intent profile = shadowOf(all).getNextStartedActivity();
        assertEquals(IMUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(me), profile.getStringExtra("userId"));
    }

    // ---------------------------------------------------------------- helpers

    /** A click, then the main looper runs (ButterKnife lets one click through per turn of the loop). */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Adds a news item of the logged-in user through the app's data source. */
    private static void seed(String title, int region, long category, double lat, double lng) {
        NewsBody body = new NewsBody();
        body.setTitle(title);
        body.setContent("内容：" + title);
        body.setBeneficiary("受助人");
        body.setRegionId(region);
        body.setCategoryId(category);
        body.setLatitude(lat);
        body.setLongitude(lng);
        body.setLocationDesc("某地");
        NewsMediaModel media = new NewsMediaModel();
        media.setMediaType(0);
        media.setMediaUrl(server.baseUrl() + "none.png");
        media.setWidth(400);
        media.setHeight(300);
        body.setMediaList(Collections.singletonList(media));
        AtomicReference<String> result = new AtomicReference<>();
        new NewsDataSource(RuntimeEnvironment.getApplication()).add(body, callback(result));
        waitFor(() -> result.get() != null);
        assertEquals("ok", result.get());
    }

    private static JsonObject news(String title) {
        return server.items("news").stream().filter(n -> title.equals(n.get("title").getAsString())).findFirst().get();
    }

    private static long newsId(String title) {
        return news(title).get("id").getAsLong();
    }

    private static long user(String phone) {
        return server.items("user").stream().filter(u -> phone.equals(u.get("phone").getAsString())).findFirst().get().get("id").getAsLong();
    }

    private static NewsDetailActivity detail(long id) {
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("newsId", id)).setup().get();
        waitFor(() -> detail.findViewById(R.id.constraintLayout_content).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static NewsListFragment newsList(FragmentActivity main) {
        waitFor(() -> fragment(main.getSupportFragmentManager(), NewsListFragment.class) != null
                && fragment(main.getSupportFragmentManager(), NewsListFragment.class).getView() != null);
        return fragment(main.getSupportFragmentManager(), NewsListFragment.class);
    }

    private static void search(NewsListFragment list, String word) {
        EditText search = list.getView().findViewById(R.id.editText_news_query_search);
        search.setText(word);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Opens the region panel and taps the rows named, column by column. */
    private static void pickRegion(FragmentActivity main, NewsListFragment list, String... names) {
        click(list.getView().findViewById(R.id.button_news_query_location));
        int[] columns = {R.id.recyclerView_province, R.id.recyclerView_city, R.id.recyclerView_district};
        for (int i = 0; i < names.length; i++) {
            RecyclerView column = filterList(main, columns[i]);
            String name = names[i];
            waitFor(() -> tapText(column, name));
        }
    }

    private static RecyclerView filterList(FragmentActivity main, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getView() != null && f.getView().findViewById(id) != null
                    && f.getClass().getPackage().getName().endsWith("filter.activity")) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no filter panel shown");
    }

    private static Set<String> titles(RecyclerView grid) {
        return new HashSet<>(listTitles(grid));
    }

    private static List<String> listTitles(RecyclerView grid) {
        List<?> data = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        return data.stream().map(o -> ((NewsListModel) o).getTitle()).collect(Collectors.toList());
    }

    private static Set<String> set(String... items) {
        return new HashSet<>(Arrays.asList(items));
    }

    private static void loadMore(NewsListFragment list) {
        View layout = list.getView().findViewById(R.id.refreshLayout_content);
        RecyclerView grid = list.getView().findViewById(R.id.recyclerView_content);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        if (grid.canScrollVertically(1)) {
            grid.scrollBy(0, 100000);
        } else {
            float x = layout.getWidth() / 2f;
            float y0 = layout.getHeight() * 0.8f;
            float y1 = layout.getHeight() * 0.2f;
            long t = SystemClock.uptimeMillis();
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y0 - 60, 0));
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y1, 0));
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y1, 0));
        }
    }

    /** A finger tap on the row at the position. */
    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("row " + position + " not laid out", row);
        tapView(list, row);
    }

    private static void tapView(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the row that shows the text; false while no such row is laid out. */
    private static boolean tapText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                tapView(list, row);
                return true;
            }
        }
        return false;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, plain or with the app's own view. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView message = toast.getView().findViewById(R.id.textView_toast_message);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static void drainStarted(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what the screen started while opening
        }
    }

    private static void grantMedia() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Taps the grid's add tile and hands a picked image back the picker's own way. */
    private static void pickImage(Activity activity, RecyclerView grid, int addTile) throws Exception {
        tap(grid, addTile);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the picker did not open", picker);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked(image("picked" + System.nanoTime(), 0x3366cc)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Presses submit on the open picker (the wheels stay on their first rows). */
    private static void pickerSubmit() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.button_popup_submit));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Presses the positive button of the confirm dialog shown last. */
    private static void confirm() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.textView_confirm_dialog_positive));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the detail's menu (edit mode) and taps the item. */
    private static void menu(NewsDetailActivity detail, String item) {
        click(detail.findViewById(R.id.button_nav_share));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.recyclerView_popup_menu);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("no menu row " + item, tapText(rows, item));
    }
}
