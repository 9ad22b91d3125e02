/*
 * Shows the installed version and checks it against the version reported by
 * ProjectUtil.checkVersion, offering an update dialog when needed. initView builds the labels and
 * a single reused progress dialog. checkVersion then shows that dialog and handles the callback,
 * and tapping the version text repeats the check. When an update is accepted, UpdateManager
 * downloads from the URL the server gave, or from a built-in fallback.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gov.telnebex.bean.AppVersionInfo;
import cn.gov.telnebex.util.LogUtil;
import cn.gov.telnebex.util.ProjectUtil;
import cn.gov.telnebex.util.UpdateManager;

/**
 * 检查版本更新
 * 
 */
public class CheckVersionActivity extends Activity implements View.OnClickListener {

	private LinearLayout back;
	private TextView title;
	private TextView version;

	/**
	 * App name plus " V" and the installed version name; every status message is appended to it.
	 */
	private String strVer;

	/**
	 * Created once in initView, so checkVersion must not run before initView.
	 */
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_version);

		try {
			initView();
			checkVersion();
		} catch (Exception e) {
			LogUtil.Print("CheckVersionActivity onCreate exception!");
			e.printStackTrace();
		}
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText("版本更新");
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		version = (TextView) findViewById(R.id.text_version);
		version.setOnClickListener(this);

		strVer = getString(R.string.app_name) + " V"
				+ ProjectUtil.getVersionName(CheckVersionActivity.this);
		version.setText(strVer);

		dialog = new ProgressDialog(CheckVersionActivity.this);
		dialog.setMessage("正在检查版本...");
	}

	private void checkVersion() {
		dialog.show();
		ProjectUtil.checkVersion(this, new ProjectUtil.CheckVersionListener() {

			@Override
			public void getVersion(AppVersionInfo verInfo) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				try {
					String serviceVersion = verInfo.getAppVer();
					String appVersion = ProjectUtil
							.getVersionName(CheckVersionActivity.this);
					// A result of 0 or more means the installed version is at least the server's,
					// so the screen says it is current and stops. A NumberFormatException from the
					// comparison skips this test and falls through to the update level.
					if (ProjectUtil.compareVersion(appVersion, serviceVersion) >= 0) {
						version.setText(strVer + "\r\n您的软件已是最新版本。");
						return;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				// Message pieces are left out when empty; with neither version nor notes the
				// message is just the closing prompt.
				int updateLevel = verInfo.getUpdateLevelIDInt();
				String ver = "";
				if (TextUtils.isEmpty(verInfo.getAppVer())) {
				} else {
					ver = getString(R.string.app_name) + " 更新到"
							+ verInfo.getAppVer() + "了\r\n";
				}
				String info = "";
				if (TextUtils.isEmpty(verInfo.getAppVerInfo())) {
				} else {
					info = "版本更新信息：" + verInfo.getAppVerInfo() + "\r\n";
				}
				final String msg = ver + info + "快来更新吧！";
				final String url;
				// An empty download URL falls back to a fixed package address.
				if (TextUtils.isEmpty(verInfo.getDownloadURL())) {
					url = "https://www.portal.example/images/app1.0.5.apk";
				} else {
					url = verInfo.getDownloadURL();
				}
				// Level 0 and unknown levels leave the text unchanged; can-update and must-update
				// both show the dialog, which differs only in its negative button.
				switch (updateLevel) {
				case 0:
					break;
				case AppVersionInfo.VER_CAN_UPDATE:
					version.setText(strVer
							+ "\r\n您的软件有可用更新。");
					update(updateLevel, msg, url);
					break;
				case AppVersionInfo.VER_MUST_UPDATE:
					version.setText(strVer
							+ "\r\n您的软件有可用更新。");
					update(updateLevel, msg, url);
					break;
				case AppVersionInfo.VER_CANNOT_UPDATE:
					version.setText(strVer + "\r\n您的软件已是最新版本。");
					break;
				}
			}

			@Override
			public void getVersionFail() {
				version.setText(strVer + "\r\n呃，网络出现故障了，休息一下吧!");
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
	}

	private void update(final int updateLevel, String msg, final String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				CheckVersionActivity.this);
		builder.setTitle("版本更新提示");
		builder.setMessage(msg);
		// Not cancelable, so the user must pick one of the two buttons.
		builder.setCancelable(false);
		builder.setPositiveButton("更新版本", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				UpdateManager updateManager = new UpdateManager(
						CheckVersionActivity.this, url);
				updateManager.showDownloadDialog(" 更新中");
			}
		});
		// For an optional update the negative button only dismisses; for any other level it
		// finishes this activity.
		builder.setNegativeButton(updateLevel == AppVersionInfo.VER_CAN_UPDATE ? "稍后再说" : "退出系统",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (updateLevel == AppVersionInfo.VER_CAN_UPDATE) {
							dialog.dismiss();
						} else {
							finish();
						}
					}
				});
		builder.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the version text runs the check again, reusing the same progress dialog.
		case R.id.text_version:
			checkVersion();
			break;
		case R.id.layout_title_left:
			this.onBackPressed();
			break;
		}
	}
}
