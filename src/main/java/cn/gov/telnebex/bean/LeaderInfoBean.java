/*
 * Plain holder for one leader's document id, name, post, profile text and photo address, read and
 * written through its accessors. Unlike LeaderEmailBean it implements neither Serializable nor
 * Parcelable, so it cannot be put whole into an Intent extra.
 */
package cn.gov.telnebex.bean;

/**
 * 领导信息
 */
public class LeaderInfoBean {
	private String id;		//文档id
	private String name;	//姓名
	private String pos;		//职务
	private String des;		//简介
	private String photo;	//照片地址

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
	public String getPos() {
		return pos;
	}
	public void setPos(String pos) {
		this.pos = pos;
	}
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
