/*
 * Static helper that sets the MIME types an editor accepts as rich content.
 */
package com.zalvitro.ding.utils;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoUtils {
    public static void setContentMimeTypes(EditorInfo instance, String[] value){
        instance.contentMimeTypes = value;
    }
}
