/*
 * Standard-manager subclass whose slotIndex is assigned 0 at class initialisation.
 */
package com.zalvitro.ding.utils.ringmanage.model;

import com.zalvitro.ding.utils.ringmanage.RingManagerStanderd;

/**三星
 */
public class SamsungRingManager extends RingManagerStanderd {
    public static final int slotIndex;

    static {
        slotIndex = 0;
    }
}
