/*
 * Inflates custom_toast through the activity, puts the message into its tvToast view and shows it
 * briefly in a Toast built from context; nothing is shown when the activity is null or finishing.
 */
package dallavan.com.photoblender.custom.collage;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.photo.editor.collage.maker.photoblender.R;

/**
 * Shows a message in the app's custom toast (custom_toast / tvToast).
 */
public class ToastHelper {

    public static void showToast(Activity activity, Context context, String message) {
        if (activity == null || activity.isFinishing()) return;
        View view = activity.getLayoutInflater().inflate(R.layout.custom_toast, null);
        TextView textView = view.findViewById(R.id.tvToast);
        textView.setText(message);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
