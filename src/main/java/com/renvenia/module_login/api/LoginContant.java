/*
 * Holds the request paths of the login endpoints as string constants, which LoginService uses
 * directly in its POST annotations, plus one integer request code.
 */
package com.renvenia.module_login.api;

/**
 * Keep these static final and set from literals: annotation values in LoginService must be
 * constant expressions, so a computed path would not compile there.
 */
public class LoginContant {

    /*** 修改手机号码 */
    public static final String CHANGE_PHONE = "/app/api/user/changeBindMobile";

    /*** 发送验证码 */
    public static final String SEND_CAPTCHA_MSG = "/app/api/user/sendCaptchaMsg";

    /*** 验证验证码 */
    public static final String VERIFY_CODE = "/app/api/user/verifyCaptchaCode";

    /*** 发送mobile注册信息 */
    public static final String REGISTRATION_INFO = "/app/api/messagePush/saveUserRegistrationInfo";

    /*** 手机号登录 */
    public static final String LOGIN_MOBILE = "/app/api/user/loginMobile";
    /*** 微信登录 */
    public static final String LOGIN_WX = "/app/api/user/loginWx";
    /*** 绑定微信 */
    public static final String BIND_WX = "/app/api/user/bindWx";
    /*** 绑定手机号 */
    public static final String BIND_MOBILE = "/app/api/user/bindMobile";


    /*** 绑定手机号请求码 */
    public static final int BIND_MOBILE_REQUEST = 0x00000101;

}
