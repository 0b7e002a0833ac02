/*
 * Shows a contact form, three social-link icons and a map, and passes form submissions to a
 * presenter. onCreateView binds the views, reads labels, fonts and notification sizes from the
 * MyApplication store, wires the listeners and schedules the map. The lifecycle methods rely on
 * the handler, view and attachMap that it sets up, so it must run first. A tap on send goes to
 * ContactUsPresenterImpl, which calls back showProggBar, hiddeProggBar, showSuccessMsg,
 * showErrorMsg and resetET. The store key ContactUsAsynctaskIsNotRunning is shared with the
 * interactor: it starts true here, the interactor sets it false while a send runs, and each
 * message shown sets it back to true.
 */
package com.oblemex.ui.fragments.contactUs;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.Fade;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblemex.R;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.models.storage.SingletoneMapKeys;
import com.oblemex.ui.fragments.WebSocialFragment;
import com.oblemex.util.FragmentUtils;
import com.oblemex.util.WebChromeLoader;
import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

/**
 * Implements ContactUsView so the presenter can drive the screen, and OnMapReadyCallback so the
 * map fragment created in setupMap reports back to onMapReady.
 */
public class ContactUsFragment extends Fragment implements ContactUsView,OnMapReadyCallback {

    /**
     * Spinner shown while a send is in progress; it is hidden at creation.
     */
    @BindView(R.id.animation)
    AVLoadingIndicatorView progressBar;
    @BindView(R.id.et_mail)
    EditText emailEditText;
    @BindView(R.id.et_name)
    EditText nameEditText;
    @BindView(R.id.et_message)
    EditText messageEditText;
    @BindView(R.id.btn_contact_send)
    Button btn_send;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Container in which Utils.makeNotification places the success and error banners.
     */
    @BindView(R.id.rlSplashScreenMessageNotification)
    RelativeLayout rlSplashScreenMessageNotification;
    /**
     * Social icons; setupClicks gives each one a listener that opens its link from the AllLinks
     * object in the store.
     */
    @BindView(R.id.facebook)
    ImageView facebook;
    @BindView(R.id.instagram)
    ImageView instagram;
    @BindView(R.id.twitter)
    ImageView twitter;
    private View view;
    /**
     * Shared by all three icon listeners: on older platforms the tapped icon fades from full
     * opacity to 20%.
     */
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);
    private ContactUsPresenter presenter;
    private MyApplication myApp;
    /**
     * Terms keyed by name, such as contactTitle or sendBtn; where a key is missing, the code falls
     * back to a fixed string.
     */
    private LinkedHashMap<String,AppTerm> appTerms;
    private long notificationHeight;
    private int textSizeNotification;
    private Typeface regular;
    private Typeface bold;
    /**
     * Posts the delayed map attach; onStop clears everything queued on it.
     */
    private  Handler handler;
    private ScrollView mainScrollView;
    /**
     * Reassigned to the child fragment manager on every icon tap.
     */
    private FragmentManager fragmentManager;
    /**
     * Pending map-attach task; it is null once it has run, which tells onStart not to schedule it
     * again.
     */
    private Runnable attachMap;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_contact_us, container, false);


        // Fills the @BindView fields; every later step that touches a bound view depends on this
        // running first.
        ButterKnife.bind(this, view);
        hideKeyboard();
        // The store must already hold appTerms, or the lookups below throw on null.
        appTerms = (LinkedHashMap<String,AppTerm>) MyApplication.getInstance().get("appTerms");
        // Casting an Object to long unboxes through Long, so the value must be stored as a Long
        // and a missing key throws; the int cast likewise needs a stored Integer.
        notificationHeight = (long) MyApplication.getInstance().get("notificationHeight");
        textSizeNotification = (int) MyApplication.getInstance().get("textSizeNotification");

        // Uppercases the title term, or uses the fixed fallback when the term is absent.
        if (appTerms.get("contactTitle") != null) {
            this.tvTitle.setText(appTerms.get("contactTitle").getTerm().toUpperCase());
        } else {
            this.tvTitle.setText("CONTATO");
        }
        this.progressBar.setVisibility(View.GONE);
        this.presenter = new ContactUsPresenterImpl(this);
        // The term hints are used only if all three field terms exist; if any one is missing,
        // every hint takes the fixed fallback and the send button keeps its layout label and font.
        if(appTerms.get("contactEmail") !=null && appTerms.get("contactName")!=null && appTerms.get("contactMessage")!=null) {
            emailEditText.setHint(appTerms.get("contactEmail").getTerm());
            // Asterisks are removed, so a term "Name*" becomes the hint "Name".
            nameEditText.setHint(appTerms.get("contactName").getTerm().replace("*", ""));
            messageEditText.setHint(appTerms.get("contactMessage").getTerm());
            if (appTerms.get("sendBtn") != null) {
                btn_send.setText(appTerms.get("sendBtn").getTerm().toUpperCase());
            }
            btn_send.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
        }else{
            emailEditText.setHint("Correo...");
            nameEditText.setHint("Nombre");
            messageEditText.setHint("Mensaje...");
        }

        regular = (Typeface) MyApplication.getInstance().get("BariolDefault");
        bold = (Typeface) MyApplication.getInstance().get("BariolBold");

        emailEditText.setTypeface(regular);
        nameEditText.setTypeface(regular);
        messageEditText.setTypeface(regular);



        // Let the message field scroll inside the outer scroll view
        messageEditText.setOnTouchListener((v, event) -> {
            // Every touch asks the parent not to intercept, and ACTION_UP hands scrolling back;
            // returning false leaves the field's own touch handling intact.
            if (v.getId() == R.id.et_message) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }

            return false;
        });

        myApp = MyApplication.getInstance();
        // Marks no send as running, so a screen opened after an unfinished send can submit again.
        myApp.set("ContactUsAsynctaskIsNotRunning",true);
        // Created before setupMap, which posts on it.
        handler = new Handler();
        // The presenter reads the three fields' text at the moment of the tap.
        btn_send.setOnClickListener(v -> presenter.onButtonClick(emailEditText, nameEditText, messageEditText));

        setupClicks(getContext());

        setupMap();


        return view;
    }

    /**
     * Each listener follows the same steps with its own URL and stats code. On API 24 or newer it
     * hands the URL to WebChromeLoader, sets the webSocialBool flag and clears the child back
     * stack; on older versions it opens a WebSocialFragment in the child fragment manager. Every
     * tap then records a stat, using Settings.getUserR for a logged-in user and getUserD
     * otherwise.
     */
    private void setupClicks(Context context) {
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getFacebookURL(), context);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = getChildFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getFacebookURL());
                    // The parameter named view shadows the field, so this fades the tapped icon,
                    // not the fragment's root view.
                    view.startAnimation(animation);
                    fragmentManager = getChildFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    WebSocialFragment fragment = new WebSocialFragment();
                    // The URL reaches WebSocialFragment through the link argument.
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    // Saved in the store under the key fragment, replacing whatever was saved
                    // there before.
                    MyApplication.getInstance().set("fragment", fragment);
                    // Adding the transaction to the back stack lets Back undo the replacement of
                    // fragment_main.
                    fragmentManager
                            .beginTransaction()
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();
                }
                // The last argument differs per icon: 210 here, 230 for the second icon and 220
                // for the third.
                if (Settings.isLoggedIn(context)) {
                    Util.collectUserStats(context, "37",
                            Settings.getUserR(context), "210");
                } else {
                    Util.collectUserStats(context, "37",
                            Settings.getUserD(context), "210");
                }
            }
        });

        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getInstagramURL(), context);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = getChildFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getInstagramURL());
                    view.startAnimation(animation);
                    fragmentManager = getChildFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    WebSocialFragment fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    MyApplication.getInstance().set("fragment", fragment);
                    fragmentManager
                            .beginTransaction()
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();
                }
                if (Settings.isLoggedIn(context)) {
                    Util.collectUserStats(context, "37",
                            Settings.getUserR(context), "230");
                } else {
                    Util.collectUserStats(context, "37",
                            Settings.getUserD(context), "230");
                }
            }
        });

        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    new WebChromeLoader(((AllLinks) MyApplication.getInstance().get("allLinks")).getTwitterURL(), context);
                    MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
                    fragmentManager = getChildFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("link", ((AllLinks) MyApplication.getInstance().get("allLinks")).getTwitterURL());
                    view.startAnimation(animation);
                    fragmentManager = getChildFragmentManager();
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    WebSocialFragment fragment = new WebSocialFragment();
                    fragment.setArguments(bundle);
                    fragment.setEnterTransition(new Fade());
                    MyApplication.getInstance().set("fragment", fragment);
                    fragmentManager
                            .beginTransaction()
                            .replace(R.id.fragment_main, fragment)
                            .addToBackStack(null)
                            .commit();
                }

                if (Settings.isLoggedIn(context)) {
                    Util.collectUserStats(context, "37",
                            Settings.getUserR(context), "220");
                } else {
                    Util.collectUserStats(context, "37",
                            Settings.getUserD(context), "220");
                }
            }
        });
    }

    /**
     * Installs the touch guard for the map area and creates the map fragment, deferring its
     * insertion by 800 ms through the handler.
     */
    private void setupMap() {

        mainScrollView = view.findViewById(R.id.scrollView_gmaps);
        // Touches on this image decide whether the scroll view may intercept the gesture.
        ImageView transparentImageView = view.findViewById(R.id.transparent_image);


        // Keep the scroll view from stealing touch gestures meant for the map
        transparentImageView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();

                // DOWN and MOVE forbid interception and return false, so the event is not consumed
                // here; UP lifts the ban; any other action is consumed.
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;

                    case MotionEvent.ACTION_UP:
                        mainScrollView.requestDisallowInterceptTouchEvent(false);
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;

                    default:
                        return true;
                }
            }
        });


        // Created now so the callback is registered before attachment; onMapReady runs after the
        // fragment is in place and the map has loaded.
        SupportMapFragment mapFragment= SupportMapFragment.newInstance();
        mapFragment.getMapAsync(this);


        // If the fragment stops within 800 ms, onStop removes this post and onStart posts it again;
        // once it has run, it is cleared.
        attachMap =
                new Runnable() {
                    public void run() {
                        // Cleared first so that a later onStart sees null and does not post the
                        // attach a second time.
                        attachMap = null;
                        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.map, mapFragment).commit();

                    }
                };
        // Trace: onCreateView posts at time 0, then the first onStart removes that post and
        // reposts it, so the attach runs 800 ms after onStart; if onStop comes at 500 ms the post
        // is dropped, and the next onStart waits another full 800 ms.
        handler.postDelayed(attachMap, 800);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (attachMap != null) {
            // Removing first keeps a single copy queued when the task is already pending, as it is
            // right after onCreateView.
            handler.removeCallbacks(attachMap);
            handler.postDelayed(attachMap, 800);
        }
    }

    @Override
    public void onStop() {
        // Removes every pending callback on this handler, including the map attach.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same steps as hideKeyboard, so the soft keyboard closes whenever the fragment pauses.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void showProggBar() {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hiddeProggBar() {
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showSuccessMsg(String msg) {
        hideKeyboard();
        // Shows the banner in rlSplashScreenMessageNotification, sized by the values read at
        // creation; the flag reset below allows the next send.
        Utils.makeNotification(GFMinimalNotificationStyle.SUCCESS,getContext(),msg,notificationHeight,textSizeNotification,rlSplashScreenMessageNotification,2000,500);
        myApp.set("ContactUsAsynctaskIsNotRunning",true);
    }

    private void hideKeyboard(){
        // Uses the root view's window token, so the view must already be inflated, as it is in
        // onCreateView.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void showErrorMsg(String msg) {
        hideKeyboard();
        // Every failure kind ends here, from empty fields and bad email to network and server
        // errors; resetting the flag re-enables sending.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,getContext(),msg,notificationHeight,textSizeNotification,rlSplashScreenMessageNotification,2000,500);
        myApp.set("ContactUsAsynctaskIsNotRunning",true);
    }

    @Override
    public void resetET() {
        // Called only after a reply containing OK, so a failed send keeps the typed text.
        emailEditText.setText("");
        nameEditText.setText("");
        messageEditText.setText("");
    }


    @Override
    public void onResume() {
        super.onResume();

        // Records a stat on each resume, choosing the user id by login state as the icon listeners
        // do.
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "37",
                    Settings.getUserR(getContext()), "130");
        } else {
            Util.collectUserStats(getContext(), "37",
                    Settings.getUserD(getContext()), "130");
        }


    }


    @Override
    public void onMapReady(GoogleMap map) {

        // Fixed map point; both the marker and the camera use it.
        LatLng centerLocation = new LatLng(-13.518021,-71.982829);


        Marker marker = map.addMarker(new MarkerOptions()
                .position(centerLocation)
                .title("Cienciano del Cusco")
                .snippet(""));
        // Opens the marker's info window without waiting for a tap.
        marker.showInfoWindow();

        CameraPosition camera = new CameraPosition.Builder()
                .target(centerLocation)
                .zoom(15)
                .build();
        // Animates, rather than jumps, to zoom level 15 centred on the marker.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(camera));

    }
}
