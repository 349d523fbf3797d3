/*
 * Signs a user into an interactive classroom, then opens the student room screen. preInit reads
 * the room id and nickname from the launching intent. initView shows a loading state and takes a
 * token from the session, or asks for phone-state permission and uses a device id instead. ccLogin
 * then logs in, stores the credentials in preferences and calls join. On a successful join the
 * warm-up video URL is saved and StudentRoomActivity replaces this screen. Any failure hides the
 * loading state and shows the server's message.
 */
package com.bokecc.ccsskt.example.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import cn.udesk.UDeskApplication;

import com.bokecc.ccsskt.example.CCApplication;
import com.bokecc.ccsskt.example.util.SPUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.room.ui.view.activity.StudentRoomActivity;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCInteractBean;
import com.bokecc.sskt.base.callback.CCAtlasCallBack;
import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.module_live.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 进入房间验证页面
 */
public class ValidateActivity extends BaseMvpActivity {


    /**
     * Preference key under which join stores the room's warm-up video URL.
     */
    public static final String KEY_APP_PLAY_URL = "app_playurl";
    /**
     * Shared by login, join and the preference keys written in saveUserMsg.
     */
    private static final String SSKT_APP_ID = "YOUR_SSKT_APP_ID";
    @BindView(R.id.el_LiveLoginError)
    EmptyLayout elLiveLoginError;

    private String mRoomId;
    private String mNickName;
    private String mToken;

    @Override
    protected void creatPresent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_login_activity;
    }

    protected SPUtil mSPUtil;

    @Override
    protected void initView() {
        super.initView();
        mSPUtil = SPUtil.getInstance();
        showLoading();
        mToken = mSession.getToken();
        // The device id becomes the token only after permission is granted. If permission is
        // denied, no login is attempted.
        if (TextUtils.isEmpty(mToken)) {
            new RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        mToken=UDeskApplication.getDevUUID(ValidateActivity.this);
                        LogUtils.E("mToken obtained");
                        ccLogin();
                    }
                }
            });
        }else {
            ccLogin();
        }
    }


    /**
     * Sets the class direction to 1 before logging in, and join later forwards it to the room
     * screen. The login result string is passed to join as its login id.
     */
    private void ccLogin() {
        CCApplication.sClassDirection=1;
        CCAtlasClient.getInstance().login(mRoomId,SSKT_APP_ID, 1, mNickName, mToken, new CCAtlasCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                //内部自动join，并销毁Activity
                saveUserMsg();
                join(data,SSKT_APP_ID);
            }

            //错误回调
            @Override
            public void onFailure(int code,String msg) {
                // The callback may arrive off the main thread, so the loading state is hidden
                // through runOnUiThread.
                dismissLoadingOnUiThread();
                Tools.showToast(msg);
            }
        });
    }

    @Override
    protected void preInit(Intent intent) {
        super.preInit(intent);
        mRoomId = intent.getStringExtra("room_id");
        mNickName = intent.getStringExtra("id");
    }


    private void saveUserMsg() {
        // Keys combine the room, app id and a fixed suffix. For example, room "r1" gives "r1&" +
        // SSKT_APP_ID + "&1-name". The token is stored only when it is non-empty.
        mSPUtil.put(mRoomId+"&"+SSKT_APP_ID+"&1-name", mNickName);
        if (!TextUtils.isEmpty(mToken))
            mSPUtil.put(mRoomId+"&"+SSKT_APP_ID+"&1-password",mToken );
    }


    /**
     * 进入房间
     */
    private void join(String loginId, String appId) {
        CCAtlasClient.getInstance().join(loginId, appId,CCApplication.mAreaCode, false, new CCAtlasCallBack<CCInteractBean>() {
            @Override
            public void onSuccess(CCInteractBean data) {
                // Locks on the activity while saving the URL and switching screens. finish removes
                // this screen, so going back skips validation.
                synchronized (ValidateActivity.this){
                    mSPUtil.put(KEY_APP_PLAY_URL,data.getWarmVideoUrl());
                    Intent intent=new Intent(ValidateActivity.this,StudentRoomActivity.class);
                    intent.putExtra("ScreenDirectionKey",CCApplication.sClassDirection);
                    startActivity(intent);
                    finish();
                }
            }

            //错误回调
            @Override
            public void onFailure(int code,String msg) {
                dismissLoadingOnUiThread();
                showToast(msg);
            }
        });
    }


    /**
     * 在主线程关闭加载弹层
     */
    private void dismissLoadingOnUiThread() {
        // Callbacks may run on a background thread, and EmptyLayout must be changed on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
    }


    @Override
    public void showLoading() {
        elLiveLoginError.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    @Override
    public void hideLoading() {
        elLiveLoginError.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }


    /**
     * Builds the intent through newIntent and starts it from the given context.
     */
    public static void startSelf(Context context, String roomId, String userName, String userId, String appId, int interactType, boolean isRecord) {
        Intent intent = newIntent(context, roomId, userName, userId, appId, interactType, isRecord);
        context.startActivity(intent);
    }

    private static Intent newIntent(Context context, String roomId, String userName, String userId, String appId, int interactType, boolean isRecord) {
        Intent intent = new Intent(context, ValidateActivity.class);
        intent.putExtra("room_id", roomId);
        intent.putExtra("id", userName);

        // NEW_TASK lets a non-Activity context start this screen. CLEAR_TOP removes any activities
        // above an existing instance in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

}
