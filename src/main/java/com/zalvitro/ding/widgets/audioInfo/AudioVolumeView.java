/*
 * Draws the waveform from an AudioVolumeInfo as vertical red bars mirrored around the view's
 * vertical centre. The first onDraw after setAudioVolumeInfo computes barWidth, barCount and
 * barHeights from the view size and heightsAtZoomLevel, then creates the paint. Later draws reuse
 * these values until setAudioVolumeInfo clears paint again, so a size change alone does not
 * recompute the bars. heightsAtZoomLevel must already be filled in, as computeWaveform does.
 */
package com.zalvitro.ding.widgets.audioInfo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class AudioVolumeView extends View {
    public AudioVolumeInfoUtil.AudioVolumeInfo audioVolumeInfo;
    public Paint paint;
    public int barWidth;
    public int barCount;
    public int[] barHeights;

    public AudioVolumeView(Context context) {
        super(context);
    }

    public AudioVolumeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioVolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi
    public AudioVolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (audioVolumeInfo != null) {
            int baseY = getMeasuredHeight() / 2;
            if (paint == null) {
                int width = this.getWidth();
                int height = this.getHeight();
                // Returning before paint is created leaves it null, so the bars are computed on a
                // later draw once the view has a width.
                if (width == 0) return;

                Context context = this.getContext();
                if (context == null) barWidth = (int) (1 * 0.5 + 2f);
                else {
                    float dp = 1;
                    // This is one dp rounded to whole pixels, for example 3 at density 3; without
                    // a context it is 2.
                    barWidth = (int) (dp * 0.5 + dp * context.getResources().getDisplayMetrics().density);
                }
                // Bars sit 2 * barWidth apart, so 1080 px at barWidth 3 gives 180 bars.
                int num = width / (barWidth * 2);

                barCount = num;
                if (audioVolumeInfo.heightsAtZoomLevel.length >= num) {//bar 数
                    barHeights = new int[num];
                    // With more heights than bars, each bar takes the first height of its bin
                    // rather than an average. For example, 900 heights and 180 bars give binLen 5,
                    // and bar i uses index 5i.
                    float binLen = (float) audioVolumeInfo.heightsAtZoomLevel.length / num;
                    for (int i = 0; i < barCount; ++i) {
                        int startOffset = (int) (i * binLen);
                        if (startOffset > audioVolumeInfo.heightsAtZoomLevel.length - 1) {
                            startOffset = audioVolumeInfo.heightsAtZoomLevel.length - 1;
                        }
                        int barHeight;
                        // The bar height is the height fraction times half the view height, at
                        // least 1 px so silent frames still show. For example, 0.25 in a 200 px
                        // view gives 25 px on each side of the centre.
                        barHeight = (int) (audioVolumeInfo.heightsAtZoomLevel[startOffset] * height / 2.0);
                        if (barHeight == 0) {
                            barHeight = 1;
                        }
                        barHeights[i] = barHeight;
                    }
                } else {
                    // With fewer heights than bars, there is one bar per height and the right side
                    // stays empty.
                    barCount = audioVolumeInfo.heightsAtZoomLevel.length;

                    barHeights = new int[barCount];
                    for (int i = 0; i < barCount; ++i) {
                        int barHeight;
                        barHeight = (int) (audioVolumeInfo.heightsAtZoomLevel[i] * height / 2.0);
                        if (barHeight == 0) {
                            barHeight = 1;
                        }
                        barHeights[i] = barHeight;
                    }
                }

                paint = new Paint();
                paint.setAntiAlias(false);
                paint.setStyle(Paint.Style.FILL);

                paint.setStrokeWidth(barWidth);
                //画笔颜色 这里应该传入具体的值
                paint.setColor(Color.RED);
            }
            for (int i = 0; i < barCount; i++) {
                float x = (float) (barWidth * i) * 2;
                int barHeight = barHeights[i];
                //画线
                canvas.drawLine(x, baseY - barHeight, x, baseY + barHeight, paint);
            }
        }
    }

    public void setAudioVolumeInfo(AudioVolumeInfoUtil.AudioVolumeInfo audioVolumeInfo) {
        this.audioVolumeInfo = audioVolumeInfo;
        // Bars are recomputed on the next draw
        paint = null;
        invalidate();
    }
}
