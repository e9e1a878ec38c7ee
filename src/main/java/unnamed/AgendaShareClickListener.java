/*
 * Routes clicks on the four share buttons of an activity-detail dialog to the dialog's listener,
 * which is fetched through the static getListener accessor. Each id calls the matching share
 * callback. When no listener is set, or the id is none of the four, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.agenda.view.AgendaActivityDetailDialog;

/**
 * Keeps the dialog and reads its listener only at click time, so a listener set after construction
 * is still used.
 */
public class AgendaShareClickListener implements View.OnClickListener {
    final AgendaActivityDetailDialog dialog;

    public AgendaShareClickListener(AgendaActivityDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_share_by_wx:
                if (AgendaActivityDetailDialog.getListener(dialog) != null) {
                    AgendaActivityDetailDialog.getListener(dialog).onShareWx();
                }
                break;
            case R.id.activity_share_by_wxq:
                if (AgendaActivityDetailDialog.getListener(dialog) != null) {
                    AgendaActivityDetailDialog.getListener(dialog).onShareWxq();
                }
                break;
            case R.id.activity_share_by_sms:
                if (AgendaActivityDetailDialog.getListener(dialog) != null) {
                    AgendaActivityDetailDialog.getListener(dialog).onShareSms();
                }
                break;
            case R.id.activity_share_by_copy:
                if (AgendaActivityDetailDialog.getListener(dialog) != null) {
                    AgendaActivityDetailDialog.getListener(dialog).onShareCopy();
                }
                break;
            default:
                break;
        }
    }
}
