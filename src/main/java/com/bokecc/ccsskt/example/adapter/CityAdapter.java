/*
 * Lists cities for selection, showing each city's location text and marking only the selected row
 * with a check icon. SelectAdapter supplies the data list and the selected position. This class
 * supplies the row layout, the holder and the per-row binding.
 */
package com.bokecc.ccsskt.example.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bokecc.ccsskt.example.recycle.BaseRecycleAdapter;
import com.bokecc.ccsskt.example.recycle.SelectAdapter;
import com.bokecc.sskt.base.bean.CCCityInteractBean;
import com.renvenia.module_live.R;

public class CityAdapter extends SelectAdapter<CityAdapter.CityViewHolder,CCCityInteractBean> {

    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        // Rows are recycled, so both branches must set the icon's visibility. Otherwise a reused
        // row could keep an earlier row's check mark.
        CCCityInteractBean bean=mDatas.get(position);
        holder.mName.setText(bean.getdataloc());
        // If mSelPosition is 2, only row 2 shows choose_icon. Every other row keeps the icon
        // INVISIBLE, which preserves its layout space.
        if (mSelPosition==position){
            holder.mIcon.setVisibility(View.VISIBLE);
            holder.mIcon.setImageResource(R.drawable.choose_icon);
        }else {
            holder.mName.setText(bean.getdataloc());
            holder.mIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemView(int viewType) {
        return R.layout.city_item_layout;
    }

    @Override
    public CityViewHolder getViewHolder(View itemView, int viewType) {
        return new CityViewHolder(itemView);
    }

    /**
     * Its fields are filled by ButterKnife from the item view, through the
     * CityAdapter$CityViewHolder_ViewBinding lookups.
     */
    final class CityViewHolder extends BaseRecycleAdapter.BaseViewHolder {
        @BindView(R.id.id_city_item_name)
        TextView mName;
        @BindView(R.id.id_city_item_delay)
        TextView mDelay;
        @BindView(R.id.id_city_choose_icon)
        ImageView mIcon;

        CityViewHolder(View itemView) {
            super(itemView);
        }
    }
}
