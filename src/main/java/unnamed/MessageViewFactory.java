package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Builds the text view that an info bar shows its message in.
 */
public class MessageViewFactory {

    public static TextView createMessageView(Context context, int styleRes) {
        TextView view = new TextView(context);
        view.setTextAppearance(context, styleRes);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
