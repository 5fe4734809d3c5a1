/*
 * Sets activity_container as its content and adds no behaviour of its own, so everything it shows
 * comes from that layout.
 */
package com.gartarel.allphonkmusic.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gartarel.allphonkmusic.R;

public class ContainerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
    }
}
