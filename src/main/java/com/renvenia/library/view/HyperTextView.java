/*
 * Shows empty text in place of null or the literal text "null", so a value that turned into that
 * word does not appear on screen.
 */
package com.renvenia.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class HyperTextView extends AppCompatTextView {

    public HyperTextView(Context context) {
        super(context);
    }

    public HyperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HyperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Compared with equals, so a String "null" is replaced, while other CharSequence types are
        // replaced only if their own equals matches that String.
        super.setText(text == null || text.equals("null") ? "" : text, type);
    }
}
