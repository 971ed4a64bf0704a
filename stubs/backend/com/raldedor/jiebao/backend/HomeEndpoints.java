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
 * companies, positions, life_videos (added to the training courses as module 268). Kept per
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
        b.on("user/auth-status", r -> {
            JsonObject info = r.user().info;
            JsonObject data = new JsonObject();
            data.addProperty("status", info.has("auth_status") ? info.get("auth_status").getAsInt() : 0);
            data.addProperty("realname", Rows.str(info, "member_name"));
            data.addProperty("code", Rows.str(info, "id_card"));
            data.addProperty("company", Rows.str(info, "company"));
            data.addProperty("statusText", info.has("auth_status") && info.get("auth_status").getAsInt() == 1 ? "已认证" : "未认证");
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
