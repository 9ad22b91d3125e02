/*
 * Collects an online appeal and submits it to a web service. On start the category field is
 * prefilled with "咨询" and the time field with the current time. Tapping the category field opens a
 * list picker of six labels. Submitting runs check, which copies the trimmed inputs into string
 * fields; a progress dialog is then shown and a worker thread running run() posts the XML. The
 * handler shows a receipt that quotes the phone number and name, or a failure toast.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.adapter.DialogListAdapter;
import cn.gov.telnebex.util.DateUtil;
import cn.gov.telnebex.util.StringUtil;
import cn.gov.telnebex.util.WebServiceUtil;

import java.util.ArrayList;

public class WssqActivity extends Activity implements View.OnClickListener,Runnable{

	private EditText edit_wssq_title,edit_wssq_name,edit_wssq_tel,edit_wssq_type,
	edit_wssq_time,edit_wssq_content,edit_wssq_mail,edit_wssq_addr;
	
	private TextView title;
	private LinearLayout back;
	
	private Button sub;
	
	/**
	 * Filled by check on the main thread and read by run on the worker thread; showSus reuses tel
	 * and name in the receipt text.
	 */
	private String tit,name,tel,type,time,content,mail,addr;
	
	private ProgressDialog dialog;
	
	/**
	 * Runs on the main thread and always dismisses the progress dialog first. For what 1, obj is
	 * the RetMsg string that run placed there; 0 and -1 both show the failure toast.
	 */
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			dialog.dismiss();
			switch (msg.what) {
			case 1:
				showSus((String)msg.obj);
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
		setContentView(R.layout.activity_wssq);
		
		try {
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		title = (TextView) findViewById(R.id.text_title);
		title.setText("网上诉求");
		back = (LinearLayout) findViewById(R.id.layout_title_left);
		back.setOnClickListener(this);
		
		edit_wssq_title=(EditText) findViewById(R.id.edit_wssq_title);
		edit_wssq_name=(EditText) findViewById(R.id.edit_wssq_name);
		edit_wssq_tel=(EditText) findViewById(R.id.edit_wssq_tel);
		edit_wssq_type=(EditText) findViewById(R.id.edit_wssq_type);
		edit_wssq_time=(EditText) findViewById(R.id.edit_wssq_time);
		edit_wssq_content=(EditText) findViewById(R.id.edit_wssq_content);
		edit_wssq_mail=(EditText) findViewById(R.id.edit_wssq_mail);
		edit_wssq_addr=(EditText) findViewById(R.id.edit_wssq_addr);
		
		// The category field is routed through the activity's own onClick, which dispatches on the
		// view id.
		edit_wssq_type.setOnClickListener(this);
		
		// Prefilled, so the category check in check passes unless the user clears the field.
		edit_wssq_type.setText("咨询");
		edit_wssq_time.setText(DateUtil.getCurrentTime());
		
		sub=(Button) findViewById(R.id.btn_wssq_sub);
		sub.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Any exception thrown by a click action is printed, and nothing is shown to the user.
		try {
			switch (v.getId()) {
			case R.id.layout_title_left:
				this.onBackPressed();
				break;
			case R.id.edit_wssq_type:
				showType();
				break;
			case R.id.btn_wssq_sub:
				submit();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Validation must pass first; the dialog is created before the thread starts because the
	 * handler dismisses it on every reply.
	 */
	private void submit() {
		if(check()){
			dialog=new ProgressDialog(this);
			dialog.setMessage("正在提交信息...");
			dialog.show();
			new Thread(this).start();
		}
	}

	private void showSus(String msg) {
		msg.substring(9, msg.length() - 3);
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		View view=LayoutInflater.from(this).inflate(R.layout.view_wssq_result, null);
		builder.setView(view);
		
		final AlertDialog alert=builder.create();
		alert.show();
		
		TextView text=(TextView) view.findViewById(R.id.text_wssq_result);
		// Built from the tel and name captured by check, not from the server message.
		text.setText("您的信息已提交，审核通过后将进入办理流程，您可以通过您的电话号码"+tel+"和您的姓名"+name+"查询办理进展。感谢您的宝贵意见！");
		
		TextView text_sure=(TextView) view.findViewById(R.id.text_wssq_result_back);
		text_sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alert.dismiss();
				WssqActivity.this.finish();
			}
		});
		
	}

	/**
	 * Posts the appeal built from the captured fields under the method name "BL_12345_sssq". An
	 * empty reply, or any RetCode other than "1", yields what = -1; RetCode "1" yields what = 1
	 * with RetMsg attached as obj.
	 */
	@Override
	public void run() {
		String result=WebServiceUtil.post2WebService(
				WebServiceUtil.getWssqXml(tit, name, tel, type, content, mail, addr), 
				"BL_12345_sssq");
		System.out.println(result);
		Message msg=handler.obtainMessage();
		if(TextUtils.isEmpty(result)){
			msg.what=-1;
		}else{
			if(StringUtil.getStrFromXmlByTab(result, "RetCode").equals("1")){
				msg.what=1;
				msg.obj=StringUtil.getStrFromXmlByTab(result, "RetMsg");
			}else{
				msg.what=-1;
			}
		}
		// handleMessage runs on the main thread, where the handler was made; this thread then ends.
		handler.sendMessage(msg);
	}

	private void showErr() {
		Toast.makeText(this, "提交失败，请稍后重试！", Toast.LENGTH_SHORT).show();
		
	}
	
	/**
	 * Checks title, name, category, content, email, address and phone in that order. At the first
	 * failure it shows one toast and returns false.
	 */
	private boolean check(){
		tit=edit_wssq_title.getText().toString().trim();
		if(TextUtils.isEmpty(tit)){
			Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		name=edit_wssq_name.getText().toString().trim();
		if(TextUtils.isEmpty(name)){
			Toast.makeText(this, "请输入您的姓名", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		type=edit_wssq_type.getText().toString().trim();
		if(TextUtils.isEmpty(type)){
			Toast.makeText(this, "请选择诉求类型", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		content=edit_wssq_content.getText().toString().trim();
		if(TextUtils.isEmpty(content)){
			Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		// Email is optional: an empty value passes, and only non-empty text must satisfy isEmail.
		mail=edit_wssq_mail.getText().toString().trim();
		if(!TextUtils.isEmpty(mail)){
			if(!StringUtil.isEmail(mail)){
				Toast.makeText(this, "请输入正确的点子邮箱地址", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		
		addr=edit_wssq_addr.getText().toString().trim();
		if(TextUtils.isEmpty(addr)){
			Toast.makeText(this, "请输入您的地址", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		tel=edit_wssq_tel.getText().toString().trim();
		if(TextUtils.isEmpty(tel)){
			Toast.makeText(this, "请输入您的电话", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if(!StringUtil.isMobileNumber(tel)){
			Toast.makeText(this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		return true;
	}
	
	private void showType(){
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		View view=LayoutInflater.from(this).inflate(R.layout.view_dialog_selec_list, null);
		builder.setView(view);
		
		builder.setTitle("类型");
		final AlertDialog dialog=builder.create();
		
		ListView list=(ListView) view.findViewById(R.id.list_dialog_sel);
		// The same list object backs the adapter and the click handler, so a clicked position maps
		// straight to its label.
		final ArrayList<String> strList=getLxStringList();
		DialogListAdapter adapter=new DialogListAdapter(this, strList);
		list.setAdapter(adapter);
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				edit_wssq_type.setText(strList.get(position));
				dialog.dismiss();
			}
		});
		
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
	/**
	 * Six fixed labels in display order; the picker's click position indexes into this list.
	 */
	private ArrayList<String> getLxStringList(){
		ArrayList<String> list=new ArrayList<String>();
		list.add("投诉");
		list.add("建议");
		list.add("咨询");
		list.add("求助");
		list.add("其他");
		list.add("举报");
		return list;
	}
}
