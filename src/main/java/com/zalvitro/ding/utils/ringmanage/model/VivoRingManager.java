/*
 * Standard-manager subclass; its static initializer sets slotIndex to 0.
 */
package com.zalvitro.ding.utils.ringmanage.model;

import com.zalvitro.ding.utils.ringmanage.RingManagerStanderd;

/**Vivo
 */
public class VivoRingManager extends RingManagerStanderd {
    public static final int slotIndex;

    static {
        slotIndex = 0;
    }
}
