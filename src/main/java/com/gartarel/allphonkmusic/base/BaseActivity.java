/*
 * Activity base that tries to show an interstitial ad each time a subclass is created, unless the
 * stored interstitial setting equals Constant.OFF.
 */
package com.gartarel.allphonkmusic.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gartarel.allphonkmusic.App;
import com.gartarel.allphonkmusic.util.AdsManager;
import com.gartarel.allphonkmusic.util.Constant;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showInterstital();
    }

    /**
     * Protected, so subclasses can call it again or override it.
     */
    protected void showInterstital() {
        if (!App.pref.getinterstitalType().equals(Constant.OFF)) {
            AdsManager.showInterstital(this);
        }
    }

}
