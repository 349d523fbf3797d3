/*
 * Screen that logs a viewer into a live room and then hands off to the playback screen. preInit
 * reads the room id and viewer name from the launching intent. initView shows a loading state and
 * starts the login. On success it opens LivePlayActivity with the viewer's marquee. On failure it
 * shows the error. Either way this screen finishes.
 */
package com.bokecc.dwlivedemo.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.view.EmptyLayout;
import com.dalviza.education.R;

@Route(path = "/education/LiveLoginActivity")
public class LiveLoginActivity extends BaseMvpActivity {


    @BindView(R.id.live_cc_Error)
    EmptyLayout liveCcError;
    private String mNickName;
    private String mRoomId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_login;
    }

    @Override
    protected void preInit(Intent intent) {
        super.preInit(intent);

        // The "room_id" extra becomes the live room id.
        mRoomId = intent.getStringExtra("room_id");
        // The "id" extra is used as the viewer's display name.
        mNickName = intent.getStringExtra("id");
    }

    @Override
    protected void initView() {
        super.initView();
        // The loading state stays visible until a login callback finishes the screen.
        liveCcError.setErrorType(EmptyLayout.NETWORK_LOADING);
        initLogin();
    }


    /**
     * 初始化登录信息
     */
    private void initLogin() {
        // 将用户配置的信息放入LoginInfo中
         LoginInfo loginInfo = new LoginInfo();
         loginInfo.setRoomId(mRoomId.trim());//直播房间id
         loginInfo.setUserId("YOUR_CC_USER_ID");
         loginInfo.setViewerName(mNickName.trim());//用户名
         // The token comes from the inherited session.
         loginInfo.setViewerToken(mSession.getToken());
        // The listener and login info must be registered before startLogin runs, or the result
        // would have no listener.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                LogUtils.E("DWLiveException= 登录成功");
                Intent intent = new Intent(LiveLoginActivity.this, LivePlayActivity.class);
                Bundle bundle = new Bundle();
                // The marquee is passed as a Serializable extra under the key "marquee" for the
                // play screen to read.
                bundle.putSerializable("marquee", viewer.getMarquee());
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing here keeps Back from returning to the login screen.
                finish();
            }

            @Override
            public void onException(DWLiveException exception) {
                LogUtils.E("DWLiveException=" + exception.getMessage());
                showToast(exception.getLocalizedMessage());
                // Failure also closes the screen, since there is no retry path.
                finish();
            }
        }, loginInfo);

        // Login runs through the SDK, and the result arrives through the listener above.
        DWLive.getInstance().startLogin();
    }



    /**
     * No presenter is created for this screen.
     */
    @Override
    protected void creatPresent() {

    }

}
