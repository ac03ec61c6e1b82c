/*
 * Shared IRingManager base class; loading it runs a static block that reads MediaStore's external
 * audio content URI.
 */
package com.zalvitro.ding.utils.ringmanage;

import android.net.Uri;
import android.provider.MediaStore;

/**原生彩铃
 */
public class RingManagerStanderd implements IRingManager {
    /**
     * 媒体文件数据库源
     */
    static {
        Uri uMediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    }
}
