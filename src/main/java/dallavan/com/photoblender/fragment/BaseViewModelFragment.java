/*
 * Gives fragments a back action that pops the host activity's back stack. It also lets them watch
 * the activity-wide VIP flag, where each change calls an empty refreshVipState hook that
 * subclasses override.
 */
package dallavan.com.photoblender.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dallavan.com.photoblender.viewmodel.FlagViewModel;

public abstract class BaseViewModelFragment extends Fragment {

    public void goBack() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    protected void observeVipStatus() {
        if (getActivity() != null) {
            // Scoped to the activity, so every fragment of that activity gets the same
            // FlagViewModel.
            ViewModelProvider provider = new ViewModelProvider(getActivity());
            FlagViewModel flagViewModel = provider.get(FlagViewModel.class);
            flagViewModel.getVipState().observe(this, vip -> {
                this.handleVipStatus(vip);
            });
        }
    }

    private void handleVipStatus(Boolean vip) {
        refreshVipState();
    }

    protected void refreshVipState() {
    }
}
