package com.garvimex.lovehouse.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost's own code run (Robolectric's ShadowTabHost puts tab indicators into the host instead
 * of its TabWidget, so the tab bars of the app's screens would not be laid out as on a device).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
