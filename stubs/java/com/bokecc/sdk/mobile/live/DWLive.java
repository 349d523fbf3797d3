// Stand-in for the CC live SDK's DWLive. No vendor server: startLogin answers on the main thread
// through the registered listener, onLogin (a marquee with the viewer's name) when every LoginInfo
// field is set, onException naming the first empty one otherwise. start() shows the room
// through the VOD stand-in player, as a live stream.
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;

public class DWLive {

    private static final DWLive INSTANCE = new DWLive();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DWLiveLoginListener listener;
    private LoginInfo loginInfo;
    private DWMediaPlayer player;
    private Surface surface;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo loginInfo) {
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    public void startLogin() {
        final DWLiveLoginListener l = listener;
        final LoginInfo info = loginInfo;
        handler.post(new Runnable() {
            @Override
            public void run() {
                String empty = TextUtils.isEmpty(info.getRoomId()) ? "roomId"
                        : TextUtils.isEmpty(info.getUserId()) ? "userId"
                        : TextUtils.isEmpty(info.getViewerName()) ? "viewerName"
                        : TextUtils.isEmpty(info.getViewerToken()) ? "viewerToken" : null;
                if (empty != null) {
                    l.onException(new DWLiveException("登录失败：" + empty + " 为空"));
                } else {
                    Viewer viewer = new Viewer(new Marquee(info.getViewerName()));
                    l.onLogin(new TemplateInfo(), viewer, new RoomInfo(), new PublishInfo());
                }
            }
        });
    }

    /** Plays the logged-in room (onto the surface, if one is set). */
    public void start() {
        stop();
        player = new DWMediaPlayer();
        player.setLive(true);
        player.setVideoId(loginInfo == null ? null : loginInfo.getRoomId());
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

    /** True while a room is being shown. */
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }
}
