/*
 * Test helper with one entry point, phone(). It performs the two-step SMS login as plain HTTP form
 * posts and returns the backend's own user record for that number. The captcha is read from
 * backend.state.smsCodes after the first post, so the two posts must run in that order. The token
 * from the second response goes into a session recreated by FreshSession.restart, so earlier
 * session state does not carry over.
 */
package com.renvenia.module_mine;

import android.app.Application;

import com.google.gson.Gson;
import com.renvenia.library.common.Session;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.FreshSession;

/**
 * Logs a phone in through the stand-in's SMS login (code asked for, read where the SMS gateway
 * leaves it, sent back with the device, so the login is recorded) and puts the token the backend
 * gave into a fresh session, as the login screen does.
 */
public final class SignIn {

    private SignIn() {
    }

    /**
     * The returned map is the backend's live user record, so a test that puts fields into it
     * changes what the backend later serves for this user.
     */
    public static Map<String, Object> phone(BackendServer backend, String mobile, String brand) throws Exception {
        post(backend, "/app/api/user/sendCaptchaMsg", "appid=7&mobile=" + mobile);
        String answer = post(backend, "/app/api/user/loginMobile", "appid=7&mobile=" + mobile
                + "&captchaCode=" + backend.state.smsCodes.get(mobile)
                + "&mobileBrand=" + brand + "&mobileModel=" + brand + "-model");
        // The response JSON must carry userToken under "content". If content is absent, the get on
        // the null map throws here.
        Map<?, ?> content = (Map<?, ?>) new Gson().fromJson(answer, Map.class).get("content");
        Application app = RuntimeEnvironment.getApplication();
        Session session = FreshSession.restart(app);
        session.setToken((String) content.get("userToken"));
        session.setLogin(app, true);
        session.setPhone(mobile);
        // Looks the user up by mobile only after the login, so the record exists by the time it is
        // returned.
        return backend.state.userBy("mobile", mobile);
    }

    private static String post(BackendServer backend, String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop ends when read returns -1 at end of stream. The collected body is decoded
            // as UTF-8 text.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        }
    }
}
