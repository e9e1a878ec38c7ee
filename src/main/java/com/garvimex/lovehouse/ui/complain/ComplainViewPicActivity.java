package com.garvimex.lovehouse.ui.complain;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;

import unnamed.ComplainImageConfirmListener;
import unnamed.DialogHelper;

public class ComplainViewPicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds either a local file path or an image URL.
     */
    public final static String EXTRA_PATH = "path";

    /**
     * true means the path is a URL. When the extra is absent it defaults to false, so the path is
     * treated as a local file.
     */
    public final static String EXTRA_FROM = "from";

    ImageView picView;

    ImageButton deleteButton;

    /**
     * 显示大图
     */
    public DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_no)
            .showImageForEmptyUri(R.drawable.img_failed).showImageOnFail(R.drawable.img_failed)
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new SimpleBitmapDisplayer()).build();

    public String imagePath;

    boolean fromUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comp_viewpic_layout);
        picView = (ImageView) this.findViewById(R.id.comp_viewpic_pic);
        deleteButton = (ImageButton) this.findViewById(R.id.comp_viewpic_del);
        // getStringExtra returns null when the extra is absent.
        imagePath = this.getIntent().getStringExtra(EXTRA_PATH);
        fromUrl = this.getIntent().getBooleanExtra(EXTRA_FROM, false);
        if (!fromUrl) {
            ImageLoader.getInstance().displayImage("file://" + imagePath, picView);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.getInstance().displayImage(imagePath, picView);
            deleteButton.setVisibility(View.GONE);
        }
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The delete button is the only view given this listener, and its id is the only case
        // handled.
        switch (v.getId()) {
            case R.id.comp_viewpic_del:
                // 确认后删除图片
                DialogHelper.showConfirmDialog(this, "您确定要删除吗？", "确定", "取消", new ComplainImageConfirmListener(this));
                break;
        }
    }

    /**
     * A missing file counts as deleted and returns true. Otherwise the result of File.delete is
     * returned.
     */
    private boolean deleteImageFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        } else {
            return true;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
