package com.raldedor.jiebao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see {@link Backend}): wallet and statements. Each account's
 * income, commission and settlement entries come from the templates of seed/money.json
 * (money_income, money_commission, money_settlement; dates given as months_ago/day from now);
 * the balance is the income less what was withdrawn; a withdrawal checks the pay password and
 * the balance, computes fee and tax and adds a balance record (account/log).
 */
public class MoneyEndpoints implements Endpoints {

    @Override
    public void register(Backend b) {
        b.on("account/info", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("balance", money(balance(r, r.user())));
            return data;
        });
        b.on("account/service-charge", r -> {
            BigDecimal amount = amount(r.required("money", "请输入提现金额")).max(BigDecimal.ZERO);
            JsonObject data = new JsonObject();
            data.addProperty("service_money", money(amount.signum() == 0 ? BigDecimal.ZERO : fee(amount, r.param("type"))));
            data.addProperty("tax", money(tax(amount)));
            return data;
        });
        b.on("account/cash", this::cash);
        b.on("account/log", r -> {
            Store.Account a = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : income(r, a)) {
                rows.add(logRow(e));
            }
            rows.addAll(a.table("withdrawals"));
            rows.sort((x, y) -> Long.compare(y.get("create_at").getAsLong(), x.get("create_at").getAsLong()));
            String type = r.param("type", "0");
            return r.page("0".equals(type) ? rows : Rows.where(rows, "type", type));
        });
        b.on("account/income-detail", r -> {
            List<JsonObject> all = income(r, r.user());
            List<JsonObject> year = Rows.where(all, "year", r.param("year"));
            // the app sends this month as "03" (IncomeMonthActivity), a month of a list row as "3"
            List<JsonObject> month = Rows.where(year, "month", r.param("month", "").replaceFirst("^0+(?=\\d)", ""));
            JsonObject data = r.page(month);
            data.addProperty("total_money", money(sum(year, "money")));
            data.addProperty("total_month_money", money(sum(month, "money")));
            return data;
        });
        b.on("account/income-list", r -> {
            List<JsonObject> year = Rows.where(income(r, r.user()), "year", r.param("year"));
            Map<String, JsonObject> months = new LinkedHashMap<>();
            for (JsonObject e : year) {
                String key = Rows.str(e, "year") + "-" + Rows.str(e, "month");
                JsonObject m = months.get(key);
                if (m == null) {
                    months.put(key, m = new JsonObject());
                    m.addProperty("year", Rows.str(e, "year"));
                    m.addProperty("month", Rows.str(e, "month"));
                    m.addProperty("money", "0");
                }
                m.addProperty("money", money(new BigDecimal(Rows.str(m, "money")).add(new BigDecimal(Rows.str(e, "money")))));
            }
            JsonObject data = r.page(new ArrayList<>(months.values()));
            data.addProperty("total_money", money(sum(year, "money")));
            return data;
        });
        b.on("account/settlement-list", r -> {
            List<JsonObject> rows = derived(r, r.user(), "money_settlement");
            JsonObject data = r.page(rows);
            data.addProperty("total_money", money(sum(rows, "pre_money")));
            return data;
        });
        b.on("commission/list", r -> r.page(derived(r, r.user(), "money_commission")));
        b.on("commission/detail", r -> {
            List<JsonObject> month = Rows.where(Rows.where(derived(r, r.user(), "money_commission"), "year", r.param("year")), "month", r.param("month"));
            JsonObject data = new JsonObject();
            data.add("list", month.isEmpty() ? new JsonArray() : month.get(0).get("list"));
            return data;
        });
    }

    private Object cash(Req r) {
        Store.Account a = r.user();
        AccountSettingsEndpoints.checkPayPassword(a, r.param("withdraw_password"));
        BigDecimal amount = amount(r.required("money", "请输入提现金额"));
        if (amount.signum() <= 0) {
            throw Backend.Fail.of("提现金额需大于0");
        }
        if (amount.compareTo(balance(r, a)) > 0) {
            throw Backend.Fail.of("提现金额超过可提现余额");
        }
        String type = r.param("type", "");
        String account;
        if ("2".equals(type)) {
            JsonObject card = Rows.byId(a.table("bank_cards"), r.required("card_id", "请选择银行卡"));
            if (card == null) {
                throw Backend.Fail.of("请选择银行卡");
            }
            account = Rows.str(card, "bank_name") + "(" + Rows.str(card, "card_no").substring(Rows.str(card, "card_no").length() - 4) + ")";
        } else if ("1".equals(type)) {
            account = "微信(" + r.required("open_id", "请先授权微信") + ")";
        } else {
            throw Backend.Fail.of("请选择提现方式");
        }
        BigDecimal fee = fee(amount, type), tax = tax(amount);
        JsonObject row = new JsonObject();
        row.addProperty("id", r.store.nextId());
        row.addProperty("action", "withdraw");
        row.addProperty("action_id", String.valueOf(row.get("id").getAsInt()));
        row.addProperty("type", "4");
        row.addProperty("title", "2".equals(type) ? "提现到银行卡" : "提现到微信");
        row.addProperty("money", "-" + money(amount));
        row.addProperty("service_charge", money(fee));
        row.addProperty("taxation", money(tax));
        row.addProperty("reality_money", money(amount.subtract(fee).subtract(tax)));
        row.addProperty("arrival_account", account);
        row.addProperty("status", 1);
        row.addProperty("flag", "处理中");
        row.addProperty("remark", "");
        row.addProperty("create_at", System.currentTimeMillis() / 1000);
        row.addProperty("amount", money(amount));
        a.table("withdrawals").add(row);
        JsonObject data = new JsonObject();
        data.addProperty("balance", money(balance(r, a)));
        return data;
    }

    /** The account's income entries (seed money_income), each with year, month, create_at. */
    private List<JsonObject> income(Req r, Store.Account a) {
        return derived(r, a, "money_income");
    }

    /**
     * The account's copy of a seed template, made on first use: months_ago/day become year, month,
     * day ("yyyy-MM-dd"), create_at (seconds) relative to now; newest first.
     */
    static List<JsonObject> derived(Req r, Store.Account a, String seed) {
        List<JsonObject> rows = a.table(seed);
        if (rows.isEmpty()) {
            for (JsonObject t : r.store.table(seed)) {
                JsonObject row = t.deepCopy();
                Calendar c = Calendar.getInstance();
                int today = c.get(Calendar.DAY_OF_MONTH);
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.add(Calendar.MONTH, -(t.has("months_ago") ? t.get("months_ago").getAsInt() : 0));
                int day = t.has("day") ? t.get("day").getAsInt() : 1;
                day = Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH));
                if (!t.has("months_ago") || t.get("months_ago").getAsInt() == 0) {
                    day = Math.min(day, today);
                }
                c.set(Calendar.DAY_OF_MONTH, day);
                c.set(Calendar.HOUR_OF_DAY, 10);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                row.addProperty("year", String.valueOf(c.get(Calendar.YEAR)));
                row.addProperty("month", String.valueOf(c.get(Calendar.MONTH) + 1));
                row.addProperty("day", String.format("%tF", c));
                row.addProperty("create_at", String.format("%tF %<tR", c));
                row.addProperty("created", c.getTimeInMillis() / 1000);
                if (t.has("createAt")) {
                    row.addProperty("createAt", String.format("%tF %<tR", c));
                }
                rows.add(row);
            }
            rows.sort((x, y) -> Long.compare(y.get("created").getAsLong(), x.get("created").getAsLong()));
        }
        return rows;
    }

    /** An income entry as a balance record of account/log. */
    private static JsonObject logRow(JsonObject e) {
        JsonObject row = new JsonObject();
        row.add("id", e.get("id"));
        row.addProperty("action", "income");
        row.addProperty("action_id", Rows.str(e, "id"));
        row.addProperty("type", Rows.str(e, "type"));
        row.addProperty("title", Rows.str(e, "title"));
        row.addProperty("money", "+" + Rows.str(e, "money"));
        row.addProperty("reality_money", Rows.str(e, "money"));
        row.addProperty("service_charge", "0.00");
        row.addProperty("taxation", "0.00");
        row.addProperty("arrival_account", "余额");
        row.addProperty("status", 2);
        row.addProperty("flag", "已到账");
        row.addProperty("remark", Rows.str(e, "remark"));
        row.add("create_at", e.get("created"));
        return row;
    }

    private BigDecimal balance(Req r, Store.Account a) {
        return sum(income(r, a), "money").subtract(sum(a.table("withdrawals"), "amount"));
    }

    /** Bank transfers cost 0.1% (at least 1 yuan); WeChat is free. */
    private static BigDecimal fee(BigDecimal amount, String type) {
        if ("2".equals(type)) {
            return amount.multiply(new BigDecimal("0.001")).max(BigDecimal.ONE).min(amount).setScale(2, RoundingMode.HALF_UP);
        }
        return BigDecimal.ZERO;
    }

    /** Income tax on labour pay: none up to 800; 20% of what exceeds 800 up to 4000; above, 20% of 80%. */
    private static BigDecimal tax(BigDecimal amount) {
        BigDecimal base = amount.compareTo(new BigDecimal("4000")) > 0 ? amount.multiply(new BigDecimal("0.8"))
                : amount.subtract(new BigDecimal("800")).max(BigDecimal.ZERO);
        return base.multiply(new BigDecimal("0.2")).setScale(2, RoundingMode.HALF_UP);
    }

    /** The amount as sent ("." alone or a trailing "." as the money input allows), 2 decimals. */
    private static BigDecimal amount(String text) {
        try {
            String t = text.trim();
            return new BigDecimal(t.endsWith(".") ? t + "0" : t).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw Backend.Fail.of("请输入正确的金额");
        }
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
}
