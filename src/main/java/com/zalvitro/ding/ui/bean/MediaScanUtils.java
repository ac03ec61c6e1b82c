/*
 * Declares an empty class with no fields or methods.
 */
package com.zalvitro.ding.ui.bean;

public class MediaScanUtils {
}
