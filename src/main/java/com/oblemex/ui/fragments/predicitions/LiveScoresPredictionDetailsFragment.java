/*
 * Shows one league's games from the list kept in the application store under "historyGames" and
 * re-downloads the league feed every 20 seconds while visible. onCreateView reads the link, league
 * name and id from the arguments and registers the fragment in the store. onResume builds the
 * adapter from the stored list, inserting an upcoming-games header row with flag 4, then restores
 * or resets the scroll position and starts the timer. Each tick runs loadDataLive, which downloads
 * the feed and passes it to ParseLiveScores. It then reads "historyGames" again, drops entries
 * with flag 0, stores the filtered list back and refreshes the adapter. onPause stops the timer,
 * saves the scroll state and drops the adapter, so the next onResume rebuilds it.
 */
package com.oblemex.ui.fragments.predicitions;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblemex.R;
import com.oblemex.models.parsers.ParseLiveScores;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Games;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.adapters.base.LinearLayoutManagerSmothScroll;
import com.oblemex.ui.adapters.liveScoreDetails.GridLayoutSmoothScroll;
import com.oblemex.ui.adapters.liveScoreDetails.LiveScoresDetailsAdapter;
import com.oblemex.ui.fragments.base.BaseFragmentRecViewAnimation;
import com.oblemex.util.NetworkConnectionUtil;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;

public class LiveScoresPredictionDetailsFragment extends BaseFragmentRecViewAnimation {

    @BindView(R.id.tvTitle)
    TextView header;
    @BindView(R.id.rlSplashScreenMessageNotification)
    RelativeLayout rlSplashScreenMessageNotification;
    @BindView(R.id.livescoredetails)
    RecyclerView mRecyclerView;
    @BindView(R.id.animation)
    AVLoadingIndicatorView animation;

    private String Url, leagueName, leagueId;
    private View view;
    private LinearLayoutManagerSmothScroll layoutManager;
    private loadDataLive load;
    private Timer timer;
    private TimerTask task;
    private Handler handler;


    private Context context;
    private FragmentManager fragmentManager;
    private Parcelable state;
    private LiveScoresDetailsAdapter liveScoresDetailsAdapter;

    ArrayList<Games> upcomingMatches;
    ArrayList<Games> gamesListAll;
    /**
     * Counts adapter builds; while it is 0 the loading animation shows during a download.
     */
    private int loadData=0;


