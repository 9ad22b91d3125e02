package cn.gov.telnebex.bean;

import java.io.Serializable;

/**
 * 个人信件查询：办件详情实体（自定义测试）
 * @ClassName: CxDetailBean
 * 
 */
public class CxDetailBean implements Serializable{

	/**
	 * Fields default to "" so unset values show as empty text. Changing serialVersionUID breaks
	 * reading old serialized copies.
	 */
	private static final long serialVersionUID = 3463963168464841547L;
	
	public String CASE_CODE = "";			//项目编码
	public String BIAOTINAME = "";			//项目名称
	public String MATTER_TYPE = "";			//办件类型
	public String DO_UNIT = "";				//核发单位
	public String STUTAS = "";				//项目状态
	public String MATTER_SRC = "";			//申请来源
	public String MATTER_DESCRIPTION = "";	//事项描述
	public String WFDW = "";				//申请单位
	public String CREATE_TIME = "";			//申请时间
	public String COMPLETE_TIME_ASK = "";	//拟办结时间
	public String RESULT = "";				//办件结果
	
	

}
