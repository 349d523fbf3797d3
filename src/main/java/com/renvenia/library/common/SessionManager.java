/*
 * Stores the Session's values in the default SharedPreferences as an Observer that receives key
 * and value Pairs. update() queues each Pair and, unless a writer is still alive, starts one that
 * sleeps 500 ms so quick changes collect. The writer then drains the queue into one editor under
 * the queue's lock, picking the put method by key, and applies it. writePreferenceQuickly starts a
 * writer without the pause, and close() drains on the calling thread before letting go of the
 * preferences. readPreference goes the other way, returning each listed key or its default for
 * Session to load at start.
 */
package com.renvenia.library.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;

public class SessionManager implements Observer
{
    /**
     * Set by get() on first use and cleared by close(), after which the next get() builds a new
     * one.
     */
    private static SessionManager mInstance;
    /**
     * Looked up once when the class loads; null when Editor has no apply method, which sends every
     * apply() call to commit.
     */
    private static final Method sApplyMethod = findApplyMethod();
    private Context mContext;
    /**
     * The writer most recently started: writePreferenceSlowly checks it to avoid a second delayed
     * writer, and writePreference sets it to null once the queue is drained.
     */
    private Thread mCurrentUpdateThread;
    private SharedPreferences mPreference;
    /**
     * Pairs waiting to be stored, in arrival order; also the lock shared by update and
     * writePreference.
     */
    private LinkedList<Pair<String, Object>> mUpdateQueue = new LinkedList<Pair<String, Object>>();

    /**
     * Preference keys. writePreference's branches decide each key's stored type, and
     * readPreference must read a key with that same getter, since SharedPreferences throws
     * ClassCastException on a type mismatch.
     */
    public static final String P_UID = "prefid";
    public static final String P_ISLOGIN = "pref.isLogin";
    public static final String P_ISAGREE = "pref.isAgree";
    public static final String P_ISINVITED = "pref.isInvited";
    public static final String P_USERNAME = "pref.username";
    public static final String P_PASSWORD = "pref.password";
    public static final String P_MEMBERID = "pref.memberid";
    public static final String P_TOKEN = "pref.token";
    public static final String P_TOKENEXPIRE = "pref.tokenExpire";
    public static final String P_OPENID = "pref.openid";
    public static final String P_ISREJECTPERMISSION = "pref.isRejectPermission";
    public static final String P_ISREJECTUPDATE = "pref.isRejectUpdate";
    public static final String P_DEVICEID = "pref.deviceid";
    public static final String P_PHONE = "pref.phone";
    public static final String P_NICKNAME = "pref.returnusername";
    public static final String P_GENDER = "pref.gender";
    public static final String P_BIRTHDAY = "pref.birthday";
    public static final String P_LOGINCOUNT = "pref.login.count";
    public static final String P_PICMODEL = "pref.pic.showmodel";
    public static final String P_RECEIVEMSG = "pref.message.receive";
    public static final String P_DEVICETOKEN = "pref.devicetoken";
    public static final String P_ISPUSHENABLED = "pref.isPushEnabled";
    public static final String P_LOGIN_TIME = "pref.logintime";
    public static final String P_HEADERURL = "pref.headerurl";
    public static final String P_HAVEINSTALLMENTPWD = "pref.haveInstallmentPwd";
    public static final String P_HAVELOGINPWD = "pref.haveLoginPwd";

    private SessionManager(Context context)
    {
        synchronized (this)
        {
            mContext = context;
            if (mPreference == null)
                mPreference = PreferenceManager.getDefaultSharedPreferences(mContext);
        }
    }

    /**
     * Keeps the context it is first given; later calls return the same instance whatever context
     * they pass.
     */
    public static SessionManager get(Context context)
    {
        if (mInstance == null)
        {
            mInstance = new SessionManager(context);
        }
        return mInstance;
    }

    private static Method findApplyMethod()
    {
        try
        {
            return SharedPreferences.Editor.class.getMethod("apply");
        }
        catch (NoSuchMethodException unused)
        {
            // fall through
        }
        return null;

    }

    /**
     * Uses 'apply' if possible, otherwise 'commit'.
     */
    public static void apply(SharedPreferences.Editor editor)
    {
        if (sApplyMethod != null)
        {
            try
            {
                // apply() updates memory at once and writes to disk in the background; if the
                // reflective call fails, commit() below writes synchronously instead.
                sApplyMethod.invoke(editor);
                return;
            }
            catch (InvocationTargetException unused)
            {
                // fall through
            }
            catch (IllegalAccessException unused)
            {
                // fall through
            }
        }
        editor.commit();
    }

    public void close()
    {
        // What is queued is written before the preferences are let go.
        writePreference();
        // Cleared after the write, so a delayed writer that wakes later returns without writing,
        // and readPreference returns null.
        mPreference = null;
        mInstance = null;
    }

    private boolean isPreferenceNull()
    {
        return mPreference == null;
    }

    @Override
    public void update(Observable observable, Object data)
    {
        // Only Pair payloads are queued; anything else, null included, is ignored.
        if (data != null && data instanceof Pair)
        {

            synchronized (mUpdateQueue)
            {
                if (data != null)
                    mUpdateQueue.add((Pair<String, Object>) data);
                // Under the lock the writer drains with: a writer that has drained the queue has
                // already let go of mCurrentUpdateThread, so this item gets a writer of its own.
                writePreferenceSlowly();
            }
        }
    }

