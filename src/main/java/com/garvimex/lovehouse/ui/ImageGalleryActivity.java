/*
 * Full-screen image gallery that pages through a list of image URLs in a GalleryViewPager. On
 * first creation it takes the start index, URLs and names from the intent extras. After recreation
 * it restores them from the state written in onSaveInstanceState under "INDEX", "URL" and "NAME".
 * Static getters expose the private lists and text views to outside code. The back view and the
 * back key both just finish the activity.
 */
package com.garvimex.lovehouse.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.constants.IWBuildConfig;
import com.garvimex.lovehouse.widget.GalleryWidget.GalleryViewPager;
import com.garvimex.lovehouse.widget.GalleryWidget.UrlPagerAdapter;

import java.util.ArrayList;

import unnamed.FeedbackHelper;
import unnamed.ImageCacheClearListener;
import unnamed.GalleryPageChangeListener;

public class ImageGalleryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This is the page shown first. It is refreshed from the pager only when state is saved.
     */
    private int currentIndex = 0;

    private TextView nameText, indexText;

    private ArrayList<String> urls = new ArrayList<String>();

    private ArrayList<String> names = new ArrayList<String>();

    private GalleryViewPager galleryPager;

    private LinearLayout backView;

    public static ArrayList getNames(ImageGalleryActivity activity) {
        return activity.names;
    }

    public static TextView getNameText(ImageGalleryActivity activity) {
        return activity.nameText;
    }

    public static ArrayList getUrls(ImageGalleryActivity activity) {
        return activity.urls;
    }

    public static TextView getIndexText(ImageGalleryActivity activity) {
        return activity.indexText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_gallery_layout);
        nameText = (TextView) findViewById(R.id.image_name);
        indexText = (TextView) findViewById(R.id.image_index);

        backView = (LinearLayout) findViewById(R.id.top_title_back_view);
        backView.setOnClickListener(this);

        Button cleanCache = (Button) findViewById(R.id.clear_cache);
        // The cache-clear button is hidden in production builds and shown in all others.
        if (IWBuildConfig.isProduction())
            cleanCache.setVisibility(View.GONE);
        else
            cleanCache.setVisibility(View.VISIBLE);
        cleanCache.setOnClickListener(new ImageCacheClearListener(this));

        // The -1 default tells a bundle without a saved index apart from one with a saved index.
        // When there is none, the intent extras are used instead.
        if (savedInstanceState != null && savedInstanceState.getInt("INDEX", -1) != -1) {
            currentIndex = savedInstanceState.getInt("INDEX", 0);
            urls = savedInstanceState.getStringArrayList("URL");
            names = savedInstanceState.getStringArrayList("NAME");
        } else {
            currentIndex = getIntent().getIntExtra("index", 0);
            urls = getIntent().getStringArrayListExtra("url");
            names = getIntent().getStringArrayListExtra("name");
        }

        UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(this, urls);
        pagerAdapter.setOnPageChangeListener(new GalleryPageChangeListener(this));
        galleryPager = (GalleryViewPager) findViewById(R.id.viewer);
        // Up to five pages on each side of the current one stay alive in the pager.
        galleryPager.setOffscreenPageLimit(5);
        galleryPager.setAdapter(pagerAdapter);
        // This is set after the adapter, so the pager has pages to move to.
        galleryPager.setCurrentItem(currentIndex);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The live pager position is read so that recreation returns to the page being viewed, not
        // the one the activity was launched with.
        currentIndex = galleryPager.getCurrentItem();
        outState.putInt("INDEX", currentIndex);
        outState.putStringArrayList("URL", urls);
        outState.putStringArrayList("NAME", names);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The status bar treatment is reapplied to the root view on every start.
        FeedbackHelper.applyStatusBar(this, findViewById(R.id.rootmainview));
    }
}
