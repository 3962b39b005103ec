// Stand-in for the dallavan core info dialog (not served): a DialogFragment showing the app's name
// and version in a plain AlertDialog.
package com.dallavan.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class InfoDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // The app's own package is always installed.
        }
        return new AlertDialog.Builder(context)
                .setTitle(NativeAdBinder.appName(context))
                .setMessage("Version " + version)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
