/*
 * Plain holder for one home-page mode, read and written through its accessors. Every mode off the
 * home page shares orderId 100 and every tile sits below it, so sorting by orderId puts the home
 * tiles first, in their own order, and the rest after. The image field is an int resource id, not
 * a bitmap.
 */
package cn.gov.telnebex.bean;

/**
 * 首页模块<br>
 * A DbUtils entity: id is the key and is the mode number itself (0 included), the index into
 * ConstanData.modeNames. A home tile has order true and an orderId below 100 giving its place;
 * a mode not on the home page has order false and orderId 100.
 */
public class ModeBean {
	/**
	 * 模块编号
	 */
	private int id;
	/**
	 * 模块名称
	 */
	private String name;
	/**
	 * 图标的资源id
	 */
	private int image;
	/**
	 * 是否在首页
	 */
	private boolean order;
	/**
	 * 首页排序
	 */
	private int orderId;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getImage() {
		return image;
	}
	public void setImage(int image) {
		this.image = image;
	}
	public boolean isOrder() {
		return order;
	}
	public void setOrder(boolean order) {
		this.order = order;
	}
	public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
}
