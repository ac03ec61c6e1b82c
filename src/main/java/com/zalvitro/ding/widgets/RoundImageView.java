/*
 * Draws the image view clipped to a rounded rectangle. onLayout sizes rect to the whole view, and
 * draw uses that rect for two stacked layers: a white rounded rectangle first, then the normal
 * image drawing composited with SRC_IN, so only pixels over the rounded shape remain.
 */
package com.zalvitro.ding.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    public final Paint xferPaint, backPaint;
    public float radius = 6;
    public final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
        xferPaint = new Paint();
        backPaint = new Paint();
        initPaints();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        xferPaint = new Paint();
        backPaint = new Paint();
        initPaints();
    }

    /**
     * Each constructor calls this once. It multiplies the default 6 by the screen density, so
     * corners are 6dp, for example 18 px at density 3.
     */
    public final void initPaints() {
        xferPaint.setAntiAlias(true);
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        backPaint.setAntiAlias(true);
        backPaint.setColor(Color.WHITE);

        float density = getResources().getDisplayMetrics().density;
        radius = radius * density;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The outer layer holds the white rounded mask. The inner layer's SRC_IN paint keeps the
        // image only where the mask has pixels once that layer is restored, and the two restores
        // close the layers in reverse order.
        canvas.saveLayer(rect, backPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(rect, radius, radius, backPaint);
        canvas.saveLayer(rect, xferPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
        canvas.restore();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int w = getWidth(), h = getHeight();
        rect.set(0, 0, w, h);
    }

    /**
     * The radius is stored as given, in pixels, with no density scaling.
     */
    public void setRectRadius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
