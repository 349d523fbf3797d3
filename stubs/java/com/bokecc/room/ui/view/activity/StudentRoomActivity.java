// Stand-in for the CC classroom UI's StudentRoomActivity: a plain screen saying the classroom was
// entered (no video, no vendor server). It reads the "ScreenDirectionKey" extra the caller passes.
package com.bokecc.room.ui.view.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class StudentRoomActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int direction = getIntent().getIntExtra("ScreenDirectionKey", 0);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(20);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.rgb(0x20, 0x3A, 0x5C));
        text.setText("已进入课堂\n(ScreenDirectionKey " + direction + ")");
        setContentView(text);
    }
}
