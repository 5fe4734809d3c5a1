/*
 * Lists categories, picking one of two row layouts for each item from the item's own view type.
 * getItemViewType returns the item's getViewType(), onCreateViewHolder inflates item_subcat_two
 * for 0 and item_subcat for 1, and onBindViewHolder casts to the matching holder and fills in the
 * category name and thumbnail. The two holder classes find the same two views; only the layout
 * they come from differs.
 */
package com.gartarel.allphonkmusic.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.model.CatResponse;
import com.gartarel.allphonkmusic.util.OnCatItemClickListener;

import java.util.List;

public class SubCatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    LayoutInflater inflater;
    OnCatItemClickListener onCatItemClickListener;

    public OnCatItemClickListener getOnCatItemClickListener() {
        return this.onCatItemClickListener;
    }

    Activity ctx;


    /**
     * Keeps the caller's list as is; getItemCount and the view types read it directly.
     */
    public SubCatAdapter(Context context, List<CatResponse> catList) {
        inflater = LayoutInflater.from(context);
        this.catList = catList;
    }

    List<CatResponse> catList;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view types 0 and 1 build a holder, and getItemViewType takes them straight from the
        // data.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                final View view = inflater.inflate(R.layout.item_subcat_two, parent, false);
                holder = new ViewHolder(view);
                break;

            case 1:
                final View view2 = inflater.inflate(R.layout.item_subcat, parent, false);
                holder = new ViewHolder1(view2);

                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switching on the same getItemViewType value as onCreateViewHolder makes each cast match
        // the holder class built for that row.
        switch (getItemViewType(position)) {
            case 0:
                final ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.title.setText(catList.get(position).getCatName());
                // Loads the thumbnail from a fixed image base path plus the category's thumb, with
                // a placeholder until it arrives.
                Glide.with(holder.itemView.getContext())
                        .load("https://media.example/images/" + catList.get(position).getCatThumb()).placeholder(R.drawable.image_placeholder)
                        .into(viewHolder.image);
                break;

            case 1:
                final ViewHolder1 viewHolder1 = (ViewHolder1) holder;
                viewHolder1.title.setText(catList.get(position).getCatName());
                Glide.with(holder.itemView.getContext())
                        .load("https://media.example/images/" + catList.get(position).getCatThumb()).placeholder(R.drawable.image_placeholder)
                        .into(viewHolder1.image);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item picks its own layout, so the values must be 0 or 1 to match the switches
        // above.
        return catList.get(position).getViewType();
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    /**
     * Holder for view type 0, built from item_subcat_two.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RoundedImageView image;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.image);
        }

    }

    /**
     * Holder for view type 1, built from item_subcat.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        TextView title;
        RoundedImageView image;

        ViewHolder1(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.image);
        }

    }
}
