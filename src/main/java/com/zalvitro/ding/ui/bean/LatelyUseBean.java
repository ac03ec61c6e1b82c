/*
 * Records one recently used result: file path, text, update time as a string, result type and a
 * bgm flag, each set through its setter. id and updateTime have setters but no getters, so they
 * appear only through toString.
 */
package com.zalvitro.ding.ui.bean;

import java.io.Serializable;

public class LatelyUseBean implements Serializable{

    private int id;
    private String filePath;
    private String text;
    private String updateTime;
    private String resultType;
    /**
     * Starts false and changes only through setBgm.
     */
    private boolean isBgm=false;

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final String getResultType() {
        return resultType;
    }

    public final void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public final boolean isBgm() {
        return isBgm;
    }

    public final void setBgm(boolean bgm) {
        isBgm = bgm;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public final String toString() {
        // Quotes the string fields, and a null field prints as the text null, so a new instance
        // begins id=0, filePath='null'.
        return "LatelyUseBean{" +
                "id=" + id +
                ", filePath='" + filePath + '\'' +
                ", text='" + text + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", resultType='" + resultType + '\'' +
                ", isBgm=" + isBgm +
                '}';
    }
}
