/*
 * Presenter contract for the live-score details screen: it starts periodic loads, builds or
 * refreshes the list adapter, and forwards resume, timer and progress-bar calls.
 */
package com.oblemex.ui.fragments.livescores;

import androidx.recyclerview.widget.RecyclerView;

public interface LSDetailsPresenter {

    void createAdapter(int threadNum, RecyclerView mRecyclerView, String leagueName);

    void networkResponse();

  void killAsyncTask();

  void resetAdapter();
    void loadData(String url, RecyclerView  mRecyclerView, String leagueName);

    void showProgressB();

    void startOnResume(String tag);
    void hiddeProgressB();

    void stopTimer();
}
