package com.zalvitro.ding.utils.ringmanage.model;

import com.zalvitro.ding.utils.ringmanage.RingManagerStanderd;

/**魅族
 */
public class MeiZuRingManager extends RingManagerStanderd {
}
