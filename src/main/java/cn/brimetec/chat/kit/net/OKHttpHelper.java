package cn.brimetec.chat.kit.net;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The kit's HTTP client; it keeps the cookies servers set, per host, until {@link #clearCookies()}.
 */
public class OKHttpHelper {

    private static final Map<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    synchronized (cookieStore) {
                        List<Cookie> merged = new ArrayList<>();
                        List<Cookie> old = cookieStore.get(url.host());
                        if (old != null) {
                            for (Cookie o : old) {
                                boolean replaced = false;
                                for (Cookie c : cookies) {
                                    if (c.name().equals(o.name()) && c.domain().equals(o.domain()) && c.path().equals(o.path())) {
                                        replaced = true;
                                        break;
                                    }
                                }
                                if (!replaced) {
                                    merged.add(o);
                                }
                            }
                        }
                        merged.addAll(cookies);
                        cookieStore.put(url.host(), merged);
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> cookies = cookieStore.get(url.host());
                    return cookies != null ? cookies : new ArrayList<>();
                }
            })
            .build();

    public static OkHttpClient client() {
        return client;
    }

    public static void clearCookies() {
        cookieStore.clear();
    }
}
