/*
 * Shows a titled vertical list of HomeScreenNews items taken from the shared MyApplication store.
 * onCreateView inflates the layout and binds the title and RecyclerView through ButterKnife.
 * onViewCreated then reads a term map and a news list stored under string keys, sets the title
 * text, and attaches a CuriosidadesRVAdapter over that list. The "appTerms" entry must already be
 * stored before the view is created.
 */
package com.oblemex.ui.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.fragments.home.adapter.CuriosidadesRVAdapter;

import java.util.LinkedHashMap;
import java.util.List;

public class CuriosidadesFragment extends Fragment {
	@BindView(R.id.tvTitle)
	TextView title;
	@BindView(R.id.curiosidadesRecView)
	RecyclerView curiosidadesRecView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_curiosidades, container, false);
		// Fills the two @BindView fields through CuriosidadesFragment_ViewBinding; it must run
		// before onViewCreated reads them.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		@SuppressWarnings("unchecked")
		LinkedHashMap<String, AppTerm> terms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
		// Falls back to a fixed title when the map has no term for "menuSocialNews".
		if (terms.get("menuSocialNews") == null)
			title.setText("Curiosidades");
		else
			title.setText(terms.get("menuSocialNews").getTerm());
		@SuppressWarnings("unchecked")
		List<HomeScreenNews> list = (List<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");
		CuriosidadesRVAdapter adapter = new CuriosidadesRVAdapter(list);
		// Plain top-to-bottom list, not reversed.
		curiosidadesRecView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		curiosidadesRecView.setAdapter(adapter);
	}


	/**
	 * Takes no arguments and sets no Bundle, so the fragment needs nothing from its caller.
	 */
	public static CuriosidadesFragment newInstance() {
		CuriosidadesFragment fragment = new CuriosidadesFragment();

		return fragment;
	}
}
