/*
 * Turns a list of PostResponse items into a mixed feed in which each row gets its own layout and
 * holder. getItemViewType picks a numeric type from the item's id, its viewType and its type
 * string. onCreateViewHolder inflates the layout for that number, and onBindViewHolder works the
 * number out again and hands the position to the holder's bindData. Items with id 0 use their
 * viewType as it is, which is how the ad rows (4, 5, 6, 9) get in. The constructor also writes the
 * activity label to the shared static Constant.POSTACTVY.
 */
package com.gartarel.allphonkmusic.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.model.PostResponse;
import com.gartarel.allphonkmusic.util.AdmobNativeHolder;
import com.gartarel.allphonkmusic.util.ApplovinHolder;
import com.gartarel.allphonkmusic.util.Constant;
import com.gartarel.allphonkmusic.util.FacebookNativeHolder;
import com.gartarel.allphonkmusic.util.YandexHolder;

import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so holders are typed as RecyclerView.ViewHolder and
 * onBindViewHolder has to cast them to the concrete class for each type.
 */
public class PostAdapter extends RecyclerView.Adapter{
    LayoutInflater inflater;
    List<PostResponse> dataItemList;
    Activity ctx;
    /**
     * Holds the last value computed by getItemViewType. An item with a nonzero id whose type
     * matches no branch gets the plain post layout (0).
     */
    public int type;
    String activity;

    /**
     * The adapter keeps the caller's list object, and every content holder is given the same
     * reference, so holders look up rows by adapter position in this list.
     */
    public PostAdapter(Activity ctx, List<PostResponse> dataItemList,String activity) {
        this.inflater = LayoutInflater.from(ctx);
        this.dataItemList = dataItemList;
        this.ctx=ctx;
        this.activity=activity;
        // Constant.POSTACTVY is static, so the adapter built most recently sets the value.
        Constant.POSTACTVY=activity;
    }

    @Override
    public int getItemCount() {
        return dataItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A nonzero id with viewType 2 always gives the status layout (8), whatever the type
        // string is; for example id 12, type "video", viewType 2 gives 8, not 1 or 7.
        if (dataItemList.get(position).getId() != 0 && dataItemList.get(position).getViewType() == 2) {
            type = 8;
        } else if (dataItemList.get(position).getId() != 0) {
            String postType=dataItemList.get(position).getType();
            int viewType=dataItemList.get(position).getViewType();
            // For text, pdf, web, html, video and song, viewType 1 gives the mix layout (7). Image
            // posts always get 0, even with viewType 1.
            if (postType.equals("text")||postType.equals("pdf")||postType.equals("web")||postType.equals("html")){
                if (viewType==1){
                    type=7;
                }else {
                    type=0;
                }

            } else if (postType.equals("video")) {
                if (viewType==1){
                    type=7;
                }else {
                    type=1;
                }

            }else if (postType.equals("image")) {
                type=0;
            }else if (postType.equals("song")) {
                if (viewType==1){
                    type=7;
                }else {
                    type=3;
                }

            }else {
                type=0;
            }
        }else {
            // Rows with id 0 are not content posts, so their viewType is the layout number itself;
            // for example viewType 4 leads to AdmobNativeHolder and 9 to YandexHolder.
            type=dataItemList.get(position).getViewType();

        }

        return type;

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
//What is returned from this function in onCreateViewHolder is passed as the first argument to onBindViewHolder
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {

            case 0:
                View postLayout = inflater.inflate(R.layout.item_post, viewGroup, false);
                // Each content holder gets the same list as the adapter, so the position passed to
                // bindData indexes the right row.
                holder = new PostHolder(postLayout,dataItemList);
                break;
            case 1:
                View videoLayout = inflater.inflate(R.layout.item_video, viewGroup, false);
                holder = new VideoHolder(videoLayout,dataItemList);
                break;
            case 2:
                View wallpaperLayout = inflater.inflate(R.layout.item_wallpaper, viewGroup, false);
                holder = new WallpaperHolder(wallpaperLayout,dataItemList);
                break;
            case 3:
                View songLayout = inflater.inflate(R.layout.item_song, viewGroup, false);
                holder = new SongHolder(songLayout,dataItemList);
                break;
            case 4:
                View admobLayout = inflater.inflate(R.layout.item_admob_native_ads, viewGroup, false);
                // Ad holders get the Activity instead of the data list, because they have no
                // PostResponse to show.
                holder = new AdmobNativeHolder(admobLayout,ctx);
                break;
            case 5:
                View facebookAds = inflater.inflate(R.layout.item_facebook_ads, viewGroup, false);
                holder = new FacebookNativeHolder(facebookAds,ctx);
                break;
            case 6:
                View applovinLayout = inflater.inflate(R.layout.item_native, viewGroup, false);
                holder = new ApplovinHolder(applovinLayout,ctx);
                break;
            case 7:
                View catLayout = inflater.inflate(R.layout.item_cat_two, viewGroup, false);
                holder = new MixHolder(catLayout,dataItemList);
                break;
            case 8:
                View statusLayout = inflater.inflate(R.layout.item_status, viewGroup, false);
                holder = new StatusHolder(statusLayout,dataItemList);
                break;
            case 9:
                View yandexAds = inflater.inflate(R.layout.yandex_custom_native, viewGroup, false);
                holder = new YandexHolder(yandexAds,ctx);
                break;

        }
        return holder;
    }

    // called by Android to put each data item into the appropriate ViewHolder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Calls getItemViewType again, which also overwrites the public type field. Ad types 4, 5,
        // 6 and 9 have no case here, so no bind call is made for them.
        switch (getItemViewType(position)) {
            case 0:
                PostHolder postHolder = (PostHolder) viewHolder;
                postHolder.bindData(position);
                break;
            case 1:
                VideoHolder videoHolder = (VideoHolder) viewHolder;
                videoHolder.bindData(position);
                break;
            case 2:
                WallpaperHolder wallpaperHolder = (WallpaperHolder) viewHolder;
                wallpaperHolder.bindData(position);
                break;
            case 3:
                SongHolder songHolder = (SongHolder) viewHolder;
                songHolder.bindData(position);
                break;
            case 7:
                MixHolder catHolder = (MixHolder) viewHolder;
                catHolder.bindData(position);
                break;
            case 8:
                StatusHolder statusHolder = (StatusHolder) viewHolder;
                statusHolder.bindData(position);
                break;

        }
    }


}
