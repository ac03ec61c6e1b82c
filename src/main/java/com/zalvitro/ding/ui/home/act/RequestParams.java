package com.zalvitro.ding.ui.home.act;

import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.utils.network.LhttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Requests the upload and track-separation screens send from their worker-thread request hooks.
 * Each blocks and returns the reply body String, or null on failure.
 */
public final class RequestParams {

    public static final String UPLOAD_URL = "http://api.example:8099/file/upload";
    public static final String SEPARATE_URL = "http://api.example:8099/audio/separate";

    /**
     * Uploads file with the stored token; the reply's data[0].fileUrl names the stored copy.
     */
    public static String buildUploadBody(File file) {
        return LhttpUtil.uploadFile(UPLOAD_URL, SPUtils.getTokenId(), file);
    }

    /**
     * Asks for the trackMode part ("2track_acc" or "2track_vocal") of the uploaded fileUrl; the
     * reply's data is the base64 audio.
     */
    public static String buildExtractBody(String trackMode, String fileUrl) {
        JSONObject body = new JSONObject();
        try {
            body.put("fileUrl", fileUrl);
            body.put("trackMode", trackMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return LhttpUtil.requestJson(SEPARATE_URL, SPUtils.getTokenId(), body);
    }
}
