package com.garvimex.lovehouse.widget.WheelView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;

/**
 * A one-row (horizontal) or one-column (vertical) gallery of adapter items that scrolls by drag
 * and fling. The item at the centre of the view is the selected one; with "slot in center" on, a
 * scroll always comes to rest with an item exactly centred. Only the items in sight are children;
 * their views are reused through the adapter's convertView.
 * <p>
 * All items are taken to be as long (along the scroll axis) as item 0.
 */
public class TosGallery extends ViewGroup implements GestureDetector.OnGestureListener {

    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;

    /** Duration of the scroll that snaps to or moves to an item. */
    private static final int SNAP_DURATION = 250;

    private SpinnerAdapter adapter;
    private final AdapterObserver adapterObserver = new AdapterObserver(this);
    private int itemCount;

    private int orientation = HORIZONTAL;
    /** Alignment across the scroll axis. */
    private int gravity = Gravity.CENTER;
    private boolean slotInCenter = false;
    private float unselectedAlpha = 0.5f;

    private int selectedPosition = 0;
    /** Length of one item along the scroll axis, taken from item 0 at measure time. */
    private int itemSize;
    /** Scroll position in px: itemSize * k puts item k at the centre. */
    private int scrollOffset;
    /** False until scrollOffset has been derived from selectedPosition with a known itemSize. */
    private boolean offsetValid;
    /** A drag moved the items since the last touch down. */
    private boolean dragged;

    private final Scroller scroller;
    private final ScrollStep scrollStep = new ScrollStep(this);
    private final GestureDetector gestureDetector;
    private OnEndFlingListener endFlingListener;
    private final ArrayList<View> recycledViews = new ArrayList<View>();

    public TosGallery(Context context) {
        this(context, null);
    }

