/*
 * Robolectric tests of the news list opened from the drawer's "NOTICIAS" row. They cover row view
 * types, banners placed at their slots, video playback with a pre-roll, related-news pictures, and
 * banner clicks with their impressions. Before start, helpers write news.json and banners.json
 * into run.data. list forces a 1080×9000 layout so that every row exists as a child, and types
 * reads each child's adapter view type. started shortens the next started Intent to a comparable
 * string and removes it from the queue.
 */
package com.oblemex.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.oblemex.AppRun;
import com.oblemex.R;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.fragments.HomeScreenDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Drawer "10" (NewsFragment, NewsAdapter) and the club's banners on it. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreenTest {

    /**
     * Placeholders in order: id, title, the last digit of the day, type, and video link. A larger
     * day digit gives a newer item.
     */
    static final String NEWS = "{\"id\":\"%s\",\"title\":\"%s\",\"date\":\"2024-04-2%s 10:00:00\",\"type\":\"%s\","
            + "\"top\":false,\"image\":\"news101.png\",\"body\":\"<p>b</p>\",\"youtube\":\"%s\",\"article\":\"\"}";

    /**
     * The title is "N"+id, and only type "3" gets a watch link with video id "v"+id; for example,
     * news("2", "8", "3") plays "v2".
     */
    static String news(String id, String date, String type) {
        return String.format(NEWS, id, "N" + id, date, type, type.equals("3") ? "https://www.youtube.com/watch?v=v" + id : "");
    }

    /**
     * Wraps the rows in a JSON array; with no rows it writes "[]".
     */
    static void write(AppRun run, String file, String... rows) throws Exception {
        Files.write(new File(run.data, file).toPath(), ("[" + String.join(",", rows) + "]").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * type is written as a JSON number and the rest as strings. extra must begin with a comma, and
     * each link ends in "b"+id.
     */
    static String banner(String id, int type, String kind, String page, String pos, String extra) {
        return "{\"id\":\"" + id + "\",\"type\":" + type + ",\"bannerType\":\"" + kind + "\",\"appPageIndex\":\"" + page
                + "\",\"position\":\"" + pos + "\",\"image\":\"banner1.png\",\"link\":\"https://club.example/b" + id
                + "\",\"closeDelay\":\"3\"" + extra + "}";
    }

    /** Lays the list out tall enough to hold every row. */
    static RecyclerView list(MainActivity main, int id) {
        RecyclerView list = main.findViewById(id);
        // The fixed 9000-pixel height and the exact measure and layout make the RecyclerView bind
        // all rows at once, so child i is adapter position i.
        list.getLayoutParams().height = 9000;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 9000);
        return list;
    }

    static int[] types(RecyclerView list) {
        int[] t = new int[list.getChildCount()];
        // Uses i as the adapter position, which holds because list laid the rows out from the top.
        for (int i = 0; i < t.length; i++) t[i] = list.getAdapter().getItemViewType(i);
        return t;
    }

    static String started() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i == null) return null;
        // Strips the package from an explicit Intent's class and adds the video id, giving for
        // example "YouTubeActivity v2". Other Intents give their action and data.
        return i.getComponent() != null ? i.getComponent().getClassName().replaceAll(".*\\.", "") + " " + i.getStringExtra("KEY_VIDEO_ID")
                : i.getAction() + " " + i.getDataString();
    }

    @Test
    public void newsFeedFromDrawerOpensTheArticle() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = AppRun.startAsGuest();
            AppRun.tapDrawer(main, "NOTICIAS");
            assertEquals("NOTICIAS", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
            RecyclerView list = list(main, R.id.newsPageRecyclerView);
            // newest first, big; the page "10" picture banner of slot 2 in third place
            assertEquals("[10, 1, 3, 1, 1]", java.util.Arrays.toString(types(list)));
            assertEquals("Boletos para la jornada 17",
                    ((TextView) list.getChildAt(0).findViewById(R.id.tvTitleHomeScreen)).getText().toString());
            // Child 3 is a news row, so tapping it opens that article.
            list.getChildAt(3).performClick();
            AppRun.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_main)
                    instanceof HomeScreenDetailsFragment);
            // The details header shows that article's title.
            AppRun.waitFor(() -> "El equipo gana el clásico".equals(((TextView) main.findViewById(R.id.web_header)).getText().toString()));
        } finally {
            run.stop();
        }
    }

    @Test
    public void recyclerTypesGiveTheirRows() throws Exception {
        AppRun run = new AppRun();
        // Days 9, 8 and 7 give the order 1, 2, 3; news 3 is type "2".
        write(run, "news.json", news("1", "9", "1"), news("2", "8", "1"), news("3", "7", "2"));
        // Four banners on page "10" at slots 1 to 4, of kinds picture, video, stream and type-2
        // ad.
        write(run, "banners.json", banner("11", 1, "1", "10", "1", ""),
                banner("12", 1, "2", "10", "2", ",\"videoURL\":\"http://www.esports-host.example/esports/content/images/clip.mp4\""),
                banner("13", 1, "5", "10", "3", ",\"videoURL\":\"dQw4w9WgXcQ\""),
                banner("14", 2, "1", "10", "4", ",\"googleAdMob\":\"ca-app-pub-1/2\""));
        try {
            MainActivity main = AppRun.startAsGuest();
            AppRun.tapDrawer(main, "NOTICIAS");
            RecyclerView list = list(main, R.id.newsPageRecyclerView);
            // banners at their slots: picture 1, video 2, stream 3, AdMob 4 (counted as inserted);
            // the first news big, type "2" a plain row
            assertEquals("[10, 3, 1, 4, 1, 5, 7]", java.util.Arrays.toString(types(list)));
            // Child 1 is the picture banner, which loads its image.
            AppRun.waitFor(() -> ((android.widget.ImageView) list.getChildAt(1).findViewById(R.id.banner_picture)).getDrawable() != null);
            // The stream row puts the banner's videoURL into its content description.
            AppRun.waitFor(() -> "dQw4w9WgXcQ".contentEquals(String.valueOf(list.getChildAt(5).findViewById(R.id.stream_youtube).getContentDescription())));
            // The video banner's view is clickable.
            assertTrue(list.getChildAt(3).findViewById(R.id.video_banner).hasOnClickListeners());
            // the AdMob stand-in loads nothing: the holder stays empty
            assertEquals(0, ((ViewGroup) list.getChildAt(6).findViewById(R.id.ad_view_holder)).getChildCount());
        } finally {
            run.stop();
        }
    }

    @Test
    public void preRollPlaysOnEveryNthVideoThenTheVideo() throws Exception {
        AppRun run = new AppRun();
        // News 1, 2 and 4 are videos and news 3 is not; the days give list positions 0 to 3 in id
        // order.
        write(run, "news.json", news("1", "9", "3"), news("2", "8", "3"), news("3", "7", "1"), news("4", "6", "3"));
        // One pre-roll banner with preRollBetwenCount "2".
        write(run, "banners.json", banner("15", 1, "3", "10", "0",
                ",\"preRollBetwenCount\":\"2\",\"videoURL\":\"http://www.esports-host.example/esports/content/images/pre.mp4\""));
        try {
            MainActivity main = AppRun.startAsGuest();
            AppRun.tapDrawer(main, "NOTICIAS");
            RecyclerView list = list(main, R.id.newsPageRecyclerView);
            // Drains anything started during startup.
            started();
            list.getChildAt(1).performClick();   // 1 % 2: straight to the player
            assertEquals("YouTubeActivity v2", started());
            list.getChildAt(3).performClick();   // 3 % 2: straight as well
            assertEquals("YouTubeActivity v4", started());
            list.getChildAt(0).performClick();   // 0 % 2 == 0: the pre-roll first
            // The pre-roll dialog is the latest dialog shown.
            Dialog preRoll = ShadowDialog.getLatestDialog();
            assertTrue(preRoll.isShowing());
            // The player is not started while the pre-roll shows.
            assertEquals(null, started());
            TextView skip = skip(preRoll.getWindow().getDecorView());
            assertEquals(View.GONE, skip.getVisibility());
            // 3 seconds, the closeDelay that banner writes, makes the skip button visible.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(View.VISIBLE, skip.getVisibility());
            skip.performClick();
            AppRun.waitFor(() -> true);
            // Skipping starts the player for the tapped news.
            assertEquals("YouTubeActivity v1", started());
        } finally {
            run.stop();
        }
    }

    @Test
    public void videoLinksInShortFormOrWithParametersPlayTheirVideo() throws Exception {
        AppRun run = new AppRun();
        // A short link and a watch link with an extra parameter; both must yield their bare ids,
        // v1 and v2.
        write(run, "news.json", String.format(NEWS, "1", "N1", "9", "3", "https://youtu.be/v1"),
                String.format(NEWS, "2", "N2", "8", "3", "https://www.youtube.com/watch?v=v2&t=5"));
        // No banners, so the list holds only news rows.
        write(run, "banners.json");
        try {
            MainActivity main = AppRun.startAsGuest();
            AppRun.tapDrawer(main, "NOTICIAS");
            RecyclerView list = list(main, R.id.newsPageRecyclerView);
            started();
            list.getChildAt(0).performClick();   // the big row
            assertEquals("YouTubeActivity v1", started());
            list.getChildAt(1).performClick();
            assertEquals("YouTubeActivity v2", started());
        } finally {
            run.stop();
        }
    }

    @Test
    public void relatedNewsWithoutPictureShowsThePlaceholderAfterScrolling() throws Exception {
        AppRun run = new AppRun();
        String[] rows = new String[10];
        // Ids 0 to 9 with days 9 down to 0 keep the list in id order.
        for (int i = 0; i < 10; i++) rows[i] = news(String.valueOf(i), String.valueOf(9 - i), "1");
        // The last news loses its picture.
        rows[9] = rows[9].replace("news101.png", "");
        write(run, "news.json", rows);
        try {
            MainActivity main = AppRun.startAsGuest();
            AppRun.tapDrawer(main, "NOTICIAS");
            // Opening the first article shows related cards.
            list(main, R.id.newsPageRecyclerView).getChildAt(0).performClick();
            AppRun.waitFor(() -> main.findViewById(R.id.rvHomeDetails) != null);
            RecyclerView related = main.findViewById(R.id.rvHomeDetails);
            AppRun.waitFor(() -> ratio(related.getChildAt(0)) > 1.7);   // the 160x90 news picture
            related.scrollBy(100000, 0);   // the last cards reuse the views of the first
            View last = related.getChildAt(related.getChildCount() - 1);
            // The last card is the news without a picture.
            assertEquals("N9", ((TextView) last.findViewById(R.id.tvTitleHomeScreen)).getText().toString());
            AppRun.waitFor(() -> ratio(last) < 1.6);   // the 48x32 placeholder
        } finally {
            run.stop();
        }
    }

    /** Width to height of the picture a related card shows. */
    static double ratio(View card) {
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) card.findViewById(R.id.image)).getDrawable();
        // Returns 0 when there is no drawable or its height is not positive, avoiding a division
        // by zero; 160×90 gives about 1.78 and 48×32 gives 1.5.
        return d == null || d.getIntrinsicHeight() <= 0 ? 0 : (double) d.getIntrinsicWidth() / d.getIntrinsicHeight();
    }

    static TextView skip(View v) {
        // Depth-first search for the TextView whose text equals the commercial_skip string;
        // returns null if none is found.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(v.getContext().getString(R.string.commercial_skip)))
            return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = skip(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        return null;
    }

    @Test
    public void bannerTapOpensItsLinkAndTheServerGetsImpressionAndClick() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = AppRun.startAsGuest();
            AppRun.tapDrawer(main, "NOTICIAS");
            RecyclerView list = list(main, R.id.newsPageRecyclerView);
            started();
            // Child 2 is the picture banner from the default data.
            list.getChildAt(2).findViewById(R.id.banner_picture).performClick();
            // The banner opens its link with a VIEW Intent.
            assertEquals("android.intent.action.VIEW https://club.example/boletos", started());
            assertEquals(true, MyApplication.getInstance().get(SingletoneMapKeys.clickedCommercial));
            // the app goes to the background: MainActivity uploads what was collected
            shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
            AppRun.waitFor(() -> run.server.stored("impressions").size() >= 2);
            List<String> got = new ArrayList<>();
            for (Map<String, String> r : run.server.stored("impressions"))
                got.add(r.get("bannerId") + ";" + r.get("page") + ";" + r.get("event"));
            // Two records for banner 2 on page 10, events 3 and 4, in that order.
            assertEquals("[2;10;3, 2;10;4]", got.toString());
        } finally {
            run.stop();
        }
    }

    @Test
    public void rowWithoutActionOpensNothingAfterScrolling() throws Exception {
        AppRun run = new AppRun();
        String[] rows = new String[10];
        // News 8 is the only type "2" row.
        for (int i = 0; i < 10; i++) rows[i] = news(String.valueOf(i), String.valueOf(9 - i), i == 8 ? "2" : "1");
        write(run, "news.json", rows);
        try {
            MainActivity main = AppRun.startAsGuest();
            AppRun.tapDrawer(main, "NOTICIAS");
            // Unlike the other tests, the list keeps its normal height here, so scrolling recycles
            // rows.
            RecyclerView list = main.findViewById(R.id.newsPageRecyclerView);
            // Scrolls to the bottom, leaving the last rows visible.
            list.scrollBy(0, 100000);   // the rows below reuse the views of the rows above
            AppRun.waitFor(() -> true);
            String seen = "";
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tvTitleHomeScreen);
                // Appends "+" when the row has a click listener and "-" when it has none.
                seen += title.getText() + (list.getChildAt(i).hasOnClickListeners() ? "+ " : "- ");
            }
            // type "2" (Facebook) rows have no action
            assertEquals("N7+ N8- N9+ ", seen);
        } finally {
            run.stop();
        }
    }
}