    /**
     * Returns at once while a writer is alive, since that writer will drain this Pair too.
     * Example: if the first of ten quick updates starts the writer, the other nine only queue, and
     * one editor applies all ten about 500 ms later.
     */
    private void writePreferenceSlowly()
    {
        if ((mCurrentUpdateThread != null) && (mCurrentUpdateThread.isAlive()))
        {
            return;
        }
        mCurrentUpdateThread = new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    // The pause lets further updates join the queue before it is drained; an
                    // interrupt cuts it short and the write happens at once.
                    sleep(500L);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                writePreference();
            }
        };

        mCurrentUpdateThread.setPriority(Thread.MAX_PRIORITY);
        mCurrentUpdateThread.start();
    }

    /**
     * Starts a writer with no pause and no alive check, replacing the reference to any delayed
     * writer; both drain under the same lock, so the one that gets it second finds the queue empty
     * and applies an empty edit.
     */
    public void writePreferenceQuickly()
    {
        mCurrentUpdateThread = new Thread()
        {
            @Override
            public void run()
            {
                writePreference();
            }
        };

        mCurrentUpdateThread.setPriority(Thread.MAX_PRIORITY);
        mCurrentUpdateThread.start();
    }

    private void writePreference()
    {
        // close() may have let go of the preferences while this writer waited.
        SharedPreferences preference = mPreference;
        if (preference == null)
        {
            return;
        }
        SharedPreferences.Editor editor = preference.edit();
        synchronized (mUpdateQueue)
        {
            while (!mUpdateQueue.isEmpty())
            {
                Pair<String, Object> pair = mUpdateQueue.remove();
                String key = pair.first;
                // Each value must arrive boxed as its branch's type: Boolean for these flags,
                // Integer for the next branch, Long for P_TOKENEXPIRE, String for everything else.
                // A new key of another type without its own branch fails the String cast on the
                // writer thread, after earlier Pairs were removed but before apply runs.
                if (P_ISAGREE.equals(key) || P_ISLOGIN.equals(key) || P_ISINVITED.equals(key) || P_ISREJECTPERMISSION.equals(key) || P_ISREJECTUPDATE.equals(key) || P_ISPUSHENABLED.equals(key) || P_HAVEINSTALLMENTPWD.equals(key)
                        || P_HAVELOGINPWD.equals(key))
                {
                    editor.putBoolean(key, (Boolean) pair.second);
                }
                else if (P_PICMODEL.equals(key) || P_RECEIVEMSG.equals(key) || P_LOGINCOUNT.equals(key))
                {
                    editor.putInt(key, (Integer) pair.second);
                }
                else if (P_TOKENEXPIRE.equals(key))
                {
                    editor.putLong(key, (Long) pair.second);
                }
                else if (P_PASSWORD.equals(key))
                {
                    // The password is not kept; a copy stored before is dropped.
                    editor.remove(key);
                }
                else
                {
                    // P_DEVICETOKEN, P_UID and every other key not named above end up here.
                    editor.putString(key, (String) pair.second);
                }
            }
            // Applied under the lock, so batches reach the preferences in the order they were
            // queued; the next update starts a writer of its own.
            apply(editor);
            mCurrentUpdateThread = null;
        }
    }

    /**
     * Null after close(). Otherwise each key listed below is present, with a default when absent:
     * flags false except P_ISPUSHENABLED, which is true; numbers 0; strings "". So callers can
     * unbox flags and numbers without a null check.
     */
    public HashMap<String, Object> readPreference()
    {
        if (isPreferenceNull())
        {
            return null;
        }
        else
        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(P_UID, mPreference.getString(P_UID, ""));
            map.put(P_ISLOGIN, mPreference.getBoolean(P_ISLOGIN, false));
            map.put(P_ISAGREE, mPreference.getBoolean(P_ISAGREE, false));
            map.put(P_ISINVITED, mPreference.getBoolean(P_ISINVITED, false));
            map.put(P_ISREJECTPERMISSION, mPreference.getBoolean(P_ISREJECTPERMISSION, false));
            map.put(P_ISREJECTUPDATE, mPreference.getBoolean(P_ISREJECTUPDATE, false));
            map.put(P_DEVICEID, mPreference.getString(P_DEVICEID, ""));
            map.put(P_USERNAME, mPreference.getString(P_USERNAME, ""));
            map.put(P_PASSWORD, mPreference.getString(P_PASSWORD, ""));// not kept: writePreference removes it
            map.put(P_MEMBERID, mPreference.getString(P_MEMBERID, ""));
            map.put(P_TOKEN, mPreference.getString(P_TOKEN, ""));
            map.put(P_TOKENEXPIRE, mPreference.getLong(P_TOKENEXPIRE, 0));
            map.put(P_OPENID, mPreference.getString(P_OPENID, ""));
            map.put(P_PHONE, mPreference.getString(P_PHONE, ""));
            map.put(P_NICKNAME, mPreference.getString(P_NICKNAME, ""));
            map.put(P_GENDER, mPreference.getString(P_GENDER, ""));
            map.put(P_BIRTHDAY, mPreference.getString(P_BIRTHDAY, ""));
            map.put(P_LOGINCOUNT, mPreference.getInt(P_LOGINCOUNT, 0));
            map.put(P_LOGIN_TIME, mPreference.getString(P_LOGIN_TIME, ""));
            map.put(P_RECEIVEMSG, mPreference.getInt(P_RECEIVEMSG, 0));
            map.put(P_PICMODEL, mPreference.getInt(P_PICMODEL, 0));
            map.put(P_ISPUSHENABLED, mPreference.getBoolean(P_ISPUSHENABLED, true));
            map.put(P_HEADERURL, mPreference.getString(P_HEADERURL, ""));
            map.put(P_HAVEINSTALLMENTPWD, mPreference.getBoolean(P_HAVEINSTALLMENTPWD, false));
            map.put(P_HAVELOGINPWD, mPreference.getBoolean(P_HAVELOGINPWD, false));
            return map;
        }
    }
}
