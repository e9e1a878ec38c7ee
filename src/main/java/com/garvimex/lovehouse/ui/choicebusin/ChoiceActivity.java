/*
 * Hosts a ChoiceTabView as the whole screen and finishes itself when that view asks to close the
 * chooser. The static start method launches it from another activity and copies that activity's
 * intent action and extras onto the new intent, so the chooser receives the same launch data.
 */
package com.garvimex.lovehouse.ui.choicebusin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;

import unnamed.ChoiceTabView;

public class ChoiceActivity extends BaseActivity implements ChoiceTabView.ChoiceListener {

    ChoiceTabView choiceView;

    /**
     * The action and the extras are each copied only when they are present. A null action or a
     * null extras bundle is skipped rather than set on the new intent.
     */
    public static void start(Activity activity) {
        Intent i = new Intent(activity, ChoiceActivity.class);
        Intent intent = activity.getIntent();
        if (intent != null) {
            if (intent.getAction() != null) {
                i.setAction(intent.getAction());
            }
            if (activity.getIntent().getExtras() != null) {
                i.putExtras(activity.getIntent().getExtras());
            }
        }

        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        choiceView = new ChoiceTabView(this, this);
        setContentView(choiceView);
        // findViewById returns null when the content has no view with this id, so the close button
        // is hidden only if the view supplies one.
        View btnClose = findViewById(R.id.button_close);
        if (btnClose != null) {
            btnClose.setVisibility(View.GONE);
        }
    }

    /**
     * Closing the chooser finishes the whole activity.
     */
    @Override
    public void closeChooser() {
        finish();
    }

    @Override
    public void finish2() {
    }
}
