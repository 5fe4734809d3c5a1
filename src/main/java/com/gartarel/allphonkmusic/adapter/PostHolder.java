/*
 * Shows one feed post (title, formatted date and thumbnail) and, on tap, opens a screen that
 * depends on the post's type string, putting the post's fields into the Intent as extras. Taps for
 * pdf, html, image, song and other types go through premium, which starts the screen at once or,
 * for premium posts, first offers a rewarded ad. Both ad callbacks start the same Intent, so the
 * screen opens whether the ad closes or fails. The holder shares its list with PostAdapter and
 * writes the statics Constant.list and Constant.POSTACTVY.
 */
package com.gartarel.allphonkmusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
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
import com.makeramen.roundedimageview.RoundedImageView;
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
import com.gartarel.allphonkmusic.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class PostHolder extends RecyclerView.ViewHolder implements AdsManager.AdResponse {
    TextView title, time;
    RoundedImageView image;
    RelativeLayout progressBar;
    /**
     * The empty ArrayList is replaced in the constructor by the list shared with the adapter.
     */
    List<PostResponse> dataItemList = new ArrayList<>();
    LinearLayout layout;
    RelativeLayout postLayout;
    Pref pref;


    public PostHolder(@NonNull View itemView, List<PostResponse> dataItemList) {
        super(itemView);
        this.dataItemList = dataItemList;
        title = itemView.findViewById(R.id.title);
        image = itemView.findViewById(R.id.image);
        time = itemView.findViewById(R.id.date);
        layout = itemView.findViewById(R.id.layout);
        progressBar = itemView.findViewById(R.id.layout_progress);
        postLayout = itemView.findViewById(R.id.postLayout);
        // Pref is read when Unlock is tapped, to choose which rewarded-ad path premium takes.
        pref = new Pref(itemView.getContext());

        postLayout.setOnClickListener(view -> {
            // getAdapterPosition gives NO_POSITION while the row is being removed or is not yet
            // laid out, so a tap at that moment does nothing instead of indexing the list with -1.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (dataItemList.get(pos).getType().equals("pdf")) {
                // Puts the whole list in the static Constant.list, together with the "posi" extra
                // that gives this post's index in it.
                Constant.list = dataItemList;
                Intent i = new Intent(view.getContext(), PdfViewActivity.class);
                i.putExtra("posi", pos);
                i.putExtra("url", dataItemList.get(pos).getUrl());
                i.putExtra("title", dataItemList.get(pos).getTitle());
                i.putExtra("thumb", dataItemList.get(pos).getThumb());
                premium(i, pos);
            } else if (dataItemList.get(pos).getType().equals("web")) {
                // An extra of "0" opens the URL inside BrowseActivity; any other value hands it to
                // the system ACTION_VIEW. Neither path calls premium.
                if (dataItemList.get(pos).getExtra().equals("0")) {
                    Intent i = new Intent(view.getContext(), BrowseActivity.class);
                    i.putExtra("type", "web");
                    i.putExtra("url", dataItemList.get(pos).getUrl());
                    i.putExtra("title", dataItemList.get(pos).getTitle());
                    i.putExtra("thumb", dataItemList.get(pos).getThumb());
                    view.getContext().startActivity(i);
                } else {
                    try {
                        itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataItemList.get(pos).getUrl())));
                    } catch (Exception e) {
                        // If starting the view Intent throws, for example when no app can open the
                        // URL, the exception message is shown as a toast instead of crashing the
                        // tap handler.
                        Toast.makeText(itemView.getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }


            } else if (dataItemList.get(pos).getType().equals("html")) {
                Intent i = new Intent(view.getContext(), BrowseActivity.class);
                i.putExtra("type", "html");
                i.putExtra("desc", dataItemList.get(pos).getDescription());
                i.putExtra("url", dataItemList.get(pos).getUrl());
                i.putExtra("thumb", dataItemList.get(pos).getThumb());
                i.putExtra("title", dataItemList.get(pos).getTitle());
                premium(i, pos);

            } else if (dataItemList.get(pos).getType().equals("image")) {
                Intent i = new Intent(view.getContext(), WallpaperDetailActivity.class);
                i.putExtra("title", dataItemList.get(getAdapterPosition()).getTitle());
                i.putExtra("thumb", dataItemList.get(getAdapterPosition()).getThumb());
                // The "main" extra gets the same thumb value as "thumb".
                i.putExtra("main", dataItemList.get(getAdapterPosition()).getThumb());
                // Sets the shared static to "main" for image taps, replacing the label PostAdapter
                // stored.
                Constant.POSTACTVY = "main";
                premium(i, pos);

            } else if (dataItemList.get(pos).getType().equals("song")) {
                Constant.list = dataItemList;
                Intent i = new Intent(view.getContext(), PlaySongActivity.class);
                i.putExtra("url", dataItemList.get(pos).getUrl());
                i.putExtra("title", dataItemList.get(pos).getTitle());
                i.putExtra("thumb", dataItemList.get(pos).getThumb());
                i.putExtra("id", dataItemList.get(pos).getId());
                i.putExtra("scat", dataItemList.get(pos).getScat());
                i.putExtra("cat", dataItemList.get(pos).getCat());

                i.putExtra("posi", getAdapterPosition());
                premium(i, pos);

            } else {
                // Text posts and any unknown type string end here and open PostViewActivity.
                Intent i = new Intent(view.getContext(), PostViewActivity.class);
                i.putExtra("title", dataItemList.get(pos).getTitle());
                i.putExtra("time", dataItemList.get(pos).getCreatedAt());
                i.putExtra("thumb", dataItemList.get(pos).getThumb());
                i.putExtra("desc", dataItemList.get(pos).getDescription());
                i.putExtra("url", dataItemList.get(pos).getUrl());
                i.putExtra("id", dataItemList.get(pos).getId());
                i.putExtra("scat", dataItemList.get(pos).getScat());
                i.putExtra("cat", dataItemList.get(pos).getCat());

                i.putExtra("posi", getAdapterPosition());
                premium(i, pos);
            }
        });
    }

    public void bindData(int pos) {
        title.setText(dataItemList.get(pos).getTitle());
        // Makes the title visible again before the image check, because recycled holders are
        // reused; without this, a holder that last showed an image post would keep its title
        // hidden for a text post.
        title.setVisibility(View.VISIBLE);
        String picUrl;
        if (dataItemList.get(pos).getType().equals("image")) {
            // Image posts load from the wallpaper path and hide the title. Other types load from
            // the images path and show it.
            picUrl = "https://media-host.example/wallpaper/" + dataItemList.get(pos).getThumb();
            title.setVisibility(View.GONE);
        } else {
            picUrl = "https://media-host.example/images/" + dataItemList.get(pos).getThumb();
        }

        // createdAt goes through Utils.DateFormat before display; the raw value is passed on
        // unchanged as the "time" extra when clicked.
        time.setText(Utils.DateFormat(dataItemList.get(pos).getCreatedAt()));
        Glide.with(itemView.getContext())
                .load(picUrl)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The progress overlay is hidden on both failure and success. Returning
                        // false lets Glide go on with its own handling, so it still sets the image
                        // or error drawable on the target.
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(image);
    }

    /**
     * Non-premium posts start the Intent right away. Premium posts show a dialog: Skip only
     * dismisses it, and Unlock picks the reward call from the stored reward type. "admob" uses
     * AdmobReward, "yandex" uses yandexReward, and any other value uses fbReward. The holder
     * passes itself as the AdResponse so a callback can start the Intent later.
     */
    void premium(Intent i, int pos) {
        if (dataItemList.get(pos).isPremium()) {
            new AlertDialog.Builder(itemView.getContext(), R.style.CustomAlertDialog).setTitle(itemView.getContext().getString(R.string.premium_content)).setIcon(itemView.getContext().getResources().getDrawable(R.mipmap.ic_launcher)).setMessage(itemView.getContext().getString(R.string.premium_content_desc)).setPositiveButton("Unlock", (dialog, which) -> {

                if (pref.getData(pref.rewardType).equals("admob")) {
                    AdsManager.AdmobReward(itemView.getContext(), pref.getrewardID(), i, PostHolder.this);
                } else if (pref.getData(pref.rewardType).equals("yandex")) {
                    AdsManager.yandexReward(itemView.getContext(), pref.getrewardID(), i, PostHolder.this);
                } else {

                    AdsManager.fbReward(itemView.getContext(), pref.getrewardID(), i, PostHolder.this);

                }


            }).setNegativeButton("Skip", (dialog, which) -> dialog.dismiss()).create().show();

        } else {
            itemView.getContext().startActivity(i);

        }
    }

    /**
     * The Context argument is not used; the Intent is started from the item view's context, as in
     * onAdFail.
     */
    @Override
    public void onAdClose(Intent i, Context ctx) {
        itemView.getContext().startActivity(i);
    }

    @Override
    public void onAdFail(Intent i, Context ctx) {
        itemView.getContext().startActivity(i);
    }
}
