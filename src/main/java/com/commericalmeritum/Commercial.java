package com.commericalmeritum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.commericalmeritum.bannners.PictureBanner;
import com.commericalmeritum.bannners.VideoBanner;
import com.commericalmeritum.pojo.Banner;
import com.commericalmeritum.settings.Util;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.oblemex.R;
import com.oblemex.ui.activities.YouTubeActivity;

/**
 * Shows one in-house banner in the form its constructor names: a picture banner, a video banner in
 * a list, a stream thumbnail, a pre-roll before a YouTube video, or an interstitial. Taps are
 * recorded as clicks (Util.collectImpressionsOrClicks) and lead to the banner's link.
 * <p>
 * loadData(attempts) starts the banner; attempts is how many more times a picture or clip that
 * failed to load is asked for again.
 */
public class Commercial {

    private static final int RETRY_DELAY = 1000;

    private final Context context;
    private final Banner banner;
    private PictureBanner pictureBanner;
    private VideoBanner videoBanner;
    private OpenWeb openWeb;
    private RecyclerView recyclerView;
    private Activity activity;
    private int startPosition;
    private String gcmKey;
    private String videoId;
    private FragmentManager fragmentManager;
    private int attempts;
    private boolean addVisible;

    /**
     * A picture banner shown in pictureBanner; a tap opens the link through openWeb.
     */
    public Commercial(Context context, Banner banner, PictureBanner pictureBanner, OpenWeb openWeb) {
        this.context = context;
        this.banner = banner;
        this.pictureBanner = pictureBanner;
        this.openWeb = openWeb;
    }

    /**
     * A video banner played in videoBanner from startPosition (ms), muted and looping, while it
     * is on screen in recyclerView; a tap opens the link through openWeb.
     */
    public Commercial(Context context, Banner banner, VideoBanner videoBanner, OpenWeb openWeb,
                      RecyclerView recyclerView, Activity activity, int startPosition) {
        this.context = context;
        this.banner = banner;
        this.videoBanner = videoBanner;
        this.openWeb = openWeb;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.startPosition = startPosition;
    }

