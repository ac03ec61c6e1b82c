package com.zalvitro.ding.utils.aes;

/**
 * Base64 in the standard alphabet with padding, as the backend sends and reads it.
 */
public class Base64 {

    public static byte[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }

    /**
     * Decodes Base64 text; line breaks in the text are skipped.
     */
    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
