/*
 * Runs the periodic live-score reload behind the details screen. startLoadThread starts a Timer
 * that posts each tick to a Handler, which either launches a new LoadDataLive on the thread pool
 * with a rising thread number or tells the presenter the network is down. stopTimer cancels the
 * latest load task and then the timer. onResume uses flags kept in MyApplication to decide whether
 * to ask the presenter to reset its adapter.
 */
package com.oblemex.ui.fragments.livescores;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.network.asynctasks.LoadDataLive;
import com.oblemex.util.NetworkConnectionUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LSDetailsInteractorImpl implements LSDetailsInteractor {

    private final LiveScoresDetailsFragment view;
    /**
     * Counter carried across ticks. It is seeded from the caller's threadNum and raised by one
     * before each load, so the first load gets threadNum + 1.
     */
    private int threadsNumber;
    private Timer timer;
    private final LSDetailsPresenterImpl presenter;
    private Handler handler;
    private boolean threadContinue = false;
    /**
     * Holds only the most recently launched task, which is the one stopTimer cancels.
     */
    private LoadDataLive load;

    public static int delay;


    public LSDetailsInteractorImpl(LSDetailsPresenterImpl presenter, LiveScoresDetailsFragment view) {
        this.presenter = presenter;
        this.view = view;

    }

    @Override
    public void startLoadThread(final String url,final RecyclerView mRecyclerView, int threadNum, final String leagueName) {
        threadsNumber= threadNum;
        // Bound to the calling thread's Looper, so the caller's thread needs one. Ticks from the
        // Timer's background thread are posted back through it.
        handler = new Handler();
        timer = new Timer();
        // Reloads the live data every 20 seconds on the main thread
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            if (NetworkConnectionUtil.isNetworkConnected(view.getContext())) {
                                threadsNumber += 1;
                                MyApplication.getInstance().set("threadNumber", threadsNumber);
                                load = new LoadDataLive(threadsNumber, presenter,mRecyclerView, leagueName);
                                load.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                                Log.d("DisplayThread", "thread number " + threadsNumber);
                            } else {
                                presenter.networkResponse();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        // Delay 0 makes the first load fire at once rather than after the first period.
        timer.schedule(task, 0, 20000);
    }

    @Override
    public void onResume(String tag) {
        if ((load == null) && (threadContinue)) {
            threadContinue = false;
        }

        if (NetworkConnectionUtil.isNetworkConnected(view.getContext())) {

            // When leaveAppBool is false the adapter is reset on every resume; when true, only if
            // checkSR is set. Either reset clears checkSR.
            if (!(boolean) MyApplication.getInstance().get(SingletoneMapKeys.leaveAppBool)) {
                presenter.resetAdapter();
                MyApplication.getInstance().set("checkSR", false);
            } else {
                if ((boolean) MyApplication.getInstance().get("checkSR")) {
                    presenter.resetAdapter();
                    MyApplication.getInstance().set("checkSR", false);
                }
            }

        } else {
            presenter.networkResponse();
            presenter.hiddeProgressB();

        }
        // Cleared on every resume, connected or not, so the next resume resets the adapter unless
        // the flag is set again in between.
        MyApplication.getInstance().set(SingletoneMapKeys.leaveAppBool, false);
    }

    @Override
    public void stopTimer() {

       if (load != null) {
           // Nulling the field after cancel(true) keeps a repeated stopTimer from cancelling the
           // same task again.
           load.cancel(true);
           load = null;
       }
        threadContinue = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    @Override
    public void killThread() {
        load.cancel(true);
    }

}
