/*
 * Records a take as a WAV file. start creates or empties the file at savePath and writes a 44-byte
 * header with zero sizes as a placeholder, save appends each chunk of samples, and finish rewrites
 * the header with the byte count kept in dataSize and closes the file. The three methods share the
 * open file, dataSize and the failed flag, and are synchronized, so a take's calls may come from
 * different threads. Once any step fails, later saves are skipped and finish returns null instead
 * of the path.
 */
package com.zalvitro.ding.utils.idealrecorder.file;

import android.text.TextUtils;
import android.util.Log;

import com.zalvitro.ding.utils.idealrecorder.IdealRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Writes recorded 16-bit PCM to a WAV file at {@link #savePath}, with the format of
 * {@link #recordConfig}. The header's sizes are filled in when the file is finished.
 */
public class AudioFileHelper {
    private static final String TAG = "AudioFileHelper";
    private static final int HEADER_SIZE = 44;

    public String savePath;
    public IdealRecorder.RecordConfig recordConfig;

    private RandomAccessFile file;
    /**
     * Bytes of sample data written since start; finish puts this into the header as the data chunk
     * size.
     */
    private long dataSize;
    private boolean failed;

    public AudioFileHelper(IdealRecorder.RecordConfig recordConfig) {
        this.recordConfig = recordConfig;
    }

    /**
     * Creates (or empties) the file at {@link #savePath} and leaves room for the header.
     *
     * @return false if the file cannot be written
     */
    public synchronized boolean start() {
        // A file left open by an earlier take is closed first, so a new take starts with no data
        // and no failure.
        close();
        failed = false;
        dataSize = 0;
        if (TextUtils.isEmpty(savePath)) {
            return false;
        }
        try {
            File target = new File(savePath);
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            file = new RandomAccessFile(target, "rw");
            // Without this, an existing file longer than the new take would keep its old bytes
            // past the end.
            file.setLength(0);
            file.write(header());
            return true;
        } catch (IOException e) {
            Log.e(TAG, "cannot create " + savePath, e);
            close();
            failed = true;
            return false;
        }
    }

    public synchronized void save(short[] data, int length) {
        if (file == null || failed) {
            return;
        }
        // Each sample becomes two bytes, low byte first, as WAV stores them; only the first length
        // samples are taken, so length must not exceed data.length.
        byte[] bytes = new byte[length * 2];
        for (int i = 0; i < length; i++) {
            bytes[2 * i] = (byte) data[i];
            bytes[2 * i + 1] = (byte) (data[i] >> 8);
        }
        try {
            file.write(bytes);
            dataSize += bytes.length;
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + savePath, e);
            failed = true;
        }
    }

    /**
     * Writes the header with the final sizes and closes the file.
     *
     * @return the path of the complete file, or null if writing it failed
     */
    public synchronized String finish() {
        if (file == null) {
            return null;
        }
        try {
            // After a failed write the zero-size header from start stays in the file.
            if (!failed) {
                file.seek(0);
                file.write(header());
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot finish " + savePath, e);
            failed = true;
        }
        close();
        return failed ? null : savePath;
    }

    private void close() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                // A failed close also marks the take failed, so finish then returns null.
                failed = true;
            }
            file = null;
        }
    }

    private byte[] header() {
        int channels = Math.max(1, recordConfig.channelCount);
        int sampleRate = recordConfig.sampleRate;
        int bitsPerSample = 16;
        int blockAlign = channels * bitsPerSample / 8;
        // Capped so that 36 + dataBytes fits an unsigned 32-bit field; the int casts below keep
        // that bit pattern. For one second of 16 kHz mono: dataSize 32000, RIFF size 32036, byte
        // rate 32000, block align 2.
        long dataBytes = Math.min(dataSize, 0xFFFFFFFFL - 36);
        byte[] header = new byte[HEADER_SIZE];
        putAscii(header, 0, "RIFF");
        putInt(header, 4, (int) (36 + dataBytes));
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putInt(header, 16, 16);
        // Format 1 is uncompressed PCM; the 16 above is the size of the fmt chunk body.
        putShort(header, 20, 1);
        putShort(header, 22, channels);
        putInt(header, 24, sampleRate);
        putInt(header, 28, sampleRate * blockAlign);
        putShort(header, 32, blockAlign);
        putShort(header, 34, bitsPerSample);
        putAscii(header, 36, "data");
        putInt(header, 40, (int) dataBytes);
        return header;
    }

    private static void putAscii(byte[] b, int offset, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[offset + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int offset, int value) {
        b[offset] = (byte) value;
        b[offset + 1] = (byte) (value >> 8);
        b[offset + 2] = (byte) (value >> 16);
        b[offset + 3] = (byte) (value >> 24);
    }

    private static void putShort(byte[] b, int offset, int value) {
        b[offset] = (byte) value;
        b[offset + 1] = (byte) (value >> 8);
    }
}
