/*
 * Offers a list of the next 30 calendar days and plays a scale-in animation on the inner layout
 * once the activity is ready. The fragment removes itself when the outer layout is tapped, and
 * item and animation events go to listener objects built with this fragment.
 */
package com.garvimex.lovehouse.ui.map;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.DateListAdapter;
import unnamed.SelectTimeAnimationListener;
import unnamed.SelectTimeItemClickListener;

@EFragment(R.layout.select_time_layout)
public class SelectTimeFragment extends BaseFragment {


    @ViewById(R.id.select_main_layout)
    public RelativeLayout mainLayout;


    @ViewById(R.id.animLayout)
    RelativeLayout animLayout;


    @ViewById(R.id.selectDateList)
    ListView dateListView;
    public ArrayList<Calendar> dates = new ArrayList<Calendar>();

    DateListAdapter dateAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Calendar calendar = Calendar.getInstance();
        // Cleared first, so running onActivityCreated again rebuilds the 30 entries instead of
        // appending another 30.
        dates.clear();

        // The next 30 days, starting tomorrow
        for (int i = 0; i < 30; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            // Cloned because calendar keeps advancing; adding it directly would fill the list with
            // one object ending 30 days ahead. Example: run on the 10th of a 31-day month, the
            // entries go from the 11th through the 9th of the next month.
            dates.add((Calendar) calendar.clone());
        }
        dateAdapter = new DateListAdapter(getActivity(), dates);

        dateListView.setAdapter(dateAdapter);

        dateListView.setOnItemClickListener(itemClickListener);

        scaleInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_fragment_scale_in);
        scaleInAnimation.setAnimationListener(animationListener);
        // The animation is attached to animLayout and started at once, with animationListener set
        // beforehand so it receives the animation's events.
        animLayout.setAnimation(scaleInAnimation);
        scaleInAnimation.start();


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    /**
     * A tap on the outer layout closes the fragment through remove().
     */
    @Click(R.id.select_main_layout)
    public void onMainLayoutClick() {
        remove();
    }


    private Animation scaleInAnimation;
    private Animation fadeAnimation;


    private Animation.AnimationListener animationListener = new SelectTimeAnimationListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new SelectTimeItemClickListener(this);
}