    /**
     * A stream banner: the thumbnail of the banner's YouTube video, shown at once; a tap plays the
     * stream. gcmKey is the YouTube API key.
     */
    public Commercial(Context context, final Banner banner, YouTubeThumbnailView thumbnailView, final String gcmKey) {
        this.context = context;
        this.banner = banner;
        this.gcmKey = gcmKey;
        thumbnailView.initialize(gcmKey, new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
                loader.setVideo(banner.getVideoURL());
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result) {
                Log.w("Commercial", "stream thumbnail of banner " + banner.getId() + ": " + result);
            }
        });
        thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.collectImpressionsOrClicks(Commercial.this.context, banner, Util.CLICK);
                Activity host = (Activity) Commercial.this.context;
                host.startActivity(YouTubeStandalonePlayer.createVideoIntent(host, gcmKey, banner.getVideoURL()));
            }
        });
    }

    /**
     * A pre-roll: the banner's clip plays over activity, can be skipped after the banner's close
     * delay, and then the app's YouTubeActivity plays the video videoId. gcmKey is the YouTube
     * API key.
     */
    public Commercial(Context context, Banner banner, Activity activity, String gcmKey, String videoId) {
        this.context = context;
        this.banner = banner;
        this.activity = activity;
        this.gcmKey = gcmKey;
        this.videoId = videoId;
    }

    /**
     * An interstitial: the banner's picture over the whole screen, closable after the banner's
     * close delay.
     */
    public Commercial(FragmentManager fragmentManager, Banner banner) {
        this.context = null;
        this.banner = banner;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Starts the banner.
     *
     * @param attempts how many more times a failed picture or clip is asked for again
     */
    public void loadData(int attempts) {
        this.attempts = attempts;
        if (pictureBanner != null) {
            loadPicture();
        } else if (videoBanner != null) {
            loadVideo();
        } else if (videoId != null) {
            showPreRoll();
        } else if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .add(InterstitialBanner.newInstance(banner, attempts), "interstitial")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * @return whether the banner was tapped, or marked visible again, since the flag was last
     * cleared
     */
    public boolean isAddClicked() {
        return addVisible;
    }

    /**
     * Sets or clears the flag isAddClicked answers.
     */
    public void setAddVisible(boolean addVisible) {
        this.addVisible = addVisible;
    }

    /**
     * Plays the video banner again from stopPosition (ms), after its player was released.
     */
    public void refresh(int stopPosition) {
        if (videoBanner != null) {
            startPosition = stopPosition;
            loadVideo();
        }
    }

    /**
     * Seconds before an ad may be closed: a close delay above 100 is counted from 100.
     */
    static int closeDelay(Banner banner) {
        int delay = Integer.parseInt(banner.getCloseDelay());
        return delay > 100 ? delay - 100 : delay;
    }

    /**
     * Loads the banner's picture into view, asking again up to attempts times after a failure,
     * and calls shown once it is there.
     */
    static void loadPicture(final Context context, final Banner banner, final ImageView view, final int attempts,
                            final Runnable shown) {
        Glide.with(context)
                .load(banner.getPictureURL())
                .signature(new StringSignature(banner.getPicChangeTime()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if (attempts > 0) {
                            view.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadPicture(context, banner, view, attempts - 1, shown);
                                }
                            }, RETRY_DELAY);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        if (shown != null) {
                            shown.run();
                        }
                        return false;
                    }
                })
                .into(view);
    }

    /**
     * The picture banner counts its own impression only in a page's header slot ("0"); the lists
     * count the banners of their other slots themselves.
     */
    private void loadPicture() {
        loadPicture(context, banner, pictureBanner, attempts, new Runnable() {
            @Override
            public void run() {
                if (banner.getPosition().equals("0")) {
                    Util.collectImpressionsOrClicks(context, banner, Util.IMPRESSION);
                }
            }
        });
        pictureBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.collectImpressionsOrClicks(context, banner, Util.CLICK);
                openWeb.openWeb(banner.getLink());
            }
        });
    }

    private void loadVideo() {
        videoBanner.setPrepared(false);
        videoBanner.follow(recyclerView, activity);
        videoBanner.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                mp.setVolume(0f, 0f);
                videoBanner.seekTo(startPosition);
                videoBanner.setPrepared(true);
                videoBanner.playWhileShown();
            }
        });
        videoBanner.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (attempts > 0) {
                    attempts--;
                    videoBanner.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoBanner.setVideoURI(Uri.parse(banner.getVideoURL()));
                        }
                    }, RETRY_DELAY);
                }
                return true;
            }
        });
        videoBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.collectImpressionsOrClicks(context, banner, Util.CLICK);
                Util.stopPosition = videoBanner.getCurrentPosition();
                videoBanner.pause();
                addVisible = true;
                openWeb.openWeb(banner.getLink());
            }
        });
        videoBanner.setVideoURI(Uri.parse(banner.getVideoURL()));
    }

    /**
     * The pre-roll counts its impression when it shows; when the clip ends, is skipped, fails for
     * good or the dialog is dismissed, the YouTube video plays in YouTubeActivity.
     */
    private void showPreRoll() {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        final VideoView clip = new VideoView(activity);
        root.addView(clip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        final TextView skip = new TextView(activity);
        skip.setText(R.string.commercial_skip);
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(Color.DKGRAY);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        skip.setPadding(padding, padding, padding, padding);
        skip.setVisibility(View.GONE);
        root.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        dialog.setContentView(root);

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        clip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.collectImpressionsOrClicks(activity, banner, Util.CLICK);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getLink())));
            }
        });
        clip.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                clip.start();
            }
        });
        clip.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                dialog.dismiss();
            }
        });
        clip.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (attempts > 0) {
                    attempts--;
                    clip.setVideoURI(Uri.parse(banner.getVideoURL()));
                } else {
                    dialog.dismiss();
                }
                return true;
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                clip.stopPlayback();
                activity.startActivity(new Intent(activity, YouTubeActivity.class).putExtra("KEY_VIDEO_ID", videoId));
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                skip.setVisibility(View.VISIBLE);
            }
        }, closeDelay(banner) * 1000L);

        dialog.show();
        Util.collectImpressionsOrClicks(activity, banner, Util.IMPRESSION);
        clip.setVideoURI(Uri.parse(banner.getVideoURL()));
    }
}
