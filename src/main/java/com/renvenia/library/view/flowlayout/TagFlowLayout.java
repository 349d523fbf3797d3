/*
 * Builds one child per adapter item and tracks the selected positions in a set. The adapter calls
 * back through onChanged, which rebuilds every child, so any selection made by taps is lost on a
 * rebuild. Positions double as child indices, which holds as long as onChanged is the only code
 * adding children.
 */
package com.renvenia.library.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 标签流式布局: shows a TagAdapter's views. Tapping a tag selects it alone (tapping it again
 * clears it), reports the selected positions and then the tap. Rebuilding from the adapter starts
 * again from the tags the adapter marks selected.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    /**
     * Positions of the tags currently selected: at most one after any tap, although the adapter
     * may preset several.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /**
     * Registers this layout as the adapter's listener and builds the tags at once. The adapter
     * must not be null.
     */
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        onChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged() {
        // Views and selection are cleared before rebuilding, so the adapter's setSelected is the
        // only source of the starting state.
        removeAllViews();
        mSelectedView.clear();
        if (mTagAdapter == null) {
            return;
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            // A final copy, so each click listener keeps its own position.
            final int position = i;
            Object item = mTagAdapter.getItem(i);
            View tagView = mTagAdapter.getView(this, i, item);
            if (mTagAdapter.setSelected(i, item)) {
                mSelectedView.add(i);
                tagView.setSelected(true);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(v, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    private void doSelect(View tagView, int position) {
        // Tapping a selected tag clears it. When several tags were preset, only that one is
        // removed.
        if (mSelectedView.remove(position)) {
            tagView.setSelected(false);
        } else {
            // Otherwise every earlier selection is cleared, leaving only this one, e.g. {1,3}
            // followed by a tap on 2 gives {2}.
            for (Integer selected : mSelectedView) {
                getChildAt(selected).setSelected(false);
            }
            mSelectedView.clear();
            mSelectedView.add(position);
            tagView.setSelected(true);
        }
        if (mOnSelectListener != null) {
            // The listener gets a copy, so changing it does not affect the layout's own set.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }
}
