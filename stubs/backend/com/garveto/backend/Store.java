// Stand-in for the app's server: its data. The made-up catalog read from stubs/backend/catalog.json and the state
// kept in memory (accounts by phone, tokens, SMS codes, balances, purchases, favourites, history, transactions,
// payment orders), with the replies built in the shapes of the app's DTOs (their public field names are the keys).
package com.garveto.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

/** Not thread-safe: Backend calls it under its lock. */
final class Store {
    static final int PAGE = 10;
    static final int COVERS = 8;
    static final String SERIALISED = "连载中";

    /** A refusal: the HTTP status and the msg of the JSON error body. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    // The catalog file's shape; Gson fills these fields.
    static final class Catalog {
        List<Person> authors, recorders;
        List<Book> books;
        List<Group> channels, labels, vip_labels;
        List<Long> vip_selected, vip_new_arrivals;
        List<String> hot_keywords;
        List<Product> recharge_products;
        List<Plan> subscriptions;
        List<Promo> promo_codes;
        List<Coupon> coupons;
        List<Seed> accounts;
    }

    static final class Person { long id; String name; }

    /** Section n (1-based) has id = id * 10 + n and lengths[n - 1] seconds. */
    static final class Book {
        long id, author, recorder;
        String title, status, description;
        boolean bundle, free;
        int price, section_price, free_sections;
        List<Integer> lengths;
    }

    static final class Group { long id; String name; List<Long> books; }

    static final class Product { int id; String title, description; double price; int coins; }

    static final class Plan { String product_id, title, description; double price; int days; }

    static final class Promo { String code; int amount; }

    static final class Coupon { long id; String code, title; int discount; }

    static final class Seed {
        String phone, nickname, gender, province, city, email, vip, expired_at;
        int balance;
        List<Fav> favorites;
    }

    static final class Fav { long book; String created_at; }

    // The state.
    static final class Account {
        final String phone;
        String nickname, gender = "", province = "", city = "", email = "", vip, expiredAt;
        int balance;
        final Set<Long> books = new HashSet<>();
        final Set<Long> sections = new HashSet<>();
        final Map<Long, String> favorites = new HashMap<>();          // book id -> created_at
        final Map<Long, Object[]> history = new LinkedHashMap<>();    // section id -> {position, last_played}, oldest first
        final List<Txn> purchases = new ArrayList<>();                // oldest first
        final List<Txn> recharges = new ArrayList<>();
        final Set<String> promos = new HashSet<>();
        final Map<Long, Boolean> coupons = new HashMap<>();           // coupon id -> used

        Account(String phone) {
            this.phone = phone;
            nickname = "听友" + phone.substring(Math.max(0, phone.length() - 4));
        }
    }

    static final class Txn {
        final String time, title, description;
        final Number amount;
        final long book;                       // 0 when no book is involved
        final Map<String, Object> product;

        Txn(String time, Number amount, long book, Map<String, Object> product, String title, String description) {
            this.time = time;
            this.amount = amount;
            this.book = book;
            this.product = product;
            this.title = title;
            this.description = description;
        }
    }

    static final class Order {
        final String no, channel, phone, product;
        boolean credited;

        Order(String no, String channel, String phone, String product) {
            this.no = no;
            this.channel = channel;
            this.phone = phone;
            this.product = product;
        }
    }

    private final Catalog cat;
    private final String base;
    private final Random random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();      // token -> phone
    private final Set<String> preKeys = new HashSet<>();
    private final Map<String, String> codes = new HashMap<>();       // phone -> last code sent
    private final Map<String, Order> orders = new HashMap<>();
    private long lastSecond;

