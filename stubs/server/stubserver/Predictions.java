package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Document.list;
import static stubserver.Document.map;
import static stubserver.Document.str;

/**
 * Part of the stand-in for the club's backend. Games of the data folder (games.json joined with teams.json) and the predictions game: a
 * user's picks and the ranking, 3 points per right pick on a finished game.
 */
final class Predictions {

    private Predictions() {
    }

    /** The games of a tournament (all when tournament is null), in the form of the document. */
    static List<Object> games(StubServer s, String tournament) {
        Map<String, Object> teams = map(s.json("teams.json"));
        List<Object> out = new ArrayList<>();
        for (Object o : list(s.json("games.json"))) {
            Map<String, Object> g = map(o);
            if (tournament != null && !tournament.equals(str(g, "tournament"))) {
                continue;
            }
            String state = str(g, "state");
            int flag = state.equals("finished") ? 0 : state.equals("live") ? 1 : 2;
            Map<String, Object> home = map(teams.get(str(g, "home")));
            Map<String, Object> away = map(teams.get(str(g, "away")));
            List<Object> odds = list(g.get("odds"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", str(g, "id"));
            r.put("tournament", str(g, "tournament"));
            r.put("flag", flag);
            r.put("homeID", str(g, "home"));
            r.put("awayID", str(g, "away"));
            r.put("homeName", str(home, "name"));
            r.put("awayName", str(away, "name"));
            r.put("homeShortName", str(home, "shortName"));
            r.put("awayShortName", str(away, "shortName"));
            r.put("homeScore", flag == 2 ? "-" : str(g, "homeScore"));
            r.put("awayScore", flag == 2 ? "-" : str(g, "awayScore"));
            r.put("time", str(g, "time"));
            r.put("matchState", str(g, "matchState"));
            r.put("homeOdd", odds.size() == 3 ? String.valueOf(odds.get(0)) : "-");
            r.put("xOdd", odds.size() == 3 ? String.valueOf(odds.get(1)) : "-");
            r.put("awayOdd", odds.size() == 3 ? String.valueOf(odds.get(2)) : "-");
            out.add(r);
        }
        return out;
    }

    static Map<String, Object> game(StubServer s, String id) {
        for (Object o : games(s, null)) {
            if (str(map(o), "id").equals(id)) {
                return map(o);
            }
        }
        return null;
    }

    /** The pick a finished game's result makes right ("1" home, "3" draw, "2" away), else null. */
    private static String result(Map<String, Object> g) {
        if (g == null || !g.get("flag").equals(0)) {
            return null;
        }
        int d = Integer.parseInt(str(g, "homeScore")) - Integer.parseInt(str(g, "awayScore"));
        return d > 0 ? "1" : d == 0 ? "3" : "2";
    }

    /** A user's predictions, each with the game and the points it scored. */
    static List<Object> ofUser(StubServer s, String userId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> b : s.stored("prediction")) {
            if (b.get("userId").equals(userId)) {
                Map<String, Object> g = game(s, b.get("matchId"));
                Map<String, Object> r = new LinkedHashMap<>(b);
                r.put("game", g);
                r.put("points", b.get("pick").equals(result(g)) ? 3 : 0);
                out.add(r);
            }
        }
        return out;
    }

    /** Every user with predictions, by points (then user id): {rank, nick, score, appId, userId}. */
    static List<Object> ranking(StubServer s) {
        Map<String, Integer> points = new LinkedHashMap<>();
        for (Map<String, String> b : s.stored("prediction")) {
            int p = b.get("pick").equals(result(game(s, b.get("matchId")))) ? 3 : 0;
            points.merge(b.get("userId"), p, Integer::sum);
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(points.entrySet());
        sorted.sort((a, b) -> !a.getValue().equals(b.getValue()) ? b.getValue() - a.getValue() : a.getKey().compareTo(b.getKey()));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : sorted) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("rank", String.valueOf(out.size() + 1));
            r.put("nick", nick(s, e.getKey()));
            r.put("score", String.valueOf(e.getValue()));
            r.put("appId", "37");
            r.put("userId", e.getKey());
            out.add(r);
        }
        return out;
    }

    /** The nickname sent with the user's latest prediction, else the account's first name. */
    private static String nick(StubServer s, String userId) {
        String nick = "";
        for (Map<String, String> b : s.stored("prediction")) {
            if (b.get("userId").equals(userId) && !b.getOrDefault("nickName", "").isEmpty()) {
                nick = b.get("nickName");
            }
        }
        Map<String, String> a = s.account("userId", userId);
        return !nick.isEmpty() || a == null ? nick : a.getOrDefault("firstName", "");
    }

    /** The "predictions" section of the document for a user. */
    static Map<String, Object> ofUserDocument(StubServer s, String userId) {
        List<Object> mine = ofUser(s, userId);
        Map<String, Object> ids = new LinkedHashMap<>();
        for (Object o : mine) {
            ids.put(str(map(o), "matchId"), str(map(o), "pick"));
        }
        List<Object> ranking = ranking(s);
        Map<String, Object> me = null;
        for (Object o : ranking) {
            if (str(map(o), "userId").equals(userId)) {
                me = map(o);
            }
        }
        if (me == null) {
            me = new LinkedHashMap<>();
            me.put("rank", "-");
            me.put("nick", nick(s, userId));
            me.put("score", "0");
            me.put("appId", "37");
            me.put("userId", userId);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("count", mine.size());
        d.put("matchIds", ids);
        d.put("me", me);
        d.put("ranking", ranking);
        return d;
    }
}
