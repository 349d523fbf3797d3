/*
 * Exposes a shared instance through getInstance, whose package-visible loginService field is a
 * LoginService API built by ApiServiceFactory for a fixed HTTPS base URL.
 */
package com.dalviza.education.api;

import com.renvenia.library.base.net.BaseRtHttpMethod;
import com.renvenia.library.net.ApiServiceFactory;
import com.renvenia.module_login.api.LoginService;

public class HospitalHttpMethod extends BaseRtHttpMethod {

    public static HospitalHttpMethod getInstance() {
        return LoginMethodHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder, creating the instance, only on the first getInstance call.
     */
    private static class LoginMethodHolder {
        private final static HospitalHttpMethod INSTANCE = new HospitalHttpMethod();
    }

    LoginService loginService = ApiServiceFactory.createAPIService("https://api.server.example:8443", LoginService.class);

}
