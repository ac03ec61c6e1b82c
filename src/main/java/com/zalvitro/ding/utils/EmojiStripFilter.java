/*
 * Input filter that deletes characters in several fixed emoji and symbol Unicode blocks from each
 * edit, leaving the rest of the inserted text in order.
 */
package com.zalvitro.ding.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 表情符号过滤器
    public final class EmojiStripFilter implements InputFilter {
        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String text = source.toString();
            if (TextUtils.isEmpty(text)) {
                return "";
            }
            // The \x{...} ranges match whole code points, so surrogate-pair emoji are removed intact.
            Matcher matcher = Pattern.compile("([\\x{1F600}-\\x{1F64F}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}\\x{1F300}-\\x{1F5FF}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{1F1E0}-\\x{1F1FF}]+)", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(text);
            // Returning a String, even when unchanged, replaces the inserted source, so styling
            // spans on it are not kept.
            return matcher.find() ? matcher.replaceAll("") : text;
        }
    }
