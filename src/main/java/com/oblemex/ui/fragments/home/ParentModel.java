/*
 * Pairs a title with an optional ChildModel of the same element type. The one-argument constructor
 * leaves the child null, and no setter replaces it afterwards.
 */
package com.oblemex.ui.fragments.home;

public class ParentModel<T> {
	private String title;

	public ParentModel(String title) {
		this.title = title;
	}

	public ParentModel(String title, ChildModel<T> childModel) {
		this.title = title;
		this.childModel = childModel;
	}

	private ChildModel<T> childModel;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ChildModel<T> getChildModel() {
		return childModel;
	}
}
