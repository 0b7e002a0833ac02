/*
 * Turns a downloaded text listing into wallpaper items, one per line of the form path***name, with
 * the path resolved against a fixed site base.
 */
package com.oblemex.ui.fragments.wallpapers.network;

import com.oblemex.ui.fragments.wallpapers.pojo.WallpaperItem;

import java.util.ArrayList;
import java.util.List;

public class WallpapersParser {

    private String wallPaperLink;

    public List<WallpaperItem> getWallpaperList(StringBuffer stringBuffer){
        List<WallpaperItem> portadaItemList = new ArrayList<>();
        wallPaperLink = "http://www.esports-host.example/esports/";
        String [] split = stringBuffer.toString().split("\n");
        for (String link : split){
            if(link.length() > 2){
                // Lines of two characters or fewer, or without exactly one *** separator, are
                // dropped. For example, pics/a.png***Description Sky gives thumbnail
                // base+tmp/a.png, resource base+pics/a.png and file name Sky.png.
                String [] nSplit = link.split("\\*\\*\\*");
                if(nSplit.length == 2){
                    String extension = ".jpg";
                    if(nSplit[0].contains("png")){
                        extension = ".png";
                    }
                    portadaItemList.add(new WallpaperItem(nSplit[1], wallPaperLink+nSplit[0].replace("pics","tmp"), wallPaperLink+nSplit[0],nSplit[1].replace("Description ","")+extension));
                }
            }
        }

        return portadaItemList;
    }
}
