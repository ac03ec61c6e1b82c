package com.zalvitro.ding.utils;

import android.app.Notification;
import android.graphics.ImageDecoder;
import android.media.session.MediaSessionManager;

import java.nio.ByteBuffer;

/**
 * Allocator 1 is ALLOCATOR_SOFTWARE and 3 is ALLOCATOR_HARDWARE. Memory policy 0 is
 * MEMORY_POLICY_LOW_RAM, and semantic action 0 is SEMANTIC_ACTION_NONE.
 */
public abstract class ImagePlatformHelper {
    public static void useSoftwareAllocator(ImageDecoder imagedecoder) {
        imagedecoder.setAllocator(1);
    }

    public static void setLowRamMemoryPolicy(ImageDecoder imagedecoder) {
        imagedecoder.setMemorySizePolicy(0);
    }

    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(String packageName, int uid) {
        // pid is always -1. Only the package name and uid come from the caller.
        return new MediaSessionManager.RemoteUserInfo(packageName, -1, uid);
    }

    public static void setSemanticActionNone(Notification.Action.Builder actionbuilder) {
        actionbuilder.setSemanticAction(0);
    }

    public static void useHardwareAllocator(ImageDecoder imagedecoder) {
        imagedecoder.setAllocator(3);
    }

    public static void castImageSource(Object obj) {
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }

    public static void createByteBufferSource(ByteBuffer bytebuffer) {
        ImageDecoder.createSource(bytebuffer);
    }
}
