/*
 * Stands in for the app's backend server (the cash-out/reward server and its config domain), which
 * can't be had here. It keeps, in memory: users by uuid (uid, token, cash-out flag, coin balance,
 * country and so currency), each user's coin bank (a freeze pool that unlocks after a while into a
 * storage pool), cash-out orders, in-app messages queued for a user, and the catalogue (channels with
 * their commodities), countries and the app's config. Balances are kept in gold coins; cash is their
 * worth in the user's currency. Every answer is worked out from the request and that state. Tests
 * start it and point the app at it: CoinManager.getInstance().setRequestUrl(server.url())
 * .setConfigDomain(server.configUrl()).
 * It also answers for the offer wall's ad domains: the offer, and the reports it records.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.model2.NetExceptionCode;
import com.ixdazo.app.coin.manager.bean.FirebaseBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The app's server on 127.0.0.1: the sign-in, reward, coin bank, cash-out, country and message requests, the config, and the offer wall's offer and reports. */
public final class CashOutServer {

    /** Coins worth one US dollar. */
    private static final long COINS_PER_USD = 10000;
    /** Coins a user earns per dollar of an ad's eCPM: half the ad's revenue for one view. */
    private static final double COINS_PER_ECPM = COINS_PER_USD / 2000.0;
    /** Answer code for a request the server turns down (balance short, no times left, bad account...). */
    private static final int REFUSED = 400;
    /** Commodity times for one that may be cashed out without limit. */
    private static final int UNLIMITED = -2;
    /** How long a gift card stays valid after its order. */
    private static final long CARD_VALID_MILLIS = 365L * 24 * 3600 * 1000;
    /**
     * An order that enters any of these states gets its coins back through setOrderState. Orders
     * in these states also do not count toward a commodity's times in timesLeft.
     */
    private static final List<Integer> FAILED_STATES = Arrays.asList(2, 4, 5);

    /**
     * Each row is code, name, currency, unit, digits and rate. The first row is the fallback at
     * sign-in when the asked country is missing or unknown. Example: 10000 coins are one dollar,
     * so the same coins show as R$5.00 in BR and as 16000 in ID, which has zero digits.
     */
    private static final Country[] COUNTRIES = {
            new Country("US", "United States", "USD", "$", 2, 1),
            new Country("BR", "Brasil", "BRL", "R$", 2, 5),
            new Country("IN", "India", "INR", "\u20b9", 2, 80),
            new Country("ID", "Indonesia", "IDR", "Rp", 0, 16000),
    };
    /**
     * Each row is the body key, title, hint and pattern. In apply, String.matches tests the whole
     * value against the pattern, so an absent key, read as "", fails both patterns here.
     */
    private static final String[][] PAYPAL_FIELDS = {
            {"account", "PayPal account", "Your PayPal e-mail", "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$"},
            {"fullName", "Full name", "As on the account", "^.{2,}$"}};
    /**
     * Both patterns need at least two characters (six digits for accountId), so an empty or
     * missing field is refused.
     */
    private static final String[][] BANK_FIELDS = {
            {"accountId", "Account number", "Digits only", "^[0-9]{6,20}$"},
            {"fullName", "Full name", "As on the account", "^.{2,}$"}};
    /**
     * Commodity codes must be unique across all channels, because item() returns the first match
     * from any channel. Example: item 201 costs 10000 coins plus a 2% fee of 200, so it needs
     * 10200 coins and is worth $1.00 in US. Item 101 is the only newbie commodity, and a user may
     * take it once.
     */
    private static final Channel[] CHANNELS = {
            new Channel(1, "PayPal", 0, PAYPAL_FIELDS,
                    new Item(101, 1000, 1, true), new Item(102, 10000, UNLIMITED, false), new Item(103, 50000, UNLIMITED, false)),
            new Channel(2, "Bank", 0.02, BANK_FIELDS,
                    new Item(201, 10000, 3, false), new Item(202, 100000, UNLIMITED, false)),
    };

