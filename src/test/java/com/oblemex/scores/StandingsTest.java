/*
 * Robolectric tests of standings. The league list opens from "ESTADÍSTICAS" and from an added
 * "TABLAS" menu entry, a tournament opens its table, and a team row opens its home, total and away
 * figures. Some tests change the league data that MyApplication holds under "standingLeagueTest"
 * after a guest start and before the drawer tap, so the screens read the changed objects. Checks
 * reuse rows(), texts() and screen() from LiveScoresTest.
 */
package com.oblemex.scores;

import static com.oblemex.scores.LiveScoresTest.rows;
import static com.oblemex.scores.LiveScoresTest.screen;
import static com.oblemex.scores.LiveScoresTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.AppRun;
import com.oblemex.R;
import com.oblemex.models.pojo.Tournament;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.fragments.rankings.RankingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/** Standings: the league list (drawer "740" and "40"), a tournament's table and a team's figures. */
@RunWith(RobolectricTestRunner.class)
public class StandingsTest {

    @Test
    public void bothDrawerEntriesListTheTournamentsWithATableUnderTheirCategoryAndATapOpensIt() throws Exception {
        AppRun run = new AppRun();
        try {
            File menu = new File(run.data, "menu.json");
            // Inserts a "40" entry titled "TABLAS" ahead of the "620" entry in menu.json. Both
            // entries must lead to the same list, titled "ESTADÍSTICAS".
            Files.writeString(menu.toPath(), Files.readString(menu.toPath()).replace("{\"id\": \"620\"",
                    "{\"id\": \"40\", \"title\": \"TABLAS\", \"icon\": \"menu.png\", \"items\": []},\n  {\"id\": \"620\""));
            MainActivity main = AppRun.startAsGuest();
            for (String entry : new String[] {"TABLAS", "ESTADÍSTICAS"}) {
                AppRun.tapDrawer(main, entry);
                assertEquals("ESTADÍSTICAS", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
                // The list holds one category and its one tournament with a table.
                assertEquals("[México] [Liga MX]", rows(main.findViewById(R.id.liveScoresRecyclerView)));
            }
            ((RecyclerView) main.findViewById(R.id.liveScoresRecyclerView)).getChildAt(1).findViewById(R.id.row).performClick();
            AppRun.waitFor(() -> screen(main) instanceof RankingsFragment);
            assertEquals("[Liga MX]", texts(screen(main).getView().findViewById(R.id.tvTitle)));
        } finally {
            run.stop();
        }
    }

    @Test
    public void theTableIsSortedByPointsThenPositionWhateverOrderTheDataHas() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = openTable();
            // Columns are P, L, D, W, GP. Club Ejemplo leads with 6 points from 2 wins. Atlético
            // Sur and Unión Centro tie on 1 point, so position breaks the tie, and Deportivo Norte
            // is last with 0.
            assertEquals("[P][L][D][W][GP] [1][Club Ejemplo][6][0][0][2][2] [2][Atlético Sur][1][0][1][0][1]"
                            + " [3][Unión Centro][1][1][1][0][2] [4][Deportivo Norte][0][1][0][0][1]",
                    rows(main.findViewById(R.id.rankingsRecycler)));
        } finally {
            run.stop();
        }
    }

    @Test
    public void aTeamShowsItsHomeTotalAndAwayFigures() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = openTable();
            ((RecyclerView) main.findViewById(R.id.rankingsRecycler)).getChildAt(1).performClick();
            AppRun.waitFor(() -> main.findViewById(R.id.rv_ranking_details) != null);
            // Everything before the first "[PTS]" is the team header: name, place and the three
            // column titles.
            assertEquals("[EQUIPO][Club Ejemplo][#1][LOCAL][GENERAL][VISITA]", texts(screen(main).getView()).split("\\[PTS]")[0]);
            RecyclerView figures = main.findViewById(R.id.rv_ranking_details);
            // Each figure row reads home, total, away; points are 3 + 3 = 6.
            assertTrue(rows(figures).startsWith("[PTS][3][6][3] [JJ][1][2][1] [G][1][2][1] "));
            // Scrolling to position 7 lays out the last rows. The regex then drops everything
            // before "[GF]". DIF is GF minus GC: 2-1=1 at home, 5-2=3 in total, 3-1=2 away.
            figures.scrollToPosition(7);
            AppRun.waitFor(() -> true);
            assertEquals("[GF][2][5][3] [GC][1][2][1] [DIF][1][3][2]", rows(figures).replaceFirst(".*(\\[GF])", "$1"));
        } finally {
            run.stop();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTeamWithoutAnIdIsListedAndOpensItsFigures() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = AppRun.startAsGuest();
            for (ArrayList<Tournament> tournaments : ((LinkedHashMap<String, ArrayList<Tournament>>)
                    MyApplication.getInstance().get("standingLeagueTest")).values()) {
                // Sets the first standing of every category's first tournament to team id -1.
                tournaments.get(0).getStandings().get(0).setTeamID(-1);   // Club Ejemplo, with club icons "2"
            }
            AppRun.tapDrawer(main, "ESTADÍSTICAS");
            ((RecyclerView) main.findViewById(R.id.liveScoresRecyclerView)).getChildAt(1).findViewById(R.id.row).performClick();
            AppRun.waitFor(() -> main.findViewById(R.id.rankingsRecycler) != null
                    && ((RecyclerView) main.findViewById(R.id.rankingsRecycler)).getChildCount() > 4);
            ((RecyclerView) main.findViewById(R.id.rankingsRecycler)).getChildAt(1).performClick();
            AppRun.waitFor(() -> main.findViewById(R.id.rv_ranking_details) != null);
            assertEquals("[EQUIPO][Club Ejemplo][#1][LOCAL][GENERAL][VISITA]", texts(screen(main).getView()).split("\\[PTS]")[0]);
        } finally {
            run.stop();
        }
    }

    @Test
    public void withoutLeaguesBothListsShowNoData() throws Exception {
        AppRun run = new AppRun();
        try {
            // An empty league array leaves both lists without rows and shows the no-data message.
            Files.writeString(new File(run.data, "leagues.json").toPath(), "[]");
            MainActivity main = AppRun.startAsGuest();
            for (String entry : new String[] {"MARCADORES", "ESTADÍSTICAS"}) {
                AppRun.tapDrawer(main, entry);
                assertEquals("[No hay datos disponibles]",
                        texts(screen(main).getView().findViewById(R.id.rlSplashScreenMessageNotification)));
                assertEquals(0, ((RecyclerView) main.findViewById(R.id.liveScoresRecyclerView)).getChildCount());
            }
        } finally {
            run.stop();
        }
    }

    /**
     * From the app's start to Liga MX's table, its standings stored in reverse (the stand-in
     * server sends them in table order, so the app's own sorting shows only on other input).
     */
    @SuppressWarnings("unchecked")
    static MainActivity openTable() {
        MainActivity main = AppRun.startAsGuest();
        // Reverses each tournament's standings in place in the app-wide store before the table
        // screen reads them.
        for (ArrayList<Tournament> tournaments : ((LinkedHashMap<String, ArrayList<Tournament>>)
                MyApplication.getInstance().get("standingLeagueTest")).values()) {
            for (Tournament t : tournaments) Collections.reverse(t.getStandings());
        }
        AppRun.tapDrawer(main, "ESTADÍSTICAS");
        ((RecyclerView) main.findViewById(R.id.liveScoresRecyclerView)).getChildAt(1).findViewById(R.id.row).performClick();
        AppRun.waitFor(() -> main.findViewById(R.id.rankingsRecycler) != null
                && ((RecyclerView) main.findViewById(R.id.rankingsRecycler)).getChildCount() > 4);
        return main;
    }
}
