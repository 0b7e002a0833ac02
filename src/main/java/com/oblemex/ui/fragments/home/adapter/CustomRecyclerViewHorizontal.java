/*
 * Horizontal RecyclerView that scrolls itself one item every four seconds and bounces back and
 * forth between the ends of its list. A scroll listener tracks the direction of every scroll and
 * stops the timer as soon as the user drags. The timer starts in onAttachedToWindow and is
 * disposed in onDetachedFromWindow. Both share the direction flag and the cached layout manager on
 * the main thread.
 */
package com.oblemex.ui.fragments.home.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CustomRecyclerViewHorizontal extends RecyclerView {

    /**
     * Si el scrolling automátco esta activo
     */
    private boolean autoScroll = true;
    /**
     * Para saber si es hacia adelante o hacia atrás
     */
    private boolean forwardHome = true;


    /**
     * Subscripción al recyclerview horizontal
     */
    private Disposable scrollDisposable;
    /**
     * Intervalo en milisegundos entre cada desplazamiento automático
     */
    private static final int HOME_SWIPE_INTERVAL = 4000;

    /**
     * Linear layout manager del recyclerview
     */
    private LinearLayoutManager llm;
    private OnScrollListener onScrollListener;
    private boolean userDragged;

    public CustomRecyclerViewHorizontal(Context context) {
        super(context);
        initialize();
    }

    public CustomRecyclerViewHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public CustomRecyclerViewHorizontal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * This runs after the field initializers, so autoScroll is already true here. The listener is
     * kept in a field so attach and detach can remove and re-add the same instance.
     */
    private void initialize() {
        if (autoScroll) {
            onScrollListener = new OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == SCROLL_STATE_DRAGGING) {
                        stopScrolling();

                        userDragged = true;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Positive dx moves toward higher positions and negative dx toward lower ones.
                    // User drags and the timer's own smooth scrolls both land here, so the flag
                    // follows whichever moved last; a zero dx leaves it as it was.
                    super.onScrolled(recyclerView, dx, dy);
                    /* Si se deslizó hacial la derecha */
                    if (dx > 0) {
                        /* Aseguramos swipe en la misma dirección */
                        if (!forwardHome) {
                            forwardHome = true;
                        }
                            /* Si se deslizó hacia la izquierda*/
                    } else if (dx < 0) {
                        /* Sí se estaba deslizando hacia adelante, se retrocede */
                        if (forwardHome) {
                            forwardHome = false;
                        }
                    }
                }
            };
            addOnScrollListener(onScrollListener);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A detach removes the scroll listener, so each attach puts it back (removed first, so the
        // one added at construction is not doubled) and drags still stop the timer.
        if (autoScroll) {
            removeOnScrollListener(onScrollListener);
            addOnScrollListener(onScrollListener);
        }

        // The timer starts only if none is running (stopScrolling nulls the field) and the user
        // has never dragged. Interval ticks arrive off the main thread, so observeOn moves them
        // there before they touch the view.
        if (!userDragged && autoScroll && scrollDisposable == null) {
            scrollDisposable = Flowable.interval(HOME_SWIPE_INTERVAL, TimeUnit.MILLISECONDS).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(aLong ->
            {
                // The layout manager is looked up on the first tick and cached. If it is not a
                // LinearLayoutManager the field stays null and every tick does nothing.
                if (llm == null) {
                    if (getLayoutManager() instanceof LinearLayoutManager)
                        llm = (LinearLayoutManager) getLayoutManager();
                }
                if ((llm != null)&&(getAdapter()!=null)) {
                    // Example with 5 items going forward: first fully visible item 2 gives 3 < 5,
                    // so it steps ahead one item. At item 4, 5 == 5 flips to backward and it steps
                    // back; it keeps stepping back until item 0 is first, then flips forward. If
                    // it is going backward while item 4 is first, no branch matches and that tick
                    // does nothing.
                    if (forwardHome && llm.findFirstCompletelyVisibleItemPosition() + 1 < getAdapter().getItemCount()) {
                        smoothScrollToPosition(llm.findFirstVisibleItemPosition() + 1);
                    } else if (forwardHome && llm.findFirstCompletelyVisibleItemPosition() + 1 == getAdapter().getItemCount()) {
                        forwardHome = false;
                        smoothScrollToPosition(llm.findFirstVisibleItemPosition() - 1);
                    } else if (!forwardHome && llm.findFirstCompletelyVisibleItemPosition() == 0) {
                        forwardHome = true;
                        smoothScrollToPosition(llm.findFirstVisibleItemPosition() + 1);
                    }
                    else if (!forwardHome && llm.findFirstCompletelyVisibleItemPosition() + 1 < getAdapter().getItemCount()) {
                        smoothScrollToPosition(llm.findFirstVisibleItemPosition() - 1);
                    }
                    Log.d("scrollhomehehe", this.toString() + scrollDisposable.toString());
                }
            }, Throwable::printStackTrace);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposing here stops ticks from scrolling a view that is off screen. Clearing the cached
        // layout manager makes the next attach read it again.
        if (autoScroll) {
            stopScrolling();
            removeOnScrollListener(onScrollListener);
            llm = null;
        }
        super.onDetachedFromWindow();

    }

    /**
     * Detiene el scroll del recyclerview
     */
    private void stopScrolling() {

        // Both branches null the field, so the null check on the next attach can start a fresh
        // timer.
        if (scrollDisposable != null) {
            if (!scrollDisposable.isDisposed()) {
                scrollDisposable.dispose();
                scrollDisposable = null;
            } else scrollDisposable = null;
        }
    }
}
