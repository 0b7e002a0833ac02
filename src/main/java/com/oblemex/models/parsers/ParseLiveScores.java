package com.oblemex.models.parsers;

import com.oblemex.models.pojo.Games;
import com.oblemex.models.storage.MyApplication;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Parses the live feed of one tournament (the text of the gzip file, already unpacked) into the
 * list of its games, stored in MyApplication under "historyGames" in feed order. The feed:
 * <pre>
 * &lt;games&gt;
 *   &lt;game id="5001" flag="0" homeID="1936" awayID="1940" homeName="..." awayName="..."
 *         homeShortName="..." awayShortName="..." homeScore="2" awayScore="1"
 *         time="2024-03-05 19:00:00" matchState="..." homeOdd="1.80" xOdd="3.20" awayOdd="4.10"/&gt;
 *   ...
 * &lt;/games&gt;
 * </pre>
 * id: match id (integer); flag: 0 finished, 1 live, 2 upcoming; team ids: integers; scores: "-"
 * before kick-off; time: kick-off "yyyy-MM-dd HH:mm:ss" in UTC (the list converts it to local time
 * with DateConverterUtil); matchState: the appTerms key of the live state label; odds: "-" when
 * there is none. Games come finished first, then live, then upcoming, each by kick-off, since the
 * list shows one header per run of equal flags. The same game element is used by the prediction
 * schedule (ParsePredictionMatches).
 */
public class ParseLiveScores {

    /**
     * Replaces "historyGames" with the games of buffer. On a malformed feed it throws and the
     * stored list stays as it was.
     */
    public void ParseScores(StringBuffer buffer) throws Exception {
        NodeList nodes = parse(buffer).getElementsByTagName("game");
        ArrayList<Games> games = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            games.add(readGame((Element) nodes.item(i)));
        }
        MyApplication.getInstance().set("historyGames", games);
    }

    static Element parse(StringBuffer buffer) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(buffer.toString()))).getDocumentElement();
    }

    static Games readGame(Element e) throws Exception {
        Games game = new Games();
        game.setMatchID(Integer.parseInt(e.getAttribute("id")));
        game.setFlag(Integer.parseInt(e.getAttribute("flag")));
        game.setHomeID(e.getAttribute("homeID"));
        game.setAwayID(e.getAttribute("awayID"));
        game.setHomeName(e.getAttribute("homeName"));
        game.setAwayName(e.getAttribute("awayName"));
        game.setHomeShortName(e.getAttribute("homeShortName"));
        game.setAwayShortName(e.getAttribute("awayShortName"));
        game.setHomeScore(e.getAttribute("homeScore"));
        game.setAwayScore(e.getAttribute("awayScore"));
        game.setDtime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(e.getAttribute("time")));
        game.setMatchState(e.getAttribute("matchState"));
        game.setHomeOdd(e.getAttribute("homeOdd"));
        game.setxOdd(e.getAttribute("xOdd"));
        game.setAwayOdd(e.getAttribute("awayOdd"));
        return game;
    }
}
