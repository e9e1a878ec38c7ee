package com.garvimex.lovehouse.ui.complain.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.dialog.MyBaseDialog;

import unnamed.ScreenUtils;
import unnamed.ViewHelper;

/**
 * Bottom sheet choosing where a complaint picture comes from: the camera or the gallery. Every
 * choice first asks the listener to close this dialog.
 */
public class PicChooseFromDialog extends MyBaseDialog implements View.OnClickListener {

    public interface PicChooseListener {

        void pickFromGallery();

        void pickFromCamera();

        void dismissPicDialog();
    }

    private PicChooseListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.complain_pic_choose_dialog_layout;
    }

    @Override
    public boolean allowDismiss() {
        return true;
    }

    @Override
    public int getTheme() {
        return themeTwo;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onViewInit(View view, Bundle savedInstanceState) {
        // Full screen width, as tall as its three rows.
        LinearLayout root = ViewHelper.findView(view, R.id.pic_choose_root);
        root.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenSize()[0],
                LinearLayout.LayoutParams.WRAP_CONTENT));
        ViewHelper.findView(view, R.id.pic_from_camera).setOnClickListener(this);
        ViewHelper.findView(view, R.id.pic_from_gallery).setOnClickListener(this);
        ViewHelper.findView(view, R.id.pic_choose_cancel).setOnClickListener(this);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        listener.dismissPicDialog();
        switch (v.getId()) {
            case R.id.pic_from_camera:
                listener.pickFromCamera();
                break;
            case R.id.pic_from_gallery:
                listener.pickFromGallery();
                break;
        }
    }

    public void setListener(PicChooseListener listener) {
        this.listener = listener;
    }
}
