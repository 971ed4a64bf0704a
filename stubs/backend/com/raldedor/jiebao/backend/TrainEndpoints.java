/*
 * Answers the training requests (news, courses, comments, collects, documents, exams, search) from
 * the Store's in-memory tables: register binds each path to a handler, and the static helpers
 * shape stored rows into reply objects by copying chosen fields and adding derived counts such as
 * comment totals and exam progress. Comments and course view counts change shared tables, while
 * collects, exam answers and time reports live in the calling account's own tables, so a guest
 * sees no collect and zero progress. The handlers that list documents first call serveDatums,
 * which publishes a generated PDF for each /files/ document before the reply is built.
 */
package com.raldedor.jiebao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the backend stand-in (see {@link Backend}): the training endpoints (news, classroom
 * courses, comments, collects, documents, exams, search). Content comes from seed/train.json
 * (train_*_modules, train_articles, train_courses, train_datums, train_papers); comments and
 * course views are shared, collects ("collects"), exam progress ("paper_answers") and the reported
 * reading/viewing time of materials and videos ("data_commits": type, object_id, title, seconds)
 * are kept per user. Documents ending in .pdf are served as small PDF files under /files/.
 */
public class TrainEndpoints implements Endpoints {
    /** Items per section when the search shows every section at once. */
    static final int SEARCH_PREVIEW = 3;

