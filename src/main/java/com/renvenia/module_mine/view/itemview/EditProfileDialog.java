/*
 * Shows a bottom dialog with a title and a flow of tags built from EditPrifleDialogInfo names,
 * lets the user pick one, and returns the chosen name on confirm. initShareDialog builds a new
 * Dialog on every call and stores the listener and current selection in fields, which show and
 * dismiss then act on. mSelectStr is the shared state: the tag adapter highlights the tag whose
 * name equals it, the select listener updates it, and the confirm button reports it. The dialog
 * only appears once show is called.
 */
package com.renvenia.module_mine.view.itemview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvenia.library.view.flowlayout.FlowLayout;
import com.renvenia.library.view.flowlayout.TagAdapter;
import com.renvenia.library.view.flowlayout.TagFlowLayout;
import com.renvenia.module_mine.R;
import com.renvenia.module_mine.model.EditPrifleDialogInfo;

import java.util.List;
import java.util.Set;

public class EditProfileDialog {
    private Context mContxt;
    private View view;
    private Dialog mShareDialog;
    private OnSeletStrListener mSeletStrListener;
    /**
     * Name of the highlighted tag, compared with each tag name through TextUtils.equals; it starts
     * as the caller's selectStr.
     */
    private String mSelectStr;
    public EditProfileDialog(Context context){
        this.mContxt = context;
    }

    public void initShareDialog(String title,String selectStr, List<EditPrifleDialogInfo> stringList, OnSeletStrListener onSeletStrClick) {
        this.mSeletStrListener = onSeletStrClick;
        this.mSelectStr = selectStr;
        // Unlike the exam dialog, a fresh Dialog replaces any earlier one, so show and dismiss
        // always act on the latest build.
        mShareDialog = new Dialog(mContxt, R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = (int) mContxt.getResources().getDimension(R.dimen.dp_60);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View root = View.inflate(mContxt, R.layout.edit_profile_popwindow, null);

        root.findViewById(R.id.htv_EditCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
            }
        });

        //title
        ((TextView)root.findViewById(R.id.htv_EditTitle)).setText(title);

       TagFlowLayout tflEditProfile = root.findViewById(R.id.tfl_EditProfile);
        TagAdapter<EditPrifleDialogInfo> tagAdapter = new TagAdapter<EditPrifleDialogInfo>(stringList) {
            @Override
            public View getView(FlowLayout parent, int position, EditPrifleDialogInfo info) {
                // The parent is passed only so the item's layout params resolve; attachToRoot is
                // false because the flow layout adds the view itself.
                TextView txt = (TextView) LayoutInflater.from(mContxt).inflate(R.layout.edit_profile_item,tflEditProfile,false);
                txt.setText(info.getName());
                // This is an exact, case-sensitive match. For example, selectStr "Math" highlights
                // only the tag named "Math", and every other tag gets the grey background.
                if (TextUtils.equals(info.getName(), mSelectStr)){
                    txt.setTextColor(mContxt.getResources().getColor(R.color.white));
                    txt.setBackgroundResource(R.drawable.conner_circle_06e7bb_shape);
                }else {
                    txt.setTextColor(mContxt.getResources().getColor(R.color.color_2E3448));
                    txt.setBackgroundResource(R.drawable.conner_circle_f7f8f9_shape);
                }
                return txt;
            }

            // Returning false leaves the layout's own selection state off, so highlighting depends
            // only on the mSelectStr check in getView.
            @Override
            public boolean setSelected(int position, EditPrifleDialogInfo info) {
                return false;
            }
        };
        tflEditProfile.setAdapter(tagAdapter);
        tflEditProfile.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> set) {
                int selectPosition = set.hashCode();
                EditPrifleDialogInfo info = stringList.get(selectPosition);
                // The tapped name becomes the new selection; the redraw below re-runs getView so
                // the highlight moves to it.
                mSelectStr = info.getName();
                info.setSelectName(mSelectStr);
                // 选中时重新设置为选中的背景 和字体颜色
                    tagAdapter.notifyDataChanged();
            }
        });
        root.findViewById(R.id.tv_DialogSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no tag was tapped, this reports the selectStr the dialog was opened with.
                mSeletStrListener.selectStrClick(mSelectStr);
                dismiss();
            }
        });
        // Content is attached but not shown; callers open it with show().
        window.setContentView(root);
    }

   public void show(){
       if(mShareDialog != null){
           mShareDialog.show();
       }
    }

   public void dismiss(){
        if(mShareDialog!= null){
            mShareDialog .dismiss();
        }
    }

    public interface OnSeletStrListener{
        void selectStrClick(String selectStr);
    }
}
