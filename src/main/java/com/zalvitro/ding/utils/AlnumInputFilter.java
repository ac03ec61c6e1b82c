/*
 * Input filter that removes from inserted text every character outside CJK ideographs
 * U+4E00–U+9FA5, ASCII letters, digits and underscore, so "a-b 中" becomes "ab中".
 */
package com.zalvitro.ding.utils;

import android.text.InputFilter;
import android.text.Spanned;

public final class AlnumInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String regex = "[^\\u4e00-\\u9fa5a-zA-Z0-9_]";
        return source.toString().replaceAll(regex,"");
    }
}
