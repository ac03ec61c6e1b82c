package com.zalvitro.ding.widgets.audioInfo;

/**
 * Has no methods, and T is not referenced in it.
 */
public interface OnActionListener<T> {

}
