package com.zalvitro.ding.utils.ringmanage.model;

/**荣耀
 */
public class HonorRingManager {
}
