// Stands in for the Taboola Android SDK (com.taboola.android), which cannot be had: only the members
// the app calls.
package com.taboola.android.utils;

import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public class SdkDetailsHelper {
    /** The nearest scrolling ancestor of the view, or null. */
    public static View getParentScrollView(View view) {
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof RecyclerView) return (View) p;
        }
        return null;
    }

    /** True when the view sits in a scrolling parent, whose scrolling it must not steal by taking focus. */
    public static boolean shouldRemoveFocus(View view) {
        return getParentScrollView(view) != null;
    }
}
