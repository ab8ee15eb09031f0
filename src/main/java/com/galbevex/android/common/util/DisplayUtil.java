package com.galbevex.android.common.util;

import android.content.Context;

/**
 * 尺寸换算
 */

public class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * dp转px，四舍五入，例如密度2.0时4dp为8px
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
