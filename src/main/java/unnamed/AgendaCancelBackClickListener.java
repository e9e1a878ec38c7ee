package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.agenda.AgendaCancelFragment_;

/**
 * Forwards any click on its view to the fragment's onSubmitClick.
 */
public class AgendaCancelBackClickListener implements View.OnClickListener {

    final AgendaCancelFragment_ fragment;

    public AgendaCancelBackClickListener(AgendaCancelFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onSubmitClick();
    }
}
