package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout.LayoutParams;

/**
 * A class that manages tint for the status bar and navigation bar.
 *
 */
public class SystemBarTintManager {
	/**
	 * Black at alpha 0x99, about 60 percent opaque; the default background of both tint views.
	 */
	public static final int STATUS_BAR_SHADE_COLOR = 0x99000000;

	private final SystemBarConfig config;

	private boolean statusBarEnabled, navBarEnabled;

	private boolean statusBarVisible, navBarVisible;

	private View statusBarView, navBarView;

	/**
	 * Constructor. Call this in the host activity onCreate method after its
	 * content view has been set. This sets up the tinting views.
	 *
	 * @param activity The calling activity.
	 */
	@TargetApi(19)
	public SystemBarTintManager(Activity activity) {
		Window win = activity.getWindow();

		ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
		// Tint is enabled for a bar when either the theme attribute or the window flag requests
		// translucency; below API 19 both stay false and no views are added.
		if (Build.VERSION.SDK_INT >= 19) {
			// check theme attrs
			int[] attrs = {
					android.R.attr.windowTranslucentStatus,
					android.R.attr.windowTranslucentNavigation
			};
			TypedArray a = activity.obtainStyledAttributes(attrs);
			try {
				// Attribute indices follow the order of the attrs array; reordering it swaps the
				// two flags.
				statusBarEnabled = a.getBoolean(0, false);
				navBarEnabled = a.getBoolean(1, false);
			} finally {
				a.recycle();
			}

			// check window flags
			WindowManager.LayoutParams winParams = win.getAttributes();
			// Window flags are checked after the theme, so they can turn a bar on but never off.
			if ((winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
				statusBarEnabled = true;
			}
			if ((winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
				navBarEnabled = true;
			}
		}

		// The config must exist before the views are added, since their sizes come from it.
		config = new SystemBarConfig(activity, statusBarEnabled, navBarEnabled);
		// Nav tint is dropped when no nav bar height is found, e.g. with a permanent menu key.
		if (!config.hasNavBar()) {
			navBarEnabled = false;
		}

		// navBarEnabled must be final before this call, because the status strip's right margin
		// depends on it.
		if (statusBarEnabled)
			addStatusBarView(activity, decorViewGroup);
		if (navBarEnabled)
			addNavBarView(activity, decorViewGroup);
	}

	/**
	 * The flag is stored even when the bar is disabled, so isStatusBarVisible reports the request,
	 * not the view.
	 */
	public void setStatusBarVisible(boolean visible) {
		statusBarVisible = visible;
		if (statusBarEnabled)
			statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setNavBarVisible(boolean visible) {
		navBarVisible = visible;
		if (navBarEnabled)
			navBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Apply the specified color tint to all system UI bars.
	 *
	 * @param color The color of the background tint.
	 */
	public void setBarColor(int color) {
		applyStatusBarColor(color);
		applyNavBarColor(color);
	}

	/**
	 * Apply the specified drawable or color resource to all system UI bars.
	 *
	 * @param res The identifier of the resource.
	 */
	public void setBarResource(int res) {
		applyStatusBarResource(res);
		applyNavBarResource(res);
	}

	/**
	 * Apply the specified drawable to all system UI bars.
	 *
	 * @param drawable The drawable to use as the background, or null to remove it.
	 */
	@SuppressWarnings("deprecation")
	public void setBarDrawable(Drawable drawable) {
		applyStatusBarDrawable(drawable);
		applyNavBarDrawable(drawable);
	}

	/**
	 * Apply the specified alpha to all system UI bars.
	 *
	 * @param alpha The alpha to use
	 */
	public void setBarAlpha(float alpha) {
		applyStatusBarAlpha(alpha);
		applyNavBarAlpha(alpha);
	}

	/**
	 * Apply the specified color tint to the system status bar.
	 *
	 * @param color The color of the background tint.
	 */
	public void applyStatusBarColor(int color) {
		// Every apply method is a no-op for a disabled bar, whose view was never created.
		if (statusBarEnabled)
			statusBarView.setBackgroundColor(color);
	}

	/**
	 * Apply the specified drawable or color resource to the system status bar.
	 *
	 * @param res The identifier of the resource.
	 */
	public void applyStatusBarResource(int res) {
		if (statusBarEnabled)
			statusBarView.setBackgroundResource(res);
	}

	/**
	 * Apply the specified drawable to the system status bar.
	 *
	 * @param drawable The drawable to use as the background, or null to remove it.
	 */
	@SuppressWarnings("deprecation")
	public void applyStatusBarDrawable(Drawable drawable) {
		if (statusBarEnabled)
			statusBarView.setBackgroundDrawable(drawable);
	}

	/**
	 * Apply the specified alpha to the system status bar.
	 *
	 * @param alpha The alpha to use
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void applyStatusBarAlpha(float alpha) {
		// setAlpha needs API 11; older devices skip the call.
		if (statusBarEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			statusBarView.setAlpha(alpha);
		}
	}

	/**
	 * Apply the specified color tint to the system navigation bar.
	 *
	 * @param color The color of the background tint.
	 */
	public void applyNavBarColor(int color) {
		if (navBarEnabled)
			navBarView.setBackgroundColor(color);
	}

	/**
	 * Apply the specified drawable or color resource to the system navigation bar.
	 *
	 * @param res The identifier of the resource.
	 */
	public void applyNavBarResource(int res) {
		if (navBarEnabled)
			navBarView.setBackgroundResource(res);
	}

	/**
	 * Apply the specified drawable to the system navigation bar.
	 *
	 * @param drawable The drawable to use as the background, or null to remove it.
	 */
	@SuppressWarnings("deprecation")
	public void applyNavBarDrawable(Drawable drawable) {
		if (navBarEnabled)
			navBarView.setBackgroundDrawable(drawable);
	}

	/**
	 * Apply the specified alpha to the system navigation bar.
	 *
	 * @param alpha The alpha to use
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void applyNavBarAlpha(float alpha) {
		if (navBarEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			navBarView.setAlpha(alpha);
		}
	}

	/**
	 * Class which describes system bar sizing and other characteristics for the current
	 * device configuration.
	 */
	public static class SystemBarConfig {
		/**
		 * Framework dimen names looked up in the "android" package; a missing name resolves to 0.
		 */
		private static final String STATUS_BAR_HEIGHT_RES = "status_bar_height";
		private static final String NAV_BAR_HEIGHT_RES = "navigation_bar_height";
		private static final String NAV_BAR_HEIGHT_LANDSCAPE_RES = "navigation_bar_height_landscape";
		private static final String NAV_BAR_WIDTH_RES = "navigation_bar_width";

		private final boolean statusBarTint;
		private final boolean navBarTint;
		private final boolean hasNavBar;
		private final boolean portrait;
		private final int statusBarHeight;
		private final int actionBarHeight;
		private final int navBarHeight;
		private final int navBarWidth;
		private final float smallestWidthDp;

		private SystemBarConfig(Activity activity, boolean sTintBar, boolean navTintBar) {
			Resources res = activity.getResources();
			// Orientation is captured once; a rotated screen needs a fresh config to get correct
			// nav sizes.
			portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
			smallestWidthDp = computeSmallestWidthDp(activity);
			statusBarHeight = getDimenByName(res, STATUS_BAR_HEIGHT_RES);
			actionBarHeight = computeActionBarHeight(activity);
			navBarHeight = computeNavBarHeight(activity);
			navBarWidth = computeNavBarWidth(activity);
			// A zero height, from a permanent menu key, a pre-ICS device or a missing resource,
			// means no nav bar.
			hasNavBar = navBarHeight > 0;
			statusBarTint = sTintBar;
			navBarTint = navTintBar;
		}

		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		private int computeActionBarHeight(Context context) {
			// Below ICS the action bar height is reported as 0.
			int result = 0;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				TypedValue tv = new TypedValue();
				context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
				result = context.getResources().getDimensionPixelSize(tv.resourceId);
			}
			return result;
		}

		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		private int computeNavBarHeight(Context context) {
			Resources res = context.getResources();
			int result = 0;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				if (!ViewConfiguration.get(context).hasPermanentMenuKey()) {
					String key;
					// Landscape uses a separate height resource for a bottom nav bar.
					if (portrait) {
						key = NAV_BAR_HEIGHT_RES;
					} else {
						key = NAV_BAR_HEIGHT_LANDSCAPE_RES;
					}
					result = getDimenByName(res, key);
				}
			}
			return result;
		}

		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		private int computeNavBarWidth(Context context) {
			Resources res = context.getResources();
			int result = 0;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// A hardware menu key implies no soft nav bar, so the width stays 0.
				if (!ViewConfiguration.get(context).hasPermanentMenuKey()) {
					result = getDimenByName(res, NAV_BAR_WIDTH_RES);
				}
			}
			return result;
		}

		private int getDimenByName(Resources res, String name) {
			int resourceId = res.getIdentifier(name, "dimen", "android");
			// Identifier 0 means not found; getDimensionPixelSize rounds the size to whole pixels.
			if (resourceId > 0) {
				return res.getDimensionPixelSize(resourceId);
			}
			return 0;
		}

		@SuppressLint("NewApi")
		private float computeSmallestWidthDp(Activity activity) {
			DisplayMetrics dm = new DisplayMetrics();
			// Real metrics on API 17+ include the system bars; older devices report the area
			// without them.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
			} else {
				activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			}
			// Example: 1080 by 1920 pixels at density 3.0 is 360 by 640 dp, smallest 360.
			float widthDp = dm.widthPixels / dm.density;
			float heightDp = dm.heightPixels / dm.density;
			return Math.min(widthDp, heightDp);
		}

		/**
		 * Should a navigation bar appear at the bottom of the screen in the current
		 * device configuration? A navigation bar may appear on the right side of
		 * the screen in certain configurations.
		 *
		 * @return True if navigation should appear at the bottom of the screen, False otherwise.
		 */
		public boolean isTablet() {
			// True means the nav bar sits at the bottom: on wide screens or in portrait. A phone
			// in landscape gets it on the right.
			return smallestWidthDp >= 600 || portrait;
		}

		/**
		 * Get the height of the system status bar.
		 *
		 * @return The height of the status bar (in pixels).
		 */
		public int getStatusBarHeight() {
			return statusBarHeight;
		}

		/**
		 * Get the height of the action bar.
		 *
		 * @return The height of the action bar (in pixels).
		 */
		public int getActionBarHeight() {
			return actionBarHeight;
		}

		/**
		 * Does this device have a system navigation bar?
		 *
		 * @return True if this device uses soft key navigation, False otherwise.
		 */
		public boolean hasNavBar() {
			return hasNavBar;
		}

		/**
		 * Get the height of the system navigation bar.
		 *
		 * @return The height of the navigation bar (in pixels). If the device does not have
		 * soft navigation keys, this will always return 0.
		 */
		public int getNavBarHeight() {
			return navBarHeight;
		}

		/**
		 * Get the width of the system navigation bar when it is placed vertically on the screen.
		 *
		 * @return The width of the navigation bar (in pixels). If the device does not have
		 * soft navigation keys, this will always return 0.
		 */
		public int getNavBarWidth() {
			return navBarWidth;
		}

		/**
		 * Get the layout inset for any system UI that appears at the top of the screen.
		 *
		 * @param withActionBar True to include the height of the action bar, False otherwise.
		 * @return The layout inset (in pixels).
		 */
		public int getTopInset(boolean withActionBar) {
			// Example: status 75 and action bar 168 give 243 with the action bar; status adds 0
			// when untinted.
			return (statusBarTint ? statusBarHeight : 0)
					+ (withActionBar ? actionBarHeight : 0);
		}

		/**
		 * Get the layout inset for any system UI that appears at the bottom of the screen.
		 *
		 * @return The layout inset (in pixels).
		 */
		public int getNavBarPaddingBottom() {
			// Bottom and right padding are exclusive: at most one is nonzero for a given config.
			return (navBarTint && isTablet()) ?
					navBarHeight : 0;
		}

		/**
		 * Get the layout inset for any system UI that appears at the right of the screen.
		 *
		 * @return The layout inset (in pixels).
		 */
		public int getNavBarPaddingRight() {
			return (navBarTint && !isTablet()) ?
					navBarWidth : 0;
		}
	}

