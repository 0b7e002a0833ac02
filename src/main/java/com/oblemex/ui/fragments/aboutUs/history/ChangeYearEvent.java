/*
 * Carries one gallery position from a tapped year label to the history screen that subscribes to
 * it.
 */
package com.oblemex.ui.fragments.aboutUs.history;

public class ChangeYearEvent {

    private int position;

    public int getPosition() {
        return position;
    }

    public ChangeYearEvent(int position) {
        this.position = position;
    }
}
