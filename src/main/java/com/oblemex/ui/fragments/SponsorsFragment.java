/*
 * Shows a sponsors page of four images, each opening a fixed web address when tapped. onCreateView
 * sets the title from the menuPartners1 term and makes the fragment the click listener of every
 * image. onClick maps the tapped view's id to its URL. openWeb shows that URL in a Custom Tab on
 * API 24 and above, and below that in a WebSocialFragment placed in the main container. onResume
 * records a usage stat.
 */
package com.oblemex.ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.ui.activities.MainActivity;
import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;

import java.util.LinkedHashMap;

public class SponsorsFragment extends Fragment implements View.OnClickListener {
    private View view = null;
    private Context context;
    private ImageView ivNewAthletic, ivCps, ivDorado, ivCajaHuancayo;
    private LinkedHashMap<String, AppTerm> appTerms;

    public SponsorsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sponsors_new, container, false);
        context = view.getContext();
        appTerms = MyApplication.getInstance().get("appTerms");

        TextView tvHeader = view.findViewById(R.id.tvTitle);
        // Without the term, the title falls back to a fixed literal in upper case.
        if (appTerms.get("menuPartners1")==null){
            tvHeader.setText("ALIADOS".toUpperCase());
        }else {
            tvHeader.setText((appTerms.get("menuPartners1").getTerm()).toUpperCase());
        }

        ivNewAthletic = view.findViewById(R.id.ivNewAthletic);
        ivDorado = view.findViewById(R.id.ivdorado);
        ivCps = view.findViewById(R.id.ivCps);
        ivCajaHuancayo = view.findViewById(R.id.ivCajaHuancayo);

        ivCajaHuancayo.setOnClickListener(this);
        ivDorado.setOnClickListener(this);
        ivCps.setOnClickListener(this);
        ivNewAthletic.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same stat call shape as the other screens with a different last argument; the user value
        // comes from Settings according to login state.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "37", Settings.getUserR(context), "70");
        } else {
            Util.collectUserStats(context, "37", Settings.getUserD(context), "70");
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.ivNewAthletic:
                openWeb("https://newathletic.pe/", context);
                break;
            case R.id.ivCajaHuancayo:
                openWeb("https://www.cajahuancayo.com.pe/", context);
                break;
            case R.id.ivCps:
                openWeb("https://cps.com.pe/", context);
                break;
            case R.id.ivdorado:
                openWeb("https://doradobet.com/", context);
                break;
            default:
                break;
        }
    }

    /**
     * On API 24 and above, it sets webSocialBool in the singleton before launching a Custom Tab
     * tinted with main_color_red; the start animations use the passed context, while the exit
     * animations use the fragment's own context.
     */
    public void openWeb(String url, Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            builder.setExitAnimations(SponsorsFragment.this.context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } else {
            // Below API 24 the page opens in the app: the URL goes to WebSocialFragment under
            // "link", which replaces fragment_main and joins the back stack so Back returns here;
            // the fragment's context must be a MainActivity for the cast to succeed.
            Bundle args = new Bundle();
            Fragment fragment = new WebSocialFragment();
            args.putString("link", url);
            fragment.setArguments(args);
            ((MainActivity) SponsorsFragment.this.context).fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.fragment_main, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }
}
