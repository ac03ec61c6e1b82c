/*
 * Holds one image Uri, which ImageViewBinder loads as a thumbnail.
 */
package com.zalvitro.ding.ui.bean;

import android.net.Uri;

public class ImageEntity {
    public Uri uri;
}
