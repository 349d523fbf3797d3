/*
 * Renders a live-session notice row from a LiveNoticeInfo: the title, the subject with a
 * background picked by its label, the teacher, and a start time split into hour-minute and
 * month-day texts. A tap on the row checks login, VIP level and permission. It may show a
 * LivesTipDialog whose buy button goes to the BuyListener. Otherwise it opens the live room by one
 * of two routes, chosen by room type.
 */
package com.renvenia.module_main.view.itemview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bokecc.ccsskt.example.activity.ValidateActivity;
import com.renvenia.library.base.BaseApplication;
import com.renvenia.library.base.ButterKnifeViewHolder;
import com.renvenia.library.base.recyadapter.ItemViewBinder;
import com.renvenia.library.common.DateConvertUtils;
import com.renvenia.library.common.Session;
import com.renvenia.library.impl.BuyListener;
import com.renvenia.module_live.view.item.LivesTipDialog;
import com.renvenia.module_main.R;
import com.renvenia.module_main.R2;
import com.renvenia.module_main.model.LiveNoticeInfo;

public class LiveNoticeProvider extends ItemViewBinder<LiveNoticeInfo, LiveNoticeProvider.ViewHolder> {
    private Context mContext;
    /**
     * Kept in a field so the buy callback of the permission dialog can dismiss it; each tap
     * without permission replaces it with a new dialog.
     */
    private LivesTipDialog livesTipDialog;
    private BuyListener mBuyListener;
    public LiveNoticeProvider(Context context, BuyListener buyListener) {
        this.mContext = context; this.mBuyListener = buyListener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.live_notice_provider, parent, false);
        return new ViewHolder(root);
    }
    public class ViewHolder extends ButterKnifeViewHolder{
        @BindView(R2.id.ll_NoticeLive) LinearLayout llNoticeLive;
        @BindView(R2.id.tv_LiveBeginHour) TextView tvLiveBeginHour;
        @BindView(R2.id.tv_LiveBeginTime) TextView tvLiveBeginTime;
        @BindView(R2.id.tv_LiveSubjectTitle) TextView tvLiveSubjectTitle;
        @BindView(R2.id.tv_LiveSubject) TextView tvLiveSubject;
        @BindView(R2.id.tv_LiveTeacher) TextView tvLiveTeacher;
        protected ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final LiveNoticeInfo item) {
        holder.tvLiveSubjectTitle.setText(item.getTitle()); //直播标题
        holder.tvLiveSubject.setText(item.getSubject());
        // Exactly two labels have their own backgrounds, and every other subject gets the third.
        if(item.getSubject().equals("案例分析"))
            holder.tvLiveSubject.setBackgroundResource(R.drawable.conner_597ef7_bg);
        else if(item.getSubject().equals("技术实务"))
            holder.tvLiveSubject.setBackgroundResource(R.drawable.conner_ff8557_bg);
        else
            holder.tvLiveSubject.setBackgroundResource(R.drawable.conner_ffcf4c_bg);
        holder.tvLiveTeacher.setText("讲师:" + item.getTeacherName());
        // With no live time, both time views are emptied, so a recycled row shows no earlier time.
        if (item.getLiveTime() != null) {
            // The live time is converted to a long once, and both texts are formatted from that
            // one value.
            long longTime = DateConvertUtils.getToLong(item.getLiveTime());
            holder.tvLiveBeginHour.setText(DateConvertUtils.longToHourMinute(longTime));
            holder.tvLiveBeginTime.setText(DateConvertUtils.longToMonthDay(longTime));
        } else {
            holder.tvLiveBeginHour.setText("");
            holder.tvLiveBeginTime.setText("");
        }
        holder.llNoticeLive.setOnClickListener(new View.OnClickListener() { //直播
            @Override
            public void onClick(View v) {
                // Login is read from the session when the row is tapped, not when it is bound, so
                // logging in after the row is shown takes effect without a rebind.
                boolean isLogin = Session.get(BaseApplication.getInstance()).isLogin();
                boolean hasPermission = item.isHasPermission();
                int vipLevel = item.getVipLevel();
                // Worked cases: logged out with VIP level 1 shows the login dialog and stops;
                // logged out at any other level skips every check and goes on to open the room;
                // logged in without permission shows the buy dialog and stops; logged in with
                // permission opens the room.
                if (!isLogin) {
                    if (vipLevel == 1) {
                        //需要登录才可观看
                        new LivesTipDialog(mContext).initShareDialog(isLogin, new LivesTipDialog.BuyClickListener() {
                            @Override public void onclick() { mBuyListener.onclick(); }
                        });
                        return;
                    }
                } else if (!hasPermission) {
                    livesTipDialog = new LivesTipDialog(mContext);
                    livesTipDialog.initShareDialog(isLogin, new LivesTipDialog.BuyClickListener() {
                        @Override
                        public void onclick() {
                            // With no BuyListener, the buy button only dismisses the dialog.
                            if (mBuyListener == null) { livesTipDialog.dismiss();return;}
                            mBuyListener.onclick();
                        }
                    });
                    return;
                }
                // 处理直播房间
                if (TextUtils.isEmpty(item.getLiveRoomUrl())) {
                    Toast.makeText(mContext, "链接不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Room type 1 goes through ARouter to the LiveLoginActivity path and type 2 starts
                // ValidateActivity directly. Both carry the item id as a string plus the room id,
                // and any other type does nothing.
                if (item.getRoomType() == 1)
                    ARouter.getInstance().build("/education/LiveLoginActivity")
                            .withString("id", String.valueOf(item.getId())).withString("room_id",item.getLiveRoomId()).navigation();
                else if (item.getRoomType() == 2) {
                    Intent intent = new Intent(mContext, ValidateActivity.class);
                    intent.putExtra("room_id", item.getLiveRoomId());
                    intent.putExtra("id", String.valueOf(item.getId()));
                    mContext.startActivity(intent);
                }
            }
        });
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
