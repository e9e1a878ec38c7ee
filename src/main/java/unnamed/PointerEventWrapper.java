/*
 * Adapts a MotionEvent to PointerEventBase. Each multi-touch query is passed straight to the event
 * held by the base class, and pointer indexes are used as given.
 */
package unnamed;

import android.view.MotionEvent;

public class PointerEventWrapper extends PointerEventBase{

	protected PointerEventWrapper(MotionEvent event) {
		super(event);
	}

	@Override
	public float getX(int pointerIndex) {
		return event.getX(pointerIndex);
	}

	@Override
	public float getY(int pointerIndex) {
		return event.getY(pointerIndex);
	}

	@Override
	public int getPointerCount() {
		return event.getPointerCount();
	}

	@Override
	public int getPointerId(int pointerIndex) {
		return event.getPointerId(pointerIndex);
	}
}
