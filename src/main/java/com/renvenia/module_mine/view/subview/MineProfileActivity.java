/*
 * Shows and edits the user's profile. On start it asks ProfilePresenter for the profile and for a
 * dictionary of choice lists, then fills the HyperTextView rows. Each row is changed through a
 * sub-screen, a choice dialog, a wheel picker, radio buttons or an exam-score dialog.
 * postProfileInfo is the shared draft sent on save: province, city, grade, gender and scores go
 * into it as soon as they are loaded or picked, while free text and dictionary choices are copied
 * from the rows only when the title bar's right button is tapped. The avatar path runs from a
 * choice dialog through permission requests and system activities to onActivityResult, which hands
 * the crop file to the presenter for upload.
 */
package com.renvenia.module_mine.view.subview;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.common.FileProviderUtils;
import com.renvenia.library.common.ImageLoaderUtil;
import com.renvenia.library.common.SystemProgramUtils;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_mine.R;
import com.renvenia.module_mine.R2;
import com.renvenia.module_mine.api.MineContant;
import com.renvenia.module_mine.model.EditPrifleDialogInfo;
import com.renvenia.module_mine.model.ExamScoreBean;
import com.renvenia.module_mine.model.PostProfileInfo;
import com.renvenia.module_mine.model.ProfileDicResult;
import com.renvenia.module_mine.model.ProfileResult;
import com.renvenia.module_mine.model.SubjectsBean;
import com.renvenia.module_mine.presenter.ProfilePresenter;
import com.renvenia.module_mine.presenter.contract.ProfileContract;
import com.renvenia.module_mine.view.itemview.EditExamScoreDialog;
import com.renvenia.module_mine.view.itemview.EditProfileDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.style.citycustome.CustomCityPicker;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity side of the profile contract: the presenter calls back into handleSuccess,
 * handleDicSuccess, ediProfileSuccess, uploadSuccess and handleErrorMessage, and this class turns
 * those results into row text and draft fields.
 */
