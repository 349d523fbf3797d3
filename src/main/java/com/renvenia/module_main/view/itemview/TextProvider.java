/*
 * Shows a TextProviderBean as a row with left and right text, hiding the right text when it is
 * empty. Taps on the right text go to the listener set by setTvRightClick. Each bind resets the
 * right text's visibility and click handler, because holders are reused across items.
 */
package com.renvenia.module_main.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renvenia.library.base.ButterKnifeViewHolder;
import com.renvenia.library.base.recyadapter.ItemViewBinder;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.module_main.R;
import com.renvenia.module_main.R2;
import com.renvenia.module_main.model.TextProviderBean;

public class TextProvider extends ItemViewBinder<TextProviderBean, TextProvider.ViewHolder> {

    private Context mContext;
    /**
     * Must be set before the right text is tapped, because the click handler calls it directly.
     */
    private RightClickListener rightClickListener;
    public TextProvider(Context context) {
        mContext = context;
    }


    public void setTvRightClick(RightClickListener listener) {
        rightClickListener = listener;
    }

    @Override
    protected  ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.text_provider, parent, false);
        return new  ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final TextProviderBean item) {
        // Both branches set visibility, so a reused row that showed right text before is hidden
        // again when the new item's right string is null or empty.
        if (!TextUtils.isEmpty(item.getRightStr())) {
            holder.tvRight.setText(item.getRightStr());
            holder.tvRight.setVisibility(View.VISIBLE);
        } else {
            holder.tvRight.setVisibility(View.GONE);
        }
        holder.tvLeft.setText(item.getLeftStr());

        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback carries no position or item, so the listener cannot tell which row
                // was tapped.
                rightClickListener.onclick();
            }
        });
    }

    public class ViewHolder extends ButterKnifeViewHolder {
        @BindView(R2.id.tv_Right)
        HyperTextView tvRight;
        @BindView(R2.id.tv_Left)
        HyperTextView tvLeft;
        protected ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface RightClickListener {
        void onclick();
    }
}
