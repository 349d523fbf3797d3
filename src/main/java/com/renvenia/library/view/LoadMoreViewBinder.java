/*
 * Binds the footer row of a paged RecyclerView list to a LoadMore item. The status chooses the
 * text and whether the spinner shows, and a tap on the row is forwarded only while the status is
 * failed. The status is read both at bind time and at tap time, so changing it without a rebind
 * changes what a tap does but not what is shown.
 */
package com.renvenia.library.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.library.R;
import com.renvenia.library.base.recyadapter.ItemViewBinder;
import com.renvenia.library.common.bean.LoadMore;

/**
 * 列表底部加载更多
 * Footer row for LoadMore.status: 1 load failed (a tap retries), 2 loading more, 3 no more data.
 */
public class LoadMoreViewBinder extends ItemViewBinder<LoadMore, LoadMoreViewBinder.ViewHolder> {

    /**
     * These values match the status codes documented on LoadMore.
     */
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_NO_MORE = 3;

    /**
     * Null by default; in that case, taps on a failed footer do nothing.
     */
    private View.OnClickListener onLoadMoreClickListener;

    public void setOnLoadMoreClickListener(View.OnClickListener onLoadMoreClickListener) {
        this.onLoadMoreClickListener = onLoadMoreClickListener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_load_more, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final LoadMore item) {
        switch (item.status) {
            case STATUS_FAILED:
                holder.pbLoadMore.setVisibility(View.GONE);
                holder.tvLoadMore.setText(R.string.load_more_failed);
                break;
            case STATUS_NO_MORE:
                holder.pbLoadMore.setVisibility(View.GONE);
                holder.tvLoadMore.setText(R.string.load_more_no_more);
                break;
            // Any status other than 1 or 3, including 0 from a fresh LoadMore, shows the spinner
            // and the loading text.
            default:
                holder.pbLoadMore.setVisibility(View.VISIBLE);
                holder.tvLoadMore.setText(R.string.load_more_loading);
                break;
        }
        // A fresh listener is set on every bind and captures this item, so a recycled row never
        // acts on a previous item's status.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a failed load is retried from the footer; loading is driven by scrolling.
                if (item.status == STATUS_FAILED && onLoadMoreClickListener != null) {
                    onLoadMoreClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Holds the spinner and the text view, looked up once per row and reused across binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ProgressBar pbLoadMore;
        final TextView tvLoadMore;

        ViewHolder(View itemView) {
            super(itemView);
            pbLoadMore = itemView.findViewById(R.id.pb_LoadMore);
            tvLoadMore = itemView.findViewById(R.id.tv_LoadMore);
        }
    }
}
