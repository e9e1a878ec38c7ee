/*
 * Click listener that calls selectSetMode on its ChangeAgentFragment_ for any click, regardless of
 * the clicked view's id.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.ChangeAgentFragment_;

public class ChangeAgentRetryClickListener implements View.OnClickListener {
    final ChangeAgentFragment_ fragment;

    public ChangeAgentRetryClickListener(ChangeAgentFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View public_et_ui_editor) {
        fragment.selectSetMode();
    }
}
