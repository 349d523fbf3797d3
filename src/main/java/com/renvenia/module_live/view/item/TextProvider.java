/*
 * Binds a TextProviderBean to a row with a left and a right text, and shows the right text only
 * when it is non-empty. One RightClickListener, set through setTvRightClick, is shared by all rows
 * and receives no row data. So the caller cannot tell which row's right text was tapped.
 */
package com.renvenia.module_live.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.renvenia.library.base.ButterKnifeViewHolder;
import com.renvenia.library.base.recyadapter.ItemViewBinder;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.module_live.R;
import com.renvenia.module_live.R2;
import com.renvenia.module_live.model.TextProviderBean;

public class TextProvider extends ItemViewBinder<TextProviderBean, TextProvider.ViewHolder> {
    private Context mContext;
    private RightClickListener rightClickListener;

    public TextProvider(Context mContext) {
        this.mContext = mContext;
    }

    public void setTvRightClick(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.text_provider, parent, false);
        return new ViewHolder(root);
    }


    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull TextProviderBean item) {
        // TextUtils.isEmpty treats null and empty text alike, so either one hides the right text
        // with GONE, which also frees its space.
        if (!TextUtils.isEmpty(item.getRightStr())) {
            holder.tvRight.setText(item.getRightStr());
            holder.tvRight.setVisibility(View.VISIBLE);
        } else
            holder.tvRight.setVisibility(View.GONE);
        holder.tvLeft.setText(item.getLeftStr());

        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so setTvRightClick may be called after binding,
                // but it must come before the first tap.
                rightClickListener.onclick();
            }
        });
    }

    public interface RightClickListener {
        void onclick();
    }

    public class ViewHolder extends ButterKnifeViewHolder {
        @BindView(R2.id.tv_Right)
        HyperTextView tvRight;
        @BindView(R2.id.tv_Left)
        HyperTextView tvLeft;

        protected ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
