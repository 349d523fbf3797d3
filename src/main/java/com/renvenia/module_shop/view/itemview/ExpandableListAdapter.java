/*
 * Feeds an ExpandableListView from a list of ProductListResult groups, each holding a list of
 * ProductResult children. Group rows show the group name, with an arrow and a background that
 * follow the expanded state. Child rows show a product's name, its remaining sale days and places,
 * the discounted price and the struck-through original price, tag chips and teacher chips. Tapping
 * a child row opens ShopDetaileActivity for that product. Counts, items and ids are all read
 * directly from the list passed to the constructor. The adapter stores that same reference rather
 * than a copy.
 */
package com.renvenia.module_shop.view.itemview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.library.common.ImageLoaderUtil;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.library.view.flowlayout.FlowLayout;
import com.renvenia.library.view.flowlayout.TagAdapter;
import com.renvenia.library.view.flowlayout.TagFlowLayout;
import com.renvenia.module_shop.R;
import com.renvenia.module_shop.api.MoneyUtils;
import com.renvenia.module_shop.model.ProductListResult;
import com.renvenia.module_shop.model.ProductResult;
import com.renvenia.module_shop.model.ProductTagResult;
import com.renvenia.module_shop.model.TeacherResult;
import com.renvenia.module_shop.view.subview.ShopDetaileActivity;

