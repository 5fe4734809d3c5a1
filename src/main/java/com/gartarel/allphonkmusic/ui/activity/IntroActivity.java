/*
 * Runs the first-launch walkthrough: a full-screen pager of intro pages from Constant.Intros, with
 * a tab strip kept in step with it. Two panels swap around the last page, ll7 on earlier pages and
 * ll8 on the last one, and both the next button and tab selection do the swap. Tapping get started
 * stores "first" = "true" in the "appsS" preferences and opens MainActivity. Pages slide with the
 * depth effect of the inner transformer.
 */
package com.gartarel.allphonkmusic.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.adapter.IntroAdapter;
import com.gartarel.allphonkmusic.databinding.ActivityIntroBinding;
import com.gartarel.allphonkmusic.util.Constant;
import com.gartarel.allphonkmusic.util.Method;

public class IntroActivity extends AppCompatActivity {

    Activity activity;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ActivityIntroBinding binding;
    private IntroAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity=IntroActivity.this;

        Method.supportRTL(activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Preferences file "appsS" in private mode. The "first" flag is written here when the
        // user taps the get-started button.
        preferences= getSharedPreferences("appsS",MODE_PRIVATE);
        editor=preferences.edit();
        // The adapter and the button logic below both size the pager from Constant.Intros, so that
        // list must not change while this screen is open.
        adapter =new IntroAdapter(getApplicationContext(),Constant.Intros);
        binding.vp4.setAdapter(adapter);
        // false draws pages in their normal order while DepthPagerTransformer restyles them on
        // each scroll.
        binding.vp4.setPageTransformer(false,new DepthPagerTransformer());
        binding.tabLayout1.setupWithViewPager(binding.vp4);

        binding.goNext.setOnClickListener(view -> {
            int pos = binding.vp4.getCurrentItem();
            // With 3 intros, pos 0 or 1 moves to the next page, and pos 2 (size-1) shows the
            // finish panel; with an empty list, size-1 is -1 and neither branch runs.
            if(pos<Constant.Intros.size()-1){
                pos = pos + 1;
                binding.ll7.setVisibility(View.VISIBLE);
                binding.ll8.setVisibility(View.GONE);
                binding.vp4.setCurrentItem(pos);
            }else if(pos==Constant.Intros.size()-1){
                doVisibilityOperation();
            }
        });

        // apply writes the flag in the background, and the next activity is started without
        // waiting for the write.
        binding.getStarted.setOnClickListener(view -> {
            editor.putString("first","true");
            editor.apply();
            startActivity(new Intent(IntroActivity.this,MainActivity.class));
        });
        binding.tabLayout1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // setupWithViewPager selects a tab whenever the page changes, so swipes run this
                // too, keeping the panels right for any way of reaching a page.
                if(tab.getPosition()==Constant.Intros.size()-1)  {
                    doVisibilityOperation();
                }else{
                    binding.ll7.setVisibility(View.VISIBLE);
                    binding.ll8.setVisibility(View.GONE);
                    // Shrinks get started toward scale 0 with a bounce when leaving the last page.
                    binding.getStarted.animate().setInterpolator(new BounceInterpolator()).scaleXBy(1f).scaleX(0f).scaleYBy(1f).scaleY(0f);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Slides ll8 in with bottom_anim, hides ll7, and grows get started back toward full size.
     */
    private void doVisibilityOperation(){
        Animation slideInAnimation = AnimationUtils.loadAnimation(IntroActivity.this, R.anim.bottom_anim);
        binding.ll8.setAnimation(slideInAnimation);
        binding.ll8.setVisibility(View.VISIBLE);
        binding.ll7.setVisibility(View.GONE);
        // Uses a bounce over 1000 ms to end at scale 1, reversing the shrink applied on earlier
        // pages.
        binding.getStarted.animate().setInterpolator(new BounceInterpolator()).setDuration(1000).scaleXBy(0f).scaleX(1f).scaleYBy(0f).scaleY(1f);
    }
    /**
     * Depth effect: the page leaving to the left moves normally, while the page coming in from the
     * right is held in place, faded and scaled up beneath it.
     */
    private class DepthPagerTransformer implements ViewPager.PageTransformer {
        /**
         * Smallest scale for an incoming page, reached at position 1, fully off to the right.
         */
        public static final float MIN_SCALE = 0.75f;
        @Override
        public void transformPage(@NonNull View page, float position) {
            int pageWidth = page.getWidth();
            // Pages more than one width away on either side are made invisible.
            if (position < -1) {
                page.setAlpha(0);
            } else if (position <= 0) {
                page.setAlpha(1);
                page.setTranslationX(0);
                page.setScaleX(1);
                page.setScaleY(1);
            } else if (position <= 1) {
                page.setAlpha(1 - position);
                page.setTranslationX(pageWidth * -position);
                // Linear from MIN_SCALE at position 1 to 1 at position 0; at 0.5 this is 0.75 +
                // 0.25 × 0.5 = 0.875.
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.animate().setInterpolator(new AccelerateDecelerateInterpolator());
            } else {
                page.setAlpha(0);
            }
        }
    }
}
