/*
 * Shows either one wallpaper by URL or a horizontally paged gallery of GalleryItem objects, and
 * onCreate picks the mode from whether the link argument is empty. The two newInstance factories
 * fill the argument bundle each mode reads. onCreateView picks the matching layout, and
 * onViewCreated wires either a single Glide load or a RecyclerView with a PagerSnapHelper and
 * GalleryPreviewAdapter. A scroll listener notifies the adapter with a true payload whenever a new
 * page becomes fully visible, so that picture gets resized. On dismiss a gallery dialog reports
 * likedImages to its target fragment and disposes any live like subscription.
 */
package com.oblemex.ui.fragments.wallpapers.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.oblemex.R;
import com.oblemex.ui.adapters.base.LinearLayoutManagerSmothScroll;
import com.oblemex.ui.fragments.wallpapers.pojo.GalleryItem;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class WallpaperPreviewDialogFragment extends DialogFragment implements GalleryPreviewClickListener {

    /**
     * Subscription for a like request; onDismiss disposes it if it is still live.
     */
    private Disposable likePicture;
    private int screenWidth;
    /**
     * True in gallery mode; it decides the layout, the view wiring and the dismiss callback.
     */
    private boolean gallery = false;
    private static final String WALLPAPER_LINK = "wallpaper_link";
    private static final String WALLPAPER_LIST = "wallpaper_list";
    private static final String WALLPAPER_POSITION = "wallpaper_position";
    private static final String SCREEN_WIDTH = "screen_width";
    private RecyclerView rvGalleryItems;
    /**
     * Created only in gallery mode and handed to the target fragment on dismiss.
     */
    private List<Integer> likedImages;
    private ImageView ivWallpaperPreview, ivExit;
    private ProgressBar progressBar;

    /**
     * Index of the gallery item to show first.
     */
    private int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.wallpaperDialog);
        // Without a single wallpaper link the dialog shows the gallery list
        if (getArguments().getString(WALLPAPER_LINK, "").isEmpty()) {

            gallery = true;
            // Defaults to 0 when absent, which would give every gallery picture a width of 0
            // pixels.
            screenWidth = getArguments().getInt(SCREEN_WIDTH, 0);
            likedImages = new ArrayList<>();
            position = getArguments().getInt(WALLPAPER_POSITION, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(gallery ? R.layout.fragment_dialog_wallpaper_list :
                R.layout.fragment_dialog_wallpaper_preview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivExit = view.findViewById(R.id.ivExitDialog);
        ivExit.setOnClickListener(v -> {
            // Allowing state loss lets a tap after onSaveInstanceState still close the dialog
            // instead of throwing.
            dismissAllowingStateLoss();
        });
        ivExit.setVisibility(View.VISIBLE);
        progressBar = view.findViewById(R.id.pbLoading);
        // The bar starts visible; in single mode only a successful load hides it, so it stays on
        // after a failed load.
        progressBar.setVisibility(View.VISIBLE);
        if (!gallery) {
            ivWallpaperPreview = view.findViewById(R.id.ivWallpaperPreview);
            String wallPaperURL = getArguments().getString(WALLPAPER_LINK, "");
            if (!wallPaperURL.isEmpty()) {

                Glide.with(requireContext())
                        .load(wallPaperURL)
                        .priority(Priority.IMMEDIATE)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean
                                    isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                           boolean isFromMemoryCache, boolean isFirstResource) {
                                ivExit.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(ivWallpaperPreview);
            }
        } else {
            rvGalleryItems = view.findViewById(R.id.rvGalleryItems);
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            // The snap helper settles each fling on one page, matching the full-size pages the
            // adapter creates.
            snapHelper.attachToRecyclerView(rvGalleryItems);
            LinearLayoutManagerSmothScroll linearLayoutManager = new LinearLayoutManagerSmothScroll(getContext(),
                    RecyclerView.HORIZONTAL, false);
            rvGalleryItems.setLayoutManager(linearLayoutManager);
            ArrayList<GalleryItem> galleries = getArguments().getParcelableArrayList(WALLPAPER_LIST);
            // The dialog itself serves as the like callback.
            GalleryPreviewAdapter galleryAdapter = new GalleryPreviewAdapter(galleries,
                    this,
                    screenWidth);
            rvGalleryItems.setAdapter(galleryAdapter);

            progressBar.setVisibility(View.GONE);
            // Jumps straight to the chosen item without animating.
            linearLayoutManager.scrollToPosition(position);
            rvGalleryItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Last first-fully-visible page seen. It starts at 0, so page 0 gets no resize
                // notification until the value has changed.
                int lastPosition = 0;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // When a new page is fully visible, ask the adapter to resize its image
                    int firstVisible = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (firstVisible != lastPosition) {
                        lastPosition = firstVisible;
                        if (lastPosition != RecyclerView.NO_POSITION) {
                            galleryAdapter.notifyItemChanged(lastPosition, true);
                        }
                    }
                }
            });
        }
    }

    public WallpaperPreviewDialogFragment() {
    }

    /**
     * Single-wallpaper mode: only the link is stored.
     */
    public static WallpaperPreviewDialogFragment newInstance(String wallPaperURL) {
        WallpaperPreviewDialogFragment frag = new WallpaperPreviewDialogFragment();
        Bundle args = new Bundle();
        args.putString(WALLPAPER_LINK, wallPaperURL);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Gallery mode: stores the list, the starting position and the screen width in pixels.
     */
    public static WallpaperPreviewDialogFragment newInstance(ArrayList<GalleryItem> list,
                                                             int pPosition, int pScreenWidth) {
        WallpaperPreviewDialogFragment frag = new WallpaperPreviewDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(WALLPAPER_LIST, list);
        args.putInt(WALLPAPER_POSITION, pPosition);
        args.putInt(SCREEN_WIDTH, pScreenWidth);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (gallery) {
            // The target fragment must be set and must implement GalleryUpdateListener; otherwise
            // the cast fails or the call is made on null.
            GalleryUpdateListener listener = (GalleryUpdateListener) getTargetFragment();
            listener.onFinishPreviewDialog(likedImages);
        }
        if ((likePicture != null) && (!likePicture.isDisposed())) {
            likePicture.dispose();
        }
        super.onDismiss(dialog);
    }

    private void likePictureDisp(String picID) {


    }

    @Override
    public boolean likePicture(int itemPosition, String id) {

        return false;
    }

    /**
     * Implemented by the target fragment to receive likedImages when a gallery dialog closes.
     */
    public interface GalleryUpdateListener {
        void onFinishPreviewDialog(List<Integer> likedImages);
    }


}
