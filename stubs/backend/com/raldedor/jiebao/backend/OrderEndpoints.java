package com.raldedor.jiebao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see {@link Backend}): orders, products and rankings. Each
 * account's orders are its copy of the seed order lists (so deleting touches only its own),
 * filtered by state ("1", or "0" for car orders, means all) and keyword; products and their
 * filter lists come from seed and are filtered, searched and paged; rankings are computed from
 * the seed figures with the user's own figures (income and life-order premiums) ranked among
 * them. Seed: seed/order.json.
 */
public class OrderEndpoints implements Endpoints {

    @Override
    public void register(Backend b) {
        b.on("order/online-order-list", r -> orders(r, "orders_life_online", "title", "applicantName", "insureName", "orderCode"));
        b.on("order/offline-order-list", r -> orders(r, "orders_life_offline", "title", "applicantName", "insureName", "orderCode"));
        b.on("order/online-personal-order-list", r -> orders(r, "orders_self", "title", "applicantName", "insureName", "order_id"));
        b.on("order/online-give-order-list", r -> orders(r, "orders_give", "title", "applicantName", "insureName", "order_id"));
        b.on("car/car-order-list", r -> {
            List<JsonObject> rows = MoneyEndpoints.derived(r, r.user(), "orders_car");
            String state = r.param("state", "0");
            rows = "0".equals(state) || "1".equals(state) ? rows : Rows.where(rows, "state", state);
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject row : rows) {
                JsonObject copy = row.deepCopy();
                copy.add("create_at", row.get("created"));
                shown.add(copy);
            }
            return r.page(Rows.search(shown, r.param("searchKey"), "insured_name", "plate_number", "company_name", "order_id"));
        });
        b.on("order/online-order-del", r -> {
            String tempId = r.required("tempId", "订单不存在");
            Store.Account a = r.user();
            boolean removed = false;
            for (String table : new String[]{"orders_life_online", "orders_life_offline"}) {
                removed |= MoneyEndpoints.derived(r, a, table).removeAll(Rows.where(MoneyEndpoints.derived(r, a, table), "tempId", tempId));
            }
            if (!removed) {
                throw Backend.Fail.of("订单不存在");
            }
            return null;
        });
        b.on("order/online-personal-order-del", r -> {
            List<JsonObject> rows = MoneyEndpoints.derived(r, r.user(), "orders_self");
            if (!rows.removeAll(Rows.where(rows, "order_id", r.required("order_id", "订单不存在")))) {
                throw Backend.Fail.of("订单不存在");
            }
            return null;
        });
        b.on("product/product-list", r -> {
            List<JsonObject> rows = r.store.table("products");
            rows = Rows.where(rows, "channel_id", r.param("channel_id"));
            String category = r.param("category_id");
            if (category != null && !category.isEmpty()) {
                List<JsonObject> inCategory = Rows.where(rows, "category_id", category);
                inCategory.addAll(Rows.where(rows, "parent_category_id", category));
                rows = inCategory;
            }
            rows = Rows.where(rows, "company_id", r.param("company_id"));
            rows = Rows.where(rows, "riskPeriod", r.param("riskPeriod"));
            rows = Rows.where(rows, "Zj_ComCode", r.param("Zj_ComCode"));
            rows = Rows.where(rows, "is_insure", r.param("isInsure"));
            rows = Rows.search(rows, r.param("search_key"), "title", "sub_title", "company_name");
            String tag = r.param("tag");
            if (tag != null && !tag.isEmpty()) {
                List<JsonObject> tagged = new ArrayList<>();
                for (JsonObject row : rows) {
                    if (row.has("tag") && row.get("tag").toString().contains("\"" + tag + "\"")) {
                        tagged.add(row);
                    }
                }
                rows = tagged;
            }
            return r.page(rows);
        });
        b.on("product/get-search-list", r -> {
            // A channel's filters offer only what its products have (all when no channel is sent).
            JsonObject screen = r.store.seed("product_screen").getAsJsonObject();
            List<JsonObject> sold = Rows.where(r.store.table("products"), "channel_id", r.param("channel_id"));
            offered(screen, "category_id", "id", sold, "category_id", "parent_category_id");
            offered(screen, "company_id", "id", sold, "company_id");
            offered(screen, "riskPeriod", "key", sold, "riskPeriod");
            offered(screen, "Zj_ComCode", "zj_ComCode", sold, "Zj_ComCode");
            JsonObject data = new JsonObject();
            data.add("list", screen);
            return data;
        });
        b.on("index/person-premium-commission", r -> {
            List<JsonObject> agents = agents(r, "1");
            JsonObject data = new JsonObject();
            data.addProperty("myPremiumList", Rows.str(mine(sorted(agents, "standard_premium")), "location_number"));
            data.addProperty("myCommissionList", Rows.str(mine(sorted(agents, "commission")), "location_number"));
            return data;
        });
        b.on("index/commission-top-list", r -> top(sorted(agents(r, r.param("type", "1")), "commission")));
        b.on("index/premium-top-list", r -> top(sorted(agents(r, r.param("type", "1")), "standard_premium")));
        b.on("index/company-top-list", r -> {
            String period = "2".equals(r.param("type")) ? "year" : "month";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : r.store.table("rank_teams")) {
                JsonObject row = t.deepCopy();
                row.addProperty("standard_premium", Rows.str(t, "premium_" + period));
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", Backend.GSON.toJsonTree(sorted(rows, "standard_premium")));
            return data;
        });
        b.on("index/product-top-list", r -> {
            String period = "2".equals(r.param("type")) ? "year" : "month";
            Map<String, List<JsonObject>> byCategory = new LinkedHashMap<>();
            for (JsonObject p : r.store.table("rank_products")) {
                JsonObject row = new JsonObject();
                row.addProperty("title", Rows.str(p, "title"));
                row.addProperty("riskcode", Rows.str(p, "riskcode"));
                row.addProperty("number", Rows.str(p, period));
                byCategory.computeIfAbsent(Rows.str(p, "category"), k -> new ArrayList<>()).add(row);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : byCategory.entrySet()) {
                JsonObject category = new JsonObject();
                category.addProperty("category", e.getKey());
                category.add("proRanking", Backend.GSON.toJsonTree(sorted(e.getValue(), "number")));
                list.add(category);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
    }

    private static Object orders(Req r, String table, String... searchFields) {
        List<JsonObject> rows = MoneyEndpoints.derived(r, r.user(), table);
        String state = r.param("state", "1");
        if (!"1".equals(state)) {
            rows = Rows.where(rows, "state", state);
        }
        return r.page(Rows.search(rows, r.param("keyword"), searchFields));
    }

    /** Keeps the filter group's items whose itemField value some product holds in one of fields. */
    private static void offered(JsonObject screen, String group, String itemField, List<JsonObject> products, String... fields) {
        JsonArray kept = new JsonArray();
        for (JsonElement item : screen.getAsJsonObject(group).getAsJsonArray("list")) {
            boolean held = false;
            for (String field : fields) {
                held |= !Rows.where(products, field, Rows.str(item.getAsJsonObject(), itemField)).isEmpty();
            }
            if (held) {
                kept.add(item);
            }
        }
        screen.getAsJsonObject(group).add("list", kept);
    }

    /**
     * The seed agents with this period's figures ("1" month, "2" year) as commission and
     * standard_premium, plus the user: commission from the income of the period, premium from
     * the user's life orders of the period.
     */
    private static List<JsonObject> agents(Req r, String type) {
        String period = "2".equals(type) ? "year" : "month";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : r.store.table("rank_agents")) {
            JsonObject row = t.deepCopy();
            row.addProperty("commission", Rows.str(t, "commission_" + period));
            row.addProperty("standard_premium", Rows.str(t, "premium_" + period));
            rows.add(row);
        }
        Store.Account a = r.user();
        Calendar now = Calendar.getInstance();
        String year = String.valueOf(now.get(Calendar.YEAR)), month = String.valueOf(now.get(Calendar.MONTH) + 1);
        JsonObject me = new JsonObject();
        me.addProperty("me", true);
        me.addProperty("name", Rows.str(a.info, "member_name").isEmpty() ? Rows.str(a.info, "nick_name") : Rows.str(a.info, "member_name"));
        me.addProperty("img", Rows.str(a.info, "avatar"));
        me.addProperty("title", Rows.str(a.info, "company"));
        me.addProperty("work_number", Rows.str(a.info, "work_no"));
        me.addProperty("commission", sum(period(MoneyEndpoints.derived(r, a, "money_income"), year, month, period), "money").toPlainString());
        me.addProperty("standard_premium", sum(period(MoneyEndpoints.derived(r, a, "orders_life_online"), year, month, period), "premium").toPlainString());
        rows.add(me);
        return rows;
    }

    private static List<JsonObject> period(List<JsonObject> rows, String year, String month, String period) {
        List<JsonObject> inYear = Rows.where(rows, "year", year);
        return "year".equals(period) ? inYear : Rows.where(inYear, "month", month);
    }

    /** Copies sorted by the figure, highest first, each with its place in location_number. */
    private static List<JsonObject> sorted(List<JsonObject> rows, String field) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            out.add(row.deepCopy());
        }
        out.sort((x, y) -> num(y, field).compareTo(num(x, field)));
        for (int i = 0; i < out.size(); i++) {
            out.get(i).addProperty("location_number", String.valueOf(i + 1));
        }
        return out;
    }

    private static JsonObject mine(List<JsonObject> ranked) {
        for (JsonObject row : ranked) {
            if (row.has("me")) {
                return row;
            }
        }
        return new JsonObject();
    }

    private static JsonObject top(List<JsonObject> ranked) {
        JsonObject data = new JsonObject();
        data.add("myList", mine(ranked));
        data.add("topList", Backend.GSON.toJsonTree(ranked.subList(0, Math.min(20, ranked.size()))));
        return data;
    }

    private static BigDecimal num(JsonObject row, String field) {
        String v = Rows.str(row, field);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    private static BigDecimal sum(List<JsonObject> rows, String field) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject row : rows) {
            s = s.add(num(row, field));
        }
        return s;
    }
}
