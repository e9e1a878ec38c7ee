/*
 * Keeps the attention screen's tab checkboxes and fragments in step with its ViewPager. Scroll
 * callbacks go unchanged to the activity's pagerAdapter. On selection it checks only the tab at
 * the new index and calls onReady on that page's fragment.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.CheckBox;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.attention.AttentionActivity;
import com.garvimex.lovehouse.ui.attention.EstateAttentionListFragement;
import com.garvimex.lovehouse.ui.attention.HouseAttentionListFragement;

public class AttentionPageChangeListener implements ViewPager.OnPageChangeListener {
    final AttentionActivity activity;

    public AttentionPageChangeListener(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        activity.pagerAdapter.onPageScrolled(i, v, i2);
    }

    @Override
    public void onPageSelected(int index) {
        activity.pagerAdapter.onPageSelected(index);
        //控制CheckBox的选中状态
        if (index < activity.tabViews.length) {
            for (int i = 0; i < activity.tabViews.length; i++) {
                CheckBox tabBox = (CheckBox) activity.tabViews[i].findViewById(R.id.attention_tab_box);
                tabBox.setChecked(false);
            }
            CheckBox tabBox = (CheckBox) activity.tabViews[index].findViewById(R.id.attention_tab_box);
            tabBox.setChecked(true);
        }
        // Page 0 must hold an EstateAttentionListFragement and every other page a
        // HouseAttentionListFragement, or these casts throw ClassCastException.
        if(index == 0){
            EstateAttentionListFragement fragment = (EstateAttentionListFragement) activity.pagerAdapter.getItem(index);
            fragment.onReady();
        }else{
            HouseAttentionListFragement fragment = (HouseAttentionListFragement) activity.pagerAdapter.getItem(index);
            fragment.onReady();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        activity.pagerAdapter.onPageScrollStateChanged(i);
    }
}
