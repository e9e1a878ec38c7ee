/*
 * Click handler that ignores which view was tapped and asks the trading-history fragment to retry
 * through onRetryClick.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.manager.EstateTradingHistoryFragment_;

public class EstateTradingHistoryClickListener
    implements View.OnClickListener
{

    final EstateTradingHistoryFragment_ fragment;

    public EstateTradingHistoryClickListener(EstateTradingHistoryFragment_ estatetradinghistoryfragment_)
    {
        fragment = estatetradinghistoryfragment_;
    }

    public void onClick(View view)
    {
        fragment.onRetryClick();
    }
}
