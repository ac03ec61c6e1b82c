package com.zalvitro.ding.utils.ringmanage;

/**设置类型Enum
 */
public enum SetRingType {
    /**
     * UNKNOWN comes first, so its ordinal is 0. Reordering these constants shifts every ordinal.
     */
    UNKNOWN,//未知
    COLOR_RING,//彩铃
    CALL_RING,//来电铃声
    SMS_RING,//短信
    ALARM_RING,//闹钟
}
