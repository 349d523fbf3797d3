/*
 * Renders one exam row: the course name above a nested vertical list of SubjectsBean rows drawn by
 * SubjectScoreProvider. Every bind builds a new layout manager, type pool and adapter for the
 * inner list, so a recycled row does not keep the previous exam's subjects. The subject beans go
 * to the inner adapter, where SubjectScoreProvider writes typed scores back into them.
 */
package com.renvenia.module_mine.view.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvenia.library.base.ButterKnifeViewHolder;
import com.renvenia.library.base.recyadapter.DynamicAdpTypePool;
import com.renvenia.library.base.recyadapter.DynamicRecyclerAdapter;
import com.renvenia.library.base.recyadapter.ItemViewBinder;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.module_mine.R;
import com.renvenia.module_mine.model.ExamScoreBean;
import com.renvenia.module_mine.model.SubjectsBean;

public class ExamScoreProvider extends ItemViewBinder<ExamScoreBean, ExamScoreProvider.ViewHolder> {

    /**
     * Needed for the inner layout manager and for each SubjectScoreProvider created on bind.
     */
    private Context mContext;

    public ExamScoreProvider(Context context){
        this.mContext = context;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.exam_score_provider, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ExamScoreBean item) {
        holder.htvExamName.setText(item.getCourseName());
        // A new manager is created per bind because a RecyclerView's layout manager cannot be
        // shared with another list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        holder.htvExamListView.setLayoutManager(layoutManager);
        DynamicAdpTypePool pool = new DynamicAdpTypePool();
        pool.register(SubjectsBean.class,new SubjectScoreProvider(mContext));
        DynamicRecyclerAdapter<SubjectsBean> adapter = new DynamicRecyclerAdapter<>();
        adapter.registerAll(pool);
        // The inner rows edit these SubjectsBean objects, so changes show up in the ExamScoreBean
        // held by the caller.
        adapter.setItems(item.getSubjects());
        holder.htvExamListView.setAdapter(adapter);
    }

    /**
     * Field names and ids must match those in ExamScoreProvider$ViewHolder_ViewBinding, which
     * fills them.
     */
    public class ViewHolder extends ButterKnifeViewHolder{

        @BindView(R.id.htv_ExamName)
        HyperTextView htvExamName;
        @BindView(R.id.htv_ExamListView)
        RecyclerView htvExamListView;

        protected ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
