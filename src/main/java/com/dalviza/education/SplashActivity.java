package com.dalviza.education;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.CommonContant;
import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.common.StatusBarUtil;
import com.renvenia.library.common.WeakHandler;
import com.renvenia.module_live.model.RecordResult;
import com.renvenia.module_live.view.subview.LivesRecordActivity;

import java.net.URLDecoder;

public class SplashActivity extends BaseMvpActivity implements Handler.Callback {

    WeakHandler mHandler;

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtil.setImmersiveStatusBar(this, true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // onDestroy removes messages of what 0, which is the first argument passed to start here.
        mHandler = new WeakHandler(this);
        mHandler.start(0, 2000L);
    }

    @Override
    protected void preInit(Intent intent) {
        super.preInit(intent);
        // 获取URL
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            String openStr = intent.getDataString();// URL
            LogUtils.E("openStr = " + openStr);
            uriOpenApp(openStr);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 获取URL
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            String uri = intent.getDataString();// URL
            uriOpenApp(uri);
        }
    }

    /**
     * Checks run in order, so a URI containing "home/" is never routed even if it also names a
     * product or video. A null uri throws at the first contains. A product or video link that
     * does not parse opens nothing, and the splash goes on as for a home link.
     */
    private void uriOpenApp(String uri) {
        try {
            if (uri.contains("home/")) {
                // 首页链接不做跳转
            } else if (uri.contains("shopDetail")) {
                // For ".../shopDetail/42/..." the id is 42.
                int id = Integer.valueOf(uri.split("shopDetail/")[1].split("/")[0]);
                ARouter.getInstance()
                        .build("/module_shop/ShopDetaileActivity")
                        .withInt(CommonContant.PRODUCT_ID, id)
                        .navigation();
                finish();
            } else if (uri.contains("video")) {
                // Expects video/recordVideoId/id/title/intro/isFavorite. Title and intro are
                // URL-decoded, so %XX escapes and '+' become characters.
                String[] parts = uri.split("video/")[1].split("/");
                RecordResult recordResult = new RecordResult();
                recordResult.setRecordVideoId(parts[0]);
                recordResult.setId(Integer.valueOf(parts[1]));
                recordResult.setTitle(URLDecoder.decode(parts[2]));
                recordResult.setIntro(URLDecoder.decode(parts[3]));
                recordResult.setIsFavorite(Integer.valueOf(parts[4]));
                Intent intent = new Intent(mContext, LivesRecordActivity.class);
                intent.putExtra("recordResult", recordResult);
                mContext.startActivity(intent);
                finish();
            }
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // 链接格式不对时不做跳转
        }
    }

    @Override
    protected void creatPresent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity;
    }


    @Override
    public boolean handleMessage(Message msg) {
        if (mSession.isAgree()) {
            ARouter.getInstance().build("/education/MainActivity").navigation();
        } else {
            Intent intent = new Intent(this, FirstNoticeActivity.class);
            startActivity(intent);
        }
        // Finishing on both paths keeps the splash screen out of the back stack.
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(0);
    }
}
