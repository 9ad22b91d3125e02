package cn.gov.telnebex.bean;

import java.io.Serializable;

/**
 * 组织申办详情实体
 * @ClassName: ShenDetailBean
 * 
 */
public class ShenDetailBean implements Serializable{

	/**
	 * Every field starts as "", so a section left unset reads as empty text rather than null.
	 * Changing serialVersionUID makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 9179920696256074442L;
	
	public String SYSTYPE = "";			//申报类型
	public String PERSONNAME = "";		//申请人
	public String WORKUNIT = "";		//离退休单位
	public String PROOF = "";			//证件类型
	public String PROOFCODE = "";		//证件号码
	public String ORGNAME = "";			//公司名称
	public String ORGCODE = "";			//公司代码
	public String LEGAL = "";			//法定代表人
	public String LINKNAME = "";		//联系人
	public String linkphone = "";		//联系电话
	public String ZIPCODE = "";			//邮政编码
	public String LINKADDR = "";		//联系地址
	public String FAX = "";				//传 真
	public String EMAIL = "";			//电子邮箱
	public String TITLE = "";			//公文主题
	public String CONTENT = "";			//公文内容
	
	public String USEING = "";			//使用承诺
	public String SETWAY = "";			//分送方式
	public String GETWAY = "";			//接收方式
	
	public String SETUNITNAME = "";		//分送单位
	public String CNSTATUS = "";		//收文状态
	
	public String DAFUYIJIANG = "";		//答复意见
	public String RESULT = "";			//办理结果
	public String CTIME = "";			//创建时间
	

}
