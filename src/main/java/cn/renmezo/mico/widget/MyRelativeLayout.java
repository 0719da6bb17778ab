/*
 * Layout that pauses its pager's auto-scroll while a finger is down and resumes it on release or
 * cancel.
 */
package cn.renmezo.mico.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {
	private AutoScrollViewPager autoScrollViewPager;

	public MyRelativeLayout(Context context) {
		super(context);
	}

	public void setAutoScrollViewPager(AutoScrollViewPager autoScrollViewPager) {
		this.autoScrollViewPager = autoScrollViewPager;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (MotionEvent.ACTION_DOWN == action) {
			// The pager must be set before the first touch.
			autoScrollViewPager.stopAutoScroll();
		} else if (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action) {
			autoScrollViewPager.startAutoScroll();
		}
		// Touches still go on to the children as usual.
		return super.dispatchTouchEvent(ev);
	}
}
