/*
 * Binds CuriosidadesFragment's title and RecyclerView fields to views in the inflated layout, and
 * clears them again on unbind. The constructor looks up each id with findRequiredViewAsType, which
 * throws if the view is absent or of another class. unbind may be called only once; a second call
 * throws.
 */
package com.oblemex.ui.fragments.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblemex.R;

public class CuriosidadesFragment_ViewBinding implements Unbinder {
	private CuriosidadesFragment target;

	public CuriosidadesFragment_ViewBinding(CuriosidadesFragment target, View source) {
		this.target = target;

		target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
		target.curiosidadesRecView = Utils.findRequiredViewAsType(source, R.id.curiosidadesRecView, "field 'curiosidadesRecView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		CuriosidadesFragment target = this.target;
		// Because target is nulled just below, this check trips on any later unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.curiosidadesRecView = null;
	}
}
