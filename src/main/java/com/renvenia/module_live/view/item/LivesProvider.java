/*
 * Turns RecordResult items into list rows and sends a row tap to the matching player or record
 * screen. onBindViewHolder fills the cover, title, subject, duration and price badge, then sets a
 * click listener on the row. On a tap, the listener first checks login state, the item's
 * permission and its vip level; a refused tap shows a LivesTipDialog whose buy button forwards to
 * the shared BuyListener. An allowed item of record type "live" goes to a replay login, a web view
 * route or ValidateActivity, chosen by liveStatus and roomType; any other record type opens
 * LivesRecordActivity with the whole item. The token from setToken is read only when the replay
 * login runs, so it must be set before such a row is tapped.
 */
package com.renvenia.module_live.view.item;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bokecc.ccsskt.example.activity.ValidateActivity;
import com.bokecc.common.utils.Tools;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.renvenia.library.CommonContant;
import com.renvenia.library.base.BaseApplication;
import com.renvenia.library.base.ButterKnifeViewHolder;
import com.renvenia.library.base.recyadapter.ItemViewBinder;
import com.renvenia.library.common.ImageLoaderUtil;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.common.Session;
import com.renvenia.library.impl.BuyListener;
import com.renvenia.module_live.R;
import com.renvenia.module_live.R2;
import com.renvenia.module_live.model.RecordResult;
import com.renvenia.module_live.view.subview.LivesRecordActivity;

public class LivesProvider extends ItemViewBinder<RecordResult, LivesProvider.ViewHolder> {

    /**
     * Used to build dialogs and to start activities without a new-task flag, so it should be an
     * Activity context.
     */
    private Context mContext;
    private BuyListener mBuyListener;
    /**
     * Null until setToken is called; passed unchanged as the viewer token in doLiveLogin.
     */
    private String token;

    public LivesProvider(Context mContext, BuyListener mBuyListener) {
        this.mContext = mContext;
        this.mBuyListener = mBuyListener;
    }

