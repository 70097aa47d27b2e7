/*
 * Stand-in for the DuoMeng SDK's round countdown (the ad SDK is not rebuilt here): it shows the
 * seconds left as its text and draws its progress value (0-100) as a ring.
 */
package com.dm.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DomobCricleProgressBar extends TextView {

    public enum ProgressType {
        // The ring shrinks as the time left runs out.
        COUNT_BACK
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ProgressType progressType = ProgressType.COUNT_BACK;
    private int progress = 100;

    public DomobCricleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float sweep = 360f * progress / 100;
        // From the top; a count-back ring runs anticlockwise.
        canvas.drawArc(oval, -90, progressType == ProgressType.COUNT_BACK ? -sweep : sweep, false, paint);
        super.onDraw(canvas);
    }
}
