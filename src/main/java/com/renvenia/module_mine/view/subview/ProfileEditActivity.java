/*
 * One screen serves several free-text fields. preInit reads the type and current text from the
 * extras before initView uses them. initView turns the type into a label shown in the title, the
 * heading and the hint, and pre-fills the edit box. The save button hands back the edited text
 * through setResult.
 */
package com.renvenia.module_mine.view.subview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.view.AutoClearEditText;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_mine.R;
import com.renvenia.module_mine.R2;
import com.renvenia.module_mine.api.MineContant;

/**
 * Edits one free-text profile field. Started for result (PROFILE_EDIT_REQUEST) with the field type
 * (1 nickname, 2 name, 3 English name, 4 ID card, 5 email) and its current text; save returns
 * RESULT_OK with the trimmed text in "new_content", the back arrow returns nothing.
 */
public class ProfileEditActivity extends BaseMvpActivity {

    private static final String PROFILE_TYPE = "profileType";
    private static final String CONTENT = "content";
    /**
     * Indexed by profile type. Index 0 is a placeholder, so types 1 to 5 map straight to their
     * labels.
     */
    private static final String[] FIELD_NAMES = {"", "昵称", "姓名", "英文名", "身份证号", "邮箱"};

    @BindView(R2.id.tlv_ProfileBar)
    TitleView tlvProfileBar;
    @BindView(R2.id.tv_ProfileEditTitle)
    HyperTextView tvProfileEditTitle;
    @BindView(R2.id.ace_ProfileEdit)
    AutoClearEditText aceProfileEdit;
    @BindView(R2.id.tv_SaveEdit)
    TextView tvSaveEdit;

    private int profileType;
    private String content;

    /**
     * Takes an Activity, not a Context, because only an Activity can start for a result and
     * receive it in onActivityResult.
     */
    public static void startActivity(Activity activity, int profileType, String content) {
        Intent intent = new Intent(activity, ProfileEditActivity.class);
        intent.putExtra(PROFILE_TYPE, profileType);
        intent.putExtra(CONTENT, content);
        activity.startActivityForResult(intent, MineContant.PROFILE_EDIT_REQUEST);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.profile_edit_activity;
    }

    @Override
    protected void creatPresent() {

    }

    @Override
    protected void preInit(Intent intent) {
        super.preInit(intent);
        // 0 when the extra is missing, which gives the empty label below.
        profileType = intent.getIntExtra(PROFILE_TYPE, 0);
        content = intent.getStringExtra(CONTENT);
    }

    @Override
    protected void initView() {
        super.initView();
        // Any type outside 1 to 5, such as 0 or 6, gives an empty label instead of an
        // ArrayIndexOutOfBoundsException. Type 3 gives the third label, shown after the edit
        // prefix in the title.
        String field = profileType > 0 && profileType < FIELD_NAMES.length ? FIELD_NAMES[profileType] : "";
        tlvProfileBar.setTitle("修改" + field);
        tlvProfileBar.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
            @Override
            public void onIvLeftClicked() {
                // No setResult here, so the caller receives RESULT_CANCELED with no data.
                finish();
            }
        });
        tvProfileEditTitle.setText(field);
        aceProfileEdit.setHint("请输入" + field);
        // If the content extra is missing, the text is null and the edit box is left empty.
        aceProfileEdit.setText(content);
        tvSaveEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_SaveEdit) {
            Intent result = new Intent();
            // Trimmed, so "  x " comes back as "x" and spaces alone come back as an empty string.
            // That empty string is still returned with RESULT_OK.
            result.putExtra("new_content", aceProfileEdit.getText().toString().trim());
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
