/*
 * Plain holder for one channel's id, name and child count. The count is kept as text, so telling a
 * leaf apart is a string comparison with "0".
 */
package cn.gov.telnebex.bean;

/**
 * 子栏目<br>
 * subCount is the number of child channels as text; "0" marks a leaf.
 */
public class SubChannelBean {
	private String id;			//栏目id
	private String name;		//栏目名称
	private String subCount;	//子栏目数

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSubCount() {
		return subCount;
	}
	public void setSubCount(String subCount) {
		this.subCount = subCount;
	}
}
