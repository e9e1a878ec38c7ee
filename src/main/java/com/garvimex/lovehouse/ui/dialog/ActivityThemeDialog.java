package com.garvimex.lovehouse.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

/**
 * A small centred notice over the current activity: one message and a confirm button that closes
 * it. The chooser uses it to say that the current city has no rental or second-hand business.
 */
public class ActivityThemeDialog extends Dialog implements View.OnClickListener {

    private final String message;

    public ActivityThemeDialog(Context context, String message) {
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        this.message = message;
    }

    public static void show(Activity activity, String message) {
        new ActivityThemeDialog(activity, message).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        Context context = getContext();
        int padding = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(dp(context, 270));

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(context.getResources().getColor(R.color.main_black_color));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        root.addView(messageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        TextView okView = new TextView(context);
        okView.setText(R.string.ok);
        okView.setTextColor(context.getResources().getColor(R.color.main_red_color));
        okView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        okView.setGravity(Gravity.CENTER);
        okView.setOnClickListener(this);
        root.addView(okView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 44)));

        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
