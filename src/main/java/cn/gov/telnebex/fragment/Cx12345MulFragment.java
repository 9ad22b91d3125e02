/*
 * Collects search criteria (start and end dates, a request type, a department, a progress state
 * and a keyword) and launches CxMulResultActivity with them as string extras. onCreateView binds
 * the widgets and fills in defaults. onClick sends each tappable field either to a date picker
 * (setDate) or to a selection dialog (showDialog). Both write back into the same TextViews that
 * submit later reads. submit checks only the order of the two dates before starting the result
 * screen.
 */
package cn.gov.telnebex.fragment;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.CxMulResultActivity;
import cn.gov.telnebex.R;
import cn.gov.telnebex.adapter.DialogListAdapter;
import cn.gov.telnebex.util.DateUtil;
import cn.gov.telnebex.util.DateUtil.GetDateFromPickerListener;

import java.util.ArrayList;

public class Cx12345MulFragment extends Fragment implements OnClickListener{
	private TextView text_cx_mul_bt,text_cx_mul_et,text_cx_mul_lx,text_cx_mul_bm;
	private EditText edit_cx_mul_lx;
	private RadioButton radio_cx_mul_qk_qb,radio_cx_mul_qk_sl,radio_cx_mul_qk_bj;
	private Button btn_cx_mul_sub;
	
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cx12345_mul, null, false);
		
		
		text_cx_mul_bt = (TextView) view.findViewById(R.id.text_cx_mul_bt);
		text_cx_mul_et = (TextView) view.findViewById(R.id.text_cx_mul_et);
		text_cx_mul_lx = (TextView) view.findViewById(R.id.text_cx_mul_lx);
		text_cx_mul_bm = (TextView) view.findViewById(R.id.text_cx_mul_bm);
		edit_cx_mul_lx = (EditText) view.findViewById(R.id.edit_cx_mul_lx);
		btn_cx_mul_sub = (Button) view.findViewById(R.id.btn_cx_mul_sub);
		radio_cx_mul_qk_qb = (RadioButton) view.findViewById(R.id.radio_cx_mul_qk_qb);
		radio_cx_mul_qk_sl = (RadioButton) view.findViewById(R.id.radio_cx_mul_qk_sl);
		radio_cx_mul_qk_bj = (RadioButton) view.findViewById(R.id.radio_cx_mul_qk_bj);
		
		btn_cx_mul_sub.setOnClickListener(this);
		text_cx_mul_bt.setOnClickListener(this);
		text_cx_mul_et.setOnClickListener(this);
		text_cx_mul_lx.setOnClickListener(this);
		text_cx_mul_bm.setOnClickListener(this);
		
		// The default dates use the zero-padded year-month-day form that submit's string
		// comparison relies on. The two selector fields start at the first entry of their option
		// lists, and the first radio is checked, so an unchanged form still sends a progress
		// value.
		text_cx_mul_bt.setText("2008-02-01");
		text_cx_mul_et.setText("2014-12-13");
		text_cx_mul_lx.setText("全部");
		text_cx_mul_bm.setText("全部");
		radio_cx_mul_qk_qb.setChecked(true);
		
		return view;
	}
	@Override
	public void onClick(View view) {
		// getActivity() supplies the Context for dialogs, pickers and the Intent. The index
		// argument picks the target field: 0 for the start date or the type field, 1 for the end
		// date or the department field.
		Context context = getActivity();
		switch (view.getId()) {
		case R.id.text_cx_mul_bt:
			setDate(context,0);
			break;
		case R.id.text_cx_mul_et:
			setDate(context,1);
			break;
		case R.id.text_cx_mul_lx:
			showDialog(context,0);
			break;
		case R.id.text_cx_mul_bm:
			showDialog(context,1);
			break;
		case R.id.btn_cx_mul_sub:

			submit(context);
			break;
		default:
			break;
		}
	}
	/**
	 * Builds a single-choice list dialog from a custom layout. Index 0 shows the request-type list
	 * and writes the choice into text_cx_mul_lx; any other value shows the department list and
	 * writes into text_cx_mul_bm.
	 */
	private void showDialog(Context context,final int index){
		Builder builder = new AlertDialog.Builder(context);
		View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_selec_list, null);
		builder.setView(view);
		final AlertDialog dialog = builder.create();
		String title = "";
		if (index == 0) {
			title = "诉求类型";
		}else {
			title = "部门";
		}
		dialog.setTitle(title);
		
		ListView list = (ListView) view.findViewById(R.id.list_dialog_sel);
		final ArrayList<String> strList;
		if (index == 0) {
			strList = getLxStringList();
		}else {
			strList = getBmStringList();
		}
		DialogListAdapter adapter = new DialogListAdapter(context, strList);
		list.setAdapter(adapter);
		// strList is both the adapter's data and the lookup here, so a tapped position always maps
		// to the string shown in that row.
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (index == 0) {
					text_cx_mul_lx.setText(strList.get(position));
				}else {
					text_cx_mul_bm.setText(strList.get(position));
				}
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	/**
	 * The first entry of both option lists equals the default text set in onCreateView, so
	 * choosing it restores the initial value.
	 */
	private ArrayList<String> getLxStringList(){
		ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.add("全部");
		arrayList.add("投诉");
		arrayList.add("求助");
		arrayList.add("咨询");
		arrayList.add("建议");
		arrayList.add("其他");
		return arrayList;
	}
	private ArrayList<String> getBmStringList(){
		ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.add("全部");
		arrayList.add("公安局");
		arrayList.add("文体局");
		arrayList.add("教育局");
		arrayList.add("建设局");
		arrayList.add("民政局");
		arrayList.add("社保局");
		arrayList.add("规划局");
		arrayList.add("国税局");
		arrayList.add("房产局");
		arrayList.add("龙华区政府办");
		arrayList.add("秀英区政府办");
		arrayList.add("美兰区政府办");
		arrayList.add("琼山区政府办");
		arrayList.add("交通局");
		arrayList.add("卫生局");
		arrayList.add("交警");
		arrayList.add("旅游");
		return arrayList;
	}
