/*
 * Keeps the user's profile and app flags in memory as a process-wide singleton and hands each
 * change to SessionManager for storage. The first get() builds the instance, and its constructor
 * loads the stored values through SessionManager.readPreference on a helper thread, waits for it,
 * and registers SessionManager as this Observable's observer. After that, each persisting setter
 * updates its field, marks the Observable changed and notifies with a Pair of the preference key
 * and the new value, which SessionManager queues and writes later. Setting login or agreement to
 * false clears the user fields and the default SharedPreferences, and close() flushes pending
 * writes and drops the instance so the next get() reloads from storage.
 */
package com.renvenia.library.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Observable;

public class Session extends Observable {
    private static final String TAG = "Session";
    /**
     * Volatile so the unlocked check in get() sees a fully built Session when another thread
     * created it.
     */
    private static volatile Session mInstance;
    private                String  token;
    private                String  userName;
    private                String  password;
    private                String  memberId;
    private                String  nickName;
    private                String  headurl;
    private                String  phone;
    /**
     * Kept under the SessionManager.P_DEVICEID key, both when loaded and when set.
     */
    private                String  registerId;
    private                String  gender;
    private                String  birthday;
    private                boolean isLogin;
    private                boolean isAgree;
    private                boolean isInvited;
    private                String  channel;
    /**
     * picShowModel and receiveMsg are sent as Integer, which writePreference stores with putInt;
     * both load with a default of 0.
     */
    private                int     picShowModel = 0;
    private                int     receiveMsg   = 0;
    private                String  loginTime;
    /**
     * isActive and payOrderID are memory-only: their setters send no notification, so they are
     * gone when the process ends or close() drops the instance.
     */
    private                boolean isActive     = false;
    private                String  payOrderID;
    private                String  openId;
    /**
     * Sent to SessionManager when set, but readSettings does not load it and this class has no
     * getter for it.
     */
    private                String  deviceToken;
    /**
     * Starts true, and readPreference also defaults this key to true, so push stays on until it is
     * set off.
     */
    private                boolean isPushEnabled    = true;
    private                boolean haveInstallmentPwd;
    private                boolean haveLoginPwd;
    /**
     * Filled from the application's label while loading, and copied into LogUtils.sLogTag.
     */
    private                String  appName;
    private                boolean isRejectPermission;
    private                boolean isRejectUpdate;
    /**
     * The observer every notifying setter reaches; assigned on the loader thread in readSettings.
     */
    private SessionManager mSessionManager;

    public boolean isRejectPermission() {
        return isRejectPermission;
    }

