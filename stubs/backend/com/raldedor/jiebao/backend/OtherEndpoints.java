package com.raldedor.jiebao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the backend stand-in (see {@link Backend}): clock-in (stored per account, records by
 * month and day), messages (each account's copy of the seed messages: categories with the latest
 * one and unread counts, lists by type, read marks), posters (the main page; the user's own,
 * "my_posters", created and deleted per account; HomeEndpoints' placard/list lists the modules),
 * invitation templates, invitees, and the encyclopedia. Seed: seed/other.json.
 */
public class OtherEndpoints implements Endpoints {
    /** Home sections in the order the message screen reads them, and the list type of each. */
    private static final String[] SECTIONS = {"sys", "xcx", "deal", "person", "recharge"};
    private static final String[] LIST_TYPES = {"1", "3", "5", "6", "7"};
    private static final String[] COUNT_FIELDS = {"sys_num", "sys_num", "deal_num", "person_num", "recharge_num"};

    @Override
    public void register(Backend b) {
        b.on("punch-clock/clock", r -> {
            Store.Account a = r.user();
            String desc = r.param("desc", "");
            if (desc.length() > 50) {
                throw Backend.Fail.of("备注不能超过50个字");
            }
            Date now = new Date();
            JsonObject row = new JsonObject();
            row.addProperty("id", r.store.nextId());
            row.addProperty("address", r.required("address", "请选择打卡地点"));
            row.addProperty("longitude", r.param("longitude", ""));
            row.addProperty("latitude", r.param("latitude", ""));
            row.addProperty("real_longitude", r.param("real_longitude", ""));
            row.addProperty("real_latitude", r.param("real_latitude", ""));
            row.addProperty("desc", desc);
            row.addProperty("date", new SimpleDateFormat("yyyy-M-d").format(now));
            row.addProperty("clockAt", new SimpleDateFormat("HH:mm").format(now));
            row.addProperty("clockTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
            a.table("clock_ins").add(row);
            return row;
        });
        b.on("punch-clock/month-clock-dates", r -> {
            String prefix = r.intParam("year", 0) + "-" + r.intParam("month", 0) + "-";
            Set<String> dates = new LinkedHashSet<>();
            for (JsonObject row : r.user().table("clock_ins")) {
                if (Rows.str(row, "date").startsWith(prefix)) {
                    dates.add(Rows.str(row, "date"));
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", Backend.GSON.toJsonTree(dates));
            return data;
        });
        b.on("punch-clock/day-clock-records", r -> {
            JsonObject data = new JsonObject();
            data.add("list", Backend.GSON.toJsonTree(Rows.where(r.user().table("clock_ins"), "date", day(r.required("date", "请选择日期")))));
            return data;
        });
        b.on("message/msg-list", r -> {
            List<JsonObject> messages = messages(r);
            JsonArray list = new JsonArray();
            for (int i = 0; i < SECTIONS.length; i++) {
                List<JsonObject> of = Rows.where(messages, "type", LIST_TYPES[i]);
                JsonObject section = new JsonObject();
                section.addProperty("type", SECTIONS[i]);
                section.addProperty("content", of.isEmpty() ? "" : Rows.str(of.get(0), "title"));
                section.addProperty("create_at", of.isEmpty() ? "" : String.format("%tF %<tR", of.get(0).get("created").getAsLong() * 1000));
                section.addProperty(COUNT_FIELDS[i], String.valueOf(Rows.where(of, "is_read", "0").size()));
                list.add(section);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("unread_num", String.valueOf(Rows.where(messages, "is_read", "0").size()));
            return data;
        });
        b.on("message/list", r -> r.page(Rows.where(messages(r), "type", r.param("type"))));
        b.on("message/read", r -> {
            JsonObject m = Rows.byId(messages(r), r.required("msg_id", "消息不存在"));
            if (m == null) {
                throw Backend.Fail.of("消息不存在");
            }
            m.addProperty("is_read", 1);
            return m;
        });
        b.on("message/batch-read", r -> {
            // "all" marks every message (the home screen's button); a section name marks that list
            String type = r.param("type", "");
            for (int i = 0; i < SECTIONS.length; i++) {
                if (SECTIONS[i].equals(type)) {
                    for (JsonObject m : Rows.where(messages(r), "type", LIST_TYPES[i])) {
                        m.addProperty("is_read", 1);
                    }
                }
            }
            if ("all".equals(type)) {
                for (JsonObject m : messages(r)) {
                    m.addProperty("is_read", 1);
                }
            }
            return null;
        });
        b.on("placard/index", r -> {
            List<JsonObject> posters = r.store.table("posters");
            JsonObject data = r.page(posters);
            data.add("banner", posters.isEmpty() ? null : posters.get(0));
            return data;
        });
        b.on("placard/upload", r -> {
            String title = r.required("title", "请输入海报名称");
            if (title.length() > 6) {
                throw Backend.Fail.of("海报名称不能超过6个字");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", r.store.nextId());
            row.addProperty("title", title);
            row.addProperty("preview", r.required("preview", "请上传图片"));
            row.addProperty("module_id", "4");
            row.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            r.user().table("my_posters").add(0, row);
            return row;
        });
        b.on("placard/del", r -> {
            List<JsonObject> mine = r.user().table("my_posters");
            JsonObject row = Rows.byId(mine, r.required("placard_id", "海报不存在"));
            if (row == null) {
                throw Backend.Fail.of("只能删除自己创建的海报");
            }
            mine.remove(row);
            return null;
        });
        b.on("index/placard-save", r -> {
            JsonObject row = new JsonObject();
            row.addProperty("id", r.store.nextId());
            row.addProperty("at", System.currentTimeMillis() / 1000);
            r.user().table("placard_saves").add(row);
            return null;
        });
        b.on("activity/tpl-gather", r -> {
            JsonObject data = new JsonObject();
            data.add("activityTplList", Backend.GSON.toJsonTree(Rows.where(r.store.table("invite_templates"), "group", "activity")));
            data.add("goodNewsTplList", Backend.GSON.toJsonTree(Rows.where(r.store.table("invite_templates"), "group", "goodnews")));
            return data;
        });
        b.on("index/get-auth-list", r -> r.page(MoneyEndpoints.derived(r, r.user(), "invitees")));
        b.on("index/online-del", r -> {
            List<JsonObject> rows = MoneyEndpoints.derived(r, r.user(), "invitees");
            if (!rows.removeAll(Rows.where(rows, "user_mobile", r.required("mobile", "请选择被邀请人")))) {
                throw Backend.Fail.of("被邀请人不存在");
            }
            return null;
        });
        b.on("encyclopedia/index", r -> {
            JsonObject data = new JsonObject();
            data.add("list", r.store.seed("baike_groups"));
            return data;
        });
        b.on("encyclopedia/lists", r -> r.page(Rows.where(r.store.table("baike_entries"), "category_id", r.param("id"))));
    }

    /**
     * The account's copy of the seed messages (is_read 0/1 per account), newest first; as the list
     * and detail screens read them: create_at in seconds, the body under "text".
     */
    private static List<JsonObject> messages(Req r) {
        List<JsonObject> rows = MoneyEndpoints.derived(r, r.user(), "messages");
        for (JsonObject m : rows) {
            m.addProperty("create_at", Rows.str(m, "created"));
            m.addProperty("text", Rows.str(m, "content"));
        }
        return rows;
    }

    /** A date as the stored "yyyy-M-d", from "yyyy-M-d", "yyyy-MM-dd" or "yyyyMMdd". */
    private static String day(String date) {
        String d = date.trim();
        if (d.matches("\\d{8}")) {
            d = d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6);
        }
        String[] p = d.split("[-/.]");
        if (p.length != 3) {
            throw Backend.Fail.of("日期格式错误");
        }
        return Integer.parseInt(p[0]) + "-" + Integer.parseInt(p[1]) + "-" + Integer.parseInt(p[2]);
    }
}
