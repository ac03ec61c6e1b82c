package com.zalvitro.ding.utils.ringmanage.model;

import com.zalvitro.ding.utils.ringmanage.RingManagerStanderd;

/**华为
 */
public class HuaWeiP6RingManager extends RingManagerStanderd {
}
