package com.zalvitro.ding.utils.ringmanage.model;

import com.zalvitro.ding.utils.ringmanage.RingManagerStanderd;

/**华为
 */
public class HuaWeiC8813RingManager extends RingManagerStanderd {
}
