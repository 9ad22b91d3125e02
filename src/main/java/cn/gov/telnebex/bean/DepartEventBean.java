/*
 * Serializable holder of one administrative licensing item: its code, owning unit id and name,
 * each an empty string by default.
 */
package cn.gov.telnebex.bean;

import java.io.Serializable;

/**
 * 区局服务：办事指南：行政许可事项
 * @ClassName: DepartEventBean
 * 
 */
public class DepartEventBean implements Serializable{

	private static final long serialVersionUID = 8308281587512966276L;
	
	public String PROJECTCODE = "";		//事项编码
	public String UNITID = "";			//所属部门编号
	public String APPROVENAME = "";		//事项名称
	

}
