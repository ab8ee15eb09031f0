/*
 * Custom view that animates a thick cyan ring arc growing clockwise from the top, one degree per
 * timer tick. start resets the sweep and runs a background Timer every 5 ms that raises current
 * until it reaches the target, requesting a redraw from that thread each time. onDraw uses current
 * as the sweep angle in degrees.
 */
package com.galbevex.android.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galbevex.android.common.util.DisplayUtil;

import java.util.Timer;
import java.util.TimerTask;

public class AnnulusView extends View {
    // 画笔
    private Paint mCirclePaint;
    // 位置
    private int mXCenter, mYCenter;
    private Paint mTextPaintPercentage;
    private Paint mTextPaintMessage;

    /**
     * Target sweep in degrees, set by start.
     */
    private int progress;
    /**
     * Sweep drawn by onDraw; the timer raises it by one per tick.
     */
    private int current;
    private Timer mTimer;

    public AnnulusView(Context context) {
        super(context);
        initVariable();
    }

    public AnnulusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVariable();
    }

    public AnnulusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVariable();
    }

    public AnnulusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initVariable();
    }

    private void initVariable() {
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setARGB(255, 16, 234, 230);
        mCirclePaint.setStrokeWidth(DisplayUtil.dp2px(getContext(), 9));
    }

    /**
     * Calling start again cancels the running timer first, so only one timer advances current. For
     * example, start(360) needs about 360 ticks of 5 ms, roughly 1.8 s, to close the ring; a
     * progress of 0 or less still draws one degree before the timer stops.
     */
    public void start(final int progress) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        this.progress = progress;
        current = 0;
        final Timer timer = new Timer();
        mTimer = timer;
        timer.schedule(new TimerTask() {
            public void run() {
                current++;
                if (current >= progress) {
                    timer.cancel();
                }
                // Uses postInvalidate rather than invalidate because the TimerTask runs off the UI
                // thread.
                postInvalidate();
            }
        }, 0, 5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        // Subtracting half of the 9 dp stroke keeps the stroke inside the view. For example, a
        // 200x100 px view with a 27 px stroke gives a radius of 50 - 13 = 37.
        int radius = Math.min(mXCenter, mYCenter) - DisplayUtil.dp2px(getContext(), 9) / 2;
        final RectF rectF = new RectF();
        rectF.left = mXCenter - radius;
        rectF.top = mYCenter - radius;
        rectF.right = mXCenter + radius;
        rectF.bottom = mYCenter + radius;
        // 绘制圆弧
        canvas.drawArc(rectF, -90, current, false, mCirclePaint);
    }
}
