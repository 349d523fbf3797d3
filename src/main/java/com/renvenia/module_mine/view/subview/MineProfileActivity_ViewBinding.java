/*
 * Looks up twenty-three views of the profile screen by id and assigns each to its field on the
 * activity, and unbind sets the same twenty-three back to null. A field name does not always
 * follow its id name, as with the title bar, so the pairs here are the only place that links them.
 * Adding a view field to the activity needs both a lookup here and a matching null in unbind.
 */
package com.renvenia.module_mine.view.subview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_mine.R;

/**
 * Fills the profile screen's view fields (ButterKnife.bind looks it up by name) and nulls them
 * in unbind.
 */
public class MineProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind clears it so the binding no longer points at it.
   */
  private MineProfileActivity target;

  public MineProfileActivity_ViewBinding(MineProfileActivity target) {
    // Searches from the decor view, so the activity's content layout must be set before this runs,
    // or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MineProfileActivity_ViewBinding(MineProfileActivity target, View source) {
    this.target = target;

    // The field ttvProfileBar is filled from the id tv_edit_profile_bar. If either is renamed,
    // this pair must be changed to match.
    target.ttvProfileBar = Utils.findRequiredViewAsType(source, R.id.tv_edit_profile_bar, "field 'ttvProfileBar'", TitleView.class);
    target.htvMineNickName = Utils.findRequiredViewAsType(source, R.id.htv_MineNickName, "field 'htvMineNickName'", HyperTextView.class);
    target.htvMineName = Utils.findRequiredViewAsType(source, R.id.htv_MineName, "field 'htvMineName'", HyperTextView.class);
    target.htvMineAge = Utils.findRequiredViewAsType(source, R.id.htv_MineAge, "field 'htvMineAge'", HyperTextView.class);
    target.htvWorkAge = Utils.findRequiredViewAsType(source, R.id.htv_WorkAge, "field 'htvWorkAge'", HyperTextView.class);
    target.htvIndustry = Utils.findRequiredViewAsType(source, R.id.htv_Industry, "field 'htvIndustry'", HyperTextView.class);
    target.htvHadTrain = Utils.findRequiredViewAsType(source, R.id.htv_HadTrain, "field 'htvHadTrain'", HyperTextView.class);
    target.htvDegree = Utils.findRequiredViewAsType(source, R.id.htv_Degree, "field 'htvDegree'", HyperTextView.class);
    target.htvSchoolType = Utils.findRequiredViewAsType(source, R.id.htv_SchoolType, "field 'htvSchoolType'", HyperTextView.class);
    target.htvEnglishName = Utils.findRequiredViewAsType(source, R.id.htv_EnglishName, "field 'htvEnglishName'", HyperTextView.class);
    target.htvHadExam = Utils.findRequiredViewAsType(source, R.id.htv_HadExam, "field 'htvHadExam'", HyperTextView.class);
    target.htvExamScore = Utils.findRequiredViewAsType(source, R.id.htv_ExamScore, "field 'htvExamScore'", HyperTextView.class);
    target.htvMineEmail = Utils.findRequiredViewAsType(source, R.id.htv_MineEmail, "field 'htvMineEmail'", HyperTextView.class);
    // The group and both of its buttons are bound as separate fields. All three ids must exist in
    // the layout, or construction throws.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radioFemale, "field 'radioFemale'", RadioButton.class);
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radioMale, "field 'radioMale'", RadioButton.class);
    target.llMineView = Utils.findRequiredViewAsType(source, R.id.ll_MineView, "field 'llMineView'", LinearLayout.class);
    // The view with this id must be an EmptyLayout; a plain view with the same id makes the lookup
    // throw.
    target.elEditProfileError = Utils.findRequiredViewAsType(source, R.id.el_edit_profile_error, "field 'elEditProfileError'", EmptyLayout.class);
    target.ivMineHeader = Utils.findRequiredViewAsType(source, R.id.iv_MineHeader, "field 'ivMineHeader'", ImageView.class);
    target.htvMineICNum = Utils.findRequiredViewAsType(source, R.id.htv_MineICNum, "field 'htvMineICNum'", HyperTextView.class);
    target.rlHeaderLayout = Utils.findRequiredViewAsType(source, R.id.rl_HeaderLayout, "field 'rlHeaderLayout'", RelativeLayout.class);
    target.htvGrade = Utils.findRequiredViewAsType(source, R.id.htv_Grade, "field 'htvGrade'", HyperTextView.class);
    // Last lookup; each lookup throws on the first id that is missing, so a single missing view
    // stops the whole binding.
    target.htvProvince = Utils.findRequiredViewAsType(source, R.id.htv_Province, "field 'htvProvince'", HyperTextView.class);
  }

  @Override
  public void unbind() {
    MineProfileActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is set to null here in the same order, so the activity's
    // fields no longer refer to its views once unbound.
    target.ttvProfileBar = null;
    target.htvMineNickName = null;
    target.htvMineName = null;
    target.htvMineAge = null;
    target.htvWorkAge = null;
    target.htvIndustry = null;
    target.htvHadTrain = null;
    target.htvDegree = null;
    target.htvSchoolType = null;
    target.htvEnglishName = null;
    target.htvHadExam = null;
    target.htvExamScore = null;
    target.htvMineEmail = null;
    target.radioGroup = null;
    target.radioFemale = null;
    target.radioMale = null;
    target.llMineView = null;
    target.elEditProfileError = null;
    target.ivMineHeader = null;
    target.htvMineICNum = null;
    target.rlHeaderLayout = null;
    target.htvGrade = null;
    target.htvProvince = null;
  }
}
