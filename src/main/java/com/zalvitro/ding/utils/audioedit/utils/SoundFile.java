package com.zalvitro.ding.utils.audioedit.utils;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * An audio file decoded to interleaved 16-bit PCM in memory, with one gain value per frame of
 * {@link #SAMPLES_PER_FRAME} samples for drawing the waveform.
 * <p>
 * A WAV file holding 16-bit PCM is read directly. Other files are decoded with MediaExtractor and
 * MediaCodec; when the platform cannot decode a file, FFmpeg converts it to a temporary WAV file
 * that is then read.
 */
public class SoundFile {
    private static final String TAG = "SoundFile";

    /** Samples (per channel) that share one gain value. */
    public static final int SAMPLES_PER_FRAME = 1024;

    private static final String[] SUPPORTED_EXTENSIONS = {
            "mp3", "wav", "aac", "m4a", "amr", "3gp", "3gpp", "ogg", "flac"};

    /** Number of gain frames, each covering {@link #SAMPLES_PER_FRAME} samples per channel. */
    public int numFrames;

    private int sampleRate;
    private int channels;
    /** Samples per channel. */
    private int numSamples;
    private int[] frameGains;
    private ByteBuffer decodedBytes;
    private ShortBuffer decodedSamples;

    private final ProgressListener progressListener;
    private boolean cancelled;

    /**
     * Receives the decoding progress on the decoding thread.
     */
    public interface ProgressListener {
        /**
         * @param fractionComplete 0.0 to 1.0
         * @return true to go on decoding, false to stop
         */
        boolean reportProgress(double fractionComplete);
    }

    /**
     * The file is not an audio file this class can decode.
     */
    public static class InvalidInputException extends Exception {
        public InvalidInputException(String message) {
            super(message);
        }
    }

    /**
     * Lower-case file extensions that {@link #create} accepts.
     */
    public static List<String> getSupportedExtensions() {
        return new ArrayList<>(Arrays.asList(SUPPORTED_EXTENSIONS));
    }

    /**
     * Decodes the file at the path. Runs for a while: call it off the main thread.
     *
     * @return the decoded file, or null when the listener stopped the decoding
     */
    public static SoundFile create(String path, ProgressListener progressListener)
            throws InvalidInputException, IOException {
        File file = new File(path);
        if (!file.exists() || file.isDirectory()) {
            throw new FileNotFoundException(path);
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        int dot = name.lastIndexOf('.');
        if (dot < 0 || !getSupportedExtensions().contains(name.substring(dot + 1))) {
            throw new InvalidInputException("Unsupported audio file: " + path);
        }
        SoundFile soundFile = new SoundFile(progressListener);
        if (!soundFile.readWav(file) && !soundFile.cancelled) {
            if (!soundFile.decodeWithMediaCodec(file) && !soundFile.cancelled) {
                soundFile.decodeWithFFmpeg(file);
            }
        }
        if (soundFile.cancelled) {
            return null;
        }
        soundFile.computeGains();
        return soundFile;
    }

    private SoundFile(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    /**
     * Samples per channel, that is the number of sample frames.
     */
    public int getNumSamples() {
        return numSamples;
    }

    /**
     * One gain per frame: the square root of the frame's peak channel-averaged amplitude (0..181).
     */
    public int[] getFrameGains() {
        return frameGains;
    }

    /**
     * The interleaved samples, positioned at the start. Each call returns an independent view.
     */
    public ShortBuffer getSamples() {
        ShortBuffer samples = decodedSamples.duplicate();
        samples.rewind();
        return samples;
    }

    private boolean report(double fraction) {
        if (progressListener != null && !progressListener.reportProgress(Math.min(1.0, fraction))) {
            cancelled = true;
        }
        return !cancelled;
    }

    // ------------------------------------------------------------------------------- WAV

    /**
     * Reads a RIFF/WAVE file with 16-bit PCM data.
     *
     * @return false if the file is not such a file (nothing is read then)
     */
    private boolean readWav(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file), 65536))) {
            byte[] id = new byte[4];
            if (!readId(in, id) || !"RIFF".equals(new String(id, "US-ASCII"))) {
                return false;
            }
            readIntLE(in);
            if (!readId(in, id) || !"WAVE".equals(new String(id, "US-ASCII"))) {
                return false;
            }
            long offset = 12;
            boolean formatRead = false;
            int wavChannels = 0;
            int wavSampleRate = 0;
            while (readId(in, id)) {
                String chunk = new String(id, "US-ASCII");
                long chunkSize = readIntLE(in) & 0xFFFFFFFFL;
                offset += 8;
                if ("fmt ".equals(chunk)) {
                    int format = readShortLE(in);
                    wavChannels = readShortLE(in);
                    wavSampleRate = readIntLE(in);
                    readIntLE(in); // byte rate
                    readShortLE(in); // block align
                    int bits = readShortLE(in);
                    long rest = chunkSize - 16;
                    if (format == 0xFFFE && rest >= 10) {
                        // WAVE_FORMAT_EXTENSIBLE: the sub-format GUID starts with the format tag.
                        readShortLE(in); // extension size
                        readShortLE(in); // valid bits
                        readIntLE(in); // channel mask
                        format = readShortLE(in);
                        rest -= 10;
                    }
                    if (format != 1 || bits != 16 || wavChannels < 1 || wavSampleRate < 1) {
                        return false;
                    }
                    skipFully(in, rest + (chunkSize & 1));
                    formatRead = true;
                } else if ("data".equals(chunk)) {
                    if (!formatRead) {
                        return false;
                    }
                    long available = file.length() - offset;
                    // Streaming writers leave the size at 0 or 0xFFFFFFFF; the file length decides then.
                    long dataSize = chunkSize == 0 || chunkSize > available ? available : chunkSize;
                    int frameBytes = wavChannels * 2;
                    dataSize -= dataSize % frameBytes;
                    if (dataSize > Integer.MAX_VALUE - 8) {
                        throw new IOException("WAV data too large: " + file);
                    }
                    channels = wavChannels;
                    sampleRate = wavSampleRate;
                    readPcm(in, (int) dataSize);
                    return true;
                } else {
                    skipFully(in, chunkSize + (chunkSize & 1));
                }
                offset += chunkSize + (chunkSize & 1);
            }
            return false;
        } catch (EOFException e) {
            return false;
        }
    }

    private void readPcm(InputStream in, int size) throws IOException {
        decodedBytes = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        byte[] array = decodedBytes.array();
        int read = 0;
        while (read < size) {
            int n = in.read(array, read, Math.min(1 << 20, size - read));
            if (n < 0) {
                break;
            }
            read += n;
            if (!report((double) read / size)) {
                break;
            }
        }
        read -= read % (channels * 2);
        decodedBytes.limit(read);
        finishSamples();
    }

    private static boolean readId(DataInputStream in, byte[] id) throws IOException {
        int read = 0;
        while (read < 4) {
            int n = in.read(id, read, 4 - read);
            if (n < 0) {
                return false;
            }
            read += n;
        }
        return true;
    }

    private static int readIntLE(DataInputStream in) throws IOException {
        return Integer.reverseBytes(in.readInt());
    }

    private static int readShortLE(DataInputStream in) throws IOException {
        return Short.reverseBytes(in.readShort()) & 0xFFFF;
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }

    // -------------------------------------------------------------------------- MediaCodec

    /**
     * Decodes the first audio track with the platform decoder.
     *
     * @return false when the platform cannot decode the file
     */
    private boolean decodeWithMediaCodec(File file) {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(file.getPath());
            MediaFormat format = null;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = trackFormat;
                    break;
                }
            }
            if (format == null) {
                return false;
            }
            channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
            int estimate = (int) Math.min(64L << 20, Math.max(1L << 20,
                    durationUs / 1000000.0 * sampleRate * channels * 2 * 1.1));
            decodedBytes = ByteBuffer.allocate(estimate).order(ByteOrder.LITTLE_ENDIAN);

            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            int idleAfterInput = 0;
            while (!outputDone) {
                if (!inputDone) {
                    int inputIndex = codec.dequeueInputBuffer(10000);
                    if (inputIndex >= 0) {
                        ByteBuffer input = codec.getInputBuffer(inputIndex);
                        int size = extractor.readSampleData(input, 0);
                        if (size < 0) {
                            codec.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            long sampleTime = extractor.getSampleTime();
                            codec.queueInputBuffer(inputIndex, 0, size, sampleTime, 0);
                            extractor.advance();
                            if (durationUs > 0 && !report((double) sampleTime / durationUs)) {
                                return true;
                            }
                        }
                    }
                }
                int outputIndex = codec.dequeueOutputBuffer(info, 10000);
                if (outputIndex >= 0) {
                    idleAfterInput = 0;
                    if (info.size > 0) {
                        ByteBuffer output = codec.getOutputBuffer(outputIndex);
                        output.position(info.offset);
                        output.limit(info.offset + info.size);
                        append(output);
                    }
                    codec.releaseOutputBuffer(outputIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                    }
                } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outputFormat = codec.getOutputFormat();
                    if (outputFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)
                            && outputFormat.getInteger(MediaFormat.KEY_PCM_ENCODING) != AudioFormat.ENCODING_PCM_16BIT) {
                        return false;
                    }
                    channels = outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    sampleRate = outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                } else if (inputDone && ++idleAfterInput > 200) {
                    // The decoder gave no end-of-stream flag two seconds after the last input.
                    outputDone = true;
                }
            }
            int frameBytes = channels * 2;
            decodedBytes.flip();
            decodedBytes.limit(decodedBytes.limit() - decodedBytes.limit() % frameBytes);
            if (decodedBytes.limit() == 0) {
                return false;
            }
            finishSamples();
            return true;
        } catch (Exception e) {
            Log.w(TAG, "MediaCodec cannot decode " + file + ": " + e);
            return false;
        } finally {
            if (codec != null) {
                try {
                    codec.stop();
                } catch (Exception ignored) {
                }
                codec.release();
            }
            extractor.release();
        }
    }

    private void append(ByteBuffer data) {
        if (decodedBytes.remaining() < data.remaining()) {
            int needed = decodedBytes.position() + data.remaining();
            int newSize = (int) Math.min(Integer.MAX_VALUE - 8L, Math.max(needed, decodedBytes.capacity() * 2L));
            ByteBuffer grown = ByteBuffer.allocate(newSize).order(ByteOrder.LITTLE_ENDIAN);
            decodedBytes.flip();
            grown.put(decodedBytes);
            decodedBytes = grown;
        }
        decodedBytes.put(data);
    }

    // ------------------------------------------------------------------------------ FFmpeg

    /**
     * Converts the file to a temporary 16-bit PCM WAV file with FFmpeg and reads that.
     */
    private void decodeWithFFmpeg(File file) throws IOException, InvalidInputException {
        File wav = File.createTempFile("soundfile", ".wav");
        try {
            final int[] returnCode = {-1};
            final CountDownLatch done = new CountDownLatch(1);
            long executionId = FFmpeg.executeAsync(new String[]{"-i", file.getAbsolutePath(), "-vn",
                    "-acodec", "pcm_s16le", "-f", "wav", "-y", wav.getAbsolutePath()}, new ExecuteCallback() {
                @Override
                public void apply(long id, int rc) {
                    returnCode[0] = rc;
                    done.countDown();
                }
            });
            try {
                while (!done.await(100, TimeUnit.MILLISECONDS)) {
                    if (!report(0)) {
                        FFmpeg.cancel(executionId);
                        done.await();
                        return;
                    }
                }
            } catch (InterruptedException e) {
                FFmpeg.cancel(executionId);
                Thread.currentThread().interrupt();
                throw new InterruptedIOException("Decoding interrupted");
            }
            if (returnCode[0] != Config.RETURN_CODE_SUCCESS || !readWav(wav) && !cancelled) {
                throw new InvalidInputException("Cannot decode " + file);
            }
        } finally {
            wav.delete();
        }
    }

    // ------------------------------------------------------------------------------- gains

    private void finishSamples() {
        decodedBytes.rewind();
        decodedSamples = decodedBytes.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        numSamples = decodedSamples.limit() / channels;
    }

    private void computeGains() {
        numFrames = (numSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME;
        frameGains = new int[numFrames];
        ShortBuffer samples = getSamples();
        for (int frame = 0; frame < numFrames; frame++) {
            int peak = 0;
            int end = Math.min(numSamples, (frame + 1) * SAMPLES_PER_FRAME);
            for (int i = frame * SAMPLES_PER_FRAME; i < end; i++) {
                int sum = 0;
                for (int c = 0; c < channels; c++) {
                    sum += Math.abs(samples.get());
                }
                int value = sum / channels;
                if (value > peak) {
                    peak = value;
                }
            }
            frameGains[frame] = (int) Math.sqrt(peak);
        }
    }
}
