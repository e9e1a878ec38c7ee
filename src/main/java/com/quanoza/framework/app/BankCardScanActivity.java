package com.quanoza.framework.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import cardocr.CardRecognizer;

/**
 * Camera screen that reads a bank card. Answers RESULT_OK with "bankCardNumber" (digits in groups
 * of four, e.g. "6222 0212 3456 7890 123") and "cardIdshots" (the card picture as JPEG bytes);
 * backing out answers RESULT_CANCELED.
 */
public class BankCardScanActivity extends Activity implements CardRecognizer.Listener {

    private CardRecognizer recognizer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(Color.BLACK);
        TextView hint = new TextView(this);
        hint.setTextColor(Color.WHITE);
        hint.setText("请将银行卡正面置于扫描框内");
        preview.addView(hint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(preview);
        recognizer = new CardRecognizer(CardRecognizer.BANK_CARD, this);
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
        ByteArrayOutputStream shots = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 80, shots);
        Intent data = new Intent();
        data.putExtra("bankCardNumber", groupDigits(number));
        data.putExtra("cardIdshots", shots.toByteArray());
        setResult(RESULT_OK, data);
        finish();
    }

    // Spaces in the recognised number are dropped before the digits are regrouped.
    static String groupDigits(String number) {
        String digits = number.replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i += 4) {
            if (i > 0) {
                grouped.append(' ');
            }
            grouped.append(digits, i, Math.min(i + 4, digits.length()));
        }
        return grouped.toString();
    }
}
