/*
 * Builds match page URLs for a web view from a match id taken from the fragment's arguments.
 * loadContent must run first. It reads either a live game id string or a serialized Games object
 * from the bundle, hands the first URL to the view and stores the id that the click handlers
 * reuse. Each click handler rebuilds the URL with its own wn value plus the timezone suffix from
 * Utils. It loads that URL straight into the WebView rather than through the view.
 */
package com.oblemex.ui.fragments.sports_radar;

import android.os.Bundle;
import android.webkit.WebView;

import com.oblemex.models.pojo.Games;
import com.esports.service.settings.Utils;

public class HomeScreenSRPresenterImpl implements HomeScreenSRPresenter {

    private final HomeScreenSR view;
    private final Bundle bundle;
    private String id, temp;
    private final WebView webView;
    private String liveGameID;
    private String game;

    public HomeScreenSRPresenterImpl(HomeScreenSR view, Bundle bundle, WebView webView) {
        this.view = view;
        this.bundle = bundle;
        this.webView = webView;
    }

    private String findTimezone(){
       return Utils.dayLightSavingTime();
    }

    @Override
    public void loadContent() {
        // When both keys are present the live game id wins, because only one branch runs.
        if(bundle != null){
            if(bundle.getString("livegame") != null){
                liveGameID = bundle.getString("livegame");
                String link = "https://www.esports-host.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match="+ liveGameID + findTimezone() +"&apid=YOUR_APP_ID&lang=es";
                view.showGame(link);
            }else if(bundle.getSerializable("game") != null){
                Games games = (Games) bundle.getSerializable("game");
                String link = "https://www.esports-host.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match="+games.getMatchID()+   findTimezone()  +"&apid=YOUR_APP_ID&lang=es";
                view.showGame(link);
                game = String.valueOf(games.getMatchID());
            }

            // Only the Games branch sets game, so id takes the match id from there and otherwise
            // falls back to liveGameID. When neither key is present, id ends up null.
            id = "";

            if(game != null){
                id = game;
            }else {
                id = liveGameID;
            }
        }
    }

    @Override
    public void homeClicked() {
        // The five handlers differ only in wn; wn=0 here gives the same kind of URL that
        // loadContent shows first.
        temp = "https://www.esports-host.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=0&match=" + id + Utils.dayLightSavingTime() + "&apid=YOUR_APP_ID&lang=es";
        webView.loadUrl(temp);
    }

    @Override
    public void headToHeadClicked() {
        temp = "https://www.esports-host.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=6&match=" + id + Utils.dayLightSavingTime() + "&apid=YOUR_APP_ID&lang=es";
        webView.loadUrl(temp);
    }

    @Override
    public void statisticsClicked() {
        temp = "https://www.esports-host.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=4&match=" + id + Utils.dayLightSavingTime() + "&apid=YOUR_APP_ID&lang=es";
        webView.loadUrl(temp);
    }

    @Override
    public void newsClicked() {
        temp = "https://www.esports-host.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=1&match=" + id + Utils.dayLightSavingTime() + "&apid=YOUR_APP_ID&lang=es";
        webView.loadUrl(temp);
    }

    @Override
    public void commentaryClicked() {
        temp = "https://www.esports-host.example/esports/service/sportsradar.php?key=YOUR_API_KEY&wn=5&match=" + id + Utils.dayLightSavingTime() + "&apid=YOUR_APP_ID&lang=es";
        webView.loadUrl(temp);
    }
}
