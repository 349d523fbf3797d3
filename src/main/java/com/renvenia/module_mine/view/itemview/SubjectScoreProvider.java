/*
 * Renders one subject row with its name and an editable score, and copies what the user types back
 * into the bound SubjectsBean. Each ViewHolder keeps the TextWatcher from its latest bind, and
 * rebinding removes that watcher before changing the text, then installs a new one tied to the new
 * item. This order matters because rows are recycled and one watcher would otherwise serve several
 * beans.
 */
package com.renvenia.module_mine.view.itemview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.renvenia.library.base.ButterKnifeViewHolder;
import com.renvenia.library.base.recyadapter.ItemViewBinder;
import com.renvenia.library.view.AutoClearEditText;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.module_mine.R;
import com.renvenia.module_mine.model.SubjectsBean;

public class SubjectScoreProvider extends ItemViewBinder<SubjectsBean, SubjectScoreProvider.ViewHolder> {

    private Context mContext;

    public SubjectScoreProvider(Context context){
        this.mContext = context;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.subject_score_provider, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final SubjectsBean item) {
        // The watcher of the row's earlier bind goes first, so neither this setText nor typing
        // writes into the subject the row showed before.
        holder.acetSubjectScore.removeTextChangedListener(holder.scoreWatcher);
        holder.acetSubjectScore.setText(item.getSubjectScore());
        holder.htvSubjectName.setText(item.getSubjectName());
        // Writes the displayed text back, so a null score in the bean becomes an empty string.
        // Unlike later edits, this value is not trimmed.
        item.setSubjectScore(holder.acetSubjectScore.getText().toString());
        holder.scoreWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change and stores the trimmed text. For example, typing " 95 "
                // stores "95", and clearing the field stores "".
                item.setSubjectScore(editable.toString().trim());
            }
        };
        // Added only after setText, so the initial fill above does not pass through the watcher.
        holder.acetSubjectScore.addTextChangedListener(holder.scoreWatcher);
    }

    public class ViewHolder extends ButterKnifeViewHolder{
        @BindView(R.id.htv_SubjectName)
        HyperTextView htvSubjectName;
        @BindView(R.id.acet_SubjectScore)
        AutoClearEditText acetSubjectScore;
        /**
         * Watcher installed by the most recent bind; it is null until the holder is first bound.
         */
        TextWatcher scoreWatcher;

        protected ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
