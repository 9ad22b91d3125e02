/*
 * Checks a typed phone number and name, and opens CxWebResultActivity with both as extras if they
 * pass. onCreateView binds the two inputs and the submit button, and onClick runs the checks in
 * order.
 */
package cn.gov.telnebex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.gov.telnebex.CxWebResultActivity;
import cn.gov.telnebex.R;
import cn.gov.telnebex.util.StringUtil;

public class Cx12345WebFragment extends Fragment implements OnClickListener{
	private EditText edit_mobile,edit_name;
	private Button btn_sub;
	
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cx12345_web, null, false);
		edit_mobile = (EditText) view.findViewById(R.id.edit_cx_web_mobile);
		edit_name = (EditText) view.findViewById(R.id.edit_cx_web_name);
		btn_sub = (Button) view.findViewById(R.id.btn_cx_web_sub);
		btn_sub.setOnClickListener(this);
		return view;
		
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onClick(View v) {
		// Only the submit button is registered, and the identity check keeps any other view from
		// starting the query.
		if (v == btn_sub) {
			Context context = getActivity();
			String tel = edit_mobile.getText().toString().trim();
			// Checks stop at the first failure. An invalid number shows a toast and returns before
			// the name is read, so only one message appears per tap.
			if (!StringUtil.isMobileNumber(tel)) {
				Toast.makeText(context, "请输入正确电话号码！", Toast.LENGTH_SHORT).show();
				return;
			}
			String name = edit_name.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(context, "请输入姓名！", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(context, CxWebResultActivity.class);
			intent.putExtra("exr_cx_web_tel", tel);
			intent.putExtra("exr_cx_web_name", name);
			context.startActivity(intent);
		}
	}
}
