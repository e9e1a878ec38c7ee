/*
 * Click handler that expands a height-limited TextView to show all of its text and then hides the
 * layout that offered the expansion.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garvimex.lovehouse.ui.house.HouseEstateDetailViewBuilder;

public class EstateExpandTextClickListener implements View.OnClickListener {
    final HouseEstateDetailViewBuilder builder;
    final TextView textView;
    final View moreTextLayout;

    public EstateExpandTextClickListener(final HouseEstateDetailViewBuilder builder, final TextView textView, final View moreTextLayout) {
        this.builder = builder;
        this.textView = textView;
        this.moreTextLayout = moreTextLayout;
    }

    @Override
    public void onClick(final View v) {
        // getLineCount gives the number of lines the full text needs at the current width, so
        // setting that many shows everything. getLineCount is 0 before the text has been laid out.
        textView.setLines(textView.getLineCount());
        moreTextLayout.setVisibility(View.GONE);
    }
}
