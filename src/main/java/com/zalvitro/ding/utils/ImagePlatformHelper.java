/*
 * Static wrappers that each make one platform call, on ImageDecoder, MediaSessionManager or a
 * notification action builder, with a fixed constant; they keep no state.
 */
package com.zalvitro.ding.utils;

import android.app.Notification;
import android.graphics.ImageDecoder;
import android.media.session.MediaSessionManager;

import java.nio.ByteBuffer;

public abstract class ImagePlatformHelper {
    /**
     * Software allocation keeps decoded pixels in memory the app can read and modify, unlike
     * useHardwareAllocator below.
     */
    public static void useSoftwareAllocator(ImageDecoder imagedecoder) {
        imagedecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    /**
     * The low-RAM policy lets the decoder trade quality for less memory.
     */
    public static void setLowRamMemoryPolicy(ImageDecoder imagedecoder) {
        imagedecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(String packageName, int uid) {
        // pid is always -1. Only the package name and uid come from the caller.
        return new MediaSessionManager.RemoteUserInfo(packageName, -1, uid);
    }

    public static void setSemanticActionNone(Notification.Action.Builder actionbuilder) {
        actionbuilder.setSemanticAction(Notification.Action.SEMANTIC_ACTION_NONE);
    }

    public static void useHardwareAllocator(ImageDecoder imagedecoder) {
        imagedecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    /**
     * The cast is the only effect: a non-Source argument throws ClassCastException, and null
     * passes.
     */
    public static void castImageSource(Object obj) {
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }

    public static void createByteBufferSource(ByteBuffer bytebuffer) {
        ImageDecoder.createSource(bytebuffer);
    }
}
