package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.RuntimeEnvironment;

/** Plays the WeChat app answering a request, the way WeChat answers it. */
public final class WeChatApp {

    private WeChatApp() {
    }

    /**
     * Sends the response through the SDK's own message channel to the app's callback activity
     * (".wxapi." + callbackActivity) and returns the intent that starts it.
     */
    public static Intent answer(BaseResp resp, String callbackActivity) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi." + callbackActivity;
        args.content = "weixin://sendresp?appid=test";
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent[] started = new Intent[1];
        Wait.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }
}
