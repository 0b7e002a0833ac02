package com.oblemex.util;

import androidx.fragment.app.FragmentManager;

/**
 * Back stack helpers for the main screen's sections.
 */
public class FragmentUtils {

    /**
     * Pops every entry of the back stack above the first one, the home that the main screen
     * opens on, so the next section starts over the home (clearHomeFrag pops that one too).
     */
    public static void clearFragmentBackStack(FragmentManager fragmentManager) {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), 0);
        }
    }

    /**
     * Pops the home screen's entry ("HomeScreen") and everything above it.
     */
    public static void clearHomeFrag(FragmentManager fragmentManager) {
        fragmentManager.popBackStack("HomeScreen", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
