package cn.gov.telnebex.bean;

import java.io.Serializable;

/**
 * 个人信件查询多条（自定义测试）
 * @ClassName: CxMulBean
 * 
 */
public class CxMulBean implements Serializable{

	/**
	 * Fields default to "" rather than null. Keep serialVersionUID to read copies serialized
	 * earlier.
	 */
	private static final long serialVersionUID = -7673056351455688999L;
	
	public String CASE_CODE = "";		//项目编码
	public String BIAOTINAME = "";		//项目名称
	public String MATTER_TYPE = "";		//办件类型
	public String DO_UNIT = "";			//核发单位
	public String STUTAS = ""; 			//项目状态
	public String MAINID = "";			//关键字
	
	

}