/**
 * Opens the shared date picker and acts only on the String callback. It writes the picked date
 * into the start field when index is 0 and into the end field otherwise.
 */
private void setDate(Context context,final int index){
	DateUtil.getDateFromDatePicker(context, new GetDateFromPickerListener() {
		
		@Override
		public void onGetDate(int year, int month, int date) {
		}
		
		@Override
		public void onGetDate(String date) {
			if (index == 0) {
				text_cx_mul_bt.setText(date);
			}else {
				text_cx_mul_et.setText(date);
			}
		}
	});
}
/**
 * Reads every criterion from the widgets at the moment of the tap, so the values sent are whatever
 * the dialogs and pickers last wrote.
 */
private void submit(Context context){
	String bt = text_cx_mul_bt.getText().toString().trim();
	String et = text_cx_mul_et.getText().toString().trim();
	// Compares the dates as plain strings, which matches date order only while both fields use the
	// same zero-padded year-month-day layout. With the defaults, "2008-02-01" and "2014-12-13"
	// first differ at '0' versus '1', giving a negative result that passes. Equal dates give 0
	// and, like a later start date, are rejected with a toast.
	if (bt.compareTo(et) >= 0) {
		Toast.makeText(context, "结束时间不能等于或早于开始时间！", Toast.LENGTH_SHORT).show();
		return;
	}
	String lx = text_cx_mul_lx.getText().toString().trim();
	String bm = text_cx_mul_bm.getText().toString().trim();
	String key = edit_cx_mul_lx.getText().toString().trim();
	// qk starts empty and each checked radio overwrites it in turn. If none is checked, an empty
	// string is sent; if several are checked, the last one tested wins.
	String qk = "";
	if (radio_cx_mul_qk_qb.isChecked()) {
		qk = "全部";
	}
	if (radio_cx_mul_qk_sl.isChecked()) {
		qk = "已受理";
	}
	if (radio_cx_mul_qk_bj.isChecked()) {
		qk = "已办结";
	}
	// Each criterion travels as a String extra under its own key, so changing a key needs the same
	// change wherever these extras are read.
	Intent intent = new Intent(context, CxMulResultActivity.class);
	intent.putExtra("exr_cx_mul_bt", bt);
	intent.putExtra("exr_cx_mul_et", et);
	intent.putExtra("exr_cx_mul_lx", lx);
	intent.putExtra("exr_cx_mul_bm", bm);
	intent.putExtra("exr_cx_mul_qk", qk);
	intent.putExtra("exr_cx_mul_key", key);
	context.startActivity(intent);
}

}
