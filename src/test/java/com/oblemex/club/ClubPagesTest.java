/*
 * Robolectric tests that write a drawer menu into an AppRun's data folder, start the app as a
 * guest, tap one drawer row and then check the page shown in MainActivity's fragment_main
 * container. Taps on links are checked through the intents the app starts, which are read one at a
 * time from the shadow application, so each check must come right after the click it belongs to.
 * Every test creates its own AppRun and stops it in a finally block, whether its assertions pass
 * or fail.
 */
package com.oblemex.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.oblemex.AppRun;
import com.oblemex.R;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.activities.YouTubeActivity;
import com.oblemex.ui.fragments.aboutUs.StoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Club pages opened from the drawer: sponsors, organisations, static pages, anthem, stadium, history, honours. */
@RunWith(RobolectricTestRunner.class)
public class ClubPagesTest {

    /** Writes a drawer of the given "id:TITLE" rows into the run's data before the app starts. */
    static void menu(AppRun run, String... rows) throws Exception {
        // The builder starts as "[", which has length 1, so a comma goes before every row except
        // the first.
        StringBuilder b = new StringBuilder("[");
        for (String r : rows) {
            // Only the parts before and after the first colon are used, and titles go into the
            // JSON unescaped.
            String[] p = r.split(":");
            b.append(b.length() > 1 ? "," : "").append("{\"id\":\"").append(p[0]).append("\",\"title\":\"")
                    .append(p[1]).append("\",\"icon\":\"menu.png\",\"items\":[]}");
        }
        // Files.write replaces any menu.json already in the folder, so the last call before the
        // app starts is the one that counts.
        Files.write(new File(run.data, "menu.json").toPath(), (b + "]").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Builds a two-row drawer with the home row "1:INICIO" first and the page under test second,
     * starts the app and taps that page by its title.
     */
    static MainActivity open(AppRun run, String id, String title) throws Exception {
        menu(run, "1:INICIO", id + ":" + title);
        MainActivity main = AppRun.startAsGuest();
        AppRun.tapDrawer(main, title);
        return main;
    }

    /**
     * The page the drawer opened is whatever fragment sits in the fragment_main container at the
     * moment of the call.
     */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /**
     * Removes and returns the next activity intent Robolectric recorded, or null when none is
     * left, so two clicks need two calls in the same order.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The session extra that CustomTabsIntent puts on its intent tells a Custom Tab launch apart
     * from a plain ACTION_VIEW of the same URL.
     */
    static void assertCustomTab(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    @Test
    public void sponsorLogoOpensTheSponsorSiteInACustomTab() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = open(run, "71", "ALIADOS");
            assertEquals("ALIADOS", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
            // The title is checked first, so a failed drawer tap shows up as a wrong title and not
            // as a missing intent.
            main.findViewById(R.id.ivdorado).performClick();
            assertCustomTab("https://doradobet.com/", started());
        } finally {
            run.stop();
        }
    }

    @Test
    public void organisationWebLinkReachesMainActivityAndOpensThePage() throws Exception {
        AppRun run = new AppRun();
        try {
            menu(run, "1:INICIO", "271:UFD", "274:MUNDO");
            MainActivity main = AppRun.startAsGuest();
            AppRun.tapDrawer(main, "UFD");
            assertEquals("UFD", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
            ImageView picture = main.findViewById(R.id.ivImage);
            AppRun.waitFor(() -> picture.getDrawable() != null);
            main.findViewById(R.id.tvEstadioWebLink).performClick();
            assertCustomTab("https://www.ufd.mx/ufdmx/", started());

            // Mundo's link is on its picture.
            AppRun.tapDrawer(main, "MUNDO");
            // The image is looked up in the shown fragment's own view, so an ivImage elsewhere in
            // the activity cannot be matched.
            shown(main).getView().findViewById(R.id.ivImage).performClick();
            assertCustomTab("http://www.fanportal.example/", started());
        } finally {
            run.stop();
        }
    }

    @Test
    public void staticPagesShowTheirTitlesAndTheStorePageIsBlank() throws Exception {
        AppRun run = new AppRun();
        try {
            menu(run, "1:INICIO", "251:CASA CLUB", "871:RAYOS DE LUZ", "470:SOCIOS", "301:TIENDA");
            MainActivity main = AppRun.startAsGuest();
            // The pages are opened in turn in one activity, and each title is read from the
            // fragment now shown, so it belongs to the page just opened.
            for (String title : new String[]{"CASA CLUB", "RAYOS DE LUZ", "SOCIOS"}) {
                AppRun.tapDrawer(main, title);
                assertEquals(title, ((TextView) shown(main).getView().findViewById(R.id.tvTitle)).getText().toString());
            }
            AppRun.tapDrawer(main, "TIENDA");
            // The store row gives a StoreFragment whose getView() is null, that is, a page that
            // creates no view.
            assertTrue(shown(main) instanceof StoreFragment);
            assertNull(shown(main).getView());
        } finally {
            run.stop();
        }
    }

    @Test
    public void anthemVideoOpensYouTubeWithTheAnthemId() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = open(run, "550", "HIMNO");
            main.findViewById(R.id.himno_yt).performClick();
            Intent intent = started();
            // The started intent must name YouTubeActivity and carry the video id under the
            // "KEY_VIDEO_ID" extra.
            assertEquals(YouTubeActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("SIJy5_dRQDU", intent.getStringExtra("KEY_VIDEO_ID"));
        } finally {
            run.stop();
        }
    }

    @Test
    public void stadiumDotFollowsThePhotoPage() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = open(run, "170", "ESTADIO");
            ViewPager pager = main.findViewById(R.id.flipper);
            RadioGroup dots = main.findViewById(R.id.radio_group);
            assertEquals(7, pager.getAdapter().getCount());
            assertEquals(7, dots.getChildCount());
            // Passing false jumps straight to page 4 with no smooth scroll, so no animation has to
            // finish before the dots are read.
            pager.setCurrentItem(4, false);
            // The condition is true at once; the call is made for AppRun.waitFor's own step before
            // the dots are read.
            AppRun.waitFor(() -> true);
            for (int i = 0; i < 7; i++) {
                // getCreatedFromResId gives the drawable resource the dot's button image came
                // from, which tells the selected dot from the others.
                int dot = shadowOf(((RadioButton) dots.getChildAt(i)).getButtonDrawable()).getCreatedFromResId();
                // Only dot 4, the current page, may use the blue drawable; the six others must use
                // the grey stadium one.
                assertEquals("dot " + i, i == 4 ? R.drawable.blue_circle_swipe : R.drawable.grey_circle_swipe_stadium, dot);
            }
        } finally {
            run.stop();
        }
    }

