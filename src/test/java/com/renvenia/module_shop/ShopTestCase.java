package com.renvenia.module_shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.library.common.Session;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.Wait;

/** Shop and pay tests: a stand-in backend per test, a logged-in user, orders, started screens, texts. */
public abstract class ShopTestCase {
    protected BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Logs a new stand-in user in; returns the user's id. */
    protected int loggedIn() {
        Map<String, Object> user = backend.state.newUser();
        Application app = RuntimeEnvironment.getApplication();
        Session.get(app).setToken(backend.state.login(user));
        Session.get(app).setLogin(app, true);
        return (Integer) user.get("id");
    }

    protected static void loggedOut() {
        Application app = RuntimeEnvironment.getApplication();
        Session.get(app).setLogin(app, false);
    }


    /** Adds an order of one product (list 2980, paid 2480 yuan, in cents) to the stand-in's state. */
    protected Map<String, Object> order(int userId, String orderNo, int status, int productId) {
        long now = System.currentTimeMillis();
        Map<String, Object> order = new LinkedHashMap<>();
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("productId", productId);
        line.put("count", 1);
        Object[] fields = {"orderNo", orderNo, "userId", userId, "orderStatus", status, "examTypeId", 12,
                "orderTime", now - 60_000L, "expiredTime", now + 20 * 60_000L, "paymentMode", "ALIPAY",
                "productDesc", "订单" + orderNo, "productFee", 298000.0, "limitedTimeFee", -50000.0,
                "totalFee", 248000.0, "productList", new ArrayList<>(List.of(line))};
        for (int i = 0; i < fields.length; i += 2) {
            order.put((String) fields[i], fields[i + 1]);
        }
        synchronized (backend.state.orders) {
            backend.state.orders.add(order);
        }
        return order;
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next started activity (ARouter may start it from its own thread). */
    public static Intent awaitStarted() {
        Intent[] found = new Intent[1];
        Wait.until(() -> (found[0] = nextStarted()) != null);
        return found[0];
    }

    /** A view of the showing dialog, or null. */
    public static <T extends View> T dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }

    /** Lays the view out on a 1080 x 1920 screen (lists bind their rows). */
    public static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the visible TextViews under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
