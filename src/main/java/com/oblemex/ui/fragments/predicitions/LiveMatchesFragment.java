/*
 * Shows live and upcoming games in a list and reloads them every 20 seconds while the screen is in
 * front. onResume calls startDownload. When the network is up, startDownload schedules a TimerTask
 * that posts prepareData to the main thread. prepareData runs an AsyncTask that downloads and
 * parses a gzip feed into a map of game type to tournament to games, then turns that map into
 * adapter rows. The counter field picks the path: a first load builds the adapter, later loads
 * refresh it, and a load after onPause has dropped the adapter builds a new one and restores the
 * saved scroll position. onPause stops the timer and the running download and saves the scroll
 * position.
 */
package com.oblemex.ui.fragments.predicitions;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.R;
import com.oblemex.models.parsers.ParsePredictionMatches;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Games;
import com.oblemex.models.pojo.TournamentTerms;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.adapters.homematchesadapter.GameLiveItem;
import com.oblemex.ui.adapters.homematchesadapter.GameUpcomingItem;
import com.oblemex.ui.adapters.homematchesadapter.HeaderLUItem;
import com.oblemex.ui.adapters.homematchesadapter.Item;
import com.oblemex.ui.adapters.homematchesadapter.LeagueName;
import com.oblemex.ui.adapters.homematchesadapter.NoGameItem;
import com.oblemex.ui.adapters.homematchesadapter.PredictionMatchesAdapter;
import com.oblemex.util.NetworkConnectionUtil;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.GZIPInputStream;

public class LiveMatchesFragment extends Fragment {

