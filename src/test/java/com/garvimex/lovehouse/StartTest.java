package com.garvimex.lovehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.garvimex.lovehouse.ui.WelcomeActivity;
import com.garvimex.lovehouse.ui.choicebusin.ChoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MainPreferenceStore;

/**
 * The launcher: splash, tour, and the business chooser on a first start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestEnv.setUp();
    }

    @Test
    public void firstStartShowsTheTourAndReachesTheChooser() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.pager);
        assertNull(pager.getAdapter());
        TestEnv.advance(2100);
        assertNotNull("the tour is shown after the splash", pager.getAdapter());
        assertEquals(5, pager.getAdapter().getCount());
        welcome.findViewById(R.id.next).performClick();
        ChoiceActivity chooser = TestEnv.startNext(welcome, ChoiceActivity.class);
        assertNotNull(chooser.findViewById(R.id.button_one));
        assertEquals(false, MainPreferenceStore.getInstance().getBoolean("slide_finish_key", true));
    }

    @Test
    public void secondStartSkipsTheTour() {
        MainPreferenceStore.getInstance().putBoolean("slide_finish_key", false);
        MainPreferenceStore.getInstance().putBoolean("3_1_show_key", false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestEnv.advance(2100);
        assertNull(((ViewPager) welcome.findViewById(R.id.pager)).getAdapter());
        TestEnv.startNext(welcome, ChoiceActivity.class);
        assertEquals(true, welcome.isFinishing());
    }
}
