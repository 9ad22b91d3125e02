/*
 * Contract for a detector that consumes MotionEvents, reports scaling, and notifies an
 * OnGestureListener.
 */
package cn.gov.telnebex.widget.photoview;

import android.view.MotionEvent;

public interface GestureDetector {

	public abstract boolean onTouchEvent(MotionEvent ev);

	public abstract boolean isScaling();
	
	public abstract void setOnGestureListener(OnGestureListener listener);

}
