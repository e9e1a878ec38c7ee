package com.garvimex.lovehouse.widget.SlidingMenu;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Debug screen for the sliding menu: a SlidingMenu attached to this activity's content, with a
 * list menu at the left. Picking an entry shows it in the content and slides the content back;
 * the status line tells whether the menu is open. Back closes an open menu first.
 */
public class AttachExample extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SlidingMenu.OnOpenListener, SlidingMenu.OnCloseListener {

    private static final String[] MENU_ITEMS = {"菜单一", "菜单二", "菜单三", "菜单四"};

    private SlidingMenu slidingMenu;
    private TextView selectedText;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(pad, pad, pad, pad);
        Button toggleButton = new Button(this);
        toggleButton.setText("菜单");
        toggleButton.setOnClickListener(this);
        content.addView(toggleButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        selectedText = new TextView(this);
        selectedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        selectedText.setText(MENU_ITEMS[0]);
        selectedText.setPadding(0, pad, 0, pad);
        content.addView(selectedText);
        statusText = new TextView(this);
        statusText.setText("菜单已关闭");
        content.addView(statusText);
        setContentView(content);

        ListView menu = new ListView(this);
        menu.setBackgroundColor(Color.parseColor("#EEEEEE"));
        menu.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, MENU_ITEMS));
        menu.setOnItemClickListener(this);

        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMenu(menu);
        slidingMenu.setBehindOffset((int) (60 * density));
        slidingMenu.setOnOpenListener(this);
        slidingMenu.setOnCloseListener(this);
        slidingMenu.attachToActivity(this);
    }

    @Override
    public void onClick(View v) {
        slidingMenu.toggle();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedText.setText(MENU_ITEMS[position]);
        slidingMenu.showContent();
    }

    @Override
    public void onOpen() {
        statusText.setText("菜单已打开");
    }

    @Override
    public void onClose() {
        statusText.setText("菜单已关闭");
    }

    @Override
    public void onBackPressed() {
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.showContent();
        } else {
            super.onBackPressed();
        }
    }
}
