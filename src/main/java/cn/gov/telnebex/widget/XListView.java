/*
 * Turns a ListView's raw touches into two gestures. onTouchEvent grows a folded header row by a
 * fraction of the finger's downward travel. It also adds up upward travel made while the last row
 * shows. On release it calls the listener's onRefresh directly, or onLoadMore through
 * startLoadMore. The refreshing and loading flags are the state these paths share: each one blocks
 * its own gesture until stopRefresh or stopLoadMore clears it. setXListViewListener must come
 * before the first release past the header's height or the first load, since the listener is
 * called without a check.
 */
package cn.gov.telnebex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import cn.gov.telnebex.R;

/**
 * A ListView with a pull-to-refresh header row and a load-more footer row. The header is always
 * row 0, so the positions an OnItemClickListener gets are one past the adapter's.
 * Pulling the header down past its full height and letting go calls onRefresh. Tapping the footer,
 * or pulling the list up past its end, calls onLoadMore once load-more is enabled. Both stay busy
 * until stopRefresh / stopLoadMore.
 */
public class XListView extends ListView {

	/**
	 * The three states also serve as indexes into setHeaderState's hint array, so they must stay
	 * 0, 1 and 2 in this order.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_LOADING = 2;
	// The header moves by the finger's travel divided by this.
	private static final float OFFSET_RADIO = 1.8f;
	// How far, in px, the list must be pulled up past its end to load more.
	private static final int PULL_LOAD_MORE_DELTA = 50;

	private IXListViewListener listener;
	private View headerContent, headerArrow, headerProgress;
	private TextView headerHint, headerTime;
	private View footerContent, footerProgress;
	private TextView footerHint;
	private int headerHeight;
	// -1 until a touch is seen: a MOVE may come first when a row took the DOWN.
	private float lastY = -1;
	/**
	 * Upward travel in px added up while the last row is showing; every release resets it to 0.
	 */
	private float pullUp;
	private boolean pullLoadEnable, refreshing, loading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, this, false);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerArrow = header.findViewById(R.id.xlistview_header_arrow);
		headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		// The layout gives the full height; the row starts folded to nothing.
		headerHeight = headerContent.getLayoutParams().height;
		setHeaderVisibleHeight(0);
		// The null data and false selectable flag keep the header from being selected or clicked
		// as an item.
		addHeaderView(header, null, false);

		View footer = inflater.inflate(R.layout.xlistview_footer, this, false);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
		// The footer starts hidden with load-more off; a screen must call setPullLoadEnable(true)
		// before taps or pulls reach onLoadMore.
		setPullLoadEnable(false);
	}

	/**
	 * Shows or hides the footer; a hidden footer neither shows nor loads.
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		// This clears loading too, so a load still running is forgotten and the next tap or pull
		// can start another.
		loading = false;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
		setFooterState(STATE_NORMAL);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Folds the header away after a refresh.
	 */
	public void stopRefresh() {
		// The flag is cleared before the fold, so setHeaderVisibleHeight sees no refresh and puts
		// the arrow and hint back to normal.
		refreshing = false;
		setHeaderVisibleHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		setFooterState(STATE_NORMAL);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: a DOWN at y 10 and then a MOVE at y 400 give a deltaY of 390, and the
			// header grows by 390 / 1.8, cut to 216 px.
			float deltaY = lastY == -1 ? 0 : ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int visible = headerContent.getLayoutParams().height;
			// The header branch runs only at the top with no refresh running, and only when the
			// header is already open or the finger moves down, so an upward drag closes an open
			// header before it scrolls the list.
			if (!refreshing && getFirstVisiblePosition() == 0 && (visible > 0 || deltaY > 0)) {
				setHeaderVisibleHeight((int) (visible + deltaY / OFFSET_RADIO));
				setSelection(0);
			} else if (pullLoadEnable && !loading && getLastVisiblePosition() == getCount() - 1
					&& (pullUp > 0 || deltaY < 0)) {
				// Moving up makes deltaY negative, so pullUp grows: three moves of -20 px reach
				// 60, which is past 50, and the footer shows its ready hint.
				pullUp = Math.max(0, pullUp - deltaY);
				setFooterState(pullUp > PULL_LOAD_MORE_DELTA ? STATE_READY : STATE_NORMAL);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			// The finger is up: a header pulled past its height refreshes, a footer pulled far enough loads.
			if (!refreshing && headerContent.getLayoutParams().height > headerHeight) {
				refreshing = true;
				setHeaderState(STATE_LOADING);
				listener.onRefresh();
			}
			// While a refresh runs this snaps the header to full height; otherwise it folds it.
			// During a refresh the loading hint stays, because setHeaderVisibleHeight then leaves
			// the state alone.
			setHeaderVisibleHeight(refreshing ? headerHeight : 0);
			if (pullUp > PULL_LOAD_MORE_DELTA) {
				startLoadMore();
			}
			pullUp = 0;
			break;
		}
		// Every event is passed on, so normal scrolling and row clicks keep working under the
		// gestures.
		return super.onTouchEvent(ev);
	}

	private void startLoadMore() {
		// Both the footer tap and the pull end here, so this guard alone keeps onLoadMore from
		// firing twice or while load-more is off.
		if (!pullLoadEnable || loading) {
			return;
		}
		loading = true;
		setFooterState(STATE_LOADING);
		listener.onLoadMore();
	}

	private void setHeaderVisibleHeight(int height) {
		ViewGroup.LayoutParams params = headerContent.getLayoutParams();
		params.height = Math.max(0, height);
		headerContent.setLayoutParams(params);
		if (!refreshing) {
			setHeaderState(params.height > headerHeight ? STATE_READY : STATE_NORMAL);
		}
	}

	private void setHeaderState(int state) {
		headerArrow.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
		headerArrow.setRotation(state == STATE_READY ? 180 : 0);
		headerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
		int[] hints = { R.string.xlistview_header_hint_normal, R.string.xlistview_header_hint_ready,
				R.string.xlistview_header_hint_loading };
		headerHint.setText(hints[state]);
	}

	private void setFooterState(int state) {
		// In the loading state the progress bar shows and the hint is hidden, so the normal text
		// set below is not seen.
		footerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		footerHint.setVisibility(state == STATE_LOADING ? View.GONE : View.VISIBLE);
		footerHint.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready
				: R.string.xlistview_footer_hint_normal);
	}

	/**
	 * Told when the header is released for a refresh and when the footer asks for the next page.
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
