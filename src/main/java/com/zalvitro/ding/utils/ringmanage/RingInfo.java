package com.zalvitro.ding.utils.ringmanage;

/**彩铃实体
 */
public class RingInfo {
}
