package cn.gov.telnebex.bean;

import java.io.Serializable;

/**
 * 个人信件查询：信箱查询
 * @ClassName: MailDetailBean
 * 
 */
public class MailDetailBean implements Serializable{

	/**
	 * Every field starts as "". Changing serialVersionUID makes earlier serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = -8050927222767243990L;
	
	public String SNUM = "";				//信件
	public String BIAOTI = "";				//标题
	public String SJRNAME = "";				//来信人
	public String UPDATEDATE = "";			//重要信件
	public String SUBTIME = "";				//接收时间
	public String USERNAME = "";			//承办单位
	public String COMMENTS = "";			//提交内容
	public String RESULT = "";				//信件批复
	
	

}
