// Stand-in for the maker's base library (com.solridor.android), which can't be had: written from its callers.
package com.solridor.android.utilities;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public final class FontUtility {
    private static final HashMap<String, Typeface> FONTS = new HashMap<>();

    private FontUtility() {
    }

    /** The typeface of an asset file such as "fonts/light.ttf", or null when it can't be loaded. */
    public static Typeface getFontFromAssets(String name, Context context) {
        Typeface typeface = FONTS.get(name);
        if (typeface != null) return typeface;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), name);
        } catch (RuntimeException e) {
            return null;
        }
        FONTS.put(name, typeface);
        return typeface;
    }
}
