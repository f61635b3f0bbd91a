// Stand-in for the app's server: the HTTP side. It serves the API endpoints that the app reaches (ApiService's
// declarations: verbs, paths, query/form/JSON parameters), placeholder covers and silent audio, on 127.0.0.1 with the
// JDK's HTTP server. Replies come from Store (the catalog file and the in-memory state).
package com.garveto.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static com.garveto.backend.Store.obj;

public final class Backend {
    /** Test-only: payment verification finds every order paid while this is true. Nothing else sets it. */
    public volatile boolean paymentsPaid;
    /** Test-only: every reply waits this long first, as over a slow network. Nothing else sets it. */
    public volatile long replyDelayMs;

    private static final Pattern WITH_ID = Pattern.compile(
            "(api/tv/channels|api/labels|api/book_vip/labels|api/account/request_code|covers|audio)/([^/]+?)(\\.png|\\.wav)?");
    private static final Color[] PALETTE = {
        new Color(0xC0392B), new Color(0x2980B9), new Color(0x27AE60), new Color(0x8E44AD),
        new Color(0xD35400), new Color(0x16A085), new Color(0x2C3E50), new Color(0xF39C12),
    };

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Store store;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<Integer, byte[]> covers = new HashMap<>();

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        try {
            store = new Store(Paths.get("stubs/backend/catalog.json"), baseUrl());
        } catch (IOException | RuntimeException e) {
            server.stop(0);
            pool.shutdownNow();
            throw e;
        }
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts on 127.0.0.1 at the port (0: any free one). */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last code "texted" to the phone and not yet used to log in, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCode(phone);
        }
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + b.baseUrl());
    }

    // ---- HTTP

    /** One request: its method, path without the leading "/", token, query and form fields, and body. */
    private static final class Req {
        final String method, path, token, body, contentType;
        final Map<String, String> query, form;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().equals("HEAD") ? "GET" : ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            token = ex.getRequestHeaders().getFirst("Authorization");
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            query = fields(ex.getRequestURI().getRawQuery());
            form = contentType.startsWith("application/x-www-form-urlencoded") ? fields(body) : new HashMap<>();
        }

        String query(String name) {
            return query.get(name);
        }

        String form(String name) {
            return form.get(name);
        }

        int query(String name, int fallback) {
            String v = query.get(name);
            long n = v == null ? fallback : Store.number(v);
            if (n < 1 || n > 1000) throw new Store.Fail(400, "参数错误");
            return (int) n;
        }

        /** A string field of the JSON body. */
        String json(String name) {
            try {
                JsonObject o = contentType.contains("json") ? new Gson().fromJson(body, JsonObject.class) : null;
                JsonElement e = o == null ? null : o.get(name);
                return e == null || e.isJsonNull() ? null : e.getAsString();
            } catch (JsonSyntaxException | IllegalStateException | UnsupportedOperationException e) {
                throw new Store.Fail(400, "请求格式错误");
            }
        }

        private static Map<String, String> fields(String raw) throws UnsupportedEncodingException {
            Map<String, String> out = new HashMap<>();
            if (raw == null || raw.isEmpty()) return out;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
            return out;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            Req q = new Req(ex);
            Matcher m = WITH_ID.matcher(q.path);
            if (q.method.equals("GET") && m.matches() && m.group(1).equals("covers") && ".png".equals(m.group(3))) {
                type = "image/png";
                body = cover((int) Store.number(m.group(2)));
            } else if (q.method.equals("GET") && m.matches() && m.group(1).equals("audio") && ".wav".equals(m.group(3))) {
                type = "audio/wav";
                int seconds;
                synchronized (store) {
                    seconds = store.sectionLength(Store.number(m.group(2)));
                }
                body = silentWav(seconds);
            } else {
                Object reply;
                synchronized (store) {
                    reply = route(q, m.matches() ? m : null);
                }
                body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Store.Fail f) {
            status = f.status;
            type = "application/json; charset=utf-8";
            body = gson.toJson(obj("code", f.status, "msg", f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = gson.toJson(obj("code", 500, "msg", "服务器内部错误")).getBytes(StandardCharsets.UTF_8);
        }
        try {
            Thread.sleep(replyDelayMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /** Method + path -> Store. `m` holds the {id} of the paths that end in one. */
    private Object route(Req q, Matcher m) {
        if (m != null) {
            String kind = q.method + " " + m.group(1);
            String id = m.group(2);
            switch (kind) {
                case "GET api/tv/channels":
                    return store.channel(Store.number(id), q.query("num", Store.PAGE), q.query("page", 1));
                case "GET api/labels":
                    return store.label(false, Store.number(id), q.query("num", Store.PAGE), q.query("page", 1));
                case "GET api/book_vip/labels":
                    return store.label(true, Store.number(id), q.query("num", Store.PAGE), q.query("page", 1));
                case "GET api/account/request_code":
                    if (id.equals("pre")) return store.preKey();
                    break;
                case "POST api/account/request_code":
                    return store.requestCode(id, q.form("phone"));
                default:
                    break;
            }
        }
        switch (q.method + " " + q.path) {
            // catalog
            case "GET api/tv/channels":
                return store.channels();
            case "GET api/book":
                return store.detail(Store.number(String.valueOf(q.query("id"))), store.viewer(q.token));
            case "GET api/play":
                return store.play(store.viewer(q.token), q.query("id"), q.query("type"));
            case "GET api/labels":
                return store.labels(false);
            case "GET api/book_vip/labels":
                return store.labels(true);
            case "GET api/book_vip/selected":
                return store.vipBooks(true, q.query("num", Store.PAGE), q.query("page", 1), store.viewer(q.token));
            case "GET api/book_vip/new_arrivals":
                return store.vipBooks(false, q.query("num", Store.PAGE), q.query("page", 1), store.viewer(q.token));
            case "GET api/search/suggestion":
                return store.suggest(q.query("keyword"));
            case "GET api/search":
                return store.search(q.query("keyword"), q.query("type"), q.query("last"));
            case "GET api/search/hot_keywords":
                return store.hotKeywords();
            // login and the account
            case "POST api/account/auth/phone":
                return store.login(q.form("phone"), q.form("code"));
            case "GET api/account/sync":
                return store.loginTo(q.token, store.account(q.token));
            case "POST api/account/update/info":
                return store.updateInfo(q.token, store.account(q.token), q.form);
            case "POST api/account/redeem":
                return store.redeem(store.account(q.token), q.form("code"));
            case "POST api/account/coupons/redeem":
                return store.redeemCoupon(store.account(q.token), q.form("code"));
            case "POST api/account/buy":
                return store.buy(store.account(q.token), q.form("product_type"), q.form("product_id"), q.form("coupon_id"));
            case "GET api/account/book/favorite":
                return store.favorites(store.account(q.token), q.query("timestamp"));
            case "GET api/account/book/history":
                return store.history(store.account(q.token), q.query("timestamp"));
            case "GET api/account/book/purchase":
                return store.purchasedBooks(store.account(q.token), q.query("timestamp"));
            case "GET api/account/transaction/purchase":
                return store.purchaseLog(store.account(q.token), q.query("timestamp"));
            case "GET api/account/transaction/recharge":
                return store.rechargeLog(store.account(q.token), q.query("timestamp"));
            case "POST api/history":
                return store.saveHistory(store.account(q.token), q.form("type"), q.form("id"), q.form("position"));
            case "DELETE api/history":
                return store.deleteHistory(store.account(q.token), q.query("id"));
            case "POST api/account/book/history/clean":
                return store.cleanHistory(store.account(q.token));
            case "DELETE api/favorite":
                return store.deleteFavorite(store.account(q.token), q.query("id"));
            // payment
            case "GET api/account/recharge/products":
                return store.rechargeProducts();
            case "GET api/account/subscriptions":
                return store.plans();
            case "POST api/account/recharge/mi_pay/order":
                return store.order(store.account(q.token), "mi_pay", q.json("product_id"));
            case "POST api/account/recharge/hisense_pay/order":
                return store.order(store.account(q.token), "hisense_pay", q.json("product_id"));
            case "POST api/account/recharge/weixin/app_order": {
                Map<String, Object> order = store.order(store.account(q.token), "weixin", q.form("id"));
                return obj("code_url", "weixin-pay:" + order.get("out_trade_no"), "out_trade_no", order.get("out_trade_no"));
            }
            case "POST api/account/recharge/mi_pay/validate":
                return store.validate(q.token, store.account(q.token), "mi_pay", q.json("out_trade_no"), paymentsPaid);
            case "POST api/account/recharge/hisense_pay/validate":
                return store.validate(q.token, store.account(q.token), "hisense_pay", q.json("out_trade_no"), paymentsPaid);
            case "POST api/account/recharge/weixin/validate":
                return store.validate(q.token, store.account(q.token), "weixin", q.json("out_trade_no"), paymentsPaid);
            default:
                throw new Store.Fail(404, "接口不存在");
        }
    }

    // ---- placeholder media

    /** Cover n (1..COVERS): a PNG of one solid colour, made on first use. */
    private byte[] cover(int n) {
        if (n < 1 || n > Store.COVERS) throw new Store.Fail(404, "图片不存在");
        synchronized (covers) {
            return covers.computeIfAbsent(n, k -> {
                BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
                int[] row = new int[120];
                Arrays.fill(row, PALETTE[k - 1].getRGB());
                for (int y = 0; y < 160; y++) img.setRGB(0, y, 120, 1, row, 0, 120);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    ImageIO.setUseCache(false);
                    ImageIO.write(img, "png", out);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                return out.toByteArray();
            });
        }
    }

    /** A silent 8 kHz 8-bit mono PCM WAV of the given length. */
    private static byte[] silentWav(int seconds) {
        int samples = seconds * 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        byte[] out = b.array();
        Arrays.fill(out, 44, out.length, (byte) 0x80);
        return out;
    }
}
