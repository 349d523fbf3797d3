// Part of the stand-in backend: the login service (SMS codes, phone and WeChat login, binding a
// phone or WeChat, changing the bound phone, the push registration upload). A code is made per
// phone and kept in State.smsCodes, as an SMS gateway would deliver it; WeChat codes are looked up
// in State.wxCodes, where whoever plays WeChat puts them.
package standin.backend;

import com.google.gson.Gson;
import com.renvenia.library.common.security.AesUtils;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class LoginApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginApi() {
    }

    static void register(BackendServer server) {
        State state = server.state;

        server.add("/app/api/user/sendCaptchaMsg", req -> {
            String mobile = phone(req.param("mobile"));
            if (mobile == null) {
                return Results.fail("FAIL", "手机号格式不正确");
            }
            state.smsCodes.put(mobile, String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
            return Results.ok(null);
        });

        server.add("/app/api/user/loginMobile", req -> {
            String mobile = phone(req.param("mobile"));
            String refused = checkCode(state, mobile, req.param("captchaCode"));
            if (refused != null) {
                return Results.fail("FAIL", refused);
            }
            Map<String, Object> user = state.userBy("mobile", mobile);
            if (user == null) {
                user = state.newUser();
                user.put("mobile", mobile);
            }
            return Results.ok(login(state, user, req));
        });

        server.add("/app/api/user/loginWx", req -> {
            String openId = req.param("code") == null ? null : state.wxCodes.remove(req.param("code"));
            if (openId == null) {
                return Results.fail("FAIL", "微信授权已失效，请重新授权");
            }
            Map<String, Object> user = state.userBy("openId", openId);
            if (user == null) {
                user = state.newUser();
                user.put("openId", openId);
            }
            return Results.ok(login(state, user, req));
        });

        server.add("/app/api/user/bindMobile", req -> {
            String mobile = phone(req.param("mobile"));
            Map<String, Object> wxUser = state.userBy("openId", req.param("openId"));
            if (wxUser == null) {
                return Results.fail("FAIL", "微信账号不存在");
            }
            String refused = checkCode(state, mobile, req.param("captchaCode"));
            if (refused != null) {
                return Results.fail("FAIL", refused);
            }
            Map<String, Object> user = state.userBy("mobile", mobile);
            if (user == null || user == wxUser) {
                user = wxUser;
                user.put("mobile", mobile);
            } else if (user.get("openId") != null) {
                return Results.fail("FAIL", "该手机号已绑定其他微信");
            } else {
                // The phone's account takes the WeChat identity; the WeChat-only account goes.
                user.put("openId", wxUser.remove("openId"));
                state.users.remove(wxUser.get("id"));
                state.tokens.values().removeIf(id -> id.equals(wxUser.get("id")));
            }
            return Results.ok(login(state, user, req));
        });

        server.add("/app/api/user/verifyCaptchaCode", req -> {
            Map<String, Object> user = user(state, req);
            if (user == null) {
                return Results.expired();
            }
            String mobile = phone(req.param("mobile"));
            if (mobile == null || !mobile.equals(user.get("mobile"))) {
                return Results.fail("FAIL", "手机号与当前账号不符");
            }
            String refused = checkCode(state, mobile, req.param("captchaCode"));
            if (refused != null) {
                return Results.fail("FAIL", refused);
            }
            user.put("mobileVerified", mobile);
            return Results.ok(null);
        });

        server.add("/app/api/user/changeBindMobile", req -> {
            Map<String, Object> user = user(state, req);
            if (user == null) {
                return Results.expired();
            }
            if (user.get("mobile") == null || !user.get("mobile").equals(user.get("mobileVerified"))) {
                return Results.fail("FAIL", "请先验证当前绑定的手机号");
            }
            String mobile = phone(req.param("mobile"));
            Map<String, Object> other = state.userBy("mobile", mobile);
            if (other != null && other != user) {
                return Results.fail("FAIL", "该手机号已被其他账号绑定");
            }
            String refused = checkCode(state, mobile, req.param("captchaCode"));
            if (refused != null) {
                return Results.fail("FAIL", refused);
            }
            user.remove("mobileVerified");
            user.put("mobile", mobile);
            return Results.ok(null);
        });

        server.add("/app/api/user/bindWx", req -> {
            Map<String, Object> user = user(state, req);
            if (user == null) {
                return Results.expired();
            }
            String openId = req.param("code") == null ? null : state.wxCodes.remove(req.param("code"));
            if (openId == null) {
                return Results.fail("FAIL", "微信授权已失效，请重新授权");
            }
            Map<String, Object> other = state.userBy("openId", openId);
            if (other != null && other != user) {
                return Results.fail("FAIL", "该微信已绑定其他账号");
            }
            user.put("openId", openId);
            return Results.ok(null);
        });

        server.add("/app/api/messagePush/saveUserRegistrationInfo", req -> {
            Map<String, Object> user = user(state, req);
            if (user == null) {
                return Results.expired();
            }
            Map<?, ?> registration = new Gson().fromJson(AesUtils.decrypt(req.param("encryptedData")), Map.class);
            if (registration == null || registration.get("registrationId") == null) {
                return Results.fail("FAIL", "registrationId不能为空");
            }
            user.put("registrationId", registration.get("registrationId"));
            user.put("registration", registration);
            return Results.ok(null);
        });
    }

    /** The phone as digits, or null when it is not an 11-digit number starting with 1. */
    static String phone(String typed) {
        String digits = typed == null ? "" : typed.replace(" ", "");
        return digits.matches("1\\d{10}") ? digits : null;
    }

    /** Null when the code is the last one sent to the phone (it is then used up), else why not. */
    private static String checkCode(State state, String mobile, String code) {
        if (mobile == null) {
            return "手机号格式不正确";
        }
        String sent = state.smsCodes.get(mobile);
        if (sent == null) {
            return "请先获取验证码";
        }
        if (!sent.equals(code)) {
            return "验证码错误";
        }
        state.smsCodes.remove(mobile);
        return null;
    }

    private static Map<String, Object> user(State state, Request req) {
        Integer id = req.userId();
        return id == null ? null : state.users.get(id);
    }

    /** A new token for the user, with the login kept in the user's history; the LoginResult. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> login(State state, Map<String, Object> user, Request req) {
        List<Map<String, Object>> logins = (List<Map<String, Object>>) user.computeIfAbsent("logins", k -> new ArrayList<>());
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("mobileBrand", req.param("mobileBrand"));
        entry.put("mobileModel", req.param("mobileModel"));
        entry.put("clientType", "Android");
        entry.put("loginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        logins.add(0, entry);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("userToken", state.login(user));
        result.put("mobilePhone", user.get("mobile") == null ? "" : user.get("mobile"));
        result.put("openId", user.get("openId") == null ? "" : user.get("openId"));
        result.put("userStatus", user.get("mobile") == null ? 0 : 1);
        return result;
    }
}