    /**
     * Serializes the config, offer and Answer maps into the response bodies.
     */
    private final Gson gson = new Gson();
    /**
     * Bound when the constructor runs, so url() already has the port before start.
     */
    private final HttpServer http;
    /**
     * Holds the same User objects as usersByToken, and only user() adds to either map, so the two
     * always agree. A user is never removed.
     */
    private final Map<String, User> usersByUuid = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    /**
     * Every path handled, in order, including those answered 404 or 500.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * Read on each attribution request and each sign-in. Changing it affects a user's ibu only
     * from their next user/login.
     */
    private int makeMoneySwitch = 1;
    /**
     * Reported both in detail() and by user/pvLimit.
     */
    private boolean pvLimited;
    /** How long coins stay in the freeze pool before they move to the storage pool. */
    private final long freezeSeconds = 3600;
    /**
     * Order ids come from this counter, one per accepted cash-out, so the first order is "100001".
     */
    private long nextOrderId = 100001;

    public CashOutServer() throws IOException {
        // Port 0 lets the system pick a free port, and url() reads it back. The single "/" context
        // sends every path to handle.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    public void start() {
        // No request is answered until this runs.
        http.start();
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for exchanges still in progress.
        http.stop(0);
    }

    /** The base URL for CoinManager.setRequestUrl. */
    public String url() {
        // Built from the bound port each time. The icon, help and offer links the server hands out
        // are made from it.
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The config's URL for CoinManager.setConfigDomain. */
    public String configUrl() {
        // handle answers this path with no token and ignores the body.
        return url() + "/config";
    }

    // ---- settings for tests ----

    /** 1 (the default): installs are attributed as cash-out users; anything else: they are not. */
    public synchronized void setMakeMoneySwitch(int makeMoneySwitch) {
        // Synchronized on the same lock as handle, so a change never lands halfway through a
        // request.
        this.makeMoneySwitch = makeMoneySwitch;
    }

    public synchronized void setPvLimited(boolean pvLimited) {
        // With true, user/pvLimit answers true and riskControl 1.
        this.pvLimited = pvLimited;
    }

    /** Queues a message the user (by install uuid) gets on the next message/inApp. */
    public synchronized void queueInAppMessage(String uuid, String text, boolean force) {
        // user() creates the user for an unknown uuid, so a message may be queued before that
        // install signs in. The flag is stored as an Integer 1 or 0, which take() compares
        // against.
        user(uuid).messages.add(map("isForceType", force ? 1 : 0, "text", text));
    }

    /** Moves an order on (3 sent, 2/4 failed, 5 refused); a failed or refused order gives the coins back. */
    public synchronized void setOrderState(String orderId, int state) {
        // An unknown id changes nothing. Coins go back only on the step from a non-failed state
        // into a failed one. So setting 2 and then 4 refunds once, and moving a failed order back
        // to 1 or 3 leaves the balance as it is.
        for (Order order : orders) {
            if (order.id.equals(orderId)) {
                if (FAILED_STATES.contains(state) && !FAILED_STATES.contains(order.state)) {
                    order.user.coins += order.coins;
                }
                order.state = state;
                order.lastModifyTime = System.currentTimeMillis();
            }
        }
    }

    /** The paths asked for so far, in order. */
    public synchronized List<String> requests() {
        // A copy, so later requests do not change a list a test already holds.
        return new ArrayList<>(requests);
    }

    // ---- requests ----

    private synchronized void handle(HttpExchange exchange) throws IOException {
        // getPath leaves out any query, and outer slashes are stripped, so "/user/login/" is
        // matched as "user/login".
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        // Recorded before dispatch, so failed and unknown paths are listed too.
        requests.add(path);
        try {
            // This path and the next three checks are answered before the body is read and without
            // a token.
            if (path.equals("config")) {
                send(exchange, 200, "application/json", gson.toJson(config()));
                return;
            }
            if (path.equals("offer")) {
                send(exchange, 200, "application/json", gson.toJson(offer()));
                return;
            }
            if (path.startsWith("offer/report/")) {
                send(exchange, 200, "text/plain", "reported");
                return;
            }
            if (path.startsWith("help/")) {
                // Echoes what follows "help/", so "help/game" gives a page headed "game".
                send(exchange, 200, "text/html", "<html><body><h1>" + path.substring(5) + "</h1></body></html>");
                return;
            }
            // An empty body or one that is not a JSON object becomes an empty object, whose keys
            // read as "" and 0. JSON that does not parse throws, and the catch below turns it into
            // a 500.
            JsonObject body = body(exchange);
            // Only ping, attribution and user/login go without a token. For all other paths, a
            // missing or unknown token header makes the lookup null. So an unknown path without a
            // valid token answers "token invalid", not 404.
            Answer answer = path.equals("ping") || path.equals("attribution") || path.equals("user/login")
                    ? open(path, body) : signedIn(path, body, usersByToken.get(exchange.getRequestHeaders().getFirst("token")));
            // Only signedIn's default case gives null.
            if (answer == null) {
                send(exchange, 404, "text/plain", "no such request: " + path);
            } else {
                send(exchange, 200, "application/json", gson.toJson(answer.toJson()));
            }
        } catch (RuntimeException e) {
            // Only runtime exceptions become a 500 carrying the exception's text. An IOException
            // leaves handle.
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** Requests made before sign-in. */
    private Answer open(String path, JsonObject body) {
        // Any path that is not ping or attribution is treated here as user/login. handle sends
        // only those three paths here.
        switch (path) {
            case "ping":
                return ok("pong");
            case "attribution":
                return ok(map("makeMoneySwitch", makeMoneySwitch));
            default: {
                // text gives "" for an absent or null uuid, which is refused.
                String uuid = text(body, "uuid");
                if (uuid.isEmpty()) {
                    return fail(REFUSED, "uuid missing");
                }
                // The same uuid always gets back the same user, with the same uid and token.
                User user = user(uuid);
                // Recomputed on every sign-in from the current switch.
                user.ibu = makeMoneySwitch == 1;
                // The country is set on first sign-in only. Later sign-ins keep it, whatever
                // country they send, and only country/switch changes it.
                if (user.country == null) {
                    Country asked = country(text(body, "country"));
                    user.country = asked == null ? COUNTRIES[0] : asked;
                }
                return ok(detail(user));
            }
        }
    }

    /** Requests of a signed-in user, known by the token header. */
    private Answer signedIn(String path, JsonObject body, User user) {
        if (user == null) {
            return fail(NetExceptionCode.TOKEN_INVALID, "token invalid");
        }
        // Runs before every signed-in request, so each answer sees frozen coins already moved once
        // their time is up.
        settle(user);
        // Read up front for withdraw/gap and withdraw/charge. A missing or unknown code gives
        // null.
        Item item = item(number(body, "code"));
        switch (path) {
            case "user/info":
                return ok(detail(user));
            case "user/pvLimit": {
                // The result is the flag itself, and riskControl mirrors it as 1 or 0.
                Answer answer = ok(pvLimited);
                answer.riskControl = pvLimited ? 1 : 0;
                return answer;
            }
            case "reward/award": {
                // Reward coins go straight into the main balance.
                long coins = award(body);
                user.coins += coins;
                return ok(map("currencyReward", cash(user, coins), "goldCoinAward", coins));
            }
            case "reward/freezeAdd": {
                long coins = award(body);
                // The clock starts only when the pool is empty. Coins added while it runs unlock
                // together with the first ones, not an hour after their own add.
                if (user.freezeCoins == 0) {
                    user.unlockAt = System.currentTimeMillis() + freezeSeconds * 1000;
                }
                user.freezeCoins += coins;
                return ok(map("freezePoolReward", cash(user, coins), "freezePoolGoldCoinReward", coins));
            }
            case "reward/freezeInfo": {
                // Seconds left, rounded up: 1500 ms left gives (1500 + 999) / 1000 = 2.
                long left = user.freezeCoins == 0 ? 0 : (user.unlockAt - System.currentTimeMillis() + 999) / 1000;
                return ok(map("freezePoolTotal", cash(user, user.freezeCoins), "freezePoolGoldCoinTotal", user.freezeCoins,
                        "storagePoolTotal", cash(user, user.storageCoins), "storagePoolGoldCoinTotal", user.storageCoins,
                        "freezeTime", left));
            }
            case "reward/storageExtract": {
                // The whole storage pool is paid out at once. The check-reward fields are always
                // 0.
                long coins = user.storageCoins;
                if (coins == 0) {
                    return fail(REFUSED, "storage pool empty");
                }
                user.storageCoins = 0;
                user.coins += coins;
                return ok(map("storagePoolReward", cash(user, coins), "storagePoolGoldCoinReward", coins,
                        "storagePoolCheckReward", 0, "storagePoolGoldCoinCheckReward", 0));
            }
            case "report/touch":
            case "message/fcmNotify":
                // Acknowledged with an empty map, and nothing is recorded.
                return ok(map());
            case "message/inApp":
                // Each call removes at most one forced and one weak message, oldest first. A type
                // with nothing queued gives a null entry.
                return ok(map("forceNotice", take(user, 1), "weakNotice", take(user, 0)));
            case "country/list": {
                List<Object> countries = new ArrayList<>();
                for (Country country : COUNTRIES) {
                    countries.add(map("countryCode", country.code, "countryName", country.name,
                            "currencyCode", country.currency, "nationalFlagUrl", ""));
                }
                return ok(map("countriesMessage", countries));
            }
            case "country/switch": {
                // Matched without regard to case. The answer gives the stored code, so "br" comes
                // back as "BR".
                Country country = country(text(body, "countryCode"));
                if (country == null) {
                    return fail(NetExceptionCode.RESPONSE_IS_NO_SUPPORT, "country not supported");
                }
                // The balance stays in coins, so every cash figure after this uses the new rate.
                // Existing orders keep the cash they were made with.
                user.country = country;
                return ok(country.code);
            }
            case "withdraw/main": {
                List<Object> channels = new ArrayList<>();
                for (Channel channel : CHANNELS) {
                    List<Object> commodities = new ArrayList<>();
                    for (Item each : channel.items) {
                        commodities.add(commodity(user, each));
                    }
                    channels.add(map("code", channel.code, "name", channel.name, "iconUrl", url() + "/icon/" + channel.code + ".png",
                            "smallIconUrl", url() + "/icon/" + channel.code + "-small.png", "commoditys", commodities));
                }
                return ok(map("configCountryCode", user.country.code, "channels", channels));
            }
            case "withdraw/detail": {
                long frozen = 0;
                int pending = 0;
                // Counts only orders under review (state 1). Their coins include the fee taken
                // with them.
                for (Order order : ordersOf(user, 1)) {
                    frozen += order.coins;
                    pending++;
                }
                return ok(map("availableCash", cash(user, user.coins), "availableGoldCoin", user.coins,
                        "frozenCash", cash(user, frozen), "currencyCode", user.country.currency, "pendingOrderAmount", pending));
            }
            case "withdraw/gap": {
                if (item == null) {
                    return fail(NetExceptionCode.RESPONSE_IS_NO_SUPPORT, "no such commodity");
                }
                // The shortfall includes the fee. Example: item 201 needs 10000 + 200 coins, so
                // with 9000 coins a BR user is short 1200 coins = R$0.60, and subTag is true.
                long shortBy = Math.max(0, item.coins + item.chargeCoins() - user.coins);
                return ok(map("loadingBalance", cash(user, shortBy), "loadingGoldCoin", shortBy, "subTag", shortBy > 0));
            }
            case "withdraw/charge": {
                if (item == null) {
                    return fail(NetExceptionCode.RESPONSE_IS_NO_SUPPORT, "no such commodity");
                }
                long amount = number(body, "amount");
                // A given amount is read as hundredths: 1234 means 12.34. Without one, the base is
                // the commodity's cash.
                BigDecimal base = amount > 0 ? BigDecimal.valueOf(amount, 2) : BigDecimal.valueOf(cash(user, item.coins));
                // Example: a base of 12.34 at the Bank fee of 0.02 gives 0.2468, cut down to 0.24
                // for two digits. The PayPal fee of 0 gives 0 and chargeSwitch 0.
                double charge = base.multiply(BigDecimal.valueOf(item.channel.fee))
                        .setScale(user.country.digits, RoundingMode.DOWN).doubleValue();
                return ok(map("chargeSwitch", item.channel.fee > 0 ? 1 : 0, "chargeAmount", charge));
            }
            case "withdraw/apply":
                return apply(user, body);
            case "withdraw/record": {
                long status = number(body, "largeStatus");
                List<Object> records = new ArrayList<>();
                for (Order order : ordersOf(user, 0)) {
                    // largeStatus 0 lists all orders, 1 those under review, 2 every other state.
                    // Other values list nothing.
                    if (status == 0 || (status == 1 && order.state == 1) || (status == 2 && order.state != 1)) {
                        records.add(order.toJson());
                    }
                }
                // Orders are kept oldest first, so this puts the newest first.
                Collections.reverse(records);
                // Pages count from 1. A missing page or page 0 starts at the first record, a
                // missing pageCount means one per page, and a page past the end gives an empty
                // list.
                int size = (int) Math.max(1, number(body, "pageCount"));
                int from = (int) Math.max(0, (number(body, "page") - 1) * size);
                return ok(map("records", records.subList(Math.min(from, records.size()), Math.min(from + size, records.size()))));
            }
            case "withdraw/order":
                for (Order order : ordersOf(user, 0)) {
                    // The id goes through number(), so "100001" and 100001.0 both match. Only the
                    // user's own orders are searched.
                    if (order.id.equals(String.valueOf(number(body, "id")))) {
                        return ok(order.toJson());
                    }
                }
                return fail(REFUSED, "no such order");
            case "withdraw/accountFields":
                for (Channel channel : CHANNELS) {
                    // The channel code comes from the body. Each field is sent with its pattern,
                    // and options is always empty.
                    if (channel.code == number(body, "channelCode")) {
                        List<Object> fields = new ArrayList<>();
                        for (String[] field : channel.fields) {
                            fields.add(map("paramName", field[0], "title", field[1], "hint", field[2], "regex", field[3],
                                    "options", new ArrayList<>()));
                        }
                        return ok(map("config", fields));
                    }
                }
                return fail(NetExceptionCode.RESPONSE_IS_NO_SUPPORT, "no such channel");
            default:
                // handle answers null with 404.
                return null;
        }
    }

    /** A cash-out: the commodity (by commodityCode, or code) and the channel's account fields; takes the coins and opens an order. */
    private Answer apply(User user, JsonObject body) {
        // commodityCode wins when present, even if it names no commodity and code does.
        Item item = item(body.has("commodityCode") ? number(body, "commodityCode") : number(body, "code"));
        if (item == null) {
            return fail(NetExceptionCode.RESPONSE_IS_NO_SUPPORT, "no such commodity");
        }
        // Fields are checked before times and balance, so with several faults the first failed
        // field is the one reported.
        for (String[] field : item.channel.fields) {
            if (!text(body, field[0]).matches(field[3])) {
                return fail(REFUSED, "invalid " + field[0]);
            }
        }
        // An unlimited commodity gives UNLIMITED (-2) here, never 0, so it never runs out.
        if (timesLeft(user, item) == 0) {
            return fail(REFUSED, "no times left");
        }
        // The fee is taken as coins on top of the price. Example: item 201 takes 10200 coins from
        // the balance.
        long total = item.coins + item.chargeCoins();
        if (user.coins < total) {
            return fail(REFUSED, "insufficient balance");
        }
        user.coins -= total;
        // The order's cash and fee are fixed now, in the user's currency.
        Order order = new Order(String.valueOf(nextOrderId++), user, item, total);
        orders.add(order);
        return ok(map("orderId", order.id, "cash", order.cash, "goldCoin", item.coins, "currencyCode", order.currency,
                "cardType", 1, "cardLink", "", "cardValidity", order.lastModifyTime + CARD_VALID_MILLIS, "chargeSwitch", item.channel.fee > 0 ? 1 : 0,
                "localChargeAmount", order.charge, "chargeGoldCoin", item.chargeCoins()));
    }

    private Map<String, Object> commodity(User user, Item item) {
        // One cash figure serves as both cash and minCash, since custom amounts are off
        // (supportCustomAmount 0).
        double cash = cash(user, item.coins);
        return map("code", item.code, "channelName", item.channel.name, "cardChannel", "", "cardType", 1,
                "cash", cash, "goldCoin", item.coins, "minCash", cash, "minGoldCoin", item.coins,
                "currencyCode", user.country.currency, "newbie", item.newbie,
                "chargeSwitch", item.channel.fee > 0 ? 1 : 0, "chargeAmount", cash(user, item.chargeCoins()),
                "supportCustomAmount", 0, "times", timesLeft(user, item), "maxTimes", item.maxTimes,
                "flushCycle", item.maxTimes == UNLIMITED ? 1 : 0,
                "mark", item.newbie ? Collections.singletonList(0) : new ArrayList<>(), "weekLimit", new ArrayList<>());
    }

    private int timesLeft(User user, Item item) {
        // Counts the user's orders for this commodity in states 1 and 3. Items are the fixed
        // objects in CHANNELS, so identity comparison is enough. Example: item 201 (3 times) with
        // two orders, one failed, leaves 2.
        if (item.maxTimes == UNLIMITED) {
            return UNLIMITED;
        }
        int used = 0;
        for (Order order : ordersOf(user, 0)) {
            if (order.item == item && !FAILED_STATES.contains(order.state)) {
                used++;
            }
        }
        return Math.max(0, item.maxTimes - used);
    }

    /** The user's orders, oldest first; only those in the state, unless it is 0. */
    private List<Order> ordersOf(User user, int state) {
        // The orders list only grows by appending, so this keeps the oldest order first.
        List<Order> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.user == user && (state == 0 || order.state == state)) {
                list.add(order);
            }
        }
        return list;
    }

    /** The coins an ad view earns: from the reported eCPM (RewardBean's JSON), at least one. */
    private static long award(JsonObject body) {
        // The eCPM arrives as a string or number under "ecpm". An absent or unparseable value
        // counts as 0.
        double ecpm;
        try {
            ecpm = Double.parseDouble(text(body, "ecpm"));
        } catch (NumberFormatException e) {
            ecpm = 0;
        }
        // COINS_PER_ECPM is 5. Example: eCPM 12.3 gives 61.5, rounded to 62 coins, and eCPM 0
        // still earns 1 coin.
        return Math.max(1, Math.round(ecpm * COINS_PER_ECPM));
    }

    /** Frozen coins whose time is up move to the storage pool. */
    private static void settle(User user) {
        // All or nothing: the whole freeze pool moves at once, since every coin in it shares one
        // unlock time.
        if (user.freezeCoins > 0 && System.currentTimeMillis() >= user.unlockAt) {
            user.storageCoins += user.freezeCoins;
            user.freezeCoins = 0;
        }
    }

    private static Map<String, Object> take(User user, int forceType) {
        // Messages are matched against a boxed int, the same type queueInAppMessage stores. The
        // method returns right after removing, so the iteration does not go on over the changed
        // deque.
        for (Map<String, Object> message : user.messages) {
            if (message.get("isForceType").equals(forceType)) {
                user.messages.remove(message);
                return message;
            }
        }
        return null;
    }

    /** What the coins are worth in the user's currency, rounded down to its digits. */
    private static double cash(User user, long coins) {
        // coins × rate ÷ 10000, rounded down to the country's digits. Example: 1000 coins are
        // ₹8.00 in IN, and 1 coin in ID gives 1.6, cut to 1.
        return BigDecimal.valueOf(coins).multiply(BigDecimal.valueOf(user.country.rate))
                .divide(BigDecimal.valueOf(COINS_PER_USD), user.country.digits, RoundingMode.DOWN).doubleValue();
    }

    /** The user as UserDetailBean. */
    private Map<String, Object> detail(User user) {
        // The token sent here is what the client must send back in the token header on every other
        // request.
        return map("uid", user.uid, "token", user.token, "ibu", user.ibu, "pvLimit", pvLimited, "moneyUnit", user.country.unit,
                "currencyCode", user.country.currency, "countryCode", user.country.code, "totalCash", cash(user, user.coins),
                "goldCoin", user.coins, "numberOfDigits", user.country.digits);
    }

    private User user(String uuid) {
        User user = usersByUuid.get(uuid);
        if (user == null) {
            // uids are handed out 1, 2, 3... in order of first sign-in. The token is a random UUID
            // without dashes.
            user = new User(usersByUuid.size() + 1, UUID.randomUUID().toString().replace("-", ""));
            usersByUuid.put(uuid, user);
            usersByToken.put(user.token, user);
        }
        return user;
    }

    /** The app's config (DataBean): ad placements, and the remote settings that FirebaseBean and ConfigInfo both read. */
    private Map<String, Object> config() {
        // Starts from FirebaseBean's defaults as Gson writes them, then overrides or adds the keys
        // below. The whole remote object is finally sent as one JSON string inside the answer.
        JsonObject remote = gson.toJsonTree(new FirebaseBean()).getAsJsonObject();
        List<Object> links = new ArrayList<>();
        for (Country country : COUNTRIES) {
            links.add(map("country", country.code, "url", url() + "/help/group"));
        }
        remote.add("groupLinkV2", gson.toJsonTree(links));
        remote.addProperty("failEmail", "support@cashout.test");
        remote.add("gameConfig", gson.toJsonTree(map("countrys", Arrays.asList("US", "BR"))));
        // app-open ads: the splash at start, and on resume one a day (the counters share one settings key, so the resume limit decides)
        remote.getAsJsonObject("AdSetting").add("splashConfigBean", gson.toJsonTree(map(
                "splashConfig", map("nativeEnabled", true, "showInterval", 1, "dailyLimit", 3),
                "resumeConfig", map("showInterval", 1, "dailyLimit", 1))));
        remote.add("offerWallConfig", gson.toJsonTree(map("gameUrl", url() + "/help/game", "countrys", Arrays.asList("US", "BR"))));
        // Each of these keys points at a help page of the same name on this server.
        for (String key : new String[]{"arFaq", "idFaq", "arGuide", "arGroupLink", "idGroupLink", "indGroupLink"}) {
            remote.addProperty(key, url() + "/help/" + key);
        }
        // The sid values are fixed names the app receives as its ad placements.
        return map("adsConfig", map("rewardSid", "reward", "interstitialSid", "interstitial", "bannerSid", "banner",
                "nativeSid", "native", "splashSid", "splash", "offerWallSid", "offerwall"), "firebaseConfig", remote.toString());
    }

    /** The offer wall's offer: its page, shown at once; report paths are relative to the ad-report domain. */
    private Map<String, Object> offer() {
        // The link opens this server's help page. The report paths are sent unchanged, including
        // the "__BUNDLE__" token.
        return map("data", map("link", url() + "/help/offers", "showUrl", "show", "clickUrl", "click",
                "installUrl", "install/__BUNDLE__", "preload", false));
    }

    // ---- plumbing ----

    private static Country country(String code) {
        // equalsIgnoreCase is false for null, so an absent or unknown code gives null.
        for (Country country : COUNTRIES) {
            if (country.code.equalsIgnoreCase(code)) {
                return country;
            }
        }
        return null;
    }

    private static Item item(long code) {
        // Searches every channel, so the first commodity with the code wins. Code 0, which
        // number() gives for a missing key, matches none.
        for (Channel channel : CHANNELS) {
            for (Item item : channel.items) {
                if (item.code == code) {
                    return item;
                }
            }
        }
        return null;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            // Read fully and decoded as UTF-8. Surrounding blanks are trimmed so that a whitespace
            // body counts as empty.
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonElement json = text.isEmpty() ? null : JsonParser.parseString(text);
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        // Numbers and booleans come back as their text. An object value makes getAsString throw,
        // and handle turns that into a 500.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static long number(JsonObject body, String key) {
        try {
            // Parsed as a double and then truncated, so "12.9" gives 12. An absent key reads as
            // "", which fails to parse and gives 0.
            return (long) Double.parseDouble(text(body, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        // Takes alternating keys and values, so the argument count must be even. LinkedHashMap
        // keeps the keys in the given order in the JSON.
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The charset is added to every type, matching the UTF-8 bytes.
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        // The length must be set before the body is written. Closing the body stream then ends the
        // exchange.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Answer ok(Object result) {
        // Every success carries the code RESPONSE_SUCCESS and the info "success".
        return new Answer(NetExceptionCode.RESPONSE_SUCCESS, "success", result);
    }

    private static Answer fail(int code, String info) {
        // A refusal still goes out with HTTP status 200. Only the code inside the message tells
        // the client it failed.
        return new Answer(code, info, null);
    }

    /** One answer in HttpData's shape. */
    private static final class Answer {
        final int code;
        final String info;
        final Object result;
        /**
         * Left at 0 except on user/pvLimit.
         */
        int riskControl;

        Answer(int code, String info, Object result) {
            this.code = code;
            this.info = info;
            this.result = result;
        }

        Map<String, Object> toJson() {
            // codeList is always empty and timeStamp always 0. serverTime is taken when the answer
            // is serialized.
            return map("message", map("code", code, "messageInfo", info, "serverTime", System.currentTimeMillis()),
                    "result", result, "codeList", new ArrayList<>(), "riskControl", riskControl, "timeStamp", 0);
        }
    }

    private static final class User {
        final int uid;
        final String token;
        /**
         * Queued in arrival order. take() removes from it by type.
         */
        final Deque<Map<String, Object>> messages = new ArrayDeque<>();
        /**
         * Set on every sign-in from makeMoneySwitch.
         */
        boolean ibu;
        Country country;
        /**
         * The main balance in coins. Cash figures are worked out from it on each request.
         */
        long coins;
        long freezeCoins;
        /**
         * Wall-clock millis at which the freeze pool unlocks. It means something only while
         * freezeCoins is above 0.
         */
        long unlockAt;
        long storageCoins;

        User(int uid, String token) {
            this.uid = uid;
            this.token = token;
        }
    }

    /** A cash-out order (OrderBean): state 1 under review, 2/4 failed, 3 sent, 5 refused. */
    private static final class Order {
        final String id;
        final User user;
        final Item item;
        /** Coins taken for it, fee included. */
        final long coins;
        final double cash;
        final double charge;
        final String currency;
        /**
         * Every order starts under review (1). Only setOrderState changes it.
         */
        int state = 1;
        /**
         * Also the base of cardValidity. setOrderState refreshes it.
         */
        long lastModifyTime = System.currentTimeMillis();

        Order(String id, User user, Item item, long coins) {
            this.id = id;
            this.user = user;
            this.item = item;
            this.coins = coins;
            // Price and fee in the user's currency at the time of the order. A later
            // country/switch does not change them.
            this.cash = cash(user, item.coins);
            this.charge = cash(user, item.chargeCoins());
            this.currency = user.country.currency;
        }

        Map<String, Object> toJson() {
            return map("orderId", id, "state", state, "lastModifyTime", lastModifyTime, "channel", item.channel.name,
                    "currencyCode", currency, "moneyNumber", cash, "localChargeAmount", charge,
                    "chargeSwitch", item.channel.fee > 0 ? 1 : 0, "diamonds", item.coins, "chargeDiamond", item.chargeCoins(),
                    "cardType", 1, "cardLink", "", "cardCode", "", "errCode", "", "thirdOrderPending", "0",
                    "cardValidity", lastModifyTime + CARD_VALID_MILLIS);
        }
    }

    private static final class Country {
        final String code, name, currency, unit;
        /**
         * Decimal places kept when coins are turned into this currency, always rounding down.
         */
        final int digits;
        /** Units of the currency a US dollar buys. */
        final double rate;

        Country(String code, String name, String currency, String unit, int digits, double rate) {
            this.code = code;
            this.name = name;
            this.currency = currency;
            this.unit = unit;
            this.digits = digits;
            this.rate = rate;
        }
    }

    /** A cash-out channel: its fee (share of the amount) and the account fields (name, title, hint, pattern). */
    private static final class Channel {
        final int code;
        final String name;
        final double fee;
        final String[][] fields;
        final Item[] items;

        /**
         * Links each commodity back to this channel. chargeCoins and apply need that link, so an
         * Item must be passed to a Channel before it is used.
         */
        Channel(int code, String name, double fee, String[][] fields, Item... items) {
            this.code = code;
            this.name = name;
            this.fee = fee;
            this.fields = fields;
            this.items = items;
            for (Item item : items) {
                item.channel = this;
            }
        }
    }

    /** A commodity: its price in coins and how often a user may take it ({@link #UNLIMITED} or a count). */
    private static final class Item {
        final int code;
        final long coins;
        final int maxTimes;
        final boolean newbie;
        Channel channel;

        Item(int code, long coins, int maxTimes, boolean newbie) {
            this.code = code;
            this.coins = coins;
            this.maxTimes = maxTimes;
            this.newbie = newbie;
        }

        long chargeCoins() {
            // Rounded to whole coins. Example: 10000 × 0.02 = 200, and any PayPal commodity gives
            // 0.
            return Math.round(coins * channel.fee);
        }
    }
}
