/*
 * Sends speaking-related HTTP requests through one shared EasyOKHttp client. Each method fills a
 * fresh parameter map, wraps it with a relative path in EasyOptions, creates a call, enqueues it
 * asynchronously with the caller's callback and returns the call so it can be cancelled. The base
 * URL is chosen once, when the singleton is first built. Most requests send "roomid" and a
 * millisecond "time" string. The lock, room-update, follow-update and speak-context requests send
 * no time.
 */
package com.example.ccbarleylibrary;

import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.common.network.net.EasyCall;
import com.bokecc.sskt.base.common.network.net.EasyCallback;
import com.bokecc.sskt.base.common.network.net.EasyOKHttp;
import com.bokecc.sskt.base.common.network.net.EasyOptions;

import java.util.HashMap;
import java.util.Map;

final class SpeakApi {
    /**
     * Assigned only in the constructor. Because there is one instance, every request uses the base
     * URL picked at that moment.
     */
    private EasyOKHttp httpClient;

    /**
     * CCAtlasClient's domain URL is read only here, on first getInstance. It must be set before
     * then for requests to go to it rather than SpeakPaths.HOST.
     */
    private SpeakApi() {
        if (CCAtlasClient.getInstance().getDomainUrl().length() != 0) {
            httpClient = new EasyOKHttp.Builder().baseUrl(CCAtlasClient.getInstance().getDomainUrl()).build();
        } else {
            httpClient = new EasyOKHttp.Builder().baseUrl(SpeakPaths.HOST).build();
        }
    }

    /**
     * 获取单例
     */
    static SpeakApi getInstance() {
        // Holder idiom: the JVM creates the instance lazily and only once, on the first call,
        // under class-initialization locking.
        return SingletonHolder.INSTANCE;
    }

    /**
     * The same path is passed both here and to createCall by every request method.
     */
    private EasyOptions buildOptions(String path, Map<String, Object> params) {
        return new EasyOptions.OKHttpOptionsBuilder()
                .path(path)
                .params(params)
                .build();
    }

    /**
     * 发起连麦
     * @param userId 用户ID
     * @param roomId 房间号
     * @param callback 回调
     * @return Call，用于取消请求
     */
    EasyCall requestSpeak(String userId, String roomId, EasyCallback callback) {
        // "time" is the current epoch time in milliseconds as a decimal string, taken when the
        // request is built.
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        params.put("userid", userId);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        // enqueue runs the request asynchronously and reports to the callback. The returned call
        // is the caller's only handle for cancelling it.
        EasyCall call = httpClient.createCall(SpeakPaths.REQUEST_PATH, buildOptions(SpeakPaths.REQUEST_PATH, params));
        call.enqueue(callback);
        return call;
    }

    /**
     * 取消连麦
     * @param userId 用户ID
     * @param roomId 房间号
     * @param callback 回调
     * @return Call，用于取消请求
     */
    EasyCall cancelSpeak(String userId, String roomId, EasyCallback callback) {
        // Same parameters as requestSpeak; only the path differs.
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        params.put("userid", userId);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        EasyCall call = httpClient.createCall(SpeakPaths.CANCEL_PATH, buildOptions(SpeakPaths.CANCEL_PATH, params));
        call.enqueue(callback);
        return call;
    }

    /**
     * 挂断连麦
     * @param userId 用户ID
     * @param roomId 房间号
     * @param callback 回调
     * @return Call，用于取消请求
     */
    EasyCall downSpeak(String userId, String roomId, EasyCallback callback) {
        // Same parameters as requestSpeak and cancelSpeak, sent to the "down" path.
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        params.put("userid", userId);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        EasyCall call = httpClient.createCall(SpeakPaths.DOWN_PATH, buildOptions(SpeakPaths.DOWN_PATH, params));
        call.enqueue(callback);
        return call;
    }

    /**
     * 上报连麦结果
     * @param userId 用户ID
     * @param roomId 房间号
     * @param published 是否推流
     * @param streamId 流id
     * @param callback 回调
     * @return Call，用于取消请求
     */
    EasyCall speakResult(String userId, String roomId, String published, String streamId,
            EasyCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        params.put("userid", userId);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        // The published flag and stream id go through as the caller's strings, unchanged.
        params.put("published", published);
        params.put("streamid", streamId);
        EasyCall call = httpClient.createCall(SpeakPaths.BARLEY_RESULT, buildOptions(SpeakPaths.BARLEY_RESULT, params));
        call.enqueue(callback);
        return call;
    }

    /**
     * 确认邀请
     * @param roomId 房间号
     * @param presenter 主播ID
     * @param talker 学生ID
     * @param callback 回调
     * @return Call，用于取消请求
     */
    EasyCall confirmSpeak(String roomId, String presenter, String talker, EasyCallback callback) {
        // Identifies both sides with "presenter" and "talker" instead of a single "userid".
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        params.put("presenter", presenter);
        params.put("talker", talker);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        EasyCall call = httpClient.createCall(SpeakPaths.CERTAIN_PATH, buildOptions(SpeakPaths.CERTAIN_PATH, params));
        call.enqueue(callback);
        return call;
    }

