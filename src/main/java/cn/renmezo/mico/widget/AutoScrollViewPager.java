/*
 * A pager that advances itself on a timer, with at most one scroll task pending at a time, and can
 * wrap back to the first page.
 */
package cn.renmezo.mico.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class AutoScrollViewPager extends ViewPager {
	private long interval = 5000;
	private boolean cycle;
	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			scrollOnce();
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	public void startAutoScroll() {
		startAutoScroll((int) interval);
	}

	public void startAutoScroll(int delayMillis) {
		// Clearing first keeps repeated starts from stacking several scroll tasks.
		stopAutoScroll();
		postDelayed(scrollTask, delayMillis);
	}

	public void stopAutoScroll() {
		removeCallbacks(scrollTask);
	}

	// 显示下一页，循环时到最后一页后回到第一页，否则停止
	private void scrollOnce() {
		// With 3 pages at page 2, next is 3: cycling goes to page 0, otherwise scrolling ends; an
		// adapter must be set.
		int next = getCurrentItem() + 1;
		if (next >= getAdapter().getCount()) {
			if (!cycle) {
				return;
			}
			next = 0;
		}
		setCurrentItem(next);
		startAutoScroll();
	}
}
