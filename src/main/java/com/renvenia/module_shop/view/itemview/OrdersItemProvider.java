/*
 * Binds one OrdersResult to an order row inside an ItemViewBinder-based list. It inflates the row,
 * fills in the time, image, title and three amounts, then chooses the status label and which of
 * the two action buttons appear, with their text, from the order status. Taps on the row, the left
 * button and the right button are passed on as positions to one OnItemClickListener. The owning
 * screen supplies that listener through setOnItemClickListener and decides what each tap does.
 * View references come from the @BindView fields on the inner ViewHolder.
 */
package com.renvenia.module_shop.view.itemview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.renvenia.library.base.ButterKnifeViewHolder;
import com.renvenia.library.base.recyadapter.ItemViewBinder;
import com.renvenia.library.common.DateConvertUtils;
import com.renvenia.library.common.ImageLoaderUtil;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.module_shop.R;
import com.renvenia.module_shop.R2;
import com.renvenia.module_shop.api.MoneyUtils;
import com.renvenia.module_shop.api.OrderStatus;
import com.renvenia.module_shop.model.OrdersResult;

public class OrdersItemProvider extends ItemViewBinder<OrdersResult, OrdersItemProvider.ViewHolder> {
    private Context mContext;
    /**
     * Receives every tap from every row. It must be set before the first tap, because the click
     * handlers call it directly.
     */
    private OnItemClickListener onItemClickListener;

    public OrdersItemProvider(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected OrdersItemProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with parent for layout params but not attached, leaving attachment to the list.
        View root = inflater.inflate(R.layout.orders_item_provider, parent, false);
        return new OrdersItemProvider.ViewHolder(root);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull final OrdersItemProvider.ViewHolder holder, @NonNull OrdersResult result) {
        // getOrderTime is turned into text by DateConvertUtils.longToStr and placed after the
        // order-time label.
        holder.htvOrdersTime.setText("下单时间：" + DateConvertUtils.longToStr(result.getOrderTime()));
        ImageLoaderUtil.loadImg(holder.ivOrdersImg, result.getImgUrl());
        holder.htvOrdersTitle.setText(result.getProductDesc());

        // Three amounts go through MoneyUtils.replace: productFee into the original-price field,
        // limitedTimeFee into the discount field, and totalFee into the paid-amount field.
        String productFee = MoneyUtils.replace(result.getProductFee());
        holder.tvOriginalPrice.setText(productFee);
        String limitedTimeFee = MoneyUtils.replace(result.getLimitedTimeFee());
        holder.tvDiscount.setText(limitedTimeFee);
        String totalFee = MoneyUtils.replace(result.getTotalFee());
        holder.htvPayAmount.setText(totalFee);

        int orderStatus = result.getOrderStatus();
        // Both buttons are made visible first because holders are reused; each status branch then
        // hides only what it does not need. Without this reset, a row last bound to a paid order
        // would keep its hidden buttons.
        holder.tvOrdersLeftBtn.setVisibility(View.VISIBLE);
        holder.tvOrdersRightBtn.setVisibility(View.VISIBLE);
        // To be paid shows only the right button, labelled 去支付. Paid and paying hide both buttons.
        // Failed, cancelled and overdue show 删除订单 on the left and 重新下单 on the right. Any other
        // value matches no branch, so both buttons stay visible and neither the status label nor
        // the button texts are set here.
        if (orderStatus == OrderStatus.toBePaid.getVal()) {
            holder.htvOrderStatus.setText("待支付");
            holder.tvOrdersLeftBtn.setVisibility(View.GONE);
            holder.tvOrdersRightBtn.setText("去支付");
        } else if (orderStatus == OrderStatus.paied.getVal()) {
            holder.htvOrderStatus.setText("交易成功");
            holder.tvOrdersLeftBtn.setVisibility(View.GONE);
            holder.tvOrdersRightBtn.setVisibility(View.GONE);
        } else if (orderStatus == OrderStatus.failed.getVal()) {
            holder.htvOrderStatus.setText("交易失败");
            holder.tvOrdersLeftBtn.setText("删除订单");
            holder.tvOrdersRightBtn.setText("重新下单");
        } else if (orderStatus == OrderStatus.cancel.getVal()) {
            holder.htvOrderStatus.setText("订单已取消");
            holder.tvOrdersLeftBtn.setText("删除订单");
            holder.tvOrdersRightBtn.setText("重新下单");
        } else if (orderStatus == OrderStatus.overdue.getVal()) {
            holder.htvOrderStatus.setText("订单已超时");
            holder.tvOrdersLeftBtn.setText("删除订单");
            holder.tvOrdersRightBtn.setText("重新下单");
        } else if (orderStatus == OrderStatus.paing.getVal()) {
            holder.htvOrderStatus.setText("订单支付中");
            holder.tvOrdersLeftBtn.setVisibility(View.GONE);
            holder.tvOrdersRightBtn.setVisibility(View.GONE);
        }

        // Listeners are created again on each bind and read holder.getPosition() at tap time, so
        // they report the row's position at the moment of the tap.
        holder.lltOderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(holder.getPosition());
            }
        });

        holder.tvOrdersLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onLeftClick(holder.getPosition());
            }
        });

        holder.tvOrdersRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onRightClick(holder.getPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each callback receives only the row position; the listener must look up the order in its own
     * data.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
        void onLeftClick(int position);
        void onRightClick(int position);
    }

    /**
     * Fields are package-visible so the binding class in this package can assign them directly.
     */
    public class ViewHolder extends ButterKnifeViewHolder {
        @BindView(R2.id.llt_OderItem)
        LinearLayout lltOderItem;
        @BindView(R2.id.htv_OrdersTime)
        HyperTextView htvOrdersTime;
        @BindView(R2.id.htv_OrderStatus)
        HyperTextView htvOrderStatus;
        @BindView(R2.id.iv_OrdersImg)
        ImageView ivOrdersImg;
        @BindView(R2.id.cv_OrdersCD)
        CardView cvOrdersCD;
        @BindView(R2.id.htv_OrdersTitle)
        HyperTextView htvOrdersTitle;
        @BindView(R2.id.tv_DiscountTag)
        TextView tvDiscountTag;
        @BindView(R2.id.tv_Discount)
        HyperTextView tvDiscount;
        @BindView(R2.id.tv_OriginalPriceTag)
        TextView tvOriginalPriceTag;
        @BindView(R2.id.tv_OriginalPrice)
        HyperTextView tvOriginalPrice;
        @BindView(R2.id.htv_PayAmount)
        HyperTextView htvPayAmount;
        @BindView(R2.id.tv_OrdersRightBtn)
        TextView tvOrdersRightBtn;
        @BindView(R2.id.tv_OrdersLeftBtn)
        TextView tvOrdersLeftBtn;

        protected ViewHolder(View view) {
            super(view);
        }
    }
}