    Store(Path catalogFile, String baseUrl) throws IOException {
        try (Reader r = Files.newBufferedReader(catalogFile, StandardCharsets.UTF_8)) {
            cat = new Gson().fromJson(r, Catalog.class);
        }
        base = baseUrl;
        for (Seed s : cat.accounts) {
            Account a = new Account(s.phone);
            a.nickname = s.nickname;
            a.gender = s.gender == null ? "" : s.gender;
            a.province = s.province == null ? "" : s.province;
            a.city = s.city == null ? "" : s.city;
            a.email = s.email == null ? "" : s.email;
            a.vip = s.vip;
            a.expiredAt = s.expired_at;
            a.balance = s.balance;
            if (s.favorites != null) for (Fav f : s.favorites) a.favorites.put(book(f.book).id, f.created_at);
            accounts.put(a.phone, a);
        }
    }

    // ---- helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            throw new Fail(400, "参数错误");
        }
    }

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** Now, but each call at least one second after the last, so times within a list never repeat. */
    private String stamp() {
        lastSecond = Math.max(System.currentTimeMillis() / 1000, lastSecond + 1);
        return new SimpleDateFormat(TIME).format(new Date(lastSecond * 1000));
    }

    private String cover(long n) {
        return base + "covers/" + (n % COVERS + 1) + ".png";
    }

    private static <T> List<T> page(List<T> all, int num, int page) {
        int from = (int) Math.min(all.size(), (long) (page - 1) * num);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + num)));   // Gson writes plain lists only
    }

    /** Rows strictly older than the cursor ("-1" or none: the newest), newest first, one page. */
    private static <T> List<Object> older(List<T> newestFirst, Function<T, String> time, String cursor,
                                          Function<T, Object> shape) {
        List<Object> out = new ArrayList<>();
        for (T t : newestFirst) {
            if (out.size() == PAGE) break;
            if (cursor == null || cursor.equals("-1") || time.apply(t).compareTo(cursor) < 0) out.add(shape.apply(t));
        }
        return out;
    }

    private static Person person(List<Person> people, long id) {
        for (Person p : people) if (p.id == id) return p;
        throw new IllegalStateException("catalog: no person " + id);
    }

    Book book(long id) {
        for (Book b : cat.books) if (b.id == id) return b;
        throw new Fail(404, "书籍不存在");
    }

    /** The book of a section id; 404 when there is no such section. */
    Book sectionBook(long sectionId) {
        for (Book b : cat.books) {
            if (b.id == sectionId / 10 && sectionId % 10 >= 1 && sectionId % 10 <= b.lengths.size()) return b;
        }
        throw new Fail(404, "章节不存在");
    }

    int sectionLength(long sectionId) {
        return sectionBook(sectionId).lengths.get((int) (sectionId % 10) - 1);
    }

    private static int sectionPrice(Book b, long sectionId) {
        return b.free || sectionId % 10 <= b.free_sections ? 0 : b.section_price;
    }

    private static String sectionTitle(long sectionId) {
        return "第" + sectionId % 10 + "章";
    }

    private static boolean owns(Account a, Book b, long sectionId) {
        return a != null && (a.books.contains(b.id) || a.sections.contains(sectionId));
    }

    private static Group group(List<Group> groups, long id) {
        for (Group g : groups) if (g.id == id) return g;
        throw new Fail(404, "分类不存在");
    }

    // ---- catalog replies

    /** BookSimpleEntity, and the book of CategotyDetailTo, BookFavoriteEntity and BookPurchaseEntity. */
    private Map<String, Object> brief(Book b) {
        return obj("id", b.id, "title", b.title, "cover", cover(b.id), "thumbnail", cover(b.id), "is_bundle", b.bundle,
                "author", obj("name", person(cat.authors, b.author).name));
    }

    /** BookDetailTo, with has_purchased for the viewer (null: nobody logged in). */
    Map<String, Object> detail(long id, Account viewer) {
        Book b = book(id);
        Map<String, Object> book = brief(b);
        book.put("status", b.status);
        book.put("recorder", obj("name", person(cat.recorders, b.recorder).name));
        book.put("description", b.description);
        List<Object> sections = new ArrayList<>();
        for (long s = b.id * 10 + 1; s <= b.id * 10 + b.lengths.size(); s++) {
            int price = sectionPrice(b, s);
            sections.add(obj("section", obj("id", s, "title", sectionTitle(s), "length", sectionLength(s)),
                    "pricing", obj("is_free", price == 0, "price", price),
                    "account", obj("has_purchased", owns(viewer, b, s))));
        }
        return obj("book", book, "sections", sections,
                "account", obj("has_purchased", viewer != null && viewer.books.contains(b.id)),
                "pricing", obj("is_free", b.free, "price", b.free ? 0 : b.price));
    }

    List<Object> channels() {
        List<Object> out = new ArrayList<>();
        for (Group g : cat.channels) out.add(obj("id", g.id, "title", g.name, "cover", cover(g.id)));
        return out;
    }

    Map<String, Object> channel(long id, int num, int page) {
        List<Object> books = new ArrayList<>();
        for (long b : page(group(cat.channels, id).books, num, page)) books.add(brief(book(b)));
        return obj("books", books);
    }

    Map<String, Object> labels(boolean vip) {
        List<Object> out = new ArrayList<>();
        for (Group g : vip ? cat.vip_labels : cat.labels) out.add(obj("id", g.id, "name", g.name));
        return obj("labels", out);
    }

    Map<String, Object> label(boolean vip, long id, int num, int page) {
        List<Object> products = new ArrayList<>();
        for (long b : page(group(vip ? cat.vip_labels : cat.labels, id).books, num, page)) {
            products.add(obj("book", brief(book(b))));
        }
        return obj("products", products);
    }

    List<Object> vipBooks(boolean selected, int num, int page, Account viewer) {
        List<Object> out = new ArrayList<>();
        for (long b : page(selected ? cat.vip_selected : cat.vip_new_arrivals, num, page)) out.add(detail(b, viewer));
        return out;
    }

    private boolean matches(Book b, String kw) {
        return b.title.contains(kw) || person(cat.authors, b.author).name.contains(kw)
                || person(cat.recorders, b.recorder).name.contains(kw);
    }

    List<String> suggest(String kw) {
        Set<String> out = new LinkedHashSet<>();
        if (kw == null || kw.trim().isEmpty()) return new ArrayList<>(out);
        for (Book b : cat.books) if (b.title.contains(kw)) out.add(b.title);
        for (Person p : cat.authors) if (p.name.contains(kw)) out.add(p.name);
        for (Person p : cat.recorders) if (p.name.contains(kw)) out.add(p.name);
        return page(new ArrayList<>(out), PAGE, 1);
    }

    /** SearchResultTo; `last` is the id after which to go on (-1: from the start); only the asked kind unless "". */
    Map<String, Object> search(String kw, String type, String last) {
        if (type == null) type = "";
        if (!Arrays.asList("", "book", "booklist", "author", "recorder").contains(type)) {
            throw new Fail(400, "不支持的搜索类型");
        }
        long after = last == null || last.isEmpty() ? -1 : number(last);
        boolean any = kw != null && !kw.trim().isEmpty();
        List<Object> books = new ArrayList<>(), lists = new ArrayList<>(), authors = new ArrayList<>(),
                recorders = new ArrayList<>();
        for (Book b : cat.books) {
            if (any && b.id > after && matches(b, kw)) {
                (b.bundle ? lists : books).add(obj("id", b.id, "title", b.title, "cover", cover(b.id)));
            }
        }
        for (Person p : cat.authors) {
            if (any && p.id > after && p.name.contains(kw)) authors.add(obj("id", p.id, "name", p.name, "head", cover(p.id)));
        }
        for (Person p : cat.recorders) {
            if (any && p.id > after && p.name.contains(kw)) recorders.add(obj("id", p.id, "name", p.name, "head", cover(p.id)));
        }
        return obj("books", type.isEmpty() || type.equals("book") ? page(books, PAGE * 2, 1) : new ArrayList<>(),
                "booklists", type.isEmpty() || type.equals("booklist") ? page(lists, PAGE * 2, 1) : new ArrayList<>(),
                "authors", type.isEmpty() || type.equals("author") ? page(authors, PAGE * 2, 1) : new ArrayList<>(),
                "recorders", type.isEmpty() || type.equals("recorder") ? page(recorders, PAGE * 2, 1) : new ArrayList<>());
    }

    Map<String, Object> hotKeywords() {
        return obj("keywords", cat.hot_keywords);
    }

    /** DownloadEntity; a paid section needs a purchase or a running subscription. */
    Map<String, Object> play(Account viewer, String id, String type) {
        if (!"section".equals(type)) throw new Fail(400, "不支持的类型");
        long s = number(id);
        Book b = sectionBook(s);
        if (sectionPrice(b, s) > 0 && !owns(viewer, b, s) && !subscribed(viewer)) throw new Fail(403, "请先购买本章节");
        return obj("url", base + "audio/" + s + ".wav");
    }

    private boolean subscribed(Account a) {
        return a != null && a.expiredAt != null && a.expiredAt.compareTo(new SimpleDateFormat(TIME).format(new Date())) >= 0;
    }

    // ---- login and the account

    Map<String, Object> preKey() {
        String key = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
        preKeys.add(key);
        return obj("key", key);
    }

    /** ServiceCode; a new 4-6 digit code for the phone, "texted" on the console. */
    Map<String, Object> requestCode(String key, String phone) {
        if (!preKeys.remove(key)) throw new Fail(400, "请求已失效，请重试");
        if (phone == null || !phone.matches("\\d{5,15}")) throw new Fail(400, "手机号码不正确");
        StringBuilder code = new StringBuilder();
        for (int i = 4 + random.nextInt(3); i > 0; i--) code.append(random.nextInt(10));
        codes.put(phone, code.toString());
        System.out.println("SMS to " + phone + ": " + code);
        return obj("service", "sms-stand-in");
    }

    String smsCode(String phone) {
        return codes.get(phone);
    }

    Map<String, Object> login(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) throw new Fail(400, "验证码错误");
        codes.remove(phone);
        Account a = accounts.computeIfAbsent(phone, Account::new);
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, phone);
        return loginTo(token, a);
    }

    /** The caller's account, or null when the token is missing or unknown. */
    Account viewer(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : accounts.get(phone);
    }

    Account account(String token) {
        Account a = viewer(token);
        if (a == null) throw new Fail(401, "请先登录");
        return a;
    }

    /** LoginTo. */
    Map<String, Object> loginTo(String token, Account a) {
        return obj("token", token,
                "account", obj("nickname", a.nickname, "head", cover(COVERS - 1), "username", "bt" + a.phone,
                        "phone", a.phone, "email", a.email, "gender", a.gender, "province", a.province,
                        "city", a.city, "balance", a.balance),
                "subscription", a.expiredAt == null ? null : obj("expired_at", a.expiredAt),
                "vip", a.vip == null ? null : obj("title", a.vip));
    }

    Map<String, Object> updateInfo(String token, Account a, Map<String, String> form) {
        if (form.get("nickname") != null && !form.get("nickname").trim().isEmpty()) a.nickname = form.get("nickname");
        if (form.get("gender") != null) a.gender = form.get("gender");
        if (form.get("email") != null) a.email = form.get("email");
        if (form.get("province") != null) a.province = form.get("province");
        if (form.get("city") != null) a.city = form.get("city");
        return loginTo(token, a);
    }

    Map<String, Object> redeem(Account a, String code) {
        Promo promo = null;
        for (Promo p : cat.promo_codes) if (p.code.equalsIgnoreCase(code == null ? "" : code.trim())) promo = p;
        if (promo == null) throw new Fail(404, "兑换码无效");
        if (!a.promos.add(promo.code)) throw new Fail(400, "兑换码已使用");
        a.balance += promo.amount;
        a.recharges.add(new Txn(stamp(), promo.amount, 0, null, "兑换码充值", "兑换码 " + promo.code));
        return obj("code", promo.code, "amount", promo.amount, "balance", a.balance);
    }

    Map<String, Object> redeemCoupon(Account a, String code) {
        for (Coupon c : cat.coupons) {
            if (!c.code.equalsIgnoreCase(code == null ? "" : code.trim())) continue;
            if (a.coupons.containsKey(c.id)) throw new Fail(400, "优惠券已领取");
            a.coupons.put(c.id, false);
            return obj("id", c.id, "title", c.title, "discount", c.discount);
        }
        throw new Fail(400, "优惠券无效");
    }

    Map<String, Object> buy(Account a, String type, String productId, String couponId) {
        long id = number(productId == null ? "" : productId);
        Book b;
        int price;
        Map<String, Object> product;
        if ("book".equals(type)) {
            b = book(id);
            if (b.free) throw new Fail(400, "免费书籍无需购买");
            if (SERIALISED.equals(b.status)) throw new Fail(400, "连载中的书不能整本购买，请按章节购买");
            if (a.books.contains(id)) throw new Fail(400, "已购买本书");
            price = b.price;
            product = b.bundle ? obj("booklist", obj("title", b.title)) : obj("book", obj("title", b.title));
        } else if ("section".equals(type)) {
            b = sectionBook(id);
            price = sectionPrice(b, id);
            if (price == 0) throw new Fail(400, "免费章节无需购买");
            if (owns(a, b, id)) throw new Fail(400, "已购买本章节");
            product = obj("section", obj("title", sectionTitle(id)), "book", obj("title", b.title));
        } else {
            throw new Fail(400, "不支持的商品类型");
        }
        Long coupon = null;
        if (couponId != null && !couponId.isEmpty()) {
            coupon = number(couponId);
            if (!Boolean.FALSE.equals(a.coupons.get(coupon))) throw new Fail(400, "优惠券不可用");
            for (Coupon c : cat.coupons) if (c.id == coupon) price = Math.max(0, price - c.discount);
        }
        if (a.balance < price) throw new Fail(400, "余额不足");
        a.balance -= price;
        if (coupon != null) a.coupons.put(coupon, true);
        (type.equals("book") ? a.books : a.sections).add(id);
        a.purchases.add(new Txn(stamp(), price, b.id, product, null, null));
        return obj("product_type", type, "product_id", id, "amount", price, "balance", a.balance);
    }

    // ---- the account's lists (timestamp cursors)

    private static <T> List<T> newestFirst(List<T> oldestFirst) {
        List<T> out = new ArrayList<>(oldestFirst);
        Collections.reverse(out);
        return out;
    }

    List<Object> favorites(Account a, String cursor) {
        List<Map.Entry<Long, String>> rows = new ArrayList<>(a.favorites.entrySet());
        rows.sort((x, y) -> y.getValue().compareTo(x.getValue()));
        return older(rows, Map.Entry::getValue, cursor, e -> obj("book", brief(book(e.getKey())), "created_at", e.getValue()));
    }

    List<Object> history(Account a, String cursor) {
        return older(newestFirst(new ArrayList<>(a.history.entrySet())), e -> (String) e.getValue()[1], cursor, e -> {
            Book b = sectionBook(e.getKey());
            return obj("book", obj("id", b.id, "title", b.title, "cover", cover(b.id)),
                    "section", obj("id", e.getKey(), "title", sectionTitle(e.getKey())),
                    "position", e.getValue()[0], "last_played", e.getValue()[1]);
        });
    }

    /** One row per book bought whole or in sections, at its latest purchase. */
    List<Object> purchasedBooks(Account a, String cursor) {
        Map<Long, String> latest = new LinkedHashMap<>();
        for (Txn t : newestFirst(a.purchases)) if (t.book != 0) latest.putIfAbsent(t.book, t.time);
        return older(new ArrayList<>(latest.entrySet()), Map.Entry::getValue, cursor,
                e -> obj("product", obj("book", brief(book(e.getKey()))), "transaction_time", e.getValue()));
    }

    List<Object> purchaseLog(Account a, String cursor) {
        return older(newestFirst(a.purchases), t -> t.time, cursor,
                t -> obj("transaction_time", t.time, "amount", t.amount, "product", t.product));
    }

    List<Object> rechargeLog(Account a, String cursor) {
        return older(newestFirst(a.recharges), t -> t.time, cursor,
                t -> obj("title", t.title, "description", t.description, "amount", t.amount, "transaction_time", t.time));
    }

    Map<String, Object> saveHistory(Account a, String type, String id, String position) {
        if (!"section".equals(type)) throw new Fail(400, "不支持的类型");
        long s = number(id == null ? "" : id);
        sectionBook(s);
        long pos = number(position == null ? "" : position);
        if (pos < 0) throw new Fail(400, "参数错误");
        a.history.remove(s);
        a.history.put(s, new Object[] {pos, stamp()});
        return obj("id", s);
    }

    String deleteHistory(Account a, String id) {
        if (a.history.remove(number(id == null ? "" : id)) == null) throw new Fail(404, "没有这条收听记录");
        return "ok";
    }

    String cleanHistory(Account a) {
        a.history.clear();
        return "ok";
    }

    Map<String, Object> deleteFavorite(Account a, String id) {
        if (a.favorites.remove(number(id == null ? "" : id)) == null) throw new Fail(404, "未收藏本书");
        return obj();
    }

    // ---- payment

    List<Object> rechargeProducts() {
        List<Object> out = new ArrayList<>();
        for (Product p : cat.recharge_products) {
            out.add(obj("id", p.id, "title", p.title, "description", p.description, "price", p.price));
        }
        return out;
    }

    Map<String, Object> plans() {
        List<Object> out = new ArrayList<>();
        for (Plan p : cat.subscriptions) {
            out.add(obj("product_id", p.product_id, "title", p.title, "description", p.description, "price", p.price));
        }
        return obj("subscriptions", out);
    }

    private Product product(String id) {
        for (Product p : cat.recharge_products) if (String.valueOf(p.id).equals(id)) return p;
        return null;
    }

    private Plan plan(String id) {
        for (Plan p : cat.subscriptions) if (p.product_id.equals(id)) return p;
        return null;
    }

    /** HisenseOrderEntity (and the out_trade_no of the WeChat order). */
    Map<String, Object> order(Account a, String channel, String productId) {
        if (productId == null || (product(productId.trim()) == null && plan(productId.trim()) == null)) {
            throw new Fail(404, "商品不存在");
        }
        String no = channel + "-" + System.currentTimeMillis() + "-" + (orders.size() + 1);
        orders.put(no, new Order(no, channel, a.phone, productId.trim()));
        return obj("out_trade_no", no, "notify_url", base + "api/account/recharge/" + channel + "/notify");
    }

    /** LoginTo once the order is paid (only tests can say so); the order is credited once. */
    Map<String, Object> validate(String token, Account a, String channel, String no, boolean paid) {
        Order o = no == null ? null : orders.get(no);
        if (o == null || !o.phone.equals(a.phone) || !o.channel.equals(channel)) throw new Fail(404, "订单不存在");
        if (!paid) throw new Fail(400, "订单未支付");
        if (!o.credited) {
            o.credited = true;
            Product p = product(o.product);
            if (p != null) {
                a.balance += p.coins;
                a.recharges.add(new Txn(stamp(), p.coins, 0, null, p.title, p.description));
            } else {
                Plan s = plan(o.product);
                long from = System.currentTimeMillis();
                try {
                    if (a.expiredAt != null) from = Math.max(from, new SimpleDateFormat(TIME).parse(a.expiredAt).getTime());
                } catch (ParseException ignored) {
                    // an unreadable date counts as expired
                }
                a.expiredAt = new SimpleDateFormat(TIME).format(new Date(from + s.days * 86_400_000L));
                a.purchases.add(new Txn(stamp(), s.price, 0, obj("subscription", obj("title", s.title)), null, null));
            }
        }
        return loginTo(token, a);
    }
}
