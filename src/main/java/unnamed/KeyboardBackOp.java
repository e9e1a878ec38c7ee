/*
 * Back operation, registered under the tag given to BackOperation, that hides the wrapped
 * GarvimexKeyboardView when a BackOpFragmentActivity runs it.
 */
package unnamed;

import com.quanoza.framework.backstack.BackOpFragmentActivity;
import com.garvimex.lovehouse.widget.GarvimexKeyboardView;

public class KeyboardBackOp extends BackOperation{

	final GarvimexKeyboardView keyboardView;

	public KeyboardBackOp(GarvimexKeyboardView mKeyboardView, String tag) {
		super(tag);
		keyboardView=mKeyboardView;
	}

	@Override
	public void doOperation(BackOpFragmentActivity frgActivity) {
		keyboardView.hide();
	}
}
