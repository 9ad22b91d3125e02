/*
 * A frame that stacks a centre view under two side menus and shows or hides the menus by
 * visibility alone, with no animation. The setters add children, so calling one again adds a
 * second child rather than replacing the first. setCenterView inserts at index 0 while the menus
 * are appended, which keeps the menus drawn on top. dispatchTouchEvent reads each gesture's down
 * and up points and then passes every event on, so children still get their touches.
 */
package cn.gov.telnebex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a centre view with a left and a right menu laid over its edges. The menus start hidden;
 * showRightView opens or closes the right one. With sliding allowed, a swipe across a third of the
 * width opens the menu it comes from, or closes the open one.
 */
public class SlidingMenu extends FrameLayout {

	private View leftView, rightView;
	/**
	 * Both start false, so no swipe opens or closes anything until setCanSliding is called.
	 */
	private boolean canSlideLeft, canSlideRight;
	private float downX;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLeftView(View view) {
		leftView = view;
		addMenu(view, Gravity.LEFT);
	}

	public void setRightView(View view) {
		rightView = view;
		addMenu(view, Gravity.RIGHT);
	}

	/**
	 * The centre goes beneath the menus, whatever order they are set in.
	 */
	public void setCenterView(View view) {
		addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setCanSliding(boolean left, boolean right) {
		canSlideLeft = left;
		canSlideRight = right;
	}

	/**
	 * Opens the right menu, or closes it when it is open.
	 */
	public void showRightView() {
		// Needs setRightView to have been called first, because rightView is read here.
		rightView.setVisibility(isShowRight() ? View.GONE : View.VISIBLE);
	}

	public boolean isShowRight() {
		return rightView.getVisibility() == View.VISIBLE;
	}

	private void addMenu(View view, int gravity) {
		view.setVisibility(View.GONE);
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A gesture counts as a swipe only when the up point lies more than getWidth() / 3 from
		// the down point. That is integer division, so a 1000-pixel view needs more than 333
		// pixels. Moves in between are not tracked.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) > getWidth() / 3) {
			// A swipe to the left closes an open left menu, else opens the right one; a swipe to the
			// right the other way round. Each menu slides only where setCanSliding allows it.
			boolean toLeft = ev.getX() < downX;
			View close = toLeft ? leftView : rightView;
			View open = toLeft ? rightView : leftView;
			if (close != null && close.getVisibility() == View.VISIBLE) {
				if (toLeft ? canSlideLeft : canSlideRight) {
					close.setVisibility(View.GONE);
				}
			} else if (open != null && (toLeft ? canSlideRight : canSlideLeft)) {
				open.setVisibility(View.VISIBLE);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
