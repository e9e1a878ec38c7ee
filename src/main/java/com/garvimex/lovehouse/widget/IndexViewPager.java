/*
 * Wraps a ViewPager so that swiping stays off until setCanScroll(true). While disabled, it neither
 * intercepts nor handles touches, so pages change only from code such as setCurrentItem.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class IndexViewPager extends ViewPager {

  private boolean canScroll = false;

  public IndexViewPager(Context context) {
    super(context);
  }

  public IndexViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setCanScroll(boolean canScroll) {
    this.canScroll = canScroll;
  }

  @Override
  public void scrollTo(int x, int y) {
    super.scrollTo(x, y);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Returning false leaves the touch for child or parent views to handle.
    return canScroll ? super.onTouchEvent(ev) : false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return canScroll ? super.onInterceptTouchEvent(ev) : false;
  }
}
