/*
 * Standard-manager subclass whose slotIndex is set to 0 when the class initialises.
 */
package com.zalvitro.ding.utils.ringmanage.model;

import com.zalvitro.ding.utils.ringmanage.RingManagerStanderd;

/**
 * 小米
 */
public class XiaomiRingManager extends RingManagerStanderd {
    public static final int slotIndex;

    static {
        slotIndex = 0;
    }
}
