/*
 * Standard-manager subclass whose slotIndex is set to 0 in a static initializer.
 */
package com.zalvitro.ding.utils.ringmanage.model;

import com.zalvitro.ding.utils.ringmanage.RingManagerStanderd;

/**HuaWei
 */
public class HuaWeiRingManager extends RingManagerStanderd {
    public static final int slotIndex;

    static {
        slotIndex = 0;
    }
}
