package com.raldedor.jiebao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see {@link Backend}): the home screen and its tabs (four/,
 * modules/main). Back-office content comes from seed/home.json: home_banners, home_icons,
 * home_config, home_products, home_product_types, home_report_entries, wechat_tags,
 * wechat_posts, placard_modules (the tabs over the posters of seed/other.json), ecosphere_banners, ecosphere_icons,
 * ecosphere_classes, ecosphere_articles, ecosphere_tags, my_nav, activities, give_products,
 * companies, positions, work_menu, work_events, zj_categories, zj_classes, study_index,
 * life_videos (added to the training courses as module 268). Kept per
 * user: the own posters ("my_posters", module 4 of the poster list, made by OtherEndpoints'
 * placard/upload), "feedbacks", "agent_applies", the messages (unread count, the account's
 * copy of the seed "messages" as OtherEndpoints keeps it), the profile fields of the account;
 * shared counters: forwardNumber/visitorNumber of the feed posts.
 */
public class HomeEndpoints implements Endpoints {

    /** The poster module that lists the user's own posters. */
    static final String DIY_MODULE = "4";
    /** The training-course module that holds the life micro-videos. */
    static final String LIFE_MODULE = "268";

    @Override
    public void register(Backend b) {
        for (JsonObject v : b.store.table("life_videos")) {
            JsonObject c = v.deepCopy();
            c.addProperty("module_id", LIFE_MODULE);
            b.store.table("train_courses").add(c);
        }
        b.on("index/index", this::index);
        b.on("index/product-list", r -> {
            String category = r.param("category_id", "");
            JsonObject data = new JsonObject();
            data.add("product_list", array(category.isEmpty() ? r.store.table("home_products")
                    : Rows.where(r.store.table("home_products"), "type", category)));
            data.add("type_list", array(r.store.table("home_product_types")));
            return data;
        });
        b.on("index/report-data", this::reportData);
        b.on("message/unread", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("unread_num", String.valueOf(unread(r, r.user())));
            return data;
        });
        b.on("article/wechat-moments-list", this::wechatPosts);
        b.on("index/forward-save", r -> count(r, "forwardNumber"));
        b.on("index/img-save", r -> count(r, "visitorNumber"));
        b.on("placard/list", this::placards);
        b.on("ecosphere/index", this::ecosphere);
        b.on("user/network-statistical", this::income);
        b.on("index/my-nav", r -> {
            JsonObject data = new JsonObject();
            data.add("list", array(r.store.table("my_nav")));
            return data;
        });
        b.on("activity/activity-list", r -> r.page(r.store.table("activities")));
        b.on("product/free-list", r -> {
            JsonObject data = new JsonObject();
            data.add("list", array(r.store.table("give_products")));
            return data;
        });
        b.on("user/companies", r -> named(r, "companies"));
        b.on("user/positions", r -> named(r, "positions"));
        b.on("user/modify", this::modify);
        b.on("collect/my-list", this::collects);
        b.on("user/feed-back", r -> {
            Store.Account user = r.user();
            JsonObject row = new JsonObject();
            row.addProperty("id", r.store.nextId());
            row.addProperty("feedback_type", r.required("feedback_type", "请选择问题类型"));
            String content = r.required("feedback_content", "请输入反馈内容");
            if (content.length() > 200) {
                throw Backend.Fail.of("反馈内容不能超过200字");
            }
            row.addProperty("feedback_content", content);
            row.addProperty("create_at", CustomerEndpoints.today());
            user.table("feedbacks").add(row);
            return null;
        });
        b.on("user/agent-apply", this::agentApply);
        // The old home's tabs (MainTabFragmentActivity): work menu, ZJ categories, services and
        // study front pages, to-do calendar, customer statistics, last month's commission.
        b.on("work/tool-lists", this::workMenu);
        b.on("work/lists", this::workMenu);
        b.on("index/zj-list", r -> {
            String category = r.param("category_id", "");
            List<JsonObject> classes = Rows.where(r.store.table("zj_classes"), "category_id", "null".equals(category) ? "" : category);
            JsonObject data = r.page(classes);
            data.add("class_list", data.remove("list"));
            data.addProperty("current_category", category);
            data.add("category_list", array(r.store.table("zj_categories")));
            return data;
        });
        b.on("service/index", r -> {
            JsonObject data = new JsonObject();
            data.add("banner", array(r.store.table("home_banners")));
            JsonObject course = new JsonObject();
            course.addProperty("list_url", r.url("/web/course-list"));
            course.add("list_data", array(Rows.where(r.store.table("train_courses"), "module_id", LIFE_MODULE)));
            data.add("course", course);
            JsonObject idea = new JsonObject();
            idea.addProperty("list_url", r.url("/web/idea-share"));
            idea.add("list_data", array(r.store.table("ecosphere_articles")));
            data.add("idea_share", idea);
            return data;
        });
        b.on("study/index", r -> {
            JsonObject data = r.store.seed("study_index").getAsJsonObject();
            data.add("banner_list", array(r.store.table("home_banners")));
            return data;
        });
        b.on("statistics/customer-statistics", r -> {
            Store.Account a = r.user();
            JsonObject my = new JsonObject();
            my.addProperty("placard_num", a.table("my_posters").size());
            my.addProperty("forward_num", a.table("forwards").size());
            my.addProperty("visitor_num", Rows.where(a.table("forwards"), "kind", "visitorNumber").size());
            my.addProperty("customer_num", a.table("customers").size());
            JsonObject data = new JsonObject();
            java.util.Set<String> days = new java.util.HashSet<>();
            for (JsonObject f : a.table("forwards")) {
                days.add(Rows.str(f, "day"));
            }
            data.addProperty("persist_day", days.size());
            data.addProperty("is_team_leader", a.info.has("is_team_leader") ? a.info.get("is_team_leader").getAsInt() : 0);
            data.add("my", my);
            data.add("team", my.deepCopy());
            return data;
        });
        b.on("work/event-lists", this::events);
        b.on("customer-event/delete", r -> {
            List<JsonObject> events = r.user().table("events");
            JsonObject e = null;
            for (JsonObject row : events) {
                if (Rows.str(row, "Zj_EventCode").equals(r.header("zj_EventCode"))) {
                    e = row;
                }
            }
            if (e == null) {
                throw Backend.Fail.of("待办不存在");
            }
            events.remove(e);
            return null;
        });
        b.on("commission/last-month-commission", r -> {
            Calendar last = Calendar.getInstance();
            last.add(Calendar.MONTH, -1);
            List<JsonObject> month = Rows.where(Rows.where(MoneyEndpoints.derived(r, r.user(), "money_income"), "year",
                    String.valueOf(last.get(Calendar.YEAR))), "month", String.valueOf(last.get(Calendar.MONTH) + 1));
            JsonObject data = new JsonObject();
            data.addProperty("commission", money(sum(month, "money")));
            return data;
        });
        b.on("user/auth-status", r -> {
            // the real-name step (name, id number) and the id-card pictures step, as AuthResult reads them
            JsonObject info = r.user().info;
            int done = info.has("auth_status") && info.get("auth_status").getAsInt() == 1 ? 1 : 0;
            JsonObject idcard = new JsonObject();
            idcard.addProperty("status", done);
            idcard.addProperty("statusText", done == 1 ? Rows.str(info, "member_name") : "");
            idcard.addProperty("code", Rows.str(info, "id_card"));
            JsonObject pic = new JsonObject();
            pic.addProperty("status", done);
            JsonObject data = new JsonObject();
            data.add("idcard", idcard);
            data.add("pic", pic);
            return data;
        });
    }

    private Object index(Req r) {
        JsonObject data = new JsonObject();
        data.add("banner", array(r.store.table("home_banners")));
        data.add("icon", array(r.store.table("home_icons")));
        JsonElement config = r.store.seed("home_config");
        data.addProperty("service_tel", config.isJsonObject() ? Rows.str(config.getAsJsonObject(), "service_tel") : "");
        Store.Account a = r.account();
        if (a != null) {
            JsonObject user = a.info.deepCopy();
            user.addProperty("mid", a.mid);
            user.addProperty("mobile", a.mobile);
            data.add("user", user);
            JsonObject message = new JsonObject();
            message.addProperty("unread_num", unread(r, a));
            data.add("message", message);
        }
        return data;
    }

    /**
     * Staff report: this month's premium of the user's company (all companies when the user has
     * none), taken in (ysjb) and underwritten (cbjb), in units of 10,000 yuan.
     */
    private Object reportData(Req r) throws Exception {
        Store.Account a = r.user();
        String company = Rows.str(a.info, "company");
        Calendar now = Calendar.getInstance();
        String month = String.format("%tY-%<tm", now);
        BigDecimal taken = BigDecimal.ZERO;
        BigDecimal underwritten = BigDecimal.ZERO;
        for (JsonObject e : r.store.table("home_report_entries")) {
            if (!company.isEmpty() && !company.equals(Rows.str(e, "company"))) {
                continue;
            }
            // months_ago 0 is this month; the seed dates its entries relative to now.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, -e.get("months_ago").getAsInt());
            if (!month.equals(String.format("%tY-%<tm", c))) {
                continue;
            }
            BigDecimal premium = new BigDecimal(Rows.str(e, "premium"));
            taken = taken.add(premium);
            if ("1".equals(Rows.str(e, "underwritten"))) {
                underwritten = underwritten.add(premium);
            }
        }
        JsonObject total = new JsonObject();
        total.addProperty("ysjb", wan(taken));
        total.addProperty("cbjb", wan(underwritten));
        JsonObject data = new JsonObject();
        data.add("total", total);
        data.addProperty("detail_url", r.url("/web/report-detail?company=" + java.net.URLEncoder.encode(company, "UTF-8")));
        return data;
    }

    private Object workMenu(Req r) {
        JsonObject data = new JsonObject();
        data.add("banner", array(r.store.table("home_banners")));
        data.add("work_data", r.store.seed("work_menu"));
        return data;
    }

    /**
     * The to-dos of the user's calendar: the seed's work_events placed relative to today (days
     * from now), kept per user; those of the asked date (all when none), with the dates that have
     * any and the count still to do today.
     */
    private Object events(Req r) {
        Store.Account a = r.user();
        List<JsonObject> events = a.table("events");
        if (events.isEmpty() && a.table("events_seeded").isEmpty()) {
            for (JsonObject t : r.store.table("work_events")) {
                JsonObject e = t.deepCopy();
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, t.get("days_from_now").getAsInt());
                e.addProperty("date", String.format("%tF", c));
                e.addProperty("Zj_EventCode", String.valueOf(r.store.nextId()));
                events.add(e);
            }
            a.table("events_seeded").add(new JsonObject());
        }
        String today = String.format("%tF", Calendar.getInstance());
        JsonArray dates = new JsonArray();
        for (JsonObject e : events) {
            if (!dates.contains(e.get("date"))) {
                dates.add(e.get("date"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("event_list", array(Rows.where(events, "date", r.param("date", ""))));
        data.add("event_date", dates);
        data.addProperty("event_to_do_num", Rows.where(events, "date", today).size());
        data.addProperty("type", r.param("type", "1"));
        return data;
    }

    private Object wechatPosts(Req r) {
        int tag = r.intParam("tag_id", 0);
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject p : r.store.table("wechat_posts")) {
            if (tag == 0 || hasTag(p, String.valueOf(tag))) {
                posts.add(p);
            }
        }
        JsonObject data = r.page(posts);
        data.add("tag_list", array(r.store.table("wechat_tags")));
        return data;
    }

    private static boolean hasTag(JsonObject post, String tagId) {
        if (!post.has("tag")) {
            return false;
        }
        for (JsonElement t : post.getAsJsonArray("tag")) {
            if (tagId.equals(Rows.str(t.getAsJsonObject(), "id"))) {
                return true;
            }
        }
        return false;
    }

    /** A forward or an image save of a feed post: the post's counter goes up by one. */
    private Object count(Req r, String counter) {
        r.user();
        JsonObject post = Rows.byId(r.store.table("wechat_posts"), r.required("infoId", "缺少文章"));
        if (post == null) {
            throw Backend.Fail.of("文章不存在");
        }
        post.addProperty(counter, (post.has(counter) ? post.get(counter).getAsInt() : 0) + 1);
        JsonObject forward = new JsonObject();
        forward.add("post_id", post.get("id"));
        forward.addProperty("kind", counter);
        forward.addProperty("day", CustomerEndpoints.today());
        r.user().table("forwards").add(forward);
        JsonObject data = new JsonObject();
        data.add(counter, post.get(counter));
        return data;
    }

    private Object placards(Req r) {
        String module = r.param("module_id", "1");
        List<JsonObject> rows = DIY_MODULE.equals(module) ? r.user().table("my_posters")
                : Rows.where(r.store.table("posters"), "module_id", module);
        JsonObject data = r.page(rows);
        data.add("module_list", array(r.store.table("placard_modules")));
        return data;
    }

    private Object ecosphere(Req r) {
        JsonObject articles = r.page(r.store.table("ecosphere_articles"));
        articles.add("tag_list", array(r.store.table("ecosphere_tags")));
        JsonObject articleList = new JsonObject();
        articleList.addProperty("core_url", r.url("/web/ecosphere-articles"));
        articleList.add("lists", articles);
        JsonObject classList = new JsonObject();
        classList.addProperty("core_url", r.url("/web/ecosphere-classes"));
        classList.add("lists", array(r.store.table("ecosphere_classes")));
        JsonObject data = new JsonObject();
        data.add("banner_list", array(r.store.table("ecosphere_banners")));
        data.add("icon_list", array(r.store.table("ecosphere_icons")));
        data.add("class_list", classList);
        data.add("article_list", articleList);
        return data;
    }

    /**
     * The "my" tab's figures from the wallet's entries (seed/money.json, per account): this
     * month's income, the amount still in settlement, and the balance after withdrawals.
     */
    private Object income(Req r) {
        Store.Account a = r.user();
        List<JsonObject> income = MoneyEndpoints.derived(r, a, "money_income");
        Calendar now = Calendar.getInstance();
        List<JsonObject> month = Rows.where(Rows.where(income, "year", String.valueOf(now.get(Calendar.YEAR))),
                "month", String.valueOf(now.get(Calendar.MONTH) + 1));
        JsonObject data = new JsonObject();
        data.addProperty("month_income", money(sum(month, "money")));
        data.addProperty("settlement", money(sum(MoneyEndpoints.derived(r, a, "money_settlement"), "pre_money")));
        data.addProperty("balance", money(sum(income, "money").subtract(sum(a.table("withdrawals"), "amount"))));
        return data;
    }

    /** Companies or ranks whose name holds the search text (all of them for an empty one). */
    private Object named(Req r, String table) {
        JsonObject data = new JsonObject();
        data.add("list", array(Rows.search(r.store.table(table), r.param("search", ""), "name")));
        return data;
    }

    /** Profile fields sent by the profile, photo and company screens, saved on the account. */
    private Object modify(Req r) {
        Store.Account a = r.user();
        String email = r.param("email", "");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw Backend.Fail.of("邮箱格式不正确");
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            String key = e.getKey();
            if (key.startsWith("x-") || "mid".equals(key) || "key".equals(key) || "user_id".equals(key)) {
                continue;
            }
            if ("mien".equals(key)) {
                JsonArray photos = new JsonArray();
                for (String url : e.getValue().split(",")) {
                    if (!url.trim().isEmpty()) {
                        photos.add(url.trim());
                    }
                }
                a.info.add("mien", photos);
                a.info.addProperty("miens", e.getValue());
            } else if ("company".equals(key) || "member_position".equals(key)) {
                // a company or rank picked from the lists comes as its id: kept with its name
                JsonObject picked = Rows.byId(r.store.table("company".equals(key) ? "companies" : "positions"), e.getValue());
                a.info.addProperty(key + "s", e.getValue());
                a.info.addProperty(key, picked == null ? e.getValue() : Rows.str(picked, "name"));
            } else {
                a.info.addProperty(key, e.getValue());
            }
        }
        JsonObject data = a.info.deepCopy();
        data.addProperty("user_id", String.valueOf(a.id));
        data.addProperty("mid", a.mid);
        data.addProperty("key", a.key);
        return data;
    }

    /** The user's favourites (kept by the training endpoints as "collects"), newest first. */
    private Object collects(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.user().table("collects")) {
            JsonObject item = new JsonObject();
            item.addProperty("collect_id", Rows.str(c, "id"));
            item.addProperty("id", Rows.str(c, "object_id"));
            item.addProperty("title", Rows.str(c, "title"));
            item.addProperty("thumb", Rows.str(c, "cover"));
            item.addProperty("url", Rows.str(c, "video_url"));
            item.addProperty("type", c.has("channel") ? c.get("channel").getAsInt() : 2);
            item.addProperty("create_date", Rows.str(c, "create_at"));
            JsonObject course = Rows.byId(r.store.table("train_courses"), Rows.str(c, "object_id"));
            item.addProperty("views", course == null || !course.has("base_views") ? 0 : course.get("base_views").getAsInt());
            item.addProperty("comments", course == null || !course.has("comments") ? 0 : course.get("comments").getAsInt());
            rows.add(0, item);
        }
        return r.page(rows);
    }

    private Object agentApply(Req r) {
        Store.Account a = r.user();
        JsonObject row = new JsonObject();
        row.addProperty("name", r.required("name", "请输入姓名"));
        String idCard = r.required("id_card", "请输入身份证号码");
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            throw Backend.Fail.of("请输入正确的身份证号码");
        }
        row.addProperty("id_card", idCard);
        row.addProperty("province", r.required("province", "请选择所在地区"));
        row.addProperty("city", r.param("city", ""));
        row.addProperty("area", r.param("area", ""));
        row.addProperty("create_at", CustomerEndpoints.today());
        a.table("agent_applies").add(row);
        return row;
    }

    /** Messages of the user not read yet (is_read 0), as the message endpoints keep them. */
    private static int unread(Req r, Store.Account a) {
        return Rows.where(MoneyEndpoints.derived(r, a, "messages"), "is_read", "0").size();
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row);
        }
        return a;
    }

    private static BigDecimal sum(List<JsonObject> rows, String field) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject row : rows) {
            String v = Rows.str(row, field);
            if (!v.isEmpty()) {
                s = s.add(new BigDecimal(v));
            }
        }
        return s;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String wan(BigDecimal v) {
        return v.divide(new BigDecimal("10000"), 2, RoundingMode.HALF_UP).toPlainString() + "万";
    }
}
