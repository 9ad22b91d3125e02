/*
 * Callbacks that a GestureDetector delivers: drag offsets, a fling with its start point and
 * velocity, and a scale around a focus point.
 */
package cn.gov.telnebex.widget.photoview;

public interface OnGestureListener {
	
	public abstract void onDrag(float dx, float dy);
	
	public abstract void onFling(float startX, float startY, float velocityX, float velocityY);
	
	public abstract void onScale(float scaleFactor, float focusX, float focusY);

}
