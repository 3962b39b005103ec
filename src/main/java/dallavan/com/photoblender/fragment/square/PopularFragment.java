/*
 * Displays the popular border list in a horizontal recycler and passes close and save clicks to a
 * PopularListener. In onViewCreated, AppConstants.loadPopularList runs first because setupRecycler
 * reads AppConstants.popularList. initViews must come before setupRecycler so the recycler field
 * is set. Item picks go from the adapter to the listener given to newInstance and never pass
 * through this fragment.
 */
package dallavan.com.photoblender.fragment.square;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.square.PopularBorderAdapter;
import dallavan.com.photoblender.utils.AppConstants;

import com.photo.editor.collage.maker.photoblender.R;

public class PopularFragment extends Fragment implements View.OnClickListener{
    private RecyclerView recyclerView;
    private PopularBorderAdapter.OnPopularSelectListener adapterListener;
    private PopularListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_popular, container, false);
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter reads the shared AppConstants.popularList at this moment, after
        // onViewCreated has loaded it.
        PopularBorderAdapter adapter = new PopularBorderAdapter(requireContext(), AppConstants.popularList).setListener(adapterListener);
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        recyclerView = getView().findViewById(R.id.recycler_popular);
        getView().findViewById(R.id.btn_close).setOnClickListener(this);
        getView().findViewById(R.id.btn_save_popular).setOnClickListener(this);
    }

    /**
     * The first listener goes to the adapter for item picks; the second handles the buttons and is
     * null-checked before each call.
     */
    public static PopularFragment newInstance(PopularBorderAdapter.OnPopularSelectListener listener, PopularListener listener1) {
        PopularFragment popularFragment = new PopularFragment();
        popularFragment.adapterListener = listener;
        popularFragment.listener = listener1;
        return popularFragment;
    }

    /**
     * Each button maps to one call, skipped when no PopularListener was given.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_close:
                if(listener != null){
                    listener.onPopularClose();
                }
                break;
            case R.id.btn_save_popular:
                if(listener != null){
                    listener.onPopularSave();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppConstants.loadPopularList();
        initViews();
        setupRecycler();
    }

    public interface PopularListener{
        void onPopularClose();
        void onPopularSave();
    }

}
