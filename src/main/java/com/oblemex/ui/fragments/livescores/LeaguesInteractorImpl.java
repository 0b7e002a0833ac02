/*
 * Fills the standings and live-score league lists. getRankingLeagues and getLiveScoresL load a
 * league map from MyApplication into a field and report empty or success to the presenter.
 * addRankingItems and addLSItems then walk that field, so each needs its get call to have stored a
 * non-null map first. For every league, in map order, they add matching promotional banners, then
 * an optional AdMob slot, then a category header when one matches, then one child row per
 * tournament.
 */
package com.oblemex.ui.fragments.livescores;

import com.oblemex.models.pojo.Category;
import com.oblemex.models.pojo.Tournament;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.ui.adapters.liveScoresAdapter.ChildItemLS;
import com.oblemex.ui.adapters.liveScoresAdapter.HeaderItemLS;
import com.oblemex.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.oblemex.ui.adapters.standingsLeaguesAdapter.AdMobLargeBanner;
import com.oblemex.ui.adapters.standingsLeaguesAdapter.AdMobVideoBanner;
import com.oblemex.ui.adapters.standingsLeaguesAdapter.ChildItemR;
import com.oblemex.ui.adapters.standingsLeaguesAdapter.HeaderItemR;
import com.oblemex.ui.adapters.standingsLeaguesAdapter.Item;
import com.oblemex.ui.adapters.standingsLeaguesAdapter.PictureBanner;
import com.oblemex.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.oblemex.ui.adapters.standingsLeaguesAdapter.StreamBanner;
import com.oblemex.ui.adapters.standingsLeaguesAdapter.VideoBanner;
import com.oblemex.ui.fragments.rankings.LeaguesFragment;
import com.commericalmeritum.pojo.Banner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeaguesInteractorImpl implements LeaguesInteractor {

    /**
     * Set by getRankingLeagues and read by addRankingItems; liveScoresLeagues pairs the same way
     * with getLiveScoresL and addLSItems.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> standingsClubs;
    private LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues;

    /**
     * The fragment is not kept; all state comes from MyApplication.
     */
    public LeaguesInteractorImpl(LeaguesFragment fragment) {
    }

    @Override
    public void getRankingLeagues(LeaguesPresenterImpl listener) {

        // The cast is unchecked; a value of another type stored under "standingLeagueTest" fails
        // here with ClassCastException.
        standingsClubs = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("standingLeagueTest");
        if (standingsClubs != null) {

            // A map with no entries is treated like a missing one.
            if (standingsClubs.size() <= 0) {
                listener.onEmtpy();

            } else {
                listener.onSucces();
            }
        } else {
            listener.onEmtpy();
        }
    }

    @Override
    public void getLiveScoresL(LeaguesPresenterImpl listener) {

        // Same checks as getRankingLeagues, against the map under "liveScoresTest". The field
        // stays null when nothing is stored.
        liveScoresLeagues = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("liveScoresTest");
        if (liveScoresLeagues != null) {

            if (liveScoresLeagues.size() <= 0) {
                listener.onEmtpy();

            } else {
                listener.onSucces();
            }
        } else {
            listener.onEmtpy();
        }
    }

    @Override
    public void addRankingItems(StandingsLeaguesAdapter mAdapter) {

        // Snapshot of the keys in insertion order. A league's index i in this list is what banner
        // positions are compared with.
        List<String> keys = new ArrayList<>();

        String checkType = "";

        // A null banner list skips both banner placement and the AdMob slots.
        ArrayList<Banner> list = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);

        // Looked up by league key to find each league's header name and code.
        LinkedHashMap<String, Category> categories = (LinkedHashMap<String, Category>) MyApplication.getInstance().get("completedTournamentses");
        for (String s : standingsClubs.keySet()) {
            keys.add(s);
        }


        for (int i = 0; i < keys.size(); i++) {
            // Scans all entries for the key at index i, so each league is handled once and in key
            // order.
            for (Map.Entry<String, ArrayList<Tournament>> entry : standingsClubs.entrySet()) {
                if (entry.getKey().equals(keys.get(i))) {

                    ArrayList<Tournament> listTours = entry.getValue();

                    // A missing banner list places no banners.
                    for (int j = 0; list != null && j < list.size(); j++) {

                        // Overwritten on every banner, so after the loop it holds the last
                        // banner's AdMob status, which alone gates the AdMob slot below.
                        checkType = list.get(j).getGoogleAdMobStatus();



                        // A banner goes before league i's rows when its page index is "740", its
                        // type is "1", "2" or "5" (added as PictureBanner, VideoBanner or
                        // StreamBanner) and its position parses to i. Several banners may match
                        // the same i; they are added in list order. Position "0" is excluded, so
                        // nothing goes before the first league. A non-numeric position throws
                        // NumberFormatException from parseInt. Example: type "1" with position "2"
                        // lands just before the third league's header.
                        if (list.get(j).getAppPageIndex().equals("740") && list.get(j).getBannerType().equals("1")
                                && i == Integer.parseInt(list.get(j).getPosition()) && !list.get(j).getPosition().equals("0")) {

                            mAdapter.addItem(new PictureBanner(list.get(j)));
                        }

                        if (list.get(j).getAppPageIndex().equals("740") && list.get(j).getBannerType().equals("2")
                                && i == Integer.parseInt(list.get(j).getPosition()) && !list.get(j).getPosition().equals("0")) {
                            mAdapter.addItem(new VideoBanner(list.get(j)));
                        }

                        if (list.get(j).getAppPageIndex().equals("740") && list.get(j).getBannerType().equals("5")
                                && i == Integer.parseInt(list.get(j).getPosition()) && !list.get(j).getPosition().equals("0")) {
                            mAdapter.addItem(new StreamBanner());
                        }

                    }


                    // AdMob slots go before leagues 1, 3, 5 and 8, and only if the last banner's
                    // status is "1". A slot is skipped when the last row is a picture banner, or
                    // for league 1 a video or stream banner.
                    if (list != null && list.size() > 0) {

                        // Example: if a banner with position "3" was just added as a picture
                        // banner, the last row at i == 3 is PICTURE_BANNER and the large slot is
                        // dropped. If no banner has position "3", the last row is league 2's final
                        // row and the slot is added.
                        if (checkType.equals("1")) {
                            if (i == 1) {
                                if (mAdapter.getItem(mAdapter.getItemCount() - 1) != Item.VIDEO_BANNER && mAdapter.getItem(mAdapter.getItemCount() - 1) != Item.TYPE_STREAM_BANNER) {
                                    mAdapter.addItem(new AdMobVideoBanner());
                                }
                            } else if (i == 3) {
                                if (mAdapter.getItem(mAdapter.getItemCount() - 1) != Item.PICTURE_BANNER) {
                                    // Each of the slots at 3, 5 and 8 uses its own ad unit string.
                                    mAdapter.addItem(new AdMobLargeBanner("ca-app-pub-0000000000000000/0000000001"));
                                }
                            } else if (i == 5) {
                                if (mAdapter.getItem(mAdapter.getItemCount() - 1) != Item.PICTURE_BANNER) {
                                    mAdapter.addItem(new AdMobLargeBanner("ca-app-pub-0000000000000000/0000000002"));
                                }
                            } else if (i == 8) {
                                if (mAdapter.getItem(mAdapter.getItemCount() - 1) != Item.PICTURE_BANNER) {
                                    mAdapter.addItem(new AdMobLargeBanner("ca-app-pub-0000000000000000/0000000003"));
                                }
                            }
                        }
                    }

                    // Adds a HeaderItemR only when categories has an entry under the league's key;
                    // with none, the league's children follow without a header. categories must be
                    // non-null.
                    for (String k : categories.keySet()) {
                        if (entry.getKey().equals(k)) {
                            mAdapter.addItem(new HeaderItemR(categories.get(k).getCategoryName(), categories.get(k).getCategoryCode()));
                        }
                    }


                    // Passing null for the live-scores adapter makes fillChildData add ChildItemR
                    // rows.
                    fillChildData(listTours, mAdapter, null);

                }
            }
        }


    }

    /**
     * Mirrors addRankingItems for liveScoresLeagues. Banners must have page index "50" and are
     * built from the liveScoresAdapter banner classes, AdMob slots use the liveScoresAdapter Item
     * constants and their own ad units, and headers are HeaderItemLS.
     */
    @Override
    public void addLSItems(LiveScoresAdapter mAdapter) {

        List<String> keys = new ArrayList<>();

        String checkType = "";

        ArrayList<Banner> list = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);

        LinkedHashMap<String, Category> categories = (LinkedHashMap<String, Category>) MyApplication.getInstance().get("completedTournamentses");
        for (String s : liveScoresLeagues.keySet()) {
            keys.add(s);
        }


        // i is again each league's index in key order and is compared with banner positions for
        // page "50".
        for (int i = 0; i < keys.size(); i++) {
            for (Map.Entry<String, ArrayList<Tournament>> entry : liveScoresLeagues.entrySet()) {
                if (entry.getKey().equals(keys.get(i))) {

                    ArrayList<Tournament> listTours = entry.getValue();

                    for (int j = 0; list != null && j < list.size(); j++) {

                        checkType = list.get(j).getGoogleAdMobStatus();



                        if (list.get(j).getAppPageIndex().equals("50") && list.get(j).getBannerType().equals("1")
                                && i == Integer.parseInt(list.get(j).getPosition()) && !list.get(j).getPosition().equals("0")) {

                            mAdapter.addItem(new com.oblemex.ui.adapters.liveScoresAdapter.PictureBanner(list.get(j)));
                        }

                        if (list.get(j).getAppPageIndex().equals("50") && list.get(j).getBannerType().equals("2")
                                && i == Integer.parseInt(list.get(j).getPosition()) && !list.get(j).getPosition().equals("0")) {
                            mAdapter.addItem(new com.oblemex.ui.adapters.liveScoresAdapter.VideoBanner(list.get(j)));
                        }

                        if (list.get(j).getAppPageIndex().equals("50") && list.get(j).getBannerType().equals("5")
                                && i == Integer.parseInt(list.get(j).getPosition()) && !list.get(j).getPosition().equals("0")) {
                            mAdapter.addItem(new com.oblemex.ui.adapters.liveScoresAdapter.StreamBanner());
                        }

                    }


                    if (list != null && list.size() > 0) {

                        if (checkType.equals("1")) {
                            if (i == 1) {
                                if (mAdapter.getItem(mAdapter.getItemCount() - 1) != com.oblemex.ui.adapters.liveScoresAdapter.Item.VIDEO_BANNER && mAdapter.getItem(mAdapter.getItemCount() - 1) != com.oblemex.ui.adapters.liveScoresAdapter.Item.TYPE_STREAM_BANNER) {
                                    mAdapter.addItem(new com.oblemex.ui.adapters.liveScoresAdapter.AdMobVideoBanner());
                                }
                            } else if (i == 3) {
                                if (mAdapter.getItem(mAdapter.getItemCount() - 1) != com.oblemex.ui.adapters.liveScoresAdapter.Item.PICTURE_BANNER) {
                                    mAdapter.addItem(new com.oblemex.ui.adapters.liveScoresAdapter.AdMobLargeBanner("ca-app-pub-0000000000000000/0000000004"));
                                }
                            } else if (i == 5) {
                                if (mAdapter.getItem(mAdapter.getItemCount() - 1) != com.oblemex.ui.adapters.liveScoresAdapter.Item.PICTURE_BANNER) {
                                    mAdapter.addItem(new com.oblemex.ui.adapters.liveScoresAdapter.AdMobLargeBanner("ca-app-pub-0000000000000000/0000000005"));
                                }
                            } else if (i == 8) {
                                if (mAdapter.getItem(mAdapter.getItemCount() - 1) != com.oblemex.ui.adapters.liveScoresAdapter.Item.PICTURE_BANNER) {
                                    mAdapter.addItem(new com.oblemex.ui.adapters.liveScoresAdapter.AdMobLargeBanner("ca-app-pub-0000000000000000/0000000006"));
                                }
                            }
                        }
                    }

                    for (String k : categories.keySet()) {
                        if (entry.getKey().equals(k)) {
                            mAdapter.addItem(new HeaderItemLS(categories.get(k).getCategoryName(), categories.get(k).getCategoryCode()));
                        }
                    }


                    // Passing null for the standings adapter routes tournaments to ChildItemLS
                    // rows.
                    fillChildData(listTours, null, mAdapter);

                }
            }
        }




    }

    /**
     * Adds one child per tournament, each with 0 as its second argument, to whichever adapter is
     * non-null, standings first; with both null nothing is added. listTours must be non-null.
     */
    private void fillChildData(ArrayList<Tournament> listTours, StandingsLeaguesAdapter mAdapter, LiveScoresAdapter mAdapterLS) {

        for (Tournament t :
                listTours) {
            if (mAdapter != null) {
                mAdapter.addItem(new ChildItemR(t, 0));
            } else if (mAdapterLS != null) { mAdapterLS.addItem(new ChildItemLS(t, 0));

            }

        }
    }


}
