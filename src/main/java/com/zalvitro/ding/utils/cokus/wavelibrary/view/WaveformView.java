/*
 * Renders a SoundFile's frame gains as one vertical bar per pixel column, centred in the space
 * below a time ruler. Columns left of the playback cursor get a different colour, and the cursor
 * is drawn as a line. onDraw draws the ruler line, then drawRuler picks a tick spacing from the
 * duration, then the bars come from a height cache. computeHeights fills that cache again when the
 * file, ruler height, width or half height changes. millisecsToPixels and pixelsToMillisecs map
 * time linearly onto the full width through getDurationMillis, so the whole file spans the view.
 */
package com.zalvitro.ding.utils.cokus.wavelibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zalvitro.ding.utils.audioedit.utils.SoundFile;

import java.util.Locale;

/**
 * Draws the waveform of a whole {@link SoundFile} across the view's width, under a time ruler
 * that is {@link #setLine_offset(int) line offset} pixels high, with a playback cursor.
 */
public class WaveformView extends View {

    /**
     * Candidate tick spacings in seconds, tried smallest first; the last is used when none is wide
     * enough.
     */
    private static final int[] RULER_STEPS_SECONDS = {1, 2, 5, 10, 15, 30, 60, 120, 300, 600, 1800, 3600};

    /** Half-heights in pixels, one per pixel column; null makes the next draw rebuild them. */
    public int[] cachedHeights;
    /** Paint of the ruler's time labels. */
    public Paint textPaint;

