/*
 * Builds one styled text from segments. create returns a builder, and each append queues a text
 * with a dimension resource id for its size and a color resource id. build joins the texts and
 * gives each one its own size and color span. Segments stay in the list, so build can be called
 * again, and later appends add to the earlier segments.
 */
package com.galbevex.android.common.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * textView,editText等多段文本的显示
 */

public class SpannableBuilderUtil {

    private Context mContext;
    private List<SpanWrapper> list;

    private SpannableBuilderUtil(Context context) {
        mContext = context;
        list = new ArrayList<>();
    }

    public Context getContext(){
        return mContext;
    }

    /**
     * 添加一段文本
     *
     * @param text        文本内容
     * @param textSizeRes 文字大小的id
     * @param textColorRes 字体颜色的id
     * @return
     */
    public SpannableBuilderUtil append(String text, int textSizeRes, int textColorRes) {
        // The text must not be null, because build calls length on it.
        list.add(new SpanWrapper(text, textSizeRes,textColorRes));
        return this;
    }

    /**
     * 创建
     *
     * @return
     */
    public Spannable build() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        int textStart = 0;
        int textEnd = 0;
        for (int i = 0; i < list.size(); i++) {
            SpanWrapper wrapper = list.get(i);
            String txt = wrapper.getText();
            // Offsets accumulate: appending "Total: " and "42" gives spans over 0 to 7 and 7 to 9,
            // with each end exclusive.
            textEnd = textStart + txt.length();

            stringBuilder.append(txt);
            // getDimensionPixelSize turns the dimension resource into whole pixels, the unit that
            // AbsoluteSizeSpan's single-argument constructor expects.
            AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(wrapper.getTextSize()));
            ForegroundColorSpan textColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(),wrapper.getTextColor()));
            // Inclusive-inclusive flags make a span grow over text inserted later at its edges, so
            // text inserted between two segments falls inside the spans of both.
            stringBuilder.setSpan(textSizeSpan, textStart, textEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(textColorSpan, textStart,textEnd, Spannable
                    .SPAN_INCLUSIVE_INCLUSIVE);

            textStart = textEnd;
        }
        return stringBuilder;
    }

    /**
     * Plain holder for one queued segment; build reads only its getters.
     */
    private class SpanWrapper {

        String text;
        int textSizeRes;
        int textColorRes;

        public SpanWrapper(String text, int textSizeRes, int textColorRes) {
            this.text = text;
            this.textSizeRes = textSizeRes;
            this.textColorRes = textColorRes;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getTextSize() {
            return textSizeRes;
        }

        public void setTextSize(int textSize) {
            this.textSizeRes = textSize;
        }

        public int getTextColor() {
            return textColorRes;
        }

        public void setTextColor(int textColor) {
            this.textColorRes = textColor;
        }
    }

    public static SpannableBuilderUtil create(Context context) {
        return new SpannableBuilderUtil(context);
    }

}
