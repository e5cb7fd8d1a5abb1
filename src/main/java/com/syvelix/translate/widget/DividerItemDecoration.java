/*
 * Exposes the support library's divider under the app's package, passing context and orientation
 * through unchanged.
 */
package com.syvelix.translate.widget;

import android.content.Context;

/**
 * The list divider of recyclerview-v7.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
