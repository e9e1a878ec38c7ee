/*
 * Runnable that stores a fragment, a refresh flag and a message, then on run passes them to the
 * fragment's static callSuperShowError so the error display can be deferred.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.manager.SeekHouseRecordFragment_;

public class SeekHouseRecordRefreshTask
    implements Runnable
{

    final SeekHouseRecordFragment_ fragment;
    final boolean refresh;
    final String message;

    public SeekHouseRecordRefreshTask(SeekHouseRecordFragment_ seekhouserecordfragment_, boolean refreshFlag, String s)
    {
        fragment = seekhouserecordfragment_;
        refresh = refreshFlag;
        message = s;
    }

    public void run()
    {
        SeekHouseRecordFragment_.callSuperShowError(fragment, refresh, message);
    }
}
