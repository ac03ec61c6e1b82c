/*
 * Checks that TestSelectAct decodes an audio file off the main thread into AudioVolumeView's
 * volume info, and draws bars whose heights follow loudness. It also checks that the upload
 * reports success. The first test makes a WAV file and its raw PCM with ffmpeg through
 * TestSupport. It then registers that PCM as the track ShadowMediaExtractor returns for the WAV
 * path, and adds a raw-audio decoder to ShadowMediaCodec that copies its input. Decoding therefore
 * yields exactly the generated samples, which makes the sample counts and quiet/loud gains
 * predictable.
 */
package com.zalvitro.ding.joinrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.View.MeasureSpec;

import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ui.home.act.TestSelectAct;
import com.zalvitro.ding.widgets.audioInfo.AudioVolumeInfoUtil;
import com.zalvitro.ding.widgets.audioInfo.AudioVolumeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/** Job 5: TestSelectAct decodes a file and draws its volume. */
@RunWith(RobolectricTestRunner.class)
public class VolumeViewTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void decodesTheFileAndDrawsQuietAndLoudParts() throws Exception {
        // Two seconds at 16 kHz mono: one silent, then a 440 Hz tone.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        File wav = new File(dir, "half.wav");
        File pcm = new File(dir, "half.pcm");
        // The volume filter gives factor 0 for t below 1 s and 1 afterwards, so the first second
        // is silence and the second is the unscaled tone.
        TestSupport.ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:sample_rate=16000:duration=2",
                "-af", "volume='if(lt(t,1),0,1)':eval=frame", "-ac", "1", wav.getAbsolutePath());
        // Writes the samples as raw signed 16-bit little-endian data with no WAV header; these are
        // the bytes the extractor hands out.
        TestSupport.ffmpeg("-i", wav.getAbsolutePath(), "-f", "s16le", pcm.getAbsolutePath());
        // The device's extractor finds one PCM track in the file (its decoder passes PCM through).
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, 16000, 1);
        // The duration is in microseconds: 2,000,000 µs is 2 s, matching the generated file.
        format.setLong(MediaFormat.KEY_DURATION, 2_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(wav.getAbsolutePath()), format, Files.readAllBytes(pcm.toPath()));
        // A one-element array lets the lambda record which thread decoded, for the check below.
        Thread[] decoding = new Thread[1];
        // Uses 512-byte input and output buffers. Each input buffer is copied unchanged into its
        // output, so the decoder passes the samples through as they are.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_RAW, new ShadowMediaCodec.CodecConfig(512, 512, (in, out) -> {
            decoding[0] = Thread.currentThread();
            out.put(in);
        }));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestSelectAct.class)
                .putExtra("audioFilePath", wav.getAbsolutePath());
        TestSelectAct act = Robolectric.buildActivity(TestSelectAct.class, intent).setup().get();
        AudioVolumeView view = act.binding.AudioVolumeView;
        TestSupport.await(() -> view.audioVolumeInfo != null, 10000);
        assertNotSame(Looper.getMainLooper().getThread(), decoding[0]);   // the screen stays responsive
        AudioVolumeInfoUtil.AudioVolumeInfo info = view.audioVolumeInfo;
        // 2 s × 16000 samples/s gives 32000 samples, and 100 frames means 320 samples per frame.
        assertEquals(32000, info.numSamples);
        assertEquals(100, info.numFrames);
        // Frame 10 falls in the silent first second, and frame 80 falls in the tone.
        assertEquals(0, info.frameGains[10]);
        assertTrue(info.frameGains[80] > 40);

        // The view is measured and laid out at 1080×400 before drawing; the assertions then read
        // barCount and barHeights after the draw.
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 400);
        view.draw(new Canvas(Bitmap.createBitmap(1080, 400, Bitmap.Config.ARGB_8888)));
        assertEquals(info.heightsAtZoomLevel.length, view.barCount);
        // The bars a quarter and three quarters of the way along fall in the silent and loud
        // halves. Silence still draws a bar 1 pixel high.
        int quiet = view.barHeights[view.barCount / 4];
        int loud = view.barHeights[view.barCount * 3 / 4];
        assertEquals(1, quiet);
        assertTrue("loud bar " + loud, loud > 20);
    }

    @Test
    public void uploadsTheShownFile() {
        File mp3 = TestSupport.tone(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "up.mp3", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestSelectAct.class)
                .putExtra("audioFilePath", mp3.getAbsolutePath());
        TestSelectAct act = Robolectric.buildActivity(TestSelectAct.class, intent).setup().get();
        // The upload counts as done only when the status text starts with 上传成功, which must happen
        // within 10 s.
        act.startRequest(20487);
        TestSupport.await(() -> act.binding.tv.getText().toString().startsWith("上传成功"), 10000);
    }
}
