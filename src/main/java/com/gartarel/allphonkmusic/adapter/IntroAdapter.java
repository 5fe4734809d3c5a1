/*
 * Supplies the pages of an intro ViewPager, one page per IntroResp, each with a picture, a title
 * and a description. instantiateItem builds a page, attaches it and returns the page view itself
 * as the page key. isViewFromObject and destroyItem both depend on that key being the view, so
 * these three methods must change together.
 */
package com.gartarel.allphonkmusic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.model.IntroResp;

import java.util.List;

public class IntroAdapter extends PagerAdapter {

    private List<IntroResp> introModels;
    private Context context;
    public IntroAdapter(Context context, List<IntroResp> introModels) {
        this.context = context;
        this.introModels = introModels;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The page is inflated with no parent, so the root layout_ attributes in row_intro are not
        // applied. The view is added to the container explicitly below.
        View view = inflater.inflate(R.layout.row_intro, null);
        RoundedImageView image=view.findViewById(R.id.image);
        TextView title=view.findViewById(R.id.Text);
        TextView desc=view.findViewById(R.id.Text2);
        title.setText(introModels.get(position).getTitle());
        desc.setText(introModels.get(position).getDescription());
        Glide.with(context)
                .load("https://media.example/images/" + introModels.get(position).getThumb()).placeholder(R.drawable.image_placeholder).into(image);
        // A PagerAdapter must add the page to the container itself. destroyItem later removes this
        // same view.
        container.addView(view);
        return view;
    }


    @Override
    public int getCount() {
        return introModels.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key is the view itself, so an identity check is enough to match a page with its key.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key returned by instantiateItem is the view, which is why it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

}
