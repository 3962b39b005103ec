/*
 * An AppCompatTextView with only the code and XML-inflation constructors; it adds no behaviour of
 * its own.
 */
package dallavan.com.photoblender.custom.collage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The label of a ratio list item.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
