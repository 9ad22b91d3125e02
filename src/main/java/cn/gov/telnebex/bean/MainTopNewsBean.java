/*
 * Plain holder for one news list item, filled through its setters and read by the list and detail
 * screens. Every field stays a String with no parsing or checking, including the time and the
 * picture flag.
 */
package cn.gov.telnebex.bean;

import java.io.Serializable;

/**
 * 新闻列表项<br>
 * Sent whole under the extra etr_article_bean, and saved as a favourite through DbUtils with the
 * news id as its key, so saving the same article again replaces it.
 */
public class MainTopNewsBean implements Serializable {
	/**
	 * 新闻id
	 */
	private String id;
	/**
	 * 标题
	 */
	private String title;
	/**
	 * 新闻时间
	 */
	private String time;
	/**
	 * 图像地址
	 */
	private String image;
	/**
	 * 类别名称
	 */
	private String typeName;
	/**
	 * "1" when the item has a picture
	 */
	private String attachPic;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getAttachPic() {
		return attachPic;
	}
	public void setAttachPic(String attachPic) {
		this.attachPic = attachPic;
	}
}
