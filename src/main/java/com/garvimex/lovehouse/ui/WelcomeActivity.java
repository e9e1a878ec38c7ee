/*
 * Shows a launch screen that fades in a loading image and, after a delay, hands control to message
 * handling in WelcomeHandlerCallback. It also holds a five-page swipe tour with a dot indicator.
 * onCreate inflates the layout and runs initViews, which decodes the bitmaps, wires the
 * ViewPager's crossfade transformer and page-change listener, and builds the dots. onPostCreate
 * then shows the loading bitmap and schedules MSG_FINISH. Leaving goes through gotoMain, which
 * parses the launching URI into a Bundle for ChoiceTabView and finishes. Public static accessors
 * expose the private views, bitmaps, handler and slide-finish step to code outside the class.
 */
package com.garvimex.lovehouse.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanoza.framework.backstack.BackOpFragmentActivity;
import com.garvimex.lovehouse.R;

import unnamed.AnalyticsHelper;
import unnamed.BitmapHelper;
import unnamed.ChoiceTabView;
import unnamed.MainPreferenceStore;
import unnamed.ScreenUtils;
import unnamed.ViewHelper;
import unnamed.ViewPropertyHelper;
import unnamed.WelcomeHandlerCallback;
import unnamed.WelcomePageChangeListener;
import unnamed.WelcomeSkipClickListener;

public class WelcomeActivity extends BackOpFragmentActivity {


    /**
     * 消息定义
     */
    private static final int MSG_FINISH = 1;
    private static final int MSG_NEXT = 2;
    private static final int MSG_SKIP = 3;

    private ViewPager pager;
    private LinearLayout circleLayout;

    private ImageView loadingView;
    private ImageView bannerView;

    private Bitmap loadingBitmap;
    private Bitmap bannerBitmap;

    private boolean loadingDone = false;

    protected static final int[] dotDrawables = new int[]{R.drawable.perm_dot,
        R.drawable.perm_dot, R.drawable.perm_dot, R.drawable.perm_dot, R.drawable.perm_dot};
    /**
     * One tour page per entry; the length sets the adapter's page count and, minus one, the number
     * of indicator dots.
     */
    public int[] pageLayouts = new int[]{R.layout.welcome_fragment1,
        R.layout.welcome_fragment2, R.layout.welcome_fragment3, R.layout.welcome_fragment4,
        R.layout.welcome_fragment5};

    public boolean slideEnabled = true;

    /**
     * Static, and configured only through arguments, so the state adapter can re-create it from
     * its saved arguments when it is restored; the layout resource id travels in the LAYOUT_ID
     * argument.
     */
    public static class ProductTourFragment extends Fragment {

        static final String LAYOUT_ID = "layoutid";

        public static ProductTourFragment newInstance(int layoutId) {
            final ProductTourFragment pane = new ProductTourFragment();
            final Bundle args = new Bundle();
            args.putInt(LAYOUT_ID, layoutId);
            pane.setArguments(args);
            return pane;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Without the LAYOUT_ID argument the default -1 reaches inflate, which has no such
            // resource, so instances must come from newInstance.
            return (ViewGroup)inflater.inflate(getArguments().getInt(LAYOUT_ID, -1), container,
                false);
        }

    }

    /**
     * Builds a fresh ProductTourFragment for each position from pageLayouts. Being a state
     * adapter, it may destroy pages away from the current one and later rebuild them from their
     * arguments.
     */
    public class TourPagerAdapter extends FragmentStatePagerAdapter {

        @Override
        public Fragment getItem(int position) {
            return ProductTourFragment.newInstance(pageLayouts[position]);
        }

        @Override
        public int getCount() {
            return pageLayouts.length;
        }

        public TourPagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }

    /**
     * Makes pages crossfade in place instead of sliding. While a page is within one width of the
     * centre, it is shifted back by the pager's own offset, and its content fades and drifts at
     * half speed.
     */
    public class CrossfadePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {


            // Runs on every transform callback, so the next button gets a new
            // WelcomeSkipClickListener on each frame in which a page moves.
            setActionClick(view);

            int pageWidth = view.getWidth();

