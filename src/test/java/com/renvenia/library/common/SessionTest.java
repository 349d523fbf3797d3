/*
 * Checks how Session persists to the default SharedPreferences through SessionManager. Writes
 * happen later and in a batch, so each test waits on a stored preference before it relies on disk.
 * FreshSession.restart builds a new Session from what is stored, which acts as an app restart.
 * Turning login off clears token and phone in memory and on disk. Other tests check that the
 * password never reaches the preferences, that Session.get reads stored values without losing an
 * early setter, and that SessionManager.close flushes what is queued.
 */
package com.renvenia.library.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.FreshSession;
import testsupport.Wait;

/** Job 5: the session keeps login, token, phone and consent across a restart; logout clears. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void sessionSurvivesRestartAndLogoutClearsIt() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        Session session = FreshSession.restart(app);
        assertFalse(session.isLogin());
        assertFalse(session.isAgree());

        session.setAgree(app, true);
        session.setToken("token-1");
        session.setLogin(app, true);
        // Phone is set last, so once the stored phone matches, the earlier values in the same
        // batch are on disk too.
        session.setPhone("13800000000");
        // SessionManager writes about 500 ms later, in one batch.
        Wait.until(() -> "13800000000".equals(prefs.getString(SessionManager.P_PHONE, null)));

        // A new Session read from storage must see all four values, which proves they were written
        // and not only held in memory.
        Session restarted = FreshSession.restart(app);
        assertTrue(restarted.isAgree());
        assertTrue(restarted.isLogin());
        assertEquals("token-1", restarted.getToken());
        assertEquals("13800000000", restarted.getPhone());

        // Turning login off empties the token and phone in memory at once, before any write
        // reaches the preferences.
        restarted.setLogin(app, false);
        assertFalse(restarted.isLogin());
        assertEquals("", restarted.getToken());
        assertEquals("", restarted.getPhone());
        // Waits until the empty token is stored before restarting; otherwise the restart could
        // still read token-1.
        Wait.until(() -> "".equals(prefs.getString(SessionManager.P_TOKEN, null)));

        Session afterLogout = FreshSession.restart(app);
        assertFalse(afterLogout.isLogin());
        assertEquals("", afterLogout.getToken());
        assertEquals("", afterLogout.getPhone());
    }

    @Test
    public void passwordIsKeptOnlyInMemory() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        Session session = FreshSession.restart(app);
        session.setPassword("secret-1");
        session.setPhone("13800000001");
        Wait.until(() -> "13800000001".equals(prefs.getString(SessionManager.P_PHONE, null)));
        // The stored phone shows that a batch has been written, so a missing password key means
        // the password was never queued.
        assertFalse(prefs.contains(SessionManager.P_PASSWORD));
        assertEquals("secret-1", session.getPassword());
    }

    @Test
    public void getReturnsTheStoredSessionAndKeepsAnEarlySetter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // commit writes synchronously, so the value is stored before the cached Session is dropped
        // and reloaded.
        prefs.edit().putBoolean(SessionManager.P_ISAGREE, true).commit();
        FreshSession.drop();
        Session session = Session.get(app);
        boolean agreed = session.isAgree();
        // Phone is set right after get and before settled, to show that the stored-value load does
        // not overwrite or lose an early setter.
        session.setPhone("13800000002");
        FreshSession.settled(session);
        assertTrue(agreed);
        assertEquals("13800000002", session.getPhone());
        Wait.until(() -> "13800000002".equals(prefs.getString(SessionManager.P_PHONE, null)));
    }

    @Test
    public void managerStoresTheLoginCountAndWritesWhatIsQueuedWhenClosed() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        Session session = FreshSession.restart(app);
        SessionManager manager = SessionManager.get(app);
        // Writes the login count straight through the manager as a key-value Pair, bypassing the
        // Session setters.
        manager.update(session, new Pair<String, Object>(SessionManager.P_LOGINCOUNT, 2));
        Wait.until(() -> prefs.getInt(SessionManager.P_LOGINCOUNT, 0) == 2);
        assertEquals(2, manager.readPreference().get(SessionManager.P_LOGINCOUNT));

        session.setPhone("13800000003");
        // The assertion follows without waiting, so close must write the queued phone before it
        // returns.
        manager.close();
        assertEquals("13800000003", prefs.getString(SessionManager.P_PHONE, null));
    }
}