    public void setRejectPermission(boolean rejectPermission) {
        isRejectPermission = rejectPermission;
        // notifyObservers reaches observers only after setChanged(), so without it the field would
        // change but never be stored; the call runs SessionManager.update on the setter's own
        // thread, so a setter can wait briefly while a writer holds the queue lock.
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_ISREJECTPERMISSION, isRejectPermission));
    }

    public boolean isRejectUpdate() {
        return isRejectUpdate;
    }

    public void setRejectUpdate(boolean rejectUpdate) {
        isRejectUpdate = rejectUpdate;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_ISREJECTUPDATE, isRejectUpdate));
    }

    /**
     * The unlocked first check keeps later calls lock-free; the second check inside the lock stops
     * two first callers from both building a Session. The application context is passed on because
     * SessionManager keeps the context it gets for as long as it lives.
     */
    public static Session get(Context context) {
        if (mInstance == null) {
            synchronized (Session.class) {
                if (mInstance == null) {
                    mInstance = new Session(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    private Session(Context context) {
        readSettings(context);
    }

    private void readSettings(final Context context) {
        Thread loader = new Thread() {
            @Override
            public void run() {
                mSessionManager = SessionManager.get(context);
                // The fields below are filled by plain assignment, not through the setters, so
                // loading sends no notifications and queues nothing to be written back.
                Session.this.addObserver(mSessionManager);
                // readPreference puts every key read below with a default, so each Boolean and
                // Integer cast finds a value to unbox; a flag or number key added here must also
                // be put there, or unboxing its null throws on the loader thread.
                HashMap<String, Object> map = mSessionManager.readPreference();
                isLogin = (Boolean) map.get(SessionManager.P_ISLOGIN);
                isAgree = (Boolean) map.get(SessionManager.P_ISAGREE);
                isInvited = (Boolean) map.get(SessionManager.P_ISINVITED);
                isRejectPermission = (Boolean) map.get(SessionManager.P_ISREJECTPERMISSION);
                isRejectUpdate = (Boolean) map.get(SessionManager.P_ISREJECTUPDATE);
                userName = (String) map.get(SessionManager.P_USERNAME);
                // Holds the stored encoded text, but writePreference removes this key instead of
                // storing it, so a fresh load gets readPreference's default and getPassword
                // answers "".
                password = (String) map.get(SessionManager.P_PASSWORD);
                memberId = (String) map.get(SessionManager.P_MEMBERID);
                nickName = (String) map.get(SessionManager.P_NICKNAME);
                headurl = (String) map.get(SessionManager.P_HEADERURL);
                gender = (String) map.get(SessionManager.P_GENDER);
                birthday = (String) map.get(SessionManager.P_BIRTHDAY);
                phone = (String) map.get(SessionManager.P_PHONE);
                token = (String) map.get(SessionManager.P_TOKEN);
                registerId = (String) map.get(SessionManager.P_DEVICEID);
                receiveMsg = (Integer) map.get(SessionManager.P_RECEIVEMSG);
                picShowModel = (Integer) map.get(SessionManager.P_PICMODEL);
                openId = (String) map.get(SessionManager.P_OPENID);
                isPushEnabled = (Boolean) map.get(SessionManager.P_ISPUSHENABLED);
                loginTime = (String) map.get(SessionManager.P_LOGIN_TIME);
                haveInstallmentPwd = (Boolean) map.get(SessionManager.P_HAVEINSTALLMENTPWD);
                haveLoginPwd = (Boolean) map.get(SessionManager.P_HAVELOGINPWD);
                // Also runs on the loader thread, so appName and the log tag are set before get()
                // returns.
                getApplicationInfo(context);
            }
        };
        loader.start();
        // get() hands the Session out only once this read has ended: a getter before it would
        // answer defaults, and a setter would be set back by the read and never stored.
        try {
            loader.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up this app's own package; if that lookup fails, the error is only logged, appName
     * stays null and the log tag keeps its previous value.
     */
    private void getApplicationInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appName = String.valueOf(ai.loadLabel(pm));
            LogUtils.sLogTag = appName;
            Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (PackageManager.NameNotFoundException neverHappen) {
            LogUtils.D("met some error when get application info");
        }
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * The false value is queued before clearData queues its empty values, and clearData also
     * empties the default SharedPreferences at once; the delayed writer then stores all these
     * queued values into the emptied file.
     */
    public void setLogin(Context context, boolean isLogin) {
        this.isLogin = isLogin;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_ISLOGIN, isLogin));
        if (!isLogin) {
            clearData(context);
        }
    }

    public boolean isAgree() {
        return isAgree;
    }

    /**
     * Same sequence as setLogin: setting the agreement to false wipes the user data as well.
     */
    public void setAgree(Context context, boolean isAgree) {
        this.isAgree = isAgree;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_ISAGREE, isAgree));
        if (!isAgree) {
            clearData(context);
        }
    }

    public boolean isInvited() {
        return isInvited;
    }

    public void setInvited(boolean invited) {
        this.isInvited = invited;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_ISINVITED, isInvited));
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String username) {
        this.userName = username;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_USERNAME, userName));
    }

    public String getUserId() {
        return memberId;
    }

    public void setUserId(String userId) {
        this.memberId = userId;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_MEMBERID, memberId));
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickname) {
        this.nickName = nickname;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_NICKNAME, nickName));
    }

    public String getHeadUrl() {
        return headurl;
    }

    public void setHeadUrl(String headUrl) {
        this.headurl = headUrl;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_HEADERURL, headurl));
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_TOKEN, token));
    }

    /**
     * The field holds Base64.encode output from setPassword. Null or empty gives "", and a decode
     * or charset failure is printed and also gives "", so callers never get null.
     */
    public String getPassword() {
        if (null == password || "".equals(password)) {
            return "";
        }
        try {
            return new String(Base64.decode(password), "UTF8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A null password is ignored with no notification. If encoding throws, the old encoded value
     * stays and is sent again. What is sent is the encoded form, and writePreference removes that
     * key rather than storing it.
     */
    public void setPassword(String password) {
        if (password == null) {
            return;
        }
        try {
            this.password = Base64.encode(password.getBytes("UTF8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_PASSWORD, this.password));
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_PHONE, phone));
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_DEVICEID, registerId));
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_DEVICETOKEN, deviceToken));
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_LOGIN_TIME, loginTime));
    }

    public int getPicShowModel() {
        return picShowModel;
    }

    public void setPicShowModel(int model) {
        this.picShowModel = model;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_PICMODEL, picShowModel));
    }

    public int getReceiveMsg() {
        return receiveMsg;
    }

    public void setReceiveMsg(int msg) {
        this.receiveMsg = msg;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_RECEIVEMSG, receiveMsg));
    }

    /**
     * Reads the manifest meta-data entry under this key. A missing meta-data bundle or entry
     * throws inside the try, as a NullPointerException on metaData or on o, so the method returns
     * null, just as it does when the package lookup fails.
     */
    public static final String getCurrentChannel(Context context) {
        String channel = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object o = appInfo.metaData.get("UMENG_CHANNEL");
            channel = o.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return channel;
        }
        return channel;
    }

    /**
     * Starts an immediate writer instead of waiting for the delayed one, then drops the singleton
     * so the next get() builds a new Session and reads storage again. close() returns before that
     * writer finishes. The SessionManager is not closed: the new Session gets the same instance
     * from SessionManager.get and registers it again.
     */
    public void close() {
        try {
            mSessionManager.writePreferenceQuickly();
            mInstance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getPayOrderID() {
        return payOrderID;
    }

    public void setPayOrderID(String payOrderID) {
        this.payOrderID = payOrderID;
    }

    /**
     * Each setter below queues its own Pair behind the one the caller just sent. While the delayed
     * writer sleeps, they all go into one batch. Fields not reset here, such as isAgree, isInvited
     * or picShowModel, keep their values in memory, but the clear() below removes their stored
     * copies, so a new process loads readPreference's defaults for them unless they are set again.
     */
    private void clearData(Context context) {
        setToken("");
        setUserId("");
        setPassword("");
        setHeadUrl("");
        setNickName("");
        setOpenId("");
        setPhone("");
        setRegisterId("");
        setGender("");
        setBirthday("");
        setLoginTime("");
        setRejectPermission(false);
        setUserName("");
        setHaveInstallmentPwd(false);
        setHaveLoginPwd(false);
        // clear() empties the whole default preferences file, including keys this class never
        // sets, and apply() does not wait for the disk; the queued Pairs are written after it when
        // the delayed writer wakes.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.clear();
        editor.apply();

    }

    /**
     * Stored encoded, like the password, but writePreference keeps this key. On a null openId,
     * getBytes throws, the exception is printed, and the previous encoded value is sent again.
     */
    public void setOpenId(String openId) {
        try {
            this.openId = Base64.encode(openId.getBytes("UTF8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_OPENID, this.openId));
    }

    /**
     * Decodes what setOpenId stored; any decode or charset failure is printed and gives "".
     */
    public String getOpenId() {
        try {
            return new String(Base64.decode(openId), "UTF8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_GENDER, gender));
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_BIRTHDAY, birthday));
    }

    public boolean isPushEnabled() {
        return isPushEnabled;
    }

    public void setPushEnabled(boolean pushEnabled) {
        isPushEnabled = pushEnabled;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_ISPUSHENABLED, isPushEnabled));
    }

    public boolean isHaveInstallmentPwd() {
        return haveInstallmentPwd;
    }

    public void setHaveInstallmentPwd(boolean haveInstallmentPwd) {
        this.haveInstallmentPwd = haveInstallmentPwd;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_HAVEINSTALLMENTPWD, haveInstallmentPwd));
    }

    public boolean isHaveLoginPwd() {
        return haveLoginPwd;
    }

    public void setHaveLoginPwd(boolean haveLoginPwd) {
        this.haveLoginPwd = haveLoginPwd;
        super.setChanged();
        super.notifyObservers(new Pair<String, Object>(SessionManager.P_HAVELOGINPWD, haveLoginPwd));
    }
}
