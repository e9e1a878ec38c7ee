/*
 * Wraps one PopupWindow built at construction. The view passed as anchor becomes the popup's
 * content view. The popup defaults to focusable, touchable and closable by outside touches, and
 * the class exposes those setters, drop-down showing and dismissal.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/***
 * 公共帮助类，用于处理PopupWindow显示和隐藏
 *
 */
public class PopupHelper {
    private PopupWindow popupWindow;
    private View anchorView;

    public PopupHelper(View anchor){
        initPopup(anchor);
    }

    /**
     * Explicit pixel sizes replace the WRAP_CONTENT defaults set in initPopup.
     */
    public PopupHelper(View anchor, int width, int height){
        initPopup(anchor);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
    }

    private void initPopup(View anchor){
        anchorView = anchor;
        popupWindow = new PopupWindow(anchorView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true); //设置外触可关闭
        // A background drawable is set so that outside touches and back can dismiss the popup on
        // platform versions that need one. The transparent color keeps the content's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    public void setFocusable(boolean focusable){
        popupWindow.setFocusable(focusable);
    }

    public void setTouchable(boolean touchable){
        popupWindow.setTouchable(touchable);
    }

    public void setOutsideTouchable(boolean touchable){
        popupWindow.setOutsideTouchable(touchable);
    }

    public void preShow(View anchor, int xoff, int yoff){
    }

    /**
     * v is the anchor the popup is positioned against, which may differ from the content view.
     * Offsets are in pixels from the anchor's bottom-left corner.
     */
    public void showAsDropDown(View v, int xoff, int yoff){
        popupWindow.showAsDropDown(v, xoff, yoff);
    }

    /**
     * Dismisses only while showing, so calling it on a hidden popup does nothing.
     */
    public void remove(){
        if (null != popupWindow && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    public boolean isShowing(){
        return popupWindow == null ? false : popupWindow.isShowing();
    }
}
