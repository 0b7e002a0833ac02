/*
 * Binds a list of Games rows (finished, live and upcoming matches, banner rows and section
 * headers) into a RecyclerView, picking each row's layout and binder from the game's flag value.
 * Shared state comes from the MyApplication singleton map: allLinks switches features, appTerms
 * supplies display texts, teamTerms supplies icon timestamps, and betMatchIds marks matches
 * already bet on. refreshList swaps in a new list and inserts header rows through addHeaders,
 * which the sticky-header decoration then finds through isHeader and getHeaderPositionForItem.
 * Tapping an odd on an upcoming row runs placeBet, which opens one of three bet dialogs depending
 * on user and link settings.
 */
package com.oblemex.ui.adapters.liveScoreDetails;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.oblemex.R;
import com.oblemex.fantasygame.GameBetDialog;
import com.oblemex.fantasygame.PlaceBetDialog;
import com.oblemex.fantasygame.Verification18Dialog;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Games;
import com.oblemex.models.pojo.TeamTerms;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.ui.activities.MainActivity;
import com.oblemex.ui.adapters.base.StickyHeaderItemDecor;
import com.oblemex.util.DateConverterUtil;
import com.commericalmeritum.Commercial;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.pojo.Banner;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Adapter and sticky-header source in one; header rows live inside allGames as Games entries with
 * flag 4, so one list drives both item and header lookups.
 */
