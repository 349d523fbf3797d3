/*
 * Plays a recorded lesson with a DWMediaPlayer rendered onto a TextureView, with controls over the
 * picture and a favourite toggle through CollectedPresenter. preInit reads the RecordResult.
 * initView fills in the texts, wires up the controls and gestures, creates the player, and calls
 * prepare; the prepared callback then sets the seek bar's max from the duration and starts
 * playback. The player receives its Surface separately, through the TextureView callbacks. While
 * the screen is resumed, progressUpdate refreshes the time, seek bar and play icon every
 * PROGRESS_MS, and onPause stops that loop and remembers whether playback should resume.
 */
package com.renvenia.module_live.view.subview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.bokecc.sdk.mobile.play.MarqueeView;
import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_live.R;
import com.renvenia.module_live.R2;
import com.renvenia.module_live.model.RecordResult;
import com.renvenia.module_live.presenter.CollectedPresenter;
import com.renvenia.module_live.presenter.contract.CollectedContract;
import com.renvenia.module_live.view.item.HotspotSeekBar;

/**
 * Plays a recorded lesson (extra "recordResult"): the picture comes from the CC VOD player of
 * recordVideoId; title and intro below it; play/pause, time, seek bar, speed panel and full screen
 * on the picture; brightness (left half) and volume (right half) by dragging up and down; the
 * collect icon adds or cancels the favourite of the lesson id.
 */
