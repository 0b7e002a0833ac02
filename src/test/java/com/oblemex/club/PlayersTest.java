/*
 * Tests of the player pages, run on a roster written to the run's players.json before the app
 * starts: the grid grouped by position, the drawer rows that pick a team, the details page with
 * its list of rows, and the age derived from a birth date. Birth dates are built from today's date
 * in three written forms, each paired with the age the test expects, so the expectations hold on
 * any day. Helpers scroll each list row into view and join the texts of chosen TextViews with "|",
 * giving each row one comparable string; StaffTest reuses them.
 */
package com.oblemex.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.oblemex.AppRun;
import com.oblemex.R;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.fragments.PlayerDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Player lists (drawer 190-195) and player details, from the app's start on data written here. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    /**
     * Read once when the class loads; every expected date and age below is derived from it.
     */
    static final LocalDate TODAY = LocalDate.now();
    /** Birth dates in the three forms: birthday tomorrow (still ahead this year), today, and a fixed one. */
    static final String JUAN = date(TODAY.plusDays(1).minusYears(30), "MM/dd/yyyy"), LUIS = date(TODAY.minusYears(25), "dd.MM.yyyy"),
            CARLOS = date(LocalDate.of(1994, 7, 2), "dd-MM-yyyy");

    static String date(LocalDate d, String form) {
        // The result is split on "=" later: the part before goes into the roster data, and the
        // whole string feeds the expected text.
        return d.format(DateTimeFormatter.ofPattern(form)) + "=" + Period.between(d, TODAY).getYears();
    }

    /** The date as written, then " (age" as shown. */
    static String shown(String date) {
        // Turns "date=25" into "date (25"; callers add " años)" or ")" to match the screen.
        return date.replace("=", " (");
    }

    /** Team 1: the goalkeepers are not next to each other in the data. Carlos has no number, an empty short name. */
    static String players() {
        // Written with single quotes and turned into JSON by replacing every one with a double
        // quote, so no value may contain an apostrophe; only the date before "=" enters the data.
        return ("{'1':["
                + "{'id':'301','name':'Juan Pérez','number':'1','position':'Portero','nation':'Mexico','picture':'player.png','info':{"
                + "'player_short_name':'J. Pérez','player_birth':'" + JUAN.split("=")[0] + "',"
                + "'player_birth_place':'Pachuca','player_height':'1.88 m','player_weight':'82 kg','player_biografia':'Formado en el club.;Debutó en 2015.'}},"
                + "{'id':'302','name':'Luis García','number':'','position':'Defensa','nation':'MEXICO','info':{"
                + "'player_short_name':'L. García','player_birth':'" + LUIS.split("=")[0] + "'}},"
                + "{'id':'303','name':'Carlos Ruiz','number':'-','position':'Portero','nation':'Colombia','info':{"
                + "'player_short_name':'','player_birth':'" + CARLOS.split("=")[0] + "'}},"
                + "{'id':'304','name':'Pedro Soto','number':'9','position':'Delantero','nation':'COLOMBIA'}]}").replace('\'', '"');
    }

    static MainActivity start(AppRun run) throws Exception {
        // Written before startAsGuest so the app reads this roster; the tapped drawer title comes
        // from the run's own menu data, since no menu.json is written here.
        Files.write(new File(run.data, "players.json").toPath(), players().getBytes("UTF-8"));
        MainActivity main = AppRun.startAsGuest();
        AppRun.tapDrawer(main, "PRIMER EQUIPO");
        return main;
    }

    static Fragment current(MainActivity main) {
        // The always-true condition is used only for AppRun.waitFor's own step, taken before the
        // shown fragment is read.
        AppRun.waitFor(() -> true);
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** The row views of a list, each brought on screen in turn. */
    static List<View> rows(RecyclerView rv) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Scrolling to each position in turn gives rows that start off screen a holder; the
            // wait covers the layout pass that creates it.
            rv.scrollToPosition(i);
            final int pos = i;
            AppRun.waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
            out.add(rv.findViewHolderForAdapterPosition(i).itemView);
        }
        return out;
    }

    /** The texts of the given TextView ids in a row that has them, joined by "|". */
    static String text(View row, int... ids) {
        List<String> found = new ArrayList<>();
        for (int id : ids) {
            TextView t = row.findViewById(id);
            // Ids missing from a row are skipped, not counted as empty, so a header row gives just
            // its title while a player row gives "number|name".
            if (t != null) found.add(t.getText().toString());
        }
        return String.join("|", found);
    }

    static List<String> texts(RecyclerView rv, int... ids) {
        List<String> out = new ArrayList<>();
        for (View row : rows(rv)) out.add(text(row, ids));
        return out;
    }

    /** The URL that Glide was asked to load into this image. */
    static Object flag(View image) throws Exception {
        Object request = image.getTag();
        // Glide keeps its request as the image's tag; the private "model" field holds what the
        // request was asked to load.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    static PlayerDetailsFragment openDetails(MainActivity main, String cellName) {
        RecyclerView grid = current(main).getView().findViewById(R.id.playersRecycler);
        for (View row : rows(grid)) {
            // Cells are matched on the text tv_player_name shows, which may be the short name;
            // with no match the test fails instead of returning null.
            if (cellName.equals(text(row, R.id.tv_player_name))) {
                row.performClick();
                return (PlayerDetailsFragment) current(main);
            }
        }
        throw new AssertionError("no cell " + cellName);
    }

    @Test
    public void rosterHasOneHeaderPerPositionThenPhotoNameAndNumber() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = start(run);
            View view = current(main).getView();
            assertEquals("PLANTEL", text(view, R.id.tvTitle));
            RecyclerView grid = view.findViewById(R.id.playersRecycler);
            // Carlos, third in the data, is listed right after the first goalkeeper, so rows group
            // by position in first-seen order; Luis's empty number and Carlos's "-" both show as
            // "-", and an empty or missing short name falls back to the full name.
            assertEquals(Arrays.asList("Portero", "1|J. Pérez", "-|Carlos Ruiz", "Defensa", "-|L. García", "Delantero", "9|Pedro Soto"),
                    texts(grid, R.id.tv_players_header, R.id.tv_player_number, R.id.tv_player_name));
            // The server's 60x80 photo arrives cropped round, so square (a plain crop would fill the cell).
            ImageView photo = rows(grid).get(1).findViewById(R.id.iv_player);
            // Waits for Glide's bitmap drawable, not just any drawable, so the check sees the
            // loaded photo.
            AppRun.waitFor(() -> photo.getDrawable() instanceof GlideBitmapDrawable);
            Bitmap round = ((GlideBitmapDrawable) photo.getDrawable()).getBitmap();
            assertEquals(round.getWidth(), round.getHeight());
        } finally {
            run.stop();
        }
    }

    @Test
    public void drawerRows190To195OpenTeams1To6() throws Exception {
        AppRun run = new AppRun();
        StringBuilder teams = new StringBuilder("{"), menu = new StringBuilder("[");
        for (int t = 1; t <= 6; t++) {
            // Team t gets one player named "Team t" in position "Medio", and its drawer row has id
            // 189 + t, 190 for team 1 up to 195 for team 6.
            teams.append(t > 1 ? "," : "").append("'" + t + "':[{'id':'" + t + "','name':'Team " + t + "','number':'" + t + "','position':'Medio'}]");
            menu.append(t > 1 ? "," : "").append("{'id':'" + (189 + t) + "','title':'T" + t + "','icon':'menu.png','items':[]}");
        }
        Files.write(new File(run.data, "players.json").toPath(), teams.append("}").toString().replace('\'', '"').getBytes("UTF-8"));
        Files.write(new File(run.data, "menu.json").toPath(), menu.append("]").toString().replace('\'', '"').getBytes("UTF-8"));
        try {
            MainActivity main = AppRun.startAsGuest();
            for (int t = 1; t <= 6; t++) {
                AppRun.tapDrawer(main, "T" + t);
                RecyclerView grid = current(main).getView().findViewById(R.id.playersRecycler);
                assertEquals(Arrays.asList("Medio", "Team " + t), texts(grid, R.id.tv_players_header, R.id.tv_player_name));
            }
        } finally {
            run.stop();
        }
    }

    @Test
    public void detailsShowThePlayerAndHisRowsAndATapOnASamePositionPlayerShowsThatOne() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = start(run);
            View view = openDetails(main, "J. Pérez").getView();
            // The header shows the birth date followed by the age and " años)"; the number and
            // name are filled in but hidden, as checked below.
            assertEquals("1|Juan Pérez|F. DE NAC.|" + shown(JUAN) + " años)|NACIONALIDAD|Mexico", text(view, R.id.tvPlayerNumber,
                    R.id.tvPlayerName, R.id.tvBirthDateTerm, R.id.tvBirthDate, R.id.tvNationalityTerm, R.id.tvNationality));
            assertEquals("https://flags.example/esports/gfx/flags/128/mx.png", flag(view.findViewById(R.id.ivNationality)));
            // The picture, number and name are shown once, in the list's picture header.
            for (int id : new int[] {R.id.iv_player_img, R.id.tvPlayerNumber, R.id.tvPlayerName}) assertFalse(view.findViewById(id).isShown());

            RecyclerView rv = view.findViewById(R.id.rvPlayerDetails);
            int[] ids = {R.id.tv_player_number, R.id.tv_player_nameShort, R.id.tv_player_nameLong, R.id.tvPlayerInfoTerm,
                    R.id.tvPlayerInfoValue, R.id.tvBiography, R.id.tv_player_biography, R.id.more_players_position_header};
            // Eleven rows: the picture header, an empty row, term and value rows, an empty row
            // holding the field picture, the biography with its ";" turned into a line break, and
            // the heading of the same-position list.
            assertEquals(Arrays.asList("1|J. Pérez|Juan Pérez", "", "POSICIÓN:|Portero", "NACIONALIDAD:|Mexico",
                    "F. DE NAC.:|" + shown(JUAN) + ")", "LUGAR DE NAC.:|Pachuca", "PESO:|82 kg", "ESTATURA:|1.88 m",
                    "", "Biografía:|Formado en el club.\nDebutó en 2015.", "Portero:"), texts(rv, ids));
            List<View> rows = rows(rv);
            // Row 8 must show the goalkeeper field picture for a "Portero".
            assertEquals(R.drawable.field_goalkeeper, shadowOf(((ImageView) rows.get(8).findViewById(R.id.playerInfoStadium)).getDrawable()).getCreatedFromResId());
            RecyclerView more = rows.get(10).findViewById(R.id.rv_more_players);
            // The nested list holds both goalkeepers, Juan included, in roster order.
            assertEquals(Arrays.asList("J. Pérez", "Carlos Ruiz"), texts(more, R.id.tvPlayerName));

            // Carlos has no weight, height, birth place or biography: nothing of Juan stays, above the list or in it.
            rows(more).get(1).performClick();
            AppRun.waitFor(() -> true);
            assertEquals("-|Carlos Ruiz|F. DE NAC.|" + shown(CARLOS) + " años)|NACIONALIDAD|Colombia", text(view, R.id.tvPlayerNumber,
                    R.id.tvPlayerName, R.id.tvBirthDateTerm, R.id.tvBirthDate, R.id.tvNationalityTerm, R.id.tvNationality));
            // Carlos's list has seven rows: his empty short name leaves a gap between number and
            // name, and the rows for birth place, weight, height and biography are gone instead of
            // keeping Juan's values.
            assertEquals(Arrays.asList("-||Carlos Ruiz", "", "POSICIÓN:|Portero", "NACIONALIDAD:|Colombia",
                    "F. DE NAC.:|" + shown(CARLOS) + ")", "", "Portero:"),
                    texts(rv, ids));
            String co = "https://flags.example/esports/gfx/flags/128/co.png";
            // Both the header flag and the picture header's flag_pic must have switched to
            // Carlos's nation.
            assertEquals(Arrays.asList(co, co), Arrays.asList(flag(view.findViewById(R.id.ivNationality)), flag(rows(rv).get(0).findViewById(R.id.flag_pic))));
        } finally {
            run.stop();
        }
    }

    @Test
    public void ageCountsWholeYearsWhateverTheDateForm() throws Exception {
        AppRun run = new AppRun();
        try {
            MainActivity main = start(run);
            String[][] cases = {{"J. Pérez", JUAN}, {"L. García", LUIS}, {"Carlos Ruiz", CARLOS}};
            for (String[] c : cases) {
                // Each case opens the details from the grid and pops back before the next, so
                // openDetails always finds the grid in fragment_main.
                assertEquals(shown(c[1]) + " años)", text(openDetails(main, c[0]).getView(), R.id.tvBirthDate));
                main.getSupportFragmentManager().popBackStackImmediate();
            }
        } finally {
            run.stop();
        }
    }
}
