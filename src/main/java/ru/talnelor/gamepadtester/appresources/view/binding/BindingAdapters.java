/*
 * Static binding helpers that set a drawable on a menu item or image view from a resource id, and
 * turn a nullable Boolean into view visibility. The static block runs once, when the class is
 * initialized, before any helper here can run.
 */
package ru.talnelor.gamepadtester.appresources.view.binding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

/**
 * Data binding adapters for layouts.
 */
public class BindingAdapters {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static void setMenuItemIcon(MenuItem item, Context context, Integer id) {
        // The Integer id is unboxed here, so a null id throws NullPointerException.
        Drawable icon = ContextCompat.getDrawable(context, id);

        item.setIcon(icon);
    }

    public static void setImageResourceId(ImageView view, Integer id) {
        Resources res = view.getResources();
        Drawable drawable = VectorDrawableCompat.create(res, id, null);

        view.setImageDrawable(drawable);
    }

    public static void setViewVisible(View view, Boolean visible) {
        // Null counts as false, and false gives GONE, not INVISIBLE.
        int visibility = visible != null && visible ? View.VISIBLE : View.GONE;

        view.setVisibility(visibility);
    }
}