    public TosGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TosGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setIsLongpressEnabled(false);
    }

    // ------------------------------------------------------------------ configuration

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        offsetValid = false;
        requestLayout();
    }

    public int getOrientation() {
        return orientation;
    }

    /** Alignment of the items across the scroll axis, e.g. CENTER_HORIZONTAL for a vertical one. */
    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }

    /** With true, every scroll ends with an item exactly at the centre. */
    public void setSlotInCenter(boolean slotInCenter) {
        this.slotInCenter = slotInCenter;
    }

    /** Alpha of the items other than the selected one. */
    public void setUnselectedAlpha(float alpha) {
        this.unselectedAlpha = alpha;
        invalidate();
    }

    public void setOnEndFlingListener(OnEndFlingListener listener) {
        this.endFlingListener = listener;
    }

    // ------------------------------------------------------------------ adapter and selection

    public void setAdapter(SpinnerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(adapterObserver);
        }
        adapter = newAdapter;
        recycledViews.clear();
        removeAllViewsInLayout();
        itemCount = adapter != null ? adapter.getCount() : 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        selectedPosition = 0;
        offsetValid = false;
        requestLayout();
        invalidate();
    }

    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /** Jumps to the position without animation. */
    public void setSelection(int position) {
        selectPosition(position, false);
    }

    /**
     * Moves the given position to the centre, scrolling there when animate is true. A position
     * outside the items is clamped to the first or last one.
     */
    public void selectPosition(int position, boolean animate) {
        if (itemCount == 0) {
            selectedPosition = 0;
            return;
        }
        position = Math.max(0, Math.min(position, itemCount - 1));
        if (itemSize == 0 || !offsetValid) {
            // Not measured yet: the offset is derived from the selection at layout time.
            selectedPosition = position;
            offsetValid = false;
            requestLayout();
            return;
        }
        scroller.forceFinished(true);
        int target = position * itemSize;
        if (animate) {
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, SNAP_DURATION);
            startScrolling();
        } else {
            setScrollOffset(target);
        }
    }

    /** Called whenever another item becomes the selected one; a hook for subclasses. */
    protected void onSelectionChanged() {
    }

    /** Middle of the content area along the scroll axis, where the selected item sits. */
    public int getCenterOfGallery() {
        if (orientation == VERTICAL) {
            return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        }
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
    }

    void onDataChanged() {
        itemCount = adapter != null ? adapter.getCount() : 0;
        if (selectedPosition >= itemCount) {
            selectedPosition = Math.max(0, itemCount - 1);
        }
        if (scroller.isFinished()) {
            offsetValid = false;
        }
        requestLayout();
        invalidate();
    }

    // ------------------------------------------------------------------ measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean vertical = orientation == VERTICAL;
        int sampleWidth = 0;
        int sampleHeight = 0;
        if (itemCount > 0) {
            View sample = obtainView(0);
            measureItem(sample, widthMeasureSpec, heightMeasureSpec);
            sampleWidth = sample.getMeasuredWidth();
            sampleHeight = sample.getMeasuredHeight();
            recycledViews.add(sample);
        } else {
            // No items yet: room for rows of 50 dp.
            int fallback = (int) (50 * getResources().getDisplayMetrics().density);
            sampleWidth = fallback;
            sampleHeight = fallback;
        }
        int newItemSize = vertical ? sampleHeight : sampleWidth;
        if (newItemSize != itemSize) {
            itemSize = newItemSize;
            offsetValid = false;
        }
        int hPad = getPaddingLeft() + getPaddingRight();
        int vPad = getPaddingTop() + getPaddingBottom();
        // Wrapped, the gallery shows three slots along its axis: the centre one and one each side.
        int wantedWidth = vertical ? sampleWidth + hPad : sampleWidth * 3 + hPad;
        int wantedHeight = vertical ? sampleHeight * 3 + vPad : sampleHeight + vPad;
        setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    /**
     * Across the axis the item follows its layout params against the parent spec; along the axis
     * it gets its exact size if it has one, else whatever it wants.
     */
    private void measureItem(View child, int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
            child.setLayoutParams(lp);
        }
        int childWidthSpec;
        int childHeightSpec;
        if (orientation == VERTICAL) {
            childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
            childHeightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else {
            childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
            childWidthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutItems();
    }

    /** Lays out, from scratch, the items that are at least partly in sight. */
    private void layoutItems() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            recycledViews.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        if (adapter == null || itemCount == 0 || itemSize == 0) {
            return;
        }
        if (!offsetValid) {
            scrollOffset = selectedPosition * itemSize;
            offsetValid = true;
        }
        boolean vertical = orientation == VERTICAL;
        int center = getCenterOfGallery();
        int extent = vertical ? getHeight() : getWidth();
        int parentWidthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        int parentHeightSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);

        int first = Math.max(0, (scrollOffset - center - itemSize / 2) / itemSize - 1);
        int last = Math.min(itemCount - 1, (scrollOffset + extent - center + itemSize / 2) / itemSize + 1);
        for (int position = first; position <= last; position++) {
            int start = center + position * itemSize - scrollOffset - itemSize / 2;
            if (start + itemSize < 0 || start > extent) {
                continue;
            }
            View child = obtainView(position);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            addViewInLayout(child, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
            measureItem(child, parentWidthSpec, parentHeightSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (vertical) {
                int left = crossStart(getPaddingLeft(), getWidth() - getPaddingRight(), w,
                        gravity & Gravity.HORIZONTAL_GRAVITY_MASK, Gravity.LEFT, Gravity.RIGHT);
                int top = start + (itemSize - h) / 2;
                child.layout(left, top, left + w, top + h);
            } else {
                int top = crossStart(getPaddingTop(), getHeight() - getPaddingBottom(), h,
                        gravity & Gravity.VERTICAL_GRAVITY_MASK, Gravity.TOP, Gravity.BOTTOM);
                int left = start + (itemSize - w) / 2;
                child.layout(left, top, left + w, top + h);
            }
            child.setAlpha(position == selectedPosition ? 1f : unselectedAlpha);
        }
    }

    private static int crossStart(int from, int to, int size, int axisGravity, int startGravity, int endGravity) {
        if (axisGravity == startGravity) {
            return from;
        }
        if (axisGravity == endGravity) {
            return to - size;
        }
        return from + (to - from - size) / 2;
    }

    private View obtainView(int position) {
        View convertView = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
        View view = adapter.getView(position, convertView, this);
        if (convertView != null && view != convertView) {
            recycledViews.add(convertView);
        }
        return view;
    }

    // ------------------------------------------------------------------ scrolling

    private int maxOffset() {
        return Math.max(0, (itemCount - 1) * itemSize);
    }

    /** Moves the items to the given offset (clamped), updating the selection. */
    private void setScrollOffset(int offset) {
        offset = Math.max(0, Math.min(offset, maxOffset()));
        if (offset == scrollOffset && offsetValid) {
            return;
        }
        scrollOffset = offset;
        offsetValid = true;
        int newSelection = itemSize == 0 ? 0 : Math.min(itemCount - 1, (scrollOffset + itemSize / 2) / itemSize);
        boolean changed = newSelection != selectedPosition;
        selectedPosition = newSelection;
        layoutItems();
        invalidate();
        if (changed) {
            onSelectionChanged();
        }
    }

    /** Runs the scroller one frame at a time until it is done. */
    private void startScrolling() {
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    void onScrollFrame() {
        if (scroller.computeScrollOffset()) {
            setScrollOffset(scroller.getCurrY());
            if (scroller.isFinished()) {
                onScrollFinished();
            } else {
                postOnAnimation(scrollStep);
            }
        }
    }

    /** End of a fling or an animated move: snap if needed, else report the settled selection. */
    private void onScrollFinished() {
        if (slotInCenter && itemSize > 0 && scrollOffset != selectedPosition * itemSize) {
            scroller.startScroll(0, scrollOffset, 0, selectedPosition * itemSize - scrollOffset, SNAP_DURATION);
            startScrolling();
            return;
        }
        if (endFlingListener != null) {
            endFlingListener.onEndFling(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || itemCount == 0 || itemSize == 0) {
            return super.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragged
                && scroller.isFinished()) {
            // A drag released without a fling.
            onScrollFinished();
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        scroller.forceFinished(true);
        dragged = false;
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap on an item brings it to the centre.
        float coordinate = orientation == VERTICAL ? e.getY() : e.getX();
        float fromCenter = coordinate - getCenterOfGallery() + scrollOffset;
        int position = Math.round(fromCenter / itemSize);
        if (position >= 0 && position < itemCount) {
            if (position != selectedPosition || scrollOffset != position * itemSize) {
                playSoundEffect(SoundEffectConstants.CLICK);
                selectPosition(position, true);
            }
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        dragged = true;
        setScrollOffset(scrollOffset + (int) (orientation == VERTICAL ? distanceY : distanceX));
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int velocity = (int) -(orientation == VERTICAL ? velocityY : velocityX);
        scroller.fling(0, scrollOffset, 0, velocity, 0, 0, 0, maxOffset());
        if (slotInCenter && itemSize > 0) {
            // Land the fling on an item boundary so that no snap is needed afterwards.
            int end = Math.round(scroller.getFinalY() / (float) itemSize) * itemSize;
            scroller.setFinalY(Math.max(0, Math.min(end, maxOffset())));
        }
        startScrolling();
        return true;
    }

    // ------------------------------------------------------------------ layout params

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return orientation == VERTICAL
                ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** Size of an item view; -1 (MATCH_PARENT) across the axis fills the gallery. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // ------------------------------------------------------------------ listeners

    /** Told when a fling, a drag or an animated move has come to rest. */
    public interface OnEndFlingListener {
        void onEndFling(TosGallery gallery);
    }

    /** The same moment, told as "the selection has settled". */
    public interface OnSelectionSettledListener extends OnEndFlingListener {
        void onSelectionSettled(TosGallery gallery);

        @Override
        default void onEndFling(TosGallery gallery) {
            onSelectionSettled(gallery);
        }
    }

    private static class ScrollStep implements Runnable {
        private final TosGallery gallery;

        ScrollStep(TosGallery gallery) {
            this.gallery = gallery;
        }

        @Override
        public void run() {
            gallery.onScrollFrame();
        }
    }

    private static class AdapterObserver extends DataSetObserver {
        private final TosGallery gallery;

        AdapterObserver(TosGallery gallery) {
            this.gallery = gallery;
        }

        @Override
        public void onChanged() {
            gallery.onDataChanged();
        }

        @Override
        public void onInvalidated() {
            gallery.onDataChanged();
        }
    }
}
