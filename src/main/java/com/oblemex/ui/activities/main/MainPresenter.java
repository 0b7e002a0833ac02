package com.oblemex.ui.activities.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.oblemex.models.events.NewsDetailsEvent;
import com.oblemex.models.events.OpenMoreNewsEvent;
import com.oblemex.models.pojo.HistoryItem;
import com.oblemex.models.pojo.HomeScreenNews;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The interface Main presenter.
 */
public interface MainPresenter {

    /**
     * Callback that will show news details.
     *
     * @param event the event data
     */
    void openNewsDetails(final NewsDetailsEvent event);

    /**
     * Shows the details of a home screen news item.
     *
     * @param item the news item
     * @param type 1 for the details screen, any other value for the item's video
     */
    void openNewsDetails(final HomeScreenNews item, final int type);

    /**
     * Click on more menu button.
     *
     * @param event the event data.
     */
    void openMoreNews(final OpenMoreNewsEvent event);

    /**
     * Sets up the fragments.
     *
     * @param itemId The id of the tapped menu item.
     * @param view   The tapped view.
     */
    void setupFragments(String itemId, View view);

    /**
     * Variant of setupFragments that also receives the tapped item's loading indicator and icon.
     */
    void setupFragments(String itemId, View view, AVLoadingIndicatorView anim, ImageView imageItem);

    /**
     * Used to open history details.
     *
     * @param mainHistoryElement the main history element.
     * @param position           the position.
     */
    void openHistoryDetail(final HistoryItem mainHistoryElement, final int position);

    /**
     * Redownload data.
     */
    void redownloadData();

    /**
     * Receives a link URL together with a flag marking whether the back stack is cleared first.
     */
    void interceptWebLink(final String url, final boolean clearBackStack);

    /**
     * Starts the Facebook image download.
     */
    void downloadFBImage();

    /**
     * Called with the downloaded Facebook image.
     */
    void onImgDownloadSucces(Bitmap facebookImage);

    /**
     * Called with a message when the image download fails.
     */
    void onImgDownloadError(String message);
}
