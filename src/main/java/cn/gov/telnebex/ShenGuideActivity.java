/*
 * Shows the application guide in a WebView. initView sets the title and back button, then reads
 * shen_guide.html from this class's package on the classpath and loads it as HTML. Any failure
 * while reading is printed, and the screen opens without the page.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Scanner;

/**
 * The guide to applying: how the form is filled in, what the query number is for, how the
 * application is answered and looked up. The page is shen_guide.html, shipped beside this class.
 */
public class ShenGuideActivity extends Activity implements View.OnClickListener {

	private LinearLayout back;
	private TextView title;
	private WebView web;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shen_guide);
		try {
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText("申请指南");
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		web = (WebView) findViewById(R.id.web_shen_guide);
		// The \\A delimiter matches only at the start of input, so next() returns the whole file
		// as one token; an empty file would make next() throw.
		Scanner guide = new Scanner(getClass().getResourceAsStream("shen_guide.html"), "UTF-8").useDelimiter("\\A");
		web.loadDataWithBaseURL(null, guide.next(), "text/html", "utf-8", null);
		guide.close();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_title_left:
			onBackPressed();
			break;
		default:
			break;
		}
	}
}
