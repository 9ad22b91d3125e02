/*
 * Runs a one-time guide of three full-screen images in a ViewPager, with a row of dot indicators
 * below. initView builds one page and one dot per drawable, so page indices and dot indices match.
 * The page listener moves the focused dot to the selected page. The scroll-state listener closes
 * the activity when the pager settles on the last page a second time without another page being
 * selected. For example, the user reaches page 2 and then drags past it again. The buttons on both
 * sides are hidden.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.gov.telnebex.adapter.WelcomeViewAdapter;
import cn.gov.telnebex.util.DisplayUtil;

import java.util.ArrayList;

/**
 * 欢迎页面
 *
 */
public class GuideActivity extends Activity {

	private ViewPager mPager;
	private ArrayList<View> viewList;
	private LinearLayout layoutBottom;
	private ImageView[] focusImage;
	/**
	 * Last selected page index, read by the scroll-state listener.
	 */
	private int currenIndex = 0;
	/**
	 * Armed by every page selection. It is cleared the first time the pager goes idle on the last
	 * page, so the next idle there finishes the activity.
	 */
	private boolean changeflag = true;
	private boolean intentFlag = false;
	public static final String EXTRA_FROM_ACTIVITY = "extra_from_activity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		try {
			initView();
			initData();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initData() {
		// The extra defaults to false when the caller did not set it.
		intentFlag = getIntent().getBooleanExtra(EXTRA_FROM_ACTIVITY, false);
	}

	private void initView() {
		ImageButton btnLeft = (ImageButton) findViewById(R.id.btn_welcome_left);
		ImageButton btnRight = (ImageButton) findViewById(R.id.btn_welcome_right);
		btnLeft.setVisibility(View.GONE);
		btnRight.setVisibility(View.GONE);
		layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom_focus);

		Resources res = getResources();
		Drawable[] drawable = new Drawable[] { res.getDrawable(R.drawable.guaid1),
				res.getDrawable(R.drawable.guaid2), res.getDrawable(R.drawable.guaid3) };

		viewList = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(this);
		focusImage = new ImageView[drawable.length];
		for (int i = 0; i < drawable.length; i++) {
			View view = inflater.inflate(R.layout.view_welcome, null);
			final ImageView image = (ImageView) view.findViewById(R.id.image_welcome_view);
			image.setBackgroundDrawable(drawable[i]);
			viewList.add(view);

			focusImage[i] = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Every dot except the last gets a 10 dp right margin, so space appears only between
			// dots.
			if (i < drawable.length - 1) {
				params.rightMargin = DisplayUtil.dip2px(this, 10);
			}
			// The first dot starts focused to match setCurrentItem(0) below.
			if (i == 0) {
				focusImage[i].setBackgroundDrawable(res.getDrawable(R.drawable.bottom_focus));
			} else {
				focusImage[i].setBackgroundDrawable(res.getDrawable(R.drawable.bottom_unfocus));
			}

			focusImage[i].setLayoutParams(params);
			layoutBottom.addView(focusImage[i]);
		}

		mPager = (ViewPager) findViewById(R.id.pager_welcome);
		mPager.setAdapter(new WelcomeViewAdapter(viewList));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				currenIndex = index;
				changeflag = true;
				Resources res = getResources();
				for (int i = 0; i < focusImage.length; i++) {
					if (i == index) {
						focusImage[i].setBackgroundDrawable(res.getDrawable(R.drawable.bottom_focus));
					} else {
						focusImage[i].setBackgroundDrawable(res.getDrawable(R.drawable.bottom_unfocus));
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (changeflag) {
					// Both branches test the same condition: the pager is idle on the last page.
					// The flag decides whether that is the first settle there or a repeat.
					if (state == ViewPager.SCROLL_STATE_IDLE && currenIndex == focusImage.length - 1) {
						changeflag = false;
					}
				} else {
					if (state == ViewPager.SCROLL_STATE_IDLE && currenIndex == focusImage.length - 1) {

						finish();
					}
				}
			}
		});
	}

}
