package com.renvenia.apk_update;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.renvenia.library.common.LogUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 版本更新（Bugly 应用升级）
 * The first call (the main screen at start-up) initialises Bugly, whose upgrade module then checks
 * for a new version by itself and shows its upgrade dialog when there is one. A later call from a
 * screen being created (the main screen made again) asks nothing; one from a screen on show (the
 * version row in Settings) is the user asking: Bugly checks again, and the user always gets an
 * answer — Bugly's dialog, or "no update" when there is none or Bugly's server cannot be reached
 * (the check fails, or never answers within ANSWER_WAIT_MS). With a state listener set, Bugly
 * leaves those two toasts to the listener.
 * Bugly is used for the version check only: its crash reporting is switched off and uncaught
 * exceptions stay with the handler the platform had installed.
 */
public class ApkUpdate {

    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    private static final long ANSWER_WAIT_MS = 5000;
    private static final String NO_UPDATE = "已是最新版本";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialised;
    private static Context appContext;
    /** The user's check waiting for an answer, or null. */
    private static Runnable pendingAnswer;

    public static void initBugly(Activity activity) {
        appContext = activity.getApplicationContext();
        if (initialised) {
            if (activity.getWindow().getDecorView().isAttachedToWindow()) {
                checkForUser();
            }
            return;
        }
        initialised = true;
        Beta.autoCheckUpgrade = true;
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeFailed(boolean isManual) {
                // 服务器连不上：按“无新版本”答复用户
                answered(isManual, true);
            }

            @Override
            public void onUpgradeSuccess(boolean isManual) {
                answered(isManual, false);
            }

            @Override
            public void onUpgradeNoVersion(boolean isManual) {
                answered(isManual, true);
            }

            @Override
            public void onUpgrading(boolean isManual) {
            }

            @Override
            public void onDownloadCompleted(boolean isManual) {
            }
        };
        Thread.UncaughtExceptionHandler platformHandler = Thread.getDefaultUncaughtExceptionHandler();
        try {
            Bugly.init(appContext, BUGLY_APP_ID, false);
            CrashReport.closeCrashReport();
        } catch (Throwable e) {
            LogUtils.E("Bugly not started: " + e);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(platformHandler);
        }
    }

    /** A check the user asked for: Bugly's answer, or "no update" if none comes in time. */
    private static void checkForUser() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (pendingAnswer != null) {
                    MAIN.removeCallbacks(pendingAnswer);
                }
                pendingAnswer = new Runnable() {
                    @Override
                    public void run() {
                        pendingAnswer = null;
                        Toast.makeText(appContext, NO_UPDATE, Toast.LENGTH_SHORT).show();
                    }
                };
                MAIN.postDelayed(pendingAnswer, ANSWER_WAIT_MS);
                try {
                    Beta.checkUpgrade();
                } catch (Throwable e) {
                    LogUtils.E("version check failed: " + e);
                }
            }
        });
    }

    /** Bugly answered a check; the user's check is told "no update" unless Bugly found one. */
    private static void answered(final boolean isManual, final boolean noUpdate) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!isManual || pendingAnswer == null) {
                    return;
                }
                MAIN.removeCallbacks(pendingAnswer);
                pendingAnswer = null;
                if (noUpdate) {
                    Toast.makeText(appContext, NO_UPDATE, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
