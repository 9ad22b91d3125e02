package cn.gov.telnebex.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 网络问政：网络查询列表
 * @ClassName: WlwzSortBean
 * 
 */
public class WlwzSortBean implements Serializable{

	private static final long serialVersionUID = 6568440768820251369L;
	
	public String areaId = "";			//区域
	public String areaId_1 = "";		//区域
	public String sortId = "";			//部门类别
	public String sortId_1 = "";		//部门类别
	public String sortName = "";		//部门类别名称
	
	/**
	 * Null means not loaded yet. The adapter fetches on first expand and caches the result here.
	 */
	public ArrayList<WlwzOrgBean> orgList = null;
	public boolean status = false;		//控制下拉栏目	
	/**
	 * Any value other than 1 is shown as 行政区. The adapter needs beans with the same type kept
	 * adjacent.
	 */
	public int type = 1;				//1 市属，其他 行政区
	

}
