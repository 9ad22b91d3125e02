/*
 * Shows the mailbox guide under a fixed title with a back button; the guide text comes from the
 * layout itself. A failure while the title bar is set up is printed and swallowed, so the screen
 * still opens.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The mailbox's guide: how a letter is written, received, handled and looked up. The text is the
 * email_tip string, shown by the layout itself.
 */
public class EmailGuaidActivity extends Activity implements View.OnClickListener{

	private LinearLayout back;
	private TextView title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email_guaid);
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
		title.setText("办理流程");
		back=(LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.layout_title_left:
			// Closes this screen just as the system back key would.
			onBackPressed();
			break;
		default:
			break;
		}
	}
}
