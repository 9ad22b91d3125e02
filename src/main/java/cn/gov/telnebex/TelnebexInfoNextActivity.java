package cn.gov.telnebex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.gov.telnebex.util.LogUtil;

/**
 * 下一步海口：各发展方向入口
 */
public class TelnebexInfoNextActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Menu screen: each row opens TelnebexInfoDesListActivity with its own title and module type.
	 * The header back area closes the screen.
	 */
	private LinearLayout back;
	private TextView title;
	private TableRow xxgy;
	private TableRow lyxx;
	private TableRow nyjd;
	private TableRow swcy;
	private TableRow wlzx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telnebex_next);
		// Setup errors are logged, not rethrown, so the screen still opens. Rows wired before the
		// failing lookup keep working; the rest do nothing when tapped.
		try {
			initView();
		} catch (Exception e) {
			LogUtil.Print("TelnebexInfoNextActivity onCreate exception!");
			e.printStackTrace();
		}
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.hk_info_next));
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);

		xxgy = (TableRow) findViewById(R.id.row_hk_next_xxgy);
		xxgy.setOnClickListener(this);
		lyxx = (TableRow) findViewById(R.id.row_hk_next_lyxx);
		lyxx.setOnClickListener(this);
		nyjd = (TableRow) findViewById(R.id.row_hk_next_nyjd);
		nyjd.setOnClickListener(this);
		swcy = (TableRow) findViewById(R.id.row_hk_next_swcy);
		swcy.setOnClickListener(this);
		wlzx = (TableRow) findViewById(R.id.row_hk_next_wlzx);
		wlzx.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.row_hk_next_xxgy:
			gotoDesList("新型工业基地", "xxgyjd");
			break;
		case R.id.row_hk_next_lyxx:
			gotoDesList("热带滨海旅游休闲胜地", "rdbhlyxxsd");
			break;
		case R.id.row_hk_next_nyjd:
			gotoDesList("都市型农业基地", "dsxnyjd");
			break;
		case R.id.row_hk_next_swcy:
			gotoDesList("海岛生物产业基地", "hdswcyjd");
			break;
		case R.id.row_hk_next_wlzx:
			gotoDesList("区域物流中心", "qywlzx");
			break;
		// The header back area acts like the system back key.
		case R.id.layout_title_left:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * title is shown as the list heading and moduletype picks the content. Every row here sends
	 * date type "mrhk". The literal keys spell the same strings as the EXR_HK_DES_* constants in
	 * TelnebexInfoDesListActivity.
	 */
	private void gotoDesList(String title, String moduletype) {
		Intent intent = new Intent(this, TelnebexInfoDesListActivity.class);
		intent.putExtra("exr_hk_des_title", title);
		intent.putExtra("exr_hk_des_date_type", "mrhk");
		intent.putExtra("exr_hk_des_module_type", moduletype);
		startActivity(intent);
	}
}
