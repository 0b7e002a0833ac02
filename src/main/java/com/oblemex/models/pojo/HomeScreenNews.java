package com.oblemex.models.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblemex.util.ImagesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of a news list: a news post, a YouTube video, or a row that only holds a banner place.
 * newsType: "1" news, "2" Facebook, "3" YouTube. recyclerType picks the row layout; banner rows use
 * "3" picture, "4" video, "5" stream, "7" AdMob and "8" AdMob video, with the banner position
 * (news and video screens: adMobId, the AdMob unit for "7"; home latest list: bannerPosition
 * 1/3/5/8). Rows without a news id (banners, placeholders, footers) are not news items. Classic
 * items are posts of the news feed; the other news items are entries of the YouTube feed.
 * newsDateFormat is the date as shown in the lists, newsDate the raw date. Every text defaults to
 * "" since the lists compare them without null checks.
 */
public class HomeScreenNews implements Serializable, Parcelable {

    private String newsID = "";
    private String newsTitle = "";
    private String recyclerType = "";
    private String newsType = "";
    private String newsYoutubeURL = "";
    private String newsArticleURL = "";
    private String newsBodyURL = "";
    private String newsDate = "";
    private String newsDateFormat = "";
    private String imageURL = "";
    private String picChangeTime = "";
    private String adMobId = "";
    private String youtubeListPosition = "";
    private int bannerPosition;
    private boolean classicNewsItem;
    private boolean odd;
    private List<NewsPicture> newsPictures = new ArrayList<>();
    private boolean footer;

    public String getNewsID() {
        return newsID;
    }

    public void setNewsID(String newsID) {
        this.newsID = newsID;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getRecyclerType() {
        return recyclerType;
    }

    public void setRecyclerType(String recyclerType) {
        this.recyclerType = recyclerType;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getNewsYoutubeURL() {
        return newsYoutubeURL;
    }

    public void setNewsYoutubeURL(String newsYoutubeURL) {
        this.newsYoutubeURL = newsYoutubeURL;
    }

    public String getNewsArticleURL() {
        return newsArticleURL;
    }

    public void setNewsArticleURL(String newsArticleURL) {
        this.newsArticleURL = newsArticleURL;
    }

    public String getNewsBodyURL() {
        return newsBodyURL;
    }

    public void setNewsBodyURL(String newsBodyURL) {
        this.newsBodyURL = newsBodyURL;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getNewsDateFormat() {
        return newsDateFormat;
    }

    public void setNewsDateFormat(String newsDateFormat) {
        this.newsDateFormat = newsDateFormat;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getPicChangeTime() {
        return picChangeTime;
    }

    public void setPicChangeTime(String picChangeTime) {
        this.picChangeTime = picChangeTime;
    }

    public String getAdMobId() {
        return adMobId;
    }

    public void setAdMobId(String adMobId) {
        this.adMobId = adMobId;
    }

    public String getYoutubeListPosition() {
        return youtubeListPosition;
    }

    public void setYoutubeListPosition(String youtubeListPosition) {
        this.youtubeListPosition = youtubeListPosition;
    }

    public int getBannerPosition() {
        return bannerPosition;
    }

    public void setBannerPosition(int bannerPosition) {
        this.bannerPosition = bannerPosition;
    }

    public boolean isClassicNewsItem() {
        return classicNewsItem;
    }

    public void setClassicNewsItem(boolean classicNewsItem) {
        this.classicNewsItem = classicNewsItem;
    }

    public boolean isOdd() {
        return odd;
    }

    public void setOdd(boolean odd) {
        this.odd = odd;
    }

    public List<NewsPicture> getNewsPictures() {
        return newsPictures;
    }

    public void setNewsPictures(List<NewsPicture> newsPictures) {
        this.newsPictures = newsPictures;
    }

    public HomeScreenNews() {
    }

    /**
     * @param footer true for the "more" rows added under a list; they are never news items.
     */
    public HomeScreenNews(boolean footer) {
        this.footer = footer;
    }

    public String getNewsDateFormatted() {
        return newsDateFormat;
    }

    public String getDate() {
        return newsDateFormat;
    }

    public boolean isNewsItem() {
        return !footer && !newsID.isEmpty();
    }

    public boolean isYoutubeNews() {
        return isNewsItem() && !classicNewsItem;
    }

    public boolean isPictureBanner() {
        return recyclerType.equals("3");
    }

    public boolean isVideoBanner() {
        return recyclerType.equals("4");
    }

    public boolean isStreamBanner() {
        return recyclerType.equals("5");
    }

    public boolean isGoogleAdClassic() {
        return recyclerType.equals("7");
    }

    public boolean isGoogleVideoAd() {
        return recyclerType.equals("8");
    }

    /**
     * The first picture, or null when the item has none.
     */
    public NewsPicture getNewsPicture() {
        return newsPictures.isEmpty() ? null : newsPictures.get(0);
    }

    /**
     * The picture whose size suits the screen best, or null when the item has none.
     */
    public NewsPicture getIdealNewsPicture() {
        return newsPictures.isEmpty() ? null : newsPictures.get(ImagesUtil.bestImageIndex(newsPictures));
    }

    protected HomeScreenNews(Parcel in) {
        newsID = in.readString();
        newsTitle = in.readString();
        recyclerType = in.readString();
        newsType = in.readString();
        newsYoutubeURL = in.readString();
        newsArticleURL = in.readString();
        newsBodyURL = in.readString();
        newsDate = in.readString();
        newsDateFormat = in.readString();
        imageURL = in.readString();
        picChangeTime = in.readString();
        adMobId = in.readString();
        youtubeListPosition = in.readString();
        bannerPosition = in.readInt();
        classicNewsItem = in.readByte() != 0;
        odd = in.readByte() != 0;
        footer = in.readByte() != 0;
        newsPictures = (ArrayList<NewsPicture>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newsID);
        dest.writeString(newsTitle);
        dest.writeString(recyclerType);
        dest.writeString(newsType);
        dest.writeString(newsYoutubeURL);
        dest.writeString(newsArticleURL);
        dest.writeString(newsBodyURL);
        dest.writeString(newsDate);
        dest.writeString(newsDateFormat);
        dest.writeString(imageURL);
        dest.writeString(picChangeTime);
        dest.writeString(adMobId);
        dest.writeString(youtubeListPosition);
        dest.writeInt(bannerPosition);
        dest.writeByte((byte) (classicNewsItem ? 1 : 0));
        dest.writeByte((byte) (odd ? 1 : 0));
        dest.writeByte((byte) (footer ? 1 : 0));
        dest.writeSerializable(new ArrayList<>(newsPictures));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeScreenNews> CREATOR = new Creator<HomeScreenNews>() {
        @Override
        public HomeScreenNews createFromParcel(Parcel in) {
            return new HomeScreenNews(in);
        }

        @Override
        public HomeScreenNews[] newArray(int size) {
            return new HomeScreenNews[size];
        }
    };
}
