package cn.gov.telnebex.bean;

import java.io.Serializable;

/**
 * 区局服务：办事指南：详情
 * @ClassName: DepartDetailBean
 * 
 */
public class DepartDetailBean implements Serializable{

	/**
	 * Fields default to "" so unset values read as empty. Keep serialVersionUID stable for
	 * serialized copies.
	 */
	private static final long serialVersionUID = -6493610861281068676L;
	
	public String PROJECTCODE = "";		//项目编码
	public String UNITID = "";			//所属部门编号
	public String APPROVENAME = "";		//事项名称
	public String PRJ_DECLARE = "";		//申请承诺时限
	public String PRJ_FLOWFLAG = "";	//办理流程
	public String ISUPTABLE = "";		//收费标准
	public String PRJ_PROGRAM = "";		//法律依据
	public String PRJ_BY = "";			//服务对象
	public String PRJ_CHARGE = "";		//受理条件
	public String STUFFNAME = "";		//所需材料
	

}