    @Override
    public void register(Backend b) {
        b.on("train/index", r -> {
            serveDatums(r);
            JsonObject data = new JsonObject();
            JsonArray courses = new JsonArray();
            for (JsonObject c : first(r.store.table("train_courses"), 4)) {
                courses.add(pick(c, "id", "cover", "title", "video_url"));
            }
            data.add("course", courses);
            JsonArray datums = new JsonArray();
            for (JsonObject d : r.store.table("train_datums")) {
                JsonObject item = pick(d, "id", "image");
                item.add("name", d.get("title"));
                datums.add(item);
            }
            data.add("datum", datums);
            JsonArray articles = new JsonArray();
            for (JsonObject a : first(r.store.table("train_articles"), 2)) {
                articles.add(article(r, a));
            }
            data.add("article", articles);
            List<JsonObject> papers = r.store.table("train_papers");
            if (!papers.isEmpty()) {
                JsonObject paper = paper(r, papers.get(0));
                paper.addProperty("test_num", papers.size());
                data.add("paper", paper);
            }
            return data;
        });
        b.on("article/index", r -> r.page(articles(r, r.store.table("train_articles"))));
        b.on("article/list", r -> r.page(articles(r, Rows.where(r.store.table("train_articles"), "module_id", r.param("module_id")))));
        b.on("article/add-views", r -> {
            JsonObject c = course(r, r.required("id", "缺少课程"));
            c.addProperty("real_views", c.get("real_views").getAsInt() + 1);
            return null;
        });
        b.on("course/index", r -> blocks(r, "train_course_modules", "train_courses", 4));
        b.on("course/list", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : Rows.where(r.store.table("train_courses"), "module_id", r.param("module_id"))) {
                items.add(courseItem(r, c));
            }
            return r.page(items);
        });
        b.on("course/detail", r -> {
            JsonObject c = course(r, r.required("c_id", "缺少课程"));
            JsonObject data = courseItem(r, c);
            for (String f : new String[]{"lecturer", "lecturer_title", "avatar", "lecturer_intro", "introduce", "intro_show", "module_id", "share_url"}) {
                data.addProperty(f, Rows.str(c, f));
            }
            JsonObject collect = collect(r, Rows.str(c, "id"));
            data.addProperty("collect_id", collect == null ? 0 : collect.get("id").getAsInt());
            data.addProperty("isCollected", collect == null ? 0 : 1);
            return data;
        });
        b.on("comment/list", r -> {
            List<JsonObject> rows = comments(r, r.param("object_type", "2"), r.required("object_id", "缺少课程"));
            List<JsonObject> newest = new ArrayList<>(rows);
            java.util.Collections.reverse(newest);
            JsonObject data = r.page(newest);
            data.addProperty("total", rows.size());
            return data;
        });
        b.on("comment/add", r -> {
            Store.Account user = r.user();
            String content = r.param("content", "").trim();
            if (content.isEmpty()) {
                throw Backend.Fail.of("评论内容不能为空");
            }
            String objectId = r.required("object_id", "缺少课程");
            course(r, objectId);
            JsonObject comment = new JsonObject();
            comment.addProperty("id", r.store.nextId());
            comment.addProperty("object_type", r.param("object_type", "2"));
            comment.addProperty("object_id", objectId);
            comment.addProperty("uid", String.valueOf(user.id));
            comment.add("nick_name", user.info.get("nick_name"));
            comment.add("avatar", user.info.get("avatar"));
            comment.addProperty("content", content);
            comment.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            r.store.table("train_comments").add(comment);
            return null;
        });
        b.on("recommend/list", r -> {
            JsonObject c = course(r, r.required("object_id", "缺少课程"));
            JsonArray list = new JsonArray();
            for (JsonObject other : Rows.where(r.store.table("train_courses"), "module_id", Rows.str(c, "module_id"))) {
                if (other != c && list.size() < 2) {
                    JsonObject item = pick(other, "id", "title", "video_url", "nr_tag");
                    item.add("thumb", other.get("cover"));
                    item.addProperty("checks", String.valueOf(views(other)));
                    item.addProperty("comments", String.valueOf(comments(r, "2", Rows.str(other, "id")).size()));
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        b.on("collect/collect-add", r -> {
            Store.Account user = r.user();
            String id = r.required("id", "缺少课程");
            JsonObject c = course(r, id);
            JsonObject collect = collect(r, id);
            if (collect == null) {
                collect = pick(c, "title", "cover", "video_url");
                collect.addProperty("id", r.store.nextId());
                collect.addProperty("object_id", id);
                collect.addProperty("channel", r.param("channel", "2"));
                collect.addProperty("create_at", CustomerEndpoints.today());
                user.table("collects").add(collect);
            }
            JsonObject data = new JsonObject();
            data.add("collect_id", collect.get("id"));
            return data;
        });
        b.on("collect/collect-remove", r -> {
            List<JsonObject> collects = r.user().table("collects");
            for (String id : r.required("ids", "请选择收藏").split(",")) {
                JsonObject collect = Rows.byId(collects, id.trim());
                if (collect == null) {
                    throw Backend.Fail.of("收藏不存在");
                }
                collects.remove(collect);
            }
            return null;
        });
        b.on("datum/index", r -> {
            serveDatums(r);
            return blocks(r, "train_datum_modules", "train_datums", 3);
        });
        b.on("datum/list", r -> serveDatums(r).page(datums(Rows.where(r.store.table("train_datums"), "module_id", r.param("module_id")))));
        b.on("paper/index", r -> blocks(r, "train_paper_modules", "train_papers", 3));
        b.on("paper/list", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : Rows.where(r.store.table("train_papers"), "module_id", r.param("module_id"))) {
                JsonObject item = paper(r, p);
                boolean finished = item.get("completed_qst_num").getAsInt() >= item.get("qst_num").getAsInt();
                String state = r.param("state", "");
                if (state.isEmpty() || ("2".equals(state) == finished)) {
                    items.add(item);
                }
            }
            return r.page(items);
        });
        b.on("paper/test-count", r -> {
            int done = 0;
            List<JsonObject> papers = r.store.table("train_papers");
            for (JsonObject p : papers) {
                JsonObject item = paper(r, p);
                if (item.get("completed_qst_num").getAsInt() >= item.get("qst_num").getAsInt()) {
                    done++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("complete_nums", done);
            data.addProperty("uncomplete_nums", papers.size() - done);
            return data;
        });
        b.on("user-data-statistics/data-commit", r -> {
            Store.Account user = r.user();
            JsonObject report = new JsonObject();
            report.addProperty("type", r.required("type", "缺少类型"));
            report.addProperty("object_id", r.param("id", ""));
            report.addProperty("title", r.param("title", ""));
            report.addProperty("start_time", r.intParam("start_time", 0));
            report.addProperty("seconds", Math.max(0, r.intParam("end_time", 0) - r.intParam("start_time", 0)));
            user.table("data_commits").add(report);
            return null;
        });
        b.on("search/index", r -> {
            String keyword = r.param("keyword", "").trim();
            if (keyword.isEmpty()) {
                throw Backend.Fail.of("请输入搜索内容");
            }
            int type = r.intParam("type", 0);
            serveDatums(r);
            JsonObject data = new JsonObject();
            List<JsonObject> courses = new ArrayList<>();
            for (JsonObject c : Rows.search(r.store.table("train_courses"), keyword, "title")) {
                courses.add(courseItem(r, c));
            }
            List<JsonObject> papers = new ArrayList<>();
            for (JsonObject p : Rows.search(r.store.table("train_papers"), keyword, "title")) {
                papers.add(paper(r, p));
            }
            List<List<JsonObject>> sections = new ArrayList<>();
            sections.add(articles(r, Rows.search(r.store.table("train_articles"), keyword, "title", "source")));
            sections.add(courses);
            sections.add(datums(Rows.search(r.store.table("train_datums"), keyword, "title")));
            sections.add(papers);
            String[] names = {"article", "course", "datum", "paper"};
            for (int i = 0; i < names.length; i++) {
                if (type == 0) {
                    JsonObject section = new JsonObject();
                    section.add("list", Backend.GSON.toJsonTree(first(sections.get(i), SEARCH_PREVIEW)));
                    section.addProperty("page", 2);
                    section.addProperty("has_more", sections.get(i).size() > SEARCH_PREVIEW ? 1 : 0);
                    data.add(names[i], section);
                } else if (type == i + 1) {
                    data.add(names[i], r.page(sections.get(i)));
                }
            }
            return data;
        });
    }

    /** data.list of module blocks: mod_id, mod_name, has_more and the first `size` rows of each. */
    static JsonObject blocks(Req r, String modules, String table, int size) {
        JsonArray list = new JsonArray();
        for (JsonObject m : r.store.table(modules)) {
            List<JsonObject> rows = Rows.where(r.store.table(table), "module_id", Rows.str(m, "id"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject row : first(rows, size)) {
                items.add("train_courses".equals(table) ? courseItem(r, row)
                        : "train_papers".equals(table) ? paper(r, row) : datums(java.util.Collections.singletonList(row)).get(0));
            }
            JsonObject block = new JsonObject();
            block.add("mod_id", m.get("id"));
            block.add("mod_name", m.get("name"));
            block.addProperty("has_more", rows.size() > size ? 1 : 0);
            block.add("list", Backend.GSON.toJsonTree(items));
            list.add(block);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** Serves the .pdf documents under /files/ (each a small PDF showing its title). */
    static Req serveDatums(Req r) {
        for (JsonObject d : r.store.table("train_datums")) {
            String url = Rows.str(d, "source_url");
            if (url.startsWith("/files/")) {
                r.backend.serveFile(url.substring("/files/".length()), pdf(Rows.str(d, "title")));
            }
        }
        return r;
    }

    static List<JsonObject> first(List<JsonObject> rows, int n) {
        return new ArrayList<>(rows.subList(0, Math.min(n, rows.size())));
    }

    static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            out.add(f, row.get(f));
        }
        return out;
    }

    static JsonObject article(Req r, JsonObject a) {
        return pick(a, "id", "title", "thumb", "source", "comments", "url", "nr_tag", "checks");
    }

    static List<JsonObject> articles(Req r, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows) {
            JsonObject item = article(r, a);
            item.add("real_checks", a.get("checks"));
            out.add(item);
        }
        return out;
    }

    static List<JsonObject> datums(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : rows) {
            out.add(pick(d, "id", "title", "date", "views_num", "source_url"));
        }
        return out;
    }

    static JsonObject course(Req r, String id) {
        JsonObject c = Rows.byId(r.store.table("train_courses"), id);
        if (c == null) {
            throw Backend.Fail.of("课程不存在");
        }
        return c;
    }

    static int views(JsonObject c) {
        return c.get("base_views").getAsInt() + c.get("real_views").getAsInt();
    }

    static JsonObject courseItem(Req r, JsonObject c) {
        JsonObject item = pick(c, "id", "title", "cover", "video_url", "base_views", "real_views", "tag_text", "update_at");
        item.addProperty("comments", comments(r, "2", Rows.str(c, "id")).size());
        return item;
    }

    static List<JsonObject> comments(Req r, String objectType, String objectId) {
        return Rows.where(Rows.where(r.store.table("train_comments"), "object_type", objectType), "object_id", objectId);
    }

    /** The logged-in user's collect of that course, or null (also for a guest). */
    static JsonObject collect(Req r, String courseId) {
        Store.Account a = r.account();
        if (a == null) {
            return null;
        }
        List<JsonObject> rows = Rows.where(a.table("collects"), "object_id", courseId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** An exam row with the logged-in user's progress (0 answered for a guest). */
    static JsonObject paper(Req r, JsonObject p) {
        JsonObject item = pick(p, "id", "title", "qst_num", "url");
        int done = 0;
        Store.Account a = r.account();
        if (a != null) {
            for (JsonObject answer : Rows.where(a.table("paper_answers"), "paper_id", Rows.str(p, "id"))) {
                done = Math.max(done, answer.get("completed_qst_num").getAsInt());
            }
        }
        item.addProperty("completed_qst_num", done);
        return item;
    }

    /** A one-page PDF whose page shows the title (latin letters only; others become '?'). */
    static byte[] pdf(String title) {
        String text = "BT /F1 18 Tf 40 780 Td (" + title.replaceAll("[^ -~]", "?").replace("(", "").replace(")", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
