package com.raldedor.jiebao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend stand-in (see {@link Backend}): work logs (day reports, month targets and
 * plans, week plans, week/month statistics and reviews, subordinates), the older free-text branch
 * logs, the team screens and the achievement board. Logs are shared tables keyed by mid
 * ("work_day_logs", "work_month_logs", "work_week_logs", "branch_logs"), so a supervisor reads a
 * member's logs; the statistics are sums of the day reports. Seed: seed/journal.json (the team
 * under every user, members' logs dated relative to today, the board's companies).
 */
public class JournalEndpoints implements Endpoints {
    static final String[] DAY_FIELDS = {"expect_num", "reality_num", "life_results", "family_policy", "add_members",
            "carryout_invite", "carryout_nterview", "insurance_plan", "facilitate", "referral", "adduser_invite",
            "adduser_nterview", "explain", "novice", "mount_guard"};
    static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    @Override
    public void register(Backend b) {
        // ---- work logs ----
        b.on("work-log/if-submit", r -> {
            String today = fmt(new Date(), "yyyy-MM-dd");
            JsonObject day = dayLog(r, r.user().mid, today);
            JsonObject data = new JsonObject();
            data.addProperty("if_submit", day == null ? 0 : 1);
            data.addProperty("log_id", day == null ? 0 : day.get("id").getAsInt());
            data.addProperty("time", today);
            data.addProperty("message", "");
            data.addProperty("prompt_msg", "");
            return data;
        });
        b.on("work-log/self-list", r -> {
            String mid = r.user().mid;
            Calendar day = Calendar.getInstance();
            String weekStart = fmt(monday(day.getTime()), "yyyy-MM-dd");
            int month = day.get(Calendar.MONTH);
            List<JsonObject> items = new ArrayList<>();
            for (; day.get(Calendar.MONTH) == month; day.add(Calendar.DAY_OF_MONTH, -1)) {
                String date = fmt(day.getTime(), "yyyy-MM-dd");
                JsonObject log = dayLog(r, mid, date);
                JsonObject item = new JsonObject();
                item.addProperty("log_id", log == null ? 0 : log.get("id").getAsInt());
                item.addProperty("date", date);
                item.addProperty("week", WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
                item.addProperty("type", date.compareTo(weekStart) >= 0 ? 1 : 2);
                item.addProperty("status", log == null ? 1 : 0);
                items.add(item);
            }
            return r.page(items);
        });
        b.on("work-log/day-detail", r -> {
            String mid = mid(r);
            String date = r.required("date", "缺少日期");
            boolean own = mid.equals(r.user().mid);
            JsonObject monthLog = monthLog(r, mid, date.substring(0, 7));
            JsonObject data = new JsonObject();
            data.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("msg", "");
            JsonObject split = monthLog == null ? null : weekSplit(monthLog, weekOfMonth(date));
            if (monthLog == null) {
                data.addProperty("status", own ? 1 : 3);
            } else if (split == null) {
                data.addProperty("status", own ? 2 : 4);
            } else {
                data.addProperty("status", 0);
                JsonObject week = new JsonObject();
                week.add("add_user", split.get("add_user"));
                week.add("results", split.get("results"));
                week.add("policy_num", split.get("policy_num"));
                data.add("weekData", week);
                JsonObject log = dayLog(r, mid, date);
                if (log != null) {
                    JsonObject dayData = new JsonObject();
                    for (String f : DAY_FIELDS) {
                        dayData.add(f, log.get(f));
                    }
                    data.add("dayData", dayData);
                }
            }
            data.add("user", person(r, mid));
            return data;
        });
        b.on("work-log/day-submit", r -> {
            String mid = r.user().mid;
            String date = r.required("date", "缺少日期");
            if (date.compareTo(fmt(new Date(), "yyyy-MM-dd")) > 0) {
                throw Backend.Fail.of("不能提交以后日期的日报");
            }
            JsonObject log = dayLog(r, mid, date);
            if (log == null) {
                log = row(r, mid);
                log.addProperty("date", date);
                r.store.table("work_day_logs").add(log);
            }
            for (String f : DAY_FIELDS) {
                log.addProperty(f, String.valueOf(number(r, f)));
            }
            JsonObject data = new JsonObject();
            data.add("log_id", log.get("id"));
            return data;
        });
        b.on("work-log/month-plan-submit", r -> {
            String mid = r.user().mid;
            String month = r.required("date", "缺少月份");
            JsonObject log = monthLog(r, mid, month);
            if (log == null) {
                log = row(r, mid);
                log.addProperty("month", month);
                log.add("content", new JsonArray());
                r.store.table("work_month_logs").add(log);
            }
            for (String f : new String[]{"add_user", "results", "policy_num"}) {
                log.addProperty(f, String.valueOf(number(r, f)));
            }
            return null;
        });
        b.on("work-log/month-detail", r -> {
            String month = r.required("date", "缺少月份");
            JsonObject log = monthLog(r, mid(r), month);
            JsonObject data = new JsonObject();
            data.addProperty("id", log == null ? "" : Rows.str(log, "id"));
            JsonArray weeks = new JsonArray();
            if (log != null) {
                for (String f : new String[]{"add_user", "results", "policy_num"}) {
                    data.add(f, log.get(f));
                }
                for (int w = 1; w <= maxWeek(month); w++) {
                    JsonObject split = weekSplit(log, w);
                    JsonObject week = new JsonObject();
                    week.addProperty("weeks", w);
                    for (String f : new String[]{"add_user", "results", "policy_num"}) {
                        week.addProperty(f, split == null ? "" : Rows.str(split, f));
                    }
                    weeks.add(week);
                }
                data.add("content", log.get("content"));
            } else {
                data.add("content", new JsonArray());
            }
            data.add("week_data", weeks);
            return data;
        });
        b.on("work-log/month-data-submit", r -> {
            JsonObject log = ownRow(r, "work_month_logs");
            JsonArray weeks = JsonParser.parseString(r.required("week_json", "请填写每周计划")).getAsJsonArray();
            JsonObject split = new JsonObject();
            long[] sums = new long[3];
            String[] fields = {"add_user", "results", "policy_num"};
            for (JsonElement e : weeks) {
                JsonObject week = e.getAsJsonObject();
                JsonArray values = new JsonArray();
                for (int i = 0; i < fields.length; i++) {
                    long v = parse(Rows.str(week, fields[i]));
                    sums[i] += v;
                    values.add(String.valueOf(v));
                }
                split.add(Rows.str(week, "weeks"), values);
            }
            String[] names = {"增员", "寿险业绩", "家庭保单"};
            for (int i = 0; i < fields.length; i++) {
                if (sums[i] != parse(Rows.str(log, fields[i]))) {
                    throw Backend.Fail.of(names[i] + "拆分与月目标不相等");
                }
            }
            log.add("weeks", split);
            log.add("content", JsonParser.parseString(r.param("content", "[]")));
            return null;
        });
        b.on("work-log/week-detail", r -> {
            String mid = mid(r);
            String month = r.required("date", "缺少月份");
            int week = r.intParam("week", 1);
            JsonObject monthLog = monthLog(r, mid, month);
            JsonObject split = monthLog == null ? null : weekSplit(monthLog, week);
            JsonObject data = new JsonObject();
            JsonObject weekLog = monthLog == null ? null : weekLog(r, mid, month, week);
            data.addProperty("id", weekLog == null ? "" : Rows.str(weekLog, "id"));
            for (String f : new String[]{"add_user", "results", "policy_num"}) {
                data.addProperty(f, split == null ? "" : Rows.str(split, f));
            }
            data.add("content", weekLog == null ? new JsonArray() : weekLog.get("content"));
            data.addProperty("page", 2);
            data.addProperty("has_more", 0);
            return data;
        });
        b.on("work-log/week-content-submit", r -> {
            JsonObject log = ownRow(r, "work_week_logs");
            log.add("content", JsonParser.parseString(r.required("content", "请填写周计划")));
            return null;
        });
        b.on("work-log/week-statistics", r -> {
            String mid = mid(r);
            String month = r.required("date", "缺少月份");
            int week = r.intParam("week", 1);
            JsonObject monthLog = monthLog(r, mid, month);
            JsonObject weekLog = monthLog == null ? null : weekLog(r, mid, month, week);
            JsonObject split = monthLog == null ? null : weekSplit(monthLog, week);
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject d : Rows.where(r.store.table("work_day_logs"), "mid", mid)) {
                if (Rows.str(d, "date").startsWith(month) && weekOfMonth(Rows.str(d, "date")) == week) {
                    days.add(d);
                }
            }
            return statistics(weekLog, split, days, "本周");
        });
        b.on("work-log/month-statistics", r -> {
            String mid = mid(r);
            String month = r.required("date", "缺少月份");
            JsonObject monthLog = monthLog(r, mid, month);
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject d : Rows.where(r.store.table("work_day_logs"), "mid", mid)) {
                if (Rows.str(d, "date").startsWith(month)) {
                    days.add(d);
                }
            }
            return statistics(monthLog, monthLog, days, "本月");
        });
        b.on("work-log/inspect-submit", r -> {
            Store.Account user = r.user();
            String table = "2".equals(r.param("type")) ? "work_week_logs" : "work_month_logs";
            JsonObject log = Rows.byId(r.store.table(table), r.required("log_id", "缺少日志"));
            if (log == null) {
                throw Backend.Fail.of("日志不存在");
            }
            if (user.mid.equals(Rows.str(log, "mid"))) {
                log.addProperty("harvest_text", r.required("harvest_text", "主要收获不能为空"));
                log.addProperty("improve_text", r.required("improve_text", "改进措施不能为空"));
                log.addProperty("inspect_type", 2);
            } else {
                member(r, Rows.str(log, "mid"));
                log.addProperty("opinion_text", r.required("opinion_text", "主管意见不能为空"));
                log.addProperty("inspect_type", 1);
            }
            return null;
        });
        b.on("work-log/staff-log-list", r -> {
            r.user();
            Date now = new Date();
            String month = fmt(now, "yyyy-MM");
            JsonObject data = new JsonObject();
            for (String level : new String[]{"sam", "am", "staff"}) {
                JsonArray list = new JsonArray();
                for (JsonObject m : Rows.where(r.store.table("team_members"), "level", level)) {
                    JsonObject monthLog = monthLog(r, Rows.str(m, "mid"), month);
                    JsonObject item = new JsonObject();
                    item.addProperty("type", 0);
                    item.add("name", m.get("name"));
                    item.add("avatar", m.get("avatar"));
                    item.add("mid", m.get("mid"));
                    item.addProperty("log_id", "0");
                    item.addProperty("month_data", month);
                    item.addProperty("week_data", fmt(now, "yyyy-MM-dd"));
                    item.addProperty("month_inspect", monthLog == null ? 0 : 1);
                    item.addProperty("week_inspect", monthLog != null && weekSplit(monthLog, weekOfMonth(fmt(now, "yyyy-MM-dd"))) != null ? 1 : 0);
                    list.add(item);
                }
                data.add(level + "List", list);
            }
            data.addProperty("time", String.valueOf(now.getTime() / 1000));
            data.addProperty("page", 2);
            data.addProperty("has_more", 0);
            return data;
        });

