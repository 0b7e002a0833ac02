/*
 * Robolectric tests of the video feed reached from the drawer. Each test writes videos.json and
 * banners.json into a fresh AppRun's data folder, starts MainActivity as a guest, opens "VIDEOS"
 * and clicks rows of the video list. The first test checks the rows' view types and that a type
 * "3" video starts the YouTube player while a type "1" video opens HomeScreenDetailsFragment with
 * its HTML body. The second checks that short and parameterised watch links still yield the bare
 * video id. The finally block stops the AppRun even when an assertion fails.
 */
package com.oblemex.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.AppRun;
import com.oblemex.R;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.fragments.HomeScreenDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Drawer "20" (VideoFragment, VideoAdapter). */
@RunWith(RobolectricTestRunner.class)
public class VideoScreenTest {

    /**
     * Builds one video entry as JSON. The id is reused in the title ("V" + id), the watch link
     * ("v" + id) and the body, so a click can be traced back to its entry. The date argument is
     * only the last digit of the day, so "9", "8", "7" give dates that fall in the order the
     * entries are written.
     */
    static String video(String id, String date, String type) {
        return "{\"id\":\"" + id + "\",\"title\":\"V" + id + "\",\"date\":\"2024-04-2" + date + " 10:00:00\",\"type\":\"" + type
                + "\",\"youtube\":\"https://www.youtube.com/watch?v=v" + id + "\",\"image\":\"news102.png\",\"body\":\"<p>b" + id + "</p>\"}";
    }

    @Test
    public void videoFeedFromDrawerOpensPlayerOrDetails() throws Exception {
        AppRun run = new AppRun();
        // Three videos with falling dates and feed types "3", "1", "3". The list is expected to
        // keep this order.
        NewsScreenTest.write(run, "videos.json", video("1", "9", "3"), video("2", "8", "1"), video("3", "7", "3"));
        // a pre-roll interval of "0" means no pre-roll
        NewsScreenTest.write(run, "banners.json", NewsScreenTest.banner("16", 1, "3", "20", "0",
                ",\"preRollBetwenCount\":\"0\",\"videoURL\":\"http://www.esports-host.example/esports/content/images/pre.mp4\""));
        try {
            MainActivity main = AppRun.startAsGuest();
            AppRun.tapDrawer(main, "VIDEOS");
            assertEquals("VIDEOS", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
            RecyclerView list = NewsScreenTest.list(main, R.id.videoPageRecyclerView);
            // The first row takes view type 10 and the other two take view type 1, whatever their
            // feed type.
            assertEquals("[10, 1, 1]", java.util.Arrays.toString(NewsScreenTest.types(list)));
            NewsScreenTest.started();
            // Row 0 is video 1 of type "3", so the click starts the player with id v1.
            list.getChildAt(0).performClick();
            assertEquals("YouTubeActivity v1", NewsScreenTest.started());
            // Row 1 is video 2 of type "1", so the click opens a details screen in the main
            // container instead of the player.
            list.getChildAt(1).performClick();
            AppRun.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_main)
                    instanceof HomeScreenDetailsFragment);
            AppRun.waitFor(() -> "V2".equals(((TextView) main.findViewById(R.id.web_header)).getText().toString()));
            WebView body = main.findViewById(R.id.wvNewsDescription);
            // The body reaches the WebView after the fragment is shown, so the test waits until
            // loadDataWithBaseURL has been called before reading its data.
            AppRun.waitFor(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<p>b2</p>"));
        } finally {
            run.stop();
        }
    }

    @Test
    public void videoLinksInShortFormOrWithParametersPlayTheirVideo() throws Exception {
        AppRun run = new AppRun();
        // The first link becomes the youtu.be short form and the second gains "&t=5". Both entries
        // are type "3", so both clicks must start the player with only the id, without the extra
        // parameter.
        NewsScreenTest.write(run, "videos.json", video("1", "9", "3").replace("https://www.youtube.com/watch?v=v1", "https://youtu.be/v1"),
                video("2", "8", "3").replace("v=v2", "v=v2&t=5"));
        // No banner entries are passed.
        NewsScreenTest.write(run, "banners.json");
        try {
            MainActivity main = AppRun.startAsGuest();
            AppRun.tapDrawer(main, "VIDEOS");
            RecyclerView list = NewsScreenTest.list(main, R.id.videoPageRecyclerView);
            NewsScreenTest.started();
            list.getChildAt(0).performClick();   // the big row
            assertEquals("YouTubeActivity v1", NewsScreenTest.started());
            list.getChildAt(1).performClick();
            assertEquals("YouTubeActivity v2", NewsScreenTest.started());
        } finally {
            run.stop();
        }
    }
}
