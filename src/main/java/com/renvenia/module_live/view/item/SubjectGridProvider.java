/*
 * Binds a SubjectResult row to a nested two-column grid whose cells are the row's data list, and
 * each cell is drawn by SubjectProvider. The context and width given to this provider are handed
 * to every SubjectProvider it creates. The holder's RecyclerView is filled in by the matching
 * ViewBinding class.
 */
package com.renvenia.module_live.view.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvenia.library.base.ButterKnifeViewHolder;
import com.renvenia.library.base.recyadapter.DynamicAdpTypePool;
import com.renvenia.library.base.recyadapter.DynamicRecyclerAdapter;
import com.renvenia.library.base.recyadapter.ItemViewBinder;
import com.renvenia.library.base.recyadapter.SpaceItemDecoration;
import com.renvenia.module_live.R;
import com.renvenia.module_live.R2;
import com.renvenia.module_live.model.SubjectItemResult;
import com.renvenia.module_live.model.SubjectResult;

public class SubjectGridProvider extends ItemViewBinder<SubjectResult, SubjectGridProvider.ViewHolder> {

    private String EXAMPLE_ID = "EXAMPLE_ID";
    private Context mContext;
    private int mWidth;


    public SubjectGridProvider(Context context, int mWidth) {
        this.mContext = context;
        this.mWidth = mWidth;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.subject_grid_provider, parent, false);
        return new ViewHolder(root);
    }


    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull SubjectResult item) {

        // Every bind builds a fresh layout manager, type pool and adapter. A recycled holder
        // therefore shows only the current item's list. The spacing is added on the first bind
        // only, so a recycled grid keeps one.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 2);
        holder.rcySubjectGridView.setLayoutManager(mGridLayoutManager);
        if (holder.rcySubjectGridView.getItemDecorationCount() == 0) {
            holder.rcySubjectGridView.addItemDecoration(new SpaceItemDecoration(mContext, 8));
        }
        DynamicRecyclerAdapter adapter = new DynamicRecyclerAdapter();
        DynamicAdpTypePool adpTypePool = new DynamicAdpTypePool();
        // The pool maps SubjectItemResult to a new SubjectProvider, which is the only binder the
        // nested adapter has.
        adpTypePool.register(SubjectItemResult.class, new SubjectProvider(mContext, mWidth));
        adapter.registerAll(adpTypePool);
        // The grid shows the entries of getDataList in order, two per row: five entries fill three
        // rows, and the last row has one cell.
        adapter.setItems(item.getDataList());
        holder.rcySubjectGridView.setAdapter(adapter);

    }

    public class ViewHolder extends ButterKnifeViewHolder {
        /**
         * R2 ids are used in the annotation because they are compile-time constants in a library
         * module; the binder looks the view up by R.id.
         */
        @BindView(R2.id.rcy_SubjectGridView)
        RecyclerView rcySubjectGridView;


        protected ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
