/*
 * Four private fields with no constructor or accessors, so shown code never sets them.
 */
package com.zalvitro.ding.ui.bean;

import java.io.Serializable;

public class HomeFuncBean implements Serializable {

    private int index;
    private String title;
    private String intro;
    private String imageUrL;
}