        // ---- free-text branch logs ----
        b.on("log/submit", r -> {
            Store.Account user = r.user();
            String content = r.param("content", "").trim();
            if (content.isEmpty() || content.length() > 500) {
                throw Backend.Fail.of(content.isEmpty() ? "请填写日志内容" : "日志不能超过500字");
            }
            JsonObject log = row(r, user.mid);
            log.addProperty("date", r.param("date", fmt(new Date(), "yyyy-MM-dd")));
            log.addProperty("content", content);
            log.addProperty("created_at", fmt(new Date(), "yyyy-MM-dd HH:mm"));
            log.add("read_by", new JsonArray());
            r.store.table("branch_logs").add(log);
            return null;
        });
        b.on("log/detail", r -> {
            JsonObject log = branchLog(r);
            JsonObject person = person(r, Rows.str(log, "mid"));
            JsonObject data = new JsonObject();
            data.add("avatar", person.get("avatar"));
            data.add("creater", person.get("name"));
            data.addProperty("created_at", Rows.str(log, "created_at"));
            data.add("content", log.get("content"));
            data.addProperty("week", WEEKDAYS[calendar(Rows.str(log, "date")).get(Calendar.DAY_OF_WEEK) - 1]);
            return data;
        });
        b.on("log/checked", r -> {
            JsonObject log = branchLog(r);
            JsonArray readBy = log.getAsJsonArray("read_by");
            if (!readBy.contains(new com.google.gson.JsonPrimitive(r.user().mid))) {
                readBy.add(r.user().mid);
            }
            return null;
        });
        b.on("log/staff-date-list", r -> {
            r.user();
            Calendar day = Calendar.getInstance();
            String weekStart = fmt(monday(day.getTime()), "yyyy-MM-dd");
            List<JsonObject> items = new ArrayList<>();
            for (int i = 0; i < 14; i++, day.add(Calendar.DAY_OF_MONTH, -1)) {
                String date = fmt(day.getTime(), "yyyy-MM-dd");
                JsonObject item = new JsonObject();
                item.addProperty("date", date);
                item.addProperty("week", WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
                item.addProperty("type", date.compareTo(weekStart) >= 0 ? 1 : 2);
                item.addProperty("submit_num", Rows.where(staffLogs(r), "date", date).size());
                items.add(item);
            }
            return r.page(items);
        });
        b.on("log/staff-log-list", r -> {
            String mid = r.user().mid;
            String date = r.required("date", "缺少日期");
            List<JsonObject> members = r.store.table("team_members");
            List<JsonObject> items = new ArrayList<>();
            int submitted = 0;
            for (int status = 1; status <= 3; status++) {
                for (JsonObject m : members) {
                    List<JsonObject> logs = Rows.where(Rows.where(staffLogs(r), "date", date), "mid", Rows.str(m, "mid"));
                    JsonObject log = logs.isEmpty() ? null : logs.get(0);
                    int s = log == null ? 1 : log.getAsJsonArray("read_by").contains(new com.google.gson.JsonPrimitive(mid)) ? 3 : 2;
                    if (s == status) {
                        JsonObject item = new JsonObject();
                        item.add("name", m.get("name"));
                        item.add("mid", m.get("mid"));
                        item.add("avatar", m.get("avatar"));
                        item.addProperty("log_content", log == null ? "" : Rows.str(log, "content"));
                        item.addProperty("log_id", log == null ? 0 : log.get("id").getAsInt());
                        item.addProperty("status", s);
                        items.add(item);
                        submitted += log == null ? 0 : 1;
                    }
                }
            }
            JsonObject data = r.page(items);
            data.addProperty("date", date);
            data.addProperty("week", WEEKDAYS[calendar(date).get(Calendar.DAY_OF_WEEK) - 1]);
            data.addProperty("total_staff_num", members.size());
            data.addProperty("submit_staff_num", submitted);
            return data;
        });

        // ---- team ----
        b.on("team/team-index", r -> {
            String mid = mid(r);
            JsonObject who = teamPerson(r, mid);
            List<JsonObject> team = team(r, mid);
            JsonObject info = new JsonObject();
            for (String f : new String[]{"name", "invite", "position"}) {
                info.add(f, who.get(f));
            }
            info.add("position_type", who.get("positiontype"));
            info.add("work_no", who.get("work_no"));
            info.add("img", who.get("avatar"));
            info.add("sign_date", who.get("sign_date"));
            JsonObject achievement = new JsonObject();
            for (String period : new String[]{"day", "month", "year"}) {
                JsonObject item = new JsonObject();
                item.addProperty("active_manpower", String.valueOf((long) sum(team, "active")));
                item.addProperty("manpower", String.valueOf((long) sum(team, "manpower")));
                item.addProperty("estimate_standard_premium", money(sum(team, period + "_premium")));
                double reality = 0;
                for (JsonObject m : team) {
                    reality += parse(Rows.str(m, "active")) > 0 ? Double.parseDouble(Rows.str(m, period + "_premium")) : 0;
                }
                item.addProperty("reality_standard_premium", money(reality));
                achievement.add(period, item);
            }
            Calendar c = Calendar.getInstance();
            int q = c.get(Calendar.MONTH) / 3;
            String period = c.get(Calendar.YEAR) + "年第" + (q + 1) + "季度";
            JsonObject checked = new JsonObject();
            checked.add("maintain", check(period, team, 5, 20));
            checked.add("promotion", check(period, team, 15, 60));
            JsonObject data = new JsonObject();
            data.add("user_info", info);
            data.add("achievement", achievement);
            data.add("checked", checked);
            return data;
        });
        b.on("team/team-list", r -> {
            String mid = mid(r);
            String type = r.param("type", "1");
            List<JsonObject> rows;
            if (type.startsWith("4")) {
                rows = new ArrayList<>();
                JsonObject self = teamPerson(r, mid).deepCopy();
                List<JsonObject> team = team(r, mid);
                for (String p : new String[]{"day", "month", "year"}) {
                    self.addProperty(p + "_premium", money(sum(team, p + "_premium")));
                }
                rows.add(self);
            } else if (type.startsWith("2")) {
                rows = team(r, mid);
                rows.remove(0);
            } else if (type.startsWith("3")) {
                rows = new ArrayList<>();
                for (JsonObject m : team(r, mid)) {
                    if (!Rows.str(m, "mid").equals(mid) && !"staff".equals(Rows.str(m, "level"))) {
                        rows.add(m);
                    }
                }
            } else {
                rows = children(r, mid);
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : rows) {
                JsonObject item = new JsonObject();
                for (String f : new String[]{"name", "invite", "manpower", "work_no", "mid", "day_premium", "month_premium", "year_premium"}) {
                    item.add(f, m.get(f));
                }
                item.add("img", m.get("avatar"));
                item.add("date", m.get("sign_date"));
                item.add("describe", m.get("position"));
                items.add(item);
            }
            return r.page(items);
        });
        b.on("team/team-recruiting", r -> {
            String name = Rows.str(teamPerson(r, mid(r)), "name");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : Rows.where(r.store.table("team_members"), "invite", name)) {
                JsonObject item = new JsonObject();
                for (String f : new String[]{"name", "tag", "position"}) {
                    item.add(f, m.get(f));
                }
                item.add("img", m.get("avatar"));
                item.add("date", m.get("sign_date"));
                items.add(item);
            }
            return r.page(items);
        });
        b.on("team/team-rank-list", r -> node(r, r.user().mid, 1));

