/*
 * Downloads an image through Glide into a local file, copies it under a given directory and
 * registers the copy with the media store. saveAndDownloadImage blocks on the download, so callers
 * must run it off the main thread. It refuses file names that resolve outside the target
 * directory. refreshAlbum and isInsideDirectory are its helpers.
 */
package com.oblemex.ui.fragments.wallpapers.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class WallpapersUtil {

    /**
     * Inserts the file into MediaStore titled with appName and asks the media scanner to index it;
     * a missing file is only logged.
     */
    public static void refreshAlbum(Context context, File file, String appName) {
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getPath(), appName, null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the copy finishes and both streams close without error; any download,
     * path or IO failure yields false.
     */
    public static boolean saveAndDownloadImage(@NonNull String EXT_STORAGE, String image, String fileName, Context context, int width, int height) throws ExecutionException, InterruptedException {
        boolean success = false;
            File import_file;
            try {
                // get() blocks until Glide has fetched the image at the given size and returns the
                // downloaded file; Glide rejects this call on the main thread.
                import_file= Glide.with(context)
                        .load(image)
                        .downloadOnly(width, height)
                        .get();
            } catch (InterruptedException | ExecutionException ex) {
                ex.printStackTrace();
                return false;
            }

            File outputFile=new File(EXT_STORAGE,fileName);
            BufferedInputStream bufferedInputStream=null;
            BufferedOutputStream bufferedOutputStream=null;

            try {
                // Rejects names such as ../x.jpg that canonicalize outside EXT_STORAGE; the
                // downloaded file is removed and nothing is written.
                if(!isInsideDirectory(new File(EXT_STORAGE, "."), outputFile)){
                    import_file.delete();
                    return false;
                }
                bufferedInputStream=new BufferedInputStream(new FileInputStream(import_file));
                bufferedOutputStream=new BufferedOutputStream(new FileOutputStream(outputFile));
                byte[] buffer=new byte[1024];
                int l;
                // read returns -1 at end of stream, which ends the loop; each pass writes only the
                // l bytes just read.
                while((l=bufferedInputStream.read(buffer))>0)
                    bufferedOutputStream.write(buffer,0,l);
                // Flushed before the media store reads the file, so it sees the full contents.
                bufferedOutputStream.flush();
                refreshAlbum(context,outputFile,fileName);
                success = true;
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            finally {
                // A failed close counts as a failed save
                if(bufferedInputStream!=null){
                    try {
                        bufferedInputStream.close();
                        // The downloaded file is deleted only after its stream closes, and only if
                        // that stream was opened.
                        import_file.delete();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        success = false;
                    }
                }
                if(bufferedOutputStream!=null){
                    try {
                        bufferedOutputStream.close();}
                    catch (IOException ex) {
                        ex.printStackTrace();
                        success = false;
                    }
                }
            }
        return success;
    }

    /**
     * Canonical paths resolve .. and symbolic links, so the prefix test sees the real location; an
     * IOException from either call reaches the caller's IOException handler.
     */
    private static boolean isInsideDirectory(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        // The trailing separator stops a sibling such as Pictures2 from matching the prefix
        // Pictures; for example, base /sd/Pictures/ accepts /sd/Pictures/a.jpg but not
        // /sd/Pictures2/a.jpg.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }
}
