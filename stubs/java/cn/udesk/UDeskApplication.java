// Stand-in for the Udesk customer-service SDK (not served by any reachable registry), written from
// the app's calls: initUDesk() opens a plain customer-service screen (CustomerServiceActivity) and
// getDevUUID(Context) gives a device id that stays the same across calls and restarts.
package cn.udesk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.renvenia.library.base.BaseApplication;

import java.util.UUID;

public class UDeskApplication {

    private static final String PREFS = "udesk_standin";
    private static final String KEY_DEV_UUID = "dev_uuid";

    public static void initUDesk() {
        Context context = BaseApplication.getInstance();
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getDevUUID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_DEV_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEV_UUID, uuid).apply();
        }
        return uuid;
    }
}