        // ---- achievement board ----
        b.on("achievement/premium", r -> {
            List<JsonObject> companies = companies(r);
            JsonObject data = new JsonObject();
            double month = sum(companies, "premium_yue"), year = sum(companies, "premium_year");
            JsonObject premium = new JsonObject();
            premium.addProperty("month", money(month));
            premium.addProperty("year", money(year));
            premium.addProperty("month_complete_ratio", ratio(month, sum(companies, "month_target")));
            premium.addProperty("year_complete_ratio", ratio(year, sum(companies, "year_target")));
            premium.add("month_detail", chart("承保保费", year / Math.max(1, Calendar.getInstance().get(Calendar.MONTH) + 1), true));
            data.add("premium", premium);
            JsonObject beforehand = new JsonObject();
            double day = sum(companies, "beforehand_premium_day");
            beforehand.addProperty("day", money(day));
            beforehand.addProperty("month", money(sum(companies, "beforehand_premium_yue")));
            beforehand.add("month_detail", chart("预收保费", day, false));
            data.add("beforehand_premium", beforehand);
            data.add("company_ratio", shares(companies, "beforehand_premium_yue"));
            JsonArray list = new JsonArray();
            for (JsonObject c : companies) {
                JsonObject item = pick(c, "company_id", "company_name", "beforehand_premium_day");
                item.add("total_premium_month", c.get("premium_yue"));
                item.add("beforehand_premium_month", c.get("beforehand_premium_yue"));
                list.add(item);
            }
            data.add("company", list);
            data.addProperty("page", 2);
            data.addProperty("has_more", 0);
            return data;
        });
        b.on("achievement/manpower", r -> {
            List<JsonObject> companies = companies(r);
            JsonObject data = new JsonObject();
            JsonObject manpower = new JsonObject();
            double monthAdd = sum(companies, "yue_manpower_add"), dayAdd = sum(companies, "day_manpower_add");
            manpower.addProperty("total", String.valueOf((long) sum(companies, "manpower")));
            manpower.addProperty("month", String.valueOf((long) monthAdd));
            manpower.addProperty("day", String.valueOf((long) dayAdd));
            manpower.add("day_detail", chart("新增人力", dayAdd, false));
            data.add("manpower", manpower);
            JsonObject active = new JsonObject();
            double activeCount = sum(companies, "active_manpower");
            active.addProperty("month_active", String.valueOf((long) activeCount));
            active.addProperty("month_add", String.valueOf((long) monthAdd));
            active.addProperty("month_active_ratio", ratio(activeCount, sum(companies, "manpower")));
            active.add("month_active_detail", chart("实动人力", activeCount / Math.max(1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), false));
            data.add("manpower_active", active);
            data.add("company_ratio", shares(companies, "active_manpower"));
            JsonArray list = new JsonArray();
            for (JsonObject c : companies) {
                JsonObject item = pick(c, "company_id", "company_name", "yue_manpower_add", "day_manpower_add");
                item.add("total_manpower_add", c.get("manpower"));
                list.add(item);
            }
            data.add("company", list);
            data.addProperty("page", 2);
            data.addProperty("has_more", 0);
            return data;
        });
    }

    // ---- helpers ----

    static String fmt(Date d, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    static Calendar calendar(String date) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(1);
        try {
            c.setTime(new SimpleDateFormat(date.length() > 7 ? "yyyy-MM-dd" : "yyyy-MM").parse(date));
        } catch (java.text.ParseException e) {
            throw Backend.Fail.of("日期格式不正确");
        }
        return c;
    }

    /** The Monday-based week of the month, as the app counts it (TimeUtils.getWeekOfYear). */
    static int weekOfMonth(String date) {
        return calendar(date).get(Calendar.WEEK_OF_MONTH);
    }

    static int maxWeek(String month) {
        return calendar(month).getActualMaximum(Calendar.WEEK_OF_MONTH);
    }

    static Date monday(Date d) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(d);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return c.getTime();
    }

    static long parse(String v) {
        try {
            return v.isEmpty() ? 0 : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw Backend.Fail.of("请输入整数");
        }
    }

    /** A required whole number ≥ 0 from the request. */
    static long number(Req r, String field) {
        long v = parse(r.param(field, "0"));
        if (v < 0) {
            throw Backend.Fail.of("数值不能为负数");
        }
        return v;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String ratio(double part, double whole) {
        return whole <= 0 ? "0%" : Math.round(part * 100 / whole) + "%";
    }

    static double sum(List<JsonObject> rows, String field) {
        double s = 0;
        for (JsonObject row : rows) {
            String v = Rows.str(row, field);
            s += v.isEmpty() ? 0 : Double.parseDouble(v);
        }
        return s;
    }

    static JsonObject pick(JsonObject row, String... fields) {
        return TrainEndpoints.pick(row, fields);
    }

    /** The mid asked for, or the logged-in user's own. */
    static String mid(Req r) {
        String mid = r.param("mid", "");
        return mid.isEmpty() || "null".equals(mid) ? r.user().mid : mid;
    }

    /** Seed rows dated "days_ago"/"months_ago" get real dates (and ids) the first time they are read. */
    static List<JsonObject> dated(Req r, String table) {
        List<JsonObject> rows = r.store.table(table);
        for (JsonObject row : rows) {
            if (row.has("days_ago")) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -row.remove("days_ago").getAsInt());
                row.addProperty("date", fmt(c.getTime(), "yyyy-MM-dd"));
                row.addProperty("created_at", fmt(c.getTime(), "yyyy-MM-dd") + " 18:00");
            }
            if (row.has("months_ago")) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.MONTH, -row.remove("months_ago").getAsInt());
                row.addProperty("month", fmt(c.getTime(), "yyyy-MM"));
            }
            if (!row.has("id")) {
                row.addProperty("id", r.store.nextId());
                row.add("read_by", new JsonArray());
                if (!row.has("content")) {
                    row.add("content", new JsonArray());
                }
            }
        }
        return rows;
    }

    static JsonObject row(Req r, String mid) {
        JsonObject row = new JsonObject();
        row.addProperty("id", r.store.nextId());
        row.addProperty("mid", mid);
        return row;
    }

    static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    static JsonObject dayLog(Req r, String mid, String date) {
        return first(Rows.where(Rows.where(dated(r, "work_day_logs"), "mid", mid), "date", date));
    }

    static JsonObject monthLog(Req r, String mid, String month) {
        return first(Rows.where(Rows.where(dated(r, "work_month_logs"), "mid", mid), "month", month));
    }

    /** The week's row of a month plan, made when first asked for. */
    static JsonObject weekLog(Req r, String mid, String month, int week) {
        List<JsonObject> rows = Rows.where(Rows.where(Rows.where(r.store.table("work_week_logs"), "mid", mid), "month", month), "week", String.valueOf(week));
        if (!rows.isEmpty()) {
            return rows.get(0);
        }
        JsonObject row = row(r, mid);
        row.addProperty("month", month);
        row.addProperty("week", week);
        row.add("content", new JsonArray());
        r.store.table("work_week_logs").add(row);
        return row;
    }

    /** add_user/results/policy_num of one week of a month plan, or null before the plan is split. */
    static JsonObject weekSplit(JsonObject monthLog, int week) {
        if (!monthLog.has("weeks") || !monthLog.getAsJsonObject("weeks").has(String.valueOf(week))) {
            return null;
        }
        JsonArray v = monthLog.getAsJsonObject("weeks").getAsJsonArray(String.valueOf(week));
        JsonObject split = new JsonObject();
        split.add("add_user", v.get(0));
        split.add("results", v.get(1));
        split.add("policy_num", v.get(2));
        return split;
    }

    /** A row of the table, named by log_id, that belongs to the logged-in user. */
    static JsonObject ownRow(Req r, String table) {
        JsonObject row = Rows.byId(dated(r, table), r.required("log_id", "请先提交月目标"));
        if (row == null || !Rows.str(row, "mid").equals(r.user().mid)) {
            throw Backend.Fail.of("请先提交月目标");
        }
        return row;
    }

    static JsonObject statistics(JsonObject log, JsonObject targets, List<JsonObject> days, String period) {
        JsonObject data = new JsonObject();
        data.addProperty("id", log == null ? "" : Rows.str(log, "id"));
        data.addProperty("msg", period + "已提交" + days.size() + "天日报");
        JsonObject target = new JsonObject();
        for (String f : new String[]{"add_user", "results", "policy_num"}) {
            target.addProperty(f, targets == null ? "0" : Rows.str(targets, f));
        }
        target.addProperty("plan_num", "0");
        target.addProperty("nterview_num", "0");
        data.add("target", target);
        JsonObject achieve = new JsonObject();
        achieve.addProperty("add_user", String.valueOf((long) sum(days, "add_members")));
        achieve.addProperty("results", String.valueOf((long) sum(days, "life_results")));
        achieve.addProperty("policy_num", String.valueOf((long) sum(days, "family_policy")));
        achieve.addProperty("plan_num", String.valueOf((long) sum(days, "insurance_plan")));
        achieve.addProperty("nterview_num", String.valueOf((long) sum(days, "carryout_nterview")));
        data.add("achieve", achieve);
        for (String f : new String[]{"harvest_text", "improve_text", "opinion_text"}) {
            data.addProperty(f, log == null ? "" : Rows.str(log, f));
        }
        data.addProperty("inspect_type", log == null || !log.has("inspect_type") ? 0 : log.get("inspect_type").getAsInt());
        return data;
    }

    static JsonObject member(Req r, String mid) {
        JsonObject m = Rows.byId(idByMid(r), mid);
        if (m == null) {
            throw Backend.Fail.of("成员不存在");
        }
        return m;
    }

    /** The team members with their mid as "id" (for Rows.byId). */
    static List<JsonObject> idByMid(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : r.store.table("team_members")) {
            JsonObject copy = m.deepCopy();
            copy.add("id", m.get("mid"));
            out.add(copy);
        }
        return out;
    }

    /** The logged-in user, as a team member at the top of the seeded team. */
    static JsonObject self(Req r) {
        Store.Account a = r.user();
        String name = Rows.str(a.info, "member_name");
        JsonObject me = new JsonObject();
        me.addProperty("mid", a.mid);
        me.addProperty("name", name.isEmpty() ? Rows.str(a.info, "nick_name") : name);
        me.add("avatar", a.info.get("avatar"));
        me.addProperty("level", "director");
        me.addProperty("positiontype", 4);
        me.addProperty("position", "总监");
        me.addProperty("work_no", "A" + a.id);
        me.addProperty("sign_date", Rows.str(a.info, "join_at"));
        me.addProperty("invite", "");
        me.addProperty("tag", "");
        me.addProperty("manpower", "1");
        me.addProperty("active", "1");
        for (String p : new String[]{"day", "month", "year"}) {
            me.addProperty(p + "_premium", "0");
        }
        return me;
    }

    static JsonObject teamPerson(Req r, String mid) {
        return mid.equals(r.user().mid) ? self(r) : member(r, mid);
    }

    /** name and avatar of the user or of a member. */
    static JsonObject person(Req r, String mid) {
        return pick(teamPerson(r, mid), "name", "avatar");
    }

    /** Members directly under mid (the user's are those with no parent). */
    static List<JsonObject> children(Req r, String mid) {
        String parent = mid.equals(r.user().mid) ? "" : mid;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : r.store.table("team_members")) {
            if (Rows.str(m, "parent").equals(parent)) {
                out.add(m);
            }
        }
        return out;
    }

    /** mid and everyone under it, mid first. */
    static List<JsonObject> team(Req r, String mid) {
        List<JsonObject> out = new ArrayList<>();
        out.add(teamPerson(r, mid));
        for (JsonObject child : children(r, mid)) {
            out.addAll(team(r, Rows.str(child, "mid")));
        }
        return out;
    }

    static JsonObject check(String period, List<JsonObject> team, int manpower, int premium) {
        JsonArray rows = new JsonArray();
        JsonArray head = new JsonArray();
        head.add("考核项");
        head.add("标准");
        head.add("实际");
        rows.add(head);
        JsonArray people = new JsonArray();
        people.add("团队人力");
        people.add(String.valueOf(manpower));
        people.add(String.valueOf((long) sum(team, "manpower")));
        rows.add(people);
        JsonArray money = new JsonArray();
        money.add("月度保费(万)");
        money.add(String.valueOf(premium));
        money.add(money(sum(team, "month_premium")));
        rows.add(money);
        JsonObject item = new JsonObject();
        item.addProperty("check_period", period);
        item.add("data", rows);
        return item;
    }

    static JsonObject node(Req r, String mid, int level) {
        JsonObject who = teamPerson(r, mid);
        JsonObject node = new JsonObject();
        node.add("agentCode", who.get("work_no"));
        node.add("agentName", who.get("name"));
        node.addProperty("code", "T" + Rows.str(who, "work_no"));
        node.addProperty("codeName", Rows.str(who, "name") + "团队");
        node.addProperty("level", String.valueOf(level));
        node.addProperty("mid", mid);
        JsonArray children = new JsonArray();
        for (JsonObject child : children(r, mid)) {
            children.add(node(r, Rows.str(child, "mid"), level + 1));
        }
        node.add("resultList", children);
        return node;
    }

    static JsonObject branchLog(Req r) {
        JsonObject log = Rows.byId(dated(r, "branch_logs"), r.required("log_id", "缺少日志"));
        if (log == null) {
            throw Backend.Fail.of("日志不存在");
        }
        return log;
    }

    /** Branch logs of the team members (what a supervisor reads). */
    static List<JsonObject> staffLogs(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject log : dated(r, "branch_logs")) {
            if (Rows.byId(idByMid(r), Rows.str(log, "mid")) != null) {
                out.add(log);
            }
        }
        return out;
    }

    /** The companies under company_id (the top ones when none is given). */
    static List<JsonObject> companies(Req r) {
        r.user();
        String id = r.param("company_id", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store.table("achievement_companies")) {
            if (Rows.str(c, "parent").equals(id)) {
                out.add(c);
            }
        }
        return out;
    }

    /** Each company's share of the field, biggest first, at most three. */
    static JsonArray shares(List<JsonObject> companies, String field) {
        List<JsonObject> sorted = new ArrayList<>(companies);
        sorted.sort((a, b) -> Double.compare(Double.parseDouble(Rows.str(b, field)), Double.parseDouble(Rows.str(a, field))));
        double total = sum(companies, field);
        JsonArray out = new JsonArray();
        for (JsonObject c : sorted.subList(0, Math.min(3, sorted.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("describe", Rows.str(c, "company_name"));
            item.addProperty("ratio", ratio(Double.parseDouble(Rows.str(c, field)), total));
            out.add(item);
        }
        return out;
    }

    /** A chart: per day of this month so far, or per month of this year so far, the running total of `step` per point. */
    static JsonObject chart(String describe, double step, boolean months) {
        Calendar now = Calendar.getInstance();
        int points = months ? now.get(Calendar.MONTH) + 1 : now.get(Calendar.DAY_OF_MONTH);
        JsonArray list = new JsonArray();
        for (int i = 1; i <= points; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("describe", months ? i + "月" : (now.get(Calendar.MONTH) + 1) + "月" + i + "日");
            item.addProperty("ratio", money(step * i));
            list.add(item);
        }
        JsonObject chart = new JsonObject();
        chart.addProperty("describe", describe);
        chart.add("list", list);
        return chart;
    }
}
