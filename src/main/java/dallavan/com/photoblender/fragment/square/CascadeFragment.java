/*
 * Lets the user set a blur strength and a count on two seek bars, and reports them, plus apply and
 * cancel clicks, to a CascadeListener passed to newInstance. Both seek bars share this fragment as
 * their listener and are told apart by view id. The count is reported on every progress change,
 * while the blur is reported only when a drag ends. With no listener, every event is dropped.
 */
package dallavan.com.photoblender.fragment.square;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

import com.photo.editor.collage.maker.photoblender.R;

public class CascadeFragment extends Fragment
        implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private CascadeListener listener;
    private int blurRadius = 15;
    private int count = 3;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cascade, container, false);
    }

    /**
     * Listeners are attached after setProgress, so the starting values from newInstance do not
     * trigger callbacks. setMax(3) comes after setProgress(count), so a count above 3, say 5, is
     * cut to 3 on the bar.
     */
    private void initViews() {
        AppCompatSeekBar seekBar = getView().findViewById(R.id.seekbar_sblur);
        AppCompatSeekBar seekBar_count = getView().findViewById(R.id.seekbar_scount);
        getView().findViewById(R.id.btn_save_square_cascade).setOnClickListener(this);
        getView().findViewById(R.id.btn_close).setOnClickListener(this);

        seekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color_blue), PorterDuff.Mode.SRC_IN);

        seekBar_count.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        seekBar_count.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color_blue), PorterDuff.Mode.SRC_IN);
        seekBar.setProgress(blurRadius);
        seekBar_count.setProgress(count);
        seekBar_count.setMax(3);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar_count.setOnSeekBarChangeListener(this);
    }

    /**
     * Stores the listener and starting values in fields; nothing reads them until initViews
     * applies them to the seek bars.
     */
    public static CascadeFragment newInstance(CascadeListener listener, int blurRadius, int count) {
        CascadeFragment cascadeFragment = new CascadeFragment();
        cascadeFragment.listener = listener;
        cascadeFragment.blurRadius = blurRadius;
        cascadeFragment.count = count;
        return cascadeFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                if (listener != null) {
                    listener.onCascadeCancel();
                }
                break;
            case R.id.btn_save_square_cascade:
                if (listener != null) {
                    listener.onCascadeApply();
                }
        }
    }

    /**
     * Only the count bar reacts here, so each step of a drag, such as 1 to 2 to 3, sends its own
     * onCountChanged.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekbar_scount:
                if (listener != null) {
                    listener.onCountChanged(progress);
                }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Only the blur bar reacts on release, giving one onCascadeBlurChanged per drag with its final
     * value.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seekbar_sblur:
                if (listener != null) {
                    listener.onCascadeBlurChanged(seekBar.getProgress());
                }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public interface CascadeListener {

        void onCascadeCancel();

        void onCountChanged(int count);

        void onCascadeBlurChanged(int progress);

        void onCascadeApply();
    }
}
