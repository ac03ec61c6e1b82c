/*
 * Pairs a name with a key, both fixed in the constructor and read through getters; isPlaying
 * starts false and has no accessor here.
 */
package com.zalvitro.ding.ui.bean;

import java.io.Serializable;

public class DefaultDingBean implements Serializable {

    private String dingName;
    private String dingKey;
    private boolean isPlaying;

    public DefaultDingBean(String dingName, String dingKey) {
        this.dingName = dingName;
        this.dingKey = dingKey;
        isPlaying = false;
    }

    public final String getDingName() {
        return dingName;
    }

    public final String getDingKey() {
        return dingKey;
    }
}
