/*
 * Edits the player names and field size held in the Values object that ActivityMain places in the
 * static val before starting this screen. Field size changes go into val at once as the slider
 * moves. The names are copied back, and the whole object is written to the Settings file, only
 * when Back is pressed.
 */
package com.selvevel.Renju.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvevel.Renju.R;
import com.selvevel.Renju.util.Values;
import com.selvevel.Renju.util.files;

public class ActivitySettings extends Activity {
    public static Values val;//Переменные и настройки

    private EditText user1name;
    private EditText user2name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_next, R.anim.activity_to_next);

        setContentView(R.layout.activity_settings);
        setTitle(getString(R.string.settings));
        user1name = findViewById(R.id.SETTINGS_USER1_NAME);
        user2name = findViewById(R.id.SETTINGS_USER2_NAME);
        // The text fields start from val, so names typed during an earlier visit show again, read
        // from memory.
        user1name.setText(val.GetUser1Name());
        user2name.setText(val.GetUser2Name());

        TextView SettingsOtherApp = findViewById(R.id.SETTINGS_OTHER_APP);
        SettingsOtherApp.setOnClickListener (new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"examplepub\""));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivity(intent);
            }
        });



        final SeekBar sk1=findViewById(R.id.SETTINGS_POLE_SIZE);
        int poleSize = val.GetPoleSize();
        final TextView infoSZ = findViewById(R.id.SETTINGS_INF_POLESIZE);

        infoSZ.setText(getString(R.string.field_size)+ " " +String.valueOf(poleSize));
        // Slider positions step by 5 from 20. A size of 35 gives progress (35-20)/5 = 3, and a
        // size between steps is truncated to the step below.
        sk1.setProgress((poleSize-20) /5);

        sk1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This is the inverse of the mapping above, so progress 3 sets 3*5+20 = 35. The
                // change lives only in val until Back saves it.
                val.SetPoleSize(progress*5+20);
                infoSZ.setText(getString(R.string.field_size)+" "+String.valueOf((progress*5)+20));
            }
        });
    }
    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.activity_to_prev, R.anim.activity_prev);
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the Back key saves; super.onKeyDown then handles Back as usual and closes the
        // screen.
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            val.SetUser1Name(user1name.getText().toString());
            val.SetUser2Name(user2name.getText().toString());
            files fl = new files();
            fl.saveFile("Settings", val, this);
        }
        return super.onKeyDown(keyCode, event);
    }

}
