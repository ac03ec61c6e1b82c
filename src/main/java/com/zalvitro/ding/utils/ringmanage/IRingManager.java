package com.zalvitro.ding.utils.ringmanage;

/**彩铃设置iMgr
 */
public interface IRingManager {
}
