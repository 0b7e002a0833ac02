package com.commericalmeritum.bannners;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.settings.Util;

/**
 * The view a video banner plays in. Inside a list it plays only while it is on screen, and it
 * pauses when its activity pauses, keeping the position in Util.stopPosition.
 */
public class VideoBanner extends VideoView {

    private boolean prepared;
    private RecyclerView list;
    private Activity activity;

    private final RecyclerView.OnScrollListener listFollower = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            playWhileShown();
        }
    };

    private final Application.ActivityLifecycleCallbacks activityFollower = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityPaused(Activity paused) {
            if (paused == activity && isPlaying()) {
                Util.stopPosition = getCurrentPosition();
                pause();
            }
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed == activity) {
                follow(list, null);
            }
        }

        @Override
        public void onActivityCreated(Activity created, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity started) {
        }

        @Override
        public void onActivityResumed(Activity resumed) {
        }

        @Override
        public void onActivityStopped(Activity stopped) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity saving, Bundle outState) {
        }
    };

    public VideoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the banner follow the scrolling of recyclerView and the life of activity (either may
     * be null), instead of what it followed before.
     */
    public void follow(RecyclerView recyclerView, Activity activity) {
        if (list != null) {
            list.removeOnScrollListener(listFollower);
        }
        list = recyclerView;
        if (list != null) {
            list.addOnScrollListener(listFollower);
        }
        if (this.activity != null) {
            this.activity.getApplication().unregisterActivityLifecycleCallbacks(activityFollower);
        }
        this.activity = activity;
        if (activity != null) {
            activity.getApplication().registerActivityLifecycleCallbacks(activityFollower);
        }
    }

    /**
     * Marks whether the current clip is ready to play.
     */
    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    /**
     * Plays the prepared clip while any part of the banner is on screen, and pauses it otherwise.
     */
    public void playWhileShown() {
        if (!prepared) {
            return;
        }
        if (isShown() && getGlobalVisibleRect(new Rect())) {
            if (!isPlaying()) {
                start();
            }
        } else if (isPlaying()) {
            pause();
        }
    }
}
