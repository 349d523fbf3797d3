/*
 * Renders one login-history row, showing the device brand and model on one line and the login time
 * on another. The provider keeps no per-row state; each bind simply overwrites two text views.
 */
package com.renvenia.module_mine.view.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.renvenia.library.base.ButterKnifeViewHolder;
import com.renvenia.library.base.recyadapter.ItemViewBinder;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.module_mine.R;
import com.renvenia.module_mine.model.HistoryLoginInfo;

public class HistoryLoginProvider extends ItemViewBinder<HistoryLoginInfo, HistoryLoginProvider.ViewHolder> {

    private Context mContext;
    public HistoryLoginProvider(Context context){
        this.mContext = context;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to the parent.
        View view = inflater.inflate(R.layout.history_login_provider, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HistoryLoginInfo item) {
        // The model is wrapped in angle brackets after the brand. For example, brand "Acme" and
        // model "X1" display as "Acme<X1>", and a null part appears as the text null.
        holder.htvHistoryLoginPhone.setText(item.getMobileBrand()+"<"+item.getMobileModel()+">");
        holder.htvHistoryLoginTime.setText(item.getLoginTime());
    }

    /**
     * Both fields are filled by HistoryLoginProvider$ViewHolder_ViewBinding using the ids in the
     * annotations.
     */
    public class ViewHolder extends ButterKnifeViewHolder{
        @BindView(R.id.htv_HistoryLoginPhone)
        HyperTextView htvHistoryLoginPhone;
        @BindView(R.id.htv_HistoryLoginTime)
        HyperTextView htvHistoryLoginTime;

        protected ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
