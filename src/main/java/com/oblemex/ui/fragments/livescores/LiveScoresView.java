/*
 * Callbacks a live-scores screen gets when a league list is full or empty.
 */
package com.oblemex.ui.fragments.livescores;

public interface LiveScoresView
{
     public void listIsFullLiveS();
     public void listIsFullRankings();
     public void noListErr();

}
