package com.zalvitro.ding.utils.ringmanage.model;

/**中兴
 */
public class ZTERingManager {
}
