/*
 * Binds one ProductResult into a shop list row: it loads the image, title, prices and buy count
 * into the holder's views and makes the whole row open that product's detail screen. The list
 * calls onCreateViewHolder to inflate a row and onBindViewHolder each time a row shows an item, so
 * a reused holder has every one of its views overwritten on each bind.
 */
package com.renvenia.module_shop.view.itemview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.renvenia.library.base.ButterKnifeViewHolder;
import com.renvenia.library.base.recyadapter.ItemViewBinder;
import com.renvenia.library.common.ImageLoaderUtil;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.module_shop.R;
import com.renvenia.module_shop.R2;
import com.renvenia.module_shop.api.MoneyUtils;
import com.renvenia.module_shop.model.ProductResult;
import com.renvenia.module_shop.view.subview.ShopDetaileActivity;

public class ShopsProvider extends ItemViewBinder<ProductResult, ShopsProvider.ViewHolder> {
    /**
     * Context handed to the detail screen launcher when a row is clicked.
     */
    private Context mContext;
    public ShopsProvider(Context mContext){
        this.mContext = mContext;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so the parent only supplies layout params; the list attaches the
        // row itself.
        View view = inflater.inflate(R.layout.shops_item_provider, parent,false);
        return new ShopsProvider.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(ViewHolder holder, final ProductResult item) {
        ImageLoaderUtil.loadImg(holder.ivShopsImg,item.getImgUrl());
        holder.htvShopsTitle.setText(item.getName());

        String sourcePrice = MoneyUtils.replace(item.getProductPrice());
        SpannableString sp = new SpannableString(sourcePrice);
        // The strikethrough covers the whole formatted price, from index 0 to its length.
        sp.setSpan(new StrikethroughSpan(),0,sourcePrice.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.htvProductPrice.setText(sp);
        // Visibility is set on both branches because holders are reused; the crossed-out price
        // shows only when the limited-time fee is negative, so -1 shows it while 0 or 5 hide it.
        if (item.getLimitedTimeFee() < 0){
            holder.htvProductPrice.setVisibility(View.VISIBLE);
        }else{
            holder.htvProductPrice.setVisibility(View.GONE);
        }
        holder.htvDiscountProductPrice.setText(MoneyUtils.replace(item.getDiscountProductPrice()));
        holder.htvNumberOfBuys.setText(String.valueOf(item.getBuysCount()));
        // A new listener is set on every bind, so a reused row opens the product it currently
        // shows, captured through the final item.
        holder.lltShopItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopDetaileActivity.startActivity(mContext,item.getProductId());
            }
        });
    }

    /**
     * The binding class in this package assigns these fields by their R2 ids, so they must stay
     * non-private.
     */
    public class ViewHolder extends ButterKnifeViewHolder {
        @BindView(R2.id.llt_ShopItem)
        LinearLayout lltShopItem;
        @BindView(R2.id.iv_ShopsImg)
        ImageView ivShopsImg;
        @BindView(R2.id.htv_ShopsTitle)
        HyperTextView htvShopsTitle;
        @BindView(R2.id.htv_ProductPrice)
        HyperTextView htvProductPrice;
        @BindView(R2.id.htv_DiscountProductPrice)
        HyperTextView htvDiscountProductPrice;
        @BindView(R2.id.htv_NumberOfBuys)
        HyperTextView htvNumberOfBuys;
        protected ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
