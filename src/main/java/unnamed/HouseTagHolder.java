package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row that holds the tag labels of a house list item, laid out side by side.
 */
public class HouseTagHolder extends LinearLayout {

    public HouseTagHolder(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public HouseTagHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
