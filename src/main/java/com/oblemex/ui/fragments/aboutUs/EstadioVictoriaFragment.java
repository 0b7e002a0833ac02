/*
 * Shows a header title, a swipeable image pager fed by SwipeAdapter, and a row of seven dot
 * indicators built as disabled radio buttons. The title comes from the "menuStadium" term, falling
 * back to "STADIUM". A page-change listener recolours the dots on every scroll callback: all grey
 * first, then the dot at the pager's current item blue. The dot count is fixed at seven, so the
 * adapter must not report more pages than that. If it did, getChildAt would return null for higher
 * pages and the recolouring would throw.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.adapters.stadiumadapter.SwipeAdapter;

import java.util.LinkedHashMap;

public class EstadioVictoriaFragment extends Fragment {

    private LinkedHashMap<String, AppTerm> appTerms;

    @BindView(R.id.tvTitle)
    TextView headerText;
    @BindView(R.id.flipper)
    ViewPager viewPager;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    public EstadioVictoriaFragment() {
    }

    public static EstadioVictoriaFragment newInstance() {
        Bundle args = new Bundle();
        EstadioVictoriaFragment fragment = new EstadioVictoriaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        View v = inflater.inflate(R.layout.fragment_estadio_victoria, container, false);
        ButterKnife.bind(this, v);
        if (appTerms.get("menuStadium") == null) {
            headerText.setText("STADIUM".toUpperCase());
        } else {
            headerText.setText(appTerms.get("menuStadium").getTerm());
        }
        // Both helpers touch bound views, so they must run after ButterKnife.bind.
        prepareImages();
        prepareSwipeAdapter();
        return v;
    }

    /**
     * The dimension is read in pixels. For example, a 1dp resource at density 2 returns 2.
     */
    public int dpToPx(Context context) {
        Resources r = context.getResources();
        return (int) r.getDimension(R.dimen._1dp);
    }

    /**
     * Attaches the adapter, separates pages by a margin and rebuilds the indicator row so that
     * child index, view id and page index are all the same number.
     */
    private void prepareSwipeAdapter() {
        SwipeAdapter swipeAdapter = new SwipeAdapter(getContext());
        viewPager.setAdapter(swipeAdapter);
        // setPageMargin takes raw pixels, so this gap is 20px regardless of screen density.
        viewPager.setPageMargin(20);

        // Clears any children the layout declared so the seven dots added below occupy indexes 0
        // to 6.
        radioGroup.removeAllViews();
        for (int i = 0; i < 7; i++) {
            RadioButton rb = new RadioButton(getContext());
            rb.setButtonDrawable(R.drawable.grey_circle_swipe_stadium);
            // Pads each dot by the 1dp dimension on both sides; at density 2 that is 2px each
            // side, giving 4px between neighbouring dots.
            int dp = dpToPx(getContext());
            rb.setPadding(dp,0,dp,0);
            // The id doubles as the page index, which lets check(0) below select the first dot,
            // since check takes a view id.
            rb.setId(i);
            // Disabled dots ignore taps, so the indicator changes only in response to swiping.
            rb.setEnabled(false);
            radioGroup.addView(rb,i);
            // Marks the first page blue up front so the row is correct before any scroll callback
            // arrives.
            if (i == 0) {
                rb.setButtonDrawable(R.drawable.blue_circle_swipe);
            }
        }
        radioGroup.check(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Highlight the indicator of the current page only
                int currentPage = viewPager.getCurrentItem();
                // Example: after swiping from page 2 to page 3, every dot is reset to grey and
                // then dot 3 alone is turned blue once getCurrentItem reports 3.
                for (int j = 0; j < radioGroup.getChildCount(); j++) {
                    RadioButton b2 = (RadioButton) radioGroup.getChildAt(j);
                    b2.setButtonDrawable(R.drawable.grey_circle_swipe_stadium);
                }

                // Relies on currentPage being below the child count of seven.
                RadioButton b =(RadioButton) radioGroup.getChildAt(currentPage);
                b.setButtonDrawable(R.drawable.blue_circle_swipe);
            }

            @Override
            public void onPageSelected(int i) {
                int currentPage = viewPager.getCurrentItem();

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                int currentPage = viewPager.getCurrentItem();
            }
        });

    }

    private void prepareImages() {

    }
}
