/*
 * One shared instance receives the results of push tag, tag-check, alias and mobile-number
 * operations and writes one log line for each. Each public callback picks the value to show from
 * the message (tags, alias or mobile number) and passes it along with the message to log. log then
 * adds the sequence number and whether the error code means success.
 */
package com.renvenia.module_jpush;

import android.content.Context;

import com.renvenia.library.common.LogUtils;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of tag, alias and mobile-number operations that JPushReceiver hands on,
 * and logs whether each succeeded (error code 0) or failed.
 */
public class TagAliasOperatorHelper {

    /**
     * Created eagerly when the class loads; with the private constructor, getInstance always
     * returns this same object.
     */
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // getTags is concatenated into the string, so a null set is written as the text "null"
        // rather than failing.
        log("tags " + jPushMessage.getTags(), jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("check tags " + jPushMessage.getTags(), jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        log("alias " + jPushMessage.getAlias(), jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        log("mobile number " + jPushMessage.getMobileNumber(), jPushMessage);
    }

    private void log(String operation, JPushMessage jPushMessage) {
        // Error code 0 means success and anything else means failure. For example, sequence 3 for
        // alias "a" with code 1 logs "sequence 3: alias a failed, error code 1".
        String outcome = jPushMessage.getErrorCode() == 0 ? " succeeded" : " failed, error code " + jPushMessage.getErrorCode();
        LogUtils.E("sequence " + jPushMessage.getSequence() + ": " + operation + outcome);
    }
}
