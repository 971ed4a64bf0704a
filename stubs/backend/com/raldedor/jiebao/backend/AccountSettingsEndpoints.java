package com.raldedor.jiebao.backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see {@link Backend}): the account's settings. Login password set
 * and change (old one checked first), pay password set / change (old one checked first) / reset
 * (SMS code "resetpaypwd" and the ID number), real-name check (name and ID number, then the two
 * ID card pictures), bank cards (bank list, bind after the "bindcard" SMS code, list, unbind with
 * the pay password). Seed: seed/money.json (banks).
 */
public class AccountSettingsEndpoints implements Endpoints {
    /** Accounts that passed a check which allows changing a password once (old password, ID number). */
    private final Set<String> unlocked = new HashSet<>();
    /** Name and ID number sent by user/realname-auth, waiting for the card pictures. */
    private final Map<Integer, String[]> pendingAuth = new HashMap<>();

    @Override
    public void register(Backend b) {
        b.on("user/verify-login-pwd", r -> {
            Store.Account a = r.user();
            if (!r.required("login_pwd", "请输入原密码").equals(a.password)) {
                throw Backend.Fail.of("原密码错误");
            }
            unlocked.add("login" + a.id);
            return state(true);
        });
        b.on("user/set-login-pwd", r -> {
            Store.Account a = r.user();
            String pwd = checkPassword(r.required("login_pwd", "请输入密码"));
            boolean has = a.password != null && !a.password.isEmpty();
            if ("2".equals(r.param("type")) ? !unlocked.remove("login" + a.id) : has) {
                throw Backend.Fail.of(has ? "请先验证原密码" : "尚未设置登录密码");
            }
            a.password = pwd;
            return state(true);
        });
        b.on("user/verify-pay-pwd", r -> {
            Store.Account a = r.user();
            boolean ok = r.required("pay_pwd", "请输入支付密码").equals(payPassword(a));
            if (ok) {
                unlocked.add("pay" + a.id);
            }
            return state(ok);
        });
        b.on("user/set-pay-pwd", r -> {
            Store.Account a = r.user();
            String pwd = r.required("pay_pwd", "请输入支付密码");
            if (!pwd.matches("\\d{6}")) {
                throw Backend.Fail.of("支付密码为6位数字");
            }
            boolean has = payPassword(a) != null;
            if ("2".equals(r.param("type")) ? !unlocked.remove("pay" + a.id) : has) {
                return state(false);
            }
            a.table("pay_password").clear();
            JsonObject row = new JsonObject();
            row.addProperty("pay_pwd", pwd);
            a.table("pay_password").add(row);
            a.info.addProperty("has_pay_password", 1);
            return state(true);
        });
        b.on("user/verify-idcard", r -> {
            Store.Account a = r.user();
            String sent = r.store.sentCode(a.mobile);
            if (!r.store.checkCode(a.mobile, sent, "resetpaypwd", false)) {
                throw Backend.Fail.of("请先验证手机号");
            }
            // a wrong number is refused with a message (the app's screen moves on whatever state says)
            if (!Rows.str(a.info, "id_card").equalsIgnoreCase(r.required("idcard", "请输入身份证号码"))) {
                throw Backend.Fail.of("身份证号码与实名信息不符");
            }
            r.store.checkCode(a.mobile, sent, "resetpaypwd", true);
            unlocked.add("pay" + a.id);
            return state(true);
        });
        b.on("user/realname-auth", r -> {
            Store.Account a = r.user();
            String name = r.required("realname", "请输入姓名");
            String idCard = r.required("id_card", "请输入身份证号码").toUpperCase();
            if (!validIdCard(idCard)) {
                throw Backend.Fail.of("请输入正确的身份证号码");
            }
            pendingAuth.put(a.id, new String[]{name, idCard});
            return null;
        });
        b.on("user/upload-auth", r -> {
            Store.Account a = r.user();
            String[] pending = pendingAuth.get(a.id);
            String idCard = r.required("id_card", "请输入身份证号码").toUpperCase();
            if (pending == null || !pending[1].equals(idCard)) {
                throw Backend.Fail.of("请先填写姓名和身份证号码");
            }
            r.required("front_img", "请上传身份证正面");
            r.required("back_img", "请上传身份证反面");
            pendingAuth.remove(a.id);
            a.info.addProperty("auth_status", 1);
            a.info.addProperty("member_name", pending[0]);
            a.info.addProperty("id_card", idCard);
            return null;
        });
        b.on("user/bank-list", r -> r.page(r.store.table("banks")));
        b.on("user/bind-card", this::bindCard);
        b.on("user/card-list", r -> r.page(r.user().table("bank_cards")));
        b.on("user/un-bind-card", r -> {
            Store.Account a = r.user();
            checkPayPassword(a, r.param("trans_password"));
            JsonObject card = Rows.byId(a.table("bank_cards"), r.required("card_id", "请选择银行卡"));
            if (card == null) {
                throw Backend.Fail.of("银行卡不存在");
            }
            a.table("bank_cards").remove(card);
            return null;
        });
    }

