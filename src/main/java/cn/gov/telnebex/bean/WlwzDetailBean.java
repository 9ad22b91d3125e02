package cn.gov.telnebex.bean;

import java.io.Serializable;

/**
 * 网络问政：网络查询详情
 * @ClassName: WlwzDetailBean
 * 
 */
public class WlwzDetailBean implements Serializable{

	/**
	 * Fields default to "" so unset values read as empty. Keep serialVersionUID to read earlier
	 * serialized copies.
	 */
	private static final long serialVersionUID = 1215421415902348582L;
	
	public String sNum = "";			//信件编号
	public String biaoti = "";			//信件标题
	public String XJLX = "";			//信件类型
	public String orgName = "";			//承办单位
	public String subTime = "";			//提交日期
	public String status = "";			//信件状态
	public String satisfied = "";		//满意度
	public String comments = "";		//提交内容
	public String AREANAME = "";		//问题属地
	public String userName = "";		//来信人
	public String updatedate = "";		//查询码
	public String result = "";			//信件答复
	public String userTel = "";			//联系方式
	/**
	 * Start and end of the handling period are kept as two separate strings.
	 */
	public String HQDATE_Q = "";		//办理期限起
	public String HQDATE_Z = "";		//办理期限止
	public String OTHERSUGGEST = "";	//承办单位建议
	public String INFO_LK = "";			//公开方式
	public String isdp = "";			//是否督办
	
}
