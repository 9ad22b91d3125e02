/*
 * Shows a splash screen with one randomly chosen welcome image and fills the local ModeBean table
 * when it is empty or has fewer rows than ConstanData.modeNames. It then asks ProjectUtil for the
 * server's version. If the installed app is not older, the check fails, or the update level needs
 * no prompt, setTimer starts a countdown that posts to delayHandler, which opens MainActivity when
 * the count reaches zero. Otherwise an update dialog offers a download, or either a deferral or an
 * exit. Pager swipes and the left and right buttons, which start hidden, can also move pages or
 * leave for MainActivity.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.gov.telnebex.adapter.WelcomeViewAdapter;
import cn.gov.telnebex.bean.AppVersionInfo;
import cn.gov.telnebex.bean.ModeBean;
import cn.gov.telnebex.util.ConstanData;
import cn.gov.telnebex.util.LogUtil;
import cn.gov.telnebex.util.ProjectUtil;
import cn.gov.telnebex.util.UpdateManager;
import cn.gov.telnebex.util.WebServiceUtil;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends Activity implements View.OnClickListener {

	private ImageButton btnLeft;
	private ImageButton btnRight;
	/**
	 * Only the array's length is read: length minus one is taken as the last page index in the
	 * scroll listener, 2 for the three drawables.
	 */
	private ImageView[] focusImage;
	private ViewPager mPager;
	private ArrayList<View> viewList;

	// 当前滚动的位置
	private int currenIndex = 0;

	// 分页控制器
	private LinearLayout layoutBottom;

	/**
	 * A two-step gate for leaving from the last page. The first idle scroll state there clears it,
	 * and the next idle state there opens MainActivity. onPageSelected sets it again.
	 */
	private boolean changeflag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		try {
			initView();
			initData();
			checkVersion();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void checkVersion() {
		ProjectUtil.checkVersion(this, new ProjectUtil.CheckVersionListener() {
			@Override
			public void getVersion(AppVersionInfo verInfo) {
				String currVer = ProjectUtil.getVersionName(WelcomeActivity.this);
				String serVer = verInfo.getAppVer();
				try {
					// A result of zero or more means the installed version is not older than the
					// server's, so the splash only counts down and no dialog is built.
					if (ProjectUtil.compareVersion(currVer, serVer) >= 0) {
						setTimer();
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					String serviceVersion = verInfo.getAppVer();
					String appVersion = ProjectUtil.getVersionName(WelcomeActivity.this);
					if (ProjectUtil.compareVersion(appVersion, serviceVersion) >= 0) {
						setTimer();
						return;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				
				final int updateLevel = verInfo.getUpdateLevelIDInt();
				// Empty parts are dropped from the message. For example, with server version "2.0"
				// and empty update info, msg becomes the app name plus " 更新到2.0了\r\n快来更新吧！".
				String ver = TextUtils.isEmpty(verInfo.getAppVer()) ? "" :
						new StringBuilder(getString(R.string.app_name)).append(" 更新到").append(verInfo.getAppVer()).append("了\r\n").toString();
				String info = TextUtils.isEmpty(verInfo.getAppVerInfo()) ? "" : "版本更新信息：" + verInfo.getAppVerInfo() + "\r\n";
				String msg = new StringBuilder(ver).append(info).append("快来更新吧！").toString();
				// A fixed download address is used when the server sends none.
				final String url = TextUtils.isEmpty(verInfo.getDownloadURL())?"https://www.gov-portal.example/images/zghk1.0.5.apk":verInfo.getDownloadURL(); 
				// Both update levels show the same dialog, and update() tells them apart by its
				// negative button. Any other level just counts down to MainActivity.
				switch (updateLevel) {
				case AppVersionInfo.VER_CAN_UPDATE:
					update(updateLevel, msg, url);
					break;
				case AppVersionInfo.VER_MUST_UPDATE:
					update(updateLevel, msg, url);
					break;
				case AppVersionInfo.VER_CANNOT_UPDATE:
					setTimer();
					break;
				default:
					setTimer();
					break;
				}
			}
			
			@Override
			public void getVersionFail() {
				setTimer();
			}
		});
	}

	private void update(final int updateLevel, String msg, final String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("版本更新提示");
		builder.setMessage(msg);
		// Not cancelable, so one of the two buttons must be chosen. Otherwise the countdown would
		// never start and the screen would stay open.
		builder.setCancelable(false);
		// Choosing to update hands the url to UpdateManager's download dialog and does not start
		// the timer, so the splash stays until that flow ends.
		builder.setPositiveButton("更新版本", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				UpdateManager um = new UpdateManager(WelcomeActivity.this, url);
				um.showDownloadDialog(" 更新中");
			}
		});
		builder.setNegativeButton(updateLevel == AppVersionInfo.VER_CAN_UPDATE ? "稍后再说":"退出系统", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// An optional update lets the user go on to the countdown. A forced update closes
				// this screen instead.
				if(updateLevel == AppVersionInfo.VER_CAN_UPDATE){
					dialog.dismiss();
					setTimer();
				}else{
					finish();
				}
			}
		});
		builder.show();
	}

	private Timer timer = null;
	private int delay = 3;

	private void setTimer() {
		// Cancels any earlier timer so that only one countdown ever posts messages. onPageSelected
		// calls this again on every page change.
		if (timer != null)
			timer.cancel();
		timer = new Timer();
		// With delay at 1, the first run at 0 ms posts what=1 and lowers delay to 0. The run 3000
		// ms later posts what=0, which is the only value the handler acts on. So MainActivity
		// opens about three seconds after this call.
		delay = 1;
		// 设置一个每3秒执行一次的任务。
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = delay;
				delayHandler.sendMessage(msg);
				delay--;
			}
		}, 0, 3000);
	}

	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there and can touch views and start activities.
	 */
	private Handler delayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				timer.cancel();
				// currenIndex starts at 0, so a countdown with no swipe moves it to 1 and opens
				// MainActivity. After a swipe it holds the selected page, and the pager is moved
				// one page on.
				currenIndex += 1;
				if (currenIndex == 1)
					gotoMainActivity();
				else
					mPager.setCurrentItem(currenIndex);
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Stops the timer thread so it no longer posts countdown messages once the activity is
		// gone.
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}

	/**
	 * Writes one ModeBean per entry of modeNames, with the index as id and the image from the same
	 * index of modeImage, so modeImage must be at least as long. Indexes 1, 3, 15, 23, 33, 34, 37,
	 * 39 and 0 are marked ordered with orderId 0 to 8 in that sequence. Every other index gets
	 * orderId 100. An index past the array's end never matches.
	 */
	private void setMode(DbUtils db) throws Exception {
		String[] modeNames = ConstanData.modeNames;
		int[] modeImage = ConstanData.modeImage;
		LogUtil.Print("mode length " + modeNames.length);
		for (int i = 0; i < modeNames.length; i++) {
			ModeBean bean = new ModeBean();
			bean.setId(i);
			bean.setName(modeNames[i]);
			bean.setImage(modeImage[i]);
			LogUtil.Print(i + " image id " + modeImage[i]);
			if (i == 0) {
				bean.setOrder(true);
				bean.setOrderId(8);
			} else if (i == 1) {
				bean.setOrder(true);
				bean.setOrderId(0);
			} else if (i == 3) {
				bean.setOrder(true);
				bean.setOrderId(1);
			} else if (i == 15) {
				bean.setOrder(true);
				bean.setOrderId(2);
			} else if (i == 23) {
				bean.setOrder(true);
				bean.setOrderId(3);
			} else if (i == 33) {
				bean.setOrder(true);
				bean.setOrderId(4);
			} else if (i == 34) {
				bean.setOrder(true);
				bean.setOrderId(5);
			} else if (i == 39) {
				bean.setOrder(true);
				bean.setOrderId(6);
			} else if (i == 37) {
				bean.setOrder(true);
				bean.setOrderId(7);
			} else {
				bean.setOrder(false);
				bean.setOrderId(100);
			}
			db.saveOrUpdate(bean);
		}
	}

	private void initData() {
		DbUtils db = DbUtils.create(this);
		try {
			List<ModeBean> list = db
					.findAll(Selector.from(ModeBean.class).orderBy("id", false));
			if (list != null)
				System.out.println("list.size()=" + list.size());
			int n = ConstanData.modeNames.length;
			// Nothing stored yet, so the defaults are written.
			if (list == null || list.size() <= 0) {
				try {
					setMode(db);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Fewer rows than names, for example 38 stored against 40 names, wipes the table
				// and writes all 40 again. Equal or more rows are left untouched.
				if (list != null && list.size() < n) {
					db.deleteAll(ModeBean.class);
					try {
						setMode(db);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private void testHttpUtils() {
		HttpUtils http = new HttpUtils();
		http.configCurrentHttpCacheExpiry(1000 * 10);
		String url = WebServiceUtil.requestNewsList("0", "6", "14", "0");
		http.send(HttpRequest.HttpMethod.GET, url,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						System.out.println("conn...");
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						System.out.println(current + "/" + total);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Un-escapes entities in the body before printing. &amp; is replaced last,
						// so "&amp;lt;" becomes "&lt;" and not "<".
						String result = responseInfo.result
								.replace("&lt;", "<").replace("&gt;", ">")
								.replace("&nbsp;", " ").replace("&amp;", "&");
						System.out
								.println("requestNewsList response:" + result);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						System.out.println(msg);
					}
				});
	}

	private void initView() {
		btnLeft = (ImageButton) findViewById(R.id.btn_welcome_left);
		btnRight = (ImageButton) findViewById(R.id.btn_welcome_right);
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		// Both arrows start hidden, so the countdown and swipes are the visible ways forward.
		btnLeft.setVisibility(View.GONE);
		btnRight.setVisibility(View.GONE);
		layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom_focus);
		// 显示的图片
		Resources res = getResources();
		Drawable[] drawable = new Drawable[] {
				res.getDrawable(R.drawable.welcome_1),
				res.getDrawable(R.drawable.welcome_2),
				res.getDrawable(R.drawable.welcome_3), };
		viewList = new ArrayList<View>();// 将要分页显示的View装入数组中
		// 加载ViewPager
		LayoutInflater inflater = LayoutInflater.from(this);
		focusImage = new ImageView[drawable.length];
		Random rand = new Random();
		// Picks index 0, 1 or 2, so each welcome image has an equal chance. Only that one image
		// becomes a page.
		int randNum = rand.nextInt(3);
		Drawable draw = drawable[randNum];
		View view = inflater.inflate(R.layout.view_welcome, null);
		ImageView image = (ImageView) view.findViewById(R.id.image_welcome_view);
		image.setBackgroundDrawable(draw);
		viewList.add(view);
		layoutBottom.setVisibility(View.GONE);
		mPager = (ViewPager) findViewById(R.id.pager_welcome);
		mPager.setAdapter(new WelcomeViewAdapter(viewList));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// A page change records the new position, arms the two-step gate again and
				// restarts the three-second countdown.
				currenIndex = position;
				changeflag = true;
				setTimer();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (changeflag) {
					if (state == ViewPager.SCROLL_STATE_IDLE
							&& currenIndex == (focusImage.length - 1)) {
						changeflag = false;
					}
				} else {
					if (state == ViewPager.SCROLL_STATE_IDLE
							&& currenIndex == (focusImage.length - 1)) {
						gotoMainActivity();
					}
				}
			}
		});
	}

	private void gotoMainActivity() {
		Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		// The last page index. With the single page built in initView it is 0, so the right button
		// goes straight to MainActivity.
		int pagerCount = viewList.size() - 1;
		int current = mPager.getCurrentItem();
		switch (v.getId()) {
		case R.id.btn_welcome_left:
			if (current > 0) {
				mPager.setCurrentItem(current - 1);
			}
			break;
		case R.id.btn_welcome_right:
			if (current < pagerCount) {
				mPager.setCurrentItem(current + 1);
			} else if (current == pagerCount) {
				gotoMainActivity();
			}
			break;
		default:
			break;
		}
	}

}
