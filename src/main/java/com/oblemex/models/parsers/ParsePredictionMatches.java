package com.oblemex.models.parsers;

import com.oblemex.models.pojo.Games;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Parses the prediction schedule (the text of the gzip file, already unpacked) into
 * section -> tournament key -> games, all in document order. The schedule:
 * <pre>
 * &lt;schedule&gt;
 *   &lt;liveGames&gt;
 *     &lt;tournament key="28"&gt;
 *       &lt;game .../&gt;
 *     &lt;/tournament&gt;
 *   &lt;/liveGames&gt;
 *   &lt;upcomingGames&gt;
 *     &lt;tournament key="28"&gt; ... &lt;/tournament&gt;
 *   &lt;/upcomingGames&gt;
 * &lt;/schedule&gt;
 * </pre>
 * Each child element of the root is a section keyed by its name ("liveGames", "upcomingGames");
 * a section without tournaments is kept, empty. key: a key of the "tournamentTerms" map. The game
 * element is the one of the live feed (see ParseLiveScores), flag 1 in liveGames and 2 in
 * upcomingGames.
 */
public class ParsePredictionMatches {

    public LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> parseXml(StringBuffer buffer) throws Exception {
        LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> sections = new LinkedHashMap<>();
        for (Element section : children(ParseLiveScores.parse(buffer), "*")) {
            LinkedHashMap<String, ArrayList<Games>> tournaments = new LinkedHashMap<>();
            for (Element tournament : children(section, "tournament")) {
                ArrayList<Games> games = new ArrayList<>();
                for (Element game : children(tournament, "game")) {
                    games.add(ParseLiveScores.readGame(game));
                }
                tournaments.put(tournament.getAttribute("key"), games);
            }
            sections.put(section.getTagName(), tournaments);
        }
        return sections;
    }

    /**
     * The child elements of parent named name ("*" for all), in document order.
     */
    private static ArrayList<Element> children(Element parent, String name) {
        ArrayList<Element> list = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element && (name.equals("*") || ((Element) node).getTagName().equals(name))) {
                list.add((Element) node);
            }
        }
        return list;
    }
}
