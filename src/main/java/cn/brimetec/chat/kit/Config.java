package cn.brimetec.chat.kit;

import android.os.Environment;

public class Config {

    public static final int REQUEST_CODE_NORMAL = 101;

    /**
     * The chat user that stands for the file transfer assistant.
     */
    public static final String FILE_TRANSFER_ID = "file_transfer";

    private static final String SAVE_DIR = Environment.getExternalStorageDirectory().getPath() + "/chat";
    public static final String VIDEO_SAVE_DIR = SAVE_DIR + "/video";
    public static final String AUDIO_SAVE_DIR = SAVE_DIR + "/audio";
    public static final String FILE_SAVE_DIR = SAVE_DIR + "/file";
    public static final String PHOTO_SAVE_DIR = SAVE_DIR + "/photo";
}
