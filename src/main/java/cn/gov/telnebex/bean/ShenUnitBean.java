/*
 * Serializable record of one unit for organisation applications: internal code, name, group number
 * and short name, all strings that start empty.
 */
package cn.gov.telnebex.bean;

import java.io.Serializable;

/**
 * 组织申办单位实体
 * @ClassName: ShenUnitBean
 * 
 */
public class ShenUnitBean implements Serializable{

	private static final long serialVersionUID = 3258954847127814746L;
	
	public String unitid = "";			//内部代码
	public String unitname = "";		//单位名称
	public String groupid = "";			//分组编号
	public String unitshortname5 = "";	//单位简称
	

}
