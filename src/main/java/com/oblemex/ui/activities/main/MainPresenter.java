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
     * @param eventName the event data
     */
    void openNewsDetails(final NewsDetailsEvent eventName);

    /**
     * Shows the details of a home screen news item.
     *
     * @param eventName the news item
     * @param id        the news id
     */
    void openNewsDetails(final HomeScreenNews eventName, final int id);

    /**
     * Click on more menu button.
     *
     * @param eventName the event data.
     */
    void openMoreNews(final OpenMoreNewsEvent eventName);

    /**
     * Sets up the fragments.
     *
     * @param userId         An integer corresponding to the usertype, 0 for Guest and other for registered.
     * @param fragmentLayout The fragment layout.
     */
    void setupFragments(String userId, View fragmentLayout);

    /**
     * Variant of setupFragments that also receives a loading indicator and an error image view.
     */
    void setupFragments(String userId, View fragmentLayout, AVLoadingIndicatorView loading, ImageView error);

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
     * Receives a link URL together with a flag marking whether the link is external.
     */
    void interceptWebLink(final String url, final boolean isExternalLink);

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
