/*
 * View calls for the live-score details screen: progress bar and no-internet state.
 */
package com.oblemex.ui.fragments.livescores;

public interface LSDetailsView {

    void hideProgressBar();

    void showProgressBar();

    void showNoInternet();

    }
