/*
 * Shows one news item in detail: its date, title, best picture and an HTML body fetched in the
 * background, above a horizontal strip of sibling news taken from a list held in the application
 * store. onCreateView reads the item and the strip type from the arguments. For items with an
 * empty article URL or of type "1" it runs oldWayLoad, which builds the strip once, starts the
 * picture and body loads and wires the share button. Tapping a strip item makes it the current
 * item and then opens a YouTube player, pushes a different detail fragment, or reloads this one in
 * place. Every created view also starts a counter task for the item's ID.
 */
package com.oblemex.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.network.asynctasks.DownloadNewsPic;
import com.oblemex.network.asynctasks.HtmlDataAsync;
import com.oblemex.settings.Settings;
import com.oblemex.ui.activities.YouTubeActivity;
import com.oblemex.ui.adapters.newsDetailsAdapter.ClickEvent;
import com.oblemex.ui.adapters.newsDetailsAdapter.NewsDetailsAdapter;
import com.oblemex.util.ImagesUtil;
import com.oblemex.util.StringUtils;
import com.oblemex.util.WebViewHeader;
import com.oblemex.util.WebViewNewsDetails;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.NewsCounter;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HomeScreenDetailsFragment extends Fragment implements AsyncResponse, ClickEvent {


    private HomeScreenNews news;
    private WebView wvNewsHeadline;
    private ProgressBar progressBar, progressBar2;
    private TextView tv_date;
    private AlphaAnimation animation;
    private View view;
    private View viewSecondary;
    private View viewTertiary;
    private ImageView shareIcon;
    private RecyclerView recyclerView;
    private String newsDetailsType;
    private NewsDetailsAdapter adapter;
    private ClickEvent clickEvent;
    private WebView wvNewsDescription;
    private TextView tv_webHeader;
    private MotionLayout motionLayout;
    private NestedScrollView nestedScrollView;
    private TextView tv_webHeader_static;
    private ProgressBar progressBar_old;
    private String wholeHtml;
    /**
     * Process-wide key/value store shared with other screens; lists, terms, fonts, sizes and the
     * shared image file are read from it by string key and cast to the expected type.
     */
    private final MyApplication app = MyApplication.getInstance();
    /**
     * Picture index chosen by ImagesUtil.bestImageIndex in oldWayLoad; it stays 0 until an item
     * with pictures is shown.
     */
    private int index = 0;
    /**
     * Argument keys written by newInstance; onCreateView reads neither the list nor the position,
     * only "newsKey" and "newsDetailsType".
     */
    private static final String FILTERED_LIST_KEY = "list", POSITION_KEY = "position";
    private TextView tvMoreNews;
    /**
     * Localised UI strings keyed by term name; when the map or the "moreNews" term is absent, the
     * label falls back to a literal.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    private RelativeLayout rlSplashScreenMessageNotification;

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment; data
     * arrives through setArguments, as newInstance does.
     */
    public HomeScreenDetailsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_news_details, container, false);
        final int sdk = Build.VERSION.SDK_INT;
        // On KitKat and older the whole layout is drawn in software; oldWayLoad turns on hardware
        // acceleration only above KitKat.
        if (sdk <= Build.VERSION_CODES.KITKAT) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The fragment itself is handed to the strip adapter as its click listener, so taps arrive
        // in clickEventItem.
        clickEvent = HomeScreenDetailsFragment.this;
        appTerms = (LinkedHashMap<String, AppTerm>) app.get("appTerms");
        rlSplashScreenMessageNotification = view.findViewById(R.id.rlSplashScreenMessageNotification);
        tv_webHeader = view.findViewById(R.id.web_header);
        progressBar = view.findViewById(R.id.progress_news);
        progressBar_old = view.findViewById(R.id.progress_news);
        tvMoreNews = view.findViewById(R.id.tv_more_news);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        wvNewsHeadline = view.findViewById(R.id.wvNewsDescription);
        if(appTerms != null && appTerms.get("moreNews") != null) {
            Log.d("", "onCreateView: ");
        }
        tvMoreNews.setText(appTerms != null && appTerms.get("moreNews") != null ? appTerms.get("moreNews").getTerm() : "MORE NEWS");
        tv_date = view.findViewById(R.id.date);
        motionLayout = view.findViewById(R.id.motionLayout);
        animation = new AlphaAnimation(1F, 0.2F);
        recyclerView = view.findViewById(R.id.rvHomeDetails);
        shareIcon = view.findViewById(R.id.share_icon);
        Bundle bundle = getArguments();
        if (bundle != null) {
            news = (HomeScreenNews) bundle.getSerializable("newsKey");
            // Defaults to an empty string when absent, which oldWayLoad treats as "build no
            // strip".
            newsDetailsType = bundle.getString("newsDetailsType", "");
        }
        // equals is called on both values, so the item's article URL and type must be non-null;
        // items that match neither condition get no layout here, but the counter below still runs.
        if (news != null && (news.getNewsArticleURL().equals("") || news.getNewsType().equals("1"))) {
            oldWayLoad();

        }

        NewsCounter newsCounter;
        newsCounter = new NewsCounter();
        newsCounter.delegate = this;
        // Passes the context, the fixed argument "37" and the item ID as a string to the counter
        // task on the shared thread pool, with this fragment as its delegate.
        newsCounter.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getContext(), "37", String.valueOf(news.getNewsID()));
        return view;

    }


    /**
     * Alternative layout path: loads the header, then wires the share button to send the article
     * URL as plain text; when the chooser cannot start, it shows the basic error term, passing
     * 2000 and 500 as the notification's timing arguments.
     */
    private void newWayLoad() {
        loadHeader(HomeScreenDetailsFragment.this);
        final int HM_TIME = 2000;
        final int ANIM_TIME = 500;
        shareIcon.setOnClickListener(v -> {
            v.startAnimation(animation);
            Intent intent;
            try {
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Android");
                intent.putExtra(Intent.EXTRA_TEXT, news.getNewsArticleURL());
                startActivity(Intent.createChooser(intent, "Share page to..."));
            } catch (Exception e) {
                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("basicErrorTxt").getTerm(), (Long) app.get("notificationHeight"), (Integer) app.get("textSizeNotification"), rlSplashScreenMessageNotification, HM_TIME, ANIM_TIME);
            }
        });


    }

    /**
     * Type "1" items get a static title and then the article body through loadBody; other types
     * load the body URL into the headline web view, whose WebViewHeader client receives this
     * fragment and the progress bar.
     */
    private void loadHeader(HomeScreenDetailsFragment homeScreenDetailsFragment) {

        if (news.getNewsType().equals("1")) {
            tv_webHeader_static.setVisibility(View.VISIBLE);
            tv_webHeader_static.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
            tv_webHeader_static.setText(news.getNewsTitle());
            loadBody();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            wvNewsHeadline.setVisibility(View.VISIBLE);
            wvNewsHeadline.getSettings().setJavaScriptEnabled(true);
            wvNewsHeadline.setWebViewClient(new WebViewHeader(wvNewsHeadline, homeScreenDetailsFragment, null, progressBar));
            wvNewsHeadline.setBackgroundColor(Color.TRANSPARENT);
            wvNewsHeadline.loadUrl(news.getNewsBodyURL());

        }

    }

    /**
     * Loads the article URL directly into the description web view with JavaScript on; the chrome
     * client only logs load progress from 0 to 100.
     */
    public void loadBody() {
        wvNewsDescription = view.findViewById(R.id.wvNewsDescription);
        wvNewsDescription.getSettings().setJavaScriptEnabled(true);
        wvNewsDescription.setWebViewClient(new WebViewNewsDetails(progressBar, wvNewsDescription, getActivity()));
        wvNewsDescription.setBackgroundColor(Color.TRANSPARENT);
        wvNewsDescription.loadUrl(news.getNewsArticleURL());
        wvNewsDescription.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                Log.d("progres", String.valueOf(progress));

            }
        });

    }


    private void oldWayLoad() {
        final int sdk = Build.VERSION.SDK_INT;
        if (sdk > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // StringUtils.splitDate turns the stored date into the text shown above the article.
        String date = StringUtils.splitDate(news.getNewsDate());
        tv_date.setText(date);
        // Resets the motion layout to its start state so an item reloaded from the strip starts in
        // that state.
        motionLayout.transitionToStart();
        // The strip is built only on the first call: later calls from clickEventItem keep the
        // existing adapter and scroll position. The type picks the stored list: "topnews",
        // "homenews" or "newsscreen".
        if (!newsDetailsType.isEmpty() && adapter == null) {
            List<HomeScreenNews> list = null;
            if (newsDetailsType.equals("topnews")) {
                list = (List<HomeScreenNews>) MyApplication.getInstance().get("topNewsList");
            } else if (newsDetailsType.equals("homenews"))
                list = (List<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList");
            else if (newsDetailsType.equals("newsscreen"))
                list = (List<HomeScreenNews>) MyApplication.getInstance().get("newsFeed");
            // The stored lists also hold banner rows; the strip shows the news alone.
            list = getNewsOnly(list);
            // Example: stored rows [A, banner, B, C] filter to [A, B, C]; if the current item is
            // C, the position is 2 and the strip opens scrolled to it.
            int calculateNewsPosition = calculateNewsPosition(news, list);
            adapter = new NewsDetailsAdapter(list, requireContext(), Settings.getScreenWidth(requireContext()), clickEvent);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.scrollToPosition(calculateNewsPosition);
            // Vertical scrolling is left to the enclosing NestedScrollView while the strip scrolls
            // horizontally.
            recyclerView.setNestedScrollingEnabled(false);
        }
        tv_webHeader.setText(news.getNewsTitle());
        ImageView iv = view.findViewById(R.id.ivNewsDetail);

        // With pictures, DownloadNewsPic runs for the item in the background and the picture at
        // bestImageIndex is shown; its change time is the Glide signature, so a changed picture
        // under the same URL misses the old cache entry.
        if (news.getNewsPictures().size() > 0) {

            new DownloadNewsPic(this.view.getContext(), news).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            index = ImagesUtil.bestImageIndex(news.getNewsPictures());
            iv.setVisibility(View.VISIBLE);
            if (news.getNewsPictures().get(index).getPicURL() != null) {
                Glide.with(getContext()).load(news.getNewsPictures().get(index).getPicURL()).placeholder(R.drawable.home_placeholder).error(R.drawable.home_placeholder).signature(new StringSignature(news.getNewsPictures().get(index).getPicChangeTime())).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
            }

        } else {
            // Items without pictures show only the placeholder drawable.
            Glide.with(getContext()).load(R.drawable.home_placeholder).into(iv);
        }

        wvNewsDescription = view.findViewById(R.id.wvNewsDescription);
        wvNewsDescription.getSettings().setJavaScriptEnabled(true);
        // The client gets the same progress bar that is hidden just below.
        wvNewsDescription.setWebViewClient(new WebViewNewsDetails(progressBar_old, wvNewsDescription, getActivity()));

        wvNewsDescription.setBackgroundColor(Color.TRANSPARENT);
        if (this.progressBar_old != null) {
            progressBar_old.setVisibility(View.GONE);
        }
        // Fetches the body URL in the background with this fragment as the callback target;
        // showContetnt is what renders body HTML. A failure to start the task is only printed,
        // leaving the body empty.
        try {
            new HtmlDataAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, news.getNewsBodyURL());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        shareIcon.setOnClickListener(t -> {

            t.startAnimation(animation);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);

            try {
                // With an article URL the link is shared as text; otherwise the stored file is
                // shared as a JPEG stream. The authority must match a FileProvider declared for
                // the app.
                if (!news.getNewsArticleURL().equals("")) {
                    shareIntent.setType("text/plain");

                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Android");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, news.getNewsArticleURL());
                    startActivity(Intent.createChooser(shareIntent, "Share page to..."));
                } else {
                    // The image file comes from the application store under "file"; getUriForFile
                    // throws when the file is outside the paths the provider exposes, and that
                    // ends in the catch below.
                    final File file = (File) app.get("file");
                    final Uri contentUri = FileProvider.getUriForFile(getContext(), "com.oblemex.fileprovider", file);
                    // Lets the app chosen to receive the share open the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    shareIntent.setType("image/jpeg");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Android");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    startActivity(Intent.createChooser(shareIntent, "Share image using"));
                }

            } catch (Exception e) {
                // Any failure in either branch, including a missing file or term, shows the basic
                // error term, passing 2000 and 500 as the notification's timing arguments.
                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("basicErrorTxt").getTerm(), (Long) app.get("notificationHeight"), (Integer) app.get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
            }
        });

    }


    public void showContetnt(String content) {

        String cssFont = "<html><style type='text/css'>@font-face { font-family: spqr; src: url('fonts/Lato_Light.ttf'); } body p {font-family: spqr;}</style>";

        cssFont += "<body ><p align=\"justify\" style=\"font-size: 20px; font-family: spqr;\">";
        cssFont += content;
        cssFont += "</p> </body></html>";
        wvNewsDescription.loadDataWithBaseURL("file:///android_asset/", cssFont, "text/html", "utf-8", null);
        shareIcon.animate().alpha(1).setStartDelay(200);
        nestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
        if (recyclerView.getAlpha() == 0) recyclerView.setAlpha(1f);

    }


    /**
     * Copies, in order, the entries whose isClassicNewsItem is true into a new list, leaving the
     * stored list unchanged.
     */
    private List<HomeScreenNews> getNewsOnly(List<HomeScreenNews> list) {
        final List<HomeScreenNews> tmpList = new ArrayList<>();
        for (HomeScreenNews hsNews : list) {
            if (hsNews.isClassicNewsItem()) {
                tmpList.add(hsNews);
            }
        }
        return tmpList;
    }

    /**
     * Counter task callback; its output is ignored.
     */
    @Override
    public String processFinish(String output) {
        return null;
    }


    /**
     * Linear search by news ID using equals, returning the first match; when the item is absent or
     * the list is empty it returns 0, so the strip starts at its beginning.
     */
    public static int calculateNewsPosition(HomeScreenNews currentNews, List<HomeScreenNews> newsList) {
        int newsPosition = 0;

        for (int i = 0; i < newsList.size(); i++) {
            if (newsList.get(i).getNewsID().equals(currentNews.getNewsID())) {
                newsPosition = i;
                break;
            }
        }


        return newsPosition;
    }


    @Override
    public void clickEventItem(HomeScreenNews currentNews) {
        // The item is replaced before any branch, so even the branches that navigate away leave
        // this fragment holding the tapped item.
        news = currentNews;
        if (currentNews != null) {
            if (currentNews.isClassicNewsItem()) {
                // && binds tighter than ||: the branch is taken for an item with an article URL
                // that is not of type "1", or for any type "3" item. For example, type "3" with an
                // empty URL enters, while type "1" with a URL goes to the reload below.
                if (!currentNews.getNewsArticleURL().equals("") && !currentNews.getNewsType().equals("1") || currentNews.getNewsType().equals("3")) {
                    // Type "3" with a YouTube URL opens the player with the extracted ID; every
                    // other item here opens HomeScreenDetailsNewWayFragment, added on top rather
                    // than replacing this one, with a back-stack entry so Back returns here.
                    if (!currentNews.getNewsYoutubeURL().equals("") && currentNews.getNewsType().equals("3")) {
                        String videoId = StringUtils.youtubeId(currentNews.getNewsYoutubeURL());
                        Intent intent = new Intent(getActivity(), YouTubeActivity.class);
                        intent.putExtra("KEY_VIDEO_ID", videoId);
                        getActivity().startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("newsKey", currentNews);

                        FragmentManager fragmentManager = getFragmentManager();
                        Fragment secondFragment = new HomeScreenDetailsNewWayFragment();
                        secondFragment.setEnterTransition(new Fade());
                        secondFragment.setArguments(bundle);
                        fragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                                .add(R.id.fragment_main, secondFragment)
                                .addToBackStack(null)
                                .commit();
                    }

                } else {

                    // Items with no article URL or of type "1" reload in place; the strip adapter
                    // already exists, so only date, title, picture, body and share action change.
                    oldWayLoad();
                    motionLayout.transitionToStart();
                    nestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                }
            } else if (currentNews.isYoutubeNews()) {
                // Non-classic items flagged as YouTube news go straight to the player.
                String videoId = StringUtils.youtubeId(currentNews.getNewsYoutubeURL());
                Intent intent = new Intent(getActivity(), YouTubeActivity.class);
                intent.putExtra("KEY_VIDEO_ID", videoId);
                getActivity().startActivity(intent);
            }
        }


    }

    /**
     * Packs the item, the filtered list, the position and the strip type into the arguments of a
     * new fragment; the list goes in as a parcelable list, the item as Serializable.
     */
    public static HomeScreenDetailsFragment newInstance(ArrayList<HomeScreenNews> list, HomeScreenNews currentNews, int position, String newsDetailsType) {

        Bundle args = new Bundle();
        args.putSerializable("newsKey", currentNews);
        args.putParcelableArrayList(FILTERED_LIST_KEY, list);
        args.putInt(POSITION_KEY, position);
        args.putString("newsDetailsType", newsDetailsType);
        HomeScreenDetailsFragment fragment = new HomeScreenDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
