/*
 * Reads the marquee in preInit, builds the screen and starts playback in initView, and hands the
 * player a Surface once the TextureView's texture exists. The four picture hooks are the only
 * calls that touch the player, so ReplayPlayActivity overrides them to play through DWLiveReplay
 * instead of DWLive. The marquee scrolls only between onResume and onPause. onDestroy stops
 * playback and detaches the surface.
 */
package com.bokecc.dwlivedemo.activity;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.play.MarqueeView;
import com.dalviza.education.R;
import com.renvenia.library.base.BaseMvpActivity;

/**
 * The live room after a DWLive login: the room's picture, with the viewer's marquee (extra
 * "marquee") scrolling over it.
 */
public class LivePlayActivity extends BaseMvpActivity implements TextureView.SurfaceTextureListener {

    TextureView tvPlayer;
    MarqueeView mvMarquee;
    private Marquee marquee;
    private Surface surface;

    @Override
    protected int getLayoutId() {
        return R.layout.cc_player_activity;
    }

    @Override
    protected void creatPresent() {

    }

    @Override
    protected void preInit(Intent intent) {
        super.preInit(intent);
        // Null when the extra is missing; initView then leaves the marquee text unset.
        marquee = (Marquee) intent.getSerializableExtra("marquee");
    }

    @Override
    protected void initView() {
        super.initView();
        tvPlayer = findViewById(R.id.tv_CcPlayer);
        mvMarquee = findViewById(R.id.mv_CcMarquee);
        ((TextView) findViewById(R.id.tv_CcPlayerTitle)).setText(getPlayerTitle());
        findViewById(R.id.iv_CcPlayerBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (marquee != null) {
            mvMarquee.setText(marquee.getText());
        }
        // The listener is set before playback starts. The surface arrives later, in
        // onSurfaceTextureAvailable.
        tvPlayer.setSurfaceTextureListener(this);
        startPicture();
    }

    /**
     * This returns a string resource id, not text.
     */
    protected int getPlayerTitle() {
        return R.string.cc_live_play_title;
    }

    protected void startPicture() {
        DWLive.getInstance().start();
    }

    protected void setPictureSurface(Surface surface) {
        DWLive.getInstance().setSurface(surface);
    }

    protected void stopPicture() {
        DWLive.getInstance().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvMarquee.start();
    }

    @Override
    protected void onPause() {
        mvMarquee.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Playback stops before the surface is detached.
        stopPicture();
        setPictureSurface(null);
        super.onDestroy();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The Surface is kept so onSurfaceTextureDestroyed can release it.
        surface = new Surface(surfaceTexture);
        setPictureSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player lets go of the surface before it is released. Returning true lets the
        // TextureView release its SurfaceTexture.
        setPictureSurface(null);
        surface.release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
