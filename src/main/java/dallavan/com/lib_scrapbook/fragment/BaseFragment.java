/*
 * Shared base for the panel fragments: onViewCreated passes the inflated view to initViews, so
 * subclasses look up and wire their views there. onClick does nothing unless a subclass overrides
 * it.
 */
package dallavan.com.lib_scrapbook.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment
        implements View.OnClickListener {
    protected final int requestCode = 100;

    protected abstract void initViews(View view);

    public abstract void loadData();

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }


}
