/*
 * Reacts to message code 12 by clearing the fragment's house list, when there is one, and then
 * reloading the agenda detail.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.ui.agenda.AgendaDetailFragment;

public class AgendaDetailHandler extends Handler {

    final AgendaDetailFragment fragment;

    public AgendaDetailHandler(AgendaDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 12:
                // The null check lets the reload go ahead before any house list has been loaded.
                if (AgendaDetailFragment.getHouseModels(this.fragment) != null) {
                    AgendaDetailFragment.getHouseModels(this.fragment).clear();
                }
                AgendaDetailFragment.reloadDetail(this.fragment);
                break;
        }
        super.handleMessage(message);
    }
}
