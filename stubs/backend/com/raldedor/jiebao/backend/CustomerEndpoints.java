package com.raldedor.jiebao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend stand-in (see {@link Backend}): the customer endpoints. Customers are kept
 * per logged-in user (table "customers"), with their follow-up records ("customer_records") and
 * policies ("customer_policies"). Groups: 1 target, 2 attention, 3 insured, 0 none.
 * Seed: seed/customer.json (customer_sale_actions: the sales stages).
 */
public class CustomerEndpoints implements Endpoints {

    @Override
    public void register(Backend b) {
        b.on("customer/list", r -> {
            List<JsonObject> rows = new ArrayList<>(r.user().table("customers"));
            rows.sort(Comparator.comparing((JsonObject c) -> "#".equals(Rows.str(c, "initial")) ? "~" : Rows.str(c, "initial"))
                    .thenComparing(c -> Rows.str(c, "name"), Collator.getInstance(Locale.CHINA)));
            JsonArray list = new JsonArray();
            for (JsonObject c : rows) {
                JsonObject item = new JsonObject();
                for (String f : new String[]{"id", "initial", "name", "mobile", "img"}) {
                    item.add(f, c.get(f));
                }
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        b.on("customer/num", r -> {
            List<JsonObject> rows = r.user().table("customers");
            JsonObject data = new JsonObject();
            int target = Rows.where(rows, "group", "1").size();
            int attention = Rows.where(rows, "group", "2").size();
            data.addProperty("wait_count", target);
            data.addProperty("target_count", target);
            data.addProperty("nearest_count", attention);
            data.addProperty("attention_count", attention);
            data.addProperty("policy_count", Rows.where(rows, "group", "3").size());
            data.addProperty("all_count", rows.size());
            return data;
        });
        b.on("customer/group-list", r -> {
            Store.Account user = r.user();
            String group = r.required("group", "缺少分组");
            List<JsonObject> rows = Rows.search(Rows.where(user.table("customers"), "group", group),
                    r.param("search"), "name", "mobile");
            List<JsonObject> items = new ArrayList<>();
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject c = rows.get(i);
                JsonObject item = new JsonObject();
                for (String f : new String[]{"id", "name", "mobile", "img", "sex", "create_at"}) {
                    item.add(f, c.get(f));
                }
                item.addProperty("age", age(Rows.str(c, "birthday")));
                List<JsonObject> records = Rows.where(user.table("customer_records"), "customer_id", Rows.str(c, "id"));
                item.addProperty("follow_des", records.isEmpty() ? "" : Rows.str(records.get(records.size() - 1), "msg"));
                List<JsonObject> policies = Rows.where(user.table("customer_policies"), "customer_id", Rows.str(c, "id"));
                item.addProperty("title", policies.isEmpty() ? "" : Rows.str(policies.get(policies.size() - 1), "title"));
                item.addProperty("ins_type", policies.isEmpty() ? 0 : 1);
                items.add(item);
            }
            return r.page(items);
        });
        b.on("customer/delete", r -> {
            Store.Account user = r.user();
            for (String id : r.required("ids", "请选择客户").split(",")) {
                JsonObject c = Rows.byId(user.table("customers"), id.trim());
                if (c == null) {
                    throw Backend.Fail.of("客户不存在");
                }
                user.table("customers").remove(c);
                user.table("customer_records").removeAll(Rows.where(user.table("customer_records"), "customer_id", id.trim()));
            }
            return null;
        });
        b.on("customer/group", r -> {
            JsonObject c = customer(r);
            int group = r.intParam("group", -1);
            if (group < 1 || group > 3) {
                throw Backend.Fail.of("分组不正确");
            }
            c.addProperty("group", group);
            return null;
        });
        b.on("customer/handdle-add", r -> {
            Store.Account user = r.user();
            JsonObject c;
            if (r.param("customer_id", "").isEmpty()) {
                c = new JsonObject();
                c.addProperty("id", r.store.nextId());
                c.addProperty("group", 0);
                c.addProperty("sex", 0);
                c.addProperty("source", "手动添加");
                c.addProperty("create_at", today());
            } else {
                c = customer(r);
            }
            String name = r.param("name", Rows.str(c, "name")).trim();
            if (name.isEmpty()) {
                throw Backend.Fail.of("请输入客户姓名");
            }
            for (String f : new String[]{"mobile", "birthday", "card_type", "id_card", "province", "address", "email",
                    "img", "remarks", "is_soc_sec", "postcode", "marry", "card_start", "card_end"}) {
                if (r.param(f) != null) {
                    c.addProperty(f, r.param(f));
                }
            }
            for (String f : new String[]{"sex", "group"}) {
                if (r.param(f) != null) {
                    c.addProperty(f, r.intParam(f, 0));
                }
            }
            if (r.param("spare_mobile") != null) {
                JsonArray mobiles = new JsonArray();
                String spare = r.param("spare_mobile").trim();
                if (spare.startsWith("[")) {
                    mobiles = JsonParser.parseString(spare).getAsJsonArray();
                } else {
                    for (String m : spare.split(",")) {
                        if (!m.trim().isEmpty()) {
                            mobiles.add(m.trim());
                        }
                    }
                }
                c.add("spare_mobile", mobiles);
            }
            if (r.param("spare_address") != null) {
                c.add("spare_address", JsonParser.parseString(r.param("spare_address")));
            }
            c.addProperty("name", name);
            c.addProperty("initial", initial(name));
            if (!user.table("customers").contains(c)) {
                user.table("customers").add(c);
            }
            return null;
        });
        b.on("customer/import-book", r -> {
            Store.Account user = r.user();
            JsonElement contacts = JsonParser.parseString(r.required("param", "请选择联系人"));
            for (JsonElement e : contacts.getAsJsonArray()) {
                JsonObject contact = e.getAsJsonObject();
                String mobile = Rows.str(contact, "mobile");
                if (!mobile.isEmpty() && !Rows.where(user.table("customers"), "mobile", mobile).isEmpty()) {
                    continue;
                }
                JsonObject c = new JsonObject();
                c.addProperty("id", r.store.nextId());
                c.addProperty("group", 0);
                c.addProperty("sex", 0);
                c.addProperty("name", Rows.str(contact, "name"));
                c.addProperty("mobile", mobile);
                c.addProperty("initial", initial(Rows.str(contact, "name")));
                c.addProperty("source", "通讯录导入");
                c.addProperty("create_at", today());
                user.table("customers").add(c);
            }
            return null;
        });
        b.on("customer/detail", r -> {
            JsonObject data = customer(r).deepCopy();
            data.addProperty("age", age(Rows.str(data, "birthday")));
            return data;
        });
        b.on("customer/sale-action", r -> {
            r.user();
            JsonObject data = new JsonObject();
            data.add("list", Backend.GSON.toJsonTree(r.store.table("customer_sale_actions")));
            return data;
        });
        b.on("customer/follow-situation", r -> {
            Store.Account user = r.user();
            JsonObject c = customer(r);
            String describe = r.param("describe", "").trim();
            if (describe.isEmpty()) {
                throw Backend.Fail.of("请填写跟进内容");
            }
            JsonObject stage = Rows.byId(r.store.table("customer_sale_actions"), r.param("sale_action", ""));
            if (stage == null) {
                throw Backend.Fail.of("请选择销售阶段");
            }
            List<JsonObject> records = user.table("customer_records");
            JsonObject record;
            if (r.param("follow_id", "").isEmpty()) {
                record = new JsonObject();
                record.addProperty("id", r.store.nextId());
                record.addProperty("customer_id", Rows.str(c, "id"));
                record.addProperty("create_at", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                record.addProperty("status", 0);
                records.add(record);
            } else {
                record = Rows.byId(Rows.where(records, "customer_id", Rows.str(c, "id")), r.param("follow_id"));
                if (record == null) {
                    throw Backend.Fail.of("跟进记录不存在");
                }
            }
            record.addProperty("msg", describe);
            record.addProperty("next_at", seconds(r.param("next_at")));
            record.addProperty("remind_at", seconds(r.param("remind_at")));
            record.addProperty("sale_action_percent", stage.get("percent").getAsInt());
            record.addProperty("sale_action_name", Rows.str(stage, "name"));
            record.addProperty("sale_action_desc", Rows.str(stage, "desc"));
            return null;
        });
        b.on("customer/record", r -> {
            JsonObject c = customer(r);
            List<JsonObject> rows = new ArrayList<>(Rows.where(r.user().table("customer_records"), "customer_id", Rows.str(c, "id")));
            java.util.Collections.reverse(rows);
            return r.page(rows);
        });
        b.on("customer/policies", r -> {
            JsonObject c = customer(r);
            List<JsonObject> rows = new ArrayList<>(Rows.where(r.user().table("customer_policies"), "customer_id", Rows.str(c, "id")));
            java.util.Collections.reverse(rows);
            return r.page(rows);
        });
    }

    /** The logged-in user's customer named by customer_id, or a failure. */
    static JsonObject customer(Req r) {
        JsonObject c = Rows.byId(r.user().table("customers"), r.required("customer_id", "请选择客户"));
        if (c == null) {
            throw Backend.Fail.of("客户不存在");
        }
        return c;
    }

    /** Seconds from a text field; 0 when absent or empty. */
    static long seconds(String value) {
        return value == null || value.trim().isEmpty() ? 0 : Long.parseLong(value.trim());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Whole years since a "yyyy-MM-dd" birthday; 0 when none. */
    static int age(String birthday) {
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            return now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The first letter of a latin name, or of the pinyin of a Chinese one; "#" otherwise. */
    static String initial(String name) {
        if (name.isEmpty()) {
            return "#";
        }
        char ch = Character.toUpperCase(name.charAt(0));
        if (ch >= 'A' && ch <= 'Z') {
            return String.valueOf(ch);
        }
        if (Character.UnicodeScript.of(name.charAt(0)) != Character.UnicodeScript.HAN) {
            return "#";
        }
        // first characters of each pinyin initial in the Chinese collation order (no I, U, V)
        String bounds = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
        String letters = "ABCDEFGHJKLMNOPQRSTWXYZ";
        Collator collator = Collator.getInstance(Locale.CHINA);
        String first = name.substring(0, 1);
        for (int i = bounds.length() - 1; i >= 0; i--) {
            if (collator.compare(first, bounds.substring(i, i + 1)) >= 0) {
                return String.valueOf(letters.charAt(i));
            }
        }
        return "#";
    }
}
