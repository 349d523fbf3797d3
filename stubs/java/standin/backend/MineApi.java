// Part of the stand-in backend: the Mine tab's endpoints (the header info, the profile and its
// option lists from seed-mine.json, the encrypted profile save, the avatar upload, the login
// history, the WeChat binding status and unbind). Profile fields live on the user's map in State;
// the login history is the "logins" list the login endpoints record on the user (LoginApi), newest
// first; binding WeChat is LoginApi's /app/api/user/bindWx.
package standin.backend;

import com.google.gson.Gson;
import com.renvenia.library.common.security.AesUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MineApi {

    /** The free-text and choice fields of a profile, sent and returned under these names. */
    private static final List<String> TEXT_FIELDS = Arrays.asList("nickname", "name", "englishName",
            "email", "idcard", "ageRange", "lastEducation", "workingYears", "collegeType", "profession",
            "grade", "province", "city", "gender");

    private MineApi() {
    }

    @SuppressWarnings("unchecked")
    static void register(BackendServer server) {
        State state = server.state;
        Map<String, Object> dict = (Map<String, Object>) Seed.load("seed-mine.json").get("profileDict");

        server.add("/app/api/userInfo/personal", req -> {
            Map<String, Object> user = user(state, req);
            if (user == null) {
                return Results.expired();
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("nickname", nickname(user));
            info.put("headPortrait", text(user.get("headPortrait")));
            info.put("materialRatio", materialRatio(user));
            return Results.ok(info);
        });

        server.add("/app/api/userInfo/view", req -> {
            Map<String, Object> user = user(state, req);
            if (user == null) {
                return Results.expired();
            }
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("headPortrait", text(user.get("headPortrait")));
            for (String field : TEXT_FIELDS) {
                profile.put(field, text(user.get(field)));
            }
            profile.put("nickname", nickname(user));
            profile.put("examScore", user.get("examScore"));
            profile.put("hadExam", user.containsKey("hadExam") ? user.get("hadExam") : -1);
            profile.put("hadOtherTrain", user.containsKey("hadOtherTrain") ? user.get("hadOtherTrain") : -1);
            return Results.ok(profile);
        });

        server.add("/app/api/userInfo/profileDict", req -> Results.ok(dict));

        server.add("/app/api/userInfo/modifyUserInfo", req -> {
            Map<String, Object> user = user(state, req);
            if (user == null) {
                return Results.expired();
            }
            String encrypted = req.param("encryptedData");
            Map<String, Object> posted = encrypted == null ? null
                    : new Gson().fromJson(AesUtils.decrypt(encrypted), Map.class);
            if (posted == null) {
                return Results.fail("FAIL", "资料不能为空");
            }
            for (String field : TEXT_FIELDS) {
                if (posted.containsKey(field)) {
                    user.put(field, text(posted.get(field)));
                }
            }
            for (String field : Arrays.asList("hadExam", "hadOtherTrain")) {
                if (posted.get(field) instanceof Number) {
                    user.put(field, ((Number) posted.get(field)).intValue());
                }
            }
            if (posted.get("examScore") != null) {
                user.put("examScore", new Gson().toJson(posted.get("examScore")));
            }
            return Results.ok(null);
        });

        server.add("/app/api/userInfo/modifyHeadPortrait", req -> {
            Map<String, Object> user = user(state, req);
            if (user == null) {
                return Results.expired();
            }
            byte[] image = req.file("multipartFile");
            if (image == null || image.length == 0) {
                return Results.fail("FAIL", "请选择头像");
            }
            // Kept as a file the in-process app can load (the stand-in serves JSON only).
            File kept = File.createTempFile("standin-avatar-" + user.get("id") + "-", ".jpg");
            kept.deleteOnExit();
            Files.write(kept.toPath(), image);
            user.put("headPortrait", "file://" + kept.getAbsolutePath());
            return Results.ok(null);
        });

        server.add("/app/api/userInfo/loginInfoPage", req -> {
            Map<String, Object> user = user(state, req);
            if (user == null) {
                return Results.expired();
            }
            List<Map<String, Object>> logins = user.get("logins") == null
                    ? Collections.<Map<String, Object>>emptyList() : (List<Map<String, Object>>) user.get("logins");
            int pageNum = Math.max(1, req.intParam("pageNum", 1));
            int pageSize = Math.max(1, req.intParam("pageSize", 10));
            int from = Math.min(logins.size(), (pageNum - 1) * pageSize);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("dataList", new ArrayList<>(logins.subList(from, Math.min(logins.size(), from + pageSize))));
            page.put("totalElements", logins.size());
            page.put("totalPages", (logins.size() + pageSize - 1) / pageSize);
            return Results.ok(page);
        });

        server.add("/app/api/user/getBindWx", req -> {
            Map<String, Object> user = user(state, req);
            if (user == null) {
                return Results.expired();
            }
            String openId = text(user.get("openId"));
            Map<String, Object> bind = new LinkedHashMap<>();
            bind.put("openId", openId);
            bind.put("nickName", openId.isEmpty() ? "" : user.containsKey("wxNickName") ? user.get("wxNickName") : "微信用户");
            return Results.ok(bind);
        });

        server.add("/app/api/user/unBindWx", req -> {
            Map<String, Object> user = user(state, req);
            if (user == null) {
                return Results.expired();
            }
            String openId = req.param("openId");
            if (openId == null || !openId.equals(user.get("openId"))) {
                return Results.fail("FAIL", "该微信未绑定当前账号");
            }
            if (user.get("mobile") == null) {
                return Results.fail("FAIL", "请先绑定手机号再解除微信绑定");
            }
            user.remove("openId");
            return Results.ok(null);
        });
    }

    private static Map<String, Object> user(State state, Request req) {
        Integer id = req.userId();
        return id == null ? null : state.users.get(id);
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** The chosen nickname, else one made from the phone's last four digits. */
    private static String nickname(Map<String, Object> user) {
        String nickname = text(user.get("nickname"));
        if (!nickname.isEmpty()) {
            return nickname;
        }
        String mobile = text(user.get("mobile"));
        return mobile.length() >= 4 ? "用户" + mobile.substring(mobile.length() - 4) : "微信用户";
    }

    /** How much of the profile is filled in, in percent. */
    private static int materialRatio(Map<String, Object> user) {
        int filled = 0;
        for (String field : TEXT_FIELDS) {
            filled += text(user.get(field)).isEmpty() ? 0 : 1;
        }
        return filled * 100 / TEXT_FIELDS.size();
    }
}