    private Object bindCard(Req r) {
        Store.Account a = r.user();
        if (a.info.has("auth_status") ? a.info.get("auth_status").getAsInt() != 1 : true) {
            throw Backend.Fail.of("请先完成实名认证");
        }
        if (!Rows.str(a.info, "member_name").equals(r.param("user_name"))) {
            throw Backend.Fail.of("只能绑定本人的银行卡");
        }
        String cardNo = r.required("card_no", "请输入银行卡号").replace(" ", "");
        if (!cardNo.matches("\\d{12,19}")) {
            throw Backend.Fail.of("请输入正确的银行卡号");
        }
        JsonObject bank = Rows.byId(r.store.table("banks"), r.required("bank_id", "请选择开户银行"));
        if (bank == null) {
            throw Backend.Fail.of("请选择开户银行");
        }
        String phone = r.required("phone", "请输入手机号");
        if (!r.store.checkCode(phone, r.store.sentCode(phone), "bindcard", true)) {
            throw Backend.Fail.of("请先验证手机号");
        }
        for (JsonObject card : a.table("bank_cards")) {
            if (Rows.str(card, "card_no").equals(cardNo)) {
                throw Backend.Fail.of("该银行卡已绑定");
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", r.store.nextId());
        card.addProperty("card_no", cardNo);
        card.addProperty("card_num", cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4));
        card.addProperty("bank_name", Rows.str(bank, "bank_name"));
        card.addProperty("bank_logo", Rows.str(bank, "logo"));
        card.addProperty("bank_image", Rows.str(bank, "back_image"));
        card.addProperty("back_image", Rows.str(bank, "back_image"));
        card.addProperty("card_type", "储蓄卡");
        card.addProperty("card_quota", "单笔限额5万元");
        card.addProperty("phone", phone);
        a.table("bank_cards").add(card);
        return null;
    }

    /** The pay password as the app sends it to pay: lower-case hex md5 of the typed digits. */
    static void checkPayPassword(Store.Account a, String md5) {
        String pwd = payPassword(a);
        if (pwd == null) {
            throw Backend.Fail.of("请先设置支付密码");
        }
        if (md5 == null || !md5.equalsIgnoreCase(md5(pwd))) {
            throw Backend.Fail.of("支付密码错误");
        }
    }

    /** The pay password as the user typed it (the app sends it plain to set and verify), or null. */
    static String payPassword(Store.Account a) {
        List<JsonObject> rows = a.table("pay_password");
        return rows.isEmpty() ? null : Rows.str(rows.get(0), "pay_pwd");
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String checkPassword(String pwd) {
        if (pwd.contains(" ") || pwd.length() < 6 || pwd.length() > 16) {
            throw Backend.Fail.of("密码为6-16位，不能包含空格");
        }
        return pwd;
    }

    private static JsonObject state(boolean ok) {
        JsonObject data = new JsonObject();
        data.addProperty("state", ok);
        return data;
    }

    /** 18 characters, a real birth date, and the ISO 7064 check character. */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int month = Integer.parseInt(id.substring(10, 12)), day = Integer.parseInt(id.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
