/*
 * Application entry point that sets up routing, logging, WeChat, the app service and, after the
 * first launch, push, crash reporting, the IM kit and in-app updates. The static block fixes
 * SmartRefreshLayout defaults when the class loads, and onCreate then runs in a set order: the
 * instance is stored, the route tables are registered, ARouter is initialised, and the libraries
 * are configured. delayInit performs the heavier setup and splits on process name, so only the
 * main process gets the IM kit, push service, media folders and updater. Static accessors expose
 * the single instance, a foreground flag and a one-shot upgrade helper.
 */
package com.galbevex.android;

import android.content.Context;
import android.graphics.Color;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.brimetec.chat.kit.Config;
import cn.brimetec.chat.kit.WfcUIKit;
import cn.brimetec.chat.kit.conversation.message.viewholder.MessageViewHolderManager;
import cn.brimetec.chat.kit.third.location.viewholder.LocationMessageContentViewHolder;
import cn.wildfirechat.push.PushService;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.galbevex.android.common.base.AppService;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.util.WechatUtil;
import com.galbevex.android.jpush.JPushUtil;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.lang.reflect.Method;

import model.UpdateConfig;

import update.UpdateAppUtils;

public class MainApplication extends MultiDexApplication {

    static {
        // Runs once at class load, before any SmartRefreshLayout is built, so every layout without
        // its own header gets a water-drop header and a ball-pulse footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return  new WaterDropHeader(context);
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return new BallPulseFooter(context).setAnimatingColor(Color.parseColor("#41A8F8"));
        });
    }

    /**
     * Holds only what callers pass to setIsForeground; nothing in this class changes it.
     */
    private static boolean isForeground = false;

    /**
     * Null until onCreate runs, so getInstance and getAppContext return null before then.
     */
    private static MainApplication baseApplication;

    /**
     * Starts empty; changed only through setWeChatPayType.
     */
    private String weChatPayType = "";

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored first so that code run during the rest of onCreate can already reach the instance
        // through getInstance.
        baseApplication = MainApplication.this;

        // Must come before ARouter.init, since the Javadoc below relies on the tables being
        // present when init runs.
        registerRouteTables();
        ARouter.init(this);

        // Turns off LogUtils output for the whole app.
        LogUtils.getConfig().setLogSwitch(false);
        Utils.init(this);

        WechatUtil.initialization(this);

        // The adapter's isLoggable always returns false, so Logger calls produce no output even
        // though an adapter is registered.
        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder().tag("GalbeVex").build()) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });

        AppService.validateConfig(this);

        // On a first entry the push, crash, IM and update setup is not run here; delayInit is
        // public, so another caller can run it later.
        if (!LocalCacheData.getIsFirstEnterApp()) {
            delayInit();
        }
    }
    /**
     * Registers the route tables before ARouter.init, as ARouter's register plugin does, so that
     * init does not have to scan dex files for them.
     */
    private void registerRouteTables() {
        try {
            // LogisticsCenter.register is not public, so it is looked up by reflection and made
            // accessible.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : new String[]{"com.alibaba.android.arouter.routes.ARouter$$Root$$app",
                    "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                    "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"}) {
                // The null receiver is used because register is called as a static method.
                register.invoke(null, table);
            }
        } catch (Exception e) {
            // A failure is reported to the crash service and not rethrown, so onCreate still
            // reaches ARouter.init.
            CrashReport.postCatchedException(e, Thread.currentThread());
        }
    }

    /**
     * JPush and Bugly start in every process that calls this; the rest of the setup runs only in
     * the process named after the package.
     */
    public void delayInit() {
        JPushUtil.initJPush();

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // The version is prefixed with "prod"; for example, version name 2.3.1 becomes
        // "prod2.3.1".
        strategy.setAppVersion("prod" + AppUtils.getAppVersionName());
        strategy.setAppChannel("prod");
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false, strategy);

        String packageName = "com.galbevex.android";
        String processName = getCurProcessName(this);
        // Only the main process, whose name equals the package name, sets up the IM kit, push
        // service, location view holder, media folders and updater.
        if (processName.equals(packageName)) {
            WfcUIKit wfcUIKit = WfcUIKit.getWfcUIKit();
            wfcUIKit.init(this, BuildConfig.URL_WILDFIRE_IM);
            wfcUIKit.setAppServiceProvider(AppService.Instance());
            PushService.init(this, "com.galbevex.android");
            MessageViewHolderManager.getInstance().registerMessageViewHolder(LocationMessageContentViewHolder.class, R.layout.conversation_item_location_send, R.layout.conversation_item_location_send);
            setupWFCDirs();

            UpdateAppUtils.init(this);
        }
    }
    /**
     * Creates the video, audio, file and photo folders from Config if they are missing; existing
     * folders are left as they are.
     */
    private void setupWFCDirs() {
        File f = new File(Config.VIDEO_SAVE_DIR);
        if (!f.exists()) {
            f.mkdirs();
        }

        f = new File(Config.AUDIO_SAVE_DIR);
        if (!f.exists()) {
            f.mkdirs();
        }

        f = new File(Config.FILE_SAVE_DIR);
        if (!f.exists()) {
            f.mkdirs();
        }

        f = new File(Config.PHOTO_SAVE_DIR);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    /**
     * Finds the entry in the running process list whose pid matches this process and returns its
     * name, or null if there is no match.
     */
    public static String getCurProcessName(Context context)
    {
        int pid = android.os.Process.myPid();
        android.app.ActivityManager activityManager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses())
        {
            if (appProcess.pid == pid)
            {
                return appProcess.processName;
            }
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files as soon as the base context is attached, before
        // onCreate loads any classes from them.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ARouter.getInstance().destroy();
    }
    public static MainApplication getInstance() {
        return baseApplication;
    }
    /**
     * Returns the same object as getInstance.
     */
    public static MainApplication getAppContext() {
        return baseApplication;
    }

    public static boolean isIsForeground() {
        return isForeground;
    }
    public static void setIsForeground(boolean isForeground) {
        MainApplication.isForeground = isForeground;
    }

    public String getWeChatPayType() {
        return weChatPayType;
    }
    public void setWeChatPayType(String weChatPayType) {
        this.weChatPayType = weChatPayType;
    }

    /**
     * Builds a config with debug off, the download dialog always shown and no notification, then
     * starts the update for the given APK URL, title and content.
     */
    public static void appUpgrade(String apkUrl, String updateTitle, String updateContent) {
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setDebug(false);
        updateConfig.setAlwaysShowDownLoadDialog(true);
        updateConfig.setShowNotification(false);

        UpdateAppUtils
            .getInstance()
            .apkUrl(apkUrl)
            .updateTitle(updateTitle)
            .updateContent(updateContent)
            .updateConfig(updateConfig)
            .update();
    }
}