	/**
	 * Has the status bar tint view been set visible?
	 *
	 * @return True if visible, False otherwise.
	 */
	public boolean isStatusBarVisible() {
		return statusBarVisible;
	}

	/**
	 * Has the navigation bar tint view been set visible?
	 *
	 * @return True if visible, False otherwise.
	 */
	public boolean isNavBarVisible() {
		return navBarVisible;
	}

	/**
	 * Get the system bar configuration.
	 *
	 * @return The system bar configuration for the current device configuration.
	 */
	public SystemBarConfig getConfig() {
		return config;
	}

	/**
	 * Added GONE; callers must call setStatusBarVisible(true) to show it.
	 */
	private void addStatusBarView(Context context, final ViewGroup decorViewGroup) {
		statusBarView = new View(context);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
		layoutParams.gravity = Gravity.TOP;
		// On a phone in landscape the nav bar is on the right, so the margin keeps the status
		// strip from overlapping it.
		if (navBarEnabled && !config.isTablet()) {
			layoutParams.rightMargin = config.getNavBarWidth();
		}
		statusBarView.setLayoutParams(layoutParams);
		statusBarView.setBackgroundColor(STATUS_BAR_SHADE_COLOR);
		statusBarView.setVisibility(View.GONE);
		decorViewGroup.addView(statusBarView);
	}

	private void addNavBarView(Context context, final ViewGroup decorViewGroup) {
		navBarView = new View(context);
		LayoutParams layoutParams;
		// The bottom bar spans the full width at nav bar height; the right bar spans the full
		// height at nav bar width.
		if (config.isTablet()) {
			layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, config.getNavBarHeight());
			layoutParams.gravity = Gravity.BOTTOM;
		} else {
			layoutParams = new LayoutParams(config.getNavBarWidth(), LayoutParams.MATCH_PARENT);
			layoutParams.gravity = Gravity.RIGHT;
		}
		navBarView.setLayoutParams(layoutParams);
		navBarView.setBackgroundColor(STATUS_BAR_SHADE_COLOR);
		navBarView.setVisibility(View.GONE);
		decorViewGroup.addView(navBarView);
	}
}
