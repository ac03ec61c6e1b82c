/*
 * Empty marker item for VipFootViewBinder, which reads nothing from it.
 */
package com.zalvitro.ding.ui.bean;

public class VipFootBean {

}
