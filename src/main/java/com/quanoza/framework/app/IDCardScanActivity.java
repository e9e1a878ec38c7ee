package com.quanoza.framework.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cardocr.CardRecognizer;

/**
 * Camera screen that reads the front of an ID card. Answers RESULT_OK with "cardName" and
 * "idCardNumber" (a name the recognizer could not read comes back empty); backing out answers
 * RESULT_CANCELED.
 */
public class IDCardScanActivity extends Activity implements CardRecognizer.Listener {

    private CardRecognizer recognizer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(Color.BLACK);
        TextView hint = new TextView(this);
        hint.setTextColor(Color.WHITE);
        hint.setText("请将身份证正面置于扫描框内");
        preview.addView(hint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(preview);
        recognizer = new CardRecognizer(CardRecognizer.ID_CARD, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        recognizer.start();
    }

    @Override
    protected void onPause() {
        recognizer.stop();
        super.onPause();
    }

    @Override
    public void onRecognized(String number, String name, Bitmap picture) {
        Intent data = new Intent();
        data.putExtra("cardName", name == null ? "" : name);
        data.putExtra("idCardNumber", number.replace(" ", ""));
        setResult(RESULT_OK, data);
        finish();
    }
}
