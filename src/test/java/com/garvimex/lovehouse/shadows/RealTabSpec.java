package com.garvimex.lovehouse.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Goes with RealTabHost: the tab specs of TabHost's own code.
 */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