    @Test
    public void historyGallerySwipeMarksTheYearAndAYearTapMovesTheGallery() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = open(run, "140", "HISTORIA");
            assertEquals(3, ((RecyclerView) main.findViewById(R.id.mainHistoryRV)).getAdapter().getItemCount());
            RecyclerView gallery = main.findViewById(R.id.historySwipeGalleryRV);
            RecyclerView years = main.findViewById(R.id.historyGalleryDecorationRV);
            // Gallery and year strip hold twenty items each, so a position in one names the
            // matching item in the other.
            assertEquals(20, gallery.getAdapter().getItemCount());
            assertEquals(20, years.getAdapter().getItemCount());

            // With items as wide as the gallery, scrolling three widths brings item 3 to the
            // front.
            gallery.scrollBy(gallery.getWidth() * 3, 0);
            AppRun.waitFor(() -> indicatorShown(years, 3));
            // findViewHolderForAdapterPosition returns null for items not laid out; the wait just
            // above ensures position 3 has a holder.
            assertEquals("1944", ((TextView) years.findViewHolderForAdapterPosition(3).itemView
                    .findViewById(R.id.tvHistoryGalleryImageDecoration)).getText().toString());

            years.findViewHolderForAdapterPosition(1).itemView.performClick();
            // Idles the main looper in 100 ms steps, at most fifty times or five seconds of looper
            // time, until photo 1 is the first fully visible item; the assertion then fails with
            // the position reached.
            for (int i = 0; i < 50 && first(gallery) != 1; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals(1, first(gallery));
            assertTrue(indicatorShown(years, 1));
        } finally {
            run.stop();
        }
    }

    /**
     * LinearLayoutManager returns -1 when no item is fully visible, which never equals a real
     * position.
     */
    static int first(RecyclerView rv) {
        return ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    /**
     * A year whose holder is not laid out counts as not marked, so callers keep waiting instead of
     * failing on a null holder.
     */
    static boolean indicatorShown(RecyclerView years, int position) {
        RecyclerView.ViewHolder h = years.findViewHolderForAdapterPosition(position);
        return h != null && h.itemView.findViewById(R.id.historyImageIndicator).getVisibility() == View.VISIBLE;
    }

    @Test
    public void firstTapOnAnHonourOpensItsVideo() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = open(run, "450", "PALMARÉS");
            RecyclerView rows = main.findViewById(R.id.rvTorneos);
            // The tapped row is position 1, whose year title is "2016. CLAUSURA".
            assertEquals(13, rows.getAdapter().getItemCount());
            View row = rows.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("2016. CLAUSURA", ((TextView) row.findViewById(R.id.tvYearTitleTorneo)).getText().toString());
            // One click must be enough: if nothing starts, started() returns null and the message
            // below names that case.
            row.performClick();
            Intent intent = started();
            assertNotNull("the first tap opens nothing", intent);
            assertEquals(YouTubeActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("9CI28sj7cW0", intent.getStringExtra("KEY_VIDEO_ID"));
        } finally {
            run.stop();
        }
    }
}
