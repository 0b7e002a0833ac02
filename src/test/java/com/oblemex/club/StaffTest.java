/*
 * Tests of the staff pages, run on people written to staff.json under a team key, with a one-row
 * drawer menu, before the app starts as a guest. Cells are found and read with PlayersTest's
 * helpers, which scroll each row into view and join chosen TextView texts with "|". The list is
 * grouped by position, and the details page hides any row whose value is empty.
 */
package com.oblemex.club;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.AppRun;
import com.oblemex.R;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.fragments.ManagersDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;

/** Staff lists (drawer 200-205) and staff details, from the app's start on data written here. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    /** Directors are not next to each other in the data; one person has no position; Jorge has no weight. */
    static final String STAFF = ("["
            + "{'name':'Roberto Méndez','nickName':'El Profe','number':'','position':'Director técnico','nation':'MEXICO','birth':'04/10/1970','birthPlace':'Monterrey','height':'1.78 m','weight':'80 kg','picture':'player.png'},"
            + "{'name':'Jorge Vega','nickName':'','number':'2','position':'Auxiliar','nation':'URUGUAY','birth':'22.08.1975','birthPlace':'','height':'1.80 m','weight':''},"
            + "{'name':'Sin Puesto','nickName':'','number':'','position':'','nation':'','birth':'','birthPlace':'','height':'','weight':''},"
            + "{'name':'Ana Ríos','nickName':'','number':'','position':'Director técnico','nation':'','birth':'','birthPlace':'','height':'','weight':''}]")
            .replace('\'', '"');

    /**
     * The menu holds only this one row, so drawerId alone decides which team's staff the page
     * shows.
     */
    static MainActivity start(AppRun run, String staff, String drawerId, String title) throws Exception {
        Files.write(new File(run.data, "staff.json").toPath(), staff.getBytes("UTF-8"));
        Files.write(new File(run.data, "menu.json").toPath(),
                ("[{'id':'" + drawerId + "','title':'" + title + "','icon':'menu.png','items':[]}]").replace('\'', '"').getBytes("UTF-8"));
        MainActivity main = AppRun.startAsGuest();
        AppRun.tapDrawer(main, title);
        return main;
    }

    /**
     * Matches cells on the text tv_manager_name shows, the nickname when one is set; with no match
     * the test fails.
     */
    static ManagersDetailsFragment open(MainActivity main, String cellName) {
        RecyclerView grid = PlayersTest.current(main).getView().findViewById(R.id.managersRecycler);
        for (View row : PlayersTest.rows(grid)) {
            if (cellName.equals(PlayersTest.text(row, R.id.tv_manager_name))) {
                row.performClick();
                return (ManagersDetailsFragment) PlayersTest.current(main);
            }
        }
        throw new AssertionError("no cell " + cellName);
    }

    @Test
    public void staffListHasOneHeaderPerPositionThenNicknameOrName() throws Exception {
        AppRun run = new AppRun();
        try {
            // The array sits under team "1", which drawer id "200" opens.
            MainActivity main = start(run, "{\"1\":" + STAFF + "}", "200", "CUERPO TÉCNICO");
            View view = PlayersTest.current(main).getView();
            assertEquals("CUERPO TÉCNICO", PlayersTest.text(view, R.id.tvTitle));
            // Ana follows El Profe under one heading though another person sits between them in
            // the data, and "Sin Puesto", whose position is empty, gets no cell.
            assertEquals(Arrays.asList("Director técnico", "El Profe", "Ana Ríos", "Auxiliar", "Jorge Vega"),
                    PlayersTest.texts(view.findViewById(R.id.managersRecycler), R.id.tv_players_header, R.id.tv_manager_name));
        } finally {
            run.stop();
        }
    }

    @Test
    public void aCellOpensThePersonWithEmptyRowsHidden() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = start(run, "{\"1\":" + STAFF + "}", "200", "CUERPO TÉCNICO");
            View view = open(main, "El Profe").getView();
            // The expected age treats the birth string as month first, counting whole years to
            // today.
            int age = Period.between(LocalDate.of(1970, 4, 10), LocalDate.now()).getYears();
            // The empty number shows as an empty text, and the position line ends with " / ", the
            // age and " años".
            assertEquals("|Roberto Méndez|Roberto Méndez|NACIONALIDAD:|MEXICO|POSICIÓN:|Director técnico / " + age + " años"
                            + "|F. DE NAC.:|04/10/1970|LUGAR DE NAC.:|Monterrey|ESTATURA:|1.78 m|PESO:|80 kg",
                    PlayersTest.text(view, R.id.tv_player_number, R.id.tv_manager_name, R.id.tv_manager_nameLong, R.id.tv_nation,
                            R.id.tv_nation2, R.id.tv_position, R.id.tv_position2, R.id.tv_birth, R.id.tv_birth2, R.id.tv_birth_place,
                            R.id.tv_birth_place2, R.id.tv_height, R.id.tv_height2, R.id.tv_weight, R.id.tv_weight2));
            // Pops back to the list so the next cell can be found there.
            main.getSupportFragmentManager().popBackStackImmediate();

            view = open(main, "Jorge Vega").getView();
            // Jorge's empty birth place and weight hide their rows as GONE, while nation, birth
            // and height, which have values, stay visible.
            assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE),
                    Arrays.asList(view.findViewById(R.id.rl_nation).getVisibility(), view.findViewById(R.id.rl_birth).getVisibility(),
                            view.findViewById(R.id.rl_birth_place).getVisibility(), view.findViewById(R.id.rl_height).getVisibility(),
                            view.findViewById(R.id.rl_weight).getVisibility()));
        } finally {
            run.stop();
        }
    }

    @Test
    public void secondTeamStaffOpensEvenWhenTheFirstTeamHasNone() throws Exception {
        AppRun run = new AppRun();
        try {
            // Only team "2" has staff, and drawer id "201" must still open it with no team "1" in
            // the file.
            MainActivity main = start(run, "{\"2\":" + STAFF + "}", "201", "CUERPO TÉCNICO FEMENIL");
            assertEquals("Jorge Vega", PlayersTest.text(open(main, "Jorge Vega").getView(), R.id.tv_manager_nameLong));
        } finally {
            run.stop();
        }
    }
}
