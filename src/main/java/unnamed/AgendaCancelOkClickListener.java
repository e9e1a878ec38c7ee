/*
 * Sends each click on its view to the fragment's onReasonOneClick handler; the view argument
 * passed to onClick is not used.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.agenda.AgendaCancelFragment_;

public class AgendaCancelOkClickListener implements View.OnClickListener {

    final AgendaCancelFragment_ fragment;

    public AgendaCancelOkClickListener(AgendaCancelFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onReasonOneClick();
    }
}
