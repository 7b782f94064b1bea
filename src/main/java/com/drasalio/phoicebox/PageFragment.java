/*
 * Shows one page of items of a single Type in a grid, where tapping a cell plays or speaks it and
 * dragging reorders cells. onCreate injects the audio, speech and database helpers, onViewCreated
 * sets up the RecyclerView and gesture detector, and onActivityCreated loads mItems for mType and
 * attaches the adapter, so the list and adapter exist only after that last step. Touches feed a
 * gesture detector whose long press starts a drag in reorder mode; the drop moves the item,
 * renumbers every item and writes them all to the database.
 */
package com.drasalio.phoicebox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evernote.android.state.State;
import com.squareup.picasso.Picasso;
import com.drasalio.phoicebox.activities.BaseActivity;
import com.drasalio.phoicebox.activities.ItemActivity;
import com.drasalio.phoicebox.helpers.AudioHelper;
import com.drasalio.phoicebox.helpers.DatabaseHelper;
import com.drasalio.phoicebox.model.Item;
import com.drasalio.phoicebox.model.Type;
import com.drasalio.phoicebox.util.TTsService;

import java.util.List;

public class PageFragment extends Fragment implements RecyclerView.OnItemTouchListener {
    /**
     * Argument key for the page Type; onActivityCreated reads it only when no saved mType was
     * restored.
     */
    private static final String ARG_TYPE = "param1";

    AudioHelper audioHelper;
    TTsService tTsService;
    DatabaseHelper databaseHelper;

    private GridLayoutManager gridLayoutManager;
    private RecyclerView recyclerView;
    private ItemAdapter mAdapter;
    private List<Item> mItems;

    private GestureDetectorCompat mDetector;

    @State
    Type mType;

    @State
    boolean mReorderMode;

    @State
    int mOldPosition;

    /**
     * Passes the Type through fragment arguments instead of a constructor, so a fragment recreated
     * by the framework keeps its page.
     */
    public static PageFragment newInstance(Type type) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the three helper fields; this must happen before onActivityCreated, which uses
        // databaseHelper.
        App.Companion.getAppComponent().inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View returnView = inflater.inflate(R.layout.page, container, false);
        returnView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return returnView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because setUpRecyclerView uses getView(), which returns the inflated view only
        // after onCreateView.
        setUpRecyclerView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A restored mType wins over the argument; on first creation it is null, so the argument
        // supplies it.
        if (mType == null) {
            mType = (Type) getArguments().getSerializable(ARG_TYPE);
        }
        mItems = databaseHelper.getItemsByTypeOrdered(mType);

        // An empty page gets one placeholder item so the grid still shows a cell; add later
        // replaces it.
        if (mItems.isEmpty()) {
            mItems.add(Item.createPlaceholder());
        }

