/*
 * The three callbacks LeaguesFragment implements; its listIsFullLiveS body is empty.
 */
package com.oblemex.ui.fragments.rankings;

public interface LeaguesView {
    void listIsFullRankings();
    void listIsFullLiveS();
    void noListErr();
}
