/*
 * The replacement of the shop's backend for tests and the start example: one small HTTP and HTTPS
 * server on 127.0.0.1 ports 80 and 443 that answers every host the app names (a hosts file points
 * them here). It routes by path and query to ShopState, which holds the data and the rules.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer implements HttpHandler {
    /** A Runnable under this system property stops a server started by another class loader (Robolectric sandboxes). */
    private static final String STOP_KEY = "shopserver.stop";
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static ShopServer instance;

    public volatile ShopState state;
    private final List<HttpServer> servers = new ArrayList<>();
    private final List<String> plain = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ShopServer(ShopState state) {
        this.state = state;
    }

    /** Starts the server once (later calls return the same one); the seed file and keystore are paths relative to the working directory. */
    public static synchronized ShopServer start() {
        if (instance != null) return instance;
        Object previous = System.getProperties().get(STOP_KEY);
        if (previous instanceof Runnable) ((Runnable) previous).run();
        System.setProperty("java.awt.headless", "true");
        try {
            ShopServer s = new ShopServer(ShopState.load(seedFile()));
            String ip = System.getProperty("shopserver.ip", "127.0.0.1");
            s.listen(HttpServer.create(new InetSocketAddress(ip, 80), 0));
            File ks = new File(System.getProperty("shopserver.keystore", "target/tls/server.p12"));
            if (ks.isFile()) {
                HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl(ks)));
                s.listen(https);
            } else {
                System.out.println("[shopserver] no keystore at " + ks + ": https is off");
            }
            System.getProperties().put(STOP_KEY, (Runnable) s::stop);
            instance = s;
            System.out.println("[shopserver] listening on " + ip + ":80" + (s.servers.size() > 1 ? " and :443" : ""));
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("shop server did not start", e);
        }
    }

    /** The state of the running server (starting it if needed). */
    public static ShopState state() {
        return start().state;
    }

    /** The last SMS code sent to this phone, or null. */
    public static String lastSmsCode(String phone) {
        return state().lastSmsCode(phone);
    }

    /** The account with this phone, or null; its fields are live and may be changed by tests. */
    public static ShopState.Account account(String phone) {
        return state().account(phone);
    }

    /** The paths of the calls with parameters (a token, a password, ...) that came over plain HTTP. */
    public static List<String> plainCalls() {
        return new ArrayList<>(start().plain);
    }

    /** Puts the state back to the seed file's data. */
    public static void reset() {
        ShopServer s = start();
        s.plain.clear();
        try {
            s.state = ShopState.load(seedFile());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        for (HttpServer h : servers) h.stop(0);
        synchronized (ShopServer.class) {
            if (instance == this) instance = null;
        }
    }

    public static void main(String[] args) {
        start();
    }

    private static String seedFile() {
        return System.getProperty("shopserver.seed", "stubs/shopserver/seed.json");
    }

    private void listen(HttpServer server) {
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        servers.add(server);
    }

    private static SSLContext ssl(File file) throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pass);
        SSLContext c = SSLContext.getInstance("TLS", "SunJSSE");
        c.init(kmf.getKeyManagers(), null, null);
        return c;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.contains("x-www-form-urlencoded")) form(new String(readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1), p);
        Object reply;
        try {
            reply = route(path, p);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = ShopState.fail(String.valueOf(e));
        }
        if (!(ex instanceof HttpsExchange) && !p.isEmpty()) plain.add(path);
        String lower = path.toLowerCase();
        int code = reply == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK;
        if (reply == null) reply = ShopState.fail("no such page: " + path);
        if (reply instanceof byte[]) {
            send(ex, code, lower.endsWith(".apk") ? "application/vnd.android.package-archive"
                    : lower.matches(".*\\.jpe?g") ? "image/jpeg" : lower.endsWith(".gif") ? "image/gif" : "image/png", (byte[]) reply);
        } else if (reply instanceof String) {
            send(ex, code, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, code, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Finds the interface from s=/Group/Module/Action/k/v..., from g, m and a, from .../app/user/action or from
     * /index.php/Controller/Action/k/v...; other paths are files. AppInterface and app/user calls go to the
     * state's interfaces, the rest (shop web pages) get an HTML page.
     */
    private Object route(String path, Map<String, String> p) {
        List<String> segs;
        int i = path.toLowerCase().indexOf("/app/user/"), j = path.indexOf("index.php/");
        if (p.get("s") != null) segs = split(p.get("s"));
        else if (p.get("m") != null && p.get("a") != null)
            segs = Arrays.asList(p.get("g") == null ? "AppInterface" : p.get("g"), p.get("m"), p.get("a"));
        else if (i >= 0) segs = split(path.substring(i));
        else if (j >= 0) segs = split(path.substring(j + 10));
        else return state.file(path);
        boolean api = segs.size() >= 3 && (segs.get(0).equalsIgnoreCase("AppInterface") || segs.get(0).equalsIgnoreCase("app"));
        int head = api || segs.size() % 2 == 1 ? Math.min(3, segs.size()) : 2;
        for (int k = head; k + 1 < segs.size(); k += 2) p.put(segs.get(k), segs.get(k + 1));
        if (api) return state.api((segs.get(1) + "/" + segs.get(2)).toLowerCase(), p);
        return segs.size() < 2 ? null : state.page(segs.get(head - 2) + "/" + segs.get(head - 1), p);
    }

    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String part : s.split("/")) if (!part.isEmpty()) out.add(part);
        return out;
    }

    private static void form(String raw, Map<String, String> p) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!k.isEmpty()) p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }

    // ---------------------------------------------------------------- files made in code

    /** A solid-colour picture (the colour follows the path) in the format its name says. */
    static byte[] placeholder(String path) {
        return FILES.computeIfAbsent(path, k -> {
            int rgb = Color.HSBtoRGB((k.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
            BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
            int[] px = new int[160 * 160];
            Arrays.fill(px, rgb);
            img.setRGB(0, 0, 160, 160, px, 0, 160);
            String lower = k.toLowerCase();
            return encode(img, lower.matches(".*\\.jpe?g") ? "jpg" : lower.endsWith(".gif") ? "gif" : "png");
        });
    }

    /** A PNG QR code of the text. */
    static byte[] qrPng(String text) {
        return FILES.computeIfAbsent("qr:" + text, k -> {
            try {
                BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
                BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < m.getWidth(); x++)
                    for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
                return encode(img, "png");
            } catch (WriterException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The update package: 256 KiB of fixed bytes in a zip's clothing. */
    static byte[] apk() {
        return FILES.computeIfAbsent("apk", k -> {
            byte[] b = new byte[256 * 1024];
            new Random(7).nextBytes(b);
            b[0] = 'P';
            b[1] = 'K';
            b[2] = 3;
            b[3] = 4;
            return b;
        });
    }

    private static byte[] encode(BufferedImage img, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
