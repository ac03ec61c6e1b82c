/*
 * An empty class with no fields, so its instances differ only by identity.
 */
package com.zalvitro.ding.ui.bean;

public class LoadingBean {
}
