/*
 * Shows a title from the shared "appTerms" map, or a fixed label when "menuOrganization5" is
 * absent. It loads a bundled drawable into the image with Glide. Tapping the link view fades it
 * and posts an OpenWebLinkEvent on the default EventBus, where a subscriber handles opening the
 * page.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.oblemex.R;
import com.oblemex.models.OpenWebLinkEvent;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class TuzomaniaFragment extends Fragment {
    @BindView(R.id.tvTitle) TextView headerText;
    @BindView(R.id.ivImage) ImageView ivImage;
    private LinkedHashMap<String, AppTerm> appTerms;

    public static TuzomaniaFragment newInstance() {
        Bundle args = new Bundle();
        TuzomaniaFragment fragment = new TuzomaniaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        View view = inflater.inflate(R.layout.fragment_tuzomania, container, false);
        // Both bound fields are null until this call, so setting the title and loading the image
        // must follow it.
        ButterKnife.bind(this, view);

        // Without the term, the fixed label is upper-cased and shown; otherwise the term text
        // appears as stored.
        if(appTerms.get("menuOrganization5") == null){
            headerText.setText("TUZOMANÍA".toUpperCase());
        } else {
            headerText.setText(appTerms.get("menuOrganization5").getTerm());
        }

        // Glide ties the request to the view's context. Priority.IMMEDIATE places this load ahead
        // of lower-priority queued requests.
        Glide.with(view.getContext())
                .load(R.drawable.tuzomania)
                .priority(Priority.IMMEDIATE)
                .into(ivImage);

        return view;
    }

    /**
     * The generated binding attaches this handler to the tvEstadioWebLink view.
     */
    @OnClick(R.id.tvEstadioWebLink) public void onClick(View v){
        // The tapped view gets an alpha animation from full opacity to 0.2 as feedback.
        Animation animation = new AlphaAnimation(1f, 0.2f);
        v.startAnimation(animation);
        // This only posts the event. Opening the address is left to whichever subscriber receives
        // it on the default bus.
        EventBus.getDefault().post(new OpenWebLinkEvent("https://www.facebook.com/tuzomania.of/", false));
    }
}
