package com.bokecc.dwlivedemo.activity;

import android.view.Surface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.dalviza.education.R;

/**
 * The replay of a finished live class after a DWLiveReplay login, with the marquee passed in.
 */
@Route(path = "/dwlivedemo/ReplayPlayActivity")
public class ReplayPlayActivity extends LivePlayActivity {

    @Override
    protected int getPlayerTitle() {
        return R.string.cc_replay_play_title;
    }

    @Override
    protected void startPicture() {
        DWLiveReplay.getInstance().start();
    }

    @Override
    protected void setPictureSurface(Surface surface) {
        DWLiveReplay.getInstance().setSurface(surface);
    }

    @Override
    protected void stopPicture() {
        DWLiveReplay.getInstance().stop();
    }
}
