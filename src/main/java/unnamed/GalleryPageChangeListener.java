/*
 * Keeps the gallery captions in step with the pager: on each page change it shows that page's name
 * when one exists, and a position counter.
 */
package unnamed;

import com.garvimex.lovehouse.ui.ImageGalleryActivity;
import com.garvimex.lovehouse.widget.GalleryWidget.BasePagerAdapter;

public class GalleryPageChangeListener implements BasePagerAdapter.OnPageSelectListener {

    final ImageGalleryActivity activity;

    public GalleryPageChangeListener(ImageGalleryActivity activity) {
        this.activity = activity;
    }

    public void onPageSelected(int position) {
        // Names may be missing or shorter than the URL list, so the caption changes only when the
        // position has a name.
        if (ImageGalleryActivity.getNames(this.activity) != null && position < ImageGalleryActivity.getNames(this.activity).size()) {
            ImageGalleryActivity.getNameText(this.activity).setText((CharSequence) ImageGalleryActivity.getNames(this.activity).get(position));
        }
        // Shows a one-based counter over the URL count; for example position 2 with 5 URLs reads
        // 3/5.
        ImageGalleryActivity.getIndexText(this.activity).setText(new StringBuilder(10).append(new StringBuilder(10).append(position + 1).toString()).append("/").append(new StringBuilder(10).append(ImageGalleryActivity.getUrls(this.activity).size()).toString()).toString());
    }
}
