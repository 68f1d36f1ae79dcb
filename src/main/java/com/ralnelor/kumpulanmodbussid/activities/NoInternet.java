/*
 * Shows one centred message and nothing else: no layout file, no retry, no other action.
 */
package com.ralnelor.kumpulanmodbussid.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnelor.kumpulanmodbussid.R;

/**
 * Opened by the other screens when there is no connection; it says so.
 */
public class NoInternet extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in code; setContentView with a bare view makes it fill the window, so
        // CENTER gravity puts the text in the middle of the screen.
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.failed_connect_network);
        setContentView(message);
    }
}
