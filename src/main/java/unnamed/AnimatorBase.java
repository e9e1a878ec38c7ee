/*
 * Abstract animator that leaves timing to subclasses, provides empty lifecycle hooks and creates
 * its listener list lazily. copy and clone make a shallow copy whose listener list is a new list
 * holding the same listener objects, so registering on the copy leaves the original unchanged.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;

public abstract class AnimatorBase implements Cloneable {
    /**
     * Null whenever no listener is registered, so getListeners can return null.
     */
    ArrayList<AnimatorListener> listeners = null;

    //creates a new copy of this Animator
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, which gives the copy its own listener list.
        return copy();
    }

    public void start() {
    }

    public void onEnd() {
    }

    public void onCancel() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public boolean isRunning() {
        return isStarted();
    }

    public abstract boolean isStarted();

    public abstract void setDuration(long duration);

    public abstract void setInterpolator(Interpolator interpolator);

    public abstract AnimatorBase setStartDelay(long startDelay);

    public abstract long getDuration();

    public abstract long getStartDelay();

    //register listener
    public void addListener(AnimatorListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<AnimatorListener>();
        }
        listeners.add(listener);
    }

    public void removeListener(AnimatorListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
        // Removing the last listener sets the list back to null.
        if (listeners.size() == 0) {
            listeners = null;
        }
    }

    public ArrayList<AnimatorListener> getListeners() {
        return listeners;
    }

    public void clearListeners() {
        if (listeners == null) {
            return;
        }
        listeners.clear();
        listeners = null;
    }

    //creates and returns a copy of this Animator
    public AnimatorBase copy() {
        try {
            // Object.clone copies the fields, so the list is replaced below to stop the two
            // animators sharing it.
            AnimatorBase anim = (AnimatorBase) super.clone();

            if (listeners != null) {
                ArrayList<AnimatorListener> oldListeners = listeners;
                anim.listeners = new ArrayList<AnimatorListener>();
                int numListeners = oldListeners.size();
                for (int i = 0; i < numListeners; ++i) {
                    anim.listeners.add(oldListeners.get(i));
                }
            }

            return anim;
        } catch (CloneNotSupportedException e) {
            // Unreachable, because this class implements Cloneable.
            throw new AssertionError();
        }
    }

    public void setTarget(Object target) {
    }

    public interface AnimatorListener {
        void onAnimationStart(AnimatorBase animation);

        void onAnimationEnd(AnimatorBase animation);

        void onAnimationCancel(AnimatorBase animation);

        void onAnimationRepeat(AnimatorBase animation);
    }

}
