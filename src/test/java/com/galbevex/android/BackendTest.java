package com.galbevex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.common.activity.LoginActivity;
import com.galbevex.android.main.common.body.LoginBody;
import com.galbevex.android.main.common.datasource.LoginDataSource;
import com.galbevex.android.main.common.model.MeModel;
import com.galbevex.android.main.home.news.datasource.NewsDataSource;
import com.galbevex.android.main.home.news.model.NewsBody;
import com.galbevex.android.main.home.news.model.NewsDetailModel;
import com.galbevex.android.main.home.news.model.NewsListModel;
import com.galbevex.android.main.home.news.model.NewsQueryBody;
import com.galbevex.android.common.base.DataCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The accounts and a resource of the stub server, through the app's own data sources. */
public class BackendTest extends AppTest {

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        assertEquals("ok", register("13800000001", "abc12345"));
        assertTrue(server.items("user").stream().anyMatch(u -> "13800000001".equals(u.get("phone").getAsString())));
        LocalCacheData.saveToken("");
        login("13800000001");
        assertNotEquals("", LocalCacheData.getToken());
    }

    @Test
    public void aWrongPasswordAndAWrongSmsCodeAreRefusedWithTheServersMessage() {
        register("13800000002", "abc12345");
        LoginDataSource source = new LoginDataSource(RuntimeEnvironment.getApplication());
        AtomicReference<String> result = new AtomicReference<>();
        LoginBody body = new LoginBody();
        body.setUsername("13800000002");
        body.setPassword("wrong999");
        source.login(body, callback(result));
        waitFor(() -> result.get() != null);
        assertNotEquals("ok", result.get());

        result.set(null);
        source.sendSms("13800000003", callback(result));
        waitFor(() -> result.get() != null);
        result.set(null);
        LoginBody register = new LoginBody();
        register.setUsername("13800000003");
        register.setPassword("abc12345");
        register.setCaptcha("000000".equals(server.lastSmsCode("13800000003")) ? "111111" : "000000");
        source.register(register, callback(result));
        waitFor(() -> result.get() != null);
        assertNotEquals("ok", result.get());
    }

    @Test
    public void aRequestWithAnUnknownTokenMeets4102AndTheLoginIsCleared() {
        Robolectric.buildActivity(MainActivity.class).setup();
        LocalCacheData.saveToken("unknown-token");
        AtomicReference<String> result = new AtomicReference<>();
        new LoginDataSource(RuntimeEnvironment.getApplication()).me(new DataCallback<MeModel>() {
            @Override
            public void onSuccess(MeModel data) {
                result.set("ok");
            }

            @Override
            public void onFail(String message) {
                result.set(message);
            }
        });
        waitFor(() -> result.get() != null);
        assertEquals("", LocalCacheData.getToken());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (started != null && !LoginActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("登录已过期，请重新登录", started.getStringExtra("requestMessage"));
    }

    @Test
    public void aNewsItemAddedIsListedAndFoundByItsDetail() {
        login("13800000004");
        NewsDataSource source = new NewsDataSource(RuntimeEnvironment.getApplication());
        AtomicReference<String> result = new AtomicReference<>();
        NewsBody body = new NewsBody();
        body.setTitle("扶老人过马路");
        body.setContent("今天在路口扶一位老人过马路");
        source.add(body, callback(result));
        waitFor(() -> result.get() != null);
        assertEquals("ok", result.get());

        AtomicReference<PageInfo<NewsListModel>> page = new AtomicReference<>();
        NewsQueryBody query = new NewsQueryBody();
        query.setTitle("老人");
        query.setPageNum(1);
        source.list(query, new DataCallback<PageInfo<NewsListModel>>() {
            @Override
            public void onSuccess(PageInfo<NewsListModel> data) {
                if (!data.getList().isEmpty()) page.set(data);
            }

            @Override
            public void onFail(String message) {
            }
        });
        waitFor(() -> page.get() != null);
        NewsListModel item = page.get().getList().get(0);
        assertEquals("扶老人过马路", item.getTitle());

        AtomicReference<NewsDetailModel> detail = new AtomicReference<>();
        source.detail(item.getId(), new DataCallback<NewsDetailModel>() {
            @Override
            public void onSuccess(NewsDetailModel data) {
                detail.set(data);
            }

            @Override
            public void onFail(String message) {
            }
        });
        waitFor(() -> detail.get() != null);
        assertEquals("今天在路口扶一位老人过马路", detail.get().getContent());
        assertTrue(server.items("news").size() >= 1);
    }
}
