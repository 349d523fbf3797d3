/*
 * Shows a bottom-anchored dialog that lists exams, each with a nested list of subject scores, and
 * notifies a listener when the confirm button is tapped. The Dialog object is created once and
 * reused, but every initShareDialog call rebuilds its content view, adapter and click handlers.
 * Score edits are written into the passed ExamScoreBean objects by the nested row providers, so
 * the listener can read the changes from the same list the caller supplied.
 */
package com.renvenia.module_mine.view.itemview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.library.base.recyadapter.DynamicAdpTypePool;
import com.renvenia.library.base.recyadapter.DynamicRecyclerAdapter;
import com.renvenia.module_mine.R;
import com.renvenia.module_mine.model.ExamScoreBean;

import java.util.List;

public class EditExamScoreDialog {
    private Context mContxt;
    private View view;
    /**
     * Created lazily by initShareDialog; until then show and dismiss do nothing.
     */
    private Dialog mShareDialog;
    public EditExamScoreDialog(Context context){
        this.mContxt = context;
    }


    public void initShareDialog(List<ExamScoreBean> subjects, OnExamChangeListener examChangeListener) {
        // Only the first call creates the Dialog; later calls keep this instance and replace its
        // content.
        if(mShareDialog == null){
            mShareDialog = new Dialog(mContxt, R.style.dialog_bottom_full);
        }
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With BOTTOM gravity the y offset is measured up from the bottom edge, so the dialog sits
        // the dp_60 dimension above the screen bottom.
        lp.y = (int) mContxt.getResources().getDimension(R.dimen.dp_60);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View root = View.inflate(mContxt, R.layout.edit_exam_score_dialog, null);

        root.findViewById(R.id.htv_EditCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
            }
        });

        RecyclerView examView = root.findViewById(R.id.rcy_ExamScoreView);
        examView.setLayoutManager(new LinearLayoutManager(mContxt));
        DynamicAdpTypePool pool = new DynamicAdpTypePool();
        pool.register(ExamScoreBean.class,new ExamScoreProvider(mContxt));
        DynamicRecyclerAdapter<ExamScoreBean> adapter = new DynamicRecyclerAdapter<>();
        adapter.registerAll(pool);
        // Each ExamScoreBean becomes one row, drawn by the ExamScoreProvider registered above.
        adapter.setItems(subjects);
        examView.setAdapter(adapter);
        root.findViewById(R.id.tv_DialogSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dialog closes and must be non-null, or this tap
                // throws NullPointerException.
                examChangeListener.changeLisenter();
                dismiss();
            }
        });
        window.setContentView(root);
        mShareDialog.show();
        // The height is overridden after show(), so the window is 900 pixels tall however many
        // exams the list holds.
        Window  scoreDialogWindow  = mShareDialog.getWindow();
        WindowManager.LayoutParams scoreDialogParams = scoreDialogWindow.getAttributes(); // 获取对话框当前的参数值
        scoreDialogParams.height = 900;
        scoreDialogWindow.setAttributes(scoreDialogParams);
    }

    /**
     * Redisplays the content from the last initShareDialog without rebuilding it.
     */
    public void show(){
        if(mShareDialog != null){
            mShareDialog.show();

   }   }

   public void dismiss(){
        if(mShareDialog!= null){
            mShareDialog .dismiss();
        }
    }

    /**
     * Takes no arguments; implementers read the updated scores from the list they passed in.
     */
    public interface OnExamChangeListener{
        void changeLisenter();
    }
}
