/*
 * Collects an information-disclosure application from either a person or an organisation and sends
 * it to a web service. initView finds the views and sets the defaults. onCheckedChanged keeps
 * isPer, systype, setway and getway in step with the radio buttons, and showPerOrCom swaps which
 * input rows are visible. On submit, check copies and validates the edit-text values into the
 * String fields; run then executes on a new thread, posts the request and hands the outcome to
 * handler on the main thread. The handler shows either a failure toast or a dialog with the
 * returned query number, and the chosen unit comes back from another screen through
 * onActivityResult.
 */
package cn.gov.telnebex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import cn.gov.telnebex.adapter.DialogListAdapter;
import cn.gov.telnebex.util.IDCardVerifyUtil;
import cn.gov.telnebex.util.StringUtil;
import cn.gov.telnebex.util.WebServiceUtil;

import java.util.ArrayList;

/**
 * 依申请公开申请填写页
 */
public class ShenActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, Runnable {
    /**
     * Extra keys under which onActivityResult reads the chosen unit's id and name from the intent
     * returned by the unit screen.
     */
    public static final String EXR_UNIT_ID = "exr_unit_id";
    public static final String EXR_UNIT_NAME = "exr_unit_name";
    private TextView title;
    private LinearLayout back;
    private Button btn_shen_guide, btn_shen_search, btn_shen_sub;
    private RadioButton btn_shen_per, btn_shen_com;
    private RadioButton btn_shen_tg_zm, btn_shen_tg_yj, btn_shen_tg_gp, btn_shen_tg_cp;
    private RadioButton btn_shen_hq_yj, btn_shen_hq_dz, btn_shen_hq_kd, btn_shen_hq_cz;
    private EditText edit_shen_per_name, edit_shen_per_workcom, edit_shen_per_vername, edit_shen_per_vercode;
    private EditText edit_shen_com_name, edit_shen_com_code, edit_shen_com_boss, edit_shen_com_inter;
    private EditText edit_shen_tel, edit_shen_code, edit_shen_addr,
            edit_shen_stel, edit_shen_email, edit_shen_title, edit_shen_content,
            edit_shen_use, edit_shen_info_com;
    private TableRow row_shen_per_name, row_shen_per_workcom, row_shen_per_vername, row_shen_per_vercode;
    private TableRow row_shen_com_name, row_shen_com_code, row_shen_com_boss, row_shen_com_inter;

    private boolean isPer = true;// 注册身份是否为个人
    // personname姓名,workunit工作单位,proof证件名称,proofcode证件号码；
    // orgname机构名称,orgcode机构代码,legal法人姓名,linkname联系人姓名；
    // linkphone联系电话,zipcode邮政编码,linkaddr联系地址,fax传真号码,email电子邮箱；
    // tit标题,content内容描述,useing所需信息的用途；
    // setway提供方式：纸面、电子邮件、光盘、磁盘；
    // getway获取方式：邮寄、电子邮件、快递、传真；
    // setunitid机关单位ID,info_com机关单位；
    // systype系统类型：0-个人，1-机构；
    // shenqingcode、SN、status、ip随申请一并提交，均为空；
    private String systype = "0";
    /**
     * Values passed to WebServiceUtil.getShenXml in run. check refills them from the edit texts on
     * every submit, and it empties the ones that belong to the other applicant type.
     */
    private String personname = "", workunit = "", proof = "", proofcode = "";
    private String orgname = "", orgcode = "", legal = "", linkname = "";
    private String linkphone = "", zipcode = "", linkaddr = "", fax = "", email = "";
    private String tit = "", content = "", useing = "";
    private String setway = "", getway = "";
    private String info_com = "";
    private String setunitid = "", shenqingcode = "", SN = "", status = "", ip = "";

    /**
     * Query number that run extracts from a successful reply; showSus shows it and its copy link
     * puts it on the clipboard.
     */
    private String resultNum = "";

