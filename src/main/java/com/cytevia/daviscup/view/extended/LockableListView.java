/*
 * A ListView that lets touches reach its children until scrolling is enabled, and that watches its
 * own scroll events. When the list reaches its bottom or top, it tells a registered
 * OnLVScrollListener. Each constructor registers the view as its own scroll listener, and reset()
 * removes that registration. A non-zero offset makes the bottom callback fire that many rows
 * early.
 */
package com.cytevia.daviscup.view.extended;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

public class LockableListView extends ListView implements ListView.OnScrollListener {

    /**
     * Starts false, so a new list does not intercept touches until setScrollingEnabled(true) is
     * called.
     */
    private boolean isScrollEnabled = false;
    private OnLVScrollListener mListener;
    private int mOffset = 0;

    public LockableListView(Context context) {
        super(context);
        defineScrolling();
    }

    public LockableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defineScrolling();
    }

    public LockableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defineScrolling();
    }

    public void setScrollingEnabled(boolean scrollEnabled) {
        this.isScrollEnabled = scrollEnabled;
    }

    public boolean getScrollingEnabled() {
        return this.isScrollEnabled;
    }

    /**
     * Returning false leaves touch events to the children instead of letting the list take them
     * over for scrolling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isScrollEnabled
                ? super.onInterceptTouchEvent(event)
                : false;
    }

    private void defineScrolling() {
        setOnScrollListener(this);
    }

    /**
     * Removes the registration made by defineScrolling, so onScroll stops running and mListener
     * gets no more callbacks.
     */
    public void reset() {
        setOnScrollListener(null);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) { }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The bottom check wins over the top check. With firstVisibleItem 10, visibleItemCount 5,
        // totalItemCount 17 and offset 2, 15 >= 15, so onBottomReached fires. An empty list never
        // counts as at the bottom.
        if ((firstVisibleItem + visibleItemCount) >= (totalItemCount - mOffset)
                && (totalItemCount > 0)
                && mListener != null)
            mListener.onBottomReached(this);
        else if (firstVisibleItem == 0) {
            // The first row counts as at the top only when its view's top edge is at 0. With no
            // child, top defaults to 0 and the callback still fires.
            View firstChild = getChildAt(0);
            int top = firstChild != null ? firstChild.getTop() : 0;
            if (top == 0 && mListener != null) {
                mListener.onTopReached(this);
            }
        } else if ((totalItemCount - visibleItemCount) == firstVisibleItem) {
            View lastChild = getChildAt(totalItemCount - 1);
            int bottom = lastChild != null ? lastChild.getTop() : 0;
            if (bottom == 0 && mListener != null) {
                mListener.onTopReached(this);
            }
        }
    }
    public OnLVScrollListener getLVOnScrollListener() {
        return mListener;
    }

    public void setOnLVScrollListener(OnLVScrollListener onScrollListener) {
        this.mListener = onScrollListener;
    }

    public int getOffset() {
        return mOffset;
    }

    public void setOffset(int offset) {
        this.mOffset = offset;
    }

    public interface OnLVScrollListener {
        void onTopReached(LockableListView listView);

        void onBottomReached(LockableListView listView);

        void onChangeListView(LinearLayout listView);
    }
}
