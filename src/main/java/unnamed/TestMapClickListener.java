/*
 * Each click builds a new TestSecondMapFragment through GeneratedClassHelper, sets its animation,
 * container, manager and tag, and only then calls performTransaction.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.mine.TestMapFragment;
import com.garvimex.lovehouse.ui.mine.TestSecondMapFragment;

/**
 * Opens TestSecondMapFragment in this fragment's container, using the activity's support fragment
 * manager.
 */
public class TestMapClickListener implements View.OnClickListener {
    final TestMapFragment fragment;

    public TestMapClickListener(TestMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TestSecondMapFragment f = GeneratedClassHelper.newInstance(TestSecondMapFragment.class);
        f.setDefaultAnimation();
        // A fragment's getId() is the id of the container it was added to, so the new fragment
        // targets that same container.
        f.setContainerId(fragment.getId());
        f.setFragmentManager(fragment.getActivity().getSupportFragmentManager());
        // The tag is the class's canonical name, so every instance opened here shares one tag.
        f.setFragmentTag(TestSecondMapFragment.class.getCanonicalName());
        f.performTransaction(new int[]{0});
    }
}
