/*
 * Click handler that ignores which view was tapped and forwards every tap to the fragment's
 * onLoginClick.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.manager.EntrustManagerFragment_;

public class EntrustManagerClickListener
    implements View.OnClickListener
{

    final EntrustManagerFragment_ fragment;

    public EntrustManagerClickListener(EntrustManagerFragment_ entrustmanagerfragment_)
    {
        fragment = entrustmanagerfragment_;
    }

    public void onClick(View view)
    {
        fragment.onLoginClick();
    }
}
