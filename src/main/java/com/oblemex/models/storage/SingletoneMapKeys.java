package com.oblemex.models.storage;

/**
 * Keys of the app-wide MyApplication map that the screens share by constant rather than by a
 * literal. Each value is the key string itself.
 */
public class SingletoneMapKeys {

    /** The Activity currently in front, set by every screen in onCreate/onResume. */
    public static final String appContext = "appContext";
    /** ArrayList of Banner from the start-up download. */
    public static final String banner = "banner";
    /** Boolean, true after the user tapped a commercial; consumed once by the list screens. */
    public static final String clickedCommercial = "clickedCommercial";
    /** Boolean, true while GuestActivity is started. */
    public static final String guestActive = "guestActive";
    /** The RecyclerView holder of the home screen list. */
    public static final String homeScreenAdapHolder = "homeScreenAdapHolder";
    /** Boolean, true when the user left the app from the live scores details. */
    public static final String leaveAppBool = "leaveAppBool";
    /** Boolean, true when the live scores details should restore their last position. */
    public static final String SRScreen = "SRScreen";
    /** WraperParser with the drawer menu from the start-up download. */
    public static final String wParser = "wParser";
    /** Boolean, true while a web page (Custom Tab or web fragment) was opened from the app. */
    public static final String webSocialBool = "webSocialBool";
}
