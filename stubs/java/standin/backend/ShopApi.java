// Part of the stand-in backend: the shop's endpoints (product groups, product list with banners,
// product detail) and the order endpoints (placeOrder, orderList, orderDetail, cancelOrder,
// deleteOrder, rePayment), seeded from seed-shop.json. Order payloads come AES-encrypted in the
// encryptedData field and are read with the app's own AesUtils. Orders live in State.orders (the
// learning tab reads the paid ones). Statuses are module_shop's OrderStatus codes; amounts are cents.
// Billing is not rebuilt: an order is never paid here, the pay answers only carry what the app hands
// to the pay SDKs.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvenia.library.common.security.AesUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

final class ShopApi {

    /** OrderStatus codes. */
    static final int TO_PAY = 1, PAYING = 2, CANCELLED = 3, OVERDUE = 4, PAID = 5, FAILED = 6, DELETED = 7,
            FINISHED = 11;
    /** How long a to-pay order can be paid. */
    static final long PAY_WINDOW_MS = 30 * 60 * 1000L;

    private ShopApi() {
    }

    @SuppressWarnings("unchecked")
    static void register(BackendServer server) {
        State state = server.state;
        Map<String, Object> seed = Seed.load("seed-shop.json");
        List<Map<String, Object>> groups = (List<Map<String, Object>>) seed.get("groups");
        List<Map<String, Object>> banners = (List<Map<String, Object>>) seed.get("banners");
        Map<Integer, Map<String, Object>> products = new LinkedHashMap<>();
        for (Map<String, Object> product : (List<Map<String, Object>>) seed.get("products")) {
            products.put(num(product.get("productId")), product);
        }
        AtomicInteger orderSeq = new AtomicInteger(1);

        server.add("/app/api/product/productSaleGroupList", req -> {
            List<Map<String, Object>> productGroupList = new ArrayList<>();
            for (Map<String, Object> group : groups) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Object id : (List<Object>) group.get("productIds")) {
                    list.add(product(state, products.get(num(id)), req.userId()));
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("groupName", group.get("groupName"));
                item.put("productList", list);
                productGroupList.add(item);
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("productGroupList", productGroupList);
            return Results.ok(content);
        });

        server.add("/app/api/product/productList", req -> {
            int examTypeId = req.intParam("examTypeId", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> product : products.values()) {
                if (num(product.get("examTypeId")) == examTypeId) {
                    list.add(product(state, product, req.userId()));
                }
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("bannerList", list.isEmpty() ? new ArrayList<>() : banners);
            content.put("productList", list);
            return Results.ok(content);
        });

        server.add("/app/api/product/productDetail", req -> {
            Map<String, Object> product = products.get(req.intParam("productId", -1));
            return product == null ? Results.fail("FAIL", "商品不存在") : Results.ok(product(state, product, req.userId()));
        });

        server.add("/app/api/order/placeOrder", req -> {
            Integer userId = req.userId();
            if (userId == null) {
                return Results.expired();
            }
            Map<String, Object> payload = payload(req);
            String mode = payload == null ? null : (String) payload.get("paymentModeStr");
            List<Map<String, Object>> items = payload == null ? null : (List<Map<String, Object>>) payload.get("productList");
            if (!"ALIPAY".equals(mode) && !"WXPAY_APP".equals(mode) || items == null || items.isEmpty()) {
                return Results.fail("FAIL", "下单参数有误");
            }
            double productFee = 0;
            double totalFee = 0;
            List<String> names = new ArrayList<>();
            List<Map<String, Object>> productList = new ArrayList<>();
            for (Map<String, Object> item : items) {
                Map<String, Object> product = products.get(num(item.get("productId")));
                int count = Math.max(1, num(item.get("count")));
                if (product == null) {
                    return Results.fail("FAIL", "商品不存在");
                }
                if (bought(state, userId, num(product.get("productId"))) != null) {
                    return Results.fail("FAIL", "您已购买过该商品或订单正在支付中");
                }
                productFee += ((Number) product.get("productPrice")).doubleValue() * count;
                totalFee += ((Number) product.get("discountProductPrice")).doubleValue() * count;
                names.add((String) product.get("name"));
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("productId", product.get("productId"));
                line.put("count", count);
                productList.add(line);
            }
            Map<String, Object> first = products.get(num(items.get(0).get("productId")));
            long now = System.currentTimeMillis();
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderNo", "SP" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(now))
                    + String.format(Locale.ROOT, "%04d", orderSeq.getAndIncrement()));
            order.put("userId", userId);
            order.put("orderStatus", TO_PAY);
            order.put("examTypeId", num(payload.get("examTypeId")));
            order.put("orderTime", now);
            order.put("expiredTime", now + PAY_WINDOW_MS);
            order.put("paymentMode", mode);
            order.put("productDesc", String.join("、", names));
            order.put("imgUrl", first.get("imgUrl"));
            order.put("productEndDate", first.get("productEndDate"));
            order.put("productFee", productFee);
            order.put("limitedTimeFee", totalFee - productFee);
            order.put("groupFee", 0.0);
            order.put("couponFee", 0.0);
            order.put("totalFee", totalFee);
            order.put("productList", productList);
            synchronized (state.orders) {
                state.orders.add(order);
            }
            return Results.ok(payAnswer(order, mode));
        });

        server.add("/app/api/order/orderList", req -> {
            Integer userId = req.userId();
            if (userId == null) {
                return Results.expired();
            }
            Map<String, Object> payload = payload(req);
            if (payload == null) {
                return Results.fail("FAIL", "参数有误");
            }
            int status = num(payload.get("orderStatus"));
            int examTypeId = num(payload.get("examTypeId"));
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (state.orders) {
                for (Map<String, Object> order : state.orders) {
                    int current = status(order);
                    if (userId == num(order.get("userId")) && num(order.get("examTypeId")) == examTypeId
                            && current != DELETED && (status == 0 || status == current)) {
                        list.add(answer(order, products));
                    }
                }
            }
            list.sort((a, b) -> Long.compare(((Number) b.get("orderTime")).longValue(),
                    ((Number) a.get("orderTime")).longValue()));
            return Results.ok(list);
        });

        server.add("/app/api/order/orderDetail", req -> {
            Map<String, Object> order = ownOrder(state, req);
            if (order == null) {
                return req.userId() == null ? Results.expired() : Results.fail("FAIL", "订单不存在");
            }
            synchronized (state.orders) {
                Map<String, Object> detail = answer(order, products);
                detail.put("orderStatusDesc", describe(num(detail.get("orderStatus"))));
                return Results.ok(detail);
            }
        });

        server.add("/app/api/order/cancelOrder", req -> change(state, req, TO_PAY, CANCELLED, "订单不可取消"));

        server.add("/app/api/order/deleteOrder", req -> {
            Map<String, Object> order = ownOrder(state, req);
            int status = order == null ? -1 : status(order);
            if (status == CANCELLED || status == OVERDUE || status == FAILED) {
                return change(state, req, status, DELETED, "订单不可删除");
            }
            return order == null && req.userId() == null ? Results.expired() : Results.fail("FAIL", "订单不可删除");
        });

        server.add("/app/api/order/rePayment", req -> {
            Map<String, Object> order = ownOrder(state, req);
            if (order == null) {
                return req.userId() == null ? Results.expired() : Results.fail("FAIL", "订单不存在");
            }
            String mode = (String) payload(req).get("paymentModeStr");
            synchronized (state.orders) {
                if (status(order) != TO_PAY) {
                    return Results.fail("FAIL", "订单已失效，请重新下单");
                }
                if (!"ALIPAY".equals(mode) && !"WXPAY_APP".equals(mode)) {
                    return Results.fail("FAIL", "支付方式有误");
                }
                order.put("paymentMode", mode);
                return Results.ok(payAnswer(order, mode));
            }
        });
    }

