package cn.gov.telnebex.bean;

import java.io.Serializable;

/**
 * 个人信件查询：投诉件（自定义测试）
 * @ClassName: CxWebBean
 * 
 */
public class CxWebBean implements Serializable{

	/**
	 * Every field starts as "". Changing serialVersionUID makes old serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = -7734236012423589684L;
	
	public String ID = "";
	public String CREATE_TIME = "";		//网件收件时间
	public String CASE_CODE = "";		//项目编码
	public String BIAOTINAME = "";		//项目名称
	public String WFDW = ""; 	 		//申请单位
	public String REP_TEL = "";			//申请人电话
	public String STUTAS = "";			//项目状态
	public String CHECK_STATUS = "";	//落实情况
	public String MAINID = "";			//关键字
	
}
