package cn.gov.telnebex.bean;

import java.io.Serializable;

/**
 * 网络问政：部门列表
 * @ClassName: WlwzOrgBean
 * 
 */
public class WlwzOrgBean implements Serializable{

	private static final long serialVersionUID = -8804118011672859270L;
	
	public String areaId = "";			//区域
	/**
	 * WlwzWzxxAdapter sends areaId_1, sortId_1, orgId_1 and orgName_1 to the mail screen. It shows
	 * orgName, not orgName_1, in the list.
	 */
	public String areaId_1 = "";		//区域
	public String areaName = "";		//区域名称
	public String sortId = "";			//部门类别
	public String sortId_1 = "";		//部门类别
	public String orgSortName = "";		//部门类别名称
	public String orgId = "";			//部门
	public String orgId_1 = "";			//部门
	public String orgName = "";			//部门名称
	public String orgName_1 = "";		//部门名称
	

}
