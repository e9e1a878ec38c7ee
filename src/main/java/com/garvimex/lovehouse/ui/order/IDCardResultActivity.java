/*
 * Confirms an ID card number read from a scan. The captured image and number arrive as extras, and
 * the user can correct the number. The next click returns it without spaces as RESULT_OK under the
 * same "idCardNumber" key. IDCardResultActivity_ binds the views and sets the next button's
 * listener.
 */
package com.garvimex.lovehouse.ui.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.ClickGuard;
import unnamed.IdCardTextWatcher;
import unnamed.SystemUtils;

@EActivity(R.layout.activity_id_card_result)
public class IDCardResultActivity extends BaseActivity {
    @ViewById
    ImageView idShotsImageView;

    @ViewById
    public EditText idCardEditText;

    @ViewById
    public Button nextButton;

    private String idCardNumber;

    @AfterViews
    void afterViews() {
        addIdCardWatcher();
        Bundle extras = getIntent().getExtras();
        // Without extras, the image and the field stay empty. A missing "idCardNumber" falls back
        // to "", and a missing "cardIdshots" gives null, which leaves no image shown.
        if (extras != null) {
            idCardNumber = extras.getString("idCardNumber", "");
            Bitmap idShotsBitmap = (Bitmap) extras.get("cardIdshots");
            idShotsImageView.setImageBitmap(idShotsBitmap);
            idCardEditText.setText(idCardNumber);
        }
    }

    @Click
    public void onNextClick() {
        // Clicks for which isFastDoubleClick(1000L) returns true are skipped. Spaces are stripped,
        // so "1234 5678" returns as "12345678".
        if (!ClickGuard.isFastDoubleClick(1000L)) {
            idCardNumber = idCardEditText.getText().toString().replace(" ", "");
            Intent intent = new Intent();
            intent.putExtra("idCardNumber", idCardNumber);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onPause() {
        SystemUtils.hideKeyboard(this);
        super.onPause();
    }

    private void addIdCardWatcher() {
        idCardEditText.addTextChangedListener(new IdCardTextWatcher(this));
    }

}
