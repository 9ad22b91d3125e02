/*
 * Collects a letter to one leader's mailbox, whose details arrive as a LeaderEmailBean in the
 * starting intent, and submits it to a web service. Tapping the disclosure and category fields
 * opens pickers that write fixed text into them. On submit, checkMail validates the inputs and
 * copies them into string fields, a progress dialog is shown, and a worker thread running run()
 * posts the XML request. The worker reports back through the handler, which closes the progress
 * dialog and shows either a receipt carrying the returned number or a failure toast.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.bean.LeaderEmailBean;
import cn.gov.telnebex.util.IDCardVerifyUtil;
import cn.gov.telnebex.util.StringUtil;
import cn.gov.telnebex.util.WebServiceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WriteEmailActivity extends Activity implements
		android.view.View.OnClickListener ,Runnable{

	private EditText edit_email_name, edit_email_addr, edit_email_open,
			edit_email_type, edit_email_id, edit_email_tel, edit_email_title,
			edit_email_content;
	private TextView text_email_name, text_email_work;
	private Button submit, reset;

	/**
	 * Filled by checkMail on the main thread and then read by run on the worker thread; after
	 * checkMail, open holds "1" or "0" instead of the picker text. resultNum is set by run only
	 * when RetCode is "1", and showSus and the copy button read it.
	 */
	private String name = "", addr = "", open = "", type = "", card = "",
			tel = "", tit = "", content = "",resultNum="";

	private TextView title;
	private LinearLayout back;

	/**
	 * Intent extra key; the caller must put a Serializable LeaderEmailBean under it, because the
	 * form header, the request id and the receipt all read from that bean.
	 */
	public static final String EXR_LEADER_EMAIL = "exr_leader_email";

	private LeaderEmailBean bean;

	private ProgressDialog dialog;

	/**
	 * Created in a field initializer on the main thread, so handleMessage runs there and may touch
	 * views. It dismisses the progress dialog first, which submit always creates before starting
	 * the worker. A what of 1 shows the receipt; 0 and -1 both show the failure toast.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dialog.dismiss();
			switch (msg.what) {
			case 1:
				showSus();
				break;
			case 0:
				showErr();
				break;
			case -1:
				showErr();
				break;
			default:
				break;
			}
		}

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_email);

		// An exception during setup is only printed, and the activity stays open.
		try {
			initView();
			initData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		edit_email_name = (EditText) findViewById(R.id.edit_email_name);
		edit_email_addr = (EditText) findViewById(R.id.edit_email_addr);
		edit_email_open = (EditText) findViewById(R.id.edit_email_open);
		edit_email_type = (EditText) findViewById(R.id.edit_email_type);

		edit_email_id = (EditText) findViewById(R.id.edit_email_id);
		edit_email_tel = (EditText) findViewById(R.id.edit_email_tel);
		edit_email_title = (EditText) findViewById(R.id.edit_email_title);
		edit_email_content = (EditText) findViewById(R.id.edit_email_content);

		// Tapping the field opens a picker instead of relying on free typing; the picker writes
		// one of the fixed texts that checkMail expects.
		edit_email_open.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showOpenDialog();
			}
		});

		edit_email_type.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showTypeDialog();
			}
		});
	}
	
	/**
	 * Builds the receipt dialog from three sources: the sender name captured by checkMail, the
	 * tracking number that run stored in resultNum, and the bean's position and name. The current
	 * time is added as well.
	 */
	private void showSus() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(
				R.layout.view_email_result, null);
		builder.setView(view);

		TextView text_content = (TextView) view
				.findViewById(R.id.text_email_content);
		text_content
				.setText(name
						+ ":\r\n  您好！来信收悉，感谢您对市政府工作的关注和支持。请您在市政府网站市长信箱栏目查询来信（编号："+resultNum+"）的办理情况。\r\n  祝您工作顺利，身体健康，心情愉快。");

		TextView text_name = (TextView) view
				.findViewById(R.id.text_email_name);
		text_name.setText(bean.getPosName() + " " + bean.getName());
		
		TextView text_time = (TextView) view
				.findViewById(R.id.text_email_time);
		// Pattern gives a 24-hour clock with seconds, for example 09:05:30 rather than 9:5:30.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		text_time.setText(formatter.format(curDate));

		AlertDialog alert = builder.create();
		alert.show();

		// Both buttons dismiss the receipt and then finish the activity, so the form closes after
		// any successful submission; copy also puts resultNum on the clipboard first.
		TextView text_copy = (TextView) view
				.findViewById(R.id.text_email_copy);
		text_copy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(resultNum);
				Toast.makeText(WriteEmailActivity.this, "复制成功！", Toast.LENGTH_SHORT)
						.show();
				alert.dismiss();
				WriteEmailActivity.this.finish();
			}
		});
		
		TextView text_sure = (TextView) view.findViewById(R.id.text_email_sure);
		text_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alert.dismiss();
				WriteEmailActivity.this.finish();
			}
		});
	}

	private void showErr() {
		Toast.makeText(this, "提交失败，请稍后重试！", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows a two-choice picker. checkMail later turns the text "公开" into "1" and any other
	 * non-empty text into "0".
	 */
	private void showOpenDialog() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.view_writte_email_open, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(view);

		TextView text_open = (TextView) view.findViewById(R.id.text_email_open);
		TextView text_notopen = (TextView) view
				.findViewById(R.id.text_email_notopen);

		// Tapping outside closes the picker and leaves the field's current text unchanged.
		final AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		text_open.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_email_open.setText("公开");
				dialog.dismiss();
			}
		});

		text_notopen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_email_open.setText("不公开");
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Four fixed category labels; the chosen label is sent to the web service unchanged as the
	 * mail type.
	 */
	private void showTypeDialog() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.view_writte_email_type, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(view);

		TextView text_type1 = (TextView) view.findViewById(R.id.text_email_type1);
		TextView text_type2 = (TextView) view.findViewById(R.id.text_email_type2);
		TextView text_type3 = (TextView) view
				.findViewById(R.id.text_email_type3);
		TextView text_type4 = (TextView) view
				.findViewById(R.id.text_email_type4);

		final AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);

		text_type1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_email_type.setText("建议");
				dialog.dismiss();
			}
		});

		text_type2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_email_type.setText("咨询");
				dialog.dismiss();
			}
		});

		text_type3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_email_type.setText("投诉");
				dialog.dismiss();
			}
		});

		text_type4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit_email_type.setText("其他");
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Fills the title bar, wires back, submit and reset to onClick, and loads the bean that the
	 * header fields display.
	 */
	private void initData() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.title_activity_write_email));
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);

		text_email_name = (TextView) findViewById(R.id.text_email_name);
		text_email_work = (TextView) findViewById(R.id.text_email_work);

		submit = (Button) findViewById(R.id.image_email_sub);
		reset = (Button) findViewById(R.id.image_email_reset);

		submit.setOnClickListener(this);
		reset.setOnClickListener(this);

		// Reads the extra stored under EXR_LEADER_EMAIL; the cast requires the caller to have
		// stored a LeaderEmailBean there.
		bean = (LeaderEmailBean) this.getIntent().getSerializableExtra(
				EXR_LEADER_EMAIL);

		if (bean == null) {
			Toast.makeText(this, "抱歉，该信箱暂时未开放！", Toast.LENGTH_SHORT).show();
			this.finish();
		}

		text_email_name
				.setText(bean.getName());
		text_email_work.setText(bean.getWork());

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.layout_title_left:
			this.onBackPressed();
			break;
		case R.id.image_email_reset:
			// Reset empties the eight inputs.
			for (EditText edit : new EditText[] { edit_email_name, edit_email_addr, edit_email_open, edit_email_type,
					edit_email_id, edit_email_tel, edit_email_title, edit_email_content })
				edit.setText("");
			break;
		case R.id.image_email_sub:
			submit();
			break;
		}

	}

	/**
	 * Does nothing when validation fails. The dialog must exist before the thread starts, because
	 * the handler dismisses it on every reply.
	 */
	private void submit() {
		if (checkMail()) {
			dialog=new ProgressDialog(this);
			dialog.setMessage("正在提交信息...");
			dialog.show();
			new Thread(this).start();
		}
	}

	/**
	 * Checks fields in a fixed order: name, address, disclosure, category, ID card, phone, title,
	 * content. At the first failure it shows one toast and returns false, so the fields after that
	 * point keep whatever values an earlier attempt stored.
	 */
	private boolean checkMail() {
		name = edit_email_name.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
			return false;
		}
		addr = edit_email_addr.getText().toString().trim();
		if (TextUtils.isEmpty(addr)) {
			Toast.makeText(this, "请填写邮箱地址", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		// If isEmail throws, the exception is printed and validation carries on as if the address
		// had passed.
		try {
			if(!StringUtil.isEmail(addr)){
				Toast.makeText(this, "请填写正确的邮箱地址", Toast.LENGTH_SHORT).show();
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		open = edit_email_open.getText().toString().trim();
		if (TextUtils.isEmpty(open)) {
			Toast.makeText(this, "请选择是否公开", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			// For example, "公开" becomes "1" and "不公开" becomes "0"; the comparison ignores case,
			// which has no effect on these characters.
			if (open.equalsIgnoreCase("公开")) {
				open = "1";
			} else {
				open = "0";
			}
		}

		type = edit_email_type.getText().toString().trim();
		if (TextUtils.isEmpty(type)) {
			Toast.makeText(this, "请选择邮件类型", Toast.LENGTH_SHORT).show();
			return false;
		}

		card = edit_email_id.getText().toString().trim();
		if (TextUtils.isEmpty(card)) {
			Toast.makeText(this, "请填写身份证号码", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		// As with the email check, an exception from validateCard is printed and the card is
		// treated as passing.
		try{
			if(!IDCardVerifyUtil.validateCard(card)){
				Toast.makeText(this, "请填写正确的身份证号码", Toast.LENGTH_SHORT).show();
				return false;
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		tel = edit_email_tel.getText().toString().trim();
		if (TextUtils.isEmpty(tel)) {
			Toast.makeText(this, "请填写联系电话", Toast.LENGTH_SHORT).show();
			return false;
		}
		// This check sits outside any try block, so the number must satisfy isMobileNumber to get
		// through.
		if(!StringUtil.isMobileNumber(tel)){
			Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
			return false;
		}

		tit = edit_email_title.getText().toString().trim();
		if (TextUtils.isEmpty(tit)) {
			Toast.makeText(this, "请填写邮件标题", Toast.LENGTH_SHORT).show();
			return false;
		}

		content = edit_email_content.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(this, "请填写邮件内容", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
	/**
	 * Runs on the worker thread started by submit. The request is built from bean.getId() and the
	 * fields captured by checkMail, then posted under the method name "BL_SZXX". An empty or null
	 * reply, or any RetCode other than "1", sends what = -1.
	 */
	@Override
	public void run() {
		String xml=WebServiceUtil.getLeaderEmailSubmitXml(
				bean.getId(), name, tel, content, tit, type, open, addr, "", card, "");
		String result=WebServiceUtil.post2WebService(xml, "BL_SZXX");
		System.out.println(result);
		Message msg=handler.obtainMessage();
		if(TextUtils.isEmpty(result)){
			msg.what=-1;
		}else{
			if(StringUtil.getStrFromXmlByTab(result, "RetCode").equals("1")){
				msg.what=1;
				// resultNum is assigned before sendMessage, so showSus reads the new number when
				// the message is handled.
				resultNum=StringUtil.getStrFromXmlByTab(result, "SNum");
			}else{
				msg.what=-1;
			}
		}
		// Sent through the handler, so the receipt is built on the main thread.
		handler.sendMessage(msg);
	}
}
