package com.zalvitro.ding.widgets.audioInfo;

/**
 * Receives the result of an action.
 */
public interface OnActionListener<T> {
    void onAction(T t);
}
