/*
 * Holds one line of lyric text with its start and end times, all fixed at construction and read
 * back through getters; toString renders all three fields.
 */
package com.zalvitro.ding.ui.bean;

import java.io.Serializable;

import com.zalvitro.ding.utils.StringMathHelper;

public class LrcRow implements Serializable {
    /**
     * Plain longs with no unit enforced here, and nothing checks that startTime comes before
     * endTime.
     */
    private long startTime;
    private long endTime;
    private String content;

    public LrcRow(long startTime, long endTime, String content) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.content = content;
    }

    public final String getContent() {
        return this.content;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LrcRow{startTime=");
        sb.append(this.startTime);
        sb.append(", endTime=");
        sb.append(this.endTime);
        sb.append(", content='");
        // The builder now ends with content=' so StringMathHelper.appendTwoStrings is handed the
        // content and the closing '} to finish and return the text.
        return StringMathHelper.appendTwoStrings(sb, this.content, "'}");
    }
}
