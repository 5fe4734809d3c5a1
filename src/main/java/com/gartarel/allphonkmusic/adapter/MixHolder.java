/*
 * Binds one post row, made of a title and a thumbnail. On a tap it sends the post to a viewer
 * chosen by its type string, and premium posts must first get past a rewarded-ad prompt. The click
 * listener builds an intent for pdf, web, html, image, song, video or a default post view, and
 * hands all but the web intents to premium. premium either starts the intent right away or shows
 * an unlock dialog whose button asks AdsManager for a reward ad, passing this holder as the
 * AdResponse. Both AdResponse callbacks start the carried intent. Some branches also write the
 * list or a mode string into static fields on Constant before launching.
 */
package com.gartarel.allphonkmusic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.gartarel.allphonkmusic.ui.activity.VideoPlayActivity;
import com.gartarel.allphonkmusic.ui.activity.WallpaperDetailActivity;
import com.gartarel.allphonkmusic.util.AdsManager;
import com.gartarel.allphonkmusic.util.Constant;
import com.gartarel.allphonkmusic.util.Pref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MixHolder extends RecyclerView.ViewHolder implements AdsManager.AdResponse {
    TextView title;
    TextView time;
    /**
     * The constructor replaces this with the caller's list, and taps, binds and the premium check
     * all index into it.
     */
    List<PostResponse> dataItemList = new ArrayList<>();
    CircleImageView image;
    LinearLayout layout;
    Pref pref;


    @SuppressLint("CheckResult")

    public MixHolder(View view, List<PostResponse> dataItemList) {
        super(view);
        this.dataItemList = dataItemList;
        title = view.findViewById(R.id.title);
        image = view.findViewById(R.id.image);
        pref = new Pref(view.getContext());

        itemView.setOnClickListener(v -> {
            // The position is read once per tap. The branches index the post with it, and a few
            // call getAdapterPosition again for the same value.
            int posi = getAdapterPosition();
            if (dataItemList.get(posi).getType().equals("pdf")) {
                // The whole list goes into a static field, and the intent carries this post's
                // index into it as "posi".
                Constant.list = dataItemList;
                Intent intent = new Intent(view.getContext(), PdfViewActivity.class);
                intent.putExtra("posi", posi);
                intent.putExtra("url", dataItemList.get(posi).getUrl());
                intent.putExtra("title", dataItemList.get(posi).getTitle());
                intent.putExtra("thumb", dataItemList.get(posi).getThumb());
                premium(intent, posi);

            } else if (dataItemList.get(posi).getType().equals("web")) {
                // Web posts bypass the premium check. An extra of "0" opens the link inside
                // BrowseActivity, and any other value hands the URL to whatever app handles
                // ACTION_VIEW.
                if (dataItemList.get(posi).getExtra().equals("0")) {
                    Intent intent = new Intent(view.getContext(), BrowseActivity.class);
                    intent.putExtra("type", "web");
                    intent.putExtra("url", dataItemList.get(posi).getUrl());
                    intent.putExtra("title", dataItemList.get(posi).getTitle());
                    intent.putExtra("thumb", dataItemList.get(posi).getThumb());
                    view.getContext().startActivity(intent);
                } else {
                    // startActivity throws ActivityNotFoundException when no app can handle the
                    // URI. The exception message is shown as a toast instead.
                    try {
                        itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataItemList.get(posi).getUrl())));
                    } catch (Exception e) {
                        Toast.makeText(itemView.getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (dataItemList.get(posi).getType().equals("html")) {
                // Html posts use the same BrowseActivity as internal web links. They are told
                // apart by the "type" extra and also carry the description as "desc".
                Intent intent = new Intent(view.getContext(), BrowseActivity.class);
                intent.putExtra("type", "html");
                intent.putExtra("desc", dataItemList.get(posi).getDescription());
                intent.putExtra("url", dataItemList.get(posi).getUrl());
                intent.putExtra("thumb", dataItemList.get(posi).getThumb());
                intent.putExtra("title", dataItemList.get(posi).getTitle());
                premium(intent, posi);
            } else if (dataItemList.get(posi).getType().equals("image")) {
                Intent intent = new Intent(view.getContext(), WallpaperDetailActivity.class);
                intent.putExtra("title", dataItemList.get(getAdapterPosition()).getTitle());
                intent.putExtra("thumb", dataItemList.get(getAdapterPosition()).getThumb());
                // "thumb" and "main" carry the same value here. The static mode string is set
                // before the premium check, so it changes even if the user then taps Skip.
                intent.putExtra("main", dataItemList.get(getAdapterPosition()).getThumb());
                Constant.POSTACTVY = "main";
                premium(intent, posi);

            } else if (dataItemList.get(posi).getType().equals("song")) {
                Constant.list = dataItemList;
                Intent intent = new Intent(view.getContext(), PlaySongActivity.class);
                intent.putExtra("url", dataItemList.get(posi).getUrl());
                intent.putExtra("title", dataItemList.get(posi).getTitle());
                intent.putExtra("thumb", dataItemList.get(posi).getThumb());
                premium(intent, posi);
            } else if (dataItemList.get(posi).getType().equals("video")) {
                Constant.list = dataItemList;
                Intent intent = new Intent(itemView.getContext(), VideoPlayActivity.class);
                intent.putExtra("posi", posi);
                // The video URL is the stored url appended to a fixed video base path, while the
                // post id travels separately as "id".
                intent.putExtra("url", "https://media.example/video/" + dataItemList.get(getAdapterPosition()).getUrl());
                intent.putExtra("id", dataItemList.get(getAdapterPosition()).getId());
                premium(intent, posi);

            } else {
                // Any type not matched above, including unknown ones, falls through to the generic
                // post view. It gets the title, creation time, thumbnail and description.
                Intent intent = new Intent(view.getContext(), PostViewActivity.class);
                intent.putExtra("title", dataItemList.get(posi).getTitle());
                intent.putExtra("time", dataItemList.get(posi).getCreatedAt());
                intent.putExtra("thumb", dataItemList.get(posi).getThumb());
                intent.putExtra("desc", dataItemList.get(posi).getDescription());
                premium(intent, posi);

            }

        });

    }

    @SuppressLint("CheckResult")
    public void bindData(int position) {
        title.setText(dataItemList.get(position).getTitle());
        title.setVisibility(View.VISIBLE);
        String thumb = "https://media.example/images/";
        // Wallpaper thumbnails come from their own folder and show no title. All other types use
        // the images folder and show it.
        if (dataItemList.get(position).getType().equals("image")) {
            thumb = "https://media.example/wallpaper/";
            // Hiding the title with GONE also frees its space. Rows of other types set it back to
            // VISIBLE above, so recycled rows show their title again.
            title.setVisibility(View.GONE);
        }
        // Both listener callbacks return false, which lets Glide carry on with its default
        // handling. On success the image is set into the view, and on failure the usual error
        // handling runs.
        Glide.with(itemView.getContext())
                .load(thumb + dataItemList.get(position).getThumb()).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(image);

    }

    /**
     * Free posts start right away. For premium posts, Unlock picks the reward source from the
     * stored rewardType: the first two string values each map to their own AdsManager call, and
     * any other value falls to fbReward. Skip only dismisses, so the content stays closed.
     */
    void premium(Intent intent, int posi) {
        if (dataItemList.get(posi).isPremium()) {
            new AlertDialog.Builder(itemView.getContext(), R.style.CustomAlertDialog)
                    .setTitle(itemView.getContext().getString(R.string.premium_content))
                    .setIcon(itemView.getContext().getResources().getDrawable(R.mipmap.ic_launcher))
                    .setMessage(itemView.getContext().getString(R.string.premium_content_desc))
                    .setPositiveButton("Unlock", (dialog, which) -> {
                        if (pref.getData(pref.rewardType).equals("admob")) {
                            AdsManager.AdmobReward(itemView.getContext(), pref.getrewardID(), intent, this);
                        } else if (pref.getData(pref.rewardType).equals("yandex")) {
                            AdsManager.yandexReward(itemView.getContext(), pref.getrewardID(), intent, this);
                        } else {
                            AdsManager.fbReward(itemView.getContext(), pref.getrewardID(), intent, this);
                        }
                    }).setNegativeButton("Skip", (dialog, which) -> {
                        dialog.dismiss();
                    }).create().show();
        } else {
            itemView.getContext().startActivity(intent);
        }
    }

    @Override
    public void onAdClose(Intent intent, Context activity) {
        // Opens the content when the ad is closed. The Context argument is ignored and the row's
        // own context is used.
        itemView.getContext().startActivity(intent);


    }

    @Override
    public void onAdFail(Intent intent, Context activity) {
        // A reported ad failure opens the content too, the same way as a closed ad.
        itemView.getContext().startActivity(intent);

    }
}
