/*
 * Renders a RecordResult as a row in a collected-items list and routes its taps.
 * onCreateViewHolder inflates the row, and onBindViewHolder fills the cover image, title, subject
 * and duration and attaches two handlers. Tapping the row opens a web page through ARouter for
 * "live" records, or LivesRecordActivity for any other type. Tapping the cancel view reports the
 * holder's position to the listener from setCancelClick. The constructor's Context is used for the
 * toast and to start the activity.
 */
package com.renvenia.module_main.view.itemview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.CommonContant;
import com.renvenia.library.base.ButterKnifeViewHolder;
import com.renvenia.library.base.recyadapter.ItemViewBinder;
import com.renvenia.library.common.ImageLoaderUtil;
import com.renvenia.library.common.LogUtils;
import com.renvenia.module_live.model.RecordResult;
import com.renvenia.module_live.view.subview.LivesRecordActivity;
import com.renvenia.module_main.R;
import com.renvenia.module_main.R2;

public class MyCollectedProvider extends ItemViewBinder<RecordResult, MyCollectedProvider.ViewHolder> {
    private Context mContext;
    /**
     * Must be set through setCancelClick before any cancel view is tapped, because the cancel
     * handler calls it directly.
     */
    private CancelColletedClickListener cancelColletedClickListener;

    public MyCollectedProvider(Context context) {
        mContext = context;
    }

    public void setCancelClick(CancelColletedClickListener listener) {
        cancelColletedClickListener = listener;
    }

    @Override
    protected MyCollectedProvider.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.collected_provider, parent, false);
        return new MyCollectedProvider.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final RecordResult item) {
        ImageLoaderUtil.loadImg(holder.ivLivePalyBackImg, item.getCoverImg());
        holder.tvLivePalyBackTitle.setText(item.getTitle());
        holder.tvLivePalyBackSubject.setText(item.getSubject());
        holder.tvLivePalyBackTime.setText(item.getDuration());
        // Handlers are replaced on every bind, so a reused holder acts on the item it currently
        // shows, which the final parameter captures.
        holder.lltPlayBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String recordUrl = item.getRecordUrl();
                // Only the exact string "live" takes the web path; any other value, including a
                // different case, opens LivesRecordActivity.
                if (item.getRecordType().equals("live")) {
                    // A null or empty URL stops the live path with a short toast before any
                    // navigation.
                    if (TextUtils.isEmpty(recordUrl)) {
                        Toast.makeText(mContext, "链接不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    LogUtils.E("isFavorite=" + item.getIsFavorite());
                    // Sends the record URL, share image, intro as share text, favorite flag and id
                    // to the route for the live web view.
                    ARouter.getInstance().build("/module_live/LiveX5WebviewActivity")
                            .withString(CommonContant.WEB_URL_PERAMETER, recordUrl)
                            .withString("shareImgUrl", item.getShareImg())
                            .withString("shareContent", item.getIntro())
                            .withInt("isFavorite", item.getIsFavorite())
                            .withInt("liveId", item.getId())
                            .navigation();
                } else {
                    Intent intent = new Intent(mContext, LivesRecordActivity.class);
                    // The whole RecordResult is passed as one extra, so LivesRecordActivity
                    // receives the full record and not just an id.
                    intent.putExtra("recordResult", item);
                    mContext.startActivity(intent);
                }
            }
        });
        holder.tvCancelConllected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not at bind time, so it reflects the
                // row's place at that moment.
                cancelColletedClickListener.cancel(holder.getPosition());
            }
        });
    }

    public class ViewHolder extends ButterKnifeViewHolder {
        @BindView(R2.id.llt_PlayBackLayout)
        LinearLayout lltPlayBackLayout;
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
        @BindView(R2.id.tv_CancelConllected)
        TextView tvCancelConllected;

        protected ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the tapped row's holder position.
     */
    public interface CancelColletedClickListener {
        void cancel(int position);
    }
}
