// Stand-in for the QQ SDK's Tencent entry point: shareToQQ asks the QQ app (package
// com.tencent.mobileqq) to share with an activity-for-result request carrying the share bundle;
// QQ's answer comes back to the calling activity's onActivityResult, which hands it to
// onActivityResultData: RESULT_CANCELED -> onCancel, an "errorCode" extra other than 0 -> onError,
// otherwise onComplete. If QQ cannot take the request, onError answers at once.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_SHARE_TO_QQ = "com.tencent.mobileqq.action.SHARE_TO_QQ";
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String KEY_ERROR_MESSAGE = "errorMessage";
    public static final int REQUEST_QQ_SHARE = 10103;

    /** The listener of the share waiting for QQ's answer. */
    private static IUiListener pendingListener;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(ACTION_SHARE_TO_QQ).setPackage(QQ_PACKAGE);
        intent.putExtras(params);
        intent.putExtra(KEY_APP_ID, appId);
        pendingListener = listener;
        try {
            activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
        } catch (ActivityNotFoundException e) {
            pendingListener = null;
            if (listener != null) {
                listener.onError(new UiError(-1, "QQ cannot take the share request", e.getMessage()));
            }
        }
    }

    /**
     * Hands an activity result to the share that waits for it. A null listener means the one given
     * to shareToQQ. Returns false when the result is not QQ's.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE) {
            return false;
        }
        IUiListener target = listener != null ? listener : pendingListener;
        pendingListener = null;
        if (target == null) {
            return true;
        }
        int errorCode = data == null ? 0 : data.getIntExtra(KEY_ERROR_CODE, 0);
        if (resultCode == Activity.RESULT_CANCELED) {
            target.onCancel();
        } else if (errorCode != 0) {
            target.onError(new UiError(errorCode, data.getStringExtra(KEY_ERROR_MESSAGE), null));
        } else {
            target.onComplete(data == null ? null : data.getExtras());
        }
        return true;
    }
}
