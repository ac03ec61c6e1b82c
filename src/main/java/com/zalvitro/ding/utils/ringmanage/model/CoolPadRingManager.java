package com.zalvitro.ding.utils.ringmanage.model;

import com.zalvitro.ding.utils.ringmanage.RingManagerStanderd;

/**酷派
 */
public class CoolPadRingManager extends RingManagerStanderd {
}
