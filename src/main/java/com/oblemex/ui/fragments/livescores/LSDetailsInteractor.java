/*
 * Contract for periodic live-score loading, cancelling the running load and timer, and resume
 * handling.
 */
package com.oblemex.ui.fragments.livescores;

import androidx.recyclerview.widget.RecyclerView;

public interface LSDetailsInteractor {

    void startLoadThread(String url, RecyclerView recyclerView, int threadNum, String leagueName);
    void killThread();
    void stopTimer();
    void onResume(String tag);
}
