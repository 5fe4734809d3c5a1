/*
 * Binds the second category row style, which has a circular thumbnail, and opens the matching
 * screen when the row is tapped. Its structure follows CategoryHolder. The constructor installs
 * one click listener that finds the tapped item through getAdapterPosition in the list shared with
 * the adapter. bindData fills the title and image, and open starts the chosen activity. Routing
 * differs only for text-like types: here just "text" leads to PostActivity.
 */
package com.gartarel.allphonkmusic.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CategoryTwoHolder extends RecyclerView.ViewHolder {
    TextView title;
    CircleImageView image;
    Pref pref;
    /**
     * The caller's list replaces this empty one in the constructor, and all reads go through that
     * shared reference.
     */
    List<CatResponse> dataItems = new ArrayList<>();
    Activity activity;
    public CategoryTwoHolder(View itemview, List<CatResponse> dataItems, Activity activity) {
        super(itemview);
        this.dataItems=dataItems;
        this.activity =activity;
        title=itemView.findViewById(R.id.title);
        pref = new Pref(activity);
        image = itemView.findViewById(R.id.image);

        // Type tests run in order, and each branch sends the category id and name as "id" and
        // "title". An item typed "web" or "html", or any unlisted type, matches no branch, so
        // tapping it does nothing.
        itemView.setOnClickListener(view -> {
            // The item is looked up at tap time through getAdapterPosition, so a reused holder
            // routes according to the row it currently displays.
            String type= dataItems.get(getAdapterPosition()).getType();
            if (type.equals("text")){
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
        // The image source matches CategoryHolder: the file name is appended to the images base
        // path, with a placeholder during the load. The target is a CircleImageView, so the
        // picture appears round.
        title.setText(dataItems.get(position).getCatName());
        Glide.with(itemView.getContext())
                .load("https://media.example/images/" +dataItems.get(position).getCatThumb()).placeholder(R.drawable.image_placeholder).into(image);
    }

    void open(Intent intent){
        // Every routing branch launches through this method, using the row view's context.
        itemView.getContext().startActivity(intent);
    }

}
