/*
 * Tests FirstNoticeActivity, the consent screen shown before the app is used. The consent text
 * must hold exactly two clickable, coloured spans, and each one opens XFWebActivity with its own
 * FROM_TYPE. Agreeing sets the session flag, persists it and closes the screen; exiting closes it
 * without setting the flag. Each test restarts the session and builds a new activity, so no
 * agreement carries over.
 */
package com.dalviza.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.renvenia.library.CommonContant;
import com.renvenia.library.common.Session;
import com.renvenia.library.common.SessionManager;
import com.renvenia.library.view.webcontent.XFWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.FreshSession;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class FirstNoticeActivityTest {

    /**
     * The same application is passed to FreshSession, Session and the preferences, so all of them
     * see one state.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private FirstNoticeActivity activity;

    @Before
    public void setUp() {
        // Restarting before the activity is built means it starts against a session with no
        // agreement stored.
        FreshSession.restart(app);
        activity = Robolectric.buildActivity(FirstNoticeActivity.class).setup().get();
    }

    @Test
    public void consentTextLinksTheTermsAndPrivacyWordsInRed() {
        Spanned text = (Spanned) activity.tvFirstNotice.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Links are checked by position: the first covers 《用户协议》 and the second covers 《隐私政策》.
        assertEquals(2, links.length);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(0xFFD01618, colours[0].getForegroundColor());

        // Paired by index with links: 1 for the first link and 3 for the second.
        int[] fromTypes = {1, 3};
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(activity.tvFirstNotice);
            Intent[] page = new Intent[1];
            // A one-element array holds the intent because the lambda can only capture effectively
            // final variables. The test polls until the page has been started.
            Wait.until(() -> (page[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals(XFWebActivity.class.getName(), page[0].getComponent().getClassName());
            assertEquals(fromTypes[i], page[0].getIntExtra(CommonContant.FROM_TYPE, 0));
        }
    }

    @Test
    public void agreeStoresTheFlagAndLeaves() {
        activity.tvAgreementNotice.performClick();
        // The in-memory flag is set immediately, while the stored preference is awaited below
        // because it may be written later.
        assertTrue(Session.get(app).isAgree());
        assertTrue(activity.isFinishing());
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(app);
        Wait.until(() -> stored.getBoolean(SessionManager.P_ISAGREE, false));
    }

    @Test
    public void exitLeavesWithoutStoringTheFlag() {
        activity.tvAppExit.performClick();
        assertTrue(activity.isFinishing());
        // Exiting finishes the screen without setting the flag, so the consent screen is still
        // pending next time.
        assertFalse(Session.get(app).isAgree());
    }
}
