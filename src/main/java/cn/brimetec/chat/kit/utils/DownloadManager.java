package cn.brimetec.chat.kit.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import cn.brimetec.chat.kit.net.OKHttpHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Saves url as saveDir/fileName in the background; the listener hears of it on the main thread.
     */
    public static void download(String url, String saveDir, String fileName, SimpleOnDownloadListener listener) {
        OKHttpHelper.client().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("DownloadManager", "download failed: " + url, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(saveDir, fileName);
                try (Response r = response; InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    file.delete();
                    Log.e("DownloadManager", "download failed: " + url, e);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> listener.onUiSuccess(file));
            }
        });
    }

    public static class SimpleOnDownloadListener {
        public void onUiSuccess(File file) {
        }
    }
}
