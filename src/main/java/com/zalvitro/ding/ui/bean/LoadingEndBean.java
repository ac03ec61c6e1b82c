/*
 * Empty item type that LoadingEndViewBinder is declared over; it carries no data.
 */
package com.zalvitro.ding.ui.bean;

public class LoadingEndBean {
}
