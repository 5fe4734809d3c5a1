/*
 * Binds one post row with its title and thumbnail, and on tap opens the screen that suits the
 * post's type. The constructor installs a single click listener that reads the post at the
 * holder's current adapter position, fills an Intent with extras for that type and hands it to
 * premium. premium either starts the Intent at once or offers a reward ad, passing this holder as
 * the ad callback so onAdClose and onAdFail start the same Intent afterward. Every tap first
 * stores the shared post list in the static Constant.list.
 */
package com.gartarel.allphonkmusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.model.PostResponse;
import com.gartarel.allphonkmusic.ui.activity.BrowseActivity;
import com.gartarel.allphonkmusic.ui.activity.PdfViewActivity;
import com.gartarel.allphonkmusic.ui.activity.PlaySongActivity;
import com.gartarel.allphonkmusic.ui.activity.PostViewActivity;
import com.gartarel.allphonkmusic.ui.activity.WallpaperDetailActivity;
import com.gartarel.allphonkmusic.util.AdsManager;
import com.gartarel.allphonkmusic.util.Constant;
import com.gartarel.allphonkmusic.util.Pref;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the AdResponse target for reward ads, so ad results come back here with the
 * Intent to open.
 */
public class SongHolder extends RecyclerView.ViewHolder implements AdsManager.AdResponse {
    /**
     * The empty list is replaced in the constructor by the list the caller passes in, so this
     * holder reads the same list object the caller holds.
     */
    List<PostResponse> dataItemList = new ArrayList<>();
    TextView title;
    TextView time;
    Pref pref;
    /**
     * Loading overlay that is hidden once the thumbnail load ends, whether it succeeded or failed.
     */
    RelativeLayout progressBar;
    ImageView image;

