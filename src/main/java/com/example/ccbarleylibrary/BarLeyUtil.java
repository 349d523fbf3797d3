/*
 * Parses JSON replies from the server and turns them into success or exceptions. Each public
 * method first rejects null or empty text and logs it. The status-checking parsers then call
 * getJsonObj, which accepts a "result" of "OK" and throws ApiException for anything else.
 * parseUserId skips the status check and only reads "userId".
 */
package com.example.ccbarleylibrary;

import android.text.TextUtils;

import com.bokecc.sskt.base.common.exception.ApiException;
import com.bokecc.sskt.base.common.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BarLeyUtil {
    private static final String RESULT_OK = "OK";
    private static final String RESULT_FAIL = "FAIL";
    private static final String ROLE_TALKER = "talker";
    private static final String ROLE_PRESENTER = "presenter";
    private static final String STATUS_CODE_2 = "2";
    private static final String STATUS_CODE_3 = "3";
    private static final String TAG = BarLeyUtil.class.getSimpleName();

    /**
     * Throws even if reached through reflection, so the class is only ever used through its static
     * methods.
     */
    private BarLeyUtil() {
        throw new UnsupportedOperationException();
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case throws a JSONException that
     * names the calling method. Otherwise the raw text is logged when isPrintData is set.
     */
    private static void checkJsonData(String methodName, String data, boolean isPrintData) throws JSONException {
        if (TextUtils.isEmpty(data)) {
            throw new JSONException("[ " + methodName + " ] json data is empty");
        }
        if (isPrintData) {
            LogUtil.i(TAG, data);
        }
    }

    /**
     * getString throws JSONException if "result" is missing. A value other than "OK" or "FAIL"
     * gives "unknown error". For {"result":"FAIL","reason":"locked"}, errorMsg and string are
     * empty, so reason is used and ApiException("locked") is thrown.
     */
    private static JSONObject getJsonObj(String json) throws JSONException, ApiException {
        if (TextUtils.isEmpty(json)) {
            throw new JSONException("[ " + json + " ] json data is empty");
        }
        JSONObject jsonObj = new JSONObject(json);
        String result = jsonObj.getString("result");
        switch (result) {
            case RESULT_OK:
                return jsonObj;
            case RESULT_FAIL:
                String errorMsg = jsonObj.optString("errorMsg");
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = jsonObj.optString("string");
                }
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = jsonObj.optString("reason");
                }
                if (TextUtils.isEmpty(errorMsg)) {
                    // If no message field is filled, the whole reply text becomes the message, so
                    // the exception never carries an empty message.
                    errorMsg = json;
                }
                throw new ApiException(errorMsg);
            default:
                throw new ApiException("unknown error");
        }
    }

    /**
     * 解析连麦操作结果json（同意/拒绝/主动连麦/断开连麦）
     * @param json 连麦操作结果json
     * @throws JSONException 解析错误
     * @throws ApiException 服务器返回错误
     */
    public static void parseLianmaiJson(String json) throws JSONException, ApiException {
        checkJsonData("parseLianmaiJson", json, true);
        // Errors from getJsonObj are printed and rethrown to the caller.
        try {
            // The returned object is not used; the call only validates "result" and lets its
            // exceptions propagate.
            getJsonObj(json);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 解析获取用户ID
     * @param json 连麦操作结果json
     * @return 用户ID
     * @throws JSONException 解析数据错误
     */
    public static String parseUserId(String json) throws JSONException {
        // Does not check "result". getString throws if "userId" is absent.
        checkJsonData("parseUserId", json, true);
        JSONObject jsonObj = new JSONObject(json);
        return jsonObj.getString("userId");
    }

    /**
     * 解析主播码率切换结果
     * @param json 连麦操作结果json
     * @throws JSONException 解析错误
     * @throws ApiException 服务器返回错误
     */
    public static void parsePresenterBitrateChangeResult(String json) throws Exception {
        checkJsonData("parsePresenterBitrateChangeResult", json, true);
        // Same validation as parseLianmaiJson, but failures propagate without a printed stack
        // trace.
        getJsonObj(json);
    }
}
