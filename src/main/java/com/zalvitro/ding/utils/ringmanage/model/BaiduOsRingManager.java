package com.zalvitro.ding.utils.ringmanage.model;

import com.zalvitro.ding.utils.ringmanage.RingManagerStanderd;

/**百度
 */
public class BaiduOsRingManager extends RingManagerStanderd {
}
