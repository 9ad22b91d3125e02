/*
 * Screen with three tappable images and a back area in the title bar. Each image click passes its
 * fixed number, 0, 1 or 2, to gotoActivity, and the left title area calls onBackPressed.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OrgInfoActivity extends Activity implements View.OnClickListener
{
	private LinearLayout back;
	private TextView title;
	private ImageView org_0;
	private ImageView org_1;
	private ImageView org_2;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_org);
		try
		{
			// An exception during the lookups is printed and leaves the screen without click
			// handlers.
			initView();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	private void initView()
	{
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.org_title));

		org_0 = (ImageView) findViewById(R.id.image_org_0);
		org_0.setOnClickListener(this);
		org_1 = (ImageView) findViewById(R.id.image_org_1);
		org_1.setOnClickListener(this);
		org_2 = (ImageView) findViewById(R.id.image_org_2);
		org_2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Each image id maps to its own number; other ids do nothing.
		switch (v.getId())
		{
		case R.id.image_org_0:
		{
			gotoActivity(0);
		}
		break;
		case R.id.image_org_1:
		{
			gotoActivity(1);
		}
		break;
		case R.id.image_org_2:
		{
			gotoActivity(2);
		}
		break;
		case R.id.layout_title_left:
		{
			this.onBackPressed();
		}
		break;
		default:
			break;
		}
	}

	private void gotoActivity(int num)
	{
	}
}
