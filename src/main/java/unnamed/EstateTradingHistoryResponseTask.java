/*
 * Runnable holding a fragment, a trade-history response and a refresh flag; run hands them
 * unchanged to the fragment's static callSuperShowResponse, so showing the response can be queued
 * and carried out later.
 */
package unnamed;

import com.garvimex.lovehouse.bean.entrust.EstateTradeHistoryResponse;
import com.garvimex.lovehouse.ui.housingtrust.manager.EstateTradingHistoryFragment_;

public class EstateTradingHistoryResponseTask
    implements Runnable
{

    final EstateTradingHistoryFragment_ fragment;
    final EstateTradeHistoryResponse response;
    final boolean refresh;

    public EstateTradingHistoryResponseTask(EstateTradingHistoryFragment_ estatetradinghistoryfragment_, EstateTradeHistoryResponse estatetradehistoryresponse, boolean refreshFlag)
    {
        fragment = estatetradinghistoryfragment_;
        response = estatetradehistoryresponse;
        refresh = refreshFlag;
    }

    public void run()
    {
        EstateTradingHistoryFragment_.callSuperShowResponse(fragment, response, refresh);
    }
}
