/*
 * Screen for typing a city by hand and saving it as a small JSON record in an internal cache text
 * file. onCreate binds the views, shows the stored manual city behind a fixed label and sets up
 * the city spinner. A save click while the button's progress is 0 moves it to 50 and runs
 * saveTypedCity, which strips the label, puts the text under CITY in locationJson, writes the file
 * and sends message 0 to the handler a second later. The clear button empties the input and sends
 * message 1 after half a second. The static getters give code outside the class the private
 * buttons and handler.
 */
package com.garvimex.lovehouse.ui.setting;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.widget.CircularProgressButton.CircularProgressButton;
import com.garvimex.lovehouse.widget.IWTopTitleView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChangeLocationBackListener;
import unnamed.ChangeLocationCitySelectListener;
import unnamed.ChangeLocationHandler;
import unnamed.ClickGuard;
import unnamed.HomeDataLoader;
import unnamed.KeyboardUtil;
import unnamed.StorageUtils;

public class ChangeLocationActivity
        extends BaseActivity
        implements View.OnClickListener
{
    /**
     * Name of the cache file that saveTypedCity writes the text of locationJson to.
     */
    public static final String DEBUG_FILE_NAME = "city_debug.txt";
    public static final String KEY_SET_LOCATION_CITY = "KEY_SET_LOCATION_CITY";
    /** Shown before the stored city in the input, and not saved with it. */
    private static final String MANUAL_CITY_LABEL = "当前手动定位城市为：";
    private IWTopTitleView titleView;
    private CircularProgressButton setLocationButton;
    private CircularProgressButton clearLocationButton;
    private EditText locationInput;
    private Spinner citySpinner;
    /**
     * ChangeLocationHandler is built with this activity; the click paths below send it messages 0
     * and 1 after a delay.
     */
    private Handler handler = new ChangeLocationHandler(this);

    public static CircularProgressButton getSetLocationButton(ChangeLocationActivity activity) {
        return activity.setLocationButton;
    }

    public static CircularProgressButton getClearLocationButton(ChangeLocationActivity activity) {
        return activity.clearLocationButton;
    }

    public static Handler getHandler(ChangeLocationActivity activity) {
        return activity.handler;
    }

    /**
     * One object reused for every save, so a later save replaces the CITY value and keeps any
     * other keys the object holds.
     */
    public JSONObject locationJson = new JSONObject();

    @Override
    public void onClick(View v) {
        // Returns early when ClickGuard.isFastClick reports true, before any button or input state
        // changes.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // onCreate attaches this listener only to the clear and save buttons, so any other id is
        // handled as the save button.
        if (v.getId() == R.id.set_location_clear_btn) {
            clearLocationButton.setProgress(50);
            locationInput.setText("");
            // Message 1 reaches the handler 500 ms after the input is emptied.
            handler.sendEmptyMessageDelayed(1, 500);
        } else {
            KeyboardUtil.hideKeyboard(ChangeLocationActivity.this, locationInput);
            // 点击按钮
            if (setLocationButton.getProgress() == 0) {
                setLocationButton.setProgress(50);
                saveTypedCity();
            } else if (setLocationButton.getProgress() == 100) {
                setLocationButton.setProgress(0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mine_set_location_layout);
        titleView = (IWTopTitleView) findViewById(R.id.set_location_top_title);
        setLocationButton = (CircularProgressButton) findViewById(R.id.set_location_btn);
        clearLocationButton = (CircularProgressButton) findViewById(R.id.set_location_clear_btn);
        locationInput = (EditText) findViewById(R.id.set_location_input);
        citySpinner = (Spinner) findViewById(R.id.city_select);
        setLocationButton.setOnClickListener(this);
        setLocationButton.setIndeterminateProgressMode(true);
        clearLocationButton.setOnClickListener(this);
        clearLocationButton.setIndeterminateProgressMode(true);
        titleView.setTitleOnClikListener(new ChangeLocationBackListener(this));
        String city = HomeDataLoader.getInstance().getManualCity();
        // With no stored city the input stays empty; otherwise the label goes before the city, and
        // saveTypedCity strips it again.
        if (!TextUtils.isEmpty(city)) {
            locationInput.setText(MANUAL_CITY_LABEL + city);
        }
        setupCitySpinner();
    }

    private void saveTypedCity() {
        Editable editable = locationInput.getText();
        // replace removes every copy of the label, so text made of the label followed by 上海 saves
        // just 上海, and unedited text round-trips.
        String city = editable.toString().replace(MANUAL_CITY_LABEL, "");
        try {
            locationJson.put("CITY", city);
        } catch (JSONException e) {
        }
        StorageUtils.writeTextFile(StorageUtils.INTERNAL_CACHE_DIR, DEBUG_FILE_NAME,
                locationJson.toString());
        // Message 0 reaches the handler one second after the file is written.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    private void setupCitySpinner() {
        // Index 0 is a prompt entry, not a city; the listener receives this same array.
        final String[] cities = {
                "请选择",
                "北京",
                "上海",
                "南京",
                "广州"
        };
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cities);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(adapter);
        citySpinner.setOnItemSelectedListener(new ChangeLocationCitySelectListener(this, cities));
    }
}
