package com.galbevex.android.common.view;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 文字样式
 */

public class TextViewUtil1 {

    private TextViewUtil1() {
    }

    /**
     * style取Typeface的值：0 常规，1 粗体，2 斜体，3 粗斜体
     */
    public static void setTextStyle(TextView textView, int style) {
        textView.setTypeface(Typeface.defaultFromStyle(style));
    }
}
