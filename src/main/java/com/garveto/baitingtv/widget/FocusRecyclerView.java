package com.garveto.baitingtv.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

/**
 * RecyclerView for D-pad screens: passes a focus it took while empty on to its first row, tells
 * whether it is scrolled to the top or bottom (for paging), shows an empty view while its adapter
 * has no items, and can keep focus from leaving it upwards.
 */
public class FocusRecyclerView extends RecyclerView {

    private View mEmptyView;
    private boolean mForbidToUp;
    private Adapter mObservedAdapter;

    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public FocusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True when the list cannot scroll further down, i.e. its last row is fully shown.
     */
    public boolean isRecyclerViewToBottom() {
        return !canScrollVertically(1);
    }

    /**
     * True when the list cannot scroll further up, i.e. its first row is fully shown.
     */
    public boolean isRecyclerViewToTop() {
        return !canScrollVertically(-1);
    }

    /**
     * emptyView is made VISIBLE while the adapter is missing or has no items and GONE otherwise.
     * It may be set before or after the adapter.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyView();
    }

    /**
     * With true, D-pad up from the top row keeps focus on the current item instead of moving it
     * to a view above the list.
     */
    public void setForbidToUp(boolean forbidToUp) {
        mForbidToUp = forbidToUp;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterAdapterDataObserver(mEmptyObserver);
        }
        super.setAdapter(adapter);
        mObservedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mEmptyObserver);
        }
        updateEmptyView();
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        // The RecyclerView first scrolls to rows above that are not laid out yet, so a target
        // outside the list means the top row was reached.
        if (mForbidToUp && direction == View.FOCUS_UP && (next == null || !isInside(next))) {
            return focused;
        }
        return next;
    }

    /**
     * When the list took focus before it had rows (screens request it at start), its first row gets
     * the focus once laid out, so the D-pad starts inside the list.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (isFocused() && getChildCount() > 0) {
            getChildAt(0).requestFocus();
        }
    }

    private boolean isInside(View view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == this) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    private void updateEmptyView() {
        if (mEmptyView == null) {
            return;
        }
        Adapter adapter = getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
