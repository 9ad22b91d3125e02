/*
 * Plain holder for one recipient, filled field by field through the setters. The area, org,
 * prefix, recipient-id and sort fields can be set but have no getter, so only id, name, posName,
 * sjrName and work are read back.
 */
package cn.gov.telnebex.bean;

import java.io.Serializable;

/**
 * 市长信箱收件人<br>
 * Passed whole to WriteEmailActivity as a Serializable extra.
 */
public class LeaderEmailBean implements Serializable {

	/**
	 * Fixed so that serialised copies stay readable after compatible field changes. Changing the
	 * number makes copies serialised under the old one fail to deserialise.
	 */
	private static final long serialVersionUID = 4127560923115703642L;

	private String id;			//信箱id
	private String name;		//姓名
	private String areaId;		//区域id
	private String areaName;	//区域名称
	private String orgId;		//单位id
	private String orgName;		//单位名称
	private String posName;		//职务
	private String preFix;		//前缀
	private String sjrId;		//收件人id
	private String sjrName;		//收件人名称
	private String sortId;		//类别id
	private String sortName;	//类别名称
	private String work;		//分工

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
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getPosName() {
		return posName;
	}
	public void setPosName(String posName) {
		this.posName = posName;
	}
	public void setPreFix(String preFix) {
		this.preFix = preFix;
	}
	public void setSjrId(String sjrId) {
		this.sjrId = sjrId;
	}
	public String getSjrName() {
		return sjrName;
	}
	public void setSjrName(String sjrName) {
		this.sjrName = sjrName;
	}
	public void setSortId(String sortId) {
		this.sortId = sortId;
	}
	public void setSortName(String sortName) {
		this.sortName = sortName;
	}
	public String getWork() {
		return work;
	}
	public void setWork(String work) {
		this.work = work;
	}
}
