// Stand-in for the CC live SDK's DWLiveReplay. No vendor server: startLogin answers on the main
// thread through the registered listener, onLogin (a marquee with the viewer's name) when every
// ReplayLoginInfo field is set, onException naming the first empty one otherwise. start()
// plays the logged-in record through the VOD stand-in player.
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;

public class DWLiveReplay {

    private static final DWLiveReplay INSTANCE = new DWLiveReplay();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DWLiveReplayLoginListener listener;
    private ReplayLoginInfo loginInfo;
    private DWMediaPlayer player;
    private Surface surface;

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo loginInfo) {
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    public void startLogin() {
        final DWLiveReplayLoginListener l = listener;
        final ReplayLoginInfo info = loginInfo;
        handler.post(new Runnable() {
            @Override
            public void run() {
                String empty = TextUtils.isEmpty(info.getUserId()) ? "userId"
                        : TextUtils.isEmpty(info.getRoomId()) ? "roomId"
                        : TextUtils.isEmpty(info.getLiveId()) ? "liveId"
                        : TextUtils.isEmpty(info.getRecordId()) ? "recordId"
                        : TextUtils.isEmpty(info.getViewerName()) ? "viewerName"
                        : TextUtils.isEmpty(info.getViewerToken()) ? "viewerToken" : null;
                if (empty != null) {
                    l.onException(new DWLiveException("登录失败：" + empty + " 为空"));
                } else {
                    l.onLogin(new TemplateInfo(), new Marquee(info.getViewerName()));
                }
            }
        });
    }

    /** Plays the logged-in record from its start (onto the surface, if one is set). */
    public void start() {
        stop();
        player = new DWMediaPlayer();
        player.setVideoId(loginInfo == null ? null : loginInfo.getRecordId());
        player.setSurface(surface);
        player.setOnPreparedListener(new DWMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(DWMediaPlayer p) {
                p.start();
            }
        });
        player.prepareAsync();
    }

    /** The picture goes to this surface (null: none), now and for later starts. */
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null) {
            player.setSurface(surface);
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** True while a record is being shown. */
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }
}
