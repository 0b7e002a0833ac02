package com.commericalmeritum.pojo;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One banner of the server's banner list.
 * <p>
 * type: 1 in-house banner, 2 AdMob. bannerType: "1" picture, "2" video, "3" pre-roll,
 * "4" interstitial, "5" stream. appPageIndex: the page that shows it ("1" home, "10" news,
 * "20" videos, "700" sports radar...). position: the slot on that page. closeDelay: seconds
 * before an ad can be closed; the app reads a value above 100 as "show after value - 100
 * seconds" and a lower value as a tap count. pictureURL is the image of picture and
 * interstitial banners, videoURL the clip of video and pre-roll banners and the YouTube video id
 * of a stream banner; link is where a tap leads. googleAdMob (the AdMob unit id) is null when
 * the entry has none.
 */
public class Banner implements Serializable {

    private String id;
    private int type;
    private String bannerType;
    private String appPageIndex;
    private String position;
    private String preRollBetwenCount;
    private String googleAdMob;
    private String googleAdMobStatus;
    private String closeDelay;
    private String pictureURL;
    private String picChangeTime;
    private String videoURL;
    private String link;

    /**
     * Reads a banner from one entry of the server's banner list. Missing text fields are "".
     *
     * @param json the entry
     */
    public Banner(JSONObject json) {
        id = json.optString("id");
        type = json.optInt("type");
        bannerType = json.optString("bannerType");
        appPageIndex = json.optString("appPageIndex");
        position = json.optString("position");
        preRollBetwenCount = json.optString("preRollBetwenCount");
        googleAdMob = json.optString("googleAdMob", null);
        googleAdMobStatus = json.optString("googleAdMobStatus");
        closeDelay = json.optString("closeDelay");
        pictureURL = json.optString("pictureURL");
        picChangeTime = json.optString("picChangeTime");
        videoURL = json.optString("videoURL");
        link = json.optString("link");
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getAppPageIndex() {
        return appPageIndex;
    }

    public String getPosition() {
        return position;
    }

    public String getPreRollBetwenCount() {
        return preRollBetwenCount;
    }

    public String getGoogleAdMob() {
        return googleAdMob;
    }

    public String getGoogleAdMobStatus() {
        return googleAdMobStatus;
    }

    public String getCloseDelay() {
        return closeDelay;
    }

    public String getPictureURL() {
        return pictureURL;
    }

    public String getPicChangeTime() {
        return picChangeTime;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public String getLink() {
        return link;
    }
}
