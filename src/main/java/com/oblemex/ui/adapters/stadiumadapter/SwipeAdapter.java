/*
 * Supplies a ViewPager with seven fixed image pages. Each page inflates image_swipe and shows one
 * drawable chosen by position, swipe_1 through swipe_7. The pager calls instantiateItem to build
 * and attach a page, isViewFromObject to match a view to the key it got back, and destroyItem to
 * detach it. All three rely on the key being the page view itself. The held context is used both
 * to get the inflater and to load drawables.
 */
package com.oblemex.ui.adapters.stadiumadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.oblemex.R;

public class SwipeAdapter extends PagerAdapter {

    // Context object
    private Context context;

    public SwipeAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        // Must match the switch cases below (positions 0 to 6), or some pages get no drawable from
        // this adapter.
        return 7;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the page view itself, so an identity check is
        // enough.
        return (view == object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // inflating the image_swipe layout
        View itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_swipe, container, false);

        // referencing the image view from the image_swipe layout
        ImageView img = itemView.findViewById(R.id.image);

        // setting the image in the imageView
        switch (position) {
            // Each position n shows swipe_(n+1), e.g. position 0 shows swipe_1.
            case 0:
                img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.swipe_1));
                break;
            case 1:
                img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.swipe_2));
                break;
            case 2:
                img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.swipe_3));
                break;
            case 3:
                img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.swipe_4));
                break;
            case 4:
                img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.swipe_5));
                break;
            case 5:
                img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.swipe_6));
                break;
            case 6:
                img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.swipe_7));
                break;
        }

        // Adding the View
        container.addView(itemView);

        // The view was inflated with attachToRoot false, hence the explicit addView above; it is
        // also returned as the page key.
        return itemView;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The default PagerAdapter result is POSITION_UNCHANGED, so existing pages are kept when
        // the data set changes.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because every key from instantiateItem is a View.
        container.removeView((View) object);
    }
}