import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private List<ProductListResult> groups;//组列表
    private LayoutInflater layoutInflater;
    /**
     * Used to build the inflater and as the starting context for ShopDetaileActivity when a child
     * row is tapped.
     */
    private Context mContext;

    public ExpandableListAdapter(Context context, List<ProductListResult> groups) {
        super();
        this.mContext = context;
        this.groups = groups;
        // The inflater is built once here and reused for group rows, child rows and the chip views
        // inside them.
        layoutInflater = LayoutInflater.from(mContext);
    }

    /*获取一级标签总数*/
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /*获取一级标签下二级标签的总数*/
    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the count from the group's product list on each call, so it follows changes to
        // that list. That list must not be null here.
        return groups.get(groupPosition).getProductList().size();
    }

    /*获取一级标签内容*/
    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /*获取一级标签下二级标签的内容*/
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getProductList().get(childPosition);
    }

    /*获取一级标签的id*/
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false: the same id can
        // point at a different item after the data changes.
        return groupPosition;
    }

    /*获取二级标签的id*/
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /*指定位置相应的组视图*/
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a null convertView is inflated; a recycled row is reused as is. Every piece of
            // view state below must therefore be set on each call.
            convertView = layoutInflater.inflate(R.layout.list_item_expandablelistview, null);
        }
        TextView tvGroup = (TextView) convertView.findViewById(R.id.tv_group);
        ImageView ivGroup = (ImageView) convertView.findViewById(R.id.iv_group);
        tvGroup.setText(groups.get(groupPosition).getGroupName());

        if (isExpanded) {//伸缩状态
            // Both the icon and the background are set in each branch, because a recycled row may
            // still carry the other state.
            ivGroup.setImageResource(R.mipmap.black_arrow_down);
            convertView.setBackgroundResource(R.drawable.shop_type_top_shape);
        } else {
            ivGroup.setImageResource(R.mipmap.gray_arrow_right);
            convertView.setBackgroundResource(R.drawable.shop_type_shape);
        }
        return convertView;
    }

    /*获取指定组中的指定子元素数据*/
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = layoutInflater.inflate(R.layout.list_item_expandablelistview_child, null);
        // The whole product list of the group is fetched because the row background further down
        // depends on its size.
        List<ProductResult> productList = groups.get(groupPosition).getProductList();

        // With a null or empty list nothing is bound, and the row is returned holding whatever it
        // showed before.
        if (productList != null && productList.size() > 0) {
            HyperTextView htvShopTitle = (HyperTextView) convertView.findViewById(R.id.htv_ShopTitle);
            HyperTextView htvProductEndTag = (HyperTextView) convertView.findViewById(R.id.htv_ProductEndTag);
            HyperTextView htvDiscountProductPrice = (HyperTextView) convertView.findViewById(R.id.htv_DiscountProductPrice);
            HyperTextView htvProductPrice = (HyperTextView) convertView.findViewById(R.id.htv_ProductPrice);
            final ProductResult product = productList.get(childPosition);

            htvShopTitle.setText(product.getName());
            // Builds the line from the remaining sale days and the remaining count of places, each
            // inserted between fixed Chinese labels.
            htvProductEndTag.setText("距离停售剩" + product.getSaleDayRemaining() + "天，剩余" + product.getRestCount() + "名额");
            String discountPriceText = MoneyUtils.replaceDecimal(product.getDiscountProductPrice());
            htvDiscountProductPrice.setText(discountPriceText);
            String priceText = MoneyUtils.replaceDecimal(product.getProductPrice());
            // Prices are compared as text after MoneyUtils.replaceDecimal, and the original price
            // is struck through across its full length only when it differs from the discounted
            // one. The else branch clears the field so a recycled row does not keep an older
            // price.
            if(!priceText.equals(discountPriceText)){
                Spannable priceSpan = new SpannableString(""+priceText);
                priceSpan.setSpan(new StrikethroughSpan(), 0, priceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                htvProductPrice.setText(priceSpan);
            } else {
                htvProductPrice.setText("");
            }

            final TagFlowLayout shopTagLayout = (TagFlowLayout) convertView.findViewById(R.id.tfl_ShopTypeTag);
            final TagFlowLayout tearchsLayout = (TagFlowLayout) convertView.findViewById(R.id.tfl_TearchItem);

            List<ProductTagResult> productTagList = product.getProductTagList();
            // A new TagAdapter is set on every bind, so chips are rebuilt for this product. Each
            // chip is inflated with shopTagLayout as parent for its layout params but not
            // attached, leaving TagFlowLayout to add it.
            shopTagLayout.setAdapter(new TagAdapter<ProductTagResult>(productTagList) {
                @Override
                public View getView(FlowLayout parent, int position, ProductTagResult s) {
                    TextView tvTag = (TextView) layoutInflater.inflate(R.layout.shop_tag_item, shopTagLayout, false);
                    tvTag.setText(s.getTag());
                    return tvTag;
                }
            });

            List<TeacherResult> productTeacherList = product.getProductTeacherList();
            // Teacher chips are built the same way, each showing the teacher's name, title and a
            // circular head image loaded through ImageLoaderUtil.
            tearchsLayout.setAdapter(new TagAdapter<TeacherResult>(productTeacherList) {
                @Override
                public View getView(FlowLayout parent, int position, TeacherResult s) {
                    View itemView = layoutInflater.inflate(R.layout.tearch_item, tearchsLayout, false);
                    ImageView ivTearchHead = (ImageView) itemView.findViewById(R.id.iv_TearchHead);
                    TextView htvTeacherTitle = (TextView) itemView.findViewById(R.id.htv_TeacherTitle);
                    TextView htvTeacherName = (TextView) itemView.findViewById(R.id.htv_TeacherName);
                    htvTeacherName.setText(s.getTeacherName());
                    htvTeacherTitle.setText(s.getTeacherTitle());
                    ImageLoaderUtil.loadCircleImg(ivTearchHead, s.getTeacherImg());
                    return itemView;
                }
            });

            //设置背景
            int size = productList.size();
            // For a group of three products, positions 0 and 1 get the middle shape and position 2
            // gets the bottom shape. A group with a single product gets only the bottom shape.
            if (size == 1) {
                convertView.setBackgroundResource(R.drawable.shop_type_bottom_shape);
            } else if (size >= 2) {
                if (childPosition < size - 1) {
                    convertView.setBackgroundResource(R.drawable.shop_type_middle_shape);
                } else {
                    convertView.setBackgroundResource(R.drawable.shop_type_bottom_shape);
                }
            }

            //二级栏目的点击触发事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // product is captured on each bind, so the tap opens the product this row was
                    // last bound to.
                    ShopDetaileActivity.startActivity(mContext, product.getProductId());
                }
            });
        }
        return convertView;
    }

    /*指定位置上的子元素是否可选择*/
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row counts as selectable; navigation itself is handled by the row's own
        // click listener.
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
