package driftserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The replacement backend (a stand-in: the app's own server can't be had), HTTP and wire layer.
 * It speaks the app's wire format: request bodies and every reply are the app's AES scheme
 * (AES/CBC/PKCS5Padding, key type 1, random IV in front, Base64 without line breaks), replies are
 * always HTTP 200 with the envelope {code, msg, data}, uploads are multipart with one part named
 * file. The state and the endpoints are in {@link Backend}, the chat socket in {@link ChatSocket}.
 * Start it alone with main (ports from the arguments, default 8080 and 8081).
 */
public final class DriftServer {
    private static final String ROOT = "/drift";
    private static final SecretKeySpec KEY_1 =
            new SecretKeySpec("pB7dRiftK3y2019a".getBytes(StandardCharsets.UTF_8), "AES");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private final ChatSocket socket;
    private final Backend backend;
    private final Gson gson = new Gson();

    private DriftServer(HttpServer http, ChatSocket socket, Backend backend) {
        this.http = http;
        this.socket = socket;
        this.backend = backend;
    }

    /** Starts both servers on 127.0.0.1; a port of 0 takes any free port. */
    public static DriftServer start(int httpPort, int wsPort) throws IOException, InterruptedException {
        Backend backend = new Backend();
        ChatSocket socket = new ChatSocket(wsPort, backend);
        socket.startAndWait();
        backend.socket = socket;
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        DriftServer server = new DriftServer(http, socket, backend);
        http.createContext(ROOT, server::exchange);
        http.setExecutor(server.threads);
        http.start();
        backend.filesUrl = server.domainUrl() + "/files/";
        return server;
    }

    /** The base the app saves as its domain; URLManager appends paths such as /user/login. */
    public String domainUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    public String socketUrl() {
        return "ws://127.0.0.1:" + socket.getPort() + ROOT + "/chat/server";
    }

    /** The last code the mail stand-in sent to this address, as its owner would read it; null if none. */
    public String lastMailCode(String email) {
        return backend.lastMailCode(email);
    }

    /** The reports received so far (userId, fromId, fromType, reportType, reportDesc, time), oldest first. */
    public java.util.List<java.util.Map<String, Object>> reports() {
        return backend.reports();
    }

    /** Whether the user has a chat socket open, as a phone that is online has. */
    public boolean socketOpen(String userId) {
        return socket.isOpenFor(userId);
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        threads.shutdown();
        socket.stop(1000);
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        DriftServer server = start(httpPort, wsPort);
        System.out.println("drift stand-in server: domain " + server.domainUrl() + "  socket " + server.socketUrl());
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(ROOT.length());
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                byte[] file = backend.file(path.substring("/files/".length()));
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
                return;
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            Backend.Req req = new Backend.Req();
            req.token = ex.getRequestHeaders().getFirst("token");
            req.mid = ex.getRequestHeaders().getFirst("mid");
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Object reply;
            if (type != null && type.startsWith("multipart/form-data")) {
                readFilePart(raw, type, req);
                reply = backend.call(path, req);
            } else {
                String plain = raw.length == 0 ? "" : decrypt(new String(raw, StandardCharsets.UTF_8));
                if (plain == null) {
                    reply = Backend.fail("请求无法解密");
                } else {
                    req.body = plain.isBlank() ? new JsonObject() : JsonParser.parseString(plain).getAsJsonObject();
                    reply = backend.call(path, req);
                }
            }
            send(ex, 200, encrypt(gson.toJson(reply)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, encrypt(gson.toJson(Backend.fail("服务器异常"))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The app sends one part, name="file"; filename="...", with the file's bytes as they are. */
    private static void readFilePart(byte[] raw, String contentType, Backend.Req req) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) return;
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            Matcher name = Pattern.compile("[;\\s]name=\"?([^\";\\r\\n]*)\"?").matcher(headers);
            if (!name.find() || !"file".equals(name.group(1))) continue;
            Matcher fileName = Pattern.compile("filename=\"?([^\";\\r\\n]*)\"?").matcher(headers);
            req.fileName = fileName.find() ? fileName.group(1).trim() : "";
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            req.file = content.getBytes(StandardCharsets.ISO_8859_1);
        }
    }

    static String encrypt(String plain) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KEY_1, new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null when the text isn't in the app's scheme. */
    static String decrypt(String text) {
        try {
            byte[] in = Base64.getDecoder().decode(text.trim());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, KEY_1, new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
