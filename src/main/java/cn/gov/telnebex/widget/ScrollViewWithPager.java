/*
 * Decides per gesture whether this view takes a drag. The down point is stored, and each move
 * compares the horizontal distance from it with the vertical one.
 */
package cn.gov.telnebex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that leaves a sideways swipe to the ViewPager inside it and scrolls only on a
 * mostly vertical one.
 */
public class ScrollViewWithPager extends ScrollView {

	private float downX, downY;

	public ScrollViewWithPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
				// Returning false leaves this move to the child. On a tie or a steeper drag,
				// ScrollView's own interception decides.
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
