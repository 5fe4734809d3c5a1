/*
 * Supplies a RecyclerView with zoomable wallpaper pages built from a list of PostResponse items.
 * onCreateViewHolder inflates the item layout, ViewHolder caches its image, progress bar and
 * optional title, and onBindViewHolder loads each item's thumbnail with Glide. Whether a title is
 * looked up and filled depends on Constant.WALLPAPER_VIEW_TYPES, which the holder constructor and
 * the bind step each read, so the two checks must agree. The list is kept by reference, so the
 * caller's later changes show only after it notifies the adapter.
 */
package com.gartarel.allphonkmusic.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.model.PostResponse;
import com.gartarel.allphonkmusic.util.Constant;
import com.ortiz.touchview.TouchImageView;

import java.util.List;

public class WallViewAdapter extends RecyclerView.Adapter<WallViewAdapter.ViewHolder> {
    /**
     * Shared with the caller, and getItemCount reads its size on every call, so a null list fails
     * there.
     */
    List<PostResponse> dataItemList;
    Activity ctx;
    LayoutInflater inflater;

    public WallViewAdapter(Context context, List<PostResponse> dataItemList) {
        inflater = LayoutInflater.from(context);
        this.dataItemList = dataItemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        if (Constant.WALLPAPER_VIEW_TYPES.equals("")) {
            view = inflater.inflate(R.layout.item_viewpager, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_viewpager, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The title is set only under the same condition that made ViewHolder look it up;
        // otherwise title is null and setText would throw.
        if (Constant.WALLPAPER_VIEW_TYPES.equals("")) {
            holder.title.setText(dataItemList.get(position).getTitle());
        }
        // The item's thumb name is appended to a fixed base address. The placeholder shows until
        // the load ends. Both callbacks hide the progress bar and return false, so Glide still
        // puts the result or error into the image.
        Glide.with(holder.itemView.getContext()).load("https://media.example/wallpaper/" + dataItemList.get(position).getThumb()).placeholder(R.drawable.image_placeholder).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return this.dataItemList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TouchImageView image;
        TextView title;

        ViewHolder(View view) {
            super(view);
            if (Constant.WALLPAPER_VIEW_TYPES.equals("")) {
                title = view.findViewById(R.id.title);
            }
            image = view.findViewById(R.id.image);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }
}