    /**
     * 邀请学生连麦
     * @param roomId 房间号
     * @param presenter 主播ID
     * @param talker 学生ID
     * @param callback 回调
     * @return Call，用于取消请求
     */
    EasyCall inviteSpeak(String roomId, String presenter, String talker, EasyCallback callback) {
        // Same parameter set as confirmSpeak; only the path differs.
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        params.put("presenter", presenter);
        params.put("talker", talker);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        EasyCall call = httpClient.createCall(SpeakPaths.INVITE_PATH, buildOptions(SpeakPaths.INVITE_PATH, params));
        call.enqueue(callback);
        return call;
    }

    /**
     * 接受主播邀请
     * @param userId 用户ID
     * @param roomId 房间号
     * @param callback 回调
     * @return Call，用于取消请求
     */
    EasyCall acceptSpeak(String userId, String roomId, EasyCallback callback) {
        // Same parameters as requestSpeak, sent to the "accept" path.
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        params.put("userid", userId);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        EasyCall call = httpClient.createCall(SpeakPaths.ACCEPT_PATH, buildOptions(SpeakPaths.ACCEPT_PATH, params));
        call.enqueue(callback);
        return call;
    }

    /**
     * 锁定连麦
     * @param userId  用户ID
     * @param roomId 房间号
     * @param isLocked 是否禁止连麦
     * @param callback 回调
     * @return Call，用于取消请求
     */
    EasyCall lockSpeak(String userId, String roomId, boolean isLocked, EasyCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        params.put("userid", userId);
        // Unlike the other parameters, "lock" is stored as a Boolean, not a string. No "time" is
        // sent.
        params.put("lock", isLocked);
        EasyCall call = httpClient.createCall(SpeakPaths.LOCK_PATH, buildOptions(SpeakPaths.LOCK_PATH, params));
        call.enqueue(callback);
        return call;
    }

    /**
     * 设置房间
     * @param classType 课堂类型
     * @param roomId 房间号
     * @param userId 用户ID
     * @param callback 回调
     * @return Call，用于取消请求
     */
    EasyCall updateRoom(String classType, String roomId, String userId, EasyCallback callback) {
        // The room is sent as "live_roomid" rather than "roomid", to ROOM_SETTING, which is not
        // under the "api/" prefix.
        Map<String, Object> params = new HashMap<>();
        params.put("classtype", classType);
        params.put("userid", userId);
        params.put("live_roomid", roomId);
        EasyCall call = httpClient.createCall(SpeakPaths.ROOM_SETTING, buildOptions(SpeakPaths.ROOM_SETTING, params));
        call.enqueue(callback);
        return call;
    }

    /**
     * 获取房间连麦信息
     * @param roomId 房间号
     * @param userId 用户ID
     * @param callback 回调
     * @return Call，用于取消请求
     */
    EasyCall getSpeakContext(String roomId, String userId, EasyCallback callback) {
        // Sends only room and user, with no timestamp.
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", roomId);
        params.put("userid", userId);
        EasyCall call = httpClient.createCall(SpeakPaths.SPEAKCONTEXT_PATH, buildOptions(SpeakPaths.SPEAKCONTEXT_PATH, params));
        call.enqueue(callback);
        return call;
    }

    /**
     * 设置房间跟随屏幕
     * @param roomId 房间号
     * @param userId 用户ID
     * @param is_follow 是否打开跟随
     * @param callback 回调
     * @return Call，用于取消的请求
     */
    EasyCall updateRoomFollow(String roomId, String userId, String is_follow, EasyCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // A null flag becomes "", so the "is_follow" key always carries a string. The other
        // methods put their arguments in as given.
        if (is_follow == null) {
            is_follow = "";
        }
        params.put("is_follow", is_follow);
        params.put("userid", userId);
        params.put("live_roomid", roomId);
        EasyCall call = httpClient.createCall(SpeakPaths.ROOM_SETTING, buildOptions(SpeakPaths.ROOM_SETTING, params));
        call.enqueue(callback);
        return call;
    }

    /**
     * Relative paths appended to the client's base URL. For example, REQUEST_PATH is "api/" +
     * "user/speak/" + "request" = "api/user/speak/request". ROOM_SETTING is a literal path outside
     * that scheme.
     */
    private final class SpeakPaths {
        private static final String HOST = "https://ccapi.csslcloud.net/";
        private static final String API_PREFIX = "api/";
        private static final String BARLEY = "user/speak/";
        private static final String ROOM_PREFIX = "room/";
        static final String REQUEST_PATH = API_PREFIX + BARLEY + "request";
        static final String CANCEL_PATH = API_PREFIX + BARLEY + "cancel";
        static final String DOWN_PATH = API_PREFIX + BARLEY + "down";
        static final String CERTAIN_PATH = API_PREFIX + BARLEY + "certain";
        static final String INVITE_PATH = API_PREFIX + BARLEY + "invite";
        static final String ACCEPT_PATH = API_PREFIX + BARLEY + "accept";
        static final String LOCK_PATH = API_PREFIX + BARLEY + "lock";
        static final String BARLEY_RESULT = API_PREFIX + BARLEY + "result";
        static final String ROOM_SETTING = "own/api/room/update";
        static final String SPEAKCONTEXT_PATH = API_PREFIX + ROOM_PREFIX + "speakcontext";
    }

    /**
     * Loaded only when getInstance first reads INSTANCE, which is what defers construction.
     */
    private static final class SingletonHolder {
        static SpeakApi INSTANCE = new SpeakApi();
    }
}
