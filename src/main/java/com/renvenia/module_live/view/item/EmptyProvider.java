/*
 * Renders an EmptyBean as an EmptyLayout row in a list adapter. onCreateViewHolder inflates
 * empty_layout, and the holder's @BindView field is filled when the holder is built.
 * onBindViewHolder sets the layout's error type from the bean and attaches a click handler. A
 * click opens the login route when the type is NO_LOGIN and otherwise goes to the BuyListener
 * given to the constructor.
 */
package com.renvenia.module_live.view.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.base.ButterKnifeViewHolder;
import com.renvenia.library.base.recyadapter.ItemViewBinder;
import com.renvenia.library.impl.BuyListener;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.module_live.R;
import com.renvenia.module_live.model.EmptyBean;

public class EmptyProvider extends ItemViewBinder<EmptyBean, EmptyProvider.ViewHolder>{

    private Context mContext;

    /**
     * Receives every click on a placeholder whose type is not NO_LOGIN.
     */
    private BuyListener mBuyListener;

    public EmptyProvider(Context context,BuyListener buyListener) {
        mContext = context;
        mBuyListener = buyListener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the adapter adds the row to the parent itself.
        View root = inflater.inflate(R.layout.empty_layout, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final EmptyBean item) {
        holder.eltEmptyLayout.setErrorType(item.getEmptyType());
        holder.eltEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 10: user is not logged in
                if(item.getEmptyType() == EmptyLayout.NO_LOGIN){
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                }else {
                    mBuyListener.onclick();
                }
            }
        });
    }

    public class ViewHolder extends ButterKnifeViewHolder {
        @BindView(R.id.elt_EmptyLayout)
        EmptyLayout eltEmptyLayout;
        protected ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
