package com.zalvitro.ding.utils;

/**
 * Action run by the confirm button of DialogUtils.showTipsDialog.
 */
public interface TipsConfirmTask extends Runnable {
}
