/*
 * Feeds manager entries, under section headers, into a RecyclerView grid. The caller fills
 * mItemList through addItem, and that list drives view types, span sizes and binding. The manager
 * list taken from the application store or from refreashManagers decides whether fragmentManager
 * is kept and whether a fragment shows its empty-list error. Tapping a named manager opens
 * ManagersDetailsFragment for that manager.
 */
package com.oblemex.ui.adapters.managers;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.oblemex.CircleTransform;
import com.oblemex.R;
import com.oblemex.models.pojo.AllLinks;
import com.oblemex.models.pojo.Managers;
import com.oblemex.models.storage.MyApplication;
import com.oblemex.ui.adapters.Holder;
import com.oblemex.ui.fragments.Managers2Fragment;
import com.oblemex.ui.fragments.ManagersDetailsFragment;
import com.oblemex.ui.fragments.ManagersFragment;
import com.oblemex.util.ImagesUtil;

import java.util.ArrayList;
import java.util.List;

public class ManagersAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Entries actually displayed; every bind and the span lookup read it by adapter position.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    private List<Managers> managersList;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    /**
     * May be null; then the team id defaults to "2" and refreashManagers skips this fragment's
     * empty-list call.
     */
    private ManagersFragment managersFragment;
    private Managers2Fragment managersFragment2;


    public ManagersAdapter(Context context, GridLayoutManager layoutManager, FragmentManager fm,
                           ManagersFragment managersFragment, Managers2Fragment managersFragment2) {

        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        // The list of the team the fragment shows (Managers2Fragment shows team 2).
        String teamID = managersFragment == null ? "2" : managersFragment.getArguments().getString("teamID", "");
        // Example: teamID "3" gives key "managementInfo3"; "" or "1" gives plain "managementInfo";
        // a missing argument reads as "" through the getString default.
        managersList = (ArrayList<Managers>) MyApplication.getInstance().get("managementInfo" + (teamID.isEmpty() || teamID.equals("1") ? "" : teamID));
        mContext = context;
        // The stored list must be non-null here; fragmentManager is kept only when it has entries,
        // and the tap handlers use that field.
        if (!managersList.isEmpty()) {
            checkList();
            fragmentManager = fm;
        }


        // Header rows take two spans and other rows one; the lookup reads mItemList at call time,
        // so it follows later addItem calls.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isHeaderType(position) ? 2 : 1;
            }
        });

        this.managersFragment = managersFragment;
        this.managersFragment2 = managersFragment2;

    }

    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View sectionView;

        if (viewType == Item.TYPE_HEADER) {
            sectionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.players_header, parent, false);
        } else
            sectionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.manager_childs, parent, false);

        return new Holder(sectionView);
    }

    private boolean isHeaderType(int position) {
        return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        if (isHeaderType(position))
            bindHeaderItem(holder, position);
        else
            bindGridItem(holder, position);
    }

    private void bindHeaderItem(Holder holder, int position) {

        View itemView = holder.itemView;
        // The cast requires every header-type entry to be a HeaderItem instance.
        HeaderItem section = (HeaderItem) mItemList.get(position);

        ((TextView) itemView.findViewById(R.id.tv_players_header)).setText(section.getHeaderText());

    }

    /**
     * A manager named "Fake" keeps its grid slot but shows no image and no name, and takes no tap.
     */
    private void bindGridItem(final Holder holder, int position) {
        View outerView = holder.itemView;
        int pos;
        ChildItem childItem = (ChildItem) mItemList.get(position);
        ImageView managerImage = outerView.findViewById(R.id.iv_manager);
        TextView managerName = outerView.findViewById(R.id.tv_manager_name);
        Integer id = R.drawable.placeholder_player;
        if (childItem.getManagerObject().getManagerName() != null) {
            if (!childItem.getManagerObject().getManagerName().equals("Fake")) {
                managerImage.setVisibility(View.VISIBLE);
                managerName.setText(setManagerName(childItem.getManagerObject()));
                // A listener is set on each bind of a named manager and cleared for the other
                // cells, since a recycled view would otherwise keep a previous manager's tap.
                outerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fragment = new ManagersDetailsFragment();
                        Bundle bundle = new Bundle();
                        // The details screen receives the Managers object under the key
                        // "managersObj".
                        bundle.putSerializable("managersObj", childItem.getManagerObject());
                        fragment.setArguments(bundle);
                        // Replaces whatever is in fragment_main and records the change on the back
                        // stack, so Back returns to this grid.
                        fragmentManager
                                .beginTransaction()
                                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                                .replace(R.id.fragment_main, fragment)
                                .addToBackStack(null)
                                .commit();
                    }
                });
                if (childItem.getManagerObject().getManagerPictures().isEmpty()) {
                    Glide.with(mContext).load(id).into(managerImage);

                } else {
                    // bestImageIndex picks the picture; the same index feeds both the URL and the
                    // signature.
                    pos = ImagesUtil.bestImageIndex(childItem.getManagerObject().getManagerPictures());
                    // A picture URL u with change time t becomes u?pic=t, so a changed picture
                    // yields a different URL.
                    String url = childItem.getManagerObject().getManagerPictures().get(pos).getPicURL() + "?pic=" + childItem.getManagerObject().getManagerPictures().get(pos).getPicChangeTime();
                    Log.d("", "");

                    // A StringSignature of the same change time makes Glide treat a changed
                    // picture as a new cache entry; SOURCE keeps the original download on disk.
                    Glide.with(mContext).load(url)
                            .transform(new CircleTransform(mContext))
                            .placeholder(R.drawable.placeholder_player)
                            .error(R.drawable.placeholder_player)
                            .signature(new StringSignature(childItem.getManagerObject().getManagerPictures().get(pos).getPicChangeTime()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(managerImage);
                }
            } else {
                outerView.setOnClickListener(null);
                // INVISIBLE rather than GONE keeps the image's space, so the empty cell stays the
                // same size as its neighbours.
                managerImage.setVisibility(View.INVISIBLE);
                managerName.setText("");
            }
        } else {
            // With a null name, the picture is loaded without the circle crop and shown, the name
            // is left blank and the cell takes no tap.
            outerView.setOnClickListener(null);
            // Visibility is reset to VISIBLE because a recycled cell may have been hidden by a
            // Fake entry.
            managerImage.setVisibility(View.VISIBLE);
            managerName.setText("");
            if (childItem.getManagerObject().getManagerPictures().isEmpty()) {
                Glide.with(mContext).load(id).into(managerImage);

            } else {
                pos = ImagesUtil.bestImageIndex(childItem.getManagerObject().getManagerPictures());
                String url = childItem.getManagerObject().getManagerPictures().get(pos).getPicURL() + "?pic=" + childItem.getManagerObject().getManagerPictures().get(pos).getPicChangeTime();
                Log.d("", "");

                Glide.with(mContext).load(url).placeholder(R.drawable.placeholder_player)
                        .error(R.drawable.placeholder_player)
                        .signature(new StringSignature(childItem.getManagerObject().getManagerPictures().get(pos).getPicChangeTime()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(managerImage);
            }
        }
    }

    private String setManagerName(Managers managerInfo) {
        // An empty nickname falls back to the name: nickname "" with name "A" gives "A"; any other
        // nickname wins.
        return (managerInfo.getManagerNickName().equals("")) ? managerInfo.getManagerName() :
                managerInfo.getManagerNickName();
    }

    @Override
    public int getItemViewType(int position) {
        // Collapses every non-header type to TYPE_ITEM, matching the two layouts
        // onCreateViewHolder inflates.
        return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER ? Item.TYPE_HEADER : Item.TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void addItem(Item object) {
        // Each add rebinds the whole grid through notifyDataSetChanged, so adding n entries causes
        // n full rebinds.
        mItemList.add(object);
        notifyDataSetChanged();

    }

    public void refreashManagers(List<Managers> managersInput) {
        managersList = managersInput;
        // mItemList stays as it was; only the empty-list checks below use the new list.
        checkList();
        // Each non-null fragment is told to show its no-list error when the list is empty; the two
        // fragments are checked independently.
        if (managersFragment != null)
            if (managersList.isEmpty()) {
                Log.d("Display", "Lista je empty");

                managersFragment.noListErr();
            }
        if (managersFragment2 != null)
            if (managersList.isEmpty()) {
                Log.d("Display", "Lista je empty");

                managersFragment2.noListErr();
            }
        notifyDataSetChanged();
    }

    public void clearItems() {
        // No notify call here, so the grid keeps showing the old rows until a later notify such as
        // addItem's.
        mItemList.clear();
    }

    private void checkList() {
    }


}
