/*
 * Order state listener whose go-to-order callback does nothing when invoked.
 */
package unnamed;

import com.garvimex.lovehouse.ui.dialog.OrderStateDialog;

public final class EmptyOrderStateListener implements OrderStateDialog.OrderStateListener {

    @Override
    public void onGotoOrder() {

    }
}
