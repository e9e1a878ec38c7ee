/*
 * Click handler that ignores which view was tapped and calls the seek-house record fragment's
 * onRetryClick.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.manager.SeekHouseRecordFragment_;

public class SeekHouseRecordClickListener
    implements View.OnClickListener
{

    final SeekHouseRecordFragment_ fragment;

    public SeekHouseRecordClickListener(SeekHouseRecordFragment_ seekhouserecordfragment_)
    {
        fragment = seekhouserecordfragment_;
    }

    public void onClick(View view)
    {
        fragment.onRetryClick();
    }
}
