/*
 * Serializable record of one administrative unit for the service guide, with id, full name and
 * item count all kept as strings.
 */
package cn.gov.telnebex.bean;

import java.io.Serializable;

/**
 * 区局服务：办事指南实体（自定义测试）
 * @ClassName: DepartServiceBean
 * 
 */
public class DepartServiceBean implements Serializable{

	private static final long serialVersionUID = 2966423776250811215L;

	public String UNITID = "";			//行政单位
	public String UNITFULLNAME = "";	//单位全称
	public String ProjectCount = "";	//事项数量
	

}
