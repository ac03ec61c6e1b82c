package com.zalvitro.ding.joinrecord;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** Helper of this package's tests: ffprobe's description of a media file. */
final class Media {

    private Media() {
    }

    /** ffprobe's "key=value" lines for the file's first audio stream codec and duration. */
    static String probe(File file) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries",
                    "stream=codec_name,sample_rate,channels:format=duration", "-of", "default=nw=1",
                    file.getAbsolutePath()).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes());
            p.waitFor(30, TimeUnit.SECONDS);
            return out;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
