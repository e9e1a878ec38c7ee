/*
 * Click handler for a SingleInfoDialogFragment that removes the dialog and then passes the
 * dialog's tag to one MessageCallback. The target fragment is tried first and the hosting activity
 * is the fallback.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garvimex.lovehouse.widget.SingleInfoDialogFragment;

public class DialogClickListener implements View.OnClickListener {
	final SingleInfoDialogFragment dialog;

	public DialogClickListener(SingleInfoDialogFragment dlf) {
		dialog=dlf;
	}


	@Override
	public void onClick(View v) {
		// Both receivers are read before removeDialog runs, so they are known before the dialog is
		// taken down.
		Fragment targetFragment=dialog.getTargetFragment();
		FragmentActivity activity=dialog.getActivity();
		dialog.removeDialog();
		// When both receivers implement MessageCallback, only the fragment is told. If neither
		// does, nothing is reported.
		if(targetFragment!=null&&targetFragment instanceof MessageCallback){
			((MessageCallback)targetFragment).onMessage(dialog.tag);
		}else if(activity!=null&&activity instanceof MessageCallback){
			((MessageCallback)activity).onMessage(dialog.tag);
		}
	}
}
