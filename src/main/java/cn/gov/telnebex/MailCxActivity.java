/*
 * Collects a letter number and an email address, checks both, and opens MailCxResultActivity with
 * them as extras. No request is sent here; the result screen builds its query from the two values.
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
import android.widget.Toast;

import cn.gov.telnebex.util.StringUtil;

public class MailCxActivity extends Activity implements View.OnClickListener{

	private LinearLayout back;
	private TextView title;
	private EditText edit_mail_cx_no,edit_mail_cx_yx;
	private Button btn_mail_cx;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mail_cx);
		try
		{
			initView();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void initView() {
		title=(TextView) findViewById(R.id.text_title);
		title.setText("信件查询");
		back=(LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		edit_mail_cx_no=(EditText) findViewById(R.id.edit_mail_cx_no);
		edit_mail_cx_yx=(EditText) findViewById(R.id.edit_mail_cx_yx);
		btn_mail_cx=(Button) findViewById(R.id.btn_mail_cx);
		btn_mail_cx.setOnClickListener(this);
	}

	/**
	 * Any exception thrown by submit or by navigation is caught and printed, so a failing click
	 * leaves the screen open instead of ending it.
	 */
	@Override
	public void onClick(View v) {
		try
		{
			switch(v.getId())
			{
			case R.id.btn_mail_cx:
				submit();
				break;
			case R.id.layout_title_left:
				onBackPressed();
				break;
			default:
				break;
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The checks run in order and stop at the first failure with a toast. First the trimmed number
	 * must be non-empty, then the trimmed address must pass StringUtil.isEmail. Both values are
	 * passed on trimmed, so surrounding spaces never reach the query.
	 */
	private void submit()
	{
		String snum=edit_mail_cx_no.getText().toString().trim();
		if(TextUtils.isEmpty(snum))
		{
			Toast.makeText(this, "请输入邮件编号！", Toast.LENGTH_SHORT).show();
			return;
		}
		String addr=edit_mail_cx_yx.getText().toString().trim();
		if(!StringUtil.isEmail(addr))
		{
			Toast.makeText(this, "请输入正确电子邮箱地址！", Toast.LENGTH_SHORT).show();
			return;
		}
		
		Intent intent=new Intent(this,MailCxResultActivity.class);
		intent.putExtra(MailCxResultActivity.EXR_MAIL_SNUM, snum);
		intent.putExtra(MailCxResultActivity.EXR_MAIL_ADDR, addr);
		startActivity(intent);
		
	}

}
