/*
 * Shows a RecyclerView list that mixes category rows and native ad rows, and each CatResponse item
 * picks its own row kind through getViewType. onCreateViewHolder turns that code into one of six
 * holder classes with its own layout. onBindViewHolder then gives per-position data only to the
 * two category holders. Ad holders get only the inflated view and the activity. The adapter hands
 * its own list object to the category holders, so their click handlers read items from the same
 * list the adapter displays.
 */
package com.gartarel.allphonkmusic.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.model.CatResponse;
import com.gartarel.allphonkmusic.util.AdmobNativeHolder;
import com.gartarel.allphonkmusic.util.ApplovinHolder;
import com.gartarel.allphonkmusic.util.FacebookNativeHolder;
import com.gartarel.allphonkmusic.util.YandexHolder;

import java.util.List;

public class CatAdapter extends RecyclerView.Adapter {
    /**
     * This list is handed by reference to every category holder created below, so the adapter and
     * its holders always index the same items.
     */
    List<CatResponse> dataItemList;
    LayoutInflater inflater;
    Activity ctx;

    public CatAdapter(Activity mainActivity, List<CatResponse> dataItemList) {
        inflater = LayoutInflater.from(mainActivity);
        this.dataItemList = dataItemList;
        this.ctx = mainActivity;
    }

    @Override
    public int getItemViewType(int position) {
        // Row kind comes from the data, not the position. For example, an item reporting 1 is
        // inflated as item_cat_two and wrapped in a CategoryTwoHolder.
        return dataItemList.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        RecyclerView.ViewHolder holder = null;
        // Codes 2, 3, 4 and 9 build ad holders, and 0 and 1 build category holders. Each inflate
        // passes the parent with attachToRoot false, so the row gets the parent's layout params
        // while RecyclerView does the attaching itself.
        switch (viewType) {
            // native ad types
            case 2:
                view = inflater.inflate(R.layout.item_admob_native_ads, parent, false);
                holder = new AdmobNativeHolder(view, ctx);
                break;

            case 3:
                view = inflater.inflate(R.layout.item_facebook_ads, parent, false);
                holder = new FacebookNativeHolder(view, ctx);
                break;

            case 4:
                view = inflater.inflate(R.layout.item_native, parent, false);
                holder = new ApplovinHolder(view, ctx);
                break;

            case 9:
                view = inflater.inflate(R.layout.yandex_custom_native, parent, false);
                holder = new YandexHolder(view, ctx);
                break;

            case 0:
                view = inflater.inflate(R.layout.item_cat, parent, false);
                holder = new CategoryHolder(view, dataItemList, ctx);
                break;
            case 1:
                view = inflater.inflate(R.layout.item_cat_two, parent, false);
                holder = new CategoryTwoHolder(view, dataItemList, ctx);
                break;
        }

        return holder;
    }

    @SuppressLint({"NonConstantResourceId", "ResourceAsColor", "NewApi", "RecyclerView", "SuspiciousIndentation"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is read again for this position. The casts below hold only because
        // onCreateViewHolder built the matching holder for that same code.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                CategoryHolder verticalHolder = (CategoryHolder) holder;
                verticalHolder.bindData(position);
                break;
            case 1:
                CategoryTwoHolder categoryTwoHolder = (CategoryTwoHolder) holder;
                categoryTwoHolder.bindData(position);
                break;

        }

    }

    @Override
    public int getItemCount() {
        // Count follows the shared list directly, so items added to it show up once the adapter is
        // notified.
        return dataItemList.size();
    }

    @Override

    public long getItemId(int position) {
        return 0;
    }

}
