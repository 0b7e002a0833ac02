/*
 * Shows one home-screen news item in one of two ways, chosen in onCreateView from the
 * HomeScreenNews that newInstance serializes into the arguments. Items with an article URL that
 * are not of type "1" go through newWayLoad, which loads the headline and the article into
 * WebViews and shares the article link as text. All other items go through oldWayLoad, which shows
 * the title and the best picture, starts HtmlDataAsync on the body URL and shares an image file.
 * showContetnt writes into wvNewsDescription, so that view must already have been looked up by
 * loadBody or oldWayLoad. Both paths also start a NewsCounter task for the news ID, with this
 * fragment as its delegate.
 */
package com.oblemex.ui.fragments;

import android.content.Context;
import android.content.Intent;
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

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.HomeScreenNews;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.network.asynctasks.DownloadNewsPic;
import com.oblemex.network.asynctasks.HtmlDataAsync;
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

public class HomeScreenDetailsNewWayFragment extends Fragment implements AsyncResponse {
    private final static String POSITION_KEY = "position";
    /**
     * Terms from the application store, keyed by name; the share handlers read "basicErrorTxt"
     * from it for their error notifications.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * Fade from full opacity to 20%, played on the share icon as click feedback.
     */
    private AlphaAnimation animation;

    private ImageView shareIcon;
    private TextView tv_date;
    private View view;
    private View view_1,view_2;
    private Context context;
    private HomeScreenNews news;
    private TextView tv_webHeader, tv_webHeader_static, web_text;
    private ProgressBar progressBar, progressBar_old, progressBar_2;
    private WebView wvNewsHeadline;
    private WebView wvNewsDescription;
    private RelativeLayout rlSplashScreenMessageNotification;
    private String wholeHtml;
    private final MyApplication app = MyApplication.getInstance();
    /**
     * Position in the picture list chosen by ImagesUtil.bestImageIndex in oldWayLoad; it selects
     * the URL and change time handed to Glide.
     */
    private int index=0;

    public HomeScreenDetailsNewWayFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_news_details_new_way, container, false);
        // On KITKAT and older the whole layout is drawn in software; oldWayLoad turns on window
        // hardware acceleration only above KITKAT, so the two checks split the versions between
        // them.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }
        context = getContext();
        appTerms = (LinkedHashMap) app.get("appTerms");
        rlSplashScreenMessageNotification = view.findViewById(R.id.rlSplashScreenMessageNotification);
        progressBar = view.findViewById(R.id.progress_news);
        tv_webHeader = view.findViewById(R.id.web_header);
        tv_webHeader_static = view.findViewById(R.id.web_header_static);
        web_text = view.findViewById(R.id.web_text);
        progressBar_2 = view.findViewById(R.id.progressBar2);
        progressBar_old = view.findViewById(R.id.progress_old_way);
        tv_date = view.findViewById(R.id.date);
        view_1 = view.findViewById(R.id.view_1);

        animation = new AlphaAnimation(1F, 0.2F);
        shareIcon = view.findViewById(R.id.share_icon);

        // The news item arrives under "newsKey", the key newInstance writes.
        Bundle bundle = getArguments();
        if (bundle != null) {
            news = (HomeScreenNews) bundle.getSerializable("newsKey");
        }
        // The raw news date is reformatted by StringUtils.splitDate before it is shown.
        String s = StringUtils.splitDate(news.getNewsDate());
        tv_date.setText(s);
        if (news != null) {
            // Articles with their own URL (and not of type "1") are shown as web pages, the rest as HTML body text
            if (!news.getNewsArticleURL().equals("") && !news.getNewsType().equals("1")) {
                newWayLoad();
            } else {
                oldWayLoad();
            }
        }
        // The task gets the context, "37" and the news ID as a string; its result comes back
        // through processFinish.
        NewsCounter newsCounter = new NewsCounter();
        newsCounter.delegate = this;
        newsCounter.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getContext(), "37", String.valueOf(news.getNewsID()));
        return view;
    }

    /**
     * Packs the item and the position into the argument Bundle, which the framework restores when
     * the fragment is recreated, so the item is not lost on rotation.
     */
    public static HomeScreenDetailsNewWayFragment newInstance(ArrayList<HomeScreenNews> newsArrayList, HomeScreenNews news, int position) {
        Bundle args = new Bundle();
        args.putSerializable("newsKey", news);
        args.putInt(POSITION_KEY, position);
        HomeScreenDetailsNewWayFragment fragment = new HomeScreenDetailsNewWayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The headline and body are loaded first, then the share icon is wired to send the article URL
     * as plain text through a chooser.
     */
    private void newWayLoad() {
        loadHeader(HomeScreenDetailsNewWayFragment.this);
        shareIcon.setOnClickListener(v -> {
            v.startAnimation(animation);
            try {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Android");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, news.getNewsArticleURL());
                startActivity(Intent.createChooser(sharingIntent, "Share page to..."));
            } catch (Exception e) {
                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("basicErrorTxt").getTerm(), (Long) app.get("notificationHeight"), (Integer) app.get("textSizeNotification"),
                        rlSplashScreenMessageNotification, 2000, 500);
            }
        });
    }

    /**
     * The argument is passed on to WebViewHeader. Called from newWayLoad, the type is never "1",
     * so the WebView branch runs; the static-title branch covers type "1" for any other caller.
     */
    private void loadHeader(HomeScreenDetailsNewWayFragment homeScreenDetailsNewWayFragment) {
        wvNewsHeadline = view.findViewById(R.id.wvNewsHeadline);
        if (news.getNewsType().equals("1")) {
            tv_webHeader_static.setVisibility(View.VISIBLE);
            tv_webHeader_static.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
            tv_webHeader_static.setText(news.getNewsTitle());
            // A static title needs no headline page, so the article body loads straight away.
            loadBody();
        } else {
            // The spinner is handed to WebViewHeader here and to WebViewNewsDetails in loadBody,
            // so both WebView clients work with the same spinner.
            progressBar.setVisibility(View.VISIBLE);
            wvNewsHeadline.setVisibility(View.VISIBLE);
            wvNewsHeadline.getSettings().setJavaScriptEnabled(true);
            wvNewsHeadline.setWebViewClient(new WebViewHeader(wvNewsHeadline, homeScreenDetailsNewWayFragment, null, progressBar));
            // 0x00000000 is fully transparent ARGB, so the layout background shows through the
            // page.
            wvNewsHeadline.setBackgroundColor(0x00000000);
            // The headline view loads the body URL, while loadBody loads the article URL into the
            // description view.
            wvNewsHeadline.loadUrl(news.getNewsBodyURL());
            loadBody();
        }
    }

    /**
     * Loads the article URL into the description WebView with JavaScript on; WebViewNewsDetails
     * gets the shared spinner and the activity.
     */
    public void loadBody() {
        wvNewsDescription = view.findViewById(R.id.wvNewsDescription);
        wvNewsDescription.getSettings().setJavaScriptEnabled(true);
        wvNewsDescription.setWebViewClient(new WebViewNewsDetails(progressBar, wvNewsDescription,getActivity()));
        wvNewsDescription.setBackgroundColor(0x00000000);
        wvNewsDescription.loadUrl(news.getNewsArticleURL());
        // Page load progress arrives as 0 to 100 and is mirrored into progressBar_2, which is made
        // visible on the first callback.
        wvNewsDescription.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int progress){
                progressBar_2.setVisibility(View.VISIBLE);
                Log.d("progres",String.valueOf(progress));
                progressBar_2.setProgress(progress);

            }
        });
    }

    /**
     * The title is shown as plain text, the picture is loaded with Glide, and the body HTML is
     * fetched asynchronously for showContetnt.
     */
    private void oldWayLoad() {
        progressBar_old.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        tv_webHeader.setVisibility(View.VISIBLE);
        tv_webHeader.setText(news.getNewsTitle());
        ImageView newsPicture = view.findViewById(R.id.ivNewsDetail);
        // With at least one picture, the best one is chosen; with none, only the placeholder
        // drawable is loaded.
        if ((news.getNewsPictures()).size() > 0) {
            // DownloadNewsPic runs on the thread pool alongside the Glide load below.
            new DownloadNewsPic(view.getContext(), news).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            index = ImagesUtil.bestImageIndex(news.getNewsPictures());
            newsPicture.setVisibility(View.VISIBLE);
            // A null URL skips the Glide call, leaving the image view visible with no image set
            // here.
            if(news.getNewsPictures().get(index).getPicURL()!=null) {
                Glide.with(getContext())
                    .load(news.getNewsPictures().get(index).getPicURL())
                    .placeholder(R.drawable.home_placeholder)
                    .error(R.drawable.home_placeholder)
                    .signature(new StringSignature(news.getNewsPictures().get(index).getPicChangeTime()))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(newsPicture);
            }
        } else {
            Glide.with(getContext())
                    .load(R.drawable.home_placeholder).into(newsPicture);
        }
        // Looked up before the HTML task starts, because showContetnt writes into this view.
        wvNewsDescription = view.findViewById(R.id.wvNewsDescription);
        wvNewsDescription.getSettings().setJavaScriptEnabled(true);
        wvNewsDescription.setWebViewClient(new WebViewNewsDetails(progressBar_old, wvNewsDescription,getActivity()));
        wvNewsDescription.setBackgroundColor(0x00000000);
        try {
            // Only exceptions thrown while starting the task are caught here; failures in the
            // background run are not.
            new HtmlDataAsync(HomeScreenDetailsNewWayFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, news.getNewsBodyURL());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shares the picture file stored under "file" as image/jpeg together with the title, and
        // adds the article URL when it is not null.
        shareIcon.setOnClickListener(v -> {
            v.startAnimation(animation);
            Intent share = new Intent(Intent.ACTION_SEND);
            try {
                File imageFileToShare = (File) app.get("file");
                // The authority string has to match the FileProvider declared in the app manifest,
                // or getUriForFile throws and the error notification is shown.
                Uri uri = FileProvider.getUriForFile(getContext(), "com.oblemex.fileprovider", imageFileToShare);
                // The read and write grants let the receiving app open the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_SUBJECT, news.getNewsTitle());
                if(news.getNewsArticleURL()!=null) {
                share.putExtra(Intent.EXTRA_TEXT, news.getNewsArticleURL());
                }
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share image using"));
            } catch (Exception e) {
                Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("basicErrorTxt").getTerm(), (Long) app.get("notificationHeight"), (Integer) app.get("textSizeNotification"),
                        rlSplashScreenMessageNotification, 2000, 500);
            }
        });
    }

    public void showContetnt(String fullText) {
        String mimeType = "text/html";
        String encoding = "utf-8";

        String myHtmlString = "<html>" +
                "<style type='text/css'>@font-face { font-family: spqr; src: url('fonts/Lato-Regular.ttf'); } " +
                "body p {font-family: spqr;}</style>" +
                "<body >" +
                "<p align=\"justify\" style=\"font-size: 22px; font-family: spqr;\">" + fullText + "</p>" +
                " </body></html>";
        wvNewsDescription.loadDataWithBaseURL("file:///android_asset/", myHtmlString, mimeType, encoding, null);
    }


    /**
     * Receives the NewsCounter result, ignores it and returns null.
     */
    @Override
    public String processFinish(String output) {
        return null;
    }
}
