package com.galbevex.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.ChatManagerHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.util.WechatUtil;
import com.galbevex.android.main.common.body.LoginBody;
import com.galbevex.android.main.common.datasource.LoginDataSource;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.StubServer;

/**
 * Base of the app's tests: the stub server runs in the same JVM on a free loopback port, and the
 * settings point the app at it before any app class reads them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            // Retrofit answers on the main thread only on Android's VM, as it does on a device
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, AppTest.class.getClassLoader());
            } finally {
                System.setProperty("java.vm.name", vm);
            }
            server = StubServer.start();
            System.setProperty("app.url.base", server.baseUrl());
            System.setProperty("app.url.web", server.baseUrl());
            System.setProperty("app.url.portal", server.baseUrl());
            System.setProperty("app.url.site", server.baseUrl());
            System.setProperty("app.url.export", server.baseUrl());
            System.setProperty("app.im.host", "127.0.0.1:" + server.port());
        }
    }

    /** ButterKnife lets a click through only once the main looper has run after the last one. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds: answers come from other threads, and on a busy machine they
     * may take long. A condition that throws does not hold yet. The limit only ends a test whose answer never comes.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 90000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException failure = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                failure = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out", failure);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The rows a list shows: a BaseQuickAdapter counts its empty view as a row until the data comes. */
    protected static int rowCount(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        return adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) adapter).getData().size()
                : adapter == null ? -1 : adapter.getItemCount();
    }

    /** The fragment of the type among the manager's fragments and their children (the home tab's pages), or null. */
    protected static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A small PNG of one colour in the app's cache dir. */
    protected static File image(String name, int rgb) throws IOException {
        BufferedImage picture = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                picture.setRGB(x, y, rgb);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        ImageIO.write(picture, "png", file);
        return file;
    }

    /** The picker's answer for one photo, compressed and cut, as PictureSelector hands it back. */
    protected static Intent picked(File photo) {
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        media.setCutPath(photo.getPath());
        media.setMimeType("image/png");
        media.setWidth(40);
        media.setHeight(30);
        media.setSize(photo.length());
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    /** Registers the phone with the SMS code the server sent, through the app's own data source. */
    protected static String register(String phone, String password) {
        if (ChatManagerHolder.gChatManager == null) {
            // as GuideActivity does once the user has agreed on the first launch
            MainApplication.getAppContext().delayInit();
        }
        LoginDataSource source = new LoginDataSource(RuntimeEnvironment.getApplication());
        AtomicReference<String> result = new AtomicReference<>();
        source.sendSms(phone, callback(result));
        waitFor(() -> result.get() != null);
        result.set(null);
        LoginBody body = new LoginBody();
        body.setUsername(phone);
        body.setPassword(password);
        body.setCaptcha(server.lastSmsCode(phone));
        source.register(body, callback(result));
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /** Registers (when new) and logs in, so that the app holds a token and a chat connection. */
    protected static void login(String phone) {
        if (server.lastSmsCode(phone) == null) {
            register(phone, "abc12345");
        }
        if (ChatManagerHolder.gChatManager == null) {
            MainApplication.getAppContext().delayInit();
        }
        AtomicReference<String> result = new AtomicReference<>();
        LoginBody body = new LoginBody();
        body.setUsername(phone);
        body.setPassword("abc12345");
        new LoginDataSource(RuntimeEnvironment.getApplication()).login(body, callback(result));
        waitFor(() -> result.get() != null);
        assertTrue(result.get(), result.get().equals("ok"));
    }

    /** From now on in this test, the requests the app sends to WeChat (the SDK still gets them). */
    protected static List<BaseReq> wechatRequests() {
        List<BaseReq> sent = new ArrayList<>();
        IWXAPI sdk = WechatUtil.iwxapi;
        WechatUtil.iwxapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
            }
            return method.invoke(sdk, args);
        });
        return sent;
    }

    /** WeChat answers the way its SDK sends: to <package>.wxapi.WXEntryActivity. */
    protected static void wechatAnswers(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
    }

    /** A callback that puts "ok" or the failure message into the reference. */
    protected static <T> DataCallback<T> callback(AtomicReference<String> result) {
        return new DataCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result.set("ok");
            }

            @Override
            public void onFail(String message) {
                result.set(message == null ? "fail" : message);
            }
        };
    }
}
