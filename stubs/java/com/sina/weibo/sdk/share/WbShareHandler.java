// Stand-in for the old Weibo share API's WbShareHandler (not in the served 11.11.1 AAR):
// shareMessage asks the Weibo app (package com.sina.weibo) to post the web page with an
// activity-for-result request, started on the UI thread of the activity given to the constructor.
// Weibo's answer comes back to that activity's onActivityResult, which hands the result intent to
// doResultIntent: its "resultCode" extra 0 -> onWbShareSuccess, 1 -> onWbShareCancel, anything
// else -> onWbShareFail; an intent without that extra is not Weibo's and is ignored.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String ACTION_SHARE = "com.sina.weibo.action.SHARE";
    public static final String KEY_RESULT_CODE = "resultCode";
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int REQUEST_WEIBO_SHARE = 10104;

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public void registerApp() {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        final Intent intent = new Intent(ACTION_SHARE).setPackage(WEIBO_PACKAGE);
        if (message.mediaObject != null) {
            intent.putExtra("identify", message.mediaObject.identify);
            intent.putExtra("title", message.mediaObject.title);
            intent.putExtra("description", message.mediaObject.description);
            intent.putExtra("actionUrl", message.mediaObject.actionUrl);
            intent.putExtra("thumbData", message.mediaObject.thumbData);
        }
        if (message.mediaObject instanceof WebpageObject) {
            intent.putExtra("defaultText", ((WebpageObject) message.mediaObject).defaultText);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    activity.startActivityForResult(intent, REQUEST_WEIBO_SHARE);
                } catch (ActivityNotFoundException e) {
                    Log.w("WbShareHandler", "Weibo cannot take the share request", e);
                }
            }
        });
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (data == null || !data.hasExtra(KEY_RESULT_CODE)) {
            return;
        }
        int code = data.getIntExtra(KEY_RESULT_CODE, -1);
        if (code == RESULT_SUCCESS) {
            callback.onWbShareSuccess();
        } else if (code == RESULT_CANCEL) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