public class LiveScoresDetailsAdapter
		extends RecyclerView.Adapter<Holder>
		implements StickyHeaderItemDecor.StickyHeaderInterface<Games, Holder>{

	/**
	 * Bet type codes handed to the dialogs as betType; each odd button on an upcoming row passes
	 * its own code.
	 */
	private static int HOME_BET = 1,
			AWAY_BET = 2,
			DRAW_BET = 3;
	private static String BET_ERROR = "Can't bet on live match";
	private final Context mContext;
	private final FragmentManager fragmentManager;
	/**
	 * Keyed by team id as a string; the binders read getTs() from it to build club icon URLs.
	 */
	private final LinkedHashMap<String, TeamTerms> teamTerms;
	/**
	 * Keyed by term name; gives localized texts, with hardcoded fallbacks where a key is missing.
	 */
	private final LinkedHashMap<String, AppTerm> appTerms;
	/**
	 * Held by reference, not copied: addHeaders inserts header entries straight into the list the
	 * caller passed in.
	 */
	private ArrayList<Games> allGames;
	private Animation animation;
	private Typeface normalFont, boldFont;
	/**
	 * The own-brand banner chosen in the constructor; when it stays null, bindBannerItem may fall
	 * back to AdMob.
	 */
	private Banner banner;
	private String leagueName = "";
	private AllLinks allLinks;
	private MyApplication myApp = MyApplication.getInstance();
	/**
	 * True only when no own banner matched and the last banner scanned has AdMob status "1".
	 */
	private boolean adMobBanner = false;
	private ArrayList<Banner> banners;
	private InterstitialAd clickInterstitialAdMob;
	private GameBetDialog gameBetDialog;
	private PlaceBetDialog placeBetDialog;
	private Verification18Dialog verification18Dialog;
	/**
	 * Cached Commercial and the PictureBanner it was built for, so rebinding the banner row to the
	 * same view does not rebuild or reload it.
	 */
	private Commercial commercial = null;
	private PictureBanner commercialView;
	private String leagueId;
	/**
	 * lastPositionAnimation is the highest position that has already faded in; it starts at -1 so
	 * that position 0 animates.
	 */
	private int lastPosition,
			lastPositionAnimation = -1;

	/**
	 * Filled only by addItem; row count and binding read allGames instead.
	 */
	private final List<Item> mItemList = new ArrayList<>();
	private boolean animateRecyclerView;

	/**
	 * The list is shown as passed in, with no header rows added, until refreshList runs addHeaders
	 * on it.
	 */
	public LiveScoresDetailsAdapter(Context context, GridLayoutManager manager, FragmentManager fragmentManager, ArrayList<Games> allMatchResultList, String leagueName, boolean animateRecyclerView) {
		this.leagueName = leagueName;
		this.mContext = context;
		this.fragmentManager = fragmentManager;
		// Unchecked casts from the singleton map; each field is null when its key was never set.
		this.teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");
		this.appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
		this.allGames=allMatchResultList;
		// Fade from full to 20% opacity, started on an odd button when it is tapped as click
		// feedback.
		this.animation = new AlphaAnimation(1, 0.2f);
		this.normalFont = Typeface.createFromAsset(context.getAssets(),
				"fonts/Lato_Light.ttf");
		this.boldFont = Typeface.createFromAsset(context.getAssets(),
				"fonts/Lato_Bold.ttf");
		this.allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

		// Scans the banners for one of type "1" on page index "5001" at position "0". For banners
		// [X, A] where only A matches, the loop stops at A, so banner = A and adMobBanner = false.
		// If none match, banner is null after the loop and gFlag holds the last banner's AdMob
		// status, which decides the fallback.
		this.banners = (ArrayList<Banner>)MyApplication.getInstance().get(SingletoneMapKeys.banner);
		if (banners != null && banners.size() > 0){
			String gFlag = "";
			for (int i = 0; i < banners.size(); i++) {
				gFlag = banners.get(i).getGoogleAdMobStatus();
				// Reset on every pass, so banner is non-null after the loop only when the break
				// ran.
				banner = null;
				if (banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("5001") && banners.get(i).getPosition().equals("0")) {
					banner = banners.get(i);
					adMobBanner = false;
					break;
				}
			}
			// no own banner found: fall back to AdMob when the last banner allows it
			if (banner == null && gFlag.equals("1")) {
				adMobBanner = true;
			}
		}

		this.animateRecyclerView = animateRecyclerView;
	}

	@Override
	public int getItemViewType(int position) {
		// The view type is the game's raw flag value, 0 to 4; any other flag gives -1.
		int type = -1;
		if (allGames.get(position).getFlag() == 0) {
			type = 0;
		} else if (allGames.get(position).getFlag() == 1) {
			type = 1;
		}
		if (allGames.get(position).getFlag() == 2) {
			type = 2;
		}
		if (allGames.get(position).getFlag() == 3) {
			type = 3;
		}
		if (allGames.get(position).getFlag() == 4) {
			type = 4;
		}
		return type;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		// layoutId stays 0 for a view type that matches none of the Item constants.
		int layoutId = 0;

		if (viewType == Item.TYPE_HISTORY_GAME) {
			layoutId = R.layout.history_game;
		} else if (viewType == Item.TYPE_LIVE_GAME) {
			layoutId = R.layout.live_game;
		} else if (viewType == Item.TYPE_UPCOMING_GAME) {
			layoutId = R.layout.upcoming_game;
		} else if (viewType == Item.TYPE_BANNER) {
			layoutId = R.layout.banner_holder;
		} else if (viewType == Item.TYPE_HEADER) {
			layoutId = R.layout.ls_details_header;
		}

		return new Holder(parent, viewType, layoutId);
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		// Recomputes the type from the position and does not use holder.getItemViewType, so the
		// binder follows the game now at this position.
		int viewType = getItemViewType(position);
		switch (viewType) {
		case Item.TYPE_HISTORY_GAME:
			bindHistoryGame(holder, position);
			break;
		case Item.TYPE_LIVE_GAME:
			bindLiveGame(holder, position);
			break;
		case Item.TYPE_UPCOMING_GAME:
			bindUpomingGame(holder, position);
			break;
		case Item.TYPE_BANNER:
			bindBannerItem(holder, position);
			break;
		case Item.TYPE_HEADER:
			bindHeader(holder, position);
			break;
		}
	}

	private void bindHeader(Holder holder, int position) {
		holder.headerText.setText(allGames.get(position).getHeaderText());
	}

	/**
	 * Fills an upcoming match row: team names, icons, date and kick-off time, and, when betting is
	 * enabled, three odd buttons whose taps lead to placeBet.
	 */
	private void bindUpomingGame(Holder holder, int position) {

		View itemView = holder.itemView;
		TextView team1 = holder.firstClub;
		TextView team2 = holder.secondClub;
		TextView date = holder.gameDate;
		TextView time = holder.minutes;
		TextView oddFirstText = holder.homeOddTxt;
		TextView oddXText = holder.xOddTxt;
		TextView oddTwoText = holder.awayOddTxt;
		TextView whoWillText = holder.selection;
		ImageView imageHolderOne = holder.firstClubImage;
		ImageView imageHolderTwo = holder.secondClubImage;
		LinearLayout oddsHolder = holder.liveOdds;
		RelativeLayout oddOne = holder.homeOdd;
		RelativeLayout oddX = holder.xOdd;
		RelativeLayout oddTwo = holder.awayOdd;

		// When appTerms is null the selection text is not set and keeps whatever a recycled view
		// held.
		if (appTerms != null) {
			whoWillText.setText(appTerms.get("homeGameBetInfo") != null ?
					appTerms.get("homeGameBetInfo").getTerm() : "no term");
		}

		// The odds block is shown only when DroidBetGameEnabled is "1"; any other value hides both
		// the odds and the prompt.
		if (allLinks.getDroidBetGameEnabled().equals("1")) {
			oddsHolder.setVisibility(View.VISIBLE);
			// Opacity is reset because placedBet dims the block to 0.3, and a recycled holder
			// would otherwise stay dimmed for an unrelated match.
			oddsHolder.setAlpha(1);
			whoWillText.setVisibility(View.VISIBLE);
			// Listeners are cleared first because holders are recycled; a listener left from an
			// earlier row would bet on that row's position.
			oddOne.setOnClickListener(null);
			oddTwo.setOnClickListener(null);
			oddX.setOnClickListener(null);
			// An odd of "-" means no price: the button only shows a notice. Otherwise, if the
			// match id appears as a key in betMatchIds, the block is dimmed and taps report an
			// existing bet; else the tap opens the bet flow.
			if (allGames.get(position).getHomeOdd().equals("-")) {
				noBet(oddOne, oddsHolder);
			} else if (MyApplication.getInstance().get("betMatchIds") != null) {
				if (((LinkedHashMap<?, ?>)
						MyApplication.getInstance().get("betMatchIds")).containsKey(
								String.valueOf(allGames.get(position).getMatchID()))) {
					placedBet(oddOne, oddsHolder);
				} else {
					oddOne.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							v.startAnimation(animation);
							// position is the value captured at bind time; it is also stored as
							// lastKnownPosition in the singleton after the dialog is shown.
							placeBet(position, HOME_BET);

							MyApplication.getInstance().set("lastKnownPosition", position);
						}
					});
				}
			} else {
				oddOne.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						v.startAnimation(animation);
						placeBet(position, HOME_BET);

						MyApplication.getInstance().set("lastKnownPosition", position);
					}
				});
			}

			// Same three-way choice for the draw button, with DRAW_BET.
			if (allGames.get(position).getxOdd().equals("-")) {
				noBet(oddX, oddsHolder);
			} else if (MyApplication.getInstance().get("betMatchIds") != null) {
				if (((LinkedHashMap<?, ?>)
						MyApplication.getInstance().get("betMatchIds")).containsKey(
								String.valueOf(allGames.get(position).getMatchID()))) {
					placedBet(oddX, oddsHolder);
				} else {
					oddX.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							v.startAnimation(animation);
							placeBet(position, DRAW_BET);

							MyApplication.getInstance().set("lastKnownPosition", position);
						}
					});
				}
			} else {
				oddX.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						v.startAnimation(animation);
						placeBet(position, DRAW_BET);

						MyApplication.getInstance().set("lastKnownPosition", position);
					}
				});
			}

			// Same three-way choice for the away button, with AWAY_BET.
			if (allGames.get(position).getAwayOdd().equals("-")) {
				noBet(oddTwo, oddsHolder);
			} else if (MyApplication.getInstance().get("betMatchIds") != null) {
				if (((LinkedHashMap<?, ?>)
						MyApplication.getInstance().get("betMatchIds")).containsKey(
								String.valueOf(allGames.get(position).getMatchID()))) {
					placedBet(oddTwo, oddsHolder);
				} else {
					oddTwo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							v.startAnimation(animation);
							placeBet(position, AWAY_BET);

							MyApplication.getInstance().set("lastKnownPosition", position);
						}
					});
				}
			} else {
				oddTwo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						v.startAnimation(animation);
						placeBet(position, AWAY_BET);

						MyApplication.getInstance().set("lastKnownPosition", position);
					}
				});
			}

			oddFirstText.setText(allGames.get(position).getHomeShortName());
			if (appTerms != null) {
				// The draw label comes from the betDraw term in upper case, or "DRAW" if the term
				// is missing.
				oddXText.setText(appTerms.get("betDraw") != null ?
						appTerms.get("betDraw").getTerm().toUpperCase() :
						"DRAW");
			}
			oddTwoText.setText(allGames.get(position).getAwayShortName());
		} else {
			oddsHolder.setVisibility(View.GONE);
			whoWillText.setVisibility(View.GONE);

		}
		team1.setText(allGames.get(position).getHomeName());
		team2.setText(allGames.get(position).getAwayName());
		Date dtime = allGames.get(position).getDtime();
		// dtime is written out as a local "yyyy-MM-dd HH:mm:ss" string and handed to
		// DateConverterUtil, whose Date drives the day, month and time shown.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date matchDate = DateConverterUtil.convertDateWithTimezoneToDate(formatter.format(dtime));
		Calendar mycal = Calendar.getInstance();
		mycal.setTime(matchDate);

		String checkDate = "";
		String checkMonth = "";

		// Calendar.MONTH counts from 0, hence +1. Both parts are zero-padded: 5 March gives day 5
		// and month 3, so the text is "05 / 03".
		int month = mycal.get(Calendar.MONTH) + 1;
		int day = mycal.get(Calendar.DATE);
		if (day < 10) {
			checkDate = "0" + String.valueOf(day);
		} else {
			checkDate = String.valueOf(day);
		}
		if (month < 10) {
			checkMonth = "0" + String.valueOf(month);
		} else {
			checkMonth = String.valueOf(month);
		}

		// The ids are parsed outside the try, so a non-numeric id throws out of the bind instead
		// of being caught below.
		int homeTeamId = Integer.parseInt(allGames.get(position).getHomeID());
		int awayTeamId = Integer.parseInt(allGames.get(position).getAwayID());
		try {
			String url1 = "";
			String url2 = "";
			allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

			// Icons come from the network only when ClubIcons is "2" or "3": base URL + id +
			// ".png?pic=" + ts. For id 42 with ts "7" the URL ends "42.png?pic=7". A new ts gives
			// a new URL, so Glide fetches again and does not reuse its cached copy. A team missing
			// from teamTerms throws here; the catch then skips the rest of the block, including
			// the date and time text.
			if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
				url1 = MyApplication.getInstance().get("teamIconURL") + String.valueOf(homeTeamId) + ".png?pic=" + teamTerms.get(String.valueOf(homeTeamId)).getTs();
			}
			Glide.with(mContext).load(url1).
					placeholder(R.drawable.placeholder_clubs).
					diskCacheStrategy(DiskCacheStrategy.SOURCE).
					into(imageHolderOne);

			if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
				url2 = MyApplication.getInstance().get("teamIconURL") + String.valueOf(awayTeamId) + ".png?pic=" + teamTerms.get(String.valueOf(awayTeamId)).getTs();
			} else {
				// Without remote icons url1 is still empty, so both images get the same empty
				// model and the placeholder.
				url2 = url1;
			}
			Glide.with(mContext).load(url2).
					placeholder(R.drawable.placeholder_clubs).
					diskCacheStrategy(DiskCacheStrategy.SOURCE).
					into(imageHolderTwo);

			// Date and time text is written only for flag 2 rows.
			if (allGames.get(position).getFlag() == 2) {
				date.setText(checkDate + " / " + checkMonth);

				String checkMinutes = "";
				String checkHours = "";

				int minutes = mycal.get(Calendar.MINUTE);
				int hours = mycal.get(Calendar.HOUR_OF_DAY);

				// Same zero-padding as the date: 9:05 becomes "09:05".
				if (minutes < 10) {
					checkMinutes = "0" + String.valueOf(minutes);
				} else {
					checkMinutes = String.valueOf(minutes);
				}
				if (hours < 10) {
					checkHours = "0" + String.valueOf(hours);
				} else {
					checkHours = String.valueOf(hours);
				}
				time.setText(checkHours + ":" + checkMinutes);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		setAnimation(holder.itemView, position);
	}

	/**
	 * Fades a row in only the first time it goes past the highest animated position. With rows 0
	 * to 5 animated, lastPositionAnimation is 5: rebinding row 3 does nothing, and binding row 6
	 * animates and moves the mark to 6.
	 */
	private void setAnimation(View viewToAnimate, int position) {
		// If the bound view wasn't previously displayed on screen, it's animated
		if (position > lastPositionAnimation && animateRecyclerView) {
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.view_fade);
			viewToAnimate.startAnimation(animation);
			lastPositionAnimation = position;
		}
	}

	@Override
	public void onViewDetachedFromWindow(Holder holder) {
		super.onViewDetachedFromWindow(holder);
		// Stops a fade still running on a view that leaves the screen or is recycled, so it does
		// not carry over to the next row bound to that view.
		if (animateRecyclerView) {
			holder.itemView.clearAnimation();
		}
	}

	@Override
	public void onViewRecycled(Holder holder) {
		super.onViewRecycled(holder);
		if (animateRecyclerView) {
			holder.itemView.clearAnimation();
		}
	}

	/**
	 * Chooses the dialog for a tapped odd. Users with UserR "0" get PlaceBetDialog when
	 * DroidRealBet is "1" or "0". Others with an empty nickname get Verification18Dialog first;
	 * with a nickname and DroidRealBet "1", PlaceBetDialog is shown while today is not after
	 * ActiveRealBetFromDate, and otherwise DroidBetPopup picks. For any DroidRealBet other than
	 * "0" or "1", no dialog opens.
	 */
	private void placeBet(int position, int betType) {
		if (Settings.getUserR(mContext).equals("0")) {
			if (allLinks.getDroidRealBet().equals("1")) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date strDate = new Date();
				Date currentTime = Calendar.getInstance().getTime();
				try {
					currentTime = new Date();
					// A blank or malformed date fails to parse and is ignored here, so strDate
					// keeps the Date made just above.
					strDate = sdf.parse(allLinks.getActiveRealBetFromDate());
				} catch (Exception e) {
				}
				// Both branches open the same PlaceBetDialog, so the date test does not change the
				// outcome for these users.
				if (!allLinks.getActiveRealBetFromDate().equals("") && !currentTime.after(strDate)) {
					placeBetDialog = new PlaceBetDialog(mContext, allGames.get(position), teamTerms, betType, leagueName, leagueId);
					placeBetDialog.showDialog();
				} else {
					placeBetDialog = new PlaceBetDialog(mContext, allGames.get(position), teamTerms, betType, leagueName, leagueId);
					placeBetDialog.showDialog();
				}
			} else if (allLinks.getDroidRealBet().equals("0")) {
				placeBetDialog = new PlaceBetDialog(mContext, allGames.get(position), teamTerms, betType, leagueName, leagueId);
				placeBetDialog.showDialog();
			}
		} else if (!Settings.getUserR(mContext).equals("0")) {
			if (Settings.getNickName(mContext).equals("")) {
				// The context is cast to MainActivity, so this path requires the adapter to be
				// built with that activity.
				verification18Dialog = new Verification18Dialog((MainActivity) mContext, allGames.get(position), teamTerms, betType, leagueName, leagueId);
				verification18Dialog.showDialog();
			} else {
				if (allLinks.getDroidRealBet().equals("1")) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date strDate = new Date();
					Date currentTime = Calendar.getInstance().getTime();
					try {
						currentTime = new Date();
						strDate = sdf.parse(allLinks.getActiveRealBetFromDate());
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A non-empty start date that today is not yet past sends the user straight to
					// PlaceBetDialog, before DroidBetPopup is consulted.
					if (!allLinks.getActiveRealBetFromDate().equals("") && !currentTime.after(strDate)) {
						new PlaceBetDialog(mContext, allGames.get(position), teamTerms, betType, leagueName, leagueId).showDialog();
					} else if (allLinks.getDroidBetPopup().equals("1")) {
						gameBetDialog = new GameBetDialog(mContext, allGames.get(position), teamTerms, betType, leagueName, leagueId);
						gameBetDialog.showDialog();
					} else if (allLinks.getDroidBetPopup().equals("0")) {
						placeBetDialog = new PlaceBetDialog(mContext, allGames.get(position), teamTerms, betType, leagueName, leagueId);
						placeBetDialog.showDialog();
					} else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.oblemex.settings.Settings.getNUmberUserBets(mContext))) {
						gameBetDialog = new GameBetDialog(mContext, allGames.get(position), teamTerms, betType, leagueName, leagueId);
						gameBetDialog.showDialog();
					} else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.oblemex.settings.Settings.getNUmberUserBets(mContext))) {
						placeBetDialog = new PlaceBetDialog(mContext, allGames.get(position), teamTerms, betType, leagueName, leagueId);
						placeBetDialog.showDialog();
					}
				} else if (allLinks.getDroidRealBet().equals("0")) {
					new PlaceBetDialog(mContext, allGames.get(position), teamTerms, betType, leagueName, leagueId).showDialog();
				}
			}
		}
	}

	/**
	 * Marks a match already bet on: the whole odds block is dimmed and a tap shows the
	 * betAlreadyExists term, or a default text if the term is missing.
	 */
	private void placedBet(RelativeLayout oddButton, LinearLayout oddsHolder) {
		oddsHolder.setAlpha(0.3f);
		oddButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(animation);
				showDefaultNotification(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists") == null ?
						"Bet already placed!" :
						((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betAlreadyExists").getTerm());
			}
		});
	}

	/**
	 * For an odd with no price: the block keeps its opacity and a tap shows the noOddToBet term or
	 * a default text.
	 */
	private void noBet(RelativeLayout oddButton, LinearLayout oddsHolder) {
		oddButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(animation);
				showDefaultNotification(appTerms.get("noOddToBet") == null ?
						"No odds to bet!" :
						((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noOddToBet").getTerm());
			}
		});
	}

	/**
	 * Fills a finished match row: names, icons, date and a final score coloured by which side won.
	 */
	private void bindHistoryGame(Holder holder, int position) {

		View itemView = holder.itemView;
		TextView team1 = holder.firstClub;
		TextView team2 = holder.secondClub;
		TextView date = holder.gameDate;
		// The score views are looked up by id on each bind, not held on the holder.
		TextView resultHome = itemView.findViewById(R.id.game_result_1);
		TextView resultAway = itemView.findViewById(R.id.game_result_2);
		ImageView imageHolderOne = holder.firstClubImage;
		ImageView imageHolderTwo = holder.secondClubImage;
		team1.setText(allGames.get(position).getHomeName());
		team2.setText(allGames.get(position).getAwayName());
		Date dtime = allGames.get(position).getDtime();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date matchDate = DateConverterUtil.convertDateWithTimezoneToDate(formatter.format(dtime));
		Calendar mycal = Calendar.getInstance();
		mycal.setTime(matchDate);

		String checkDate = "";
		String checkMonth = "";

		int month = mycal.get(Calendar.MONTH) + 1;
		int day = mycal.get(Calendar.DATE);
		if (day < 10) {
			checkDate = "0" + String.valueOf(day);
		} else {
			checkDate = String.valueOf(day);
		}
		if (month < 10) {
			checkMonth = "0" + String.valueOf(month);
		} else {
			checkMonth = String.valueOf(month);
		}

		int homeTeamId = Integer.parseInt(allGames.get(position).getHomeID());
		int awayTeamId = Integer.parseInt(allGames.get(position).getAwayID());

		try {
			String url1 = "";
			String url2 = "";
			allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

			if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
				url1 = MyApplication.getInstance().get("teamIconURL") + String.valueOf(homeTeamId) + ".png?pic=" + teamTerms.get(String.valueOf(homeTeamId)).getTs();
			}
			Glide.with(mContext).load(url1).
					placeholder(R.drawable.placeholder_clubs).
					diskCacheStrategy(DiskCacheStrategy.SOURCE).
					into(imageHolderOne);
			if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
				url2 = MyApplication.getInstance().get("teamIconURL") + String.valueOf(awayTeamId) + ".png?pic=" + teamTerms.get(String.valueOf(awayTeamId)).getTs();
			} else {
				url2 = url1;
			}
			Glide.with(mContext).load(url2).
					placeholder(R.drawable.placeholder_clubs).
					diskCacheStrategy(DiskCacheStrategy.SOURCE).
					into(imageHolderTwo);

			if (allGames.get(position).getFlag() == 0) {
				date.setText(checkDate + " / " + checkMonth);
				// A missing score on either side blanks both results, so a half-known score is
				// never shown.
				if (allGames.get(position).getHomeScore().isEmpty() || allGames.get(position).getAwayScore().isEmpty()) {
					resultHome.setText("");
					resultAway.setText("");
					resultHome.setTypeface(normalFont);
					resultAway.setTypeface(normalFont);
				} else {
					// betterScore gives 1 when home leads, 2 when away leads and 3 on a draw; the
					// leader's score is red and the rest gray. For "2" and "1" it returns 1, so
					// the home result turns red.
					int bScore = betterScore(allGames.get(position).getHomeScore(),
							allGames.get(position).getAwayScore());
					resultHome.setText(allGames.get(position).getHomeScore() + " ");
					resultAway.setText(" " + allGames.get(position).getAwayScore());
					if (bScore == 1) {
						resultHome.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.main_color_red));
						resultHome.setTypeface(boldFont);
						resultAway.setTypeface(boldFont);
						resultAway.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gray_color_players));
					} else if (bScore == 2) {
						resultHome.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gray_color_players));
						resultAway.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.main_color_red));
						resultHome.setTypeface(boldFont);
						resultAway.setTypeface(boldFont);
					} else if (bScore == 3) {
						resultHome.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gray_color_players));
						resultAway.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gray_color_players));
						resultHome.setTypeface(boldFont);
						resultAway.setTypeface(boldFont);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		setAnimation(holder.itemView, position);
	}

	/**
	 * Compares the two scores as integers. Every pair of numbers falls into one of the three
	 * cases, so 0 comes back only if none applies; a non-numeric score throws, and the calling
	 * binder's catch absorbs it.
	 */
	private int betterScore(String homeScore, String awayScore) {
		int rez = 0;
		if (Integer.parseInt(homeScore) > (Integer.parseInt(awayScore))) {
			rez = 1;
		} else if (Integer.parseInt(homeScore) < (Integer.parseInt(awayScore))) {
			rez = 2;
		} else if (Integer.parseInt(homeScore) == (Integer.parseInt(awayScore))){
			rez = 3;
		}
		return rez;
	}

	/**
	 * Fills a live match row: names, icons, date, current score and the match state text.
	 */
	private void bindLiveGame(Holder holder, int position) {

		View itemView = holder.itemView;
		TextView team1 = holder.firstClub;
		TextView team2 = holder.secondClub;
		TextView date = holder.gameDate;
		TextView result = holder.gameResult;
		TextView time = holder.minutes;
		ImageView imageHolderOne = holder.firstClubImage;
		ImageView imageHolderTwo = holder.secondClubImage;

		if (appTerms != null) {
			holder.selection.setText(appTerms.get("whoWillWinn") != null ?
					appTerms.get("whoWillWinn").getTerm() : "Who will win?");

		}

		team1.setText(allGames.get(position).getHomeName());
		team2.setText(allGames.get(position).getAwayName());
		Date dtime = allGames.get(position).getDtime();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date matchDate = DateConverterUtil.convertDateWithTimezoneToDate(formatter.format(dtime));
		Calendar mycal = Calendar.getInstance();
		mycal.setTime(matchDate);

		String checkDate = "";
		String checkMonth = "";

		int month = mycal.get(Calendar.MONTH) + 1;
		int day = mycal.get(Calendar.DATE);
		if (day < 10) {
			checkDate = "0" + String.valueOf(day);
		} else {
			checkDate = String.valueOf(day);
		}
		if (month < 10) {
			checkMonth = "0" + String.valueOf(month);
		} else {
			checkMonth = String.valueOf(month);
		}

		int homeTeamId = Integer.parseInt(allGames.get(position).getHomeID());
		int awayTeamId = Integer.parseInt(allGames.get(position).getAwayID());

		try {
			allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
			String url1 = "";
			String url2 = "";
			if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
				url1 = MyApplication.getInstance().get("teamIconURL") + String.valueOf(homeTeamId) + ".png?pic=" + teamTerms.get(String.valueOf(homeTeamId)).getTs();
			}
			Glide.with(mContext).load(url1).
					placeholder(R.drawable.placeholder_clubs).
					diskCacheStrategy(DiskCacheStrategy.SOURCE).
					into(imageHolderOne);
			if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
				url2 = MyApplication.getInstance().get("teamIconURL") + String.valueOf(awayTeamId) + ".png?pic=" + teamTerms.get(String.valueOf(awayTeamId)).getTs();
			} else {
				url2 = url1;
			}
			Glide.with(mContext).load(url2).
					placeholder(R.drawable.placeholder_clubs).
					diskCacheStrategy(DiskCacheStrategy.SOURCE).
					into(imageHolderTwo);

			if (allGames.get(position).getFlag() == 1) {
				String matchState = allGames.get(position).getMatchState();
				// The match state string is used as a key into appTerms; an unknown state shows an
				// empty text. appTerms must not be null here, or the bind stops at the catch.
				time.setText(appTerms.get(matchState) != null ? appTerms.get(matchState).getTerm() : "");
				time.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);// match state in italics
				// The score is shown as "home : away", e.g. "2 : 1".
				result.setText(allGames.get(position).getHomeScore()
						+ " : " + allGames.get(position).getAwayScore());
				date.setText(checkDate + " / " + checkMonth);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		setAnimation(holder.itemView, position);
	}

	//add banner
	private void bindBannerItem(Holder holder, int position) {

		View itemView = holder.itemView;
		PictureBanner pics = itemView.findViewById(R.id.banner_picture);
		final RelativeLayout adSpace = itemView.findViewById(R.id.adspace);

		if (banners != null && banners.size() > 0) {

			// A fresh AdView is built on every bind, and it is used only on the AdMob path.
			AdView homeHeaderAdMob = new AdView(itemView.getContext());

			if (banner != null) {
				pics.setVisibility(View.VISIBLE);
				// The Commercial is built and loaded once per banner view. Later binds of the
				// banner row to the same view reuse it.
				if (commercial == null || commercialView != pics) {
					commercialView = pics;
					// The context is cast to MainActivity to reach its openWeb field.
					commercial = new Commercial(mContext, banner, pics, ((MainActivity) mContext).openWeb);
					commercial.loadData(5);
				}
			} else if (adMobBanner) {
				pics.setVisibility(View.GONE);
				adSpace.setVisibility(View.VISIBLE);
				// The holder's previous ad, shown or still loading, is released as this one takes its place.
				if (adSpace.getTag() != null) {
					((AdView) adSpace.getTag()).destroy();
				}
				// The tag keeps the current AdView so that the next bind of this holder can
				// destroy it.
				adSpace.setTag(homeHeaderAdMob);
				homeHeaderAdMob.setAdSize(AdSize.LARGE_BANNER);
				homeHeaderAdMob.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
				AdRequest adRequest = new AdRequest.Builder().build();
				adRequest.isTestDevice(mContext);
				homeHeaderAdMob.loadAd(adRequest);
				// The ad is inserted into adSpace only once it has loaded, replacing any children
				// there, so a failed load leaves the space as it was.
				homeHeaderAdMob.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						adSpace.removeAllViews();
						adSpace.addView(homeHeaderAdMob);
					}
				});
			}
		}
	}

	@Override
	public int getItemCount() {
		// Counts the inserted header rows as well as the games.
		return allGames.size();
	}

	public void addItem(Item item) {
		mItemList.add(item);
		notifyDataSetChanged();
	}

	/**
	 * Re-reads allLinks, adopts the given list, inserts headers into it and redraws everything.
	 * The list is expected to hold game rows grouped by flag, with no header entries yet.
	 */
	public void refreshList(ArrayList<Games> allLivesList) {
		allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
		this.allGames = allLivesList;
		addHeaders();
		notifyDataSetChanged();
	}

	/**
	 * Inserts a header before each run of equal flags 0, 1 or 2. For flags [0,0,1,2]: a header
	 * goes in at 0, then at 3, then at 5, giving [H,0,0,H,1,H,2]. After an insert, i++ moves onto
	 * the game that started the run, so its flag is the one remembered. Flags that return to an
	 * earlier value get a second header, and flags outside 0 to 2 get none.
	 */
	private void addHeaders() {
		int flag = -1;
		for (int i = 0; i < allGames.size(); i++) {
			if (allGames.get(i).getFlag() != flag) {
				switch (allGames.get(i).getFlag()) {
				case 0:
					if (appTerms.get("lsdFinishedGamesHeader") != null) {
						addHeaderToList(
								appTerms.get("lsdFinishedGamesHeader").getTerm(), i);
					} else {
						// Hardcoded fallback title used when the term is missing; the same pattern
						// follows for the live and upcoming groups.
						addHeaderToList("últimos resultados", i);
					}
					i++;
					break;
				case 1:
					if (appTerms.get("lsdLiveGamesHeader") != null) {
						addHeaderToList(
								appTerms.get("lsdLiveGamesHeader").getTerm(), i);
					} else {
						addHeaderToList("jogos ao vivo", i);
					}
					i++;
					break;
				case 2:
					if (appTerms.get("lsdUpcomingGamesHeader") != null) {
						addHeaderToList(
								appTerms.get("lsdUpcomingGamesHeader").getTerm(), i);
					} else {
						addHeaderToList("próximos jogos", i);
					}
					i++;
					break;
				}
			}
			flag =allGames.get(i).getFlag();
		}
	}

	/**
	 * A header is a Games entry with flag 4 and a title, inserted at index i so the games from i
	 * onward shift down by one.
	 */
	private void addHeaderToList(String headerTitle, int i) {
		Games header = new Games();
		header.setFlag(4);
		header.setHeaderText(headerTitle);
		allGames.add(i, header);
	}

	/**
	 * Shows an error-style notification in MainActivity's notification view only when that view is
	 * hidden, so taps made while one is on screen are ignored. A Handler on the calling thread
	 * hides the view again after 2500 ms.
	 */
	public void showDefaultNotification(String message) {
		int visible = ((MainActivity) mContext).notification.getVisibility();
		if (visible==View.GONE) {
			((MainActivity) mContext).notification.setVisibility(View.VISIBLE);

			Utils.makeNotification(GFMinimalNotificationStyle.ERROR, mContext, message,
					(Long) MyApplication.getInstance().get("notificationHeight"),
					(Integer) MyApplication.getInstance().get("textSizeNotification"),
					((MainActivity) mContext).notification, 2000, 500);

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					((MainActivity) mContext).notification.setVisibility(View.GONE);
				}
			}, 2500);
		}
	}

	//region -----HEADERS----
	@Override
	public int getHeaderPositionForItem(int itemPosition) {
		// Walks upward from the item to the nearest header row. In [H,0,0,H,1], item 4 finds the
		// header at 3 and item 2 finds the one at 0.
		int headerPosition = 0;
		do {
			if (this.isHeader(itemPosition)) {
				headerPosition = itemPosition;
				break;
			}
			itemPosition -= 1;
		} while (itemPosition >= 0);
		// no header above the item: fall back to position 1
		if (headerPosition==0&&!isHeader(headerPosition)&&allGames.size()>1) {
			// When nothing above is a header, the result is 1 in any list longer than one row;
			// otherwise it stays 0.
			headerPosition = 1;
		}
		return headerPosition;
	}

	@Override
	public Holder onCreateHeaderViewHolder(
			ViewGroup parent, int type) {
		// The type argument is looked up as a list position through getItemViewType, while the
		// layout is always the header layout.
		return new Holder(parent, getItemViewType(type), R.layout.ls_details_header);
	}

	@Override
	public void onBindHeaderViewHolder(Holder viewHolder, int position) {
		// Only header positions are bound; for any other position the holder is left as it was.
		if (this.isHeader(position)) {
			viewHolder.onBindHeader(allGames.get(position), position);
		}
	}

	@Override
	public boolean isHeader(int itemPosition) {
		// A row is a header when its view type equals Item.TYPE_HEADER; addHeaderToList creates
		// header rows with flag 4.
		return getItemViewType(itemPosition) == Item.TYPE_HEADER;
	}
	//endregion
}
