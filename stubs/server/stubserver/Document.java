package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the club's backend. Builds the app data document (sections described in {@link StubServer}) from the data folder
 * and the stored predictions.
 */
final class Document {

    static final String IMAGES = "http://" + StubServer.HOST + "/esports/content/images/";

    private Document() {
    }

    static Map<String, Object> build(StubServer s, Map<String, String> p) {
        Map<String, Object> d = new LinkedHashMap<>();
        if (s.json("settings.json") == null) {
            d.put("status", "NO_DATA");
            return d;
        }
        d.put("status", "OK");
        Map<String, Object> settings = map(s.json("settings.json"));
        settings.put("teamIconURL", IMAGES + "teams/");
        d.put("settings", settings);
        Map<String, Object> links = map(s.json("links.json"));
        d.put("links", links);
        d.put("menu", menu(list(s.json("menu.json"))));
        Map<String, Object> terms = map(s.json("terms.json"));
        terms.put("teams", map(s.json("teams.json")));
        d.put("terms", terms);
        List<Object> banners = new ArrayList<>();
        for (Object o : list(s.json("banners.json"))) {
            Map<String, Object> b = new LinkedHashMap<>(map(o));
            List<Object> pics = pictures(s, str(b, "image"));
            b.remove("image");
            b.put("pictureURL", pics.isEmpty() ? "" : map(pics.get(0)).get("url"));
            b.put("picChangeTime", pics.isEmpty() ? "0" : map(pics.get(0)).get("changeTime"));
            banners.add(b);
        }
        d.put("banners", banners);
        d.put("news", news(s, banners));
        d.put("players", people(s, map(s.json("players.json"))));
        d.put("staff", people(s, map(s.json("staff.json"))));
        d.put("leagues", leagues(s));
        Map<String, Object> home = Predictions.game(s, String.valueOf(links.get("homeMatchID")));
        if (home != null) {
            d.put("homeMatch", home);
            d.put("history", Feeds.inFeedOrder(Predictions.games(s, String.valueOf(home.get("tournament")))));
        } else {
            d.put("history", new ArrayList<>());
        }
        d.put("quiz", list(s.json("quiz.json")));
        d.put("predictions", Predictions.ofUserDocument(s, p.getOrDefault("userR", "0")));
        return d;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o == null ? new LinkedHashMap<>() : new LinkedHashMap<>((Map<String, Object>) o);
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Object>) o;
    }

    static String str(Map<?, ?> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    private static List<Object> menu(List<Object> items) {
        List<Object> out = new ArrayList<>();
        for (Object o : items) {
            Map<String, Object> m = map(o);
            m.put("icon", IMAGES + str(m, "icon"));
            m.put("items", menu(list(m.get("items"))));
            out.add(m);
        }
        return out;
    }

    private static List<Object> pictures(StubServer s, String image) {
        List<Object> l = new ArrayList<>();
        if (!image.isEmpty() && s.file("images/" + image) != null) {
            int[] wh = s.size("images/" + image);
            Map<String, Object> pic = new LinkedHashMap<>();
            pic.put("url", IMAGES + image);
            pic.put("changeTime", String.valueOf(java.util.Arrays.hashCode(s.file("images/" + image)) & 0x7fffffff));
            pic.put("width", wh[0]);
            pic.put("height", wh[1]);
            l.add(pic);
        }
        return l;
    }

    private static Map<String, Object> newsRow(StubServer s, Map<String, Object> n, String type, String recyclerType, boolean classic) {
        Map<String, Object> r = new LinkedHashMap<>();
        String id = str(n, "id");
        List<Object> pics = pictures(s, str(n, "image"));
        r.put("id", id);
        r.put("title", str(n, "title"));
        r.put("date", str(n, "date"));
        r.put("type", type);
        r.put("recyclerType", recyclerType);
        r.put("imageURL", pics.isEmpty() ? "" : map(pics.get(0)).get("url"));
        r.put("picChangeTime", pics.isEmpty() ? "0" : map(pics.get(0)).get("changeTime"));
        r.put("pictures", pics);
        r.put("youtubeURL", str(n, "youtube"));
        r.put("articleURL", str(n, "article"));
        r.put("bodyURL", "http://" + StubServer.HOST + "/esports/content/news/" + id + ".html");
        r.put("views", s.views(id));
        r.put("classic", classic);
        return r;
    }

    /** A banner row for a news list; recyclerType by the banner's kind (see the class comment). */
    private static Map<String, Object> bannerRow(Map<String, Object> b) {
        Map<String, Object> r = new LinkedHashMap<>();
        boolean adMob = str(b, "type").equals("2");
        String kind = str(b, "bannerType");
        r.put("id", "banner" + str(b, "id"));
        r.put("recyclerType", adMob ? "7" : kind.equals("2") ? "4" : kind.equals("5") ? "5" : "3");
        r.put("adMobId", adMob ? str(b, "googleAdMob") : str(b, "position"));
        r.put("bannerPosition", Integer.parseInt(str(b, "position")));
        r.put("type", "1");
        return r;
    }

    /** Inserts the rows of a page's banners at their positions (counted in news rows). */
    private static List<Object> withBanners(List<Object> rows, List<Object> banners, String page, boolean onlyHomeSlots) {
        List<Object> out = new ArrayList<>(rows);
        List<Map<String, Object>> placed = new ArrayList<>();
        for (Object o : banners) {
            Map<String, Object> b = map(o);
            int pos = Integer.parseInt(str(b, "position"));
            if (page.equals(str(b, "appPageIndex")) && pos > 0 && (!onlyHomeSlots || pos == 1 || pos == 3 || pos == 5 || pos == 8)) {
                placed.add(b);
            }
        }
        placed.sort((a, b) -> Integer.parseInt(str(b, "position")) - Integer.parseInt(str(a, "position")));
        for (Map<String, Object> b : placed) {
            out.add(Math.min(Integer.parseInt(str(b, "position")), out.size()), bannerRow(b));
        }
        return out;
    }

    private static Map<String, Object> news(StubServer s, List<Object> banners) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Object o : list(s.json("news.json"))) {
            all.add(map(o));
        }
        all.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
        List<Object> top = new ArrayList<>();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> n : all) {
            if (Boolean.TRUE.equals(n.get("top"))) {
                top.add(newsRow(s, n, str(n, "type").isEmpty() ? "1" : str(n, "type"), top.isEmpty() ? "200" : "1", true));
            }
            rows.add(newsRow(s, n, str(n, "type").isEmpty() ? "1" : str(n, "type"), "1", true));
        }
        List<Map<String, Object>> vids = new ArrayList<>();
        for (Object o : list(s.json("videos.json"))) {
            vids.add(map(o));
        }
        vids.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
        List<Object> videos = new ArrayList<>();
        for (Map<String, Object> v : vids) {
            Map<String, Object> r = newsRow(s, v, str(v, "type").isEmpty() ? "3" : str(v, "type"), "1", false);
            r.put("youtubeListPosition", String.valueOf(videos.size()));
            videos.add(r);
        }
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("top", top);
        n.put("latest", withBanners(rows, banners, "1", true));
        n.put("feed", withBanners(rows, banners, "10", false));
        n.put("videos", withBanners(videos, banners, "20", false));
        return n;
    }

    /** Players or staff by team number, each with pictures and (players) the info list. */
    private static Map<String, Object> people(StubServer s, Map<String, Object> teams) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> t : teams.entrySet()) {
            List<Object> l = new ArrayList<>();
            for (Object o : list(t.getValue())) {
                Map<String, Object> m = map(o);
                List<Object> pics = pictures(s, str(m, "picture"));
                m.remove("picture");
                m.put("pictures", pics);
                m.put("pictureTs", pics.isEmpty() ? "0" : map(pics.get(0)).get("changeTime"));
                if (m.get("info") instanceof Map) {
                    List<Object> info = new ArrayList<>();
                    for (Map.Entry<String, Object> e : map(m.get("info")).entrySet()) {
                        Map<String, Object> i = new LinkedHashMap<>();
                        i.put("termID", e.getKey());
                        i.put("infoValue", String.valueOf(e.getValue()));
                        info.add(i);
                    }
                    m.put("info", info);
                }
                l.add(m);
            }
            out.put(t.getKey(), l);
        }
        return out;
    }

    private static List<Object> leagues(StubServer s) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(s.json("leagues.json"))) {
            Map<String, Object> c = map(o);
            List<Object> tours = new ArrayList<>();
            for (Object t : list(c.get("tournaments"))) {
                Map<String, Object> m = map(t);
                String id = str(m, "id");
                m.put("link", "http://" + StubServer.FEED + "/esports/content/live/" + id + ".gz");
                m.put("standings", standings(s, id));
                tours.add(m);
            }
            c.put("tournaments", tours);
            out.add(c);
        }
        return out;
    }

    /** The table of a tournament from its finished games: 3 points a win, 1 a draw. */
    static List<Object> standings(StubServer s, String tournament) {
        Map<String, int[]> rows = new LinkedHashMap<>();
        String[] f = {"Points", "Played", "Won", "Draw", "Lost", "Scored", "Conceded"};
        for (Object o : Predictions.games(s, tournament)) {
            Map<String, Object> g = map(o);
            if (!g.get("flag").equals(0)) {
                continue;
            }
            int hs = Integer.parseInt(str(g, "homeScore"));
            int as = Integer.parseInt(str(g, "awayScore"));
            for (int side = 0; side < 2; side++) {
                int[] r = rows.computeIfAbsent(str(g, side == 0 ? "homeID" : "awayID"), k -> new int[21]);
                int mine = side == 0 ? hs : as;
                int theirs = side == 0 ? as : hs;
                int[] add = {mine > theirs ? 3 : mine == theirs ? 1 : 0, 1, mine > theirs ? 1 : 0,
                        mine == theirs ? 1 : 0, mine < theirs ? 1 : 0, mine, theirs};
                for (int i = 0; i < 7; i++) {
                    r[i] += add[i];
                    r[(side + 1) * 7 + i] += add[i];
                }
            }
        }
        List<Map.Entry<String, int[]>> sorted = new ArrayList<>(rows.entrySet());
        sorted.sort((a, b) -> a.getValue()[0] != b.getValue()[0] ? b.getValue()[0] - a.getValue()[0]
                : (b.getValue()[5] - b.getValue()[6]) - (a.getValue()[5] - a.getValue()[6]));
        Map<String, Object> teams = map(s.json("teams.json"));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, int[]> e : sorted) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("position", out.size() + 1);
            r.put("teamID", Integer.parseInt(e.getKey()));
            r.put("teamName", str(map(teams.get(e.getKey())), "name"));
            String[] side = {"total", "home", "away"};
            for (int k = 0; k < 3; k++) {
                for (int i = 0; i < 7; i++) {
                    r.put(side[k] + f[i], e.getValue()[k * 7 + i]);
                }
            }
            out.add(r);
        }
        return out;
    }
}
