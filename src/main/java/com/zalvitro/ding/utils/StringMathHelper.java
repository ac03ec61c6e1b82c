/*
 * Static helpers that join values into text, plus one linear map. The concat methods return a
 * finished String, the newBuilder methods return the StringBuilder for more appends, and the
 * append methods write into a builder the caller passes and return all of its contents.
 */
package com.zalvitro.ding.utils;

import androidx.fragment.app.Fragment;

public abstract class StringMathHelper {
    /**
     * Linear map: lerp(5, 2, 3, 1) = (5 - 2) * 3 + 1 = 10.
     */
    public static float lerp(float startValue, float origin, float multiplier, float offset) {
        return (startValue - origin) * multiplier + offset;
    }

    /**
     * A null prefix throws NullPointerException in the StringBuilder constructor. Null values
     * appended later come out as "null".
     */
    public static String concatStringInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatStringIntString(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatStringLong(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * The fragment goes in through its toString, and a null fragment appears as "null".
     */
    public static String concatStringFragmentString(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * String + turns a null on either side into "null", so unlike the StringBuilder(prefix)
     * methods a null lhs does not throw.
     */
    public static String concatPlain(String lhs, String rhs) {
        return lhs + rhs;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    /**
     * The caller's builder keeps the appended text, and earlier contents come back too: a builder
     * holding "a" with 5 and "s" returns "a5s".
     */
    public static String appendLongAndString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * LocalAudioLoadTask calls this on an empty builder to make its selection, the column name
     * followed by "=?".
     */
    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder newBuilderIntString(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * Starts from an empty builder, so a null first argument becomes "null" instead of throwing.
     */
    public static StringBuilder newBuilderTwoStrings(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newBuilderThreeStrings(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * throw null raises NullPointerException. These four methods never return, and they ignore
     * their arguments.
     */
    public static void throwNullPointer() {
        throw null;
    }

    public static void throwNullObject(Object o) {
        throw null;
    }

    public static void throwNullFloat(Object o, float f) {
        throw null;
    }

    public static void throwNullArray(String s, String[] s1) {
        throw null;
    }

    /**
     * Same result as concatPlain for non-null input, but a null prefix throws here.
     */
    public static String concatBuilt(String prefix, String value) {
        return new StringBuilder(prefix).append(value).toString();
    }
}
