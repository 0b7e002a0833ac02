/*
 * Shows one player's details. onCreateView reads the Player and the roster list from the
 * arguments, setPlayerInfo copies the player's extra info entries into string fields, showPlayer
 * fills the fixed header views and the flag, and setPlayerInfoData turns those fields into typed
 * rows plus the roster players that share the player's position; all of this feeds a
 * PlayerDetailsAdapter. The string fields are shared state, so setPlayerInfo must run before the
 * other two steps. While started, the fragment listens on EventBus for PlayerInfoDetailEvent and
 * reruns the same steps for the new player, swapping the adapter's rows. Country codes for the
 * flag come from the country.txt asset.
 */
package com.oblemex.ui.fragments;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.R;
import com.oblemex.models.pojo.AppTerm;
import com.oblemex.models.pojo.Player;
import com.oblemex.models.pojo.PlayerDetails;
import com.oblemex.models.pojo.extraInfoPlayer;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.adapters.football_players.ChildItem;
import com.oblemex.ui.adapters.football_players.Item;
import com.oblemex.ui.adapters.playerdetails.PlayerDetailsAdapter;
import com.oblemex.util.DateConverterUtil;
import com.oblemex.util.ImagesUtil;
import com.oblemex.util.StringUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerDetailsFragment extends Fragment
{
    /**
     * Term IDs matched against each extraInfoPlayer entry in setPlayerInfo; PLAYER_BIRTH also keys
     * the birth-date label in appTerms.
     */
    public static final String PLAYER_WEIGHT = "player_weight";
    public static final String PLAYER_HEIGHT = "player_height";
    public static final String PLAYER_BIRTH = "player_birth";
    public static final String PLAYER_PAST_CLUBS = "player_past_clubs";
    public static final String BIRTH_PLACE = "player_birth_place";
    public static final String PLAYER_RECORD = "player_record";
    public static final String PLAYER_NATION = "player_nation";
    public static final String PLAYER_SHORT_NAME = "player_short_name";
    public static final String BIOGRAFIA = "player_biografia";

    /**
     * Age in whole years from a birth date string. The separator picks the pattern: a string with
     * '/' is read month first, and one with '.' or '-' is read day first. A null string throws
     * from contains before the try is reached. In this class only birthParser calls it.
     */
    public static int getDiffYears(String first) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

        if(first.contains("/")) {
            format = new SimpleDateFormat("MM/dd/yyyy");
        } else if(first.contains(".")) {
            format = new SimpleDateFormat("dd.MM.yyyy");
        } else if(first.contains("-")) {
            format = new SimpleDateFormat("dd-MM-yyyy");
        }

        // If parsing fails, birthDate keeps the current time, so the result is 0 rather than an
        // error.
        Date birthDate = new Date();
        try {
            birthDate = format.parse(first);
        } catch (Exception e) {
            e.printStackTrace();
        }


        Date now = new Date();

        Calendar date       = getCalendar(birthDate);
        Calendar currDate   = getCalendar(now);

        // Year difference, less one when this year's birthday has not come yet: a birth in month 8
        // with today in month 3, 30 calendar years later, gives 30 - 1 = 29, while the same month
        // and day keeps 30.
        int diff        = currDate.get(Calendar.YEAR) - date.get(Calendar.YEAR);
        if(date.get(Calendar.MONTH) > currDate.get(Calendar.MONTH) ||
                (date.get(Calendar.MONTH) == currDate.get(Calendar.MONTH) && date.get(Calendar.DATE) > currDate.get(Calendar.DATE))){
            diff--;
        }

        return diff;
    }
    /**
     * Calendar in the default locale set to the given instant, so that YEAR, MONTH and DATE can be
     * compared field by field.
     */
    public static Calendar getCalendar(Date date) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(date);
        return calendar;
    }

    private View view;
    private Player player;
    private ImageView playerPositionPin;
    /**
     * Roster players whose position equals this player's. setPlayerInfoData builds it, and it is
     * passed to the adapter together with playerRvPosition, this player's index in it.
     */
    private List<Player> samePositionPlayers;
    private int playerRvPosition;
    /**
     * Roster rows from the arguments; only TYPE_ITEM rows are read, and they are read as
     * ChildItem.
     */
    private List<Item> playersList;

    private List<PlayerDetails> playerDetailsList;

    private ImageView ivNationality;
    private ImageView iv1, ivPlayerImage;
    private ImageView playerStadium;
    private TextView nation, nation2;
    private TextView number, number2;
    private TextView tv1;
    private TextView tv4;
    private TextView tv7;
    private TextView tv8;
    private TextView tv9;
    private TextView tv10;
    private TextView tv11;
    private TextView tv12;
    private TextView tv13;

    private TextView tvPlayerName, tvPlayerNumber, tvBirthDate, tvNationality, tvBirthDateTerm, tvNationalityTerm;

    private TextView playerNameLong;

    private RecyclerView rvPlayers;
    private PlayerDetailsAdapter playerDetailsAdapter;

    /**
     * Values copied from the extra info by setPlayerInfo. They start empty so that
     * setPlayerInfoData can skip rows for absent terms with isEmpty; player_short_name starts as
     * null.
     */
    private String player_weight = "";
    private String player_height = "";
    private String player_birth = "";
    private String player_past_clubs = "";
    private String player_origin = "";
    private String player_records = "";
    private String birth_place = "";
    private String player_short_name;
    private String biografia = "";

    private LinkedHashMap<String, AppTerm> appTerms;

    private String player_nation;

    private TextView tvBirthPlaceTerm;
    private TextView tvBirthPlaceValue;

    private float anchorPoint;
    private SlidingUpPanelLayout.PanelState panelState;
    private TextView tvBiografia;
    private SlidingUpPanelLayout slidingUpPanelLayout;
    private TextView tvPlayerRecordTerm;
    private TextView tvPlayerRecordValue;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_player_details, container, false);
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // The arguments must hold playerObj and playersList: player is dereferenced below, and
        // setPlayerInfoData walks playersList without a null check.
        Bundle bundle = getArguments();
        if (bundle != null) {
            player = (Player) bundle.getSerializable("playerObj");
            playersList = (List<Item>) bundle.getSerializable("playersList");
        }

        ivPlayerImage = view.findViewById(R.id.iv_player_img);
        tvBirthDate = view.findViewById(R.id.tvBirthDate);
        tvBirthDateTerm = view.findViewById(R.id.tvBirthDateTerm);
        tvNationalityTerm = view.findViewById(R.id.tvNationalityTerm);
        tvNationality = view.findViewById(R.id.tvNationality);
        ivNationality = view.findViewById(R.id.ivNationality);
        tvPlayerName = view.findViewById(R.id.tvPlayerName);
        tvPlayerNumber = view.findViewById(R.id.tvPlayerNumber);

        // Labels come from the shared appTerms map, with fixed fallback text when a term is
        // missing.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(PLAYER_BIRTH) != null) {
            tvBirthDateTerm.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(PLAYER_BIRTH).getTerm());
        } else {
            tvBirthDateTerm.setText("F.DE NAC");
        }

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality") != null) {
            tvNationalityTerm.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality").getTerm());
        } else {
            tvNationalityTerm.setText("NACIONALIDAD");
        }

        // Order matters. setPlayerInfo fills player_birth and the other fields that showPlayer and
        // setPlayerInfoData use, and setPlayerInfoData must run before the adapter is built
        // because it creates playerDetailsList, samePositionPlayers and playerRvPosition.
        setPlayerInfo(player.getExtraInfoPlayer());
        String imageUrl = showPlayer();
        setPlayerInfoData();
        playerDetailsAdapter = new PlayerDetailsAdapter(getContext(), playerDetailsList, samePositionPlayers, playerRvPosition, imageUrl);
        rvPlayers = view.findViewById(R.id.rvPlayerDetails);
        rvPlayers.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPlayers.setAdapter(playerDetailsAdapter);
        return view;
    }

    /**
     * Fills the fixed part (picture, birth date, nationality, name, number and flag) from player
     * and returns the flag URL. setPlayerInfo must have run for this player.
     */
    private String showPlayer() {
        loadPlayerPicture();

        // Unit label for the age, taken from appTerms when present, giving text like player_birth
        // followed by " (33 years)".
        String term = "years";
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("playerYears") != null) {
            term = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("playerYears").getTerm();
        }

        tvBirthDate.setText(player_birth + " (" + DateConverterUtil.getDiffYears(player_birth) + " " + term + ")");

        tvNationality.setText(player.getPlayerNation());
        tvPlayerName.setText(player.getPlayerName());
        tvPlayerNumber.setText(player.getPlayerNumber());

        // The flag URL is both shown here and returned, so the adapter receives the same link.
        String imageUrl = setPlayerFlag();
        Glide.with(getContext()).load(imageUrl).into(ivNationality);
        return imageUrl;
    }

    // Builds the flag image URL from the player's nation; empty if the nation can't be resolved.
    private String setPlayerFlag() {
        String imageUrl = "";
        String countryCode = "";
        try {
            // Any exception here is swallowed before imageUrl is set, which leaves it empty; this
            // includes a nation missing from the table, where get returns null and toLowerCase
            // throws. Lookup uses the nation in upper case, so only upper-case names in the file
            // can match.
            LinkedHashMap<String, String> countryCodes = readAllCountrysFromTxtFile();
            String nation = player.getPlayerNation();
            if(!nation.equals("")){
                countryCode = countryCodes.get(player.getPlayerNation().toUpperCase());
            }
             countryCode = countryCode.toLowerCase();
            imageUrl = "https://flags.example/esports/gfx/flags/128/" + countryCode + ".png";
        } catch(Exception e) {
            // do nothing;
        }
        return imageUrl;
    }

    private void loadPlayerPicture() {
        // With no pictures the placeholder drawable is shown; otherwise ImagesUtil picks the index
        // of the picture to load.
        if (player.getPlayerPictures().isEmpty()) {
            Glide.with(getContext())
                    .load(R.drawable.placeholder_player)
                    .into(ivPlayerImage);
        } else {
            int bestIndex = ImagesUtil.bestImageIndex(player.getPlayerPictures());

            // The change time is added as a query parameter and is also used as the Glide
            // signature, so a changed picture gets a new cache key instead of the cached copy.
            // SOURCE keeps the downloaded original on disk, and the placeholder covers both
            // loading and failure.
            String imageUrl = (player.getPlayerPictures().get(bestIndex).getPicURL()) + "?pic=" + player.getPlayerPictures().get(bestIndex).getPicChangeTime();
            Log.d("", "");

            Glide.with(getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.placeholder_player)
                    .error(R.drawable.placeholder_player)
                    .signature(new StringSignature(player.getPlayerPictures().get(bestIndex).getPicChangeTime()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivPlayerImage);
        }
    }

    /**
     * Rebuilds playerDetailsList from the current fields. Row types read by the adapter: 1000 is
     * the header with name, pictures, number and short name; 100 carries no data; keyed rows
     * (position, nation, birth, birth_place, weight, height) appear only when their value is
     * non-empty; 1 carries the position; 101 is the biography when present; 200 is the last row.
     * It then fills samePositionPlayers and playerRvPosition.
     */
    private void setPlayerInfoData() {
        PlayerDetails playerDetails = new PlayerDetails();
        playerDetailsList = new ArrayList<>();
        playerDetails.setRecyclerType(1000);
        playerDetails.setDescription(player.getPlayerName());
        playerDetails.setPlayerPictures(player.getPlayerPictures());
        playerDetails.setPlayerNumber(player.getPlayerNumber());
        playerDetails.setPlayerShortName(player_short_name);
        playerDetailsList.add(playerDetails);

        PlayerDetails playerDetailsItem0 = new PlayerDetails();
        playerDetailsItem0.setRecyclerType(100);
        playerDetailsList.add(playerDetailsItem0);

        PlayerDetails playerDetailsPosition = new PlayerDetails();
        if(!player.getPlayerPosition().equals("")) {
            playerDetailsPosition.setKey("position");
            playerDetailsPosition.setDescription(player.getPlayerPosition());
            playerDetailsList.add(playerDetailsPosition);
        }

        PlayerDetails playerDetailsNation = new PlayerDetails();
        if(!player.getPlayerNation().equals("")) {
            playerDetailsNation.setKey("nation");
            playerDetailsNation.setDescription(player.getPlayerNation());
            playerDetailsList.add(playerDetailsNation);
        }

        PlayerDetails playerDetailsBirthDate = new PlayerDetails();
        if(! player_birth.isEmpty()) {
            playerDetailsBirthDate.setKey("birth");
            String years = "";
            // The age comes from the raw player_birth entry, found by scanning the extra info
            // again; if DateConverterUtil throws, years stays empty and the row shows the date
            // alone.
            for(int i = 0; i < player.getExtraInfoPlayer().size(); i++){
                if(player.getExtraInfoPlayer().get(i).getTermID().equals("player_birth")) {
                    try {
                        years = " (" + String.valueOf(DateConverterUtil.getDiffYears(player.getExtraInfoPlayer().get(i).getInfoValue())) + ")";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                }
            }
            playerDetailsBirthDate.setDescription(player_birth + years);
            playerDetailsList.add(playerDetailsBirthDate);
        }

        PlayerDetails playerDetailsBirthPlace = new PlayerDetails();
        if(! birth_place.isEmpty()) {
            playerDetailsBirthPlace.setKey("birth_place");
            playerDetailsBirthPlace.setDescription(birth_place);
            playerDetailsList.add(playerDetailsBirthPlace);
        }

        PlayerDetails playerDetailsWeight = new PlayerDetails();
        if(! player_weight.isEmpty()) {
            playerDetailsWeight.setKey("weight");
            playerDetailsWeight.setDescription(player_weight);
            playerDetailsList.add(playerDetailsWeight);
        }

        PlayerDetails playerDetailsHeight = new PlayerDetails();
        if(! player_height.isEmpty()) {
            playerDetailsHeight.setKey("height");
            playerDetailsHeight.setDescription(player_height);
            playerDetailsList.add(playerDetailsHeight);
        }

        // This type-1 row always carries the player's position, and the roster loop below compares
        // against it.
        PlayerDetails playerDetailsRecordId = new PlayerDetails();
        playerDetailsRecordId.setDescription(player.getPlayerPosition());
        playerDetailsRecordId.setRecyclerType(1);
        playerDetailsList.add(playerDetailsRecordId);

        PlayerDetails playerDetailsRecord = new PlayerDetails();
        if(! biografia.isEmpty()) {
            playerDetailsRecord.setRecyclerType(101);
            playerDetailsRecord.setKey("player_record");
            playerDetailsRecord.setDescription(biografia);
            playerDetailsList.add(playerDetailsRecord);
        }

        PlayerDetails playerDetailsEmpty = new PlayerDetails();
        playerDetailsEmpty.setRecyclerType(200);
        playerDetailsList.add(playerDetailsEmpty);

        // Each roster ChildItem is added once for each type-1 row whose description equals its
        // position. Only one such row exists, so each matching player is added once, in roster
        // order.
        samePositionPlayers = new ArrayList<>();
        for(int i=0; i <playersList.size(); i++){
            if(playersList.get(i).getTypeItem()==Item.TYPE_ITEM){
                // This local player shadows the field; this.player below is the player being
                // shown.
                Player player = ((ChildItem) playersList.get(i)).getPlayerObject();
                for(int j = 0; j<playerDetailsList.size(); j++) {
                    if (playerDetailsList.get(j).getRecyclerType() == 1 &&
                            playerDetailsList.get(j).getDescription().equals(player.getPlayerPosition())){
                        samePositionPlayers.add(player);
                    }
                }
                // When the roster entry is the shown player, its index is that of the last added
                // entry, so a third match gives playerRvPosition 2. If no roster entry has this
                // ID, playerRvPosition keeps its earlier value, which is 0 for a new fragment.
                if(player.getPlayerID().equals(this.player.getPlayerID())){
                    playerRvPosition = samePositionPlayers.size()-1;
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private void setData() {
        if (!player.getPlayerNumber().equals("")) {
            number.setText(player.getPlayerNumber());
        }
        tv7.setText(player.getPlayerName());
    }

    /**
     * Returns the date part from StringUtils.splitDateString followed by the age from getDiffYears
     * in parentheses, or an empty string when splitDateString yields empty.
     */
    private String birthParser(String data) {
        String date = "";
        if (!StringUtils.splitDateString(data).equals(""))
            date = StringUtils.splitDateString(data) + " (" + getDiffYears(data) + ")";
        return date;
    }

    /**
     * Copies each known term's value into its field. For a repeated term the last entry wins, and
     * unknown terms are ignored. Fields whose terms are absent keep their previous values, which
     * is why onMessageEvent clears them first. The biography's ';' separators become line breaks.
     */
    private void setPlayerInfo(ArrayList<extraInfoPlayer> extraInfoPlayers) {
        if (!extraInfoPlayers.isEmpty()) {
            for (int i = 0; i < extraInfoPlayers.size(); i++) {
                switch (extraInfoPlayers.get(i).getTermID()) {
                    case PLAYER_WEIGHT:
                        player_weight = extraInfoPlayers.get(i).getInfoValue();
                        break;
                    case PLAYER_HEIGHT:
                        player_height = extraInfoPlayers.get(i).getInfoValue();
                        break;
                    case PLAYER_BIRTH:
                        player_birth = extraInfoPlayers.get(i).getInfoValue();
                        break;
                    case PLAYER_PAST_CLUBS:
                        player_past_clubs = extraInfoPlayers.get(i).getInfoValue();
                        break;
                    case "player_origin":
                        player_origin = extraInfoPlayers.get(i).getInfoValue();
                        break;
                    case BIRTH_PLACE:
                        birth_place = extraInfoPlayers.get(i).getInfoValue();
                        break;
                    case PLAYER_RECORD:
                        player_records = extraInfoPlayers.get(i).getInfoValue();
                        break;
                    case BIOGRAFIA:
                        biografia = extraInfoPlayers.get(i).getInfoValue().replace(";","\n");
                        break;
                    case PLAYER_SHORT_NAME:
                        player_short_name = extraInfoPlayers.get(i).getInfoValue();
                        break;
                    default:
                        break;
                }
            }
            Log.d("", "setPlayerInfo: ");
        }
    }

    /**
     * Returns the value of the last player_short_name entry when that value is non-empty, and an
     * empty string otherwise.
     */
    private String setPlayerName(Player player) {
        String playerName = "";
        String shortName = "";
        boolean hasShortName = false;

        for (int i = 0; i < player.getExtraInfoPlayer().size(); i++) {
            if (player.getExtraInfoPlayer().get(i).getTermID().equals("player_short_name")) {
                switch (player.getExtraInfoPlayer().get(i).getTermID()) {
                    case "player_short_name":
                        if (!player.getExtraInfoPlayer().get(i).getInfoValue().equals("")) {
                            hasShortName = true;
                            shortName = player.getExtraInfoPlayer().get(i).getInfoValue();
                        } else {
                            hasShortName = false;
                        }
                }
            }
        }
        if (hasShortName) {
            return shortName;
        } else {
            return playerName;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Runs on the main thread, so it can update views directly. It reruns the onCreateView steps
     * against the existing adapter and then scrolls the list back to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerInfoDetailEvent event) {
        player = event.getPlayerIitem();
        // Every parsed field is cleared so that a value from the previous player cannot survive
        // when the new player lacks that term.
        player_weight = player_height = player_birth = player_past_clubs = player_origin = player_records = birth_place = biografia = player_short_name = "";
        setPlayerInfo(player.getExtraInfoPlayer());
        playerDetailsAdapter.setFlagLink(showPlayer());

        setPlayerInfoData();
        playerDetailsAdapter.swapItems(playerDetailsList);

        rvPlayers.smoothScrollToPosition(0);
    }

    // Each line of country.txt is "code;country name"; maps country name to code.
    private LinkedHashMap<String, String> readAllCountrysFromTxtFile() {
        // The whole asset is read in one read sized by available() and decoded with the default
        // charset. Keys and values are trimmed, so a trailing carriage return on a line is
        // dropped. Only IOException is caught here: a line without ';' throws
        // ArrayIndexOutOfBoundsException out to setPlayerFlag, whose catch absorbs it.
        AssetManager assetManager = getActivity().getAssets();
        LinkedHashMap<String, String> countrysList = new LinkedHashMap<>();
        try {
            InputStream is = assetManager.open("country.txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String txtFile = new String(buffer);
            String[] txtSplit = txtFile.split("\n");
            for (int i = 0; i < txtSplit.length; i++) {
                String[] values = txtSplit[i].split(";");
                countrysList.put(values[1].trim(), values[0].trim());
            }
        } catch (IOException e) {
            countrysList = new LinkedHashMap<>();
            e.printStackTrace();
        }
        return countrysList;
    }
}
