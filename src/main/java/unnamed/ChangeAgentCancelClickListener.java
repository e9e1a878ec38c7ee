/*
 * Click listener that calls selectRandomMode on the ChangeAgentFragment_ it holds for any click,
 * whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.ChangeAgentFragment_;

public class ChangeAgentCancelClickListener implements View.OnClickListener {
    final ChangeAgentFragment_ fragment;

    public ChangeAgentCancelClickListener(ChangeAgentFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View public_et_ui_editor) {
        fragment.selectRandomMode();
    }
}
