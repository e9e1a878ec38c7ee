/*
 * A back-stack operation that, when the activity runs it, passes the fragment captured at
 * construction to CommissionResultFragment.triggerPostResult. It does not read the activity
 * argument.
 */
package unnamed;

import com.quanoza.framework.backstack.BackOpFragmentActivity;
import com.garvimex.lovehouse.ui.housingtrust.enturst.CommissionResultFragment;

public class CommissionResultBackOp extends BackOperation {

	private CommissionResultFragment fragment;

	public CommissionResultBackOp(CommissionResultFragment fragment, String name) {
		super(name);
		this.fragment = fragment;
	}

	@Override
	public void doOperation(BackOpFragmentActivity activity) {
		CommissionResultFragment.triggerPostResult(fragment);
	}

}
