package com.zalvitro.ding.utils.idealrecorder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalvitro.ding.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the recent amplitudes of a recording as vertical lines, {@link #spacing} pixels apart,
 * mirrored around a baseline and scaled to {@link #maxAmplitude}. The recorder's listener adds the
 * amplitudes, keeps the list to about {@code width / spacing} points and invalidates at most once
 * per {@link #refreshIntervalMillis}.
 */
public class WaveView extends View {

    /** Amplitude drawn at full height. */
    public int maxAmplitude;
    /** While set, {@link #maxAmplitude} is not raised by louder samples. */
    public boolean keepPeak;
    public List<Short> amplitudes = new ArrayList<>();
    /** View width in pixels. */
    public int width;
    /** Pixels between two amplitude lines, at least 1. */
    public int spacing;
    public long lastRefreshMillis;
    public long refreshIntervalMillis;

    private final Paint wavePaint;
    private final Paint baselinePaint;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveView, 0, 0);
        int waveColor = a.getColor(R.styleable.WaveView_waveColor, Color.parseColor("#FFFF8A3D"));
        int baselineColor = a.getColor(R.styleable.WaveView_baselineColor, Color.parseColor("#FFBDBDBD"));
        float strokeWidth = a.getDimension(R.styleable.WaveView_waveStokeWidth, 2 * density);
        spacing = Math.max(1, a.getDimensionPixelSize(R.styleable.WaveView_space, Math.round(3 * density)));
        maxAmplitude = Math.max(1, a.getInteger(R.styleable.WaveView_maxValue, 100));
        refreshIntervalMillis = a.getInteger(R.styleable.WaveView_invalidateTime, 50);
        a.recycle();

        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setColor(waveColor);
        wavePaint.setStrokeWidth(strokeWidth);
        wavePaint.setStrokeCap(Paint.Cap.ROUND);
        baselinePaint = new Paint();
        baselinePaint.setColor(baselineColor);
        baselinePaint.setStrokeWidth(Math.max(1, density));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getHeight() / 2;
        canvas.drawLine(0, centerY, getWidth(), centerY, baselinePaint);
        float halfHeight = centerY - wavePaint.getStrokeWidth() / 2;
        int peak = Math.max(1, maxAmplitude);
        synchronized (this) {
            for (int i = 0; i < amplitudes.size(); i++) {
                float x = i * spacing;
                float h = Math.min(1f, Math.abs((float) amplitudes.get(i)) / peak) * halfHeight;
                canvas.drawLine(x, centerY - h, x, centerY + h, wavePaint);
            }
        }
    }
}
