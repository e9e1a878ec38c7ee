/*
 * Runnable that captures a fragment, a refresh flag and a message when built, and on run passes
 * all three to the fragment's static callSuperShowError, so the error display can be deferred.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.manager.EstateTradingHistoryFragment_;

public class EstateTradingHistoryRefreshTask
    implements Runnable
{

    final EstateTradingHistoryFragment_ fragment;
    final boolean refresh;
    final String message;

    public EstateTradingHistoryRefreshTask(EstateTradingHistoryFragment_ estatetradinghistoryfragment_, boolean refreshFlag, String s)
    {
        fragment = estatetradinghistoryfragment_;
        refresh = refreshFlag;
        message = s;
    }

    public void run()
    {
        EstateTradingHistoryFragment_.callSuperShowError(fragment, refresh, message);
    }
}