    public SongHolder(@NonNull View itemView, List<PostResponse> postResponseList) {
        super(itemView);
        dataItemList = postResponseList;
        title = itemView.findViewById(R.id.title);
        image = itemView.findViewById(R.id.image);
        this.progressBar = itemView.findViewById(R.id.layout_progress);

        // Read in premium to choose the reward provider and its ad unit ID.
        pref = new Pref(itemView.getContext());

        // Set once per holder rather than in bindData, so the post is looked up by
        // getAdapterPosition at tap time and a recycled holder opens whichever post it currently
        // shows.
        itemView.setOnClickListener(view -> {
            // Publishes the whole list through a static field, alongside the "posi" extra that
            // some branches add.
            Constant.list = postResponseList;
            int posi = getAdapterPosition();
            // Type dispatch: "song", "pdf", "web", "html" and "image" each have a branch, and any
            // other type, for example "video", falls to the final else and opens PostViewActivity.
            if (postResponseList.get(getAdapterPosition()).getType().equals("song")) {
                Intent intent = new Intent(itemView.getContext(), PlaySongActivity.class);
                intent.putExtra("title", postResponseList.get(getAdapterPosition()).getTitle());
                intent.putExtra("id", postResponseList.get(getAdapterPosition()).getId());
                intent.putExtra("thumb", postResponseList.get(getAdapterPosition()).getThumb());
                intent.putExtra("url", postResponseList.get(getAdapterPosition()).getUrl());
                // "main" carries the same value as "url".
                intent.putExtra("main", postResponseList.get(getAdapterPosition()).getUrl());
                intent.putExtra("posi", getAdapterPosition());
                intent.putExtra("scat", postResponseList.get(getAdapterPosition()).getScat());
                intent.putExtra("cat", postResponseList.get(getAdapterPosition()).getCat());
                premium(intent, posi);

            } else if (postResponseList.get(getAdapterPosition()).getType().equals("pdf")) {
                Constant.list = postResponseList;
                Intent intent = new Intent(itemView.getContext(), PdfViewActivity.class);
                intent.putExtra("posi", getAdapterPosition());
                intent.putExtra("url", postResponseList.get(posi).getUrl());
                intent.putExtra("title", postResponseList.get(posi).getTitle());
                intent.putExtra("thumb", postResponseList.get(posi).getThumb());
                premium(intent, posi);

            } else if (postResponseList.get(posi).getType().equals("web")) {
                // A web post whose extra is "0" opens in BrowseActivity; any other extra value
                // hands the URL to the system with ACTION_VIEW.
                if (postResponseList.get(posi).getExtra().equals("0")) {
                    Intent intent = new Intent(itemView.getContext(), BrowseActivity.class);
                    intent.putExtra("type", "web");
                    intent.putExtra("url", postResponseList.get(posi).getUrl());
                    intent.putExtra("title", postResponseList.get(posi).getTitle());
                    intent.putExtra("thumb", postResponseList.get(posi).getThumb());
                    premium(intent, posi);
                } else {
                    try {
                        // This path starts the activity directly and does not go through premium.
                        itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(postResponseList.get(posi).getUrl())));
                    } catch (Exception e) {
                        // If no app can handle the URL, the exception message is shown; the "" +
                        // prefix turns a null message into the text "null" instead of failing.
                        Toast.makeText(itemView.getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            } else if (postResponseList.get(posi).getType().equals("html")) {
                Intent intent = new Intent(itemView.getContext(), BrowseActivity.class);
                // Uses the same BrowseActivity as the web case, told apart by the "type" extra;
                // this case also sends the description.
                intent.putExtra("type", "html");
                intent.putExtra("desc", postResponseList.get(posi).getDescription());
                intent.putExtra("url", postResponseList.get(posi).getUrl());
                intent.putExtra("thumb", postResponseList.get(posi).getThumb());
                intent.putExtra("title", postResponseList.get(posi).getTitle());
                premium(intent, posi);

            } else if (postResponseList.get(posi).getType().equals("image")) {
                Intent intent = new Intent(itemView.getContext(), WallpaperDetailActivity.class);
                // dataItemList and postResponseList are the same list, assigned in the
                // constructor, so either gives the same post.
                intent.putExtra("title", dataItemList.get(getAdapterPosition()).getTitle());
                intent.putExtra("thumb", dataItemList.get(getAdapterPosition()).getThumb());
                // The thumbnail is sent as both "thumb" and "main".
                intent.putExtra("main", dataItemList.get(getAdapterPosition()).getThumb());
                // Sets the global screen tag to "main"; StatusHolder checks this tag for "fav"
                // before it removes rows.
                Constant.POSTACTVY = "main";
                premium(intent, posi);

            } else {
                Intent intent = new Intent(itemView.getContext(), PostViewActivity.class);
                intent.putExtra("title", postResponseList.get(posi).getTitle());
                intent.putExtra("time", postResponseList.get(posi).getCreatedAt());
                intent.putExtra("thumb", postResponseList.get(posi).getThumb());
                intent.putExtra("desc", postResponseList.get(posi).getDescription());
                premium(intent, posi);
            }
        });

    }

    /**
     * Sets the title and starts an asynchronous Glide load of the thumbnail, built from a fixed
     * image base path plus the post's thumb; the placeholder shows until the load ends.
     */
    public void bindData(int position) {
        title.setText(dataItemList.get(position).getTitle());

        Glide.with(itemView.getContext()).load("https://media.example/images/" + dataItemList.get(position).getThumb()).
                placeholder(R.drawable.image_placeholder)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on with its default handling, here putting
                        // the error or placeholder drawable into the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide put the loaded drawable into image as usual.
                        return false;
                    }
                })
                .into(image);

    }

    // Premium items are opened only after a reward ad; others open directly.
    void premium(Intent intent, int posi) {
        // posi is the position read when the tap happened, so the premium flag belongs to the same
        // post as the Intent's extras.
        if (dataItemList.get(posi).isPremium()) {
            AlertDialog alertDialog = new AlertDialog.Builder(itemView.getContext(), R.style.CustomAlertDialog)
                    .setTitle(itemView.getContext().getString(R.string.premium_content))
                    .setIcon(itemView.getContext().getResources().getDrawable(R.mipmap.ic_launcher))
                    .setMessage(itemView.getContext().getString(R.string.premium_content_desc))
                    .setPositiveButton("Unlock", (dialog, which) -> {
                        // The reward provider comes from the stored reward type: "admob" and
                        // "yandex" have their own calls, and any other value, including an unset
                        // one, falls to fbReward.
                        if (pref.getData(pref.rewardType).equals("admob")) {
                            // The Intent and this holder go to AdsManager so that onAdClose or
                            // onAdFail can open the content later.
                            AdsManager.AdmobReward(itemView.getContext(), pref.getrewardID(), intent, SongHolder.this);
                        } else if (pref.getData(pref.rewardType).equals("yandex")) {
                            AdsManager.yandexReward(itemView.getContext(), pref.getrewardID(), intent, SongHolder.this);
                        } else {
                            AdsManager.fbReward(itemView.getContext(), pref.getrewardID(), intent, SongHolder.this);
                        }

                    }).setNegativeButton("Skip", (dialog, which) -> {
                        // Skip only closes the dialog, so nothing opens.
                        dialog.dismiss();
                    }).create();
            alertDialog.show();
        } else {
            itemView.getContext().startActivity(intent);
        }
    }

    @Override
    public void onAdClose(Intent intent, Context context) {
        // The context argument is ignored; the holder's item view context starts the Intent.
        itemView.getContext().startActivity(intent);
    }

    @Override
    public void onAdFail(Intent intent, Context context) {
        // An ad failure also opens the content, so the user is not stuck when no ad loads.
        itemView.getContext().startActivity(intent);
    }
}
