package com.zalvitro.ding.utils.ringmanage.model;

import com.zalvitro.ding.utils.ringmanage.RingManagerStanderd;

/**阿里云
 */
public class AliyunOsRingManager extends RingManagerStanderd {

}
