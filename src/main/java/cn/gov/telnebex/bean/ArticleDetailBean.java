/*
 * Article record stored by the xUtils database layer in table articleDetailBean, with _id as key
 * and each other field mapped to a named column. Most setters store the value as given; setTitle
 * decodes two HTML entities and setTime trims its input.
 */
package cn.gov.telnebex.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

@Table(name="articleDetailBean")
public class ArticleDetailBean extends BeanBase{
	/**
	 * 主键
	 */
	@Id
	private int _id;

	/**
	 * 新闻id
	 */
	@Column(column="id")
	private String id;
	/**
	 * 标题
	 */
	@Column(column="title")
	private String title;
	/**
	 * 新闻时间
	 */
	@Column(column="time")
	private String time;
	
	/**
	 * 文档类型
	 */
	@Column(column="docType")
	private String docType;

	/**
	 * 在线公开接口
	 */
	@Column(column="docPubURL")
	private String docPubURL;

	/**
	 * 图像地址
	 */
	@Column(column="image")
	private String image;
	/**
	 * 信息简要
	 */
	@Column(column="des")
	private String des;

	public String getDocType() {
		return docType;
	}
	public void setDocType(String docType) {
		this.docType = docType;
	}

	public String getDocPubURL() {
		return docPubURL;
	}
	public void setDocPubURL(String docPubURL) {
		this.docPubURL = docPubURL;
	}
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
		// title must not be null. &nbsp; is decoded before &amp;, so "&amp;nbsp;" ends as
		// "&nbsp;".
		this.title = title.replace("&nbsp;", " ").replace("&amp;", "&");
	}
	public String getTime() {
		return time;
	}
	/**
	 * Keeps only the text before the first space, e.g. "a b" becomes "a". Without a space, indexOf
	 * gives -1 and substring throws; the exception is caught and the input is stored unchanged. A
	 * null input is stored as null the same way.
	 */
	public void setTime(String time) {
		try{
			int pos=time.indexOf(" ");
			time=time.substring(0,pos);
		}catch(Exception e){
			e.printStackTrace();
		}
		this.time = time;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image= image;

	}
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
	}

}
