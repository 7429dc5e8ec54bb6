/*
 * Draws three rings that grow from a quarter of the view's half-size to the full half-size while
 * fading, over an opaque center disk. Each onDraw advances mPhase by 0.02 and schedules the next
 * frame 40 ms later, so one cycle takes 50 frames, about 2 s.
 */
package com.pelmelia.edu.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扩散动画：从中心不断向外扩散、逐渐变淡的圆环（监测进行中时显示）
 */
public class SpreadView extends View {

    private static final int RING_COUNT = 3;
    private static final long FRAME_DELAY = 40L;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Animation phase, 0 to 1: each ring is this far out, offset by its share of the cycle.
     */
    private float mPhase = 0f;

    public SpreadView(Context context) {
        this(context, null);
    }

    public SpreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FA7C78"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        float minRadius = maxRadius / 4;
        for (int i = 0; i < RING_COUNT; i++) {
            // Rings sit a third of a cycle apart; e.g. at phase 0.5 they are 0.5, 0.83 and 0.17 of
            // the way out, with alpha 76, 25 and 127.
            float p = (mPhase + (float) i / RING_COUNT) % 1f;
            mPaint.setAlpha((int) (255 * (1 - p) * 0.6f));
            canvas.drawCircle(cx, cy, minRadius + (maxRadius - minRadius) * p, mPaint);
        }
        mPaint.setAlpha(255);
        canvas.drawCircle(cx, cy, minRadius, mPaint);
        mPhase = (mPhase + 0.02f) % 1f;
        // Only drawn while shown, so the animation stops by itself when the view is hidden.
        postInvalidateDelayed(FRAME_DELAY);
    }
}
