/*
 * Checks the wallpapers page opened through ClubPagesTest.open with page "260" and header
 * "FONDOS", where the files in the wallpapers folder under run.data decide what the list holds.
 * The first test seeds a single picture and follows it from the grid cell through the preview
 * dialog to the download, checking the saved bytes, the MediaStore insert and the media-scanner
 * broadcast. The second removes the folder and expects loading to end with no adapter on the grid.
 * Each test builds its own AppRun and stops it in finally.
 */
package com.oblemex.club;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.oblemex.AppRun;
import com.oblemex.R;
import com.oblemex.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The wallpapers screen ("260"): the list from the server, the preview and the download into Pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // MediaStore decodes the saved picture to register it
public class WallpapersTest {

    @Test
    public void gridPreviewAndDownloadOfAWallpaperFromTheList() throws Exception {
        AppRun run = new AppRun();
        try {
            File pics = new File(run.data, "wallpapers");
            // listFiles returns null when the folder is absent, so this loop needs the folder to
            // exist; emptying it leaves exactly the one file written below.
            for (File f : pics.listFiles()) f.delete();
            byte[] picture = Files.readAllBytes(new File("stubs/data/wallpapers/Escudo_del_club.png").toPath());
            // The underscore in the file name becomes a space on screen and on disk:
            // Campeones_2017.png shows as "Description Campeones 2017" and is saved as "Campeones
            // 2017.png".
            Files.write(new File(pics, "Campeones_2017.png").toPath(), picture);
            MainActivity main = ClubPagesTest.open(run, "260", "FONDOS");
            // assertArrayEquals compares order too, so read must be requested before write.
            assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    shadowOf(main).getLastRequestedPermission().requestedPermissions);

            RecyclerView grid = main.findViewById(R.id.wallpapersList);
            AppRun.waitFor(() -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(1) != null);
            // Two rows: the "FONDOS" header at position 0 and the seeded picture at position 1.
            assertEquals(2, grid.getAdapter().getItemCount());
            assertEquals(View.GONE, main.findViewById(R.id.pbLoading).getVisibility());
            assertEquals("FONDOS", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.tvWallpaperHeader)).getText().toString());
            View cell = grid.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("Description Campeones 2017", ((TextView) cell.findViewById(R.id.tvWallpaperName)).getText().toString());
            // The thumbnail arrives asynchronously, so the test polls for a drawable rather than
            // checking once.
            AppRun.waitFor(() -> ((ImageView) cell.findViewById(R.id.ivWallpaper)).getDrawable() != null);

            cell.findViewById(R.id.ivPreviewWallpaper).performClick();
            AppRun.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
            View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).requireView();
            // The dialog's spinner going GONE marks the end of the full-size load, after which the
            // preview must hold a drawable.
            AppRun.waitFor(() -> dialog.findViewById(R.id.pbLoading).getVisibility() == View.GONE);
            assertTrue(((ImageView) dialog.findViewById(R.id.ivWallpaperPreview)).getDrawable() != null);
            dialog.findViewById(R.id.ivExitDialog).performClick();

            cell.findViewById(R.id.ivSetWallpaper).performClick();
            File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Campeones 2017.png");
            AppRun.waitFor(() -> "Descarga exitosa.".equals(ShadowToast.getTextOfLatestToast()));
            // The bytes are compared only after the success toast, and they must equal the seeded
            // picture exactly, so the download copies it unchanged.
            assertArrayEquals(picture, Files.readAllBytes(saved.toPath()));
            // get(0) requires the download's insert to be the first insert this content resolver
            // recorded in the test.
            ContentValues entry = shadowOf(main.getContentResolver()).getInsertStatements().get(0).getContentValues();
            assertEquals("Campeones 2017.png", entry.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
            // findFirst().get() throws when no scan-file broadcast was sent, which fails the test.
            Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
            assertEquals(Uri.fromFile(saved), scan.getData());
        } finally {
            run.stop();
        }
    }

    @Test
    public void aListThatCannotBeDownloadedLeavesTheGridEmpty() throws Exception {
        AppRun run = new AppRun();
        try {
            File pics = new File(run.data, "wallpapers");
            // File.delete fails on a directory that still holds files, so the contents go first
            // and the folder itself after.
            for (File f : pics.listFiles()) f.delete();
            pics.delete();
            MainActivity main = ClubPagesTest.open(run, "260", "FONDOS");
            AppRun.waitFor(() -> main.findViewById(R.id.pbLoading).getVisibility() == View.GONE);
            assertNull(((RecyclerView) main.findViewById(R.id.wallpapersList)).getAdapter());
        } finally {
            run.stop();
        }
    }
}
