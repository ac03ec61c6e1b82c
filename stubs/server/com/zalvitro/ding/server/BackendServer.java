// Backend stand-in for tests: a local JDK HttpServer that the app reaches through the http.proxyHost/http.proxyPort JVM properties.
package com.zalvitro.ding.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers the app's requests by the path of the (absolute) request URI, whatever host or port the
 * app named. Replies are HTTP 200 with the JSON fields the app's handlers read; {@code code} is
 * the number 200 on success.
 */
public class BackendServer {
    private static final byte[] AES_KEY = "YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8);
    private static final String EMPTY_SPEECH = "识别结果为空，请确认音频是否含有语音文字";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger counter = new AtomicInteger();
    private final AtomicInteger userCount = new AtomicInteger();
    private final Map<String, String> codes = new ConcurrentHashMap<>();      // phone -> last code
    private final Map<String, String> serials = new ConcurrentHashMap<>();    // phone -> last serial
    private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>(); // phone -> userInfo
    private final Map<String, String> tokens = new ConcurrentHashMap<>();     // token -> phone
    private final Map<String, String> orders = new ConcurrentHashMap<>();     // order no -> token
    private final Map<String, Object[]> errors = new ConcurrentHashMap<>();   // path -> {code, message}
    private File uploadDir;
    private volatile File filesDir;
    private volatile String switchStatus = "0";
    private volatile String switchUrl = "";
    private HttpServer server;
    private ExecutorService executor;
    private String oldProxyHost, oldProxyPort;

    /** Listens on 127.0.0.1 at a free port and points plain-http requests of this JVM at it. */
    public synchronized BackendServer start() throws IOException {
        uploadDir = Files.createTempDirectory("ding-uploads").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        oldProxyHost = System.getProperty("http.proxyHost");
        oldProxyPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        return this;
    }

    /** Stops the server, deletes the uploads and restores the proxy properties it replaced. */
    public synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        executor.shutdownNow();
        server = null;
        for (File f : uploadDir.listFiles()) {
            f.delete();
        }
        uploadDir.delete();
        restore("http.proxyHost", oldProxyHost);
        restore("http.proxyPort", oldProxyPort);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The last SMS code issued for the phone ("read from the phone"), or null. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** App switch: on answers switchStatus "1"; switchUrl is the version code string (default ""). */
    public void setSwitch(boolean on, String url) {
        switchStatus = on ? "1" : "0";
        switchUrl = url == null ? "" : url;
    }

    public void setSwitch(boolean on) {
        setSwitch(on, "");
    }

    /** Other paths are served from this folder (e.g. a video a test made). */
    public void setFilesDir(File dir) {
        filesDir = dir;
    }