        mAdapter = new ItemAdapter(new FragmentItemListener(this));
        recyclerView.setAdapter(mAdapter);
    }

    private void setUpRecyclerView() {
        RecViewOnGestureListener mGestureListener = new RecViewOnGestureListener();

        mDetector = new GestureDetectorCompat(getActivity(), mGestureListener);

        // The cast needs the root of R.layout.page to be the RecyclerView itself.
        recyclerView = (RecyclerView) getView();
        gridLayoutManager = new GridLayoutManager(
                getActivity(),
                getResources().getInteger(R.integer.columns));

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnItemTouchListener(this); // Touch event listener with access to the gesture detector
        // One listener object handles both the long press that starts a drag and the drop, so
        // dragging happens within this grid.
        recyclerView.setOnDragListener(mGestureListener);
    }

    /**
     * Takes a string resource id, does nothing once the fragment is detached, and expects the host
     * to be a BaseActivity.
     */
    private void showToast(int text) {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            ((BaseActivity) activity).showToast(text);
        }
    }

    /**
     * Ignored before onActivityCreated has loaded mItems. With only the placeholder, the list
     * stays at size 1 and position 0 is rebound; with 3 real items, the new one lands at index 3
     * and that insertion is announced.
     */
    public void add(Item newItem) {
        if (mItems != null) {
            if (mItems.size() == 1 && mItems.get(0).isPlaceholder()) {
                // Replace the placeholder with the actual item
                mItems.set(0, newItem);
                mAdapter.notifyItemChanged(0);
            } else {
                // Insert new item after last one
                mItems.add(newItem);
                mAdapter.notifyItemInserted(mItems.size() - 1);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Every touch reaches the gesture detector, but returning false never claims the stream,
        // so scrolling and cell clicks keep working.
        mDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Long press records mOldPosition and starts the drag; onDrag reads that position when the
     * drop arrives.
     */
    class RecViewOnGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Only the drop is handled; returning true for the other actions keeps the grid
            // receiving the rest of the drag.
            if (event.getAction() == DragEvent.ACTION_DROP) {
                int newPosition;
                View view = recyclerView.findChildViewUnder(event.getX(), event.getY());

                if (view != null) {
                    newPosition = recyclerView.getChildAdapterPosition(view);
                } else {
                    // Empty space
                    newPosition = mItems.size() - 1;
                }

                // Moving the item in the List and notifying the adapter
                Item item = mItems.remove(mOldPosition);

                // Remove then insert shifts the neighbours: moving from 1 to 3 in [A,B,C,D] gives
                // [A,C,D,B].
                mItems.add(newPosition, item);
                mAdapter.notifyItemMoved(mOldPosition, newPosition );

                // Update the order of all Items. This could be optimized.
                int newOrderInGrid = 0;
                for (Item entry : mItems) {
                    entry.setOrderInGrid(newOrderInGrid);
                    newOrderInGrid++;
                }
                databaseHelper.updateAllItem(mItems);
            }

            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

            // Long presses outside reorder mode or on empty space start no drag.
            if (mReorderMode && child != null) {
                // Kept for onDrag, since the drag carries no local state saying which cell moved.
                mOldPosition = recyclerView.getChildAdapterPosition(child);

                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(child);
                child.startDrag(null, shadowBuilder, null, 0);
            }
            super.onLongPress(e);
        }
    }

    /**
     * This flag only gates new drags in onLongPress; a drag already under way still completes on
     * drop.
     */
    public void startReorderMode() {
        mReorderMode = true;
    }

    public void stopReorderMode() {
        mReorderMode = false;
    }

    /**
     * Must run after onViewCreated has created gridLayoutManager.
     */
    public void updateColumns() {
        gridLayoutManager.setSpanCount(getResources().getInteger(R.integer.columns));
    }

    /**
     * Reads the fragment's mItems directly, so every change to that list needs a matching notify
     * call, as add and onDrag make.
     */
    class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {
        private ItemSelectedListener listener;

        public ItemAdapter(ItemSelectedListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View theView = inflater.inflate(R.layout.item, parent, false);
            return new ViewHolder(theView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Item item = mItems.get(position);
            holder.bind(item, listener);
        }
    }

    interface ItemSelectedListener {
        void onDetailsRequested(Item item);
        void onSpeakRequested(Item item);
    }

    /**
     * A recorded audio file takes priority; a failed playback shows a toast and does not fall back
     * to speech.
     */
    final void onItemClicked(Item item) {
        if (audioHelper.hasAudio(item)) {
            if (!audioHelper.playAudio(item)) {
                showToast(R.string.toast_playing_failed);
            }
        } else {
            tTsService.speak(item.getText());
        }
    }

    final void openDetailsActivity(Item item) {
        Intent intent = new Intent(getActivity(), ItemActivity.class);
        intent.putExtra("id", item.getId()); //Passing the database ID to make it available
        startActivity(intent);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View background;
        private TextView text;
        private ImageView image;
        private ImageView audioIcon;
        private final ImageView detailsButton;

        void bind(Item item, ItemSelectedListener listener) {
            // Empty text removes the label entirely rather than leaving blank space.
            text.setVisibility(item.getText().isEmpty() ? View.GONE : View.VISIBLE);
            text.setText(item.getText());

            boolean hasAudio = audioHelper.hasAudio(item);

            // Placeholders lose the details button, while the invisible audio icon still keeps its
            // space.
            if (item.isPlaceholder()) {
                audioIcon.setVisibility(View.INVISIBLE);
                audioIcon.setImageDrawable(null);
                detailsButton.setVisibility(View.GONE);
            } else {
                detailsButton.setVisibility(View.VISIBLE);
                audioIcon.setVisibility(View.VISIBLE);
                audioIcon.setImageResource(hasAudio ? R.drawable.ic_mic_black_24dp : R.drawable.ic_volume_up_white_24dp);
            }
            audioIcon.setContentDescription(getString(hasAudio ? R.string.audio_file : R.string.tts));

            // With no image the view shows the layout's placeholder, not what was loaded for an
            // earlier item.
            if (item.getImage() != null) {
                Picasso.get().load(Uri.parse(item.getImage())).fit().centerCrop().into(image);
            } else {
                Picasso.get().cancelRequest(image);
                image.setImageResource(android.R.drawable.ic_menu_gallery);
            }

            // Tapping the background speaks; only the details button opens the details screen.
            background.setOnClickListener(new SpeakClickListener(this, listener, item));
            detailsButton.setOnClickListener(new DetailsClickListener(this, listener, item));
        }

        private ViewHolder(View v) {
            super(v);
            background = v.findViewById(R.id.LlBackground);
            text = v.findViewById(R.id.TvText);
            image = v.findViewById(R.id.IvImage);
            audioIcon = v.findViewById(R.id.IvAudioIcon);
            detailsButton = v.findViewById(R.id.IvDetails);
        }
    }
}
