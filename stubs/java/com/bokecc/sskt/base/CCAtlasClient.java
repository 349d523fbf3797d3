// Stand-in for the CC classroom SDK's CCAtlasClient. No vendor server: login and join answer on the
// main thread, onSuccess when every input they need is set (login: room, app, user name, token;
// join: the login result and app id), onFailure naming the first empty one otherwise.
package com.bokecc.sskt.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;

public class CCAtlasClient {

    /** onFailure code for an empty input. */
    public static final int ERROR_EMPTY_INPUT = 1001;
    private static final CCAtlasClient INSTANCE = new CCAtlasClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static CCAtlasClient getInstance() {
        return INSTANCE;
    }

    /** The classroom's own API host; empty, so callers use their default host. */
    public String getDomainUrl() {
        return "";
    }

    /** Succeeds with the login result that join takes: "roomId/userName". */
    public void login(final String roomId, final String appId, int role, final String userName,
                      final String token, final CCAtlasCallBack<String> callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String empty = TextUtils.isEmpty(roomId) ? "roomId" : TextUtils.isEmpty(appId) ? "appId"
                        : TextUtils.isEmpty(userName) ? "userName" : TextUtils.isEmpty(token) ? "token" : null;
                if (empty != null) {
                    callBack.onFailure(ERROR_EMPTY_INPUT, "登录失败：" + empty + " 为空");
                } else {
                    callBack.onSuccess(roomId + "/" + userName);
                }
            }
        });
    }

    /** The area code is optional. The warm-up video URL names the room of the login. */
    public void join(final String loginResult, final String appId, String areaCode, boolean isRecord,
                     final CCAtlasCallBack<CCInteractBean> callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String empty = TextUtils.isEmpty(loginResult) ? "login" : TextUtils.isEmpty(appId) ? "appId" : null;
                if (empty != null) {
                    callBack.onFailure(ERROR_EMPTY_INPUT, "进入课堂失败：" + empty + " 为空");
                } else {
                    String roomId = loginResult.split("/")[0];
                    callBack.onSuccess(new CCInteractBean("standin://warm-video/" + roomId));
                }
            }
        });
    }
}
