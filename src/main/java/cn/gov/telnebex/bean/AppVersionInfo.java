package cn.gov.telnebex.bean;

import java.io.Serializable;

/**
 * 软件版本信息<br>
 * 提供版本升级下载相关信息,更新说明,更新级别等<br>
 * 升级级别 ：<br>
 * "1" 又更新，可选更新（当前版本可以继续运行）<br>
 * "2" 有更新，必须先更新<br>
 */
public class AppVersionInfo implements Serializable{
	
	/**
	 * Changing this makes instances serialized under the old value unreadable.
	 */
	private static final long serialVersionUID = -2233306068464730416L;


	/**
	 * A fixed address, independent of the downloadURL field.
	 */
	public static final String APP_URL="http://portal.example/images/app1.0.5.apk";


	/**
	 * Matches the "1" level in the class comment: an optional update.
	 */
	public static final int VER_CAN_UPDATE=1;

	/**
	 * Matches the "2" level: the user must update first.
	 */
	public static final int VER_MUST_UPDATE=2;

	/**
	 * Not one of the levels above. It is what getUpdateLevelIDInt returns when updateLevelID
	 * cannot be parsed.
	 */
	public static final int VER_CANNOT_UPDATE=3;

	/**
	 * 软件版本号
	 */
	private String appVer;

	/**
	 * 版本下载地址
	 */
	private String downloadURL;

	/**
	 * 更新升级CODE
	 */
	private String updateLevelID;

	/**
	 * 版本发布时间
	 */
	private String releaseTime;

	/**
	 * 更新说明
	 */
	private String appVerInfo;

	/**
	 * 发布机构
	 */
	private String releaseOrgan;

	/**
	 * 发布用户
	 */
	private String releaseUser;

	/**
	 * 变更信息
	 */
	private String verChangeInfo;

	/**
	 * 获取版本号
	 * @Title: getAppVer
	 * @return: String
	 */
	public String getAppVer() {
		return appVer;
	}

	/**
	 * 设置版本号
	 * @Title: setAppVer
	 * @param appVer
	 * @return: void
	 */
	public void setAppVer(String appVer) {
		this.appVer = appVer;
	}

	/**
	 * 获取版本下载URL地址
	 * @Title: getDownloadURL
	 * @return: String
	 */
	public String getDownloadURL() {
		return downloadURL;
	}

	/**
	 * 设置版本下载地址
	 * @Title: setDownloadURL
	 * @param downloadURL
	 * @return: void
	 */
	public void setDownloadURL(String downloadURL) {
		this.downloadURL = downloadURL;
	}

	/**
	 * 获取更新级别<br>
	 * "1" 又更新，可选更新（当前版本可以继续运行）<br>
	 * "2" 有更新，必须先更新<br>
	 * @Title: getUpdateLevelID
	 * @return: String
	 */

	public String getUpdateLevelID() {
		return updateLevelID;
	}
	/**
	 * A null, empty or non-numeric level (e.g. "2a") gives VER_CANNOT_UPDATE. Other numbers pass
	 * through unchecked, so "5" returns 5.
	 */
	public int getUpdateLevelIDInt(){
		int returnInt=VER_CANNOT_UPDATE;
		try{
			returnInt=Integer.parseInt(updateLevelID);
		}catch(Exception e){
			e.printStackTrace();
		}
		return returnInt;
	}

	/**
	 * 设置更新级别<br>
	 * "1" 又更新，可选更新（当前版本可以继续运行）<br>
	 * "2" 有更新，必须先更新<br>
	 * @Title: setUpdateLevelID
	 * @param updateLevelID
	 * @return: void
	 */
	public void setUpdateLevelID(String updateLevelID) {
		this.updateLevelID = updateLevelID;
	}

	/**
	 * 获取版本发布时间
	 * @Title: getReleaseTime
	 * @return: String
	 */
	public String getReleaseTime() {
		return releaseTime;
	}

	/**
	 * 设置版本发布时间
	 * @Title: setReleaseTime
	 * @param releaseTime
	 * @return: void
	 */
	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	/**
	 * 获取升级说明信息
	 * @Title: getAppVerInfo
	 * @return: String
	 */
	public String getAppVerInfo() {
		return appVerInfo;
	}

	/**
	 * 设置升级说明信息
	 * @Title: setAppVerInfo
	 * @param appVerInfo
	 * @return: void
	 */
	public void setAppVerInfo(String appVerInfo) {
		this.appVerInfo = appVerInfo;
	}

	/**
	 * 获取发布机构
	 * @Title: getReleaseOrgan
	 * @return: String
	 */
	public String getReleaseOrgan() {
		return releaseOrgan;
	}

	/**
	 * 设置发布机构
	 * @Title: setReleaseOrgan
	 * @param releaseOrgan
	 * @return: void
	 */
	public void setReleaseOrgan(String releaseOrgan) {
		this.releaseOrgan = releaseOrgan;
	}

	/**
	 * 获取发布人
	 * @Title: getReleaseUser
	 * @return: String
	 */
	public String getReleaseUser() {
		return releaseUser;
	}

	/**
	 * 设置发布人信息
	 * @Title: setReleaseUser
	 * @param releaseUser
	 * @return: void
	 */
	public void setReleaseUser(String releaseUser) {
		this.releaseUser = releaseUser;
	}

	/**
	 * 获取升级详情
	 * @Title: getVerChangeInfo
	 * @return: String
	 */
	public String getVerChangeInfo() {
		return verChangeInfo;
	}

	/**
	 * 设置更新详情
	 * @Title: setVerChangeInfo
	 * @param verChangeInfo
	 * @return: void
	 */
	public void setVerChangeInfo(String verChangeInfo) {
		this.verChangeInfo = verChangeInfo;
	}


}
