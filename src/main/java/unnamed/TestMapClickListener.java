package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.mine.TestMapFragment;
import com.garvimex.lovehouse.ui.mine.TestMapFragment2;

/**
 * Opens TestMapFragment2 in this fragment's container, using the activity's support fragment
 * manager.
 */
public class TestMapClickListener implements View.OnClickListener {
    final TestMapFragment fragment;

    public TestMapClickListener(TestMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TestMapFragment2 f = GeneratedClassHelper.newInstance(TestMapFragment2.class);
        f.setDefaultAnimation();
        f.setContainerId(fragment.getId());
        f.setFragmentManager(fragment.getActivity().getSupportFragmentManager());
        // The canonical class name serves as the fragment tag.
        f.setFragmentTag(TestMapFragment2.class.getCanonicalName());
        f.performTransaction(new int[]{0});
    }
}
