/*
 * Builds its two children in code: an EditText that takes the spare width and a clear button. A
 * text watcher shows the button whenever the box holds at least one character. Programmatic text
 * changes go through the same watcher.
 */
package com.bokecc.ccsskt.example.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A one-line edit box with a clear button that shows while the box holds text.
 */
public class ClearEditLayout extends LinearLayout {

    private final EditText mEdit;
    private final ImageView mClear;

    public ClearEditLayout(Context context) {
        this(context, null);
    }

    public ClearEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEdit = new EditText(context);
        mEdit.setSingleLine(true);
        // The URI variation suits typing links.
        mEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        mEdit.setBackground(null);
        // Width 0 with weight 1 makes the edit box take all the width the clear button leaves
        // over.
        addView(mEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mClear = new ImageView(context);
        mClear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Hidden at start because the box starts empty.
        mClear.setVisibility(GONE);
        mClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged, which hides the button again.
                mEdit.setText("");
            }
        });
        addView(mClear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mClear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
    }

    public void setHint(CharSequence hint) {
        mEdit.setHint(hint);
    }

    public String getText() {
        // Leading and trailing spaces are cut, so " abc " becomes "abc" and a box of spaces gives
        // "".
        return mEdit.getText().toString().trim();
    }

    public void setText(CharSequence text) {
        // This also fires the watcher, so non-empty text shows the clear button.
        mEdit.setText(text);
    }
}
