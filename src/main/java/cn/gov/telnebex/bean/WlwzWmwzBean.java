package cn.gov.telnebex.bean;

import java.io.Serializable;

/**
 * 网络问政：我的问政
 * @ClassName: WlwzWmwzBean
 * 
 */
public class WlwzWmwzBean implements Serializable{

	/**
	 * The same fields, by name, as the first seven of WlwzDetailBean. All start as "".
	 */
	private static final long serialVersionUID = 8670724793958717810L;
	
	public String sNum = "";			//信件编号
	public String biaoti = "";			//信件标题
	public String XJLX = "";			//信件类型
	public String orgName = "";			//承办单位
	public String subTime = "";			//提交日期
	public String status = "";			//信件状态
	public String satisfied = "";		//满意度

}
