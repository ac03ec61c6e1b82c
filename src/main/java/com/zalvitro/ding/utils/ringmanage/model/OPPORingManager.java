/*
 * Standard-manager subclass; slotIndex gets its value 0 in the static block.
 */
package com.zalvitro.ding.utils.ringmanage.model;

import com.zalvitro.ding.utils.ringmanage.RingManagerStanderd;

/**OPPO
 */
public class OPPORingManager extends RingManagerStanderd {
    public static final int slotIndex;

    static {
        slotIndex = 0;
    }
}
