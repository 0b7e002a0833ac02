/*
 * Shows a header title, a bundled image and a tappable link view for the Grupo BIFE page. The
 * title comes from the "menuOrganization3" term, falling back to "Grupo BIFE", which is
 * upper-cased for display. Tapping the link fades the view and posts an OpenWebLinkEvent with a
 * fixed URL on the default EventBus for a subscriber elsewhere to handle. The click reaches
 * onClick through the generated binder, not through a listener set here.
 */
package com.oblemex.ui.fragments.aboutUs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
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

public class GrupoBIFEFragment extends Fragment {

    private LinkedHashMap<String, AppTerm> appTerms;

    @BindView(R.id.tvTitle) TextView headerText;
    @BindView(R.id.ivImage) ImageView ivImage;

    public GrupoBIFEFragment() {
    }

    public static GrupoBIFEFragment newInstance() {
        Bundle args = new Bundle();
        GrupoBIFEFragment fragment = new GrupoBIFEFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        View v = inflater.inflate(R.layout.fragment_grupo_bife, container, false);
        ButterKnife.bind(this, v);
        // A missing term falls back to the literal; the upper-casing turns it into "GRUPO BIFE".
        if (appTerms.get("menuOrganization3") == null) {
            headerText.setText("Grupo BIFE".toUpperCase());
        } else {
            headerText.setText(appTerms.get("menuOrganization3").getTerm());
        }
        // The image request is tied to the view's context and given IMMEDIATE priority so it
        // starts ahead of normal-priority loads.
        Glide.with(v.getContext()).load(R.drawable.bife).priority(Priority.IMMEDIATE).into(ivImage);
        return v;
    }

    /**
     * The animation fades the tapped view from full opacity to 0.2, and the event is posted right
     * after it starts, without waiting for it to end.
     */
    @OnClick(R.id.tvEstadioWebLink)
    public void onClick(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.f, 0.2f);
        view.startAnimation(alphaAnimation);
        EventBus.getDefault().post(new OpenWebLinkEvent("http://www.grupobife.org/wp/", false));
    }
}