            View backgroundView = view.findViewById(R.id.welcome_fragment);
            View actualPageView = view.findViewById(R.id.welcome_01);
            View actualPageView2 = view.findViewById(R.id.welcome_02);
            View actualPageView3 = view.findViewById(R.id.welcome_03);
            View actualPageView4 = view.findViewById(R.id.welcome_04);
            // A translation of -position * width cancels the pager's scroll and keeps the page
            // fixed on screen; for example, width 1080 at position 0.25 gives -270.
            if (0 <= position && position < 1) {
                ViewPropertyHelper.setTranslationX(view, -position * pageWidth);
            }
            if (-1 < position && position < 0) {
                ViewPropertyHelper.setTranslationX(view, -position * pageWidth);
            }
            // Only offsets strictly between -1 and 1, and not exactly 0, change alpha and inner
            // offsets; pages off screen or exactly centred keep the values from their last frame.
            if (position <= -1) { // [-Infinity,-1]
            } else if (position >= 1) { // [1,+Infinity]
            } else if (position == 0) { // [0]
            } else { // (-1,1)

                if (backgroundView != null) {
                    // Fade the page relative to its offset.
                    ViewPropertyHelper.setAlpha(backgroundView,
                        1 - Math.abs(position));
                }
                // Inner views move half as far as the page would. pageWidth / 2 is integer
                // division, so width 1080 at position 0.25 gives 540 * 0.25 = 135 px with alpha
                // 0.75; the other three views and the background alpha follow the same rule.
                if (actualPageView != null) {
                    ViewPropertyHelper.setTranslationX(actualPageView,
                        pageWidth / 2 * position);

                    ViewPropertyHelper.setAlpha(actualPageView, 1
                        - Math.abs(position));
                }
                if (actualPageView2 != null) {
                    ViewPropertyHelper.setTranslationX(actualPageView2,
                        pageWidth / 2 * position);
                    ViewPropertyHelper.setAlpha(actualPageView2, 1
                        - Math.abs(position));
                }
                if (actualPageView3 != null) {
                    ViewPropertyHelper.setTranslationX(actualPageView3,
                        pageWidth / 2 * position);
                    ViewPropertyHelper.setAlpha(actualPageView3, 1
                        - Math.abs(position));
                }
                if (actualPageView4 != null) {
                    ViewPropertyHelper.setTranslationX(actualPageView4,
                        pageWidth / 2 * position);
                    ViewPropertyHelper.setAlpha(actualPageView4, 1
                        - Math.abs(position));
                }
            }
        }
    }

    /**
     * Delivers this activity's messages, such as the delayed MSG_FINISH from onPostCreate, to
     * WelcomeHandlerCallback on the looper that was current when the activity was constructed.
     */
    private Handler handler = new Handler(new WelcomeHandlerCallback(this));

    /**
     * Plays a one-second alpha animation in or out. fillAfter is never set, so the view returns to
     * its own alpha when the animation ends, and a fade-out alone does not leave it hidden.
     */
    public void fadeView(final View holder, final boolean isAppear) {
        if (isAppear) {
            final AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(1000);
            holder.startAnimation(animation);
        } else {
            final AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(1000);
            holder.startAnimation(animation);
        }
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new WelcomePageChangeListener(this);

    // 解析启动Application的Intent对象

    public Bundle parseLaunchIntent() {
        // Only an intent that carries a data URI fills the bundle; in every other case an empty
        // bundle is returned.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // The URI path becomes remindType, and biztype and cityId are copied as strings;
                // they are null when the query lacks them.
                String remindType = data.getPath();
                String orderType = data.getQueryParameter("biztype");
                String cityId = data.getQueryParameter("cityId");
                String oriOrderType = data.getQueryParameter("ordertype");
                String orderId = data.getQueryParameter("orderid");
                bundle.putString("remindType", remindType);
                bundle.putString("biztype", orderType);
                bundle.putString("cityId", cityId);
                // Order fields need a path containing "order" plus non-empty ordertype and
                // orderid; for example, ordertype "2" and orderid "15" put order_type 2 and
                // order_id 15.
                if (!TextUtils.isEmpty(remindType) && remindType.contains("order") && !TextUtils.isEmpty(oriOrderType) && !TextUtils.isEmpty(orderId)) {
                    // A non-numeric ordertype or orderid leaves the order fields out of the
                    // bundle.
                    try {
                        int orderTypeMaybe = Integer.valueOf(oriOrderType);
                        long orderIdMaybe = Long.valueOf(orderId);
                        bundle.putInt("order_type", orderTypeMaybe);
                        bundle.putLong("order_id", orderIdMaybe);
                    } catch (NumberFormatException e) {
                        // not a usable order link
                    }
                }
                // fromSms is set for any data URI, whether or not it names an order.
                bundle.putBoolean("fromSms", true);
                // Replacing the intent with an empty one means a later call finds no data and
                // returns an empty bundle, so the link is consumed once.
                setIntent(new Intent());
            }
        }
        return bundle;
    }


    /**
     * 界面初始化
     */
    public void initViews() {
        loadingView = (ImageView)findViewById(R.id.slide_loading_view);
        bannerView = (ImageView)findViewById(R.id.banner_view);
        // Both images are decoded with sampling toward the screen width and height to limit memory
        // use; the banner bitmap is only stored here and is reached through getBannerBitmap.
        loadingBitmap = BitmapHelper.decodeSampledResource(getResources(),
            R.drawable.app_loading, ScreenUtils.getScreenSize()[0], ScreenUtils.getScreenSize()[1]);

        bannerBitmap = BitmapHelper.decodeSampledResource(getResources(),
            R.drawable.page00, ScreenUtils.getScreenSize()[0], ScreenUtils.getScreenSize()[1]);

        pager = (ViewPager)ViewHelper.findView(this, R.id.pager);
        pager.setPageTransformer(true, new CrossfadePageTransformer());
        pager.setOnPageChangeListener(pageChangeListener);

        initIndicators();
    }

    /**
     * Builds one dot per page except the last, so five layouts give four dots. Each dot starts as
     * selected until selectIndicator(0) resets all but the first, and the row starts invisible.
     */
    private void initIndicators() {

        circleLayout = LinearLayout.class.cast(findViewById(R.id.circles));

        final float density = getResources().getDisplayMetrics().density;
        final int spacingSize = (int)(5.0f * density + 0.5f);

        for(int i = 0; i < pageLayouts.length - 1; i ++){
            ImageView icon = new ImageView(this);
            icon.setImageResource(R.drawable.point_select);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            icon.setLayoutParams(params);
            icon.setAdjustViewBounds(true);
            circleLayout.addView(icon);
        }
        selectIndicator(0);

        circleLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Marks the dot at position as selected and the rest as default. On the last page, position 4
     * matches no dot, so all four show default; positions of 5 or more return without change.
     */
    private void selectIndicator(final int position) {

        if(position >= pageLayouts.length){
            return;
        }

        // The index stops at length - 2, matching the dot count that initIndicators added.
        for (int i = 0; i < pageLayouts.length - 1; i++) {
            final ImageView v = (ImageView)circleLayout.getChildAt(i);
            if (i == position) {
                v.setImageResource(R.drawable.point_select);
            } else {
                v.setImageResource(R.drawable.point_def);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.welcome_activity);
        initViews();
    }


    /**
     * 初始化界面时需要的
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so loadingView is already found. MSG_FINISH fires two seconds from
        // now, one second after the fade-in ends.
        loadingView.setImageBitmap(loadingBitmap);
        fadeView(loadingView, true);
        handler.sendEmptyMessageDelayed(MSG_FINISH, 2000L);
    }

    /**
     * 进入主页面
     */
    public void gotoMain() {
        // Parses the launch URI on each call and passes the bundle to the main tab screen, then
        // finishes so that back does not return here.
        ChoiceTabView.openFromBundle(WelcomeActivity.this, parseLaunchIntent());
        finish();
    }

    /**
     * 在Slide完成后
     */
    private void onSlideFinished() {
        // Stores false under slide_finish_key before opening the main screen.
        MainPreferenceStore.getInstance().putBoolean("slide_finish_key", false);
        gotoMain();
    }

    public void setActionClick(View page1) {
        // Pages without a next view are left untouched; otherwise the listener receives this
        // activity.
        View nextBtn = page1.findViewById(R.id.next);
        if(nextBtn != null){
            nextBtn.setOnClickListener(new WelcomeSkipClickListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves only from the first tour page; on any later page it moves one page back, for
        // example from index 3 to 2.
        if(pager.getCurrentItem() == 0){
            super.onBackPressed();
        }
        else {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each bitmap is recycled and its view reference cleared only when both the view and the
        // bitmap exist; afterwards the static getters return null for those fields.
        if(loadingView != null && loadingBitmap != null){
            loadingBitmap.recycle();
            loadingBitmap = null;
            loadingView.setImageBitmap(null);
            loadingView = null;
        }
        if(bannerView != null && bannerBitmap != null){
            bannerBitmap.recycle();
            bannerBitmap = null;
            bannerView.setImageBitmap(null);
            bannerView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and resume here pair with the end and pause calls in onPause, both keyed by the
        // class's simple name.
        AnalyticsHelper.onPageStart(this.getClass().getSimpleName());
        AnalyticsHelper.getInstance().resumeTracking();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(this.getClass().getSimpleName());
        AnalyticsHelper.getInstance().pauseTracking();
    }

    /**
     * These static accessors read the live fields of the given activity, so their results reflect
     * whatever onDestroy has already cleared.
     */
    public static ImageView getLoadingView(WelcomeActivity activity) {
        return activity.loadingView;
    }

    public static void updateIndicator(WelcomeActivity activity, int position) {
        activity.selectIndicator(position);
    }

    public static ViewPager getPager(WelcomeActivity activity) {
        return activity.pager;
    }

    public static LinearLayout getCircleLayout(WelcomeActivity activity) {
        return activity.circleLayout;
    }

    public static boolean isLoadingDone(WelcomeActivity activity) {
        return activity.loadingDone;
    }

    public static ImageView getBannerView(WelcomeActivity activity) {
        return activity.bannerView;
    }

    public static Handler getHandler(WelcomeActivity activity) {
        return activity.handler;
    }

    public static Bitmap getBannerBitmap(WelcomeActivity activity) {
        return activity.bannerBitmap;
    }

    /**
     * Lets outside code run onSlideFinished, which stores the flag, opens the main screen and
     * finishes.
     */
    public static void finishSlide(WelcomeActivity activity) {
        activity.onSlideFinished();
    }
}
