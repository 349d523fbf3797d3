// Part of the stand-in for the city picker library (com.lljjcoder, not served by any reachable
// registry): the two-wheel dialog both pickers show. The first wheel's choice fills the second;
// 确定 hands back both positions, 取消 (or back) cancels.
package com.lljjcoder.citywheel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public final class WheelDialog {

    /** The names shown on the first wheel and, for each of its positions, on the second. */
    public interface Names {
        List<String> first();

        List<String> second(int first);
    }

    public interface Result {
        void chosen(int first, int second);

        void cancelled();
    }

    private WheelDialog() {
    }

    public static Dialog show(Context context, String title, final Names names, boolean firstCyclic,
                              boolean secondCyclic, final Result result) {
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(24, 24, 24, 24);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        Button sure = new Button(context);
        sure.setText("确定");
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker firstWheel = new NumberPicker(context);
        final NumberPicker secondWheel = new NumberPicker(context);
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(firstWheel, half);
        wheels.addView(secondWheel, new LinearLayout.LayoutParams(half));
        root.addView(wheels);

        fill(firstWheel, names.first(), firstCyclic);
        fill(secondWheel, names.second(0), secondCyclic);
        final boolean cyclic = secondCyclic;
        firstWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(secondWheel, names.second(newVal), cyclic);
            }
        });

        final boolean[] answered = {false};
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answered[0] = true;
                dialog.dismiss();
                result.chosen(firstWheel.getValue(), secondWheel.getValue());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!answered[0]) {
                    answered[0] = true;
                    result.cancelled();
                }
            }
        });
        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }

    private static void fill(NumberPicker wheel, List<String> values, boolean cyclic) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, values.size() - 1));
        wheel.setDisplayedValues(values.isEmpty() ? null : values.toArray(new String[0]));
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(cyclic);
    }
}