    private Context context;
    private RecyclerView matchesList;
    private PredictionMatchesAdapter prediticonAdapter;
    private FragmentManager fragmentManager;
    private LinearLayoutManager layoutManager;
    /**
     * Read once when the fragment is constructed and may be null, so every lookup below checks for
     * null and falls back to a built-in English text.
     */
    private  LinkedHashMap<String, AppTerm> appTerms= (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
    LinkedHashMap<String, TournamentTerms> tournamentTerms=(LinkedHashMap<String,TournamentTerms>)MyApplication.getInstance().get("tournamentTerms");
    private TextView loading;
    /**
     * Number of successful loads; zero means nothing has been shown yet, which decides whether the
     * loading label appears and which branch onPostExecute takes.
     */
    private int counter=0;
    /**
     * Adapter position and pixel offset saved in onPause and used when a new adapter is built
     * after a pause.
     */
    private int position = 0;
    private int offsetTop = 0;
    private Timer timer;
    private TimerTask task;
    private Handler handler;
    /**
     * Holds the most recently started download so that onPause can cancel it.
     */
    private AsyncTask asyncTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_live_matches, container, false);
        context = view.getContext();
        matchesList = view.findViewById(R.id.matches_list);
        loading=view.findViewById(R.id.loading);
        if(appTerms!=null) {
            loading.setText(appTerms.get("loadingPage") != null ? appTerms.get("loadingPage").getTerm() : "Loading...");
        }
        fragmentManager=getActivity().getSupportFragmentManager();
        return view;
    }

    @Override
    public void onStop(){
        super.onStop();
        // onPause has already cancelled these; clearing them here means the next startDownload
        // builds a fresh Timer, Handler and TimerTask.
        timer = null;
        handler = null;
        task = null;
    }

    @Override
    public void onPause(){
        super.onPause();
        // A cancelled Timer cannot be scheduled again, so the field is nulled to make
        // startDownload create a new one on resume.
        if(timer!=null) {
            timer.cancel();
            timer.purge();
            timer=null;
        }
        if (task != null) {
            task.cancel();
        }
        // Only a running task is cancelled; after cancel(true) AsyncTask calls onCancelled instead
        // of onPostExecute, so a download that finishes late does not touch the views.
        if(asyncTask!=null&&asyncTask.getStatus()== AsyncTask.Status.RUNNING){
            asyncTask.cancel(true);
            asyncTask=null;
        }
        // remember the scroll position so it can be restored when the adapter is recreated
        if (matchesList != null) {
                // Returns RecyclerView.NO_POSITION (-1) when no item is fully visible. Child 0 is
                // the topmost laid-out view, usually the partly visible item just above that
                // position. For example, if item 5 is the first fully visible item and child 0
                // sits at top -40, the restore later scrolls item 4 to offset -40.
                position = layoutManager.findFirstCompletelyVisibleItemPosition();
                View v = layoutManager.getChildAt(0);
                // When the position is 0 or less, offsetTop keeps its earlier value.
                if (position > 0)
                    offsetTop = v.getTop();
            }
        if(prediticonAdapter!=null){
            // With the adapter gone and counter already at 1 or more, the next successful load
            // takes the "new adapter" branch, which restores the saved scroll.
            prediticonAdapter=null;
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        startDownload();

    }

    /**
     * Every call replaces the layout manager, so the list starts unscrolled until an adapter
     * restore applies the saved offset.
     */
    public void startDownload(){
        layoutManager=new LinearLayoutManager(context);
        matchesList.setLayoutManager(layoutManager);
        if(NetworkConnectionUtil.isNetworkConnected(context)) {
            // The task is built only together with a new Timer, which onPause guarantees by
            // nulling timer.
            if (timer == null) {
                timer = new Timer();
                handler = new Handler();
                task=new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask.run executes on the Timer's own thread. The Handler was
                        // created here from onResume, so it belongs to the main thread, and
                        // prepareData starts the AsyncTask there as AsyncTask requires.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                prepareData();
                            }
                        });
                    }
                };

            }
            // A delay of 0 fetches at once, then every 20000 ms.
            timer.schedule(task, 0, 20000);
        } else {
            // When offline, no timer is scheduled, so nothing is retried until the next onResume.
            LinkedHashMap<String,AppTerm> terms = (LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms");
            showDefaultNotification(terms != null && terms.get("noInternet1") != null ? terms.get("noInternet1").getTerm(): "No internet connection...");
        }
    }

    public void showDefaultNotification(String msg) {
        // Assumes the hosting activity is MainActivity. The banner is shown only if it is
        // currently GONE, so calls made while it is visible are ignored, and it is hidden again
        // after 2500 ms.
        if (((MainActivity) context).notification.getVisibility() == View.GONE) {
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.DEFAULT, context, msg, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) context).notification, 2000, 500);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }


    private void prepareData(){
            // A new AsyncTask is created on each timer tick and run on the thread pool; only the
            // latest one is kept in asyncTask.
            asyncTask = new AsyncTask<Void, Void, LinkedHashMap<String,LinkedHashMap<String,ArrayList<Games>>>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The loading label shows only before the first successful load; later refreshes
                // happen without it.
                if(counter<1) {
                    loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected LinkedHashMap<String,LinkedHashMap<String,ArrayList<Games>>> doInBackground(Void... voids) {
                return downloadData();
            }
            @Override
            protected void onPostExecute(LinkedHashMap<String,LinkedHashMap<String,ArrayList<Games>>> gamesList) {
                super.onPostExecute(gamesList);
                // A null result (any download or parse error) leaves the current list and the
                // label unchanged, and the next tick tries again.
                if(gamesList!=null){
                    loading.setVisibility(View.INVISIBLE);
                    if(counter<1) {
                        Log.i("adapter_matches","counter<1");
                            prediticonAdapter = new PredictionMatchesAdapter(context,fragmentManager);
                            matchesList.setAdapter(prediticonAdapter);
                            addItems(prediticonAdapter, gamesList);
                            counter++;
                    } else if(prediticonAdapter!=null){
                            Log.i("adapter_matches","refresh");
                            // refreshData builds the same rows as addItems, but into a list, so
                            // the existing adapter can swap them all in one call.
                            ArrayList<Item> items = refreshData(gamesList);
                            prediticonAdapter.refresh(items);
                            counter++;
                        } else {
                            Log.i("adapter_matches", "new adapter");
                            prediticonAdapter = new PredictionMatchesAdapter(context,fragmentManager);
                            matchesList.setAdapter(prediticonAdapter);
                            addItems(prediticonAdapter, gamesList);
                            // counter is already at least 1 here, so later ticks go to the refresh
                            // branch.
                            layoutManager.scrollToPositionWithOffset(position - 1, offsetTop);
                        }
                    }
                }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Flattens the nested map in its insertion order. Only "liveGames" gets a header row, and an
     * empty tournament map adds a single no-data row. For example, {"liveGames": {"T1": [g1, g2]},
     * "upcomingGames": {}} gives [header, league T1, live g1, live g2, no-data].
     */
    private ArrayList<Item> refreshData(LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> gamesList) {
        ArrayList<Item> items=new ArrayList<>();
        for (Map.Entry<String, LinkedHashMap<String, ArrayList<Games>>> entry : gamesList.entrySet()) {

            String gameType=entry.getKey();
            LinkedHashMap<String, ArrayList<Games>> tournaments=entry.getValue();
            if(gameType.equals("liveGames")){
                items.add(new HeaderLUItem(appTerms != null && appTerms.get("liveGames") != null ? appTerms.get("liveGames").getTerm() : "Live games"));
            }
            if(tournaments.size()==0){
                items.add(new NoGameItem(appTerms != null && appTerms.get("noData")!=null?appTerms.get("noData").getTerm():"No data available..."));
            }
            for(Map.Entry<String, ArrayList<Games>> e: tournaments.entrySet()){
                String tName=e.getKey();
                // A tournament key with no translated term gets an empty league name, but its
                // league row is still added.
                String leagueName = tournamentTerms != null && tournamentTerms.get(tName) != null ? tournamentTerms.get(tName).getTerm() : "";
                items.add(new LeagueName(leagueName, tName));

                ArrayList<Games> list=e.getValue();
                for(int i=0;i<list.size();i++){
                        // Writes the league name into each Games object so the game rows can show
                        // it. For a game type other than the two below, only the league rows are
                        // produced.
                        list.get(i).setLeagueName(leagueName);
                    if(gameType.equals("liveGames")){
                        items.add(new GameLiveItem(list.get(i)));
                    } else if(gameType.equals("upcomingGames")){
                        items.add(new GameUpcomingItem(list.get(i)));
                    }
                }
            }

        }
        return items;
    }

    /**
     * Produces exactly the rows of refreshData, adding them one at a time to a newly created
     * adapter.
     */
    private void addItems(PredictionMatchesAdapter adapter, LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> gamesList) {
        for (Map.Entry<String, LinkedHashMap<String, ArrayList<Games>>> entry : gamesList.entrySet()) {

            String gameType=entry.getKey();
            LinkedHashMap<String, ArrayList<Games>> tournaments=entry.getValue();
            if(gameType.equals("liveGames")){
                adapter.addItem(new HeaderLUItem(appTerms != null && appTerms.get("liveGames") != null ? appTerms.get("liveGames").getTerm() : "Live games"));
            }
            if(tournaments.size()==0){
                adapter.addItem(new NoGameItem(appTerms != null && appTerms.get("noData")!= null ? appTerms.get("noData").getTerm() : "No data available..."));
            }
            for(Map.Entry<String, ArrayList<Games>> e: tournaments.entrySet()){
                String tName=e.getKey();
                String leagueName = tournamentTerms != null && tournamentTerms.get(tName) != null ? tournamentTerms.get(tName).getTerm() : "";
                adapter.addItem(new LeagueName(leagueName, tName));

                ArrayList<Games> list=e.getValue();
                for(int i=0;i<list.size();i++){
                        list.get(i).setLeagueName(leagueName);
                    if(gameType.equals("liveGames")){
                        adapter.addItem(new GameLiveItem(list.get(i)));
                    } else if(gameType.equals("upcomingGames")){
                        adapter.addItem(new GameUpcomingItem(list.get(i)));
                    }
                }
            }
        }

    }
    /**
     * Runs on the background thread. It returns the parsed map, or null when any step throws,
     * because the exception is caught here.
     */
    private LinkedHashMap<String,LinkedHashMap<String,ArrayList<Games>>>  downloadData() {
        LinkedHashMap<String,LinkedHashMap<String,ArrayList<Games>>>  gamesList=null;
        HttpURLConnection conn = null;
        try {
            // The body is gzip-compressed, which is why the stream is wrapped in GZIPInputStream
            // below.
            URL url1 = new URL("http://www.esports-feed.example/esports/content/schedule1/schedule_custom_37.gz");
            conn = (HttpURLConnection) url1.openConnection();
            conn.setReadTimeout(10000); //milliseconds
            conn.setConnectTimeout(15000); // milliseconds
            conn.setRequestMethod("GET");
            conn.setRequestProperty("http.agent","Unknown");
            conn.setDoInput(true);
            conn.connect();
            StringBuffer buffer=new StringBuffer();

            InputStream is = conn.getInputStream();
            GZIPInputStream gstream = new GZIPInputStream(is);
            BufferedReader reader = new BufferedReader(new InputStreamReader(gstream));
            String line="";
            // readLine drops line breaks, so the parser receives all lines joined without
            // separators.
            while((line=reader.readLine())!=null){
                buffer.append(line);
            }
            is.close();
            reader.close();
            ParsePredictionMatches parser=new ParsePredictionMatches();
            gamesList =parser.parseXml(buffer);
        } catch (Exception e){
            e.printStackTrace();

        } finally {
            // Disconnects on both success and failure.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return gamesList;
    }
}