    private final Paint wavePaint;
    private final Paint playedPaint;
    private final Paint rulerPaint;
    private final Paint playbackPaint;
    private SoundFile soundFile;
    private int lineOffset;
    /**
     * -1 means no cursor, so no column is coloured as played.
     */
    private int playback = -1;
    private int playFinish;
    private int cachedWidth;
    private int cachedHalfHeight;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#FF8A8A8A"));
        textPaint.setTextSize(12 * density);
        wavePaint = new Paint();
        wavePaint.setColor(Color.parseColor("#FF5B8FF9"));
        wavePaint.setStrokeWidth(1);
        playedPaint = new Paint();
        playedPaint.setColor(Color.parseColor("#FFFF8A3D"));
        playedPaint.setStrokeWidth(1);
        rulerPaint = new Paint();
        rulerPaint.setColor(Color.parseColor("#FFBDBDBD"));
        rulerPaint.setStrokeWidth(Math.max(1, density));
        playbackPaint = new Paint();
        playbackPaint.setColor(Color.parseColor("#FFFF4D4F"));
        playbackPaint.setStrokeWidth(Math.max(1, 2 * density));
    }

    /**
     * Height in pixels of the time ruler above the waveform.
     */
    public void setLine_offset(int lineOffset) {
        this.lineOffset = lineOffset;
        cachedHeights = null;
        invalidate();
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        cachedHeights = null;
        invalidate();
    }

    /**
     * Length of the sound file in milliseconds, 0 without one.
     */
    public long getDurationMillis() {
        if (soundFile == null || soundFile.getSampleRate() <= 0) {
            return 0;
        }
        // Multiplying by 1000 before dividing keeps millisecond precision: 22050 samples at 44100
        // Hz give 500.
        return soundFile.getNumSamples() * 1000L / soundFile.getSampleRate();
    }

    public int millisecsToPixels(int msecs) {
        long duration = getDurationMillis();
        if (duration <= 0 || getWidth() <= 0) {
            return 0;
        }
        // Widening to long before multiplying avoids int overflow: 3600000 ms on a 1080-pixel view
        // is 3,888,000,000 before the division.
        return (int) (msecs * (long) getWidth() / duration);
    }

    public int pixelsToMillisecs(int pixels) {
        long duration = getDurationMillis();
        if (duration <= 0 || getWidth() <= 0) {
            return 0;
        }
        // duration is a long, so the product is computed in long and cannot overflow int.
        return (int) (pixels * duration / getWidth());
    }

    /**
     * Pixel column of the playback cursor, -1 for none.
     */
    public void setPlayback(int pos) {
        playback = pos;
    }

    /**
     * 1 once playback has reached the end of the selection: the cursor is then hidden.
     */
    public void setPlayFinish(int playFinish) {
        this.playFinish = playFinish;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int top = Math.min(lineOffset, height);
        int centerY = top + (height - top) / 2;
        canvas.drawLine(0, top, width, top, rulerPaint);
        // Without a file or a width, only the flat centre line is drawn, like the loading
        // placeholder.
        if (soundFile == null || width <= 0) {
            canvas.drawLine(0, centerY, width, centerY, wavePaint);
            return;
        }
        drawRuler(canvas, width, top);

        int halfHeight = (height - top) / 2;
        // Heights are rebuilt only when nulled by a setter or when the geometry changed, so a
        // cursor move just redraws the cached bars.
        if (cachedHeights == null || cachedWidth != width || cachedHalfHeight != halfHeight) {
            cachedHeights = computeHeights(width, halfHeight);
            cachedWidth = width;
            cachedHalfHeight = halfHeight;
        }
        for (int x = 0; x < cachedHeights.length; x++) {
            Paint paint = playback >= 0 && x < playback ? playedPaint : wavePaint;
            // At least 1, so silent columns still show a short line through the centre.
            int h = Math.max(1, cachedHeights[x]);
            canvas.drawLine(x, centerY - h, x, centerY + h, paint);
        }
        // While playFinish is not 0 the played colouring stays but the cursor line is hidden.
        if (playback >= 0 && playFinish == 0) {
            canvas.drawLine(playback, top, playback, height, playbackPaint);
        }
    }

    private void drawRuler(Canvas canvas, int width, int top) {
        long duration = getDurationMillis();
        if (duration <= 0) {
            return;
        }
        float labelWidth = textPaint.measureText("00:00");
        int step = RULER_STEPS_SECONDS[RULER_STEPS_SECONDS.length - 1];
        for (int candidate : RULER_STEPS_SECONDS) {
            // A step is accepted once its spacing reaches 1.5 label widths, which keeps labels
            // apart: 60 s over 600 px is 10 px per second, so with a 30 px label the 5 s step (50
            // px) is the first to reach 45.
            if (millisecsToPixels(candidate * 1000) >= labelWidth * 1.5f) {
                step = candidate;
                break;
            }
        }
        // Ticks take a quarter of the ruler height, at least 2 px.
        float tickHeight = Math.max(2, top / 4f);
        for (long second = 0; second * 1000 <= duration; second += step) {
            int x = millisecsToPixels((int) (second * 1000));
            canvas.drawLine(x, top - tickHeight, x, top, rulerPaint);
            // Minutes are not wrapped into hours, so 3725 s shows as 62:05.
            String label = String.format(Locale.US, "%02d:%02d", second / 60, second % 60);
            // A label that would run past the right edge is dropped, but its tick is still drawn.
            if (x + labelWidth <= width) {
                canvas.drawText(label, x + 2, top - tickHeight - 2, textPaint);
            }
        }
    }

    /**
     * Column x covers frames x*frames/width up to (x+1)*frames/width, at least one frame, and
     * takes the loudest of them, scaled so the file's loudest frame reaches halfHeight. For 1000
     * frames over 400 columns, column 0 covers frames 0-1 and column 1 covers frames 2-4.
     */
    private int[] computeHeights(int width, int halfHeight) {
        int[] gains = soundFile.getFrameGains();
        int frames = gains.length;
        int[] heights = new int[width];
        if (frames == 0 || halfHeight <= 0) {
            return heights;
        }
        // Starting at 1 avoids dividing by zero when every gain is 0.
        int maxGain = 1;
        for (int gain : gains) {
            maxGain = Math.max(maxGain, gain);
        }
        for (int x = 0; x < width; x++) {
            int first = (int) ((long) x * frames / width);
            int last = Math.max(first + 1, (int) ((long) (x + 1) * frames / width));
            int gain = 0;
            for (int f = first; f < last && f < frames; f++) {
                gain = Math.max(gain, gains[f]);
            }
            heights[x] = gain * halfHeight / maxGain;
        }
        return heights;
    }
}
