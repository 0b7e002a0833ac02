/*
 * Robolectric test that MainActivity turns EventBus events and top-bar taps into screens and
 * outside links. After starting as a guest, it checks that the application's shared map holds this
 * activity under "mainActivity". It then opens the news through the drawer and taps the first
 * article, then posts history, more-news, web-link and video events one at a time. Each step is
 * checked by the fragment in the main container, via MainDrawerTest.shown, or by the next started
 * Intent.
 */
package com.oblemex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.settings.Util;
import com.oblemex.AppRun;
import com.oblemex.R;
import com.oblemex.models.HistoryScreenEvent;
import com.oblemex.models.OpenWebLinkEvent;
import com.oblemex.models.events.NewsDetailsEvent;
import com.oblemex.models.events.OpenMoreNewsEvent;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.models.pojo.HistoryItem;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.fragments.HomeScreenDetailsFragment;
import com.oblemex.ui.fragments.aboutUs.HistoriaDetailsFragment;
import com.oblemex.ui.fragments.home.CuriosidadesFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainEventsTest {

    /** Job 2: the events only MainActivity receives reach the presenter; the top bar's links open. */
    @Test
    public void eventsOpenTheirScreens() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = AppRun.startAsGuest();
            // Identity comparison: the stored object must be this exact activity instance.
            assertTrue(MyApplication.getInstance().get("mainActivity") == main);

            AppRun.tapDrawer(main, "NOTICIAS");
            RecyclerView news = main.findViewById(R.id.newsPageRecyclerView);
            // Waits until the news list has rows from the test data.
            AppRun.waitFor(() -> news.getChildCount() > 0);
            TextView article = news.getChildAt(0).findViewById(R.id.tvTitleHomeScreen);
            assertEquals("Boletos para la jornada 17", article.getText().toString());
            // Tapping the article opens the details fragment with the type argument "newsscreen".
            news.getChildAt(0).performClick();
            AppRun.waitFor(() -> MainDrawerTest.shown(main) instanceof HomeScreenDetailsFragment);
            assertEquals("newsscreen", MainDrawerTest.shown(main).getArguments().getString("newsDetailsType"));

            // A history item with one drawable, a text and a year label, posted with the value 2;
            // it must open the history details.
            EventBus.getDefault().post(new HistoryScreenEvent(new HistoryItem(new int[]{R.drawable.club_logo}, "Texto", "1901"), 2));
            AppRun.waitFor(() -> MainDrawerTest.shown(main) instanceof HistoriaDetailsFragment);
            // A more-news event with 1 and a null payload opens CuriosidadesFragment.
            EventBus.getDefault().post(new OpenMoreNewsEvent<>(1, null));
            AppRun.waitFor(() -> MainDrawerTest.shown(main) instanceof CuriosidadesFragment);

            EventBus.getDefault().post(new OpenWebLinkEvent("https://www.ufd.mx/ufdmx/", false));
            // Checked without waiting, so the test depends on the link being opened while the
            // event is posted.
            assertEquals("https://www.ufd.mx/ufdmx/", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
            main.findViewById(R.id.tv_tickets).performClick();
            assertEquals("https://club.example/boletos", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
            // The ticket button records 340 in STATS, the same id the drawer menu uses for that
            // page.
            assertTrue(Util.pending(main, Util.STATS).contains(";340;"));

            // a video tapped on the home screen: a short link plays its video
            NewsDetailsEvent video = new NewsDetailsEvent();
            // Type 2 marks the event as a video.
            video.setType(2);
            HomeScreenNews clip = new HomeScreenNews();
            clip.setNewsYoutubeURL("https://youtu.be/abc");
            video.setHomeScreenNews(clip);
            EventBus.getDefault().post(video);
            // The short link's path, "abc", becomes the player's video id.
            assertEquals("abc", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("KEY_VIDEO_ID"));
        } finally {
            run.stop();
        }
    }
}
