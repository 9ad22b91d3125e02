/*
 * Collects a query in one of two modes, a person or an organization, checks that the active mode's
 * name and the query number are filled in, and opens ShenDetailActivity with them as extras. The
 * radio buttons drive isPer through onCheckedChanged. showRow then keeps systype ("0" for a
 * person, "1" for an organization) and the visible input row in step with isPer. check must run
 * before submit reads name, com and num, because check is what copies the trimmed text into those
 * fields.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class ShenCxActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private LinearLayout back;
	private TextView title;
	private RadioButton btn_per, btn_com;
	private TableRow row_shen_cx_name, row_shen_cx_com;
	private EditText edit_shen_cx_name, edit_shen_cx_com, edit_shen_cx_num;
	private Button btn_sub;
	/**
	 * Starts in person mode; initView sets systype to "0" to match before any radio button has
	 * fired.
	 */
	private boolean isPer = true;
	private String systype = "";
	private String name = "";
	private String com = "";
	private String num = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shen_cx);
		// An exception during view setup is printed and swallowed, so the activity stays open with
		// whatever views were bound before the failure.
		try {
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText("依申请公开查询");
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		row_shen_cx_name = (TableRow) findViewById(R.id.row_shen_cx_name);
		row_shen_cx_com = (TableRow) findViewById(R.id.row_shen_cx_com);
		btn_per = (RadioButton) findViewById(R.id.btn_shen_cx_per);
		btn_com = (RadioButton) findViewById(R.id.btn_shen_cx_com);
		btn_per.setOnCheckedChangeListener(this);
		btn_com.setOnCheckedChangeListener(this);
		systype = "0";
		edit_shen_cx_name = (EditText) findViewById(R.id.edit_shen_cx_name);
		edit_shen_cx_com = (EditText) findViewById(R.id.edit_shen_cx_com);
		edit_shen_cx_num = (EditText) findViewById(R.id.edit_shen_cx_num);
		btn_sub = (Button) findViewById(R.id.btn_shen_cx_sub);
		btn_sub.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.btn_shen_cx_sub:
				submit();
				break;
			case R.id.layout_title_left:
				onBackPressed();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the active mode's name is sent, under the single EXR_SHEN_NAME key; systype goes along
	 * as EXR_SHEN_SYSCODE, so the query carries which kind of name it is.
	 */
	private void submit() {
		if (check()) {
			Intent it = new Intent(this, ShenDetailActivity.class);
			it.putExtra(ShenDetailActivity.EXR_SHEN_SYSCODE, systype);
			if (isPer) {
				it.putExtra(ShenDetailActivity.EXR_SHEN_NAME, name);
			} else {
				it.putExtra(ShenDetailActivity.EXR_SHEN_NAME, com);
			}
			it.putExtra(ShenDetailActivity.EXR_SHEN_NUM, num);
			startActivity(it);
		}
	}

	/**
	 * Reads and trims only the active mode's field, stores it in name or com, and stops at the
	 * first empty value with a toast. For example, person mode with a blank name returns false
	 * before num is read, so num keeps whatever it held before.
	 */
	private boolean check() {
		boolean valid = false;
		if (isPer) {
			name = edit_shen_cx_name.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(ShenCxActivity.this, "请输入姓名！", Toast.LENGTH_SHORT)
						.show();
				return valid;
			}
		} else {
			com = edit_shen_cx_com.getText().toString().trim();
			if (TextUtils.isEmpty(com)) {
				Toast.makeText(ShenCxActivity.this, "请输入机构名称！",
						Toast.LENGTH_SHORT).show();
				return valid;
			}
		}
		num = edit_shen_cx_num.getText().toString().trim();
		if (TextUtils.isEmpty(num)) {
			Toast.makeText(ShenCxActivity.this, "请输入查询号！", Toast.LENGTH_SHORT)
					.show();
		} else {
			valid = true;
		}
		return valid;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.btn_shen_cx_per:
			isPer = isChecked;
			showRow();
			break;
		case R.id.btn_shen_cx_com:
			isPer = !isChecked;
			showRow();
			break;
		}
	}

	/**
	 * Sets systype and shows exactly one of the two name rows.
	 */
	private void showRow() {
		if (isPer) {
			systype = "0";
			row_shen_cx_name.setVisibility(View.VISIBLE);
			row_shen_cx_com.setVisibility(View.GONE);
		} else {
			systype = "1";
			row_shen_cx_name.setVisibility(View.GONE);
			row_shen_cx_com.setVisibility(View.VISIBLE);
		}
	}
}
