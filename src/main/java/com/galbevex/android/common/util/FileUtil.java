package com.galbevex.android.common.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件目录与文件处理，目录都在应用私有的files目录下
 */

public class FileUtil {

    private FileUtil() {
    }

    /**
     * 下载文件目录，以"/"结尾，可直接拼接文件名
     */
    public static String getFilePath() {
        return getDir("download");
    }

    /**
     * 图片目录，以"/"结尾
     */
    public static String getImagePath() {
        return getDir("image");
    }

    private static String getDir(String name) {
        File dir = new File(Utils.getApp().getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    /**
     * 通过FileProvider取得可交给其他应用的content Uri（Android 7.0起不能直接给file Uri）
     */
    public static Uri getNougatUri(String path) {
        Context context = Utils.getApp();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    /**
     * 把文件复制到图片目录，返回新文件路径；失败时返回空字符串
     */
    public static String saveFileImage(File file, String fileName) {
        File dest = new File(getImagePath(), fileName);
        try (InputStream input = new FileInputStream(file); OutputStream output = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = input.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }
            return dest.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
