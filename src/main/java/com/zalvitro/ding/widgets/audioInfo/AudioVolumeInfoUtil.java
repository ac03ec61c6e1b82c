/*
 * Turns the per-frame gain values in an AudioVolumeInfo into normalized waveform heights at
 * several zoom levels. computeWaveform reads numFrames and frameGains, smooths them and scales
 * them into a 0–255 histogram. It then picks display bounds from that histogram and squares the
 * normalized heights. Finally it writes lenByZoomLevel, valuesByZoomLevel, zoomLevel and
 * heightsAtZoomLevel back into the same object, which AudioVolumeView draws from.
 */
package com.zalvitro.ding.widgets.audioInfo;

import java.nio.ShortBuffer;
import java.util.Arrays;

public class AudioVolumeInfoUtil {
    public static AudioVolumeInfoUtil instance;
    public static void computeWaveform(AudioVolumeInfo audioVolume) {
        double zoomLevel;

        int mNumFrames = audioVolume.numFrames;
        int[] mFrameGains = audioVolume.frameGains;

        AudioLog.log("numFrames = " +mNumFrames);
        AudioLog.log("frameGains = " +Arrays.toString(mFrameGains));

        // Each gain is averaged with its neighbours: halves at the two ends and thirds inside. For
        // example, gains 10, 20, 30 give 15, 20, 25. One or two frames are copied unchanged, and
        // zero frames leave an empty array.
        double[] smoothedGains = new double[mNumFrames];
        if (mNumFrames == 1) {
            smoothedGains[0] = mFrameGains[0];
        } else if (mNumFrames == 2) {
            smoothedGains[0] = mFrameGains[0];
            smoothedGains[1] = mFrameGains[1];
        } else if (mNumFrames > 2) {
            smoothedGains[0] = (
                    (mFrameGains[0] / 2.0) +
                            (mFrameGains[1] / 2.0));
            for (int i = 1; i < mNumFrames - 1; i++) {
                smoothedGains[i] = (
                        (mFrameGains[i - 1] / 3.0) +
                                (mFrameGains[i    ] / 3.0) +
                                (mFrameGains[i + 1] / 3.0));
            }
            smoothedGains[mNumFrames - 1] = (
                    (mFrameGains[mNumFrames - 2] / 2.0) +
                            (mFrameGains[mNumFrames - 1] / 2.0));
        }

        // Make sure the range is no more than 0 - 255
        double maxGain = 1.0;
        for (int i = 0; i < mNumFrames; i++) {
            if (smoothedGains[i] > maxGain) {
                maxGain = smoothedGains[i];
            }
        }
        // Only peaks above 255 are scaled down; smaller gains keep scaleFactor 1.
        double scaleFactor = 1.0;
        if (maxGain > 255.0) {
            scaleFactor = 255 / maxGain;
        }

        // Build histogram of 256 bins and figure out the new scaled max
        maxGain = 0;
        int[] gainHist = new int[256];
        for (int i = 0; i < mNumFrames; i++) {
            // Each value is cast and clamped so it is a valid index into the 256 bins.
            int smoothedGain = (int)(smoothedGains[i] * scaleFactor);
            if (smoothedGain < 0)
                smoothedGain = 0;
            if (smoothedGain > 255)
                smoothedGain = 255;

            if (smoothedGain > maxGain)
                maxGain = smoothedGain;

            gainHist[smoothedGain]++;
        }

        // Re-calibrate the min to be 5%
        double minGain = 0;
        int sum = 0;
        // minGain stops one bin past the point where 5% of frames have been counted. With fewer
        // than 20 frames the threshold is 0, so minGain stays 0. The 255 bound keeps the index
        // inside the histogram.
        while (minGain < 255 && sum < mNumFrames / 20) {
            sum += gainHist[(int)minGain];
            minGain++;
        }

        // Re-calibrate the max to be 99%
        sum = 0;
        // Drops the top 1% of frames from maxGain without going below 2; with fewer than 100
        // frames nothing is dropped.
        while (maxGain > 2 && sum < mNumFrames / 100) {
            sum += gainHist[(int)maxGain];
            maxGain--;
        }

        // Upper bound of the displayed range
        double topGain;
        // Quiet audio gets a fixed ceiling so low peaks are not stretched to full height; for
        // example, maxGain 40 gives topGain 80.
        if (maxGain <= 50) {
            topGain = 80;
        } else if (maxGain > 50 && maxGain < 120) {
            topGain = 142;
        } else {
            topGain = maxGain + 10;
        }

        // Compute the heights
        double[] heights = new double[mNumFrames];
        double range = topGain - minGain;
        for (int i = 0; i < mNumFrames; i++) {
            // For example, a smoothed value of 40 with minGain 0 and topGain 80 gives 0.5, squared
            // to 0.25. Heights therefore stay in 0 to 1, and quiet parts shrink more than loud
            // ones.
            double value = (smoothedGains[i] * scaleFactor - minGain) / range;
            if (value < 0.0)
                value = 0.0;
            if (value > 1.0)
                value = 1.0;
            heights[i] = value * value;
        }

        audioVolume.lenByZoomLevel = new int[5];
        audioVolume.valuesByZoomLevel = new double[5][];

        // Level 0 doubles the resolution. Before each height it puts the midpoint of that height
        // and the previous one, and it starts with half of the first height.
        audioVolume.lenByZoomLevel[0] = mNumFrames * 2;

        System.out.println("ssnum" + mNumFrames);
        audioVolume.valuesByZoomLevel[0] = new double[audioVolume.lenByZoomLevel[0]];
        if (mNumFrames > 0) {
            audioVolume.valuesByZoomLevel[0][0] = 0.5 * heights[0];
            audioVolume.valuesByZoomLevel[0][1] = heights[0];
        }
        for (int i = 1; i < mNumFrames; i++) {
            audioVolume.valuesByZoomLevel[0][2 * i] = 0.5 * (heights[i - 1] + heights[i]);
            audioVolume.valuesByZoomLevel[0][2 * i + 1] = heights[i];
        }

        audioVolume.lenByZoomLevel[1] = mNumFrames;
        audioVolume.valuesByZoomLevel[1] = new double[audioVolume.lenByZoomLevel[1]];
        for (int i = 0; i < audioVolume.lenByZoomLevel[1]; i++) {
            audioVolume.valuesByZoomLevel[1][i] = heights[i];
        }

        for (int i = 2; i < 5; i++) {
            // Each further level averages pairs from the level before it. Integer halving drops an
            // odd last value, so 5 frames give lengths 10, 5, 2, 1, 0.
            audioVolume.lenByZoomLevel[i] = audioVolume.lenByZoomLevel[i - 1] / 2;
            audioVolume.valuesByZoomLevel[i] = new double[audioVolume.lenByZoomLevel[i]];
            for (int j = 0; j < audioVolume.lenByZoomLevel[i]; j++) {
                audioVolume.valuesByZoomLevel[i][j] =
                        0.5 * (audioVolume.valuesByZoomLevel[i - 1][j * 2] +
                                audioVolume.valuesByZoomLevel[i - 1][j * 2 + 1]);
            }
        }

        // Longer audio starts at a coarser level, which keeps the number of values smaller; for
        // example, 1200 frames pick level 2 with 600 values.
        if (mNumFrames > 5000) {
            zoomLevel = 3;
        } else if (mNumFrames > 1000) {
            zoomLevel = 2;
        } else if (mNumFrames > 300) {
            zoomLevel = 1;
        } else {
            zoomLevel = 0;
        }

        audioVolume.zoomLevel = (int)zoomLevel;
        AudioLog.log("mZoomLevel = " +audioVolume.zoomLevel);
        AudioLog.log("mLenByZoomLevel = " +Arrays.toString(audioVolume.lenByZoomLevel));
        AudioLog.log("mValuesByZoomLevel = " +Arrays.toString(audioVolume.valuesByZoomLevel));
        // heightsAtZoomLevel gets its own copy of the chosen level's values.
        audioVolume.heightsAtZoomLevel = new double[audioVolume.lenByZoomLevel[audioVolume.zoomLevel]];
        for (int i = 0; i < audioVolume.lenByZoomLevel[audioVolume.zoomLevel]; i++) {
            audioVolume.heightsAtZoomLevel[i] =
                    audioVolume.valuesByZoomLevel[audioVolume.zoomLevel][i];
        }

        AudioLog.log("mHeightsAtThisZoomLevel = " + Arrays.toString(audioVolume.heightsAtZoomLevel));
    }

    /**
     * Holds decoded audio data and the results of computeWaveform. In this file only numFrames and
     * frameGains are read, and the zoom fields are written.
     */
    public static class AudioVolumeInfo {
        public int bufferLength;
        public int sampleRate;
        public ShortBuffer samples;
        public int channelCount;
        public float gain;
        public int numFrames;
        public int[] frameGains;
        public int zoomLevel;//zoom
        public double[][] valuesByZoomLevel;//values
        public int[] lenByZoomLevel;//lens
        public double[] heightsAtZoomLevel;//heights
        public int fileSize;
        public int numSamples;
        public int avgBitrateKbps;
        public float exactFrameCount;
    }
}
