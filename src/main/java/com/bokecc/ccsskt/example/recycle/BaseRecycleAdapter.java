/*
 * Supplies RecyclerView with row views and holders. Each row's layout comes from getItemView, its
 * holder from getViewHolder, and the row count from mDatas. Subclasses fill mDatas and bind rows.
 */
package com.bokecc.ccsskt.example.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * A RecyclerView adapter over mDatas: each row is inflated from getItemView and wrapped by
 * getViewHolder.
 */
public abstract class BaseRecycleAdapter<VH extends BaseRecycleAdapter.BaseViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    /**
     * Never null and empty at first; getItemCount reads its size.
     */
    protected List<T> mDatas = new ArrayList<>();

    public BaseRecycleAdapter(Context context) {
        mContext = context;
    }

    public abstract int getItemView(int viewType);

    public abstract VH getViewHolder(View itemView, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets the parent's layout params, while RecyclerView
        // adds the view itself.
        View itemView = LayoutInflater.from(mContext).inflate(getItemView(viewType), parent, false);
        return getViewHolder(itemView, viewType);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Binds the holder's views with its ButterKnife binding.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields of the concrete holder subclass to views inside this row.
            ButterKnife.bind(this, itemView);
        }
    }
}
