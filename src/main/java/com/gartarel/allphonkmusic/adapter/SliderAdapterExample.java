/*
 * Backs an auto image slider with a list of BannerResponse banners. Each page loads its banner
 * image with a placeholder and reacts to taps according to the banner's onclick value. "link"
 * opens the banner's link with ACTION_VIEW. "cat" opens the list screen for the banner's content
 * type, passing the category id and title. addItem and deleteItem change the shared list and then
 * refresh the slider; openCustomTab and Load open a URL in a custom tab.
 */
package com.gartarel.allphonkmusic.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.model.BannerResponse;
import com.gartarel.allphonkmusic.ui.activity.PostActivity;
import com.gartarel.allphonkmusic.ui.activity.SongActivity;
import com.gartarel.allphonkmusic.ui.activity.VideoActivity;
import com.gartarel.allphonkmusic.ui.activity.WallpaperActivity;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {

    private List<BannerResponse> mSliderItems;

    private Context context;


    /**
     * Keeps the caller's list by reference, so addItem and deleteItem change that same list.
     */
    public SliderAdapterExample(Context context, List<BannerResponse> mSliderItems) {
        this.context = context;
        this.mSliderItems = mSliderItems;
        notifyDataSetChanged();
    }

    public void renewItems(List<BannerResponse> sliderItems) {

    }

    /**
     * Uses the List index-removal rules: a position outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public void deleteItem(int position) {
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(BannerResponse sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {
        // The item is read once when bound, and the click lambda captures it, so a tap acts on the
        // banner that was showing at bind time.
        BannerResponse sliderItem = mSliderItems.get(position);

        Glide.with(viewHolder.itemView.getContext())
                .load("https://media-host.example/images/" + sliderItem.getBanner())
                .placeholder(R.drawable.image_placeholder)
                .into(viewHolder.imageViewBackground);


        viewHolder.itemView.setOnClickListener(v -> {
            String onclick = sliderItem.getOnclick();
            // Only "link" and "cat" are handled; any other onclick value makes the tap do nothing.
            if (onclick.equals("link")) {

                String url;
                try {
                    url = sliderItem.getLink();

                    if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    viewHolder.itemView.getContext().startActivity(i);
                } catch (Exception ignored) {
                }
            } else if (onclick.equals("cat")) {
                String type = sliderItem.getType();
                try {
                    // pdf, text, web and html all open PostActivity; video, song and image each
                    // have their own activity. An unknown type starts nothing, and exceptions are
                    // logged under the "banner_click_exception" tag.
                    if (type.equals("pdf") || type.equals("text") || type.equals("web") || type.equals("html")) {
                        Intent i = new Intent(context, PostActivity.class);
                        i.putExtra("id", sliderItem.getCat());
                        i.putExtra("title", sliderItem.getTitle());
                        context.startActivity(i);

                    } else if (type.equals("video")) {
                        Intent i = new Intent(context, VideoActivity.class);
                        i.putExtra("id", sliderItem.getCat());
                        i.putExtra("title", sliderItem.getTitle());
                        context.startActivity(i);

                    } else if (type.equals("song")) {
                        Intent i = new Intent(context, SongActivity.class);
                        i.putExtra("id", sliderItem.getCat());
                        i.putExtra("title", sliderItem.getTitle());
                        context.startActivity(i);

                    } else if (type.equals("image")) {
                        Intent i = new Intent(context, WallpaperActivity.class);
                        i.putExtra("id", sliderItem.getCat());
                        i.putExtra("title", sliderItem.getTitle());
                        context.startActivity(i);
                    }
                } catch (Exception ex) {
                    Log.e("banner_click_exception", "onBindViewHolder: " + ex.getMessage());
                }


            }
        });
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    /**
     * Sets a fixed package on the custom tab's Intent before launching, so the URL opens in that
     * one browser app; launchUrl needs an Activity.
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri) {
        customTabsIntent.intent.setPackage("com.android.chrome");

        customTabsIntent.launchUrl(activity, uri);
    }


    /**
     * Casts the given Context to Activity for openCustomTab, so it must be called with an
     * Activity; the toolbar takes colorPrimary.
     */
    private void Load(String url, Context ctx) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(ctx, R.color.colorPrimary));
        openCustomTab((Activity) ctx, builder.build(), Uri.parse(url));
    }

    /**
     * Declares its own itemView field, which hides the one in SliderViewAdapter.ViewHolder; the
     * constructor sets both to the same view.
     */
    static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;
        ImageView imageGifContainer;
        TextView textViewDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            imageGifContainer = itemView.findViewById(R.id.iv_gif_container);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }

}
