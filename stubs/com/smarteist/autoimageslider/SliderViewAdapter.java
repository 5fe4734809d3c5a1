package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the smarteist auto image slider (not served by Maven Central): supplies the pages a
 * SliderView shows.
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {
    private SliderView slider;

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public abstract int getCount();

    /** Makes the slider this adapter is attached to (if any) show the current data again. */
    public void notifyDataSetChanged() {
        if (slider != null) {
            slider.showPage();
        }
    }

    void attach(SliderView slider) {
        this.slider = slider;
    }

    /** Creates and binds the page for a position, and gives its view. */
    View createPage(ViewGroup parent, int position) {
        VH holder = onCreateViewHolder(parent);
        onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
