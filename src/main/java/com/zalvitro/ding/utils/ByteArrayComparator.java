/*
 * Orders byte arrays shorter first. Arrays of equal length compare by their first differing byte
 * as a signed value, so {1} precedes {0, 0} and {-1} precedes {1}.
 */
package com.zalvitro.ding.utils;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        byte[] a = (byte[]) first;
        byte[] b = (byte[]) second;
        if (a.length != b.length) {
            return a.length - b.length;
        }
        for (int i = 0; i < a.length; i++) {
            byte aElt = a[i];
            byte bElt = b[i];
            if (aElt != bElt) {
                return aElt - bElt;
            }
        }
        return 0;
    }
}
