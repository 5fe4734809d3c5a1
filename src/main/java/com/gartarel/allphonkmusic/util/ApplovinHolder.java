/*
 * RecyclerView row that fills its own root view with an AppLovin MAX native ad. The constructor
 * builds a loader for the unit id stored in Pref and starts a load at once, so every new holder
 * requests one ad. The inner listener swaps the loaded ad view into the container and destroys the
 * ad this holder showed before. The item view must be a ViewGroup, because it is used directly as
 * the container.
 */
package com.gartarel.allphonkmusic.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.gartarel.allphonkmusic.R;

public class ApplovinHolder extends RecyclerView.ViewHolder implements MaxAdRevenueListener {
    private MaxNativeAdLoader nativeAdLoader;
    private ViewGroup nativeAdContainerView;
    private MaxAd loadedNativeAd;
    private View itemview;
    Context ctx;
    Pref pref;
    private final String TAG = "Applovin_NATIVE";

    /**
     * pref must be set before createNativeAdLoader, which reads the unit id from it, and the
     * loader must exist before loadNativeAd uses it.
     */
    public ApplovinHolder(@NonNull View itemView, Context ctx) {
        super(itemView);
        this.ctx = ctx;
        itemview = itemView;
        nativeAdContainerView = (ViewGroup) itemView;
        pref = new Pref(ctx);
        createNativeAdLoader();
        loadNativeAd();

    }


    /**
     * Maps the custom layout's view ids to the ad's fields; a new view is inflated for each load
     * request.
     */
    private MaxNativeAdView createNativeAdView() {
        final MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder( R.layout.native_custom_ad_view )
                .setTitleTextViewId( R.id.title_text_view )
                .setBodyTextViewId( R.id.body_text_view )
                .setAdvertiserTextViewId( R.id.advertiser_textView )
                .setIconImageViewId( R.id.icon_image_view )
                .setMediaContentViewGroupId( R.id.media_view_container )
                .setCallToActionButtonId( R.id.cta_button )
                .build();

        return new MaxNativeAdView( binder, ctx );
    }

    private void createNativeAdLoader() {
        nativeAdLoader = new MaxNativeAdLoader( pref.getnativead(), ctx );
        nativeAdLoader.setRevenueListener( this );
        nativeAdLoader.setNativeAdListener( new NativeAdListener() );
    }

    private void loadNativeAd() {
      nativeAdLoader.loadAd( createNativeAdView() );
    }


    /**
     * Revenue events are received but ignored.
     */
    @Override
    public void onAdRevenuePaid(final MaxAd ad) {}
    private class NativeAdListener extends MaxNativeAdListener
    {
        /**
         * The previously held ad is destroyed before the reference is replaced, and removeAllViews
         * clears its view so only the new ad remains in the container.
         */
        @Override
        public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
            if ( loadedNativeAd != null ) {
                nativeAdLoader.destroy( loadedNativeAd );
            }
            Log.e(TAG, "onNativeAdLoaded: " );

            loadedNativeAd = ad;
            nativeAdContainerView.removeAllViews();
            nativeAdContainerView.addView( nativeAdView );
        }

        @Override
        public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
        {
            Log.e(TAG, "onNativeAdLoadFailed: "+error.getMessage() );
        }
        @Override
        public void onNativeAdClicked(final MaxAd ad)
        {

        }
    }



}
