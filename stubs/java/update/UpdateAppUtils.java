// Stand-in for UpdateAppUtils 2.x (update.UpdateAppUtils): offers the update in a dialog over the activity in front,
// downloads the apk over HTTP (OkHttp) into the app's download folder, showing the progress when asked, then hands
// the file to the package installer.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import model.UpdateConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateAppUtils {

    private static final String TAG = "UpdateAppUtils";
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private CharSequence updateTitle;
    private CharSequence updateContent;
    private UpdateConfig updateConfig = new UpdateConfig();

    /** Starts following the activity in front, over which the update dialog will show. */
    public static void init(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sTopActivity.get() == activity) {
                    sTopActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(CharSequence updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(CharSequence updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public void update() {
        final Activity activity = sTopActivity.get();
        log("update " + apkUrl + " over " + activity);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final String url = apkUrl;
        final UpdateConfig config = updateConfig;
        new AlertDialog.Builder(activity)
                .setTitle(updateTitle)
                .setMessage(updateContent)
                .setNegativeButton("暂不更新", null)
                .setPositiveButton("立即更新", (dialog, which) -> download(activity, url, config))
                .show();
    }

    private void download(final Activity activity, String url, final UpdateConfig config) {
        final ProgressDialog progress = config.isAlwaysShowDownLoadDialog() ? new ProgressDialog(activity) : null;
        if (progress != null) {
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progress.setTitle(updateTitle);
            progress.setMax(100);
            progress.setCancelable(false);
            progress.show();
        }
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String name = Uri.parse(url).getLastPathSegment();
        final File file = new File(dir != null ? dir : activity.getCacheDir(),
                name != null && name.endsWith(".apk") ? name : "update.apk");
        log("download " + url + " to " + file);
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finished(activity, progress, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[16 * 1024];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (progress != null && total > 0) {
                                final int percent = (int) (done * 100 / total);
                                mainHandler.post(() -> progress.setProgress(percent));
                            }
                        }
                    }
                    finished(activity, progress, file);
                } catch (IOException e) {
                    finished(activity, progress, null);
                }
            }
        });
    }

    private void finished(final Activity activity, final ProgressDialog progress, final File apk) {
        mainHandler.post(() -> {
            if (progress != null) {
                progress.dismiss();
            }
            if (apk == null) {
                log("download failed");
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            log("downloaded " + apk.length() + " bytes");
            Intent install = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                activity.startActivity(install);
            } catch (RuntimeException e) {
                Toast.makeText(activity, "安装包已下载: " + apk.getPath(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void log(String message) {
        if (updateConfig.isDebug()) {
            Log.d(TAG, message);
        }
    }
}