public class LivesRecordActivity extends BaseMvpActivity<CollectedPresenter> implements CollectedContract.IView,
        TextureView.SurfaceTextureListener {

    @BindView(R2.id.tv_Video)
    TextureView tvVideo;
    @BindView(R2.id.mv_Video)
    MarqueeView mvVideo;
    @BindView(R2.id.rl_play_video)
    RelativeLayout rlPlayVideo;
    @BindView(R2.id.el_VideoError)
    EmptyLayout elVideoError;
    @BindView(R2.id.iv_PlayPause)
    ImageView ivPlayPause;
    @BindView(R2.id.htv_CurrentTime)
    HyperTextView htvCurrentTime;
    @BindView(R2.id.htv_AllTime)
    HyperTextView htvAllTime;
    @BindView(R2.id.hsb_Progress)
    HotspotSeekBar hsbProgress;
    @BindView(R2.id.iv_FullScreen)
    ImageView ivFullScreen;
    @BindView(R2.id.tv_LivesTitle)
    TitleView tvLivesTitle;
    @BindView(R2.id.rl_SpeedLayout)
    RelativeLayout rlSpeedLayout;
    @BindView(R2.id.htv_LiveTitle)
    HyperTextView htvLiveTitle;
    @BindView(R2.id.htv_LivesContent)
    HyperTextView htvLivesContent;
    @BindView(R2.id.ll_LivesDetaileLayout)
    LinearLayout llLivesDetaileLayout;
    @BindView(R2.id.tv_BrightNess)
    TextView tvBrightNess;
    @BindView(R2.id.pb_BrightNess)
    ProgressBar pbBrightNess;
    @BindView(R2.id.ll_BrightNess)
    LinearLayout llBrightNess;
    @BindView(R2.id.tv_Volume)
    TextView tvVolume;
    @BindView(R2.id.pb_Volume)
    ProgressBar pbVolume;
    @BindView(R2.id.ll_Volume)
    LinearLayout llVolume;
    @BindView(R2.id.iv_FullScreenBack)
    ImageView ivFullScreenBack;
    @BindView(R2.id.ll_FullScreenBack)
    LinearLayout llFullScreenBack;
    @BindView(R2.id.htv_VideoFullScreenTitle)
    HyperTextView htvVideoFullScreenTitle;

    /**
     * Refresh period in milliseconds for the time labels, the seek bar and the play/pause icon.
     */
    private static final long PROGRESS_MS = 500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecordResult recordResult;
    /**
     * 0 means the lesson is not a favourite; any other value means it is. The collect tap reads it
     * to choose collect or cancel, and handleResult replaces it with the server's answer.
     */
    private int isFavorite;
    private DWMediaPlayer player;
    private Surface surface;
    private TextView tvSpeed;
    private boolean isFullScreen;
    /**
     * True from onSeekStart until onSeekTo, so showProgress leaves the seek bar alone while the
     * finger is down.
     */
    private boolean isSeeking;
    /**
     * Captured in onPause so onResume restarts playback only if it was running.
     */
    private boolean wasPlaying;
    /**
     * The player area's height before entering full screen, written back when leaving full screen.
     */
    private int portraitVideoHeight;
    private AudioManager audioManager;
    /**
     * Brightness and volume below are percentages from 0 to 100, read at the start of each drag
     * and then changed by onScroll.
     */
    private float brightness;
    private float volume;

    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            showProgress();
            // Posts itself again; onPause's removeCallbacks ends the loop, and onResume starts it
            // again.
            handler.postDelayed(this, PROGRESS_MS);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.lives_record_activity;
    }

    @Override
    protected void creatPresent() {
        basePresenter = new CollectedPresenter();
    }

    @Override
    protected void preInit(Intent intent) {
        super.preInit(intent);
        // The caller must put a RecordResult under "recordResult"; if it is absent, this is null
        // and the next line throws.
        recordResult = (RecordResult) intent.getSerializableExtra("recordResult");
        isFavorite = recordResult.getIsFavorite();
    }

    @Override
    protected void initView() {
        super.initView();
        tvLivesTitle.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
            @Override
            public void onIvLeftClicked() {
                finish();
            }
        });
        initColletBtn();
        tvLivesTitle.setOnIvCollectedClickedListener(new TitleView.OnIvCollectedClickedListener() {
            @Override
            public void onIvCollectedClicked() {
                // The loading state is cleared again by handleResult or by either error callback.
                showLoading();
                if (isFavorite == 0) {
                    basePresenter.collet(recordResult.getId());
                } else {
                    basePresenter.cancelCollected(recordResult.getId());
                }
            }
        });
        htvLiveTitle.setText(recordResult.getTitle());
        htvLivesContent.setText(recordResult.getIntro());
        htvVideoFullScreenTitle.setText(recordResult.getTitle());
        // The marquee over the picture shows the session's phone number and runs only between
        // onResume and onPause.
        mvVideo.setText(mSession.getPhone());
        initControls();
        initGestures();
        // Registered before the player exists; the Surface reaches the player whenever the texture
        // becomes available, regardless of how far preparing has got.
        tvVideo.setSurfaceTextureListener(this);
        player = new DWMediaPlayer();
        player.setVideoId(recordResult.getRecordVideoId());
        player.setOnPreparedListener(new DWMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(DWMediaPlayer p) {
                elVideoError.setErrorType(EmptyLayout.HIDE_LAYOUT);
                // Milliseconds cast to int, so seek bar progress uses the same unit as
                // getCurrentPosition and seekTo.
                hsbProgress.setMax((int) p.getDuration());
                p.start();
                showProgress();
            }
        });
        player.setOnCompletionListener(new DWMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(DWMediaPlayer p) {
                showProgress();
            }
        });
        player.setOnErrorListener(new DWMediaPlayer.OnErrorListener() {
            @Override
            public void onError(DWMediaPlayer p, String message) {
                // Shows the failed state; tapping that layout calls prepare again.
                elVideoError.setErrorType(EmptyLayout.LOAD_FAILD);
            }
        });
        elVideoError.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepare();
            }
        });
        prepare();
    }

    private void prepare() {
        // The loading state stays until onPrepared hides it or onError replaces it.
        elVideoError.setErrorType(EmptyLayout.NETWORK_LOADING);
        player.prepareAsync();
    }

    private void initControls() {
        ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                // Updates the icon right away rather than at the next tick.
                showProgress();
            }
        });
        hsbProgress.setOnSeekListener(new HotspotSeekBar.OnSeekListener() {
            @Override
            public void onSeekStart() {
                isSeeking = true;
            }

            @Override
            public void onSeekTo(int progress) {
                isSeeking = false;
                // Progress is already in milliseconds because the bar's max is the duration.
                player.seekTo(progress);
                showProgress();
            }
        });
        ivFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullScreen(!isFullScreen);
            }
        });
        llFullScreenBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullScreen(false);
            }
        });
        tvSpeed = findViewById(R.id.tv_RecordSpeed);
        tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSpeedLayout.setVisibility(rlSpeedLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // Each option of the panel carries its speed as its tag, e.g. "1.5".
        final ViewGroup options = (ViewGroup) rlSpeedLayout.getChildAt(0);
        // Assumes that the first child of the panel holds only TextViews.
        for (int i = 0; i < options.getChildCount(); i++) {
            final TextView option = (TextView) options.getChildAt(i);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The option's tag is parsed as the rate; for example, "1.5" gives a speed of
                    // 1.5.
                    player.setSpeed(Float.parseFloat((String) option.getTag()));
                    // Colours the chosen option and turns every other option white, then copies
                    // its label to the speed button and closes the panel.
                    for (int j = 0; j < options.getChildCount(); j++) {
                        ((TextView) options.getChildAt(j)).setTextColor(options.getChildAt(j) == option
                                ? getResources().getColor(R.color.cc_speed_selected) : Color.WHITE);
                    }
                    tvSpeed.setText(option.getText());
                    rlSpeedLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /** Vertical drags on the picture: the left half sets brightness, the right half the volume. */
    private void initGestures() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Starts from the system brightness on its 0 to 255 scale turned into a percentage
                // (128 becomes about 50.2). A window-level value of 0 or more overrides it, so 0.4
                // becomes 40.
                brightness = CCUtils.getSystemBrightness(LivesRecordActivity.this) * 100f / 255f;
                float screenBrightness = getWindow().getAttributes().screenBrightness;
                if (screenBrightness >= 0) {
                    brightness = screenBrightness * 100f;
                }
                // The music stream's current step as a percentage of its maximum; for example, 7
                // of 15 is about 46.7.
                volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f
                        / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Returning true claims the gesture, so the detector goes on to report scrolls.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A single tap on the picture closes the speed panel.
                rlSpeedLayout.setVisibility(View.GONE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Mostly horizontal drags are ignored, and so are drags without a first event.
                if (e1 == null || Math.abs(distanceY) < Math.abs(distanceX)) {
                    return false;
                }
                // distanceY is the previous y minus the current y, so dragging up raises the
                // value. On a 600px-high view, each 6px adds 1 point, and a full-height drag adds
                // 100.
                float change = distanceY * 100f / tvVideo.getHeight();
                if (e1.getX() < tvVideo.getWidth() / 2f) {
                    // Brightness is kept between 1 and 100, so a drag never takes it down to 0.
                    brightness = Math.max(1, Math.min(100, brightness + change));
                    CCUtils.changeBrightness(LivesRecordActivity.this, (int) brightness);
                    tvBrightNess.setText(getString(R.string.lives_record_brightness, (int) brightness));
                    pbBrightNess.setProgress((int) brightness);
                    llBrightNess.setVisibility(View.VISIBLE);
                } else {
                    volume = Math.max(0, Math.min(100, volume + change));
                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // The percentage is turned back into stream steps; 50 per cent of 15 steps is
                    // round(7.5) = 8. Flag 0 shows no system volume UI.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(volume * max / 100f), 0);
                    tvVolume.setText(getString(R.string.lives_record_volume, (int) volume));
                    pbVolume.setProgress((int) volume);
                    llVolume.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        tvVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = detector.onTouchEvent(event);
                int action = event.getActionMasked();
                // Both panels hide when the finger lifts, whatever the detector returned.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    llBrightNess.setVisibility(View.GONE);
                    llVolume.setVisibility(View.GONE);
                }
                return handled;
            }
        });
    }

    private void showProgress() {
        // Reads the player's position and duration once per call and turns them into the labels,
        // the seek bar value and the play or pause icon.
        long position = player.getCurrentPosition();
        htvCurrentTime.setText(CCUtils.millsecondsToMinuteSecondStr(position));
        htvAllTime.setText(CCUtils.millsecondsToMinuteSecondStr(player.getDuration()));
        if (!isSeeking) {
            hsbProgress.setProgress((int) position);
        }
        ivPlayPause.setImageResource(player.isPlaying() ? R.drawable.cc_ic_pause : R.drawable.cc_ic_play);
    }

    /** Full screen: landscape, the picture fills the window, own title and back; the page hides. */
    private void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
        ViewGroup.LayoutParams params = rlPlayVideo.getLayoutParams();
        if (fullScreen) {
            // Saved before being replaced with MATCH_PARENT, so portrait mode can get it back.
            portraitVideoHeight = params.height;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Sensor landscape allows either landscape side.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            params.height = portraitVideoHeight;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Setting the params again makes the changed height take effect.
        rlPlayVideo.setLayoutParams(params);
        tvLivesTitle.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        llLivesDetaileLayout.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        llFullScreenBack.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
        ivFullScreen.setImageResource(fullScreen ? R.drawable.cc_ic_exit_full_screen : R.drawable.cc_ic_full_screen);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen; only in portrait does it close the screen.
        if (isFullScreen) {
            setFullScreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // wasPlaying is false on the first resume, before onPause has ever stored it.
        if (wasPlaying) {
            player.start();
        }
        mvVideo.start();
        handler.post(progressUpdate);
    }

    @Override
    protected void onPause() {
        // Read before pausing, because pausing makes isPlaying false.
        wasPlaying = player.isPlaying();
        player.pause();
        mvVideo.stop();
        handler.removeCallbacks(progressUpdate);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player's resources when the screen is destroyed.
        player.release();
        super.onDestroy();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        // Wraps the texture in a Surface for the player; the field keeps the Surface so it can be
        // released later.
        player.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is detached before the Surface is released. Returning true tells TextureView
        // that it may release the SurfaceTexture itself.
        player.setSurface(null);
        surface.release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    private void initColletBtn() {
        // The icon follows isFavorite: 0 shows the not-collected icon, and anything else shows the
        // collected one.
        tvLivesTitle.setIvCollectedBg(isFavorite == 0 ? R.mipmap.ic_no_collected : R.mipmap.ic_collected);
    }

    @Override
    public void handleResult(int isFavorite) {
        this.isFavorite = isFavorite;
        initColletBtn();
        hideLoading();
        // The message depends on the new value: 1 reports "added", and anything else reports
        // "cancelled".
        showToast(isFavorite == 1 ? "添加收藏成功!" : "取消收藏成功!");
    }

    @Override
    public void handleErrorMessage(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void handError(String errorStatus) {
        hideLoading();
        showToast("网络出错！");
    }
}
