/*
 * Binds one category row, made of a title and a thumbnail, and turns a tap into a launch of the
 * screen that fits the category's type string. The constructor wires a single click listener. At
 * tap time the listener finds the current item through getAdapterPosition in the list it shares
 * with the adapter, so a recycled holder acts on the row it is now showing. bindData fills the
 * views for a position, and open starts the chosen activity.
 */
package com.gartarel.allphonkmusic.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.model.CatResponse;
import com.gartarel.allphonkmusic.ui.activity.PdfActivity;
import com.gartarel.allphonkmusic.ui.activity.PostActivity;
import com.gartarel.allphonkmusic.ui.activity.SongActivity;
import com.gartarel.allphonkmusic.ui.activity.VideoActivity;
import com.gartarel.allphonkmusic.ui.activity.WallpaperActivity;
import com.gartarel.allphonkmusic.util.Pref;

import java.util.ArrayList;
import java.util.List;

public class CategoryHolder extends RecyclerView.ViewHolder {
    TextView title;
    Pref pref;
    ImageView image;
    /**
     * The empty list is replaced in the constructor by the caller's list, which every bind and
     * every tap then reads.
     */
    List<CatResponse> dataItems = new ArrayList<>();
    Activity activity;
    public CategoryHolder(View itemview, List<CatResponse> dataItems, Activity activity) {
        super(itemview);
   this.dataItems=dataItems;
        this.activity =activity;
        title=itemView.findViewById(R.id.title);
        image = itemView.findViewById(R.id.image);
        pref = new Pref(activity);
        // Each branch sends the category id and name as the "id" and "title" extras. "text", "web"
        // and "html" all lead to PostActivity. A type matching none of the five branches starts
        // nothing.
        itemView.setOnClickListener(view -> {
          // The position is looked up at tap time, not captured at bind time, so it stays right
          // after the rows above have changed.
          String type= dataItems.get(getAdapterPosition()).getType();
            if (type.equals("text")||type.equals("web")||type.equals("html")){
                Intent intent = new Intent(activity, PostActivity.class);
                intent.putExtra("id",dataItems.get(getAdapterPosition()).getId());
                intent.putExtra("title",dataItems.get(getAdapterPosition()).getCatName());
                open(intent);
            }else if (type.equals("image")){
                Intent intent = new Intent(activity, WallpaperActivity.class);
                intent.putExtra("id",dataItems.get(getAdapterPosition()).getId());
                intent.putExtra("title",dataItems.get(getAdapterPosition()).getCatName());
                open(intent);
            }else if(type.equals("video")){
                Intent intent = new Intent(activity, VideoActivity.class);
                intent.putExtra("id",dataItems.get(getAdapterPosition()).getId());
                intent.putExtra("title",dataItems.get(getAdapterPosition()).getCatName());
                open(intent);
            }else if(type.equals("pdf")){
                Intent intent = new Intent(activity, PdfActivity.class);
                intent.putExtra("id",dataItems.get(getAdapterPosition()).getId());
                intent.putExtra("title",dataItems.get(getAdapterPosition()).getCatName());
                open(intent);

            }else if(type.equals("song")){
                Intent intent = new Intent(activity,SongActivity.class);
                intent.putExtra("id",dataItems.get(getAdapterPosition()).getId());
                intent.putExtra("title",dataItems.get(getAdapterPosition()).getCatName());
                open(intent);
            }


        });


    }
    @SuppressLint("CheckResult")
    public void bindData(int position) {
        // The stored thumbnail file name is appended to a fixed images base path. The placeholder
        // is shown while Glide loads it.
        title.setText(dataItems.get(position).getCatName());
        Glide.with(itemView.getContext())
                .load("https://media.example/images/" +dataItems.get(position).getCatThumb()).placeholder(R.drawable.image_placeholder).into(image);
    }

    void open(Intent intent){
       // Every routing branch ends here, and it launches from the row view's context.
       itemView.getContext().startActivity(intent);
    }

}
