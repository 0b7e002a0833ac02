package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the club's backend (the hosts the app names). The app reaches it through the HTTP
 * proxy setting (http.proxyHost/http.proxyPort), so every request carries its absolute URL and is
 * answered by host and path. Nothing is canned: replies come from the data folder's files or from
 * what earlier requests stored (kept in memory for the server's life).
 *
 * <p>Start: {@code java stubserver.StubServer <port> <data dir>} or, in-process,
 * {@code StubServer.start(port, dataDir)} (port 0 picks a free one; {@link #port()},
 * {@link #stop()}, {@link #stored(String)}).
 *
 * <p>Requests (parameters from the query and/or a form-encoded POST body). Replies of accounts,
 * contact and predictions are {@code STATUS|message}; only "OK" is success.
 * <pre>
 * www.esports-host.example/esports/service/
 *   appdata.php    appId, lang, userR, userD, version  -> the app data document (below)
 *   login.php      appId, email, password, lang       -> OK|userId|nickName
 *   register.php   appId, email, password, lastName, firstName, phone, city, address1, address2,
 *                  province, country, lang, extra, userD -> OK|message|userId
 *   recovery.php   appId, email, lang                   -> OK|message (known e-mail)
 *                  (login, register, recovery: a refusal is its error text alone, no "|", which
 *                  the account screens show as it is)
 *   facebook.php   appId, id, email, firstName, lastName, ...  -> OK|userId|nickName
 *   contact.php    appId, email, name, message          -> OK|message
 *   stats.php      appId, data: lines "appId;userId;page;time", userId, seconds (time on
 *                  screens since the last upload, stored under "time")  -> OK|n records stored
 *   banners.php    appId, data: lines "bannerId;page;event;time"      -> OK|n records stored
 *   newscounter.php appId, newsId                       -> OK|views
 *   predict.php    appId, userId, matchId, pick (1 home, 3 draw, 2 away), odd, leagueName,
 *                  leagueId, nickName                   -> OK|message; ERROR|message for an
 *                  unknown or started match and a second prediction on the same match
 *   predictions.php appId, userId                       -> JSON list of the user's predictions
 *   ranking.php    appId                                -> JSON ranking (see "predictions" below)
 * www.esports-host.example/esports/content/news/ID.html      news or video body (news.json, videos.json "body")
 * www.esports-host.example/esports/content/images/FILE       data/images/FILE
 * www.esports-host.example/esports/wallpapers/37/pics|tmp/F  wallpaper picture | thumbnail
 * content.example/wallpapers/37/pics/wallpapers.txt          "wallpapers/37/pics/F***Description Name" lines
 * www.esports-feed.example/esports/content/live/TID.gz       gzip XML live feed of tournament TID
 * www.esports-feed.example/esports/content/schedule1/schedule_custom_37.gz  gzip XML schedule
 * www.content-server.example/esports/content/special/logos/logo_ID.png   data/images/logo_ID.png
 * </pre>
 *
 * <p>The data folder (all JSON but the pictures):
 * settings.json {minVersion, signUpPages, topNewsHeader}; links.json (AllLinks fields, homeMatchID
 * names a game); menu.json [{id, title, icon, items:[...]}]; terms.json {app:{key:text},
 * tournaments:{tournamentId:name}}; teams.json {teamId:{name, shortName, ts}}; banners.json
 * [{id, type 1 in-house/2 AdMob, bannerType, appPageIndex, position, image, videoURL, link,
 * preRollBetwenCount, googleAdMob, googleAdMobStatus, closeDelay}]; news.json [{id, title, date,
 * type, top, image, body, youtube, article}]; videos.json [{id, title, date, youtube, image, type (default "3"), body}];
 * players.json / staff.json {"1".."6": [people]}; leagues.json [{key, name, code,
 * tournaments:[{id, name, live}]}]; games.json [{id, tournament, home, away, time, state
 * finished|live|upcoming, matchState, homeScore, awayScore, odds:[1,X,2]}]; quiz.json
 * [{question, answers:[{text, correct}]}]; images/ (pictures); wallpapers/ (pictures).
 *
 * <p>THE APP DATA DOCUMENT (the only place its sections are defined; read by
 * com.oblemex.ui.download.DownloadDataPresenterImpl):
 * <pre>
 * status      "OK"; "NO_DATA" (and no other section) when the data folder has no settings.json
 * settings    {minVersion (int), signUpPages "1"|"2", topNewsHeader (bool), teamIconURL}
 * links       the AllLinks fields as strings (links.json)
 * menu        drawer: [{id, title, icon (URL), items:[same]}]
 * terms       {app:{key:text}, teams:{teamId:{name, shortName, ts}}, tournaments:{id:name}}
 * banners     [banner] as in banners.json, with pictureURL + picChangeTime for image; home page
 *             ("1") banners: position "0" is the header, 1/3/5/8 the places in news.latest
 * news        {top, latest, feed, videos}: lists of rows {id, title, date, type "1" news/"3" video,
 *             recyclerType, imageURL, picChangeTime, pictures:[{url, changeTime, width, height}],
 *             youtubeURL, articleURL, bodyURL, youtubeListPosition, views, classic (true: a post
 *             of news.json, false: a video of videos.json),
 *             bannerPosition, adMobId}; banner rows carry recyclerType "3" picture, "4" video,
 *             "5" stream, "7" AdMob and adMobId = the banner's position (or AdMob unit for "7");
 *             latest holds placeholder rows for the page "1" banners at positions 1/3/5/8
 *             (bannerPosition); top: first row recyclerType "200"
 * players     {"1".."6": [{id, name, number, position, nation, pictureTs, pictures:[...],
 *             info:[{termID, infoValue}]}]}
 * staff       {"1".."6": [{id, name, nickName, number, position, nation, birth, birthPlace,
 *             height, weight, pictures:[...]}]}
 * leagues     [{key, name, code, tournaments:[{id, name, live (bool), link (live feed URL),
 *             standings:[{position, teamID, teamName, total/home/away Points, Played, Won,
 *             Draw, Lost, Scored, Conceded}]}]}]  (standings computed from finished games)
 * homeMatch   game (absent when links.homeMatchID names none); a game is {id, tournament, flag
 *             0 finished/1 live/2 upcoming, homeID, awayID, homeName, awayName, homeShortName,
 *             awayShortName, homeScore, awayScore ("-" before kick-off), time, matchState,
 *             homeOdd, xOdd, awayOdd ("-" = none)}
 * history     [game]: the home match tournament's games, in live feed order
 * quiz        [{question, answers:[{text, correct "1"|"0"}]}]
 * predictions {count (the user's), matchIds:{matchId:pick}, me:{rank, nick, score, appId},
 *             ranking:[same]}: points are 3 per right pick on a finished game
 * </pre>
 */
public final class StubServer {

    static final String HOST = "www.esports-host.example";
    static final String FEED = "www.esports-feed.example";

    private final HttpServer http;
    private final File data;
    /** Stored requests by kind: "account", "recovery", "contact", "stats", "time", "impressions", "prediction" */
    private final Map<String, List<Map<String, String>>> store = new LinkedHashMap<>();
    private final Map<String, Integer> newsViews = new LinkedHashMap<>();

    private StubServer(int port, File data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port, File dataDir) throws IOException {
        return new StubServer(port, dataDir);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("stub server on 127.0.0.1:" + s.port() + " data " + args[1]);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A copy of what was stored under a kind (see the class comment). */
    public synchronized List<Map<String, String>> stored(String kind) {
        return new ArrayList<>(store.getOrDefault(kind, Collections.emptyList()));
    }

    private synchronized void put(String kind, Map<String, String> p) {
        store.computeIfAbsent(kind, k -> new ArrayList<>()).add(p);
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            String path = uri.getRawPath();
            Map<String, String> p = params(uri.getRawQuery());
            p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            byte[] body;
            String type = "text/plain; charset=utf-8";
            if (host.equals(HOST) && path.startsWith("/esports/service/")) {
                body = service(path.substring("/esports/service/".length()), p).getBytes(StandardCharsets.UTF_8);
            } else if (host.equals(HOST) && path.startsWith("/esports/content/news/") && path.endsWith(".html")) {
                body = newsBody(path.substring(22, path.length() - 5)).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (host.equals(HOST) && path.startsWith("/esports/content/images/")) {
                body = file("images/" + path.substring(24));
                type = "image/" + ext(path);
            } else if (host.equals(HOST) && path.matches("/esports/wallpapers/37/(pics|tmp)/[^/]+")) {
                body = path.contains("/tmp/") ? thumbnail(path) : file("wallpapers/" + name(path));
                type = "image/" + ext(path);
            } else if (host.equals("content.example") && path.equals("/wallpapers/37/pics/wallpapers.txt")) {
                String list = wallpaperList();
                body = list == null ? null : list.getBytes(StandardCharsets.UTF_8);
            } else if (host.equals(FEED) && path.matches("/esports/content/live/\\d+\\.gz")) {
                body = gzip(Feeds.live(this, name(path).replace(".gz", "")));
                type = "application/gzip";
            } else if (host.equals(FEED) && path.equals("/esports/content/schedule1/schedule_custom_37.gz")) {
                body = gzip(Feeds.schedule(this));
                type = "application/gzip";
            } else if (host.equals("www.content-server.example") && path.matches("/esports/content/special/logos/logo_\\w+\\.png")) {
                body = file("images/" + name(path));
                type = "image/png";
            } else {
                body = null;
            }
            if (body == null) {
                reply(ex, 404, "text/plain", ("no such resource: " + host + path).getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, 200, type, body);
            }
        } catch (RuntimeException e) {
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private static Map<String, String> params(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null || q.isEmpty() || !q.contains("=")) {
            return m;
        }
        for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) {
                m.put(URLDecoder.decode(kv.substring(0, e), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    private String service(String name, Map<String, String> p) {
        switch (name) {
            case "appdata.php": return Json.write(Document.build(this, p));
            case "login.php": return login(p);
            case "register.php": return register(p);
            case "recovery.php": return recovery(p);
            case "facebook.php": return facebook(p);
            case "contact.php": return contact(p);
            case "stats.php": return stats(p);
            case "banners.php": return records("impressions", p, "bannerId", "page", "event", "time");
            case "newscounter.php": return "OK|" + countView(p.getOrDefault("newsId", ""));
            case "predict.php": return predict(p);
            case "predictions.php": return Json.write(Predictions.ofUser(this, p.getOrDefault("userId", "0")));
            case "ranking.php": return Json.write(Predictions.ranking(this));
            default: return "ERROR|unknown service " + name;
        }
    }

    // ---------------------------------------------------------------- accounts and messages

    synchronized Map<String, String> account(String key, String value) {
        for (Map<String, String> a : store.getOrDefault("account", Collections.emptyList())) {
            if (value != null && value.equalsIgnoreCase(a.get(key))) {
                return a;
            }
        }
        return null;
    }

    private static String need(Map<String, String> p, String... keys) {
        for (String k : keys) {
            if (p.getOrDefault(k, "").trim().isEmpty()) {
                return "ERROR|missing " + k;
            }
        }
        return null;
    }

    private synchronized String login(Map<String, String> p) {
        String err = need(p, "email", "password");
        if (err != null) {
            return err;
        }
        Map<String, String> a = account("email", p.get("email"));
        if (a == null || !p.get("password").equals(a.get("password"))) {
            return "Wrong e-mail or password";
        }
        return "OK|" + a.get("userId") + "|" + a.getOrDefault("nickName", "");
    }

    private synchronized String register(Map<String, String> p) {
        String err = need(p, "email", "password");
        if (err != null) {
            return err;
        }
        if (account("email", p.get("email")) != null) {
            return "The e-mail " + p.get("email") + " is already registered";
        }
        Map<String, String> a = newAccount(p);
        return "OK|Registration complete, welcome " + a.getOrDefault("firstName", "") + "|" + a.get("userId");
    }

    private synchronized Map<String, String> newAccount(Map<String, String> p) {
        Map<String, String> a = new LinkedHashMap<>(p);
        a.put("userId", String.valueOf(1000 + stored("account").size() + 1));
        put("account", a);
        return a;
    }

    private synchronized String recovery(Map<String, String> p) {
        Map<String, String> a = account("email", p.get("email"));
        if (a == null) {
            return "No account with the e-mail " + p.getOrDefault("email", "");
        }
        put("recovery", p);
        return "OK|Your password was sent to " + a.get("email");
    }

    private synchronized String facebook(Map<String, String> p) {
        String err = need(p, "id");
        if (err != null) {
            return err;
        }
        Map<String, String> a = account("facebookId", p.get("id"));
        if (a == null) {
            Map<String, String> n = new LinkedHashMap<>(p);
            n.put("facebookId", p.get("id"));
            a = newAccount(n);
        }
        return "OK|" + a.get("userId") + "|" + a.getOrDefault("nickName", "");
    }

    /** Page views as records of "stats"; the time on screens, when sent, as one record of "time". */
    private synchronized String stats(Map<String, String> p) {
        if (Long.parseLong(p.getOrDefault("seconds", "0")) > 0) {
            Map<String, String> t = new LinkedHashMap<>();
            t.put("appId", p.getOrDefault("appId", ""));
            t.put("userId", p.getOrDefault("userId", ""));
            t.put("seconds", p.get("seconds"));
            put("time", t);
        }
        return p.getOrDefault("data", "").isEmpty() ? "OK|0 records stored"
                : records("stats", p, "appId", "userId", "page", "time");
    }

    /** Stores each line of "data" ("a;b;c;d") as one record of the given fields. */
    private synchronized String records(String kind, Map<String, String> p, String... fields) {
        String err = need(p, "data");
        if (err != null) {
            return err;
        }
        int n = 0;
        for (String line : p.get("data").split("\n")) {
            String[] v = line.split(";", -1);
            if (v.length == fields.length) {
                Map<String, String> r = new LinkedHashMap<>();
                for (int i = 0; i < v.length; i++) {
                    r.put(fields[i], v[i]);
                }
                put(kind, r);
                n++;
            }
        }
        return "OK|" + n + " records stored";
    }

    private String contact(Map<String, String> p) {
        String err = need(p, "email", "name", "message");
        if (err != null) {
            return err;
        }
        put("contact", p);
        return "OK|Thank you " + p.get("name") + ", your message was received";
    }

    private synchronized int countView(String newsId) {
        int n = newsViews.getOrDefault(newsId, 0) + 1;
        newsViews.put(newsId, n);
        return n;
    }

    /** How many views of a news item newscounter.php counted. */
    public synchronized int views(String newsId) {
        return newsViews.getOrDefault(newsId, 0);
    }

    private synchronized String predict(Map<String, String> p) {
        String err = need(p, "userId", "matchId", "pick");
        if (err != null) {
            return err;
        }
        if (Predictions.game(this, p.get("matchId")) == null) {
            return "ERROR|Unknown match " + p.get("matchId");
        }
        if (!Predictions.game(this, p.get("matchId")).get("flag").equals(2)) {
            return "ERROR|The match has already started";
        }
        for (Map<String, String> b : stored("prediction")) {
            if (b.get("userId").equals(p.get("userId")) && b.get("matchId").equals(p.get("matchId"))) {
                return "ERROR|Bet already placed!";
            }
        }
        put("prediction", p);
        return "OK|Prediction saved";
    }

    // ---------------------------------------------------------------- files and pictures

    /** A data file's JSON, or null when the file is absent. */
    Object json(String name) {
        byte[] b = file(name);
        return b == null ? null : Json.parse(new String(b, StandardCharsets.UTF_8));
    }

    byte[] file(String rel) {
        File f = new File(data, rel);
        try {
            if (!f.getCanonicalPath().startsWith(data.getCanonicalPath() + File.separator) || !f.isFile()) {
                return null;
            }
            return Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Width and height of a data picture, {0, 0} when unreadable. */
    int[] size(String rel) {
        try {
            BufferedImage i = ImageIO.read(new File(data, rel));
            return i == null ? new int[]{0, 0} : new int[]{i.getWidth(), i.getHeight()};
        } catch (IOException e) {
            return new int[]{0, 0};
        }
    }

    private static String name(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String ext(String path) {
        String e = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        return e.equals("jpg") ? "jpeg" : e;
    }

    private String newsBody(String id) {
        List<Object> rows = Document.list(json("news.json"));
        rows.addAll(Document.list(json("videos.json")));
        for (Object o : rows) {
            Map<?, ?> n = (Map<?, ?>) o;
            if (id.equals(String.valueOf(n.get("id")))) {
                return n.get("body") == null ? null : String.valueOf(n.get("body"));
            }
        }
        return null;
    }

    private String wallpaperList() {
        String[] names = new File(data, "wallpapers").list();
        if (names == null) {
            return null;
        }
        Arrays.sort(names);
        StringBuilder b = new StringBuilder();
        for (String f : names) {
            String title = f.substring(0, f.lastIndexOf('.') < 0 ? f.length() : f.lastIndexOf('.')).replace('_', ' ');
            b.append("wallpapers/37/pics/").append(f).append("***Description ").append(title).append('\n');
        }
        return b.toString();
    }

    /** A quarter-size copy of a wallpaper, in its own format. */
    private byte[] thumbnail(String path) {
        try {
            File f = new File(data, "wallpapers/" + name(path));
            if (file("wallpapers/" + name(path)) == null) {
                return null;
            }
            BufferedImage src = ImageIO.read(f);
            int w = Math.max(1, src.getWidth() / 4);
            int h = Math.max(1, src.getHeight() / 4);
            BufferedImage dst = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = dst.createGraphics();
            g.drawImage(src, 0, 0, w, h, null);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(dst, ext(path).equals("jpeg") ? "jpg" : ext(path), out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static byte[] gzip(String text) throws IOException {
        if (text == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream g = new GZIPOutputStream(out)) {
            g.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}
