/*
 * Takes a number typed by the user and opens WlwzDetailActivity for it. The trimmed text is passed
 * under the "exr_wlwz_num" extra, the same key the list screen uses for a tapped entry. The title
 * bar's left layout goes back.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WlwzXfcxActivity extends Activity implements View.OnClickListener{
	private LinearLayout back;
	private TextView title;
	
	private Button btn_sub;
	private EditText edit_num;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wlwz_xfcx);
		try {
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText("信访查询");
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		
		btn_sub = (Button) findViewById(R.id.btn_wlwz_xfcx);
		btn_sub.setOnClickListener(this);
		edit_num = (EditText) findViewById(R.id.edit_wlwz_xfcx);
	}

	@Override
	public void onClick(View v) {
		try{
			switch (v.getId()) {
			case R.id.layout_title_left:
				this.onBackPressed();
				break;
			case R.id.btn_wlwz_xfcx:
				// The input is trimmed first, so blank or whitespace-only input does nothing: no
				// screen opens and no message is shown.
				String num = edit_num.getText().toString().trim();
				if(!TextUtils.isEmpty(num)){
					Intent intent = new Intent(this, WlwzDetailActivity.class);
					intent.putExtra("exr_wlwz_num", num);
					startActivity(intent);
				}
				break;
				
			default:
				break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
