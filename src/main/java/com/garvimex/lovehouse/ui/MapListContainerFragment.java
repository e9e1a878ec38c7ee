/*
 * Fragment that hosts a map page and a list page in one child container. It switches between them
 * by hiding one and showing or adding the other in a single child transaction. It starts on the
 * map once the activity is created, and switches back to the map whenever a BoolBox event arrives;
 * for this it registers on the EventBus in onCreate and unregisters in onDestroy. A new list page
 * is built from the map's selected ids, so switchToListFragment relies on switchToMapFragment
 * having run first. A loading panel fades in and out with 300 ms alpha animations.
 */
package com.garvimex.lovehouse.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.map.BusinessMapFragment;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EFragment;

import unnamed.AnalyticsHelper;
import unnamed.Operation;
import unnamed.FragmentFactory;
import unnamed.BoolBox;
import unnamed.MapListHideAnimationListener;
import unnamed.MapListShowAnimationListener;

@EFragment
public class MapListContainerFragment extends BaseFragment {

    private BusinessListFragment listFragment;
    private BusinessMapFragment mapFragment;

    private boolean mapShown = true;
    /**
     * Set to this same object in onAttach and passed to both child pages.
     */
    private MapListContainerFragment containerFragment;

    private int type;
    public LinearLayout loadingPanel;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        containerFragment = this;
        // Arguments must be set before attach; getInt returns 0 if "type" is missing.
        type = getArguments().getInt("type");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent; the fragment manager attaches the returned
        // view.
        View view = inflater.inflate(R.layout.map_list_container_layout, null);
        loadingPanel = (LinearLayout) view.findViewById(R.id.loading_panel);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showDefaultFragment();

    }

    public void showDefaultFragment() {
        switchToMapFragment();
    }


    public void switchToMapFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // The list page is found by tag rather than through the field, so it is hidden even when
        // the field was never set, as after recreation.
        Fragment listFragment = getChildFragmentManager().findFragmentByTag("HouseListBaseFragment");
        if (listFragment != null)
            transaction.hide(listFragment);

        // After recreation the field is null, but the child fragment manager may still hold the
        // map page under its tag.
        if (mapFragment == null) {
            mapFragment = (BusinessMapFragment) getChildFragmentManager().findFragmentByTag(BusinessMapFragment.TAG);
            if (mapFragment != null) {
                // A restored map page has no view yet (its onCreateView refreshes the keyword
                // itself), so it is only shown here.
                mapFragment.setMapListContainer(containerFragment);
                transaction.show(mapFragment);
                transaction.commitAllowingStateLoss();
                return;
            }
        }
        if (mapFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            mapFragment = FragmentFactory.createFragment(BusinessMapFragment.class);
            mapFragment.setArguments(bundle);
            // Child pages get no back operation of their own.
            mapFragment.setBackOperation((Operation) null);
            mapFragment.setFragmentTag(BusinessMapFragment.TAG);
            mapFragment.setMapListContainer(containerFragment);
            transaction.add(R.id.map_list_container, mapFragment, BusinessMapFragment.TAG);
        } else {
            transaction.show(mapFragment);
            // The map's own selected ids are reapplied as search keys before its keyword text is
            // refreshed.
            mapFragment.setSearchKeys(mapFragment.getSelectedIds());
            mapFragment.refreshKeywordText();
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the cost of the change being lost if the activity is later recreated.
        transaction.commitAllowingStateLoss();
    }

    public void switchToListFragment() {
	    AnalyticsHelper.getInstance().onEvent("rent_rent_switchlist");
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        Fragment mapFragment = getChildFragmentManager().findFragmentByTag(BusinessMapFragment.TAG);
        if (mapFragment != null)
            transaction.hide(mapFragment);
	    // Same recovery as for the map: a list page that survived recreation is picked up by tag
	    // and relinked to this container.
	    if (listFragment == null) {
		    listFragment = (BusinessListFragment) getChildFragmentManager().findFragmentByTag("HouseListBaseFragment");
		    if (listFragment != null)
			    listFragment.setMapListContainer(containerFragment);
	    }
	    if (listFragment == null) {
		    listFragment = FragmentFactory.createFragment(BusinessListFragment.class);
		    Bundle args = new Bundle();
		    // This reads the field this.mapFragment, not the local variable of the same name. The
		    // field must be non-null, which requires switchToMapFragment to have run.
		    args.putStringArray("point", this.mapFragment.getSelectedIds());
		    args.putInt("house_type", type);
		    listFragment.setArguments(args);
		    listFragment.setFragmentTag("HouseListBaseFragment");
		    listFragment.setBackOperation((Operation) null);
		    listFragment.setMapListContainer(containerFragment);
		    transaction.add(R.id.map_list_container, listFragment,
				    "HouseListBaseFragment");
		    // New list pages receive the map's selection through their arguments, so no reload
		    // call follows.
		    transaction.commitAllowingStateLoss();
	    } else {
		    transaction.show(listFragment);
		    transaction.commitAllowingStateLoss();
		    // The existing list is reloaded with the map's current selection after the commit, so
		    // ids picked on the map carry over to the list.
		    listFragment.reload(this.mapFragment.getSelectedIds());
		    listFragment.refreshKeyword();
	    }
        // Nothing in this class sets this back to true when the map is shown again.
        mapShown = false;
    }

    /**
     * Both listeners are built with this fragment and attached to the fade animations below.
     */
    private Animation.AnimationListener fadeOutListener = new MapListHideAnimationListener(this);

    private Animation.AnimationListener fadeInListener = new MapListShowAnimationListener(this);

    public void fadeOutLoading() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        // FillAfter keeps the panel at alpha 0 once the animation ends; the end callback goes to
        // fadeOutListener.
        animation.setFillAfter(true);
        animation.setAnimationListener(fadeOutListener);
        loadingPanel.startAnimation(animation);
    }

    public void fadeInLoading() {
        // The panel is made visible first so the fade-in can be seen on a panel that was hidden
        // before.
        loadingPanel.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setAnimationListener(fadeInListener);
        loadingPanel.startAnimation(animation);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers posted BoolBox events to onEventMainThread on the main thread. The event's
     * contents are ignored; any BoolBox switches to the map.
     */
    public void onEventMainThread(BoolBox b) {
        switchToMapFragment();
    }

}
