/*
 * Connects an OrdersItemProvider.ViewHolder to the views inside one order row. The constructor
 * looks up each child of source by id and stores it in the matching holder field, and unbind sets
 * those same fields back to null. Utils.findRequiredViewAsType fails when a view is missing or has
 * the wrong type, and the quoted field name appears in that failure. The holder's view fields are
 * filled only after this constructor has run.
 */
package com.renvenia.module_shop.view.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.HyperTextView;
import com.renvenia.module_shop.R;

public class OrdersItemProvider$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; a null value afterwards marks the bindings as cleared.
     */
    private OrdersItemProvider.ViewHolder target;

    @UiThread
    public OrdersItemProvider$ViewHolder_ViewBinding(OrdersItemProvider.ViewHolder target, View source) {
        this.target = target;

        // Every one of the thirteen ids must be present under source with the stated type,
        // otherwise construction stops with an exception partway through.
        target.lltOderItem = Utils.findRequiredViewAsType(source, R.id.llt_OderItem, "field 'lltOderItem'", LinearLayout.class);
        target.htvOrdersTime = Utils.findRequiredViewAsType(source, R.id.htv_OrdersTime, "field 'htvOrdersTime'", HyperTextView.class);
        target.htvOrderStatus = Utils.findRequiredViewAsType(source, R.id.htv_OrderStatus, "field 'htvOrderStatus'", HyperTextView.class);
        target.ivOrdersImg = Utils.findRequiredViewAsType(source, R.id.iv_OrdersImg, "field 'ivOrdersImg'", ImageView.class);
        target.cvOrdersCD = Utils.findRequiredViewAsType(source, R.id.cv_OrdersCD, "field 'cvOrdersCD'", CardView.class);
        target.htvOrdersTitle = Utils.findRequiredViewAsType(source, R.id.htv_OrdersTitle, "field 'htvOrdersTitle'", HyperTextView.class);
        target.tvDiscountTag = Utils.findRequiredViewAsType(source, R.id.tv_DiscountTag, "field 'tvDiscountTag'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_Discount, "field 'tvDiscount'", HyperTextView.class);
        target.tvOriginalPriceTag = Utils.findRequiredViewAsType(source, R.id.tv_OriginalPriceTag, "field 'tvOriginalPriceTag'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_OriginalPrice, "field 'tvOriginalPrice'", HyperTextView.class);
        target.htvPayAmount = Utils.findRequiredViewAsType(source, R.id.htv_PayAmount, "field 'htvPayAmount'", HyperTextView.class);
        target.tvOrdersRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_OrdersRightBtn, "field 'tvOrdersRightBtn'", TextView.class);
        target.tvOrdersLeftBtn = Utils.findRequiredViewAsType(source, R.id.tv_OrdersLeftBtn, "field 'tvOrdersLeftBtn'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrdersItemProvider.ViewHolder target = this.target;
        // A second call throws IllegalStateException, because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that the check above catches any repeated call.
        this.target = null;

        // Setting each field to null drops the holder's references to the row's views.
        target.lltOderItem = null;
        target.htvOrdersTime = null;
        target.htvOrderStatus = null;
        target.ivOrdersImg = null;
        target.cvOrdersCD = null;
        target.htvOrdersTitle = null;
        target.tvDiscountTag = null;
        target.tvDiscount = null;
        target.tvOriginalPriceTag = null;
        target.tvOriginalPrice = null;
        target.htvPayAmount = null;
        target.tvOrdersRightBtn = null;
        target.tvOrdersLeftBtn = null;
    }
}
