/*
 * Decodes the audio file named by the "audioFilePath" extra into 16-bit PCM on a worker thread,
 * reduces it to one gain value per 320-sample frame, hands the result to
 * AudioVolumeInfoUtil.computeWaveform and then posts it to AudioVolumeView on the UI thread. The
 * result is shown only when the file exists, is non-empty and has an audio track. Separately,
 * createRequest builds an upload body for the same path, and handleResponse shows the returned
 * file URL, or a failure text, in tv. MediaExtractor and MediaCodec are released on both the
 * success path and the error path.
 */
package com.zalvitro.ding.ui.home.act;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.zalvitro.ding.databinding.ActTestSelectBinding;
import com.zalvitro.ding.ui.base.BaseHttpFragmentActivity;
import com.zalvitro.ding.utils.Utils;
import com.zalvitro.ding.widgets.audioInfo.AudioVolumeInfoUtil;
import com.zalvitro.ding.widgets.audioInfo.OnActionListener;
import com.zalvitro.ding.widgets.audioInfo.AudioLog;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestSelectAct extends BaseHttpFragmentActivity {
    public ActTestSelectBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActTestSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String audioPath = getIntent().getStringExtra("audioFilePath");
        // A shared static instance is created lazily on the first use of this screen.
        if (AudioVolumeInfoUtil.instance == null) {
            AudioVolumeInfoUtil.instance = new AudioVolumeInfoUtil();
        }
        OnActionListener<AudioVolumeInfoUtil.AudioVolumeInfo> listener =
                new OnActionListener<AudioVolumeInfoUtil.AudioVolumeInfo>() {
                    @Override
                    public void onAction(AudioVolumeInfoUtil.AudioVolumeInfo audioVolumeInfo) {
                        // onAction is called from the decode thread, so the view update is posted
                        // to the UI thread.
                        runOnUiThread(() -> binding.AudioVolumeView.setAudioVolumeInfo(audioVolumeInfo));
                    }
                };
        File file = new File(audioPath);
        // Only an existing, non-empty, non-directory file is decoded, on a worker thread so the
        // screen stays responsive. Otherwise the view receives nothing.
        if (file.exists() && file.length() != 0L && !file.isDirectory()) {
            new Thread(() -> {
                AudioLog.log("ReadFile");
                MediaCodec codec = null;
                MediaExtractor extractor = null;
                try {
                    // Collects the file size, decoded samples, bitrate and per-frame gains that
                    // the waveform view receives.
                    AudioVolumeInfoUtil.AudioVolumeInfo info = new AudioVolumeInfoUtil.AudioVolumeInfo();
                    extractor = new MediaExtractor();
                    String[] parts = file.getPath().split("\\.");
                    String extension = parts[parts.length - 1];
                    // The size is cast to int, so it is only accurate for files under 2 GiB.
                    info.fileSize = (int) file.length();
                    extractor.setDataSource(file.getPath());
                    int numTracks = extractor.getTrackCount();
                    MediaFormat format = null;
                    int i;
                    // Picks the first track whose MIME type starts with "audio/"; if none matches,
                    // the loop leaves i equal to numTracks.
                    for (i = 0; i < numTracks; i++) {
                        format = extractor.getTrackFormat(i);
                        if (format.getString("mime").startsWith("audio/")) {
                            extractor.selectTrack(i);
                            break;
                        }
                    }
                    AudioLog.log("i = " + i);
                    AudioLog.log("numTracks = " + numTracks);
                    // The check on i rejects files with no audio track, and the null check covers
                    // a file with zero tracks; in both cases nothing is decoded and no toast is
                    // shown.
                    if (format != null && i != numTracks) {
                        int channels = format.getInteger("channel-count");
                        int sampleRate = format.getInteger("sample-rate");
                        AudioLog.log("mChannels = " + channels);
                        AudioLog.log("mSampleRate = " + sampleRate);
                        float duration = format.getLong("durationUs") / 1000000.0F;
                        float sampleRateF = sampleRate;
                        // The expected sample count is the duration times the rate, rounded: for
                        // 3.0 s at 44100 Hz that gives 132300, which later ends decoding early
                        // once reached.
                        int expectedNumSamples = (int) (duration * sampleRateF + 0.5F);
                        codec = MediaCodec.createDecoderByType(format.getString("mime"));
                        codec.configure(format, null, null, 0);
                        codec.start();
                        ByteBuffer[] inputBuffers = codec.getInputBuffers();
                        ByteBuffer[] outputBuffers = codec.getOutputBuffers();
                        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                        // Decoding starts with a 1 MiB output buffer that is grown below as
                        // needed.
                        ByteBuffer decodedBytes = ByteBuffer.allocate(1048576);
                        byte[] chunk = null;
                        int chunkSize = 0;
                        boolean doneReading = false;
                        int totalSizeRead = 0;
                        boolean firstSampleData = true;
                        while (true) {
                            // Short 100 µs timeouts keep feeding input and draining output in the
                            // same loop, so neither side stalls the other.
                            int inputIndex = codec.dequeueInputBuffer(100L);
                            if (!doneReading && inputIndex >= 0) {
                                int sampleSize = extractor.readSampleData(inputBuffers[inputIndex], 0);
                                // Only the very first sample of an AAC ("audio/mp4a-latm") track
                                // is checked for the 2-byte size; firstSampleData is cleared after
                                // any first read.
                                if (firstSampleData && format.getString("mime").equals("audio/mp4a-latm")
                                        && sampleSize == 2) {
                                    // skip a leading 2-byte AAC config sample
                                    extractor.advance();
                                    totalSizeRead += sampleSize;
                                } else if (sampleSize < 0) {
                                    // An empty read means the extractor is exhausted: an
                                    // end-of-stream buffer is queued once, and doneReading stops
                                    // any further input.
                                    codec.queueInputBuffer(inputIndex, 0, 0, -1L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                    doneReading = true;
                                } else {
                                    codec.queueInputBuffer(inputIndex, 0, sampleSize, extractor.getSampleTime(), 0);
                                    extractor.advance();
                                    totalSizeRead += sampleSize;
                                }
                                firstSampleData = false;
                            }
                            int outputIndex = codec.dequeueOutputBuffer(bufferInfo, 100L);
                            if (outputIndex >= 0 && bufferInfo.size > 0) {
                                // The chunk array is reused and only reallocated when a larger
                                // output buffer arrives.
                                if (chunkSize < bufferInfo.size) {
                                    chunk = new byte[bufferInfo.size];
                                    chunkSize = bufferInfo.size;
                                }
                                outputBuffers[outputIndex].get(chunk, 0, bufferInfo.size);
                                ((Buffer) outputBuffers[outputIndex]).clear();
                                if (decodedBytes.remaining() < bufferInfo.size) {
                                    // grow the buffer from the estimated total size, retrying on OOM
                                    int position = decodedBytes.position();
                                    // The new size scales the bytes written so far by the ratio of
                                    // file size to bytes read, plus 20%. For example, with
                                    // fileSize 2000000, totalSizeRead 500000 and position 1000000
                                    // it gives 4800000.
                                    int newSize = (int) (info.fileSize * 1.0 / totalSizeRead * position * 1.2);
                                    // The new buffer must leave at least the incoming chunk plus 5
                                    // MiB free beyond the current position; otherwise that floor
                                    // becomes the size.
                                    if (newSize - position < bufferInfo.size + 5242880) {
                                        newSize = bufferInfo.size + position + 5242880;
                                    }
                                    ByteBuffer newDecodedBytes = null;
                                    int retry = 10;
                                    // Allocation is retried up to ten times on OutOfMemoryError;
                                    // if all ten fail, the break below leaves the decode loop and
                                    // keeps what was decoded so far.
                                    while (retry > 0) {
                                        try {
                                            newDecodedBytes = ByteBuffer.allocate(newSize);
                                            break;
                                        } catch (OutOfMemoryError e) {
                                            retry--;
                                        }
                                    }
                                    if (retry == 0) {
                                        break;
                                    }
                                    ((Buffer) decodedBytes).rewind();
                                    // After rewind the old buffer's limit is still its capacity,
                                    // so its whole contents are copied; the position is then
                                    // restored, so the next write continues after the decoded
                                    // data.
                                    newDecodedBytes.put(decodedBytes);
                                    decodedBytes = newDecodedBytes;
                                    ((Buffer) decodedBytes).position(position);
                                }
                                // The decoded bytes are appended, then the output buffer is handed
                                // back to the codec so it can be reused.
                                decodedBytes.put(chunk, 0, bufferInfo.size);
                                codec.releaseOutputBuffer(outputIndex, false);
                            } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                                outputBuffers = codec.getOutputBuffers();
                            }
                            // Decoding stops at the codec's end-of-stream flag or once enough
                            // samples for the reported duration exist, counting two bytes per
                            // channel per sample.
                            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0
                                    || decodedBytes.position() / (channels * 2) >= expectedNumSamples) {
                                break;
                            }
                        }
                        // For stereo, each sample takes 4 bytes, so 529200 decoded bytes give
                        // 132300 samples.
                        info.numSamples = decodedBytes.position() / (channels * 2);
                        ((Buffer) decodedBytes).rewind();
                        // The order is set before asShortBuffer, because the short view takes the
                        // byte order the buffer has at that moment.
                        decodedBytes.order(ByteOrder.LITTLE_ENDIAN);
                        info.samples = decodedBytes.asShortBuffer();
                        float fileSizeBits = info.fileSize * 8;
                        // sampleRate / numSamples is one over the duration, so this is file bits
                        // per second over 1000: 48000 bytes lasting 3 s give 384000 bits / 3 /
                        // 1000 = 128 kbps.
                        info.avgBitrateKbps = (int) (sampleRateF / info.numSamples * fileSizeBits / 1000.0F);
                        extractor.release();
                        extractor = null;
                        codec.stop();
                        codec.release();
                        codec = null;
                        AudioLog.log("mNumSamples = " + info.numSamples);
                        AudioLog.log("getSamplesPerFrame() = " + 320);
                        int numSamples = info.numSamples;
                        info.numFrames = numSamples / 320;
                        float samplesPerFrame = 320;
                        info.exactFrameCount = numSamples / samplesPerFrame;
                        System.out.println(info.numSamples + "sstest320--" + info.exactFrameCount);
                        // A partial last frame counts as a frame: 132300 samples give 413 full
                        // frames of 320, remainder 140, so numFrames becomes 414.
                        if (info.numSamples % 320 != 0) {
                            info.numFrames++;
                        }
                        int numFrames = info.numFrames;
                        info.frameGains = new int[numFrames];
                        int[] frameLens = new int[numFrames];
                        int[] frameOffsets = new int[numFrames];
                        float bytesPerSecond = info.avgBitrateKbps * 1000 / 8;
                        float frameSeconds = samplesPerFrame / sampleRateF;
                        // At 128 kbps and 44100 Hz, 16000 bytes/s times 320/44100 s gives a frame
                        // length of about 116 bytes.
                        int frameLen = (int) (bytesPerSecond * frameSeconds);
                        // peak channel-averaged amplitude of each 320-sample frame
                        for (int frame = 0; frame < info.numFrames; frame++) {
                            // For each sample slot, the absolute values across the channels are
                            // averaged and the frame keeps the largest average. Once the samples
                            // run out, the slots count as 0, so a short last frame still ends with
                            // a gain of at least 0.
                            int gain = -1;
                            for (int j = 0; j < 320; j++) {
                                int value = 0;
                                for (int k = 0; k < channels; k++) {
                                    if (info.samples.remaining() > 0) {
                                        value += Math.abs(info.samples.get());
                                    }
                                }
                                int average = value / channels;
                                if (gain < average) {
                                    gain = average;
                                }
                            }
                            // The square root compresses the range: a peak of 10000 is stored as
                            // 100.
                            info.frameGains[frame] = (int) Math.sqrt(gain);
                            frameLens[frame] = frameLen;
                            // Frame offsets grow linearly with the frame index, using the same
                            // bytes-per-second estimate as frameLen.
                            frameOffsets[frame] = (int) (info.avgBitrateKbps * 1000 / 8 * frame * frameSeconds);
                        }
                        ((Buffer) info.samples).rewind();
                        // The samples are rewound first, because the gain loop consumed the short
                        // buffer.
                        AudioVolumeInfoUtil.computeWaveform(info);
                        listener.onAction(info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure during decoding logs the error and shows a failure toast; the
                    // view receives nothing.
                    Utils.showToast("音频处理失败！", true);
                } finally {
                    // Both objects are nulled after release on the success path, so this only
                    // releases what an exception left open.
                    if (extractor != null) {
                        extractor.release();
                    }
                    if (codec != null) {
                        codec.stop();
                        codec.release();
                    }
                }
            }).start();
        }
        //获取到手机制造商
        String phoneManufacturer = android.os.Build.MANUFACTURER;
        //获取到手机型号
        String phonemodel = android.os.Build.BRAND;
    }


    @Override
    public final void showNetworkError() {
        binding.tv.setText("上传失败==> ");
    }

    @Override
    public final void handleResponse(int what, Object result) {
        // A null result is ignored; anything else is cast to String and treated as JSON.
        if (result == null) return;
        String json = (String) result;
        switch (what) {
            case 20487:
                try {
                    // The URL is read from the first element of the "data" array; a missing array,
                    // empty array or missing "fileUrl" falls into the catch and shows the failure
                    // text and toast.
                    JSONArray data = new JSONObject(json).optJSONArray("data");
                    JSONObject jsonObject = data.getJSONObject(0);
                    String url = jsonObject.getString("fileUrl");
                    binding.tv.setText("上传成功，文件地址==> " + url);
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.tv.setText("上传失败==> ");
                    Toast.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public final Object createRequest(int what) {
        switch (what) {
            case 20487:
                // The upload body is built for the same file path extra that onCreate decodes; any
                // other request code yields null.
                String path = getIntent().getStringExtra("audioFilePath");
                File file = new File(path);
                return RequestParams.buildUploadBody(file);
        }
        return null;
    }
}