    /**
     * Spinner of the current submit. submit creates it and handleMessage dismisses it before
     * handling any code, so every reply closes it.
     */
    private ProgressDialog dialog;
    /**
     * Maps the code set by run: -1 shows the failure toast and 1 shows the success dialog with
     * resultNum.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            dialog.dismiss();
            switch (msg.what) {
                case -1:
                    showErr();
                    break;
                case 0:
                    showErr();
                    break;
                case 1:
                    showSus();
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen);
        // Exceptions from initView are caught and only printed, so a view lookup failure does not
        // crash the activity but leaves the later views unwired.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        title = (TextView) findViewById(R.id.text_title);
        title.setText("在线申请");
        back = (LinearLayout) findViewById(R.id.layout_title_left);
        back.setOnClickListener(this);
        // findViewByID
        btn_shen_guide = (Button) findViewById(R.id.btn_shen_guide);
        btn_shen_search = (Button) findViewById(R.id.btn_shen_search);
        btn_shen_sub = (Button) findViewById(R.id.btn_shen_sub);
        btn_shen_guide.setOnClickListener(this);
        btn_shen_search.setOnClickListener(this);
        btn_shen_sub.setOnClickListener(this);

        btn_shen_per = (RadioButton) findViewById(R.id.btn_shen_per);
        btn_shen_com = (RadioButton) findViewById(R.id.btn_shen_com);
        btn_shen_tg_zm = (RadioButton) findViewById(R.id.btn_shen_tg_zm);
        btn_shen_tg_yj = (RadioButton) findViewById(R.id.btn_shen_tg_yj);
        btn_shen_tg_gp = (RadioButton) findViewById(R.id.btn_shen_tg_gp);
        btn_shen_tg_cp = (RadioButton) findViewById(R.id.btn_shen_tg_cp);
        btn_shen_hq_yj = (RadioButton) findViewById(R.id.btn_shen_hq_yj);
        btn_shen_hq_dz = (RadioButton) findViewById(R.id.btn_shen_hq_dz);
        btn_shen_hq_kd = (RadioButton) findViewById(R.id.btn_shen_hq_kd);
        btn_shen_hq_cz = (RadioButton) findViewById(R.id.btn_shen_hq_cz);
        // addListener
        btn_shen_per.setOnCheckedChangeListener(this);
        btn_shen_com.setOnCheckedChangeListener(this);
        btn_shen_tg_zm.setOnCheckedChangeListener(this);
        btn_shen_tg_yj.setOnCheckedChangeListener(this);
        btn_shen_tg_gp.setOnCheckedChangeListener(this);
        btn_shen_tg_cp.setOnCheckedChangeListener(this);
        btn_shen_hq_yj.setOnCheckedChangeListener(this);
        btn_shen_hq_dz.setOnCheckedChangeListener(this);
        btn_shen_hq_kd.setOnCheckedChangeListener(this);
        btn_shen_hq_cz.setOnCheckedChangeListener(this);
        // setChecked
        btn_shen_tg_zm.setChecked(true);
        btn_shen_hq_yj.setChecked(true);
        // setValue默认值
        setway = "纸面";
        getway = "邮寄";

        edit_shen_per_name = (EditText) findViewById(R.id.edit_shen_per_name);
        edit_shen_per_workcom = (EditText) findViewById(R.id.edit_shen_per_workcom);
        edit_shen_per_vername = (EditText) findViewById(R.id.edit_shen_per_vername);
        edit_shen_per_vercode = (EditText) findViewById(R.id.edit_shen_per_vercode);
        edit_shen_com_name = (EditText) findViewById(R.id.edit_shen_com_name);
        edit_shen_com_code = (EditText) findViewById(R.id.edit_shen_com_code);
        edit_shen_com_boss = (EditText) findViewById(R.id.edit_shen_com_boss);
        edit_shen_com_inter = (EditText) findViewById(R.id.edit_shen_com_inter);
        edit_shen_tel = (EditText) findViewById(R.id.edit_shen_tel);
        edit_shen_code = (EditText) findViewById(R.id.edit_shen_code);
        edit_shen_addr = (EditText) findViewById(R.id.edit_shen_addr);
        edit_shen_stel = (EditText) findViewById(R.id.edit_shen_stel);
        edit_shen_email = (EditText) findViewById(R.id.edit_shen_email);
        edit_shen_title = (EditText) findViewById(R.id.edit_shen_title);
        edit_shen_content = (EditText) findViewById(R.id.edit_shen_content);
        edit_shen_use = (EditText) findViewById(R.id.edit_shen_use);
        edit_shen_info_com = (EditText) findViewById(R.id.edit_shen_info_com);
        // setEditText默认值
        edit_shen_per_vername.setText("身份证");
        edit_shen_info_com.setText("");
        // addListener
        edit_shen_per_vername.setOnClickListener(this);
        edit_shen_info_com.setOnClickListener(this);

        row_shen_per_name = (TableRow) findViewById(R.id.row_shen_per_name);
        row_shen_per_workcom = (TableRow) findViewById(R.id.row_shen_per_workcom);
        row_shen_per_vername = (TableRow) findViewById(R.id.row_shen_per_vername);
        row_shen_per_vercode = (TableRow) findViewById(R.id.row_shen_per_vercode);
        row_shen_com_name = (TableRow) findViewById(R.id.row_shen_com_name);
        row_shen_com_code = (TableRow) findViewById(R.id.row_shen_com_code);
        row_shen_com_boss = (TableRow) findViewById(R.id.row_shen_com_boss);
        row_shen_com_inter = (TableRow) findViewById(R.id.row_shen_com_inter);

    }

    /**
     * 证件名称选择
     *
     * @param context 弹出对话框所用的上下文
     */
    private void showDialog(Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_selec_list, null);
        builder.setView(view);
        // This local dialog hides the ProgressDialog field of the same name, so the item click
        // below dismisses only the picker and never the submit spinner.
        final AlertDialog dialog = builder.create();
        ListView list = (ListView) view.findViewById(R.id.list_dialog_sel);
        final ArrayList<String> strList = getVerStringList();
        DialogListAdapter adapter = new DialogListAdapter(context, strList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes strList, the same list the adapter displays, so the picked text
                // goes straight into the field that check later reads as proof.
                edit_shen_per_vername.setText(strList.get(position));
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Dispatches taps by view id. Exceptions thrown in any branch, including submit and check, are
     * caught and printed, so a failing branch does not crash the screen.
     */
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.layout_title_left:
                    onBackPressed();
                    break;
                case R.id.btn_shen_guide:
                    Intent intent = new Intent(ShenActivity.this, ShenGuideActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_shen_search:
                    Intent search = new Intent(ShenActivity.this, ShenCxActivity.class);
                    startActivity(search);
                    break;
                case R.id.edit_shen_per_vername:
                    showDialog(ShenActivity.this);
                    break;
                case R.id.edit_shen_info_com:
                    Intent unit = new Intent(ShenActivity.this, ShenUnitActivity.class);
                    // The result comes back with request code 1001, but onActivityResult does not
                    // test the code and accepts any OK result that carries data.
                    startActivityForResult(unit, 1001);
                    break;
                case R.id.btn_shen_sub:
                    submit();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the pick is cancelled or returns no data, the previous unit id, name and field text
        // stay as they were.
        if (resultCode == RESULT_OK && data != null) {
            setunitid = data.getStringExtra(EXR_UNIT_ID);
            info_com = data.getStringExtra(EXR_UNIT_NAME);
            // check reads info_com back from this field's text, while setunitid is assigned only
            // here and is sent by run as received.
            edit_shen_info_com.setText(info_com);
        }
    }

    private void showErr() {
        Toast.makeText(this, "提交失败，请稍后重试！", Toast.LENGTH_SHORT).show();
    }

    private void showSus() {
        // Builds the success dialog from a shared result layout and hides its name and time rows.
        // Only the message text and the two links are used.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.view_email_result, null);
        builder.setView(view);
        TextView text_content = (TextView) view.findViewById(R.id.text_email_content);
        text_content.setText("您的申请信息提交成功，请记住您的查询编号："
                + resultNum + "。介时，您可以通过该编号在线查询申请的答复结果。");
        TextView text_name = (TextView) view.findViewById(R.id.text_email_name);
        text_name.setVisibility(View.GONE);
        TextView text_time = (TextView) view.findViewById(R.id.text_email_time);
        text_time.setVisibility(View.GONE);
        final AlertDialog alert = builder.create();
        alert.show();
        // The copy link puts the query number on the clipboard, opens the query screen and closes
        // this form. The confirm link below only closes it. Both paths call finish, so the filled
        // form is not kept after a success.
        TextView text_copy = (TextView) view.findViewById(R.id.text_email_copy);
        text_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(resultNum);
                Toast.makeText(ShenActivity.this, "复制成功！", Toast.LENGTH_SHORT).show();
                Intent search = new Intent(ShenActivity.this, ShenCxActivity.class);
                startActivity(search);
                alert.dismiss();
                finish();
            }
        });
        TextView text_sure = (TextView) view.findViewById(R.id.text_email_sure);
        text_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                finish();
            }
        });
    }

    /**
     * 提交信息
     */
    private void submit() {
        // Nothing is shown or sent when check fails, because check has already toasted the reason
        // for the first invalid field.
        if (check()) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("正在提交信息...");
            dialog.show();
            // The request runs on a new thread that executes run, which keeps the network call off
            // the main thread. The spinner shown above stays up until the handler receives run's
            // message.
            Thread thread = new Thread(this);
            thread.start();
        }
    }

    @Override
    public void run() {
        // Reads the fields that check filled on the main thread just before the thread started.
        // Starting a thread makes those writes visible to it, so run sends this submit's values.
        String xmlStr = WebServiceUtil.getShenXml(systype, personname, workunit, proof,
                proofcode, orgname, orgcode, legal, linkname, linkphone, zipcode, linkaddr,
                fax, email, tit, content, useing, setway, getway, setunitid, info_com,
                shenqingcode, SN, status, ip);
        // BL_sqgk_shenqing names the service operation that WebServiceUtil is asked to call. The
        // reply string is printed and then parsed below.
        String result = WebServiceUtil.post2WebService(xmlStr, "BL_sqgk_shenqing");
        System.out.println(result);
        Message msg = handler.obtainMessage();
        // An empty or null reply counts as a failed call and maps to -1. A reply whose RetCode is
        // anything other than "1" gets the same code.
        if (TextUtils.isEmpty(result)) {
            msg.what = -1;
        } else {
            String code = StringUtil.getStrFromXmlByTab(result, "RetCode");
            // RetCode "1" is the only success case. Only then is ShenqingCode read from the reply,
            // and resultNum set before the message is sent.
            if (code.equals("1")) {
                msg.what = 1;
                resultNum = StringUtil.getStrFromXmlByTab(result, "ShenqingCode");
                // Drops the first nine and the last three characters of the extracted text and
                // keeps the middle. For a 20-character value, substring(9, 17) keeps eight
                // characters.
                resultNum = resultNum.substring(9, resultNum.length() - 3);
            } else {
                msg.what = -1;
            }
        }
        // Sent through the queue, so showSus or showErr runs on the main thread, which created the
        // handler. resultNum is already assigned before the message is sent.
        handler.sendMessage(msg);
    }

    /**
     * 检查各项数据是否有效
     *
     * @return 数据是否有效
     */
    private boolean check() {
        // Checks run top to bottom and stop at the first failure, so each tap shows at most one
        // toast. Only the fields of the active applicant type are read. The other type's strings
        // are emptied, so that run sends only the active type's values.
        boolean valid = false;
        if (isPer) {// 个人
            orgname = orgcode = legal = linkname = "";
            personname = edit_shen_per_name.getText().toString().trim();
            if (TextUtils.isEmpty(personname)) {
                Toast.makeText(ShenActivity.this, "请输入姓名！", Toast.LENGTH_SHORT).show();
                return valid;
            }
            workunit = edit_shen_per_workcom.getText().toString().trim();
            proof = edit_shen_per_vername.getText().toString().trim();
            if (TextUtils.isEmpty(proof)) {
                Toast.makeText(ShenActivity.this, "请选择证件名称！", Toast.LENGTH_SHORT).show();
                return valid;
            }
            proofcode = edit_shen_per_vercode.getText().toString().trim();
            if (TextUtils.isEmpty(proofcode)) {
                Toast.makeText(ShenActivity.this, "请输入证件号码！", Toast.LENGTH_SHORT).show();
                return valid;
            }
            // The number is validated only when the certificate name is exactly 身份证. The other
            // certificate types accept any non-empty number.
            if (proof.equals("身份证") && !IDCardVerifyUtil.validateCard(proofcode)) {
                Toast.makeText(ShenActivity.this, "请输入正确的身份证号码！", Toast.LENGTH_SHORT).show();
                return valid;
            }
        } else {// 机构
            personname = workunit = proof = proofcode = "";
            orgname = edit_shen_com_name.getText().toString().trim();
            if (TextUtils.isEmpty(orgname)) {
                Toast.makeText(ShenActivity.this, "请输入机构名称！", Toast.LENGTH_SHORT).show();
                return valid;
            }
            orgcode = edit_shen_com_code.getText().toString().trim();
            if (TextUtils.isEmpty(orgcode)) {
                Toast.makeText(ShenActivity.this, "请输入机构代码！", Toast.LENGTH_SHORT).show();
                return valid;
            }
            legal = edit_shen_com_boss.getText().toString().trim();
            if (TextUtils.isEmpty(legal)) {
                Toast.makeText(ShenActivity.this, "请输入法人代表姓名！", Toast.LENGTH_SHORT).show();
                return valid;
            }
            linkname = edit_shen_com_inter.getText().toString().trim();
            if (TextUtils.isEmpty(linkname)) {
                Toast.makeText(ShenActivity.this, "请输入联系人姓名！", Toast.LENGTH_SHORT).show();
                return valid;
            }
        }
        linkphone = edit_shen_tel.getText().toString().trim();
        if (TextUtils.isEmpty(linkphone)) {
            Toast.makeText(ShenActivity.this, "请输入联系电话！", Toast.LENGTH_SHORT).show();
            return valid;
        }
        zipcode = edit_shen_code.getText().toString().trim();
        if (TextUtils.isEmpty(zipcode)) {
            Toast.makeText(ShenActivity.this, "请输入邮政编码！", Toast.LENGTH_SHORT).show();
            return valid;
        }
        // The postcode must be exactly six digits. For example, 100010 passes, while 10001 fails
        // on length and 10001a fails on the digit test.
        if (!TextUtils.isDigitsOnly(zipcode) || zipcode.length() != 6) {
            Toast.makeText(ShenActivity.this, "请输入正确的邮政编码！", Toast.LENGTH_SHORT).show();
            return valid;
        }
        linkaddr = edit_shen_addr.getText().toString().trim();
        if (TextUtils.isEmpty(linkaddr)) {
            Toast.makeText(ShenActivity.this, "请输入联系地址！", Toast.LENGTH_SHORT).show();
            return valid;
        }
        fax = edit_shen_stel.getText().toString().trim();
        // Fax is optional: an empty value passes, but any non-digit character fails, so 010-1234
        // is rejected because of the hyphen.
        if (!TextUtils.isEmpty(fax) && !TextUtils.isDigitsOnly(fax)) {
            Toast.makeText(ShenActivity.this, "请输入正确的传真号码！", Toast.LENGTH_SHORT).show();
            return valid;
        }
        email = edit_shen_email.getText().toString().trim();
        // Email is required, and its format is then checked by StringUtil.isEmail. Each failure
        // has its own toast, so the user can tell a missing address from a malformed one.
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(ShenActivity.this, "请输入电子邮件地址！", Toast.LENGTH_SHORT).show();
            return valid;
        }
        if (!StringUtil.isEmail(email)) {
            Toast.makeText(ShenActivity.this, "请输入正确电子邮件地址！", Toast.LENGTH_SHORT).show();
            return valid;
        }
        tit = edit_shen_title.getText().toString().trim();
        if (TextUtils.isEmpty(tit)) {
            Toast.makeText(ShenActivity.this, "请输入标题！", Toast.LENGTH_SHORT).show();
            return valid;
        }
        content = edit_shen_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(ShenActivity.this, "请输入内容描述！", Toast.LENGTH_SHORT).show();
            return valid;
        }
        useing = edit_shen_use.getText().toString().trim();
        if (TextUtils.isEmpty(useing)) {
            Toast.makeText(ShenActivity.this, "请输入所需信息的用途！", Toast.LENGTH_SHORT).show();
            return valid;
        }
        // The unit is required by its visible name only. The id sent with it is whatever
        // onActivityResult last stored in setunitid.
        info_com = edit_shen_info_com.getText().toString().trim();
        if (TextUtils.isEmpty(info_com)) {
            Toast.makeText(ShenActivity.this, "请选择机关单位！", Toast.LENGTH_SHORT).show();
            return valid;
        }
        valid = true;
        return valid;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.btn_shen_per:
                isPer = isChecked;
                showPerOrCom();
                break;
            case R.id.btn_shen_com:
                isPer = !isChecked;
                showPerOrCom();
                break;
            case R.id.btn_shen_tg_zm:
                if (isChecked)
                    setway = "纸面";
                break;
            case R.id.btn_shen_tg_yj:
                if (isChecked)
                    setway = "电子邮件";
                break;
            case R.id.btn_shen_tg_gp:
                if (isChecked)
                    setway = "光盘";
                break;
            case R.id.btn_shen_tg_cp:
                if (isChecked)
                    setway = "磁盘";
                break;
            case R.id.btn_shen_hq_yj:
                if (isChecked)
                    getway = "邮寄";
                break;
            case R.id.btn_shen_hq_dz:
                if (isChecked)
                    getway = "电子邮件";
                break;
            case R.id.btn_shen_hq_kd:
                if (isChecked)
                    getway = "快递";
                break;
            case R.id.btn_shen_hq_cz:
                if (isChecked)
                    getway = "传真";
                break;
        }
    }

    /**
     * 根据申请人类型切换显示的输入行
     */
    private void showPerOrCom() {
        // systype follows isPer here, so the code that run sends (0 for a person, 1 for an
        // organisation) matches the branch that check takes. Until a type button changes, the
        // field defaults of true and "0" already agree.
        if (isPer) {
            systype = "0";
            row_shen_per_name.setVisibility(View.VISIBLE);
            row_shen_per_workcom.setVisibility(View.VISIBLE);
            row_shen_per_vername.setVisibility(View.VISIBLE);
            row_shen_per_vercode.setVisibility(View.VISIBLE);
            row_shen_com_name.setVisibility(View.GONE);
            row_shen_com_code.setVisibility(View.GONE);
            row_shen_com_boss.setVisibility(View.GONE);
            row_shen_com_inter.setVisibility(View.GONE);
        } else {
            systype = "1";
            row_shen_per_name.setVisibility(View.GONE);
            row_shen_per_workcom.setVisibility(View.GONE);
            row_shen_per_vername.setVisibility(View.GONE);
            row_shen_per_vercode.setVisibility(View.GONE);
            row_shen_com_name.setVisibility(View.VISIBLE);
            row_shen_com_code.setVisibility(View.VISIBLE);
            row_shen_com_boss.setVisibility(View.VISIBLE);
            row_shen_com_inter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取证件名称列表
     */
    private ArrayList<String> getVerStringList() {
        // The list order is the order shown in the picker, and the click handler's position
        // indexes it. The first entry is the default that initView puts in the certificate field.
        ArrayList<String> list = new ArrayList<String>();
        list.add("身份证");
        list.add("军官证");
        list.add("学生证");
        list.add("其他");
        return list;
    }
}
