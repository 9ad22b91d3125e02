/*
 * Collects typed feedback and hands it to an email app. On a tap of the right title area, the text
 * is trimmed and sent in an ACTION_SENDTO intent with a fixed subject. The activity closes only
 * when an app was started. The left title area goes back.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class FeedBackActivity extends Activity implements View.OnClickListener {

    private TextView title;
    private TextView btn_right;
    private EditText edit;
    private LinearLayout layout_left;
    private LinearLayout layout_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        // If a view lookup fails, the error is printed and the activity stays open without click
        // handlers.
        try
        {
            initView();
        }catch  (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initView() {
        layout_left= (LinearLayout) findViewById(R.id.layout_title_left);
        layout_left.setOnClickListener(this);
        layout_right= (LinearLayout) findViewById(R.id.layout_title_right);
        layout_right.setOnClickListener(this);
        layout_right.setVisibility(View.VISIBLE);
        title= (TextView) findViewById(R.id.text_title);
        title.setText(getString(R.string.set_others_feedback));
        btn_right= (TextView) findViewById(R.id.btn_title_right);
        btn_right.setText(getString(R.string.commen_submint));

        edit= (EditText) findViewById(R.id.edit_feedback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.layout_title_left:
                onBackPressed();
                break;
            case R.id.layout_title_right:
                // An empty field is not blocked. The intent then carries an empty body.
                String content=edit.getText().toString().trim();
                // 启动发送
                Intent data = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a mailto: URI offers only email apps. When none is installed,
                // a toast says so and the screen stays with the typed text.
                data.setData(Uri.parse("mailto:feedback@mail.example"));
                data.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
                data.putExtra(Intent.EXTRA_TEXT, content);
                try {
                    startActivity(data);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "没有可以发送邮件的应用!", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Reached only when startActivity did not throw, because the catch leaves the
                // switch first.
                finish();
                break;
        }
    }
}
