/*
 * A grid that measures to its full content height instead of scrolling itself. Only the height
 * spec is replaced; the width passed in is kept, and layout and adapters work as in GridView.
 */
package cn.gov.telnebex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that takes the full height of all its rows, so it can sit inside a ScrollView, which
 * does the scrolling instead.
 */
public class ExtendGridView extends GridView {

	public ExtendGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The largest AT_MOST height a MeasureSpec holds lets every row be measured.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
