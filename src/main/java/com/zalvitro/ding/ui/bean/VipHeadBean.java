/*
 * Empty marker item for VipHeadViewBinder, which reads nothing from it.
 */
package com.zalvitro.ding.ui.bean;

public class VipHeadBean {

}