    /** Makes a path answer {code, message} instead of its job (e.g. 356, a limit); null code clears it. */
    public void setError(String path, Integer code, String message) {
        if (code == null) {
            errors.remove(path);
        } else {
            errors.put(path, new Object[]{code, message});
        }
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null ? "/" : uri.getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(uri.getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            Map<String, byte[]> files = new LinkedHashMap<>();
            readBody(ex.getRequestHeaders().getFirst("Content-Type"), body, params, files);
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null) {
                token = ex.getRequestHeaders().getFirst("Authorization");
            }
            if (token == null) {
                token = params.get("token");
            }
            if (token != null && token.startsWith("Bearer ")) {
                token = token.substring(7);
            }
            Object[] error = errors.get(path);
            if (error != null) {
                json(ex, m("code", error[0], "message", error[1]));
                return;
            }
            String base = "http://" + (uri.getAuthority() != null ? uri.getAuthority()
                    : ex.getRequestHeaders().getFirst("Host"));
            route(ex, path, base, params, files, token);
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, m("code", 500, "message", "服务器错误: " + e));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String path, String base, Map<String, String> p,
                       Map<String, byte[]> files, String token) throws Exception {
        String phone = token == null ? null : tokens.get(token);
        Map<String, Object> user = phone == null ? null : users.get(phone);
        switch (path) {
            case "/task/appSwitch":
                json(ex, ok(List.of(m("switchKey", p.get("switchKey"), "switchStatus", switchStatus,
                        "switchUrl", switchUrl, "switchRemark", ""))));
                return;
            case "/user/sendSms": {
                Map<String, String> req = new LinkedHashMap<>();
                try {
                    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"));
                    byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(p.getOrDefault("data", "")));
                    parseJson(new String(plain, StandardCharsets.UTF_8), req);
                } catch (Exception e) {
                    json(ex, m("code", 400, "message", "参数错误"));
                    return;
                }
                String to = req.get("userPhone");
                if (to == null || !to.matches("\\d{5,15}")) {
                    json(ex, m("code", 400, "message", "手机号码格式不正确"));
                    return;
                }
                String serial = "SMS" + System.currentTimeMillis() + counter.incrementAndGet();
                // No text message goes out here: the six-digit code is only kept in codes, where
                // lastCode lets a test read it. A new request for the same phone replaces both the
                // earlier code and its serial.
                codes.put(to, String.format("%06d", random.nextInt(1000000)));
                serials.put(to, serial);
                json(ex, ok(serial));
                return;
            }
            case "/user/smsLogin": {
                String who = p.get("userPhone");
                String code = who == null ? null : codes.get(who);
                if (code == null || !code.equals(p.get("code")) || !serials.get(who).equals(p.get("smsLsh"))) {
                    json(ex, m("code", 401, "message", "验证码错误"));
                    return;
                }
                codes.remove(who);
                serials.remove(who);
                user = users.computeIfAbsent(who, k -> m("userCode", String.valueOf(userCount.incrementAndGet()),
                        "userPhone", k, "userName", "", "userUrl", "", "vipState", "0", "vipTime", "",
                        "vipDay", "0", "gender", p.getOrDefault("gender", "1"),
                        "birthDay", p.getOrDefault("birthday", "")));
                token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, who);
                json(ex, ok(m("token", token, "userInfo", user)));
                return;
            }
            case "/file/upload":
            case "/video/flashRecognizer2":
                if (files.isEmpty()) {
                    json(ex, m("code", 400, "message", "未收到文件"));
                    return;
                }
                String name = files.keySet().iterator().next();
                File stored = new File(uploadDir, name);
                Files.write(stored.toPath(), files.get(name));
                if (path.equals("/file/upload")) {
                    json(ex, ok(List.of(m("fileUrl", base + "/files/" + name))));
                } else {
                    recognize(ex, stored);
                }
                return;
            case "/audio/separate":
                separate(ex, p.get("fileUrl"), p.get("trackMode"));
                return;
            case "/qushuiyin/videoQuShuiYinNew3": {
                String link = p.get("srcVideoUrl");
                if (link == null || !link.startsWith("http")) {
                    json(ex, m("code", 400, "message", "链接无法解析"));
                    return;
                }
                // Nothing is fetched or parsed here. The link comes back unchanged as the video
                // url, with its last path segment as the title, an empty cover and no images,
                // whatever site it names.
                json(ex, ok(m("code", "200", "msg", "解析成功", "type", "video", "url", link,
                        "title", link.substring(link.lastIndexOf('/') + 1), "cover", "", "images", List.of())));
                return;
            }
            case "/pay/getPaySpecs":
                // The plans are one fixed list of three, the same for every user and every call,
                // with a fixed creation time.
                json(ex, ok(List.of(spec(1, "月度会员", 1800, 30), spec(2, "季度会员", 4500, 90),
                        spec(3, "年度会员", 9800, 365))));
                return;
            case "/pay/getPayTypeList":
                json(ex, ok(List.of(m("configId", 1, "configName", "微信支付", "payType", 1, "payScene", 1),
                        m("configId", 3, "configName", "支付宝支付", "payType", 2, "payScene", 1))));
                return;
            default:
                break;
        }
        if (path.startsWith("/user/") || path.startsWith("/pay/") || path.startsWith("/xp/")) {
            if (user == null && !path.startsWith("/pay/page/")) {
                json(ex, m("code", 401, "message", "登录已失效，请重新登录"));
                return;
            }
            account(ex, path, base, p, token, phone, user);
        } else if (path.startsWith("/agreement/")) {
            // Every agreement path gets the same short test page, with the path in its text,
            // rather than a real agreement.
            html(ex, "协议", "本页为测试用协议页面（" + path + "）。");
        } else if (!file(ex, path) && path.endsWith(".html")) {
            // An .html path that matches no file gets a generic help page instead of a 404.
            html(ex, "帮助", "本页为测试用帮助页面（" + path + "）。");
        }
    }

    private void account(HttpExchange ex, String path, String base, Map<String, String> p, String token,
                         String phone, Map<String, Object> user) throws IOException {
        switch (path) {
            case "/user/getUserData":
                json(ex, ok(m("token", token, "userInfo", user)));
                return;
            case "/user/updateUserData":
                for (String key : new String[]{"userName", "gender", "birthDay", "userUrl"}) {
                    if (p.containsKey(key)) {
                        user.put(key, p.get(key));
                    }
                }
                json(ex, ok(m("token", token, "userInfo", user)));
                return;
            case "/user/removeAccount":
                users.remove(phone);
                tokens.values().removeIf(phone::equals);
                json(ex, m("code", 200, "message", "注销成功"));
                return;
            case "/pay/unifiedOrder":
            case "/xp/xpPlaceOrder": {
                if (p.get("specsId") == null || p.get("configId") == null) {
                    json(ex, m("code", 400, "message", "参数错误"));
                    return;
                }
                String orderNo = "DING" + System.currentTimeMillis() + counter.incrementAndGet();
                orders.put(orderNo, token);
                String page = base + "/pay/page/" + orderNo;
                // The Alipay route (/xp/) renders its answer as HTML: a form that leads to the order's pay page.
                String sign = !path.startsWith("/xp/") ? page : "<html><body><form action=\"" + page
                        + "\" method=\"get\"><button type=\"submit\">支付订单 " + orderNo + "</button></form>"
                        + "<script>document.forms[0].submit();</script></body></html>";
                json(ex, ok(path.startsWith("/xp/") ? m("orderLsh", orderNo, "ordersign", sign)
                        : m("out_trade_no", orderNo, "ordersign", sign)));
                return;
            }
            case "/pay/queryOrder": {
                String orderNo = p.get("outTradeNo");
                if (orderNo == null || !orders.containsKey(orderNo)) {
                    json(ex, m("code", 404, "message", "订单不存在"));
                    return;
                }
                // Billing stand-in: no payment is ever taken, so every order stays unpaid ("1").
                json(ex, ok(m("outTradeNo", orderNo, "payState", "1")));
                return;
            }
            default:
                if (path.startsWith("/pay/page/")) {
                    html(ex, "支付", "订单 " + path.substring(10) + " 待支付。测试环境不收款。");
                } else {
                    json(ex, m("code", 404, "message", "接口不存在"));
                }
        }
    }

    private Map<String, Object> spec(int id, String name, int cents, int days) {
        return m("id", id, "specsName", name, "specsMoney", cents, "createTime", "2025-03-31 19:06:00",
                "isEnable", 1, "apkNo", "shoujilingsheng", "specsDay", days);
    }

    /** Sentences of at most 3 s timed over the audio's duration; silence answers the empty hint. */
    private void recognize(HttpExchange ex, File audio) throws Exception {
        String out = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                audio.getPath());
        long duration;
        try {
            duration = Math.round(Double.parseDouble(out.trim()) * 1000);
        } catch (NumberFormatException e) {
            json(ex, m("code", 500, "message", "音频解析失败"));
            return;
        }
        Matcher max = Pattern.compile("max_volume: (-?[\\d.]+|-inf) dB").matcher(
                run("ffmpeg", "-hide_banner", "-nostats", "-i", audio.getPath(), "-af", "volumedetect", "-f", "null", "-"));
        boolean silent = !max.find() || max.group(1).equals("-inf") || Double.parseDouble(max.group(1)) < -60;
        List<Object> sentences = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        for (long start = 0, end; !silent && start < duration; start = end) {
            end = duration - start < 4000 ? duration : start + 3000;
            // Each sentence is a numbered line made up here, not words heard in the audio; only
            // the count and the timing follow the audio. For 7500 ms the loop gives 0–3000 and
            // 3000–6000, and then, because only 1500 ms remain, 6000–7500. A silent file gives no
            // sentences, and the reply text becomes EMPTY_SPEECH.
            String line = "第" + (sentences.size() + 1) + "句歌词。";
            text.append(line);
            sentences.add(m("text", line, "start_time", start, "end_time", end, "speaker_id", 0));
        }
        Map<String, Object> result = m("code", 0, "message", "success", "request_id", UUID.randomUUID().toString(),
                "audio_duration", duration, "flash_result", List.of(m("text", sentences.isEmpty() ? EMPTY_SPEECH : text.toString(),
                        "channel_id", 0, "sentence_list", sentences)));
        json(ex, m("code", 200, "message", "success", "data", gson.toJson(result)));
    }

    /** Accompaniment = left minus right (centre-panned voice cancels); vocal = the mono mid. */
    private void separate(HttpExchange ex, String fileUrl, String mode) throws Exception {
        File in = fileUrl == null ? null : new File(uploadDir, fileUrl.substring(fileUrl.lastIndexOf('/') + 1));
        String filter = "2track_acc".equals(mode) ? "pan=stereo|c0=c0-c1|c1=c1-c0"
                : "2track_vocal".equals(mode) ? "pan=mono|c0=0.5*c0+0.5*c1" : null;
        if (filter == null || in == null || !in.isFile()) {
            json(ex, m("code", 400, "message", filter == null ? "不支持的分离模式" : "文件不存在"));
            return;
        }
        File out = File.createTempFile("separate", ".wav", uploadDir);
        run("ffmpeg", "-v", "error", "-y", "-i", in.getPath(), "-af", "aformat=channel_layouts=stereo," + filter,
                "-c:a", "pcm_s16le", out.getPath());
        byte[] wav = Files.readAllBytes(out.toPath());
        out.delete();
        if (wav.length == 0) {
            json(ex, m("code", 500, "message", "分离失败"));
            return;
        }
        json(ex, m("code", 200, "message", "success", "data", Base64.getEncoder().encodeToString(wav)));
    }

    /** Serves /files/<upload> or a file under filesDir; false when there is none. */
    private boolean file(HttpExchange ex, String path) throws IOException {
        File f = null;
        if (path.startsWith("/files/")) {
            f = new File(uploadDir, path.substring(7));
        }
        if ((f == null || !f.isFile()) && filesDir != null) {
            f = new File(filesDir, path);
        }
        if (f == null || !f.isFile() || path.contains("..")) {
            if (!path.endsWith(".html")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            return false;
        }
        String n = f.getName().toLowerCase();
        String type = n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".wav") ? "audio/wav"
                : n.endsWith(".mp3") ? "audio/mpeg" : n.endsWith(".aac") ? "audio/aac"
                : n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
        return true;
    }

    private String run(String... cmd) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] out = readAll(process.getInputStream());
        if (!process.waitFor(120, TimeUnit.SECONDS)) {
            process.destroyForcibly();
        }
        return new String(out, StandardCharsets.UTF_8);
    }

    /** Query, form, JSON and multipart fields go into params; multipart files into files by stored name. */
    private void readBody(String type, byte[] body, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type != null && type.startsWith("multipart/")) {
            byte[] mark = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
            for (int at = indexOf(body, mark, 0); at >= 0; ) {
                int head = at + mark.length + 2;
                int next = indexOf(body, mark, head);
                int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
                if (next < 0 || split < 0 || split > next) {
                    break;
                }
                String headers = new String(body, head, split - head, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, split + 4, next - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (fileName.find()) {
                    String safe = fileName.group(1).replaceAll(".*[/\\\\]", "").replaceAll("[^\\w.-]", "_");
                    files.put(counter.incrementAndGet() + "_" + (safe.isEmpty() ? "upload" : safe), content);
                } else if (name.find()) {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        } else if (text.startsWith("{")) {
            parseJson(text, params);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text, params);
        } else if (body.length > 0) {
            files.put(counter.incrementAndGet() + "_upload", body);
        }
    }

    private void parseJson(String text, Map<String, String> into) {
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
            if (!e.getValue().isJsonNull()) {
                into.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(Object data) {
        return m("code", 200, "message", "success", "data", data);
    }

    private void json(HttpExchange ex, Object reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private void html(HttpExchange ex, String title, String text) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