public class MineProfileActivity extends BaseMvpActivity<ProfilePresenter>
        implements ProfileContract.IView {

    @BindView(R2.id.tv_edit_profile_bar)
    TitleView ttvProfileBar;
    @BindView(R2.id.htv_MineNickName)
    HyperTextView htvMineNickName; //昵称
    @BindView(R2.id.htv_MineName)
    HyperTextView htvMineName;//姓名
    @BindView(R2.id.htv_MineAge)
    HyperTextView htvMineAge;
    @BindView(R2.id.htv_WorkAge)
    HyperTextView htvWorkAge;
    @BindView(R2.id.htv_Industry)
    HyperTextView htvIndustry;
    @BindView(R2.id.htv_HadTrain)
    HyperTextView htvHadTrain;
    @BindView(R2.id.htv_Degree)
    HyperTextView htvDegree;
    @BindView(R2.id.htv_SchoolType)
    HyperTextView htvSchoolType;
    @BindView(R2.id.htv_EnglishName)
    HyperTextView htvEnglishName;
    @BindView(R2.id.htv_HadExam)
    HyperTextView htvHadExam;
    @BindView(R2.id.htv_ExamScore)
    HyperTextView htvExamScore;
    @BindView(R2.id.htv_MineEmail)
    HyperTextView htvMineEmail;
    @BindView(R2.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R2.id.radioFemale)
    RadioButton radioFemale;
    @BindView(R2.id.radioMale)
    RadioButton radioMale;
    @BindView(R2.id.ll_MineView)
    LinearLayout llMineView;
    @BindView(R2.id.el_edit_profile_error)
    EmptyLayout elEditProfileError;
    @BindView(R2.id.iv_MineHeader)
    ImageView ivMineHeader;
    @BindView(R2.id.htv_MineICNum)
    HyperTextView htvMineICNum; //身份证
    @BindView(R2.id.rl_HeaderLayout)
    RelativeLayout rlHeaderLayout;
    @BindView(R2.id.htv_Grade)
    HyperTextView htvGrade;
    @BindView(R2.id.htv_Province)
    HyperTextView htvProvince;

    /**
     * Set to the crop file just before a picked image is passed to SystemProgramUtils.caiqie, and
     * read by uploadSuccess to show the new avatar from local storage.
     */
    private File mOutputFile; //上传文件

    /**
     * Last profile delivered to handleSuccess.
     */
    ProfileResult mProfileResult;
    /**
     * Taken from the launching intent in preInit; it is 0 when the extra is absent.
     */
    private int materialRatio;
    /**
     * One list reused by every choice dialog; showDialog clears and refills it before each dialog
     * opens.
     */
    private List<EditPrifleDialogInfo> mDialogInfoList = new ArrayList<>();
    /**
     * Draft posted by the save button, filled piece by piece while the screen is open.
     */
    private PostProfileInfo postProfileInfo = new PostProfileInfo();
    /**
     * Starts as an empty object and is only replaced by a non-null dictionary. Its list getters
     * are checked for null before a dialog opens, so rows do nothing until the dictionary has
     * arrived.
     */
    private ProfileDicResult mProfileDicResult = new ProfileDicResult();//数据弹窗需要

    /**
     * These texts must match the save handler's comparisons exactly: "参加过" becomes 1, "从未参加过"
     * becomes 0, and any other row text becomes -1.
     */
    List<String> tranList = Arrays.asList("参加过", "从未参加过");  // 去过其他培训
    /**
     * Same rule as the training list: "是" saves as 1, "否" as 0, anything else as -1. The score row
     * also only opens when the exam row reads "是".
     */
    List<String> examList = Arrays.asList("是", "否");  // 参加过相关考试
    /**
     * Parsed from the profile's exam-score JSON in handleSuccess; it is null when that string is
     * null. After the score dialog reports a change, it is re-read from the dictionary's exam
     * metadata.
     */
    List<ExamScoreBean> examScoreBeanList; //成绩

    /**
     * Written just before ProfileEditActivity is started and read when it returns, so the returned
     * text lands in the row that was tapped.
     */
    private int profileType = 0;  //1昵称，2姓名，3英文名，4身份证，5邮箱

    //地址选择器
    CityPickerView mPicker = new CityPickerView();
    // 年级选择器
    CustomCityPicker customCityPicker = new CustomCityPicker(this);

    /**
     * Assigns basePresenter; every load, dictionary, save and upload call in this class goes
     * through it.
     */
    @Override
    protected void creatPresent() {
        basePresenter = new ProfilePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_profile_activity;
    }


    // 初始化地址选择器
    @Override
    protected void preInit(Intent intent) {
        // The city picker is bound to this activity here, and initView later gives it a config and
        // listener. A missing materialRatio extra gives 0.
        super.preInit(intent);
        mPicker.init(this);
        materialRatio = intent.getIntExtra("materialRatio", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        // The overlay stays until handleDicSuccess or handleErrorMessage hides it; handleSuccess
        // does not hide it.
        showLoading();
        // Back leaves without saving; anything not yet posted is discarded.
        ttvProfileBar.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
            @Override
            public void onIvLeftClicked() {
                MineProfileActivity.this.finish();
            }
        });
        ttvProfileBar.setTvRight("保存");
        ttvProfileBar.setTitle("个人资料");
        // Save builds the rest of the draft from row text and posts it. The overlay is cleared by
        // ediProfileSuccess on success or handleErrorMessage on failure.
        ttvProfileBar.setOnTvRightClickedListener(new TitleView.OnTvRightClickedListener() {
            @Override
            public void onTvRightClicked() {
                showLoading();
                // Free-text and dictionary fields are copied from the view text as shown.
                // Province, city, grade, gender and exam score are not read back here, because
                // they were already put into postProfileInfo when loaded or picked.
                postProfileInfo.setAgeRange(htvMineAge.getText().toString());
                postProfileInfo.setCollegeType(htvSchoolType.getText().toString());
                postProfileInfo.setEmail(htvMineEmail.getText().toString());
                // Example: a row left as "未选择" by handleSuccess matches neither text and is saved
                // as -1, the same value that produced "未选择" on load.
                if (htvHadExam.getText().equals("是")) {
                    postProfileInfo.setHadExam(1);
                } else if (htvHadExam.getText().equals("否")) {
                    postProfileInfo.setHadExam(0);
                } else {
                    postProfileInfo.setHadExam(-1);
                }
                // Same three-way mapping as the exam row, using the training texts; an unset row
                // round-trips as -1.
                if (htvHadTrain.getText().equals("参加过")) {
                    postProfileInfo.setHadOtherTrain(1);
                } else if (htvHadTrain.getText().equals("从未参加过")) {
                    postProfileInfo.setHadOtherTrain(0);
                } else {
                    postProfileInfo.setHadOtherTrain(-1);
                }
                postProfileInfo.setLastEducation(htvDegree.getText().toString());
                postProfileInfo.setNickname(htvMineNickName.getText().toString());
                postProfileInfo.setName(htvMineName.getText().toString());
                postProfileInfo.setEnglishName(htvEnglishName.getText().toString());
                postProfileInfo.setIdcard(htvMineICNum.getText().toString());
                postProfileInfo.setWorkingYears(htvWorkAge.getText().toString());
                postProfileInfo.setProfession(htvIndustry.getText().toString());

                // The draft also carries fields set earlier by the pickers, the radio group and
                // the score dialog.
                basePresenter.editProfile(postProfileInfo);
            }
        });

        // Tapping the avatar area opens the gallery, camera or cancel sheet.
        rlHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectHeadDialog();
            }
        });

        // Both requests go out together, and their replies can arrive in either order; the rows
        // are filled by whichever callback arrives.
        loadData();
        getProfileDic(); //数据弹框需要用到


        //设置点击事件
        htvMineNickName.setOnClickListener(this);
        // Each text row routes to this activity's onClick override, which dispatches on the view.
        htvMineName.setOnClickListener(this);
        htvEnglishName.setOnClickListener(this);

        htvMineAge.setOnClickListener(this);
        htvMineEmail.setOnClickListener(this);
        htvDegree.setOnClickListener(this);
        htvSchoolType.setOnClickListener(this);
        htvWorkAge.setOnClickListener(this);
        htvIndustry.setOnClickListener(this);
        htvHadTrain.setOnClickListener(this);
        htvHadExam.setOnClickListener(this);
        htvMineICNum.setOnClickListener(this);
        htvExamScore.setOnClickListener(this);
        htvProvince.setOnClickListener(this);
        htvGrade.setOnClickListener(this);

        // Gender reaches the draft only through this listener, both when the user taps a button
        // and when handleSuccess checks one from loaded data.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Re-checks the button the group just checked and keeps its text as the gender.
                if (i == R.id.radioFemale) {
                    radioFemale.setChecked(true);
                    postProfileInfo.setGender(radioFemale.getText().toString());
                } else if (i == R.id.radioMale) {
                    radioMale.setChecked(true);
                    postProfileInfo.setGender(radioMale.getText().toString());
                }
            }
        });

        //地址选择
        CityConfig config = new CityConfig.Builder()
                .setShowGAT(true)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                .provinceCyclic(false)
                .cityCyclic(false)
                .build();

        // The wheel shows provinces and cities only, with no district level and no cyclic
        // scrolling.
        mPicker.setConfig(config);
        // Province and city are kept separately in the draft but shown joined in one row; the
        // district argument is not used.
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                String provinceStr = province.getName();
                String cityStr = city.getName();
                postProfileInfo.setProvince(provinceStr);
                postProfileInfo.setCity(cityStr);

                htvProvince.setText(provinceStr + cityStr);
            }

            @Override
            public void onCancel() {

            }
        });

        //年级选择
        CustomConfig customConfig = new CustomConfig.Builder()
                .title("选择年级") //标题
                .setCityData(initGradeData()) //自定义城市数据源
                .provinceCyclic(false) //省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .setCityWheelType(CustomConfig.WheelType.PRO_CITY)//显示类别
                .build();

        // Reuses the city-picker wheel for school grades: the first wheel lists stages and the
        // second lists the grades built by initGradeData.
        customCityPicker.setCustomConfig(customConfig);

        // Stage and grade names are joined, so picking "小学" then "三年级" stores and shows "小学三年级";
        // the third argument is ignored.
        customCityPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(CustomCityData province, CustomCityData city, CustomCityData grade) {
                super.onSelected(province, city, grade);
                String stageStr = province.getName();
                String gradeStr = city.getName();

                postProfileInfo.setGrade(stageStr + gradeStr);
                htvGrade.setText(stageStr + gradeStr);
            }
        });
    }

    /**
     * 读取个人信息数据
     */
    private void loadData() {
        // Shows the overlay again before requesting; repeated shows need only one hide.
        showLoading();
        basePresenter.loadData();
    }

    /**
     * 读取个人信息数据字典
     */
    private void getProfileDic() {
        // Called at start and again whenever a dialog finds no dictionary.
        basePresenter.getProfileDic();
    }


    /**
     * Any failing call, whether load, dictionary, save or upload, ends here. The overlay is hidden
     * so the screen is usable again, and the draft is kept, so saving can be retried.
     */
    @Override
    public void handleErrorMessage(String msg) {
        hideLoading();
        showToast(msg);
    }


    /**
     * 设置个人信息
     */
    @Override
    public void handleSuccess(ProfileResult result) {
        // Fills every row from the loaded profile and copies province, city, grade, gender and
        // scores into the draft, because the save handler does not read those rows back.
        ImageLoaderUtil.loadCircleImg(ivMineHeader, result.getHeadPortrait());
        mProfileResult = result;
        htvMineNickName.setText(result.getNickname());
        htvMineName.setText(result.getName());
        htvEnglishName.setText(result.getEnglishName());
        htvMineEmail.setText(result.getEmail());
        htvMineAge.setText(result.getAgeRange());
        htvDegree.setText(result.getLastEducation());
        htvWorkAge.setText(result.getWorkingYears());
        htvSchoolType.setText(result.getCollegeType());
        htvIndustry.setText(result.getProfession());
        htvMineICNum.setText(result.getIdcard());
        htvGrade.setText(result.getGrade());

        String province = result.getProvince();
        String city = result.getCity();

        // Treats an empty value or the literal text "null" as empty so the row never shows "null".
        // Example: province "北京" with city null shows "北京".
        if (TextUtils.isEmpty(province) || province.equals("null")) {
            province = "";
        }
        if (TextUtils.isEmpty(city) || city.equals("null")) {
            city = "";
        }

        postProfileInfo.setProvince(province);
        postProfileInfo.setCity(city);
        // Grade is copied as-is, with no "null" cleanup, unlike province and city.
        postProfileInfo.setGrade(result.getGrade());

        htvProvince.setText(province + city);
        // Checking a button puts its text into postProfileInfo through the group's listener.
        if (radioFemale.getText().toString().equals(result.getGender())) {
            radioFemale.setChecked(true);
        } else if (radioMale.getText().toString().equals(result.getGender())) {
            radioMale.setChecked(true);
        }

        // Gson returns null for a null JSON string, which leaves examScoreBeanList null and the
        // score row at "未填写".
        Gson gson = new Gson();
        examScoreBeanList = gson.fromJson(result.getExamScore(), new TypeToken<List<ExamScoreBean>>() {
        }.getType());
        postProfileInfo.setExamScore(examScoreBeanList);

        if (examScoreBeanList == null) {
            htvExamScore.setText("未填写");
        } else if (mProfileDicResult != null) {
            // "已填写" only when hasScore finds a first-subject score in some exam.
            htvExamScore.setText(hasScore() ? "已填写" : "未填写");
        }
        // Inverse of the save mapping: 0 and 1 become the two texts, and any other value shows
        // "未选择", which saves back as -1.
        if (result.getHadExam() == 0) {
            htvHadExam.setText("否");
        } else if (result.getHadExam() == 1) {
            htvHadExam.setText("是");
        } else {
            htvHadExam.setText("未选择");
        }

        if (result.getHadOtherTrain() == 0) {
            htvHadTrain.setText("从未参加过");
        } else if (result.getHadOtherTrain() == 1) {
            htvHadTrain.setText("参加过");
        } else {
            htvHadTrain.setText("未选择");
        }
    }

    /**
     * 设置个人信息的数据字典
     */
    @Override
    public void handleDicSuccess(ProfileDicResult result) {
        // A null dictionary is ignored so the previous one, possibly the initial empty object,
        // stays in use.
        hideLoading();
        if (result != null) {
            mProfileDicResult = result;
        }
    }

    @Override
    public void ediProfileSuccess() {
        hideLoading();
        showToast("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void uploadSuccess() {
        showToast("头像修改成功！");
        try {

            ImageLoaderUtil.loadCircleImg(ivMineHeader, mOutputFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.htv_MineNickName) {
            profileType = 1;
            ProfileEditActivity.startActivity(this, profileType, htvMineNickName.getText().toString());


        } else if (i == R.id.htv_MineICNum) {
            profileType = 4;
            ProfileEditActivity.startActivity(this, profileType, htvMineICNum.getText().toString());
        } else if (i == R.id.htv_MineEmail) {
            profileType = 5;
            ProfileEditActivity.startActivity(this, profileType, htvMineEmail.getText().toString());
        } else if (i == R.id.htv_MineName) {
            profileType = 2;
            ProfileEditActivity.startActivity(this, profileType, htvMineName.getText().toString());
        } else if (i == R.id.htv_EnglishName) {
            profileType = 3;
            ProfileEditActivity.startActivity(this, profileType, htvEnglishName.getText().toString());

        } else if (i == R.id.htv_MineAge) {
            // Returns silently while the dictionary has no age ranges; the same guard is repeated
            // for each dictionary-backed row below.
            if (mProfileDicResult.getAgeRange() == null) {
                return;
            }
            showDialog("请选择您的年龄段", htvMineAge.getText().toString(), mProfileDicResult.getAgeRange(), new EditProfileDialog.OnSeletStrListener() {
                @Override
                public void selectStrClick(String str) {
                    htvMineAge.setText(str);
                }
            });
        } else if (i == R.id.htv_Degree) {
            if (mProfileDicResult.getLastEducation() == null) {
                return;
            }
            showDialog("请选择您的学历", htvDegree.getText().toString(), mProfileDicResult.getLastEducation(), new EditProfileDialog.OnSeletStrListener() {
                @Override
                public void selectStrClick(String str) {
                    htvDegree.setText(str);
                }
            });
        } else if (i == R.id.htv_SchoolType) {
            if (mProfileDicResult.getCollegeType() == null) {
                return;
            }
            showDialog("请选择学校类别", htvSchoolType.getText().toString(), mProfileDicResult.getCollegeType(), new EditProfileDialog.OnSeletStrListener() {
                @Override
                public void selectStrClick(String str) {
                    htvSchoolType.setText(str);
                }
            });
        } else if (i == R.id.htv_WorkAge) {
            if (mProfileDicResult.getWorkingYears() == null) {
                return;
            }
            showDialog("请选择您的工作年限", htvWorkAge.getText().toString(), mProfileDicResult.getWorkingYears(), new EditProfileDialog.OnSeletStrListener() {
                @Override
                public void selectStrClick(String str) {
                    htvWorkAge.setText(str);
                }
            });
        } else if (i == R.id.htv_Industry) {
            if (mProfileDicResult.getProfession() == null) {
                return;
            }
            showDialog("请选择您的工作行业", htvIndustry.getText().toString(), mProfileDicResult.getProfession(), new EditProfileDialog.OnSeletStrListener() {
                @Override
                public void selectStrClick(String str) {
                    htvIndustry.setText(str);
                }
            });
        } else if (i == R.id.htv_HadTrain) {
            // The two yes/no rows use the fixed lists above instead of dictionary data, so they
            // always open.
            showDialog("是否参加过其他机构课程", htvHadTrain.getText().toString(), tranList, new EditProfileDialog.OnSeletStrListener() {
                @Override
                public void selectStrClick(String str) {
                    htvHadTrain.setText(str);
                }
            });
        } else if (i == R.id.htv_HadExam) {
            showDialog("是否参加过相关考试", htvHadExam.getText().toString(), examList, new EditProfileDialog.OnSeletStrListener() {
                @Override
                public void selectStrClick(String str) {
                    htvHadExam.setText(str);
                }
            });
        } else if (i == R.id.htv_ExamScore) {
            // Scores are only editable when the exam row reads "是"; otherwise only a toast is
            // shown.
            if (htvHadExam.getText().toString().equals("是")) {
                if (mProfileDicResult != null) {

                    // When the user already has scores, those replace the dictionary's exam
                    // metadata, so the dialog opens on the saved values and the draft points at
                    // them.
                    if (examScoreBeanList != null) {
                        // 为了返回的数据是用户的数据，用可使用户设置初始时显示用户数据，否则用户数据和字典数据不匹配
                        mProfileDicResult.setExamMetaData(examScoreBeanList);
                        postProfileInfo.setExamScore(mProfileDicResult.getExamMetaData());
                    }
                    EditExamScoreDialog dialog = new EditExamScoreDialog(MineProfileActivity.this);

                    // When the dialog reports a change, the list is read back from the dictionary,
                    // pushed into the draft and re-checked for the label. The training row is also
                    // set to "参加过".
                    dialog.initShareDialog(mProfileDicResult.getExamMetaData(), new EditExamScoreDialog.OnExamChangeListener() {
                        @Override
                        public void changeLisenter() {
                            examScoreBeanList = mProfileDicResult.getExamMetaData();
                            postProfileInfo.setExamScore(examScoreBeanList);

                            htvExamScore.setText(hasScore() ? "已填写" : "未填写");
                            htvHadTrain.setText("参加过");
                        }
                    });
                    dialog.show();
                } else {
                    showToast("网络请求失败,请重新尝试！");
                    getProfileDic();
                }

            } else {
                showToast("未参加过相关考试怎么会有成绩呢？");
            }
        } else if (v == htvProvince) {
            mPicker.showCityPicker();
        } else if (v == htvGrade) {
            customCityPicker.showCityPicker();
        }
    }

    /**
     * 设置年级相关数据
     */
    private List<CustomCityData> initGradeData() {
        // Builds four stages with their grades for the grade wheel. Each grade code starts with
        // its stage's code, e.g. stage "1" 小学 holds "11" 一年级 through "16" 六年级. Only the names
        // reach the draft and the row.
        List<CustomCityData> provinceList = new ArrayList<>();

        CustomCityData province01 = new CustomCityData("0", "幼儿园");
        CustomCityData city011 = new CustomCityData("01", "小班");
        CustomCityData city012 = new CustomCityData("02", "中班");
        CustomCityData city013 = new CustomCityData("03", "大班");

        List<CustomCityData> list01 = new ArrayList<>();

        list01.add(city011);
        list01.add(city012);
        list01.add(city013);
        province01.setList(list01);

        CustomCityData province02 = new CustomCityData("1", "小学");
        CustomCityData city021 = new CustomCityData("11", "一年级");
        CustomCityData city022 = new CustomCityData("12", "二年级");
        CustomCityData city023 = new CustomCityData("13", "三年级");
        CustomCityData city024 = new CustomCityData("14", "四年级");
        CustomCityData city025 = new CustomCityData("15", "五年级");
        CustomCityData city026 = new CustomCityData("16", "六年级");

        List<CustomCityData> list02 = new ArrayList<>();

        list02.add(city021);
        list02.add(city022);
        list02.add(city023);
        list02.add(city024);
        list02.add(city025);
        list02.add(city026);
        province02.setList(list02);

        CustomCityData province03 = new CustomCityData("2", "初中");
        CustomCityData city031 = new CustomCityData("21", "初一");
        CustomCityData city032 = new CustomCityData("22", "初二");
        CustomCityData city033 = new CustomCityData("23", "初三");

        List<CustomCityData> list03 = new ArrayList<>();

        list03.add(city031);
        list03.add(city032);
        list03.add(city033);
        province03.setList(list03);

        CustomCityData province04 = new CustomCityData("3", "高中");
        CustomCityData city041 = new CustomCityData("31", "高一");
        CustomCityData city042 = new CustomCityData("32", "高二");
        CustomCityData city043 = new CustomCityData("33", "高三");

        List<CustomCityData> list04 = new ArrayList<>();

        list04.add(city041);
        list04.add(city042);
        list04.add(city043);
        province04.setList(list04);

        provinceList.add(province01);
        provinceList.add(province02);
        provinceList.add(province03);
        provinceList.add(province04);

        return provinceList;
    }


    /**
     * True when any exam's first subject has a non-empty score; later subjects are not checked.
     * Example: two exams whose first subjects hold "" and "90" give true, and two empty ones give
     * false. An empty or null list gives false.
     */
    private boolean hasScore() {
        boolean hasText = false;
        if (examScoreBeanList != null && examScoreBeanList.size() > 0) {
            for (int i = 0; i < examScoreBeanList.size(); i++) {
                List<SubjectsBean> subjects = examScoreBeanList.get(i).getSubjects();
                if (subjects.size() > 0 && !TextUtils.isEmpty(subjects.get(0).getSubjectScore())) {
                    hasText = true;
                }
            }
        }
        return hasText;
    }

    /**
     * 通过标题和提示词展示弹框
     */
    private void showDialog(String title, String content, List<String> options, EditProfileDialog.OnSeletStrListener listener) {

        // Every option becomes a fresh info object with an empty selected name. The current row
        // text is passed separately as content.
        if (mProfileDicResult != null) {
            // Without this clear, options from earlier dialogs would pile up in the shared list.
            mDialogInfoList.clear();
            EditProfileDialog dialog = new EditProfileDialog(MineProfileActivity.this);

            for (int i = 0; i < options.size(); i++) {
                EditPrifleDialogInfo prifleDialogInfo = new EditPrifleDialogInfo();
                prifleDialogInfo.setName(options.get(i));
                prifleDialogInfo.setSelectName("");
                mDialogInfoList.add(prifleDialogInfo);
            }

            dialog.initShareDialog(title, content, mDialogInfoList, listener);

            dialog.show();
        } else {
            showToast("网络请求失败,请重新尝试！");
            getProfileDic();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // Every avatar pick writes to this same cache file, so each new crop replaces the previous
        // one.
        File cropFile = new File(getExternalCacheDir(), "tupian_out.jpg");
        String name = null;

        // 资料编辑页返回
        if (requestCode == MineContant.PROFILE_EDIT_REQUEST) {
            // The edited text comes back under "new_content".
            name = data.getStringExtra("new_content");

            // profileType still holds the row that was last tapped. A value outside 1 to 5 updates
            // no row.
            if (profileType == 1) {
                htvMineNickName.setText(name);
            } else if (profileType == 4) {
                htvMineICNum.setText(name);
            } else if (profileType == 5) {
                htvMineEmail.setText(name);
            } else if (profileType == 2) {
                htvMineName.setText(name);
            } else if (profileType == 3) {
                htvEnglishName.setText(name);
            }
        }

        // Avatar flow: 1 (camera) or 2 (gallery) crops into cropFile, then 3 (crop done) uploads it.
        // Code 257 matches no case here.
        switch (requestCode) {
            // The camera case reads the cache file that was given to paizhao, turned into a
            // content Uri, instead of reading the returned intent.
            case SystemProgramUtils.REQUEST_CODE_PAIZHAO:   //调用相机后返回
                //用相机返回的照片去调用剪辑程序需要对Uri进行处理
                Uri mUri = FileProviderUtils.uriFromFile(MineProfileActivity.this,
                        new File(getExternalCacheDir(), "tupian.jpg"));
                mOutputFile = cropFile;
                SystemProgramUtils.caiqie(MineProfileActivity.this, mUri, cropFile);
                break;
            case SystemProgramUtils.REQUEST_CODE_ZHAOPIAN:  //调用照片后返回
                // A gallery result without an image Uri stops here, so nothing is cropped or
                // uploaded.
                if (data == null || data.getData() == null) {
                    return;
                }
                Uri uri = data.getData();
                mOutputFile = cropFile;
                SystemProgramUtils.caiqie(MineProfileActivity.this, uri, cropFile);
                break;
            case SystemProgramUtils.REQUEST_CODE_CAIQIE:   //调用剪辑程序后返回
                // Uploads straight away; success calls uploadSuccess and failure calls
                // handleErrorMessage.
                basePresenter.uploadFile(cropFile);
                break;
        }
    }

    @Override
    public void showLoading() {
        // Shows the loading overlay as a transparent layer; there is no counter, so a single
        // hideLoading clears any number of calls.
        elEditProfileError.setErrorType(EmptyLayout.TRANSPARENT_LOADING);
    }


    @Override
    public void hideLoading() {
        // Hides the overlay entirely, whatever state it was in.
        elEditProfileError.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    // 选择头像的dialog
    private void selectHeadDialog() {
        // Builds a full-width sheet pinned to the bottom: y is set to the display height and width
        // to MATCH_PARENT. It offers gallery, camera and cancel.
        View outerView = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(MineProfileActivity.this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(outerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        Button bt_Gallery =  (Button) outerView.findViewById(R.id.bt_Gallery);
        Button bt_Camera =  (Button) outerView.findViewById(R.id.bt_Camera);
        Button bt_HeadCancel =  (Button) outerView.findViewById(R.id.bt_HeadCancel);

        bt_Gallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The sheet closes at once, before the permission answer arrives. A denied
                // permission does nothing further, and a granted one launches the gallery.
                new RxPermissions(MineProfileActivity.this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            SystemProgramUtils.zhaopian(MineProfileActivity.this);
                        }
                    }
                });

                dialog.dismiss();
            }
        });// 打开图库的点击事件

        bt_Camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // RxPermissions emits a single true only when all three permissions are granted;
                // only then is the camera started with the same cache file that onActivityResult
                // later reads.
                new RxPermissions(MineProfileActivity.this).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            SystemProgramUtils.paizhao(MineProfileActivity.this, new File(getExternalCacheDir(), "tupian.jpg"));
                        }
                    }
                });

                dialog.dismiss();
            }
        });// 打开相机的点击事件

        bt_HeadCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });// 取消的点击事件

        // The edited window attributes are applied here, after all the changes to wl, and before
        // the dialog is shown.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills every @BindView field from this activity's views, so code using
        // those fields depends on this binding having run.
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }
}
