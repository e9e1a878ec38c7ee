/*
 * Runnable that focuses the price dialog's edit field, then calls SystemUtils.showKeyboard on that
 * same field.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.manager.view.PriceEditDialog;

public class PriceEditFocusTask
    implements Runnable
{

    final PriceEditDialog dialog;

    public PriceEditFocusTask(PriceEditDialog priceeditdialog)
    {
        dialog = priceeditdialog;
    }

    public void run()
    {
        dialog.priceEdit.requestFocus();
        SystemUtils.showKeyboard(dialog.priceEdit);
    }
}
