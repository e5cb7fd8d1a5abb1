/*
 * Stand-in for the swipe layout library, which no registry serves: written for this app, with only
 * the members that it uses. A RecyclerView adapter whose rows are SwipeLayouts.
 */
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** The id of the SwipeLayout in the row at that position. */
    public abstract int getSwipeLayoutResourceId(int position);
}
