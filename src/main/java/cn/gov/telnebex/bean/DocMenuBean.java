package cn.gov.telnebex.bean;

import java.io.Serializable;

/**
 * 栏目类别
 * @ClassName: DocMenuBean
 * 
 */
public class DocMenuBean implements Serializable{

	/**
	 * All fields are strings defaulting to "", including the numeric-looking ids.
	 */
	private static final long serialVersionUID = -3266918127800391300L;
	
	public String ClassInfoID = "";		//栏目类别编号
	public String ClassOrder = "";		//编号
	public String CName = "";			//栏目名称
	public String CDesc = "";			//栏目说明
	public String ParentID = "";		//父栏目类别
	

}
