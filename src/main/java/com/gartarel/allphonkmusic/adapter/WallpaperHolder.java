/*
 * Standalone view holder that loads one wallpaper thumbnail per bind. It keeps the list given at
 * construction, and for a position it builds the image address from that item's thumb and hands it
 * to Glide. The progress layout is hidden once the load either succeeds or fails.
 */
package com.gartarel.allphonkmusic.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.model.PostResponse;

import java.util.List;

public class WallpaperHolder extends RecyclerView.ViewHolder {
    /**
     * This is the same list the owning adapter uses, so the position passed to bindData must be
     * within its bounds or get throws.
     */
    List<PostResponse> dataItemList;
    ImageView image;
    TextView title;
    /**
     * A RelativeLayout found by the layout_progress id and used only as a loading indicator.
     */
    RelativeLayout progressBar;

    public WallpaperHolder(View itemView, List<PostResponse> listdata) {
        super(itemView);
        this.dataItemList = listdata;
        this.image = itemView.findViewById(R.id.image);
        this.progressBar = itemView.findViewById(R.id.layout_progress);
    }
    public void bindData(final int position) {
        // Returning false from both callbacks leaves Glide to set the drawable or error itself;
        // the listener only hides the indicator.
        Glide.with(itemView.getContext()).load("https://media.example/wallpaper/" + dataItemList.get(position).getThumb()).placeholder(R.drawable.image_placeholder).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(image);
    }
}
