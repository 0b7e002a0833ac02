/*
 * Checks that getWallpaperList keeps only the lines containing "***", and derives from each line's
 * path and description a name, a thumbnail URL under tmp, a full URL and a file name.
 */
package com.oblemex.ui.fragments.wallpapers.network;

import static org.junit.Assert.assertEquals;

import com.oblemex.ui.fragments.wallpapers.pojo.WallpaperItem;

import org.junit.Test;

import java.util.List;

public class WallpapersParserTest {

    @Test
    public void parsesOneItemPerWellFormedLineAndSkipsTheRest() {
        List<WallpaperItem> items = new WallpapersParser().getWallpaperList(new StringBuffer(
                "pics/a.jpg***Description Stadium\npics/b.png***Description Crest\nno separator\nx\n"));

        assertEquals(2, items.size());
        WallpaperItem png = items.get(1);
        assertEquals("Description Crest", png.getWallpaperName());
        assertEquals("http://www.esports-host.example/esports/tmp/b.png", png.getWallpaperThumbnail());
        assertEquals("http://www.esports-host.example/esports/pics/b.png", png.getWallpaperResource());
        // Here "Description Crest" with "b.png" gives "Crest.png": the word after "Description "
        // plus the path's extension.
        assertEquals("Crest.png", png.getFileName());
        assertEquals("Stadium.jpg", items.get(0).getFileName());
    }
}
