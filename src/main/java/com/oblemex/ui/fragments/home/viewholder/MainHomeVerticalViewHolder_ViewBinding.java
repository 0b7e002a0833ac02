/*
 * Connects a MainHomeVerticalViewHolder to an inflated row. The constructor looks up each view id
 * in the source view and writes the result into the holder's public fields, and unbind reverses
 * this. Every lookup is optional because one holder class serves layouts with different subsets of
 * these ids: a missing id leaves its field null, while a found view of the wrong class throws. The
 * rankings row is the only view that also gets a click listener, which forwards to onClickRankings
 * and is removed on unbind. unbind works once; a second call throws because target is already
 * null.
 */
package com.oblemex.ui.fragments.home.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblemex.R;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.wang.avi.AVLoadingIndicatorView;

public class MainHomeVerticalViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, and that null also marks the binding as
   * already cleared.
   */
  private MainHomeVerticalViewHolder target;

  /**
   * Kept only so unbind can detach the click listener; it stays null when the layout has no
   * rankings row.
   */
  private View rankingsRowView;

  public MainHomeVerticalViewHolder_ViewBinding(final MainHomeVerticalViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in ButterKnife's error message when the view found under
    // this id is not an ImageView.
    target.ivNewsPicture = Utils.findOptionalViewAsType(source, R.id.ivBackgroundPicture, "field 'ivNewsPicture'", ImageView.class);
    target.tvNewsTitle = Utils.findOptionalViewAsType(source, R.id.tvTitleHomeScreen, "field 'tvNewsTitle'", TextView.class);
    target.moreItems = Utils.findOptionalViewAsType(source, R.id.moreItemsButton, "field 'moreItems'", Button.class);
    target.newsTypeIcon = Utils.findOptionalViewAsType(source, R.id.news_type_icon, "field 'newsTypeIcon'", ImageView.class);
    target.newsTypeText = Utils.findOptionalViewAsType(source, R.id.news_type_text, "field 'newsTypeText'", TextView.class);
    target.tvNewsDate = Utils.findOptionalViewAsType(source, R.id.tvNameOfMonth, "field 'tvNewsDate'", TextView.class);
    target.newsInfoLayout = Utils.findOptionalViewAsType(source, R.id.newsInfoLayout, "field 'newsInfoLayout'", LinearLayout.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.rvHorizontal, "field 'recyclerView'", RecyclerView.class);
    target.buttonPrevious = Utils.findOptionalViewAsType(source, R.id.buttonPrevious, "field 'buttonPrevious'", ImageView.class);
    target.buttonNext = Utils.findOptionalViewAsType(source, R.id.buttonNext, "field 'buttonNext'", ImageView.class);
    target.pictureBanner = Utils.findOptionalViewAsType(source, R.id.banner_picture, "field 'pictureBanner'", PictureBanner.class);
    target.videoBanner = Utils.findOptionalViewAsType(source, R.id.video_banner, "field 'videoBanner'", VideoBanner.class);
    target.youTubeThumbnailView = Utils.findOptionalViewAsType(source, R.id.stream_youtube, "field 'youTubeThumbnailView'", YouTubeThumbnailView.class);
    target.adViewHolder = Utils.findOptionalViewAsType(source, R.id.ad_view_holder, "field 'adViewHolder'", LinearLayout.class);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.club_image, "field 'imageView'", ImageView.class);
    target.ranking = Utils.findOptionalViewAsType(source, R.id.position, "field 'ranking'", TextView.class);
    target.teamName = Utils.findOptionalViewAsType(source, R.id.team_name, "field 'teamName'", TextView.class);
    target.points = Utils.findOptionalViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.gamePlayed = Utils.findOptionalViewAsType(source, R.id.games_played_rankings, "field 'gamePlayed'", TextView.class);
    target.gameWins = Utils.findOptionalViewAsType(source, R.id.wins_rankings, "field 'gameWins'", TextView.class);
    target.gameDraw = Utils.findOptionalViewAsType(source, R.id.draw_rankings, "field 'gameDraw'", TextView.class);
    target.gameLose = Utils.findOptionalViewAsType(source, R.id.lose_rankings, "field 'gameLose'", TextView.class);
    target.header = Utils.findOptionalViewAsType(source, R.id.main_home_header, "field 'header'", TextView.class);
    target.tournamentName = Utils.findOptionalViewAsType(source, R.id.tournament_name, "field 'tournamentName'", TextView.class);
    target.leagueLogo = Utils.findOptionalViewAsType(source, R.id.leagueLogo, "field 'leagueLogo'", ImageView.class);
    target.betBannerText1 = Utils.findOptionalViewAsType(source, R.id.sponsor_first_text, "field 'betBannerText1'", TextView.class);
    target.betBannerText2 = Utils.findOptionalViewAsType(source, R.id.sponsor_second_text, "field 'betBannerText2'", TextView.class);
    target.ll_bet_banner = Utils.findOptionalViewAsType(source, R.id.ll_bet_banner, "field 'll_bet_banner'", LinearLayout.class);
    target.homeBannerBg = Utils.findOptionalViewAsType(source, R.id.ivHomeBannerBg, "field 'homeBannerBg'", ImageView.class);
    target.homeBannerLogo = Utils.findOptionalViewAsType(source, R.id.ivHomeBannerLogo, "field 'homeBannerLogo'", ImageView.class);
    target.proggresBar = Utils.findOptionalViewAsType(source, R.id.animation, "field 'proggresBar'", AVLoadingIndicatorView.class);
    // These two fields are typed as plain View, so no type check is needed, and a missing id
    // simply yields null.
    target.rotatedLine = source.findViewById(R.id.rotated_line);
    target.homeNewsLine = source.findViewById(R.id.home_news_line);
    // Looked up once and used for both the field and the listener. castView passes a null view
    // through, so the null check below is what keeps layouts without a rankings row from failing.
    View view = source.findViewById(R.id.rankings_single_row);
    target.rankingsRowLayout = Utils.castView(view, R.id.rankings_single_row, "field 'rankingsRowLayout'", RelativeLayout.class);
    if (view != null) {
      rankingsRowView = view;
      // ButterKnife's debouncing listener filters rapid repeated clicks before it calls doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // This refers to the final constructor parameter, not the field, so the call does not
          // depend on this.target still being set.
          target.onClickRankings(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    MainHomeVerticalViewHolder target = this.target;
    // target is read and nulled before any field is cleared, so a repeated unbind fails fast
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder from keeping references to views of a layout it no
    // longer shows.
    target.ivNewsPicture = null;
    target.tvNewsTitle = null;
    target.moreItems = null;
    target.newsTypeIcon = null;
    target.newsTypeText = null;
    target.tvNewsDate = null;
    target.newsInfoLayout = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.buttonPrevious = null;
    target.buttonNext = null;
    target.pictureBanner = null;
    target.videoBanner = null;
    target.youTubeThumbnailView = null;
    target.adViewHolder = null;
    target.imageView = null;
    target.ranking = null;
    target.teamName = null;
    target.points = null;
    target.gamePlayed = null;
    target.gameWins = null;
    target.gameDraw = null;
    target.gameLose = null;
    target.header = null;
    target.tournamentName = null;
    target.leagueLogo = null;
    target.betBannerText1 = null;
    target.betBannerText2 = null;
    target.ll_bet_banner = null;
    target.homeBannerBg = null;
    target.homeBannerLogo = null;
    target.proggresBar = null;
    target.rotatedLine = null;
    target.homeNewsLine = null;
    target.rankingsRowLayout = null;

    // Removing the listener drops the row view's path back to onClickRankings and to the holder.
    if (rankingsRowView != null) {
      rankingsRowView.setOnClickListener(null);
      rankingsRowView = null;
    }
  }
}
