/*
 * Maps each ExamScoreBean to a row inflated from the mine_exam_provider layout. The holder
 * declares no bound views, so each row shows that layout's content as inflated.
 */
package com.renvenia.module_mine.view.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renvenia.library.base.ButterKnifeViewHolder;
import com.renvenia.library.base.recyadapter.ItemViewBinder;
import com.renvenia.module_mine.R;
import com.renvenia.module_mine.model.ExamScoreBean;

public class MineExamProvider extends ItemViewBinder<ExamScoreBean, MineExamProvider.ViewHolder> {

    private Context mContext;
    public MineExamProvider(Context context){
        this.mContext = context;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent supplies layout params while attachToRoot is false, leaving the RecyclerView
        // to attach the row.
        View view = inflater.inflate(R.layout.mine_exam_provider, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ExamScoreBean item) {

    }

    /**
     * Has no annotated fields, so the ButterKnife base finds nothing to bind.
     */
    public class ViewHolder extends ButterKnifeViewHolder{

        protected ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
