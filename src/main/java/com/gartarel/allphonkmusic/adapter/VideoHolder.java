/*
 * Binds a video row's title and thumbnail and, when its video area is tapped, builds an Intent for
 * VideoPlayActivity with the row position, the full video URL and the post id. The Intent goes
 * through premium, which either starts it or offers a reward ad. After an ad, this holder's
 * AdResponse callbacks start the same Intent once the ad closes or fails. Each tap first stores
 * this holder's list in the static Constant.list.
 */
package com.gartarel.allphonkmusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.model.PostResponse;
import com.gartarel.allphonkmusic.ui.activity.VideoPlayActivity;
import com.gartarel.allphonkmusic.util.AdsManager;
import com.gartarel.allphonkmusic.util.Constant;
import com.gartarel.allphonkmusic.util.Pref;

import java.util.ArrayList;
import java.util.List;

public class VideoHolder extends RecyclerView.ViewHolder implements AdsManager.AdResponse {
    /**
     * The list this holder was built with; its binds and clicks read it.
     */
    List<PostResponse> dataItemList = new ArrayList<>();
    TextView title;
    TextView time;
    Pref pref;
    RelativeLayout progressBar;
    RoundedImageView image;
    /**
     * Only this area responds to taps; the rest of the row has no click listener.
     */
    RelativeLayout videoLayout;

    public VideoHolder(@NonNull View itemView, List<PostResponse> postResponseList) {
        super(itemView);
        dataItemList = postResponseList;
        title = itemView.findViewById(R.id.title);
        image = itemView.findViewById(R.id.image);
        this.progressBar = itemView.findViewById(R.id.layout_progress);
        videoLayout = itemView.findViewById(R.id.videoLayout);

        pref = new Pref(itemView.getContext());
        // Set once in the constructor; the post is found by getAdapterPosition when the tap
        // happens, so a recycled holder opens the post it currently shows.
        videoLayout.setOnClickListener(view -> {
            Constant.list = dataItemList;
            Intent intent = new Intent(itemView.getContext(), VideoPlayActivity.class);
            intent.putExtra("posi", getAdapterPosition());
            // The full URL is the fixed video base path followed by the post's stored url.
            intent.putExtra("url", "https://media.example/video/" + dataItemList.get(getAdapterPosition()).getUrl());
            intent.putExtra("id", dataItemList.get(getAdapterPosition()).getId());

            // getAdapterPosition is read again here and points to the same post as the extras
            // above, so the premium check and the Intent match.
            premium(intent, getAdapterPosition());

        });

    }

    public void bindData(int position) {
        title.setText(dataItemList.get(position).getTitle());
        // Unlike SongHolder, no placeholder is set; the overlay is hidden when the load ends,
        // whether it succeeded or failed.
        Glide.with(itemView.getContext())
                .load("https://media.example/images/" + dataItemList.get(position).getThumb())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on with its default failure handling for
                        // the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide set the loaded drawable into image.
                        return false;
                    }

                })
                .into(image);
    }

    // Premium items are opened only after a reward ad; others open directly.
    void premium(Intent intent, int posi) {
        if (dataItemList.get(posi).isPremium()) {
            AlertDialog alertDialog = new AlertDialog.Builder(itemView.getContext(), R.style.CustomAlertDialog)
                    .setTitle(itemView.getContext().getString(R.string.premium_content))
                    .setIcon(itemView.getContext().getResources().getDrawable(R.mipmap.ic_launcher))
                    .setMessage(itemView.getContext().getString(R.string.premium_content_desc))
                    .setPositiveButton("Unlock", (dialog, which) -> {
                        // The stored reward type picks the provider: "admob" and "yandex" are
                        // checked, and any other value falls to fbReward.
                        if (pref.getData(pref.rewardType).equals("admob")) {
                            // Passing this holder means AdsManager reports back through onAdClose
                            // or onAdFail with the same Intent.
                            AdsManager.AdmobReward(itemView.getContext(), pref.getrewardID(), intent, VideoHolder.this);
                        } else if (pref.getData(pref.rewardType).equals("yandex")) {
                            AdsManager.yandexReward(itemView.getContext(), pref.getrewardID(), intent, VideoHolder.this);
                        } else {
                            AdsManager.fbReward(itemView.getContext(), pref.getrewardID(), intent, VideoHolder.this);
                        }

                    }).setNegativeButton("Skip", (dialog, which) -> {
                        // Skip only closes the dialog; the video does not open.
                        dialog.dismiss();
                    }).create();
            alertDialog.show();
        } else {
            itemView.getContext().startActivity(intent);
        }
    }

    @Override
    public void onAdClose(Intent intent, Context context) {
        // Uses the holder's item view context and ignores the context argument.
        itemView.getContext().startActivity(intent);
    }

    @Override
    public void onAdFail(Intent intent, Context context) {
        // A failed ad still opens the video, so the content is never blocked by an ad that did not
        // load.
        itemView.getContext().startActivity(intent);
    }
}
