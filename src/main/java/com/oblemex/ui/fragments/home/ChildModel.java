package com.oblemex.ui.fragments.home;

/**
 * Child content of a ParentModel, typed by the kind of rows it stands for.
 */
public class ChildModel<T> {
}