    /**
     * Index of the first game whose flag is 1 or 2, found in onResume.
     */
    private int counter = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_scores_details, container, false);
        ButterKnife.bind(this, view);

        // Uses the "menuLive" term for the title when it exists, otherwise a fixed English title.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuLive") == null) {
            header.setText("LIVE SCORES");
        } else {
            header.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuLive").getTerm());
        }

        animation.setVisibility(View.GONE);
        counter = 0;
        layoutManager=new LinearLayoutManagerSmothScroll(view.getContext(),LinearLayoutManager.VERTICAL,false);
        fragmentManager = getFragmentManager();
        Bundle bundle = this.getArguments();
        Url = bundle.getString("link");
        leagueName = bundle.getString("league_name");
        leagueId = bundle.getString("league_id");
        context = view.getContext();
        MyApplication.getInstance().set("fragment", this);
        // Stores the adapter field as it is now, which is null before the first onResume; onResume
        // stores the real adapter once it builds one.
        MyApplication.getInstance().set("adapter",liveScoresDetailsAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(context!=null) {
            gamesListAll= (ArrayList<Games>) MyApplication.getInstance().get("historyGames");
            // Builds the adapter only when none exists (the first resume, or any resume after
            // onPause dropped it) and the stored list has games.
            if(liveScoresDetailsAdapter==null && gamesListAll.size()>0) {

                // The header row is added only if the first entry is not already a flag 4 row, so
                // repeated resumes do not stack headers.
                if (gamesListAll.get(0).getFlag() != 4) {
                    Games upcomingGame=new Games();
                    upcomingGame.setFlag(4);
                    if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("lsdUpcomingGamesHeader") == null) {
                        upcomingGame.setHeaderText("pr\u00f3ximos jogos");
                        gamesListAll.add(0,upcomingGame);
                    } else {
                        upcomingGame.setHeaderText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("lsdUpcomingGamesHeader").getTerm());
                        gamesListAll.add(0,upcomingGame);
                    }
                }
                Log.i("download", "first_time");
                GridLayoutManager gridLayoutManager = new GridLayoutSmoothScroll(view.getContext(), 1);
                liveScoresDetailsAdapter = new LiveScoresDetailsAdapter(view.getContext(), gridLayoutManager, fragmentManager, gamesListAll, leagueName, animateRecyclerView);

                MyApplication.getInstance().set("adapter",liveScoresDetailsAdapter);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setAdapter(liveScoresDetailsAdapter);
                // For flags [4, 0, 2, 1], counter becomes 2.
                for(int i=0;i<gamesListAll.size();i++){
                    if(gamesListAll.get(i).getFlag() == 1){
                        counter = i;
                        break;
                    } else if(gamesListAll.get(i).getFlag() == 2 ){
                        counter = i;
                        break;
                    }
                }

                loadData++;
                // The scroll state saved in onPause is restored; with none saved, the list
                // smooth-scrolls to the top after 200 ms.
                if(state!=null)
                    gridLayoutManager.onRestoreInstanceState(state);
                else
                    new Handler().postDelayed(() -> mRecyclerView.smoothScrollToPosition(0), 200);
            }
        }
        if (NetworkConnectionUtil.isNetworkConnected(context)) {
            if (timer == null) {
                timer = new Timer();
                handler = new Handler();
                task = new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(() -> {
                            // Connectivity is checked again at every tick, and offline ticks are
                            // skipped.
                            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                                load = new loadDataLive();
                                load.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Url);
                            }
                        });
                    }
                };
            }

            // The first download comes 15000 ms after resume, since the list is already filled
            // from stored data, and later ones every 20000 ms.
            timer.schedule(task, 15000, 20000);
        } else {
            animation.setVisibility(View.GONE);
            // When offline, an error banner is shown and no timer is started.
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
        }

        MyApplication.getInstance().set("fragment", this);

        // The screen stays on while this fragment is resumed; onPause clears the flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "37", Settings.getUserR(context), "5001");

        } else {
            // Users who are not logged in are counted only when the stored "redownloadData" flag
            // is false.
            if (!(boolean) MyApplication.getInstance().get("redownloadData")) {
                Util.collectUserStats(context, "37", Settings.getUserD(context), "5001");
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // A cancelled Timer cannot be reused, so timer is nulled and onResume creates a new one.
        if (task != null)
            task.cancel();
        // Saved before the adapter is dropped so that the next onResume can restore the same
        // scroll position.
        if (mRecyclerView.getLayoutManager() != null)
            state = mRecyclerView.getLayoutManager().onSaveInstanceState();
        if (liveScoresDetailsAdapter != null)
            liveScoresDetailsAdapter = null;

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private class loadDataLive extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner appears only while no adapter has been built yet.
            if (loadData == 0) {
                animation.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                downloadData(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // doInBackground catches every error and returns null, so this runs even after a
            // failed download and then just filters the list already stored.
            gamesListAll = (ArrayList<Games>) MyApplication.getInstance().get("historyGames");
            upcomingMatches = new ArrayList<>();


            if (gamesListAll.size() > 0) {
                animation.setVisibility(View.GONE);
                // After onPause the adapter field is null, so a download finishing then changes
                // nothing.
                if (liveScoresDetailsAdapter != null && gamesListAll.size() > 0) {
                    try {
                        // Keeps every entry whose flag is not 0, header rows included. For
                        // example, flags [4, 0, 1, 0, 3] become [4, 1, 3], and the filtered list
                        // is written back for the next resume.
                        for (int i = 0; i < ((ArrayList<Games>) MyApplication.getInstance().get("historyGames")).size(); i++) {
                            if (((ArrayList<Games>) MyApplication.getInstance().get("historyGames")).get(i).getFlag() != 0) {
                                upcomingMatches.add(((ArrayList<Games>) MyApplication.getInstance().get("historyGames")).get(i));
                            }

                        }
                        MyApplication.getInstance().set("historyGames", upcomingMatches);
                        // The adapter is taken from the RecyclerView rather than from the field.
                        LiveScoresDetailsAdapter adapter = (LiveScoresDetailsAdapter) mRecyclerView.getAdapter();
                        adapter.refreshList(upcomingMatches);
                        Log.i("redownload", "redownload_succes");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Failures are thrown to doInBackground. The whole gzip body is read into one string with line
     * breaks removed, and parsing starts only after the connection is closed.
     */
    private void downloadData(String link) throws Exception {
        URL url1 = new URL(link);
        HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
        conn.setReadTimeout(10000); //milliseconds
        conn.setConnectTimeout(15000); // milliseconds
        conn.setRequestMethod("GET");
        conn.setRequestProperty("http.agent", "Unknown");
        conn.setDoInput(true);
        conn.connect();
        StringBuffer buffer = new StringBuffer();

        try {
            InputStream is = conn.getInputStream();
            GZIPInputStream gstream = new GZIPInputStream(is);
            BufferedReader reader = new BufferedReader(new InputStreamReader(gstream));
            String line = "";
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            is.close();
            reader.close();
        } finally {
            conn.disconnect();
        }
        ParseLiveScores parser = new ParseLiveScores();
        parser.ParseScores(buffer);


    }

}
