/*
 * Paints a static placeholder on a SurfaceView: a grey ruler line and a blue line centred in the
 * space below it. It redraws when the surface is created or resized and when the offset changes.
 * The holder callbacks switch surfaceReady on and off, and drawLines only locks the canvas while
 * it is true. A call to setLine_off before the surface exists therefore just stores the value, and
 * surfaceCreated draws with it.
 */
package com.zalvitro.ding.utils.cokus.wavelibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The empty waveform shown while an audio file loads: the ruler line {@link #setLine_off(int) line
 * offset} pixels from the top and a flat centre line below it, drawn on the surface.
 */
public class WaveSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private final Paint rulerPaint;
    private final Paint linePaint;
    private int lineOff;
    /**
     * True only between surfaceCreated and surfaceDestroyed; guards every lock of the canvas.
     */
    private boolean surfaceReady;

    public WaveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rulerPaint = new Paint();
        rulerPaint.setColor(Color.parseColor("#FFBDBDBD"));
        // Stroke is one density-independent pixel but never thinner than one physical pixel, so
        // density 0.75 still gives 1.
        rulerPaint.setStrokeWidth(Math.max(1, density));
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#FF5B8FF9"));
        linePaint.setStrokeWidth(Math.max(1, density));
        getHolder().addCallback(this);
    }

    /**
     * Distance in pixels of the ruler line from the top.
     */
    public void setLine_off(int lineOff) {
        this.lineOff = lineOff;
        drawLines();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        drawLines();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        drawLines();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    private void drawLines() {
        if (!surfaceReady) {
            return;
        }
        SurfaceHolder holder = getHolder();
        // lockCanvas can return null when the surface is not usable, so drawing is skipped then.
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            // Clamping keeps the ruler on the surface when the offset exceeds the height; the
            // centre line then lands at the bottom too.
            int top = Math.min(lineOff, height);
            // The locked canvas is not guaranteed to be blank, so it is cleared to transparent
            // before drawing.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawLine(0, top, width, top, rulerPaint);
            // Middle of the area below the ruler: height 200 and offset 40 give 40 + 160 / 2 =
            // 120.
            int centerY = top + (height - top) / 2;
            canvas.drawLine(0, centerY, width, centerY, linePaint);
        } finally {
            // Posting in finally releases the lock even if a draw throws.
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
