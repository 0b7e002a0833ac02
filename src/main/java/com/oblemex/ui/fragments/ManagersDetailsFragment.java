/*
 * Shows one manager's profile. onCreateView inflates the layout, titles it from the shared
 * "appTerms" map and looks up every view. It then reads the Managers object from the "managersObj"
 * argument and loads the photo with Glide. It calls setTerms for the labels and setData for the
 * values last, because both need the views and the manager in place first. Each optional row is
 * hidden when its string is empty, and getDiffYears turns the birth-date string into a whole-year
 * age shown next to the position.
 */
package com.oblemex.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Managers;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.util.ImagesUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public class ManagersDetailsFragment extends Fragment {

    private View view;
    private Managers manager;
    private TextView managerName, tvNumber, tvManagerNameLong, tvPositionTerm, tvNationalityTerm,
    tvNationalityValue, tvPositionValue, tvBirthTerm, tvBirthValue, tvWeightValue, tvHeightValue,
    tvWeightTerm, tvHeightTerm, tvBirthPlaceTerm, tvBirthPlaceValue;
    private ImageView ivManagerImage, iv1;
    private RelativeLayout rlNation, rlPosition, rlAge, rlBirth, rlBirthPlace, rl_height, rl_weight;

    /**
     * Term map from MyApplication keyed by term name; here it is only used for the screen title.
     */
    private LinkedHashMap<String, AppTerm> appTerms;

    public ManagersDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_managers_details_new, container, false);

        // The map must already be stored under "appTerms"; the cast is unchecked, and the first
        // get is called on it directly.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        TextView header = view.findViewById(R.id.tvTitle);
        // A missing "menuManag" term leaves the title blank instead of failing.
        if (appTerms.get("menuManag") == null) {
            header.setText("");
            Log.d("Display", "term is null");
        } else {
            header.setText(appTerms.get("menuManag").getTerm());
        }

        ivManagerImage = view.findViewById(R.id.iv_manager_img);
        tvNationalityTerm = view.findViewById(R.id.tv_nation);
        tvNationalityValue = view.findViewById(R.id.tv_nation2);
        tvPositionTerm = view.findViewById(R.id.tv_position);
        tvPositionValue = view.findViewById(R.id.tv_position2);
        managerName = view.findViewById(R.id.tv_manager_name);
        tvBirthTerm = view.findViewById(R.id.tv_birth);
        tvBirthValue = view.findViewById(R.id.tv_birth2);
        tvWeightTerm = view.findViewById(R.id.tv_weight);
        tvWeightValue = view.findViewById(R.id.tv_weight2);
        tvHeightTerm = view.findViewById(R.id.tv_height);
        tvHeightValue = view.findViewById(R.id.tv_height2);
        tvNumber = view.findViewById(R.id.tv_player_number);
        tvManagerNameLong = view.findViewById(R.id.tv_manager_nameLong);
        rlNation = view.findViewById(R.id.rl_nation);
        rlPosition = view.findViewById(R.id.rl_position);
        rlAge = view.findViewById(R.id.rl_age);
        rlBirth = view.findViewById(R.id.rl_birth);
        rlBirthPlace = view.findViewById(R.id.rl_birth_place);
        rl_weight = view.findViewById(R.id.rl_weight);
        rl_height = view.findViewById(R.id.rl_height);
        tvBirthPlaceTerm = view.findViewById(R.id.tv_birth_place);
        tvBirthPlaceValue = view.findViewById(R.id.tv_birth_place2);

        // The image code and setData dereference manager with no null check, so the fragment needs
        // a Managers object under "managersObj" in its arguments.
        Bundle bundle = getArguments();
        if (bundle != null) {
            manager = (Managers) bundle.getSerializable("managersObj");
        }

        // An empty picture list falls back to the bundled placeholder drawable.
        if (manager.getManagerPictures().isEmpty()) {
            Glide.with(getContext()).load(R.drawable.placeholder_player).into(ivManagerImage);
        } else {
            // ImagesUtil chooses which picture to use; the same index is reused for the URL and
            // the signature.
            int bestIndex = ImagesUtil.bestImageIndex(manager.getManagerPictures());
            // Appending the change time as a query parameter gives a new URL whenever the picture
            // is replaced, e.g. change time "5" yields "<picURL>?pic=5".
            String url = manager.getManagerPictures().get(bestIndex).getPicURL() + "?pic=" + manager.getManagerPictures().get(bestIndex).getPicChangeTime();
            Log.d("", "");
            // The StringSignature keyed on the same change time makes Glide treat a replaced
            // picture as a new cache entry. DiskCacheStrategy.SOURCE keeps the downloaded original
            // on disk, and the placeholder shows until loading ends.
            Glide.with(getContext())
                    .load(url)
                    .placeholder(R.drawable.placeholder_player)
                    .signature(new StringSignature(manager.getManagerPictures().get(bestIndex).getPicChangeTime()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivManagerImage);
        }
        // Labels first, then values; both rely on the view lookups above.
        setTerms();
        setData();
        return view;
    }

    /**
     * Fills the value views from manager. Each string getter checked with equals must return
     * non-null, because equals is called on its result. An empty string hides the whole row
     * through its RelativeLayout; any other value makes the row visible and shows the text.
     */
    private void setData() {
        managerName.setText(manager.getManagerName());
        tvNumber.setText(manager.getManagerNumber());
        tvManagerNameLong.setText(manager.getManagerName());

        if (manager.getManagernation().equals("")) {
            rlNation.setVisibility(View.GONE);
        } else {
            rlNation.setVisibility(View.VISIBLE);
            tvNationalityValue.setText(manager.getManagernation());
        }

        // Position and age are always combined and shown, even with an empty birth date.
        // getDiffYears("") fails to parse, keeps the current date and returns 0, so the text reads
        // "<position> / 0 años".
        String posAge = manager.getManagerPosition() + " / " + getDiffYears(manager.getManagerBirth()) + " años";
        tvPositionValue.setText(posAge);

        if (manager.getManagerBirth().equals("")) {
            rlBirth.setVisibility(View.GONE);
        } else {
            rlBirth.setVisibility(View.VISIBLE);
            tvBirthValue.setText(manager.getManagerBirth());
        }

        if (manager.getManagerBirthPlace().equals("")) {
            rlBirthPlace.setVisibility(View.GONE);
        } else {
            rlBirthPlace.setVisibility(View.VISIBLE);
            tvBirthPlaceValue.setText(manager.getManagerBirthPlace());
        }

        if (manager.getManagerHeight().equals("")) {
            rl_height.setVisibility(View.GONE);
        } else {
            rl_height.setVisibility(View.VISIBLE);
            tvHeightValue.setText(manager.getManagerHeight());
        }

        if (manager.getManagerWeight().equals("")) {
            rl_weight.setVisibility(View.GONE);
        } else {
            rl_weight.setVisibility(View.VISIBLE);
            tvWeightValue.setText(manager.getManagerWeight());
        }
    }

    /**
     * Sets the six row labels from "appTerms" using the player_* keys. A found term gets a colon
     * appended, e.g. term "Height" becomes "Height:". A missing key falls back to a fixed English
     * label ending in ": ".
     */
    private void setTerms() {

        LinkedHashMap<String, AppTerm> map = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        if ((map.get("player_nationality")) == null) {
            tvNationalityTerm.setText("Natonality: ");
        } else {
            tvNationalityTerm.setText((map.get("player_nationality")).getTerm() + ":");
        }

        if ((map.get("player_position")) == null) {
            tvPositionTerm.setText("Position: ");
        } else {
            tvPositionTerm.setText((map.get("player_position")).getTerm() + ":");
        }

        if ((map.get("player_birth")) == null) {
            tvBirthTerm.setText("Birth date: ");
        } else {
            tvBirthTerm.setText((map.get("player_birth")).getTerm() + ":");
        }

        if ((map.get("player_birth_place")) == null) {
            tvBirthPlaceTerm.setText("Birth place: ");
        } else {
            tvBirthPlaceTerm.setText((map.get("player_birth_place")).getTerm() + ":");
        }

        if ((map.get("player_height")) == null) {
            tvHeightTerm.setText("Height: ");
        } else {
            tvHeightTerm.setText((map.get("player_height")).getTerm() + ":");
        }

        if ((map.get("player_weight")) == null) {
            tvWeightTerm.setText("Weight: ");
        } else {
            tvWeightTerm.setText((map.get("player_weight")).getTerm() + ":");
        }

    }

    /**
     * Returns the number of full years between the parsed date and now. "/" selects a month-first
     * pattern, "." and "-" select day-first patterns, and a string with none of them keeps
     * dd/MM/yyyy. A string that fails to parse leaves date1 at the current time, so the result is
     * 0.
     */
    public static int getDiffYears(String dateOfBirth) {
        // Pick the date pattern by the separator used in the given string
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        if (dateOfBirth.contains("/")) {
            format = new SimpleDateFormat("MM/dd/yyyy");
        } else if (dateOfBirth.contains(".")) {
            format = new SimpleDateFormat("dd.MM.yyyy");
        } else if (dateOfBirth.contains("-")) {
            format = new SimpleDateFormat("dd-MM-yyyy");
        }
        Date date1 = new Date();
        try {
            date1 = format.parse(dateOfBirth);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Date date2 = new Date();

        Calendar dob = getCalendar(date1);
        Calendar today = getCalendar(date2);

        // The year difference drops by one when this year's birthday has not come yet. Example:
        // birth month index 5 and today's month index 3, forty calendar years apart, gives 40 - 1
        // = 39. The same month with birth day 20 and today's day 10 also gives 39, and an equal
        // day keeps 40.
        int diff = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        int month1 = dob.get(Calendar.MONTH);
        int month2 = today.get(Calendar.MONTH);
        if (month1 > month2) {
            diff--;
        } else if (month1 == month2) {
            int day1 = dob.get(Calendar.DAY_OF_MONTH);
            int day2 = today.get(Calendar.DAY_OF_MONTH);
            if (day1 > day2) diff--;
        }
        return diff;
    }

    /**
     * Wraps a Date in a Calendar for the default locale so the year, month and day fields can be
     * read.
     */
    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(date);
        return cal;
    }
}
