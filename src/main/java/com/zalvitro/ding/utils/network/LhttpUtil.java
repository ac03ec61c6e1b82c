package com.zalvitro.ding.utils.network;

import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Blocking HTTP calls for the worker-thread request hooks. Each returns the reply body as a String,
 * or null when the request cannot be sent or read. A non-empty token goes in the "token" header.
 */
public class LhttpUtil {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(300L, TimeUnit.SECONDS)
            .readTimeout(300L, TimeUnit.SECONDS)
            .build();

    /**
     * POSTs body as JSON to url.
     */
    public static String requestJson(String url, String token, JSONObject body) {
        String json = body == null ? "{}" : body.toString();
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(JSON, json));
        return execute(builder, token);
    }

    /**
     * POSTs file as the multipart part "file" to url.
     */
    public static String uploadFile(String url, String token, File file) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(OCTET_STREAM, file))
                .build();
        Request.Builder builder = new Request.Builder().url(url).post(body);
        return execute(builder, token);
    }

    public static String execute(Request.Builder builder, String token) {
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("token", token);
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody responseBody = response.body();
            return responseBody == null ? null : responseBody.string();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
