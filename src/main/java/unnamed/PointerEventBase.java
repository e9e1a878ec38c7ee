package unnamed;

import android.view.MotionEvent;

/**
 * A touch event seen through its pointers.
 */
public abstract class PointerEventBase {

    protected final MotionEvent event;

    protected PointerEventBase(MotionEvent event) {
        this.event = event;
    }

    public abstract float getX(int pointerIndex);

    public abstract float getY(int pointerIndex);

    public abstract int getPointerCount();

    public abstract int getPointerId(int pointerIndex);
}
