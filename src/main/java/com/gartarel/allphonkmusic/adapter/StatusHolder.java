/*
 * Binds a text status row: shows the post's description rendered from HTML and wires favourite,
 * share, copy and messaging buttons to that row. Favourites are kept in DatabaseHandler, keyed by
 * post id. bindData reads that store to set the like icon, and a like click toggles the entry.
 * Every bind sets the listeners again, each capturing the bound position, so they act on the post
 * that was bound last.
 */
package com.gartarel.allphonkmusic.adapter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.model.PostResponse;
import com.gartarel.allphonkmusic.util.Constant;
import com.gartarel.allphonkmusic.util.DatabaseHandler;
import com.gartarel.allphonkmusic.util.Pref;

import java.util.ArrayList;
import java.util.List;

public class StatusHolder extends RecyclerView.ViewHolder {
    /**
     * The empty list is replaced by the caller's list in the constructor, so removing a row on the
     * favourites screen changes the data the adapter counts and binds.
     */
    List<PostResponse> dataItemList = new ArrayList<>();
    TextView title;
    LinearLayout share, copy, whatsapp;
    DatabaseHandler databaseHandler;
    LikeButton like;
    Pref pref;

    public StatusHolder(@NonNull View itemView, List<PostResponse> postResponseList) {
        super(itemView);

        dataItemList = postResponseList;

        // The favourites store, used by bindData to check, add and remove entries by post id.
        databaseHandler = new DatabaseHandler(itemView.getContext());

        title = itemView.findViewById(R.id.title);
        copy = itemView.findViewById(R.id.copy);
        whatsapp = itemView.findViewById(R.id.whatsapp);
        share = itemView.findViewById(R.id.share);
        like = itemView.findViewById(R.id.like);
        pref = new Pref(itemView.getContext());
    }

    public void bindData(int position) {
        // Html.fromHtml turns the markup into styled text; share, messaging and copy use the same
        // conversion, so they send the rendered text rather than raw tags.
        title.setText(Html.fromHtml(dataItemList.get(position).getDescription()));

        // Both states are set because holders are reused; without the else branch a recycled row
        // could keep a liked icon from an earlier post.
        if (databaseHandler.checkFav(dataItemList.get(position).getId())) {
            like.setLiked(true);
        } else {
            like.setLiked(false);
        }


        // At tap time the state is read again from the database rather than from the icon, so the
        // toggle follows what is stored.
        like.setOnClickListener(v -> {
            try {
                // Once the list is empty, for example after removing the last favourite, a tap
                // does nothing.
                if (dataItemList.size() > 0) {
                    if (databaseHandler.checkFav(dataItemList.get(position).getId())) {
                        like.setLiked(false);
                        databaseHandler.deleteFav(dataItemList.get(position).getId());
                        // Only when the global screen tag is "fav" (ignoring case) is the row
                        // removed from the list and the list redrawn, so each row binds its new
                        // position. Elsewhere only the icon changes.
                        if (Constant.POSTACTVY.equalsIgnoreCase("fav")) {
                            // Removing shifts later rows down by one: in a list of 3, removing
                            // index 1 moves the old index 2 to index 1, hence the full redraw that
                            // follows.
                            dataItemList.remove(position);
                            getBindingAdapter().notifyDataSetChanged();
                        }
                        Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.removed_favourite), Toast.LENGTH_SHORT).show();
                    } else {
                        like.setLiked(true);
                        // Both the id and the description are stored, so the favourite keeps its
                        // text.
                        databaseHandler.insertFav(dataItemList.get(position).getId(), dataItemList.get(position).getDescription());
                        Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.added_favourite), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
            }


        });


        share.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, itemView.getContext().getString(R.string.app_name));
            // The text is the rendered description, a blank line, the share_text string, a blank
            // line and a store download link built from this app's package name.
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(dataItemList.get(position).getDescription()) + "\n\n" + itemView.getContext().getString(R.string.share_text) + "\n\nDownload link: https://play.google.com/store/apps/details?id=" + itemView.getContext().getPackageName());
            intent.setType("text/plain");
            itemView.getContext().startActivity(Intent.createChooser(intent, "Share"));
        });

        whatsapp.setOnClickListener(view -> {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            // setPackage limits the send to one app package; if that app is missing, startActivity
            // throws ActivityNotFoundException, which shows a toast.
            i.setPackage("com.whatsapp");
            i.putExtra(Intent.EXTRA_TEXT, "" + Html.fromHtml(dataItemList.get(position).getDescription()));
            try {
                itemView.getContext().startActivity(i);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(itemView.getContext(), "Whatsapp Not Found ", Toast.LENGTH_SHORT).show();
            }
        });

        copy.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the rendered description under the clip label "link".
            ClipData clip = ClipData.newPlainText("link", Html.fromHtml(dataItemList.get(position).getDescription()));
            clipboard.setPrimaryClip(clip);
            Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
        });

    }

}
