package com.oblemex.util;

import android.content.res.Resources;

import com.oblemex.models.pojo.NewsPicture;
import com.oblemex.models.pojo.PlayerPicture;

import java.util.List;

/**
 * Picks the size of a picture that suits the screen.
 */
public class ImagesUtil {

    /**
     * Index, in a non-empty list of NewsPicture or PlayerPicture, of the narrowest picture that is
     * at least as wide as the screen; when none is that wide, of the widest one.
     */
    public static int bestImageIndex(List<?> pictures) {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int best = -1;
        int widest = 0;
        for (int i = 0; i < pictures.size(); i++) {
            int width = widthOf(pictures.get(i));
            if (width >= screenWidth && (best == -1 || width < widthOf(pictures.get(best)))) {
                best = i;
            }
            if (width > widthOf(pictures.get(widest))) {
                widest = i;
            }
        }
        return best != -1 ? best : widest;
    }

    private static int widthOf(Object picture) {
        if (picture instanceof NewsPicture) {
            return ((NewsPicture) picture).getWidth();
        }
        return ((PlayerPicture) picture).getWidth();
    }
}
