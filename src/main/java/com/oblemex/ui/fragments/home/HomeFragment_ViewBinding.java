/*
 * Binds fourteen HomeFragment view fields to views by id and nulls them all on unbind. They are
 * the home list, the hidable section, the web view, the odds container, three odds buttons with
 * their text views, the explanation panel, the picture banner and the ad space. Each lookup uses
 * findRequiredViewAsType, so a layout lacking one of these ids, or holding a view of another class
 * there, fails at bind time rather than later. unbind works for one call only, and afterwards
 * every bound field on the fragment is null.
 */
package com.oblemex.ui.fragments.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;
import com.commericalmeritum.bannners.PictureBanner;

public class HomeFragment_ViewBinding implements Unbinder {
	private HomeFragment target;

	public HomeFragment_ViewBinding(HomeFragment target, View source) {
		this.target = target;

		// Lookups run in this order, so the first missing or wrongly typed view throws and leaves
		// the later fields unassigned.
		target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.homeList, "field 'homeRecyclerView'", RecyclerView.class);
		target.hidablePart = Utils.findRequiredViewAsType(source, R.id.rlHidablePart, "field 'hidablePart'", RelativeLayout.class);
		target.webView = Utils.findRequiredViewAsType(source, R.id.wvWeb, "field 'webView'", WebView.class);
		// The odds container and the three buttons are LinearLayouts, and each value is shown in a
		// separate TextView bound below.
		target.betOdds = Utils.findRequiredViewAsType(source, R.id.live_odds, "field 'betOdds'", LinearLayout.class);
		target.homeOdd = Utils.findRequiredViewAsType(source, R.id.home_odd_button, "field 'homeOdd'", LinearLayout.class);
		target.xOdd = Utils.findRequiredViewAsType(source, R.id.x_odd_button, "field 'xOdd'", LinearLayout.class);
		target.awayOdd = Utils.findRequiredViewAsType(source, R.id.away_odd_button, "field 'awayOdd'", LinearLayout.class);
		target.homeOddTxt = Utils.findRequiredViewAsType(source, R.id.odd_home, "field 'homeOddTxt'", TextView.class);
		target.xOddTxt = Utils.findRequiredViewAsType(source, R.id.odd_x, "field 'xOddTxt'", TextView.class);
		target.awayOddTxt = Utils.findRequiredViewAsType(source, R.id.odd_away, "field 'awayOddTxt'", TextView.class);
		target.explainPart = Utils.findRequiredViewAsType(source, R.id.rlLiveOddsExplanation, "field 'explainPart'", RelativeLayout.class);
		target.explainTxt = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explainTxt'", TextView.class);
		// The view at banner_header must be a PictureBanner or a subclass of it.
		target.pictureBanner = Utils.findRequiredViewAsType(source, R.id.banner_header, "field 'pictureBanner'", PictureBanner.class);
		target.adSpace = Utils.findRequiredViewAsType(source, R.id.adspace, "field 'adSpace'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		HomeFragment target = this.target;
		// Copying target to a local and nulling the field first makes any later unbind throw
		// instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing every field drops the fragment's references to the old view hierarchy.
		target.homeRecyclerView = null;
		target.hidablePart = null;
		target.webView = null;
		target.betOdds = null;
		target.homeOdd = null;
		target.xOdd = null;
		target.awayOdd = null;
		target.homeOddTxt = null;
		target.xOddTxt = null;
		target.awayOddTxt = null;
		target.explainPart = null;
		target.explainTxt = null;
		target.pictureBanner = null;
		target.adSpace = null;
	}
}
