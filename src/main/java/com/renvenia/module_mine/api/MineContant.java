/*
 * Holds the relative request paths of the mine module's server calls, which MineService uses in
 * its annotations, and integer codes for profile editing.
 */
package com.renvenia.module_mine.api;

public class MineContant {
    /**
     * Each path starts with a slash, so Retrofit resolves it from the host root of the base
     * address.
     */
    public static final String USERINFO_URL = "/app/api/userInfo/view";
    public static final String USERINFO_PROGRESS = "/app/api/userInfo/personal";
    public static final String EDIT_PROFILE_URL = "/app/api/userInfo/modifyUserInfo";
    public static final String EDIT_PROFILE_HEADER = "/app/api/userInfo/modifyHeadPortrait";
    public static final String PROFILE_REDICT_URL = "/app/api/userInfo/profileDict";
    public static final String UN_BIND_WX = "/app/api/user/unBindWx";
    public static final String WX_BIND_STATUS= "/app/api/user/getBindWx";

    /**
     * For the login-history path, MineService adds pageNum and pageSize as query parameters.
     */
    public static final String HISTORY_LOGIN= "/app/api/userInfo/loginInfoPage";
//    头像更换RequestCode
    public static final int PROFILE_EDIT_REQUEST = 0x0101;
//    姓名更换code
    public static final int PROFILE_NAME_EDIT = 1;
//    身份证更换Code
    public static final int PROFILE_ICCARD_EDIT = 2;
//    邮箱更换Code
    public static final int PROFILE_EMAIL_EDIT = 3;
}
