/*
 * Builds the language choices from two parallel string arrays in the app's resources and reads the
 * locale the configuration puts first.
 */
package dallavan.com.photoblender.utils;

import android.content.Context;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.model.LanguageModel;

import java.util.ArrayList;
import java.util.Locale;

public class LocaleUtils {

    /** The languages offered by the app: codes from R.array.language_codes, names from R.array.language_names. */
    public static ArrayList<LanguageModel> getLanguageList(Context context) {
        String[] codes = context.getResources().getStringArray(R.array.language_codes);
        String[] names = context.getResources().getStringArray(R.array.language_names);
        ArrayList<LanguageModel> list = new ArrayList<>();
        // Codes and names are paired by index, so names needs at least as many entries as codes,
        // in the same order; otherwise names[i] throws.
        for (int i = 0; i < codes.length; i++) list.add(new LanguageModel(codes[i], names[i]));
        return list;
    }

    public static Locale getLocale(Context context) {
        // Index 0 of the configuration's LocaleList is the user's top-ranked locale; getLocales
        // needs API 24.
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
