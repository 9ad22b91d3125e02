package cn.gov.telnebex.bean;

import java.io.Serializable;

/**
 * 个人信件查询：办件公告实体（自定义测试）
 * @ClassName: CxBjggBean
 * 
 */
public class CxBjggBean implements Serializable{

	/**
	 * Every field starts as "", so a value never set reads as empty rather than null.
	 */
	private static final long serialVersionUID = 6541280794854146324L;
	
	public String case_code = "";		//项目编码
	public String DO_UNIT = "";			//企业名称
	public String BIAOTINAME = "";		//项目名称
	public String rep_time = "";		//倒钟时间
	public String CREATE_TIME = "";		//申请时间
	public String FILE_SENDTIME = "";	//申请时间（重要！）
	public String stutas = ""; 			//项目状态
	public String MATTER_TYPE = "";		//办件类型
	public String mainid = "";			//关键字
	public String unitname = "";		//所属核发部门
	
	

}
