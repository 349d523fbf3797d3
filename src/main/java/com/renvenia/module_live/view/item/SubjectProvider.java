/*
 * Binds one SubjectItemResult to a card with a title and a background image, and makes a tap on
 * the card open a screen. Whether the exam subject id is null picks the mode. If it is null, the
 * item is a shop product: its name and image are shown, and a tap routes to the shop detail screen
 * with the product id. Otherwise the exam subject's name and image are shown, and a tap starts
 * LivesListActivity with that id.
 */
package com.renvenia.module_live.view.item;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.CommonContant;
import com.renvenia.library.base.ButterKnifeViewHolder;
import com.renvenia.library.base.recyadapter.ItemViewBinder;
import com.renvenia.library.common.ImageLoaderUtil;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.module_live.R;
import com.renvenia.module_live.R2;
import com.renvenia.module_live.model.SubjectItemResult;
import com.renvenia.module_live.view.subview.LivesListActivity;

public class SubjectProvider extends ItemViewBinder<SubjectItemResult, SubjectProvider.ViewHolder> {

    /**
     * Used as the intent extra key for the exam subject id that is sent to LivesListActivity.
     */
    private String EXAMPLE_ID = "EXAMPLE_ID";
    private Context mContext;
    private int mWidth;

    public SubjectProvider(Context context, int mWidth) {
        this.mContext = context;
        this.mWidth = mWidth;

    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.subject_provider, parent, false);
        return new ViewHolder(root);
    }


    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final SubjectItemResult item) {
        // For example, an item whose exam subject id is null and whose product name is "A" shows
        // "A" with the product image. An item with an id shows its exam subject name and image
        // instead.
        String name = item.getExamSubjectId() == null ? item.getProductName() : item.getExamSubjectName();
        String imgUrl = item.getExamSubjectId() == null ? item.getProductImg() : item.getExamSubjectImg();
        holder.htvSubjectTitle.setText(name);

        ImageLoaderUtil.loadImg(holder.ivSubjectBackImg, imgUrl);

        // A new listener is set on each bind and captures this item, so a recycled card always
        // opens the item it currently shows.
        holder.cvSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (item.getExamSubjectId() == null) {
                    ARouter.getInstance().build("/module_shop/ShopDetaileActivity")
                            .withInt(CommonContant.PRODUCT_ID, item.getProductId()).navigation();
                } else {
                    Intent intent = new Intent(mContext, LivesListActivity.class);
                    intent.putExtra(EXAMPLE_ID, item.getExamSubjectId());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public class ViewHolder extends ButterKnifeViewHolder {
        @BindView(R2.id.iv_SubjectBackImg)
        ImageView ivSubjectBackImg;
        @BindView(R2.id.htv_SubjectTitle)
        HyperTextView htvSubjectTitle;
        @BindView(R2.id.cv_Subject)
        CardView cvSubject;


        protected ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
