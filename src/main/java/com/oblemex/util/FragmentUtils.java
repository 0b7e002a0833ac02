package com.oblemex.util;

import androidx.fragment.app.FragmentManager;

/**
 * Back stack helpers for the main screen's sections.
 */
public class FragmentUtils {

    /**
     * Pops every entry of the back stack, so the next section starts on an empty stack.
     */
    public static void clearFragmentBackStack(FragmentManager fragmentManager) {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Pops the home screen's entry ("HomeScreen") and everything above it.
     */
    public static void clearHomeFrag(FragmentManager fragmentManager) {
        fragmentManager.popBackStack("HomeScreen", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
