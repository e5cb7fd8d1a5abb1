/*
 * Stand-in for the swipe layout library, which no registry serves: a small working replacement
 * written for this app, with only the members that it calls. The first child is the bottom view and
 * the last child the surface, which covers it. A horizontal swipe moves the surface aside, up to the
 * bottom view's width, and shows the bottom view; on release the surface stays open past half that
 * width and closes otherwise. A double tap goes to the DoubleClickListener.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public interface DoubleClickListener {
        /** surface is true when the double tap was on the surface, false on the bottom view. */
        void onDoubleClick(SwipeLayout layout, boolean surface);
    }

    private final int touchSlop;
    private final GestureDetector gestureDetector;
    private DoubleClickListener doubleClickListener;
    private float downX;
    private float downTranslation;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickListener != null) {
                    boolean onSurface = e.getX() < getWidth() + getSurfaceView().getTranslationX();
                    doubleClickListener.onDoubleClick(SwipeLayout.this, onSurface);
                }
                return true;
            }
        });
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        doubleClickListener = listener;
    }

    private View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The surface takes the touches on it, so the bottom view's buttons under it get none.
        getSurfaceView().setClickable(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downTranslation = getSurfaceView().getTranslationX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int bottomWidth = getChildAt(0).getWidth();
        View surface = getSurfaceView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float translation = downTranslation + ev.getX() - downX;
                surface.setTranslationX(Math.max(-bottomWidth, Math.min(0, translation)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = surface.getTranslationX() < -bottomWidth / 2f;
                surface.animate().translationX(open ? -bottomWidth : 0);
                dragging = false;
                break;
        }
        return true;
    }
}
