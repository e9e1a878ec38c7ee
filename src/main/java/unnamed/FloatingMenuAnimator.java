/*
 * Drives a spring-based floating menu built on Rebound. Three menu buttons slide in diagonally
 * from computed off-screen offsets, a fourth view fades in, and three item views fade in and out,
 * while a tapped button expands and the other two leave. initViews must run first, because it
 * stores and hides the views, builds every spring with its listener and the SpringToggler tasks,
 * and computes the offsets. All motion starts by posting togglers to the shared handler, either
 * directly or through ShowMenuTask and DelayedToggleTask. On every frame, each listener maps the
 * spring's current value from 0..1 onto translation, scale or alpha.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.facebook.rebound.ui.Util;
import com.garvimex.lovehouse.MyApplication;

public class FloatingMenuAnimator {

    /**
     * interpolate is called with both ends at 0, so every frame sets the view's alpha to 0
     * whichever way the spring moves. The close tasks use this to hide the item rows.
     */
    public class HiddenAlphaListener implements SpringListener {
        View view;

        HiddenAlphaListener(View view) {
            this.view = view;
        }

        @Override
        public void onSpringUpdate(Spring spring) {
            double d = spring.getCurrentValue();
            float f = FloatingMenuAnimator.this.interpolate(d, 0.0F, 0.0F);
            this.view.setAlpha(f);
        }

        @Override
        public void onSpringAtRest(Spring spring) {
        }

        @Override
        public void onSpringActivate(Spring spring) {
        }

        @Override
        public void onSpringEndStateChange(Spring spring) {
        }
    }

    /**
     * Entrance motion for the three menu buttons. It makes the view visible if needed, then lets
     * applyOpenFrame place it for the current spring value.
     */
    public class SlideInListener implements SpringListener {
        View view;

        SlideInListener(View view) {
            this.view = view;
        }

        @Override
        public void onSpringUpdate(Spring spring) {
            if ((this.view.getVisibility() == 8) || (this.view.getVisibility() == 4))
                this.view.setVisibility(0);
            FloatingMenuAnimator.this.applyOpenFrame(this.view, spring);
        }

        @Override
        public void onSpringAtRest(Spring spring) {
        }

        @Override
        public void onSpringActivate(Spring spring) {
        }

        @Override
        public void onSpringEndStateChange(Spring spring) {
        }
    }
    /**
     * Attached to the tapped button. It scales the view up from 1 to 10 as the spring value goes
     * from 0 to 1 (value 0.5 gives scale 5.5), while alpha falls to 0.
     */
    public class ExpandListener implements SpringListener {
        View view;

        ExpandListener(View view) {
            this.view = view;
        }

        @Override
        public void onSpringUpdate(Spring spring) {
            float f2 = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0.0D, 1.0D, 1.0D, 10.0D);
            this.view.setScaleX(f2);
            this.view.setScaleY(f2);
            // Alpha starts from 1 while the spring heads to 1 and from 0.5 while it heads back to
            // 0. So a value of 0.5 gives alpha 0.5 going out and 0.25 coming back.
            if (spring.getEndValue() == 1.0D) {
                float f1 = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0.0D, 1.0D, 1.0D, 0.0D);
                this.view.setAlpha(f1);
            } else {
                float f1 = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0.0D, 1.0D, 0.5D, 0.0D);
                this.view.setAlpha(f1);
            }
        }

        @Override
        public void onSpringAtRest(Spring spring) {
        }

        @Override
        public void onSpringActivate(Spring spring) {
        }

        @Override
        public void onSpringEndStateChange(Spring spring) {
        }
    }

    /**
     * Shared by the fourth menu view and the three item rows. It makes the view visible if needed
     * and leaves the alpha to applyFade.
     */
    public class FadeInListener implements SpringListener {
        View view;

        FadeInListener(View view) {
            this.view = view;
        }

        @Override
        public void onSpringUpdate(Spring spring) {
            if ((this.view.getVisibility() == 8) || (this.view.getVisibility() == 4))
                this.view.setVisibility(0);
            FloatingMenuAnimator.this.applyFade(this.view, spring);
        }

        @Override
        public void onSpringAtRest(Spring spring) {
        }

        @Override
        public void onSpringActivate(Spring spring) {
        }

        @Override
        public void onSpringEndStateChange(Spring spring) {
        }
    }

    /**
     * Attached to the buttons that were not tapped, on the retract path. A value of 0.5 gives
     * scale 0.6 and alpha 0.5, and a value of 1 gives scale 0.2 and alpha 0.
     */
    public class ShrinkListener implements SpringListener {
        View view;

        ShrinkListener(View view) {
            this.view = view;
        }

        @Override
        public void onSpringUpdate(Spring spring) {
            float f2 = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0.0D, 1.0D, 1.0D, 0.2F);
            this.view.setScaleX(f2);
            this.view.setScaleY(f2);
            float f1 = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0.0D, 1.0D, 1.0D, 0.0D);
            this.view.setAlpha(f1);
        }

        @Override
        public void onSpringAtRest(Spring spring) {
        }

        @Override
        public void onSpringActivate(Spring spring) {
        }

        @Override
        public void onSpringEndStateChange(Spring spring) {
        }
    }

    /**
     * Attached to the buttons that were not tapped, on the pop path. applyCloseFrame moves the
     * view from its laid-out place back to its off-screen start as the value rises to 1.
     */
    public class SlideOutListener implements SpringListener {
        View view;

        SlideOutListener(View view) {
            this.view = view;
        }

        @Override
        public void onSpringUpdate(Spring spring) {
            FloatingMenuAnimator.this.applyCloseFrame(this.view, spring);
        }

        @Override
        public void onSpringAtRest(Spring spring) {
        }

        @Override
        public void onSpringActivate(Spring spring) {
        }

        @Override
        public void onSpringEndStateChange(Spring spring) {
        }
    }

    /**
     * Moves the spring to the opposite end: 0 to 1, anything else to 0.
     */
    public class SpringToggler implements Runnable {
        Spring spring;

        SpringToggler(Spring spring) {
            this.spring = spring;
        }

        @Override
        public void run() {
            // A spring that was never toggled has end value 0, so the first run sends it to 1 and
            // the next run sends it back to 0.
            if (this.spring.getEndValue() == 0.0D) {
                this.spring.setEndValue(1.0D);
                return;
            }
            this.spring.setEndValue(0.0D);
        }
    }
    /**
     * Package-visible because ShowMenuTask reads its end value to decide whether the rows open or
     * close. row1..3Spring drive FadeInListener on the item views, and row1..3AlphaSpring drive
     * HiddenAlphaListener on the same views.
     */
    Spring row1Spring;
    private static final long STAGGER_DELAY_MS = 50L;
    /**
     * The bouncy config is stiff with little friction and serves the slide-in springs and the
     * fourth view's fade. The gentle config below serves the pop springs and the row springs.
     */
    private static final SpringConfig SPRING_CONFIG_BOUNCY = SpringConfig.fromOrigamiTensionAndFriction(42.0D, 6.0D);
    private static final SpringConfig SPRING_CONFIG_GENTLE = SpringConfig.fromOrigamiTensionAndFriction(8.0D, 4.0D);
    private Spring row2Spring;
    private Spring row3Spring;
    private Spring row1AlphaSpring;
    private Spring row2AlphaSpring;
    private Spring row3AlphaSpring;
    /**
     * slideSpring1..3 carry the menu buttons in. popSpring1..3 drive whichever listener
     * createPopTask or createRetractTask attached last. alphaSpring fades menuView4.
     */
    private Spring slideSpring1;
    private Spring slideSpring2;
    private Spring slideSpring3;
    private Spring popSpring1;
    private Spring popSpring2;
    private Spring popSpring3;
    private Spring spareSpring;
    private Spring alphaSpring;
    /**
     * Filled by computeLayout, in pixels. The vertical start distances belong to the buttons
     * tagged 1, 2 and 3, and a single horizontal start distance is shared by all three.
     */
    private int middleOffset;
    private int topOffset;
    private int bottomOffset;
    private int horizontalOffset;
    /**
     * Handler() binds to the looper of the thread that builds this object, so construction must
     * happen on a looper thread, normally the main thread. The helper tasks post through this same
     * handler.
     */
    Handler handler = new Handler();
    private View menuView1;
    private View menuView2;
    private View menuView3;
    private View menuView4;
    private View itemView1;
    private View itemView2;
    private View itemView3;
    /**
     * Toggler tasks built in initViews, which stay null until it runs. Show tasks flip the slide
     * springs, open tasks flip the row fade springs, close tasks flip the row alpha springs, and
     * alphaTask flips the fade of menuView4.
     */
    SpringToggler showTask1;
    SpringToggler showTask2;
    SpringToggler showTask3;
    SpringToggler openTask1;
    SpringToggler openTask2;
    SpringToggler openTask3;
    SpringToggler closeTask1;
    SpringToggler closeTask2;
    SpringToggler closeTask3;
    SpringToggler alphaTask;

    /**
     * Menu views 1 to 3 must carry Integer tags 1, 2 and 3. applyOpenFrame, applyCloseFrame and
     * both task factories cast the tag to int to pick an offset and a pop spring.
     */
    public void initViews(View menuView1, View menuView2, View menuView3, View menuView4, View itemView1, View itemView2, View itemView3) {
        this.menuView1 = menuView1;
        this.menuView2 = menuView2;
        this.menuView3 = menuView3;
        this.menuView4 = menuView4;
        menuView1.setVisibility(View.GONE);
        menuView2.setVisibility(View.GONE);
        menuView3.setVisibility(View.GONE);
        menuView4.setVisibility(View.GONE);
        this.itemView1 = itemView1;
        this.itemView2 = itemView2;
        this.itemView3 = itemView3;
        itemView1.setVisibility(View.INVISIBLE);
        itemView2.setVisibility(View.INVISIBLE);
        itemView3.setVisibility(View.INVISIBLE);

        // All springs come from one SpringSystem, which advances them together each frame.
        // Listeners are attached once here, except on the pop springs, whose listener is swapped
        // on each tap.
        SpringSystem springSystem = SpringSystem.create();
        slideSpring1 = springSystem.createSpring();
        slideSpring2 = springSystem.createSpring();
        slideSpring3 = springSystem.createSpring();
        alphaSpring = springSystem.createSpring();
        popSpring1 = springSystem.createSpring();
        popSpring2 = springSystem.createSpring();
        popSpring3 = springSystem.createSpring();
        spareSpring = springSystem.createSpring();
        slideSpring1.setSpringConfig(SPRING_CONFIG_BOUNCY);
        slideSpring2.setSpringConfig(SPRING_CONFIG_BOUNCY);
        slideSpring3.setSpringConfig(SPRING_CONFIG_BOUNCY);
        alphaSpring.setSpringConfig(SPRING_CONFIG_BOUNCY);
        popSpring1.setSpringConfig(SPRING_CONFIG_GENTLE);
        popSpring2.setSpringConfig(SPRING_CONFIG_GENTLE);
        popSpring3.setSpringConfig(SPRING_CONFIG_GENTLE);

        slideSpring1.addListener(new SlideInListener(menuView1));
        slideSpring2.addListener(new SlideInListener(menuView2));
        slideSpring3.addListener(new SlideInListener(menuView3));
        alphaSpring.addListener(new FadeInListener(menuView4));

        row1Spring = springSystem.createSpring();
        row2Spring = springSystem.createSpring();
        row3Spring = springSystem.createSpring();
        row1AlphaSpring = springSystem.createSpring();
        row2AlphaSpring = springSystem.createSpring();
        row3AlphaSpring = springSystem.createSpring();
        row1Spring.setSpringConfig(SPRING_CONFIG_GENTLE);
        row2Spring.setSpringConfig(SPRING_CONFIG_GENTLE);
        row3Spring.setSpringConfig(SPRING_CONFIG_GENTLE);
        row1AlphaSpring.setSpringConfig(SPRING_CONFIG_GENTLE);
        row2AlphaSpring.setSpringConfig(SPRING_CONFIG_GENTLE);
        row3AlphaSpring.setSpringConfig(SPRING_CONFIG_GENTLE);

        row1Spring.addListener(new FadeInListener(itemView1));
        row2Spring.addListener(new FadeInListener(itemView2));
        row3Spring.addListener(new FadeInListener(itemView3));

        row1AlphaSpring.addListener(new HiddenAlphaListener(itemView1));
        row2AlphaSpring.addListener(new HiddenAlphaListener(itemView2));
        row3AlphaSpring.addListener(new HiddenAlphaListener(itemView3));

        openTask1 = new SpringToggler(row1Spring);
        openTask2 = new SpringToggler(row2Spring);
        openTask3 = new SpringToggler(row3Spring);
        closeTask1 = new SpringToggler(row1AlphaSpring);
        closeTask2 = new SpringToggler(row2AlphaSpring);
        closeTask3 = new SpringToggler(row3AlphaSpring);

        showTask1 = new SpringToggler(slideSpring1);
        showTask2 = new SpringToggler(slideSpring2);
        showTask3 = new SpringToggler(slideSpring3);

        alphaTask = new SpringToggler(alphaSpring);

        // Runs last because it reads itemView1's resources, so the views must already be stored.
        computeLayout();
    }

    /**
     * Rewires the pop spring matching v's tag to a single listener and returns a toggler for it.
     * The listener is ExpandListener when tag is true (the tapped view) and ShrinkListener
     * otherwise. removeAllListeners stops the listener from an earlier tap from also animating the
     * view. Tags other than 1 to 3 return null.
     */
    SpringToggler createRetractTask(View v, boolean tag) {
        SpringToggler result;
        switch ((int) v.getTag()) {
            case 1:
                popSpring1.removeAllListeners();
                popSpring1.addListener(tag ? new ExpandListener(v) : new ShrinkListener(v));
                result = new SpringToggler(popSpring1);
                break;
            case 2:
                popSpring2.removeAllListeners();
                popSpring2.addListener(tag ? new ExpandListener(v) : new ShrinkListener(v));
                result = new SpringToggler(popSpring2);
                break;
            case 3:
                popSpring3.removeAllListeners();
                popSpring3.addListener(tag ? new ExpandListener(v) : new ShrinkListener(v));
                result = new SpringToggler(popSpring3);
                break;
            default:
                result = null;
        }
        return result;
    }

    /**
     * Works like createRetractTask, except that views not tapped get SlideOutListener, so they
     * slide back off screen instead of shrinking in place.
     */
    SpringToggler createPopTask(View v, boolean tag) {
        SpringToggler result;
        switch ((int) v.getTag()) {
            case 1:
                popSpring1.removeAllListeners();
                popSpring1.addListener(tag ? new ExpandListener(v) : new SlideOutListener(v));
                result = new SpringToggler(popSpring1);
                break;
            case 2:
                popSpring2.removeAllListeners();
                popSpring2.addListener(tag ? new ExpandListener(v) : new SlideOutListener(v));
                result = new SpringToggler(popSpring2);
                break;
            case 3:
                popSpring3.removeAllListeners();
                popSpring3.addListener(tag ? new ExpandListener(v) : new SlideOutListener(v));
                result = new SpringToggler(popSpring3);
                break;
            default:
                result = null;
        }
        return result;
    }

    /**
     * ShowMenuTask runs at once. DelayedToggleTask runs after 100 ms and posts alphaTask 50 ms
     * later, so menuView4 starts fading at about 150 ms.
     */
    public void startEntranceAnimation() {
        handler.postDelayed(new ShowMenuTask(this), 0);
        handler.postDelayed(new DelayedToggleTask(this), 100);
    }

    /**
     * Takes the pop path when the application's business type is negative and the retract path
     * otherwise. On both paths, the view equal to v expands and the other two leave. Each call
     * flips the pop springs' end values, so a second call runs them back toward 0 under the newly
     * attached listeners.
     */
    public void toggleMenu(View v) {
        if (MyApplication.getInstance().getBusinessType() < 0) {
            handler.post(createPopTask(menuView1, v == menuView1));
            handler.post(createPopTask(menuView2, v == menuView2));
            handler.post(createPopTask(menuView3, v == menuView3));
        } else {
            handler.post(createRetractTask(menuView1, v == menuView1));
            handler.post(createRetractTask(menuView2, v == menuView2));
            handler.post(createRetractTask(menuView3, v == menuView3));
        }
        // Flips the row alpha springs, whose listener holds the item rows at alpha 0 on every
        // frame of the motion.
        handler.post(closeTask1);
        handler.post(closeTask2);
        handler.post(closeTask3);
    }


    /**
     * Example: with screenSize {1080, 1920} and 124 dp equal to 372 px, horizontalOffset is (1080
     * + 372) / 2 = 726. topOffset is 960 + 372 = 1332, middleOffset is 960, and bottomOffset is
     * 960 - 372 = 588.
     */
    private void computeLayout() {
        int[] screenSize = ScreenUtils.getScreenSize();
        int virtualWidth = screenSize[0];
        int virtualHeight = screenSize[1];
        int offset = Util.dpToPx(124f, itemView1.getResources());
        horizontalOffset = (virtualWidth + offset) / 2;
        topOffset = virtualHeight / 2 + offset;
        middleOffset = virtualHeight / 2;
        bottomOffset = virtualHeight / 2 - offset;

    }

    /**
     * Maps position linearly from 0..1 onto from..to. Values outside 0..1, such as a spring
     * overshoot, extrapolate past the ends; for example, 1.1 mapped from 0 to 10 gives 11.
     */
    public float interpolate(double position, float from, float to) {
        return (float) SpringUtil.mapValueFromRangeToRange(position, 0.0D, 1.0D, from, to);
    }

    /**
     * Moves the view from (-horizontalOffset, tag offset) at value 0 to its laid-out place at
     * value 1. With horizontalOffset 726 and value 0.5, translationX is -363. A tag outside 1 to 3
     * keeps Y at 0.
     */
    public void applyOpenFrame(View view, Spring sp) {
        double progress = sp.getCurrentValue();
        view.setTranslationX(interpolate(progress, -horizontalOffset, 0));
        float y;
        switch ((int) view.getTag()) {
            case 1:
                y = interpolate(progress, topOffset, 0);
                break;
            case 2:
                y = interpolate(progress, middleOffset, 0);
                break;
            case 3:
                y = interpolate(progress, bottomOffset, 0);
                break;
            default:
                y = 0;
        }
        view.setTranslationY(y);
        // Alpha follows the spring only while it heads to 1. On the way back the view keeps the
        // alpha it last reached.
        if (sp.getEndValue() == 1.0D) {
            view.setAlpha(interpolate(progress, 0, 1));
        }
    }

    /**
     * Mirror of applyOpenFrame without the alpha step. Value 0 is the laid-out place and value 1
     * is the off-screen start point.
     */
    public void applyCloseFrame(View view, Spring s) {
        double progress = s.getCurrentValue();
        view.setTranslationX(interpolate(progress, 0, -horizontalOffset));
        float y;
        switch ((int) view.getTag()) {
            case 1:
                y = interpolate(progress, 0, topOffset);
                break;
            case 2:
                y = interpolate(progress, 0, middleOffset);
                break;
            case 3:
                y = interpolate(progress, 0, bottomOffset);
                break;
            default:
                y = 0;
        }
        view.setTranslationY(y);
    }

    /**
     * Alpha peaks at 0.97 rather than 1. For example, value 0.5 gives 0.485.
     */
    public void applyFade(View view, Spring sprign) {
        view.setAlpha(interpolate(sprign.getCurrentValue(), 0, 0.97F));
    }
}
