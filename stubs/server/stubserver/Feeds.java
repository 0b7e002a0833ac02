package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Document.list;
import static stubserver.Document.map;
import static stubserver.Document.str;

/**
 * Part of the stand-in for the club's backend. The XML feeds built from games.json, in the form com.oblemex.models.parsers.ParseLiveScores
 * (live feed: {@code <games><game .../></games>}) and ParsePredictionMatches (schedule:
 * {@code <schedule><liveGames|upcomingGames><tournament key=".."><game/>..}) document. The
 * attributes of a game element are the fields of a game of the data document.
 */
final class Feeds {

    private static final String[] ATTRS = {"id", "flag", "homeID", "awayID", "homeName", "awayName",
            "homeShortName", "awayShortName", "homeScore", "awayScore", "time", "matchState", "homeOdd", "xOdd", "awayOdd"};

    private Feeds() {
    }

    /** A tournament's games, finished, then live, then upcoming, each by kick-off; null if unknown. */
    static String live(StubServer s, String tournament) {
        List<Object> games = inFeedOrder(Predictions.games(s, tournament));
        if (games.isEmpty()) {
            return null;
        }
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<games>\n");
        for (Object g : games) {
            game(map(g), b);
        }
        return b.append("</games>\n").toString();
    }

    static List<Object> inFeedOrder(List<Object> games) {
        games.sort((a, b) -> {
            int f = (Integer) map(a).get("flag") - (Integer) map(b).get("flag");
            return f != 0 ? f : str(map(a), "time").compareTo(str(map(b), "time"));
        });
        return games;
    }

    /** Live and upcoming games of every tournament of leagues.json, by tournament. */
    static String schedule(StubServer s) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<schedule>\n");
        String[] sections = {"liveGames", "upcomingGames"};
        for (int flag = 1; flag <= 2; flag++) {
            b.append("<").append(sections[flag - 1]).append(">\n");
            for (Object c : list(s.json("leagues.json"))) {
                for (Object t : list(map(c).get("tournaments"))) {
                    String key = str(map(t), "id");
                    List<Map<String, Object>> games = new ArrayList<>();
                    for (Object g : Predictions.games(s, key)) {
                        if (map(g).get("flag").equals(flag)) {
                            games.add(map(g));
                        }
                    }
                    games.sort((x, y) -> str(x, "time").compareTo(str(y, "time")));
                    if (!games.isEmpty()) {
                        b.append("<tournament key=\"").append(esc(key)).append("\">\n");
                        for (Map<String, Object> g : games) {
                            game(g, b);
                        }
                        b.append("</tournament>\n");
                    }
                }
            }
            b.append("</").append(sections[flag - 1]).append(">\n");
        }
        return b.append("</schedule>\n").toString();
    }

    private static void game(Map<String, Object> g, StringBuilder b) {
        b.append("<game");
        for (String a : ATTRS) {
            b.append(' ').append(a).append("=\"").append(esc(str(g, a))).append('"');
        }
        b.append("/>\n");
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
