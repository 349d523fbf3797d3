package com.bokecc.ccsskt.example.recycle;

import android.content.Context;

/**
 * A list adapter with one selected row, mSelPosition (-1: none).
 */
public abstract class SelectAdapter<VH extends BaseRecycleAdapter.BaseViewHolder, T> extends BaseRecycleAdapter<VH, T> {

    protected int mSelPosition = -1;

    public SelectAdapter(Context context) {
        super(context);
    }
}