    @Override
    protected LivesProvider.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself; the parent is passed
        // only so the layout params are applied.
        View root = inflater.inflate(R.layout.lives_item_provider, parent, false);
        return new LivesProvider.ViewHolder(root);
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    protected void onBindViewHolder(LivesProvider.ViewHolder holder, RecordResult item) {
        LogUtils.E("RecordResult = " + item.getCoverImg());
        ImageLoaderUtil.loadImg(holder.ivLivePalyBackImg, item.getCoverImg());
        holder.tvLivePalyBackTitle.setText(item.getTitle());
        holder.tvLivePalyBackSubject.setText(item.getSubject());
        holder.tvLivePalyBackTime.setText(item.getDuration());
        // Only level 0 shows the free badge. Every other level gets the member badge, but the
        // click handler stops logged-out users only on level 1.
        if (item.getVipLevel() == 0) {
            holder.tvLivePalyBackPrice.setText("免费");
            holder.tvLivePalyBackPrice.setBackgroundResource(R.drawable.live_ff9a00_shape);
        } else {
            holder.tvLivePalyBackPrice.setText("学员专享");
            holder.tvLivePalyBackPrice.setBackgroundResource(R.drawable.live_6e43ff_shape);
        }

        // A new listener is set on each bind and replaces the old one, because rows are recycled;
        // it captures this item, so a tap acts on the data now shown.
        holder.lltPlayBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Login is read at tap time, not at bind time, so a user who logs in while the
                // list is shown is checked correctly without a rebind.
                boolean isLogin = Session.get(BaseApplication.getInstance()).isLogin();
                boolean hasPermission = item.isHasPermission();
                int vipLevel = item.getVipLevel();

                // A logged-in user is stopped only when hasPermission is false, whatever the level.
                // A logged-out user is stopped only by level 1.
                if (isLogin) {
                    if (!hasPermission) {
                        LivesTipDialog livesTipDialog = new LivesTipDialog(mContext);
                        livesTipDialog.initShareDialog(isLogin, new LivesTipDialog.BuyClickListener() {
                            @Override
                            public void onclick() {
                                mBuyListener.onclick();
                            }
                        });
                        // Returning here keeps a refused tap from going on to any navigation
                        // below.
                        return;
                    }
                } else {
                    if (vipLevel == 1) {
                        LivesTipDialog livesTipDialog = new LivesTipDialog(mContext);
                        livesTipDialog.initShareDialog(isLogin, new LivesTipDialog.BuyClickListener() {
                            @Override
                            public void onclick() {
                                mBuyListener.onclick();
                            }
                        });
                        return;
                    }
                }

                LogUtils.E("livesRecord=" + item.getRecordType());
                LogUtils.E("livesRecord=" + item.getLiveStatus());
                LogUtils.E("livesRecord=" + item.getRoomType());

                // The record type must not be null, since equals is called on it.
                if (item.getRecordType().equals("live")) {
                    String url = item.getRecordUrl();
                    // This check comes before the room type, so an item with liveStatus 3 and
                    // roomType 1 still goes to the replay login and not to the web view.
                    if (item.getLiveStatus() == 3) {
                        doLiveLogin(item);
                    } else if (item.getRoomType() == 1) {
                        // The record URL is used only on this path, as the page the web view
                        // opens.
                        ARouter.getInstance().build("/module_live/LiveX5WebviewActivity")
                                .withBoolean("isOnLine", true).withInt("liveId", item.getId())
                                .withString(CommonContant.WEB_URL_PERAMETER, url).navigation();
                    } else if (item.getRoomType() == 2) {
                        // Both ids go in as Strings; the record id is converted from the int id. A
                        // live item with liveStatus other than 3 and a roomType other than 1 or 2
                        // matches no branch, so the tap does nothing.
                        Intent it = new Intent(mContext, ValidateActivity.class);
                        // 直播间id
                        it.putExtra("room_id", item.getLiveRoomId());
                        // 记录id
                        it.putExtra("id", String.valueOf(item.getId()));
                        mContext.startActivity(it);
                    }
                } else {
                    Intent intent = new Intent(mContext, LivesRecordActivity.class);
                    // The whole item rides in the Intent, so RecordResult must be Serializable or
                    // Parcelable for this putExtra overload.
                    intent.putExtra("recordResult", item);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds the replay login details from the item's room, live and record ids plus the stored
     * token, then logs in. The listener and details are registered before startLogin so the result
     * can reach the callbacks. Success opens the replay player and failure shows a toast, so the
     * screen only changes once login has completed.
     */
    private void doLiveLogin(RecordResult item) {
        final ReplayLoginInfo loginInfo = new ReplayLoginInfo();

        //UserId
        loginInfo.setUserId("YOUR_CC_USER_ID");
        //RoomId
        loginInfo.setRoomId(item.getLiveRoomId());
        //LiveId
        loginInfo.setLiveId(item.getLiveId());
        //RecordId
        loginInfo.setRecordId(item.getRecordId());
        //Nick
        loginInfo.setViewerName(item.getId() + "");
        //Token
        loginInfo.setViewerToken(token);

        DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Marquee marquee) {
                LogUtils.E("setMarquee2");

                // The marquee from the login result is handed to the player screen as a
                // Serializable extra.
                ARouter.getInstance().build("/dwlivedemo/ReplayPlayActivity")
                        .withSerializable("marquee", marquee)
                        .navigation();
            }

            @Override
            public void onException(DWLiveException e) {
                // A failed login only logs and shows a toast; the user stays on the list and can
                // tap again.
                LogUtils.E("setMarquee e=" + e.getMessage());
                Tools.showToast("登录失败");
            }
        }, loginInfo);
        DWLiveReplay.getInstance().startLogin();
    }

    /**
     * Its fields have package access so the generated binding class in this package can assign
     * them; the annotation ids come from R2 and must name the same views as the R ids used there.
     */
    public class ViewHolder extends ButterKnifeViewHolder {

        @BindView(R2.id.llt_PlayBackLayout)
        RelativeLayout lltPlayBackLayout;
        @BindView(R2.id.iv_LivePalyBackImg)
        ImageView ivLivePalyBackImg;
        @BindView(R2.id.tv_LivePalyBackPrice)
        TextView tvLivePalyBackPrice;
        @BindView(R2.id.tv_LivePalyBackTitle)
        TextView tvLivePalyBackTitle;
        @BindView(R2.id.tv_LivePalyBackSubject)
        TextView tvLivePalyBackSubject;
        @BindView(R2.id.tv_LivePalyBackTime)
        TextView tvLivePalyBackTime;

        protected ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
