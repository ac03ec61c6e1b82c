/*
 * Forwards each query unchanged to RingManagerFactory; being static synchronized, calls through
 * this class run one at a time on its class lock.
 */
package com.zalvitro.ding.utils.ringmanage;

/**彩铃
 */
public class RingManager {

    public static synchronized boolean supportsRingSetting() {
        return RingManagerFactory.supportsRingSetting();
    }

    public static synchronized String getSmsRingKey() {
        return RingManagerFactory.getSmsRingKey();
    }

    public static synchronized String[] getRingSlots() {
        return RingManagerFactory.getRingSlots();
    }
}
