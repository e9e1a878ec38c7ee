/*
 * Runnable that captures a fragment, a seek-house response and a refresh flag, and on run hands
 * them unchanged to the fragment's static callSuperShowResponse so the response display can be
 * queued.
 */
package unnamed;

import com.garvimex.lovehouse.bean.entrust.SeekHouseInfoResponse;
import com.garvimex.lovehouse.ui.housingtrust.manager.SeekHouseRecordFragment_;

public class SeekHouseRecordResponseTask
    implements Runnable
{

    final SeekHouseRecordFragment_ fragment;
    final SeekHouseInfoResponse response;
    final boolean refresh;

    public SeekHouseRecordResponseTask(SeekHouseRecordFragment_ seekhouserecordfragment_, SeekHouseInfoResponse seekhouseinforesponse, boolean refreshFlag)
    {
        fragment = seekhouserecordfragment_;
        response = seekhouseinforesponse;
        refresh = refreshFlag;
    }

    public void run()
    {
        SeekHouseRecordFragment_.callSuperShowResponse(fragment, response, refresh);
    }
}
