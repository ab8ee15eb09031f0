package cn.brimetec.chat.kit.third.utils;

import android.content.res.Resources;

public class UIUtils {

    public static int dip2Px(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
