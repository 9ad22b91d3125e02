package cn.gov.telnebex.bean;

import java.io.Serializable;

/**
 * 信箱查询条目（自定义测试）
 * @ClassName: MailCxBean
 * 
 */
public class MailCxBean implements Serializable{

	/**
	 * Fields default to "" so unset values read as empty. Keep serialVersionUID for serialized
	 * copies.
	 */
	private static final long serialVersionUID = -2137743158457924393L;
	
	public String ID = "";				//唯一标识
	public String SNum = "";			//信件编号
	public String BIAOTI = "";			//标题
	public String SJRNAME = "";			//来信人
	public String SUBTIME = "";			//提交时间
	public String STATUS = "";			//信件状态
	public String UPDATEDATE = "";		//查询码
	
}