    /** A copy of the product with hasBuy / isPayment for the user and the buyer count. */
    private static Map<String, Object> product(State state, Map<String, Object> product, Integer userId) {
        Map<String, Object> copy = new LinkedHashMap<>(product);
        int id = num(product.get("productId"));
        Integer status = userId == null ? null : bought(state, userId, id);
        copy.put("hasBuy", status != null);
        copy.put("isPayment", status != null && (status == TO_PAY || status == PAYING));
        int buyers = num(product.get("buysCount"));
        synchronized (state.orders) {
            for (Map<String, Object> order : state.orders) {
                int s = status(order);
                if ((s == PAID || s == FINISHED) && contains(order, id)) {
                    buyers++;
                }
            }
        }
        copy.put("buysCount", String.valueOf(buyers));
        return copy;
    }

    /** The status of the user's live order (to pay, paying, paid, finished) of the product, or null. */
    private static Integer bought(State state, int userId, int productId) {
        synchronized (state.orders) {
            for (Map<String, Object> order : state.orders) {
                int s = status(order);
                if (userId == num(order.get("userId")) && contains(order, productId)
                        && (s == TO_PAY || s == PAYING || s == PAID || s == FINISHED)) {
                    return s;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static boolean contains(Map<String, Object> order, int productId) {
        for (Map<String, Object> line : (List<Map<String, Object>>) order.get("productList")) {
            if (num(line.get("productId")) == productId) {
                return true;
            }
        }
        return false;
    }

    /** The order's status; a to-pay order whose pay window has passed becomes overdue. */
    private static int status(Map<String, Object> order) {
        int status = num(order.get("orderStatus"));
        if (status == TO_PAY && System.currentTimeMillis() > expiry(order)) {
            order.put("orderStatus", OVERDUE);
            return OVERDUE;
        }
        return status;
    }

    private static long expiry(Map<String, Object> order) {
        Object expired = order.get("expiredTime");
        return expired instanceof Number ? ((Number) expired).longValue()
                : ((Number) order.get("orderTime")).longValue() + PAY_WINDOW_MS;
    }

    /** The order as orderList / orderDetail answer it (OrdersResult and OrderDetaileResult fields). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> answer(Map<String, Object> order, Map<Integer, Map<String, Object>> products) {
        Map<String, Object> copy = new LinkedHashMap<>(order);
        copy.remove("userId");
        copy.put("orderStatus", status(order));
        copy.put("expiredTime", expiry(order));
        copy.put("currentTime", System.currentTimeMillis());
        copy.putIfAbsent("groupFee", 0.0);
        copy.putIfAbsent("couponFee", 0.0);
        if (!copy.containsKey("productEndDate")) {
            List<Map<String, Object>> lines = (List<Map<String, Object>>) order.get("productList");
            Map<String, Object> product = lines.isEmpty() ? null : products.get(num(lines.get(0).get("productId")));
            copy.put("productEndDate", product == null ? 0L : product.get("productEndDate"));
        }
        return copy;
    }

    private static String describe(int status) {
        switch (status) {
            case TO_PAY: return "待支付";
            case PAYING: return "支付中";
            case CANCELLED: return "已取消";
            case OVERDUE: return "已超时";
            case PAID: return "已支付";
            case FAILED: return "交易失败";
            case FINISHED: return "已完成";
            default: return "订单状态" + status;
        }
    }

    /** What PayActivity hands to the pay SDK: Alipay's order string, or WeChat pay's PayReq fields. */
    private static Map<String, Object> payAnswer(Map<String, Object> order, String mode) {
        Map<String, Object> pay = new LinkedHashMap<>();
        String orderNo = (String) order.get("orderNo");
        if ("ALIPAY".equals(mode)) {
            // Alipay's RSA2 sign is an RSA signature made with the merchant's private key, so that
            // Alipay can check it with the merchant's public key; here the sign is only the
            // SHA-256 hex digest of the unsigned string, so any party can work it out again and no
            // key takes part.
            String unsigned = "app_id=standin&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + orderNo
                    + "&total_amount=" + String.format(Locale.ROOT, "%.2f", ((Number) order.get("totalFee")).doubleValue() / 100);
            pay.put("orderStr", unsigned + "&sign_type=RSA2&sign=" + digest(unsigned));
        } else {
            // WeChat Pay gives the prepay id in its answer to a unified order request; here it is
            // built locally as "wx" plus the first 30 hex digits of a SHA-256 digest of the order
            // number and a random UUID, so it is new on each call, also on rePayment of the same
            // order.
            String prepayId = "wx" + digest(orderNo + UUID.randomUUID()).substring(0, 30);
            String nonceStr = UUID.randomUUID().toString().replace("-", "");
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            pay.put("prepayId", prepayId);
            pay.put("nonceStr", nonceStr);
            pay.put("timeStamp", timeStamp);
            // WeChat Pay's paySign is worked out over the sorted appid, noncestr, package,
            // partnerid, prepayid and timestamp fields, with the merchant's API key added, as an
            // MD5 or HMAC-SHA256 digest; here it is an upper-case SHA-256 digest of four of those
            // fields only, with no appid, no partnerid and no key.
            pay.put("paySign", digest("noncestr=" + nonceStr + "&package=Sign=WXPay&prepayid=" + prepayId
                    + "&timestamp=" + timeStamp).toUpperCase(Locale.ROOT));
        }
        return pay;
    }

    /** Moves the user's order from one status to another, or answers the failure message. */
    private static Map<String, Object> change(State state, Request req, int from, int to, String failure) throws Exception {
        Map<String, Object> order = ownOrder(state, req);
        if (order == null) {
            return req.userId() == null ? Results.expired() : Results.fail("FAIL", "订单不存在");
        }
        synchronized (state.orders) {
            if (status(order) != from) {
                return Results.fail("FAIL", failure);
            }
            order.put("orderStatus", to);
        }
        return Results.ok(null);
    }

    /** The user's order named by the payload's orderNo, or null (also when logged out). */
    private static Map<String, Object> ownOrder(State state, Request req) throws Exception {
        Integer userId = req.userId();
        Map<String, Object> payload = payload(req);
        if (userId == null || payload == null) {
            return null;
        }
        synchronized (state.orders) {
            for (Map<String, Object> order : state.orders) {
                if (userId == num(order.get("userId")) && String.valueOf(payload.get("orderNo")).equals(order.get("orderNo"))
                        && num(order.get("orderStatus")) != DELETED) {
                    return order;
                }
            }
        }
        return null;
    }

    /** The decrypted encryptedData JSON, or null when it is missing or does not decrypt. */
    private static Map<String, Object> payload(Request req) {
        String encrypted = req.param("encryptedData");
        if (encrypted == null || encrypted.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(AesUtils.decrypt(encrypted), new TypeToken<Map<String, Object>>() { }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int num(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : -1;
    }
}
