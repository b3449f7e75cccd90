/*
 * Loads the two bundled font files from assets once per package and shares the resulting Typeface
 * objects through a static map.
 */
package com.garvinex.zuiworld.common.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceCache {
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    public static Typeface getRegularTypeface(Context context) {
        return loadTypeface(context,"fonts/FZLanTingHeiS_Regular.otf");
    }

    public static Typeface getBoldTypeface(Context context) {
        return loadTypeface(context,"fonts/FZLanTingHeiS_Bold.otf");
    }

    private static Typeface loadTypeface(Context context, String path) {
        synchronized (typefaces) {
            // The key joins package name and asset path. The check, load and store all run under
            // the map's lock, so concurrent first calls load a font only once. A load that throws
            // stores nothing, so that call returns null and the next one tries again.
            String key = context.getPackageName() + ":" + path;

            if (!typefaces.containsKey(key)) {
                try {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), path);
                    typefaces.put(key, typeface);
                } catch (Exception e) {
                }
            }

            return typefaces.get(key);
        }
    }
}
