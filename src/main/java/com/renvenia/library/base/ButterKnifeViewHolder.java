package com.renvenia.library.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * RecyclerView.ViewHolder ViewHolder with ButterKnife bind and find View logic.
 */

public class ButterKnifeViewHolder extends RecyclerView.ViewHolder {
  protected ButterKnifeViewHolder(View itemView) {
    super(itemView);
    // Binds the subclass's annotated fields to itemView, so they are set before the subclass
    // constructor body runs.
    ButterKnife.bind(this, itemView);
  }
}
