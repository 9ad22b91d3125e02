/*
 * Builds addresses and SOAP bodies for one remote web service, and posts the SOAP requests. The
 * GET builders join serviceUrl, an operation name and query parameters, mostly log the result
 * through LogUtil.Print, and return the string without fetching it. The XML builders wrap escaped
 * values in a root element named after the operation. post2WebService puts such a fragment in a
 * SOAP envelope, posts it synchronously and returns the response text with some entities reverted.
 * The only shared state is the static final addresses, fixed once at class load from the
 * telnebex.server property.
 */
package cn.gov.telnebex.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebServiceUtil {

	// Every address goes through the system property telnebex.server (e.g. http://127.0.0.1:8089), read once; unset, they are the real server's.
	private static final String server = System.getProperty("telnebex.server");
	/**
	 * The service path is appended directly to the property value, so a value ending in a slash
	 * yields a double slash before the path.
	 */
	public static final String serviceUrl = (server == null ? "http://203.0.113.10:8088" : server) + "/HKReadAPI.asmx";
	/**
	 * When the property is set, webHost is exactly its value; otherwise it is the default host
	 * with no port and no service path, unlike serviceUrl.
	 */
	public static final String webHost = server == null ? "http://203.0.113.10" : server;
	/**
	 * post2WebService appends the operation name to this prefix to form the SOAPAction header; it
	 * is the same string the XML builders use as their xmlns.
	 */
	private static final String postAction = "http://hkgov.example/";
	
	/**
	 * Each operation name serves as the path segment of its GET address and as the root element of
	 * its SOAP body, so renaming one changes both.
	 */
	public static final String optionHKInfo = "BL_HKInfo";
	public static final String optionGetNewsList="BL_GetNewsList";
	public static final String optionNewsDetail="BL_NewsDetail";
	public static final String optionIntoHK = "BL_IntoHK";
	public static final String optionTPXW="BL_TPXW";
	public static final String optionGetCHNDocument = "BL_GetCHNDocument";
	public static final String optionGetSubChannel = "BL_GetSubChannel";
	
	public static final String optionJIAOYU = "BL_JIAOYU";
	public static final String optionZJXX = "BL_ZJXX";
	public static final String optionZDCQ = "BL_ZDCQ";
	public static final String optionZCFG = "BL_ZCFG";
	public static final String optionTJXX = "BL_TJXX";
	public static final String optionRSXX = "BL_RSXX";
	public static final String optionLDXX = "BL_LDXX";
	public static final String optionJHGH = "BL_JHGH";
	
	/**
	 * Values are appended verbatim with no URL encoding, so a value containing '&', '=' or spaces
	 * must be encoded by the caller; a null argument becomes the text "null" through string
	 * concatenation.
	 */
	public static String requestGetSubChannel(String channelID,String index,String count){
		String url = serviceUrl+"/"+optionGetSubChannel+"?channelID="+channelID+"&pageIndex="+index
		+"&pageCount="+count;
		LogUtil.Print(optionGetSubChannel+" Get: "+url);
		return url;
	}
	
	public static String requestGetAppVerCheck(String appVer,String type){
		String url = serviceUrl+"/BL_AppVerCheck?appVer="+appVer+"&type="+type;
		LogUtil.Print("BL_AppVerCheck Get:"+url);
		return url;
	}
	
	/**
	 * The operation name is written inline rather than taken from a constant, and the first query
	 * key is spelled KeyWord.
	 */
	public static String requestSearch(String KeyWord,String channelID,String index,String count){

		String url = serviceUrl+"/"+"BL_Search"+"?KeyWord="+KeyWord+"&channelID="+channelID+"&pageIndex="+index
		+"&pageCount="+count;
		LogUtil.Print("BL_Search Get: "+url);
		return url;
		
	}
	
	/**
	 * Same shape as the other dated list builders, plus a trailing subType key.
	 */
	public static String requestJIAOYU(String dateType,String index,String count,String subType){
		String url = serviceUrl+"/"+optionJIAOYU+"?dateType="+dateType+"&pageIndex="+index
		+"&pageCount="+count+"&subType="+subType;
		LogUtil.Print(optionJIAOYU+" Get: "+url);
		return url;
	}
	
	public static String requestZJXX(String dateType,String index,String count){
		String url = serviceUrl+"/"+optionZJXX+"?dateType="+dateType+"&pageIndex="+index
		+"&pageCount="+count;
		LogUtil.Print(optionZJXX+" Get: "+url);
		return url;
	}
	
	public static String requestZDCQ(String dateType,String index,String count){
		String url = serviceUrl+"/"+optionZDCQ+"?dateType="+dateType+"&pageIndex="+index
		+"&pageCount="+count;
		LogUtil.Print(optionZDCQ+" Get: "+url);
		return url;
	}
	
	public static String requestZCFG(String dateType,String index,String count){
		// The key here is spelled DateType, while the sibling builders send dateType.
		String url = serviceUrl+"/"+optionZCFG+"?DateType="+dateType+"&pageIndex="+index
		+"&pageCount="+count;
		LogUtil.Print(optionZCFG+" Get: "+url);
		return url;
	}
	
	public static String requestTJXX(String dateType,String index,String count){
		String url = serviceUrl+"/"+optionTJXX+"?dateType="+dateType+"&pageIndex="+index
		+"&pageCount="+count;
		LogUtil.Print(optionTJXX+" Get: "+url);
		return url;
	}
	
	public static String requestRSXX(String dateType,String index,String count){
		String url = serviceUrl+"/"+optionRSXX+"?dateType="+dateType+"&pageIndex="+index
		+"&pageCount="+count;
		LogUtil.Print(optionRSXX+" Get: "+url);
		return url;
	}
	
	public static String requestLDXX(String dateType,String index,String count){
		String url = serviceUrl+"/"+optionLDXX+"?dateType="+dateType+"&pageIndex="+index
		+"&pageCount="+count;
		LogUtil.Print(optionLDXX+" Get: "+url);
		return url;
	}
	
	public static String requestJHGH(String dateType,String index,String count){
		String url = serviceUrl+"/"+optionJHGH+"?dateType="+dateType+"&pageIndex="+index
			+"&pageCount="+count;
		LogUtil.Print(optionJHGH+" Get: "+url);
		return url;
	}
	
	/**
	 * getRequestUrl mode 1 supplies "0" for subType when its caller passes null; a direct caller
	 * gets "null" in the query instead.
	 */
	public static String requestNewsList(String index,String count,String type,String subType){
		String url = serviceUrl+"/"+optionGetNewsList +"?pageIndex="+index
		+"&pageCount="+count+"&type="+type+"&subType="+subType;
		LogUtil.Print(optionGetNewsList+" Get: "+url);
		return url;
	}
	public static String requestHKInfo(String type){
		String url = serviceUrl+"/"+optionHKInfo+"?TypeName="+type;
		LogUtil.Print(optionHKInfo+" Get: "+url);
		return url;
	}
	
	public static String requestIntoHK(String date,String module,String index,String count,String type){
		// The parameter names differ from the query keys: date goes out as DateType, module as
		// moduleType and type as subType.
		String url = serviceUrl+"/"+optionIntoHK+"?DateType="+date+"&moduleType="+module+"&pageIndex="+index
		+"&pageCount="+count+"&subType="+type;
		LogUtil.Print(optionIntoHK+" Get: "+url);
		return url;
	}
	
	public static String requestTPXW(){
		// The address ends in a bare '?' with no parameters.
		String url = serviceUrl+"/"+optionTPXW+"?";
		LogUtil.Print(optionTPXW+" Get: "+url);
		return url;
	}
	
	public static String requestNewsDetail(String newsID){
		String url = serviceUrl+"/"+optionNewsDetail+"?newsID="+newsID;
		LogUtil.Print(optionNewsDetail+" Get: "+url);
		return url;
	}
	
	
	
	
	/**
	 * Self-closing element with no children; its post2WebService option must be optionTPXW to
	 * match.
	 */
	public static String getTPXWXml(){
		String xml = "<" +optionTPXW+" xmlns=\"http://hkgov.example/\" />";
		return xml;
	}
	/**
	 * Unlike requestNewsList, the SOAP form carries no subType element.
	 */
	public static String getNewsListXml(String index,String count,String type){
		String xml = "<" +optionGetNewsList+" xmlns=\"http://hkgov.example/\">"
		+"<pageIndex>"+escapeXml(index)+"</pageIndex>"
		+"<pageCount>"+escapeXml(count)+"</pageCount>"
		+"<type>"+escapeXml(type)+"</type>"
		+"</"+optionGetNewsList+">";
		return xml;
	}
	public static String getHKInfoXml(String type){
		String xml = "<" +optionHKInfo+" xmlns=\"http://hkgov.example/\">"
		+"<TypeName>"+escapeXml(type)+"</TypeName>"
		+"</"+optionHKInfo+">";
		return xml;
	}
	public static String getNewsDetailXml(String newsID){
		String xml = "<" +optionNewsDetail+" xmlns=\"http://hkgov.example/\">"
		+"<newsID>"+escapeXml(newsID)+"</newsID>"
		+"</"+optionNewsDetail+">";
		return xml;
	}
	
	
	/**
	 * Returns every response line followed by "\n" when the status is 200, and an empty string for
	 * any other status or for any exception, which is printed rather than thrown. The option must
	 * match the root element of xml, because it names the operation in both the query and the
	 * SOAPAction header.
	 */
	public static String post2WebService(String xml,String option){
		String postUrl = serviceUrl+"?op="+option;
		String postXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" 
			+"<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
			+"<soap:Body>"
			+xml
			+"</soap:Body>" 
			+"</soap:Envelope>";
		
		StringBuffer result = new StringBuffer(); 
		HttpURLConnection conn = null;
		System.out.println(option+" postXml= "+postXml);
		try{
			URL url = new URL(postUrl);
			conn = (HttpURLConnection)url.openConnection();
			conn.setRequestProperty("Content-Type","text/xml;charset=utf-8");
			// The length counts UTF-8 bytes rather than chars, so Chinese text is measured
			// correctly: "状态" is 2 chars but 6 bytes.
			conn.setRequestProperty("Content-Length",String.valueOf(postXml.getBytes("UTF-8").length));
			conn.setRequestProperty("SOAPAction", postAction+option);
			conn.setRequestMethod("POST");
			
			// Both limits are 10 seconds; when one runs out, the exception is caught below and the
			// result stays empty.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			// The body has to be written and the stream closed before getResponseCode, which sends
			// the request and waits for the reply.
			conn.connect();
			
			OutputStream out = conn.getOutputStream();
			out.write(postXml.getBytes("UTF-8"));
			out.flush();
			out.close();
			LogUtil.Print(option+"状态： "+conn.getResponseCode());
			if(conn.getResponseCode()==HttpURLConnection.HTTP_OK){
				InputStream ins = conn.getInputStream();
				// readLine strips line terminators, so the loop adds "\n" back; a CRLF response
				// therefore comes back with LF only.
				BufferedReader reader = new BufferedReader(new InputStreamReader(ins,"UTF-8"),5*1024);
				while(true){
					String inputline = reader.readLine();
					if(inputline == null)
						break;
					result.append(inputline+"\n");
				}
				reader.close();
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			// Runs on success and on failure, so the connection is released even when the post
			// throws.
			if(conn!=null){
				conn.disconnect();
			}
		}
		System.gc();
		
		// unescape the entities in the SOAP response
		String resultStr = result.toString();
		// Only these four entities are reverted, and &amp; goes last so that text such as
		// "&amp;lt;" becomes "&lt;" and not "<"; &quot; and &apos; stay as they are.
		resultStr = resultStr.replace("&lt;", "<");
		resultStr = resultStr.replace("&gt;", ">");
		resultStr = resultStr.replace("&nbsp;", " ");
		resultStr = resultStr.replace("&amp;", "&");
		
		return resultStr;
	}
	
	/**
	 * Builds the fragment for BL_sqgk_shenqing, with every field nested inside an xxgkActivity
	 * element in parameter order; pass it to post2WebService with "BL_sqgk_shenqing" as the
	 * option. A null argument makes escapeXml return null, which concatenation writes as the text
	 * "null".
	 */
	public static String getShenXml(String systype,String personname,String workunit,
			String proof,String proofcode,String orgname,String orgcode,String legal,String linkname,
			String linkphone,String zipcode,String linkaddr,String fax,String email,String title,
			String content,String useing,String setway,String getway,String setunitid,String UNITNAME,
			String shenqingcode,String SN,String status,String ip){
		String xml = "<" +"BL_sqgk_shenqing"+" xmlns=\"http://hkgov.example/\">"
		+"<xxgkActivity>"
		+"<systype>" + escapeXml(systype) + "</systype>" 
		+"<personname>" + escapeXml(personname) + "</personname>"
		+"<workunit>" + escapeXml(workunit) + "</workunit>"
		+"<proof>" + escapeXml(proof) + "</proof>"
		+"<proofcode>" + escapeXml(proofcode) + "</proofcode>"
		+"<orgname>" + escapeXml(orgname) + "</orgname>" 
		+"<orgcode>" + escapeXml(orgcode) + "</orgcode>"
		+"<legal>" + escapeXml(legal) + "</legal>"
		+"<linkname>" + escapeXml(linkname) + "</linkname>"
		+"<linkphone>" + escapeXml(linkphone) + "</linkphone>" 
		+"<zipcode>" + escapeXml(zipcode) + "</zipcode>"
		+"<linkaddr>" + escapeXml(linkaddr) + "</linkaddr>" 
		+"<fax>" + escapeXml(fax) + "</fax>"
		+"<email>" + escapeXml(email) + "</email>" 
		+"<title>" + escapeXml(title) + "</title>"
		+"<content>" + escapeXml(content) + "</content>" 
		+"<useing>" + escapeXml(useing) + "</useing>"
		+"<setway>" + escapeXml(setway) + "</setway>" 
		+"<getway>" + escapeXml(getway) + "</getway>"
		+"<setunitid>" + escapeXml(setunitid) + "</setunitid>" 
		+"<UNITNAME>" + escapeXml(UNITNAME) + "</UNITNAME>"
		+"<shenqingcode>" + escapeXml(shenqingcode) + "</shenqingcode>" 
		+"<SN>" + escapeXml(SN) + "</SN>" 
		+"<status>" + escapeXml(status) + "</status>"
		+"<ip>" + escapeXml(ip) + "</ip>"
		+"</xxgkActivity>"
		+"</"+"BL_sqgk_shenqing"+">";
		
		return xml;
	}
	
	/**
	 * Fragment for BL_12345_sssq, whose children are flat under the root with no wrapper element;
	 * the option passed with it must be "BL_12345_sssq".
	 */
	public static String getWssqXml(String title, String name, String tel, String type, String content, String email, String address){
		String xml = "<" +"BL_12345_sssq"+" xmlns=\"http://hkgov.example/\">"
			+"<title>" + escapeXml(title) + "</title>" 
			+"<name>" + escapeXml(name) + "</name>"
			+"<tel>" + escapeXml(tel) + "</tel>"
			+"<type>" + escapeXml(type) + "</type>"
			+"<content>" + escapeXml(content) + "</content>"
			+"<email>" + escapeXml(email) + "</email>" 
			+"<address>" + escapeXml(address) + "</address>"
			+"</"+"BL_12345_sssq"+">";
			
			return xml;
	}
	
	
	
	/**
	 * Maps a numeric mode to one list builder and returns "" for any mode not listed. For every
	 * mode except 1, type is passed as the date type: mode 17 with type "2" calls requestZCFG("2",
	 * index, count), which gives ?DateType=2&pageIndex=… Only mode 1 uses subtype.
	 */
	public static final String getRequestUrl(int mode,String index,String count,String type,String subtype){
		String url = "";
		switch(mode){
		case 1:
			url = WebServiceUtil.requestNewsList(index, count, type, (subtype==null?"0":subtype));
			break;
		case 17:
			url = WebServiceUtil.requestZCFG(type, index, count);
			break;
		case 21:
			url = WebServiceUtil.requestRSXX(type, index, count);
			break;
		case 22:
			url = WebServiceUtil.requestTJXX(type, index, count);
			break;
		case 23:
			url = WebServiceUtil.requestJHGH(type, index, count);
			break;
		case 24:
			url = WebServiceUtil.requestZJXX(type, index, count);
			break;
		case 25:
			url = WebServiceUtil.requestZDCQ(type, index, count);
			break;
		}
		return url;
	}
	
	
	
	
	/**
	 * The overloads are told apart by argument count: four strings select BL_GetCHNDocument with a
	 * showPic key, and three select BL_GetALLDocument.
	 */
	public static final String getRequestUrl(String channelID,String index,String count,String showPic){
		String url = serviceUrl+"/"+optionGetCHNDocument+"?channelID="+channelID
			+"&pageIndex="+index+"&pageCount="+count+"&showPic="+showPic;
		LogUtil.Print(url);
		return url;
	}
	
	public static final String getRequestUrl(String channelID,String index,String count){
		String url = serviceUrl+"/BL_GetALLDocument?channelID="+channelID+"&pageIndex="+index+"&pageCount="+count;
		LogUtil.Print(url);
		return url;
	}
	
	public static final String getLeaderEmailRequestUrl(){
		String url = serviceUrl+"/BL_SZLB?";
		LogUtil.Print(url);
		return url;
	}
	
	/**
	 * The parameter names map to the service's keys: name→userName, tel→userTel, type→xjlx,
	 * pub→isPublic, mail→userEmail, add→userAdd, card→idCard, zip→userZip.
	 */
	public static final String getLeaderEmailSubmitUrl(String id,String name,String tel,
			String comments,String title,String type,String pub,String mail,String add,String card,String zip){
		String url=serviceUrl+"/BL_SZXX?id="+id+"&userName="+name+"&userTel="+tel+"&comments="
		+comments+"&title="+title+"&xjlx="+type+"&isPublic="+pub+"&userEmail="+mail+"&userAdd="+add+"&idCard="+card+"&userZip="+zip;
		LogUtil.Print(url);
		return url;
	}
	
	/**
	 * Same fields and element names as getLeaderEmailSubmitUrl, as a bare fragment meant for
	 * post2WebService with option "BL_SZXX".
	 */
	public static final String getLeaderEmailSubmitXml(String id,String name,String tel,String comments,String title
			,String type,String pub,String mail,String add,String card,String zip){
		String xml = "<BL_SZXX xmlns=\"http://hkgov.example/\">"
		+"<id>" + escapeXml(id) + "</id>"
		+"<userName>" + escapeXml(name) + "</userName>" 
		+"<userTel>" + escapeXml(tel) + "</userTel>"
		+"<comments>" + escapeXml(comments) + "</comments>"
		+"<title>" + escapeXml(title) + "</title>"
		+"<xjlx>" + escapeXml(type) + "</xjlx>"
		+"<isPublic>" + escapeXml(pub) + "</isPublic>"
		+"<userEmail>" + escapeXml(mail) + "</userEmail>"
		+"<userAdd>" + escapeXml(add) + "</userAdd>"	
		+"<idCard>" + escapeXml(card) + "</idCard>"
		+"<userZip>" + escapeXml(zip) + "</userZip>"
		+"</BL_SZXX>";
		
		return xml;
	}
	
	
	/**
	 * Returns a complete SOAP envelope rather than a fragment, so it must not go through
	 * post2WebService, which would wrap it in a second envelope.
	 */
	public static final String getLeaderEmailSubmitXml2(String id,String name,String tel,String comments,String title
			,String type,String pub,String mail,String add,String card,String zip){
		String xml = "<BL_SZXX xmlns=\"http://hkgov.example/\">"
		+"<id>" + escapeXml(id) + "</id>"
		+"<userName>" + escapeXml(name) + "</userName>" 
		+"<userTel>" + escapeXml(tel) + "</userTel>"
		+"<comments>" + escapeXml(comments) + "</comments>"
		+"<title>" + escapeXml(title) + "</title>"
		+"<xjlx>" + escapeXml(type) + "</xjlx>"
		+"<isPublic>" + escapeXml(pub) + "</isPublic>"
		+"<userEmail>" + escapeXml(mail) + "</userEmail>"
		+"<userAdd>" + escapeXml(add) + "</userAdd>"	
		+"<idCard>" + escapeXml(card) + "</idCard>"
		+"<userZip>" + escapeXml(zip) + "</userZip>"
		+"</BL_SZXX>";
		
		String postXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" 
			+"<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
			+"<soap:Body>"
			+xml
			+"</soap:Body>" 
			+"</soap:Envelope>";
		return postXml;
	}
	
	/**
	 * From here on, the builders return their address without logging it through LogUtil.Print.
	 */
	public static String get12345Chaxun(String tel,String name,String page,String count){
		String url = serviceUrl+"/BL_12345_chaxun?tel="
			+tel+"&name="+name+"&pageIndex="+page+"&pageCount="+count;
			return url;
	}
	/**
	 * Eight values are appended in a fixed key order; like the other GET builders, none is
	 * encoded, and a null becomes "null".
	 */
	public static String get12345Dtjcx(String Syears,String Eyears,String qk,String sqlx,String department,
			String KeyWord,String pageIndex,String pageCount){
		String url = serviceUrl+"/BL_12345_dtjcx?Syears="+Syears
				+"&Eyears="+Eyears+"&qk="+qk+"&sqlx="+sqlx+"&department="
				+department+"&KeyWord="+KeyWord+"&pageIndex="+pageIndex+"&pageCount="+pageCount;
		return url;
	}
	public static String get12345Detail(String mainid){
		String url = serviceUrl+"/BL_12345_detail?mainid="+mainid;
		return url;
	}
	public static String get12345Bjgg(String pageIndex,String pageCount){
		String url = serviceUrl+"/BL_12345_bjgg?pageIndex="+pageIndex+"&pageCount="+pageCount;
		return url;
	}
	
	public static String getSZXX_CX(String sNum,String userEmail,String pageIndex,String pageCount){
		String url = serviceUrl+"/BL_SZXX_CX?sNum="+sNum+"&userEmail="
			+userEmail+"&pageIndex="+pageIndex+"&pageCount="+pageCount;
			return url;
	}
	
	public static String getSZXX_Detail(String sNum){
		String url = serviceUrl+"/BL_SZXX_Detail?sNum="+sNum;
		return url;
	}
	
	public static String getDWLB(String type,String pageIndex,String pageCount){
		String url = serviceUrl+"/BL_DWLB?type="+type+"&pageIndex="+pageIndex+"&pageCount="+pageCount;
		return url;
	}
	
	public static String getProjectList(String unitid,String pageIndex,String pageCount){
		String url =serviceUrl+"/BL_ProjectList?unitid="+unitid+"&pageIndex="+pageIndex+"&pageCount="+pageCount;
		return url;
	}
	
	public static String getProjectDetail(String projectCode){
		String url = serviceUrl+"/BL_ProjectDetail?projectCode="+projectCode;
		return url;
	}
	
	public static String getShenSearch(String systype, String name,String searchCode){
		String url = serviceUrl+"/BL_xxgk_Search?systype="+systype+"&name="+name+"&searchCode="+searchCode;
		return url;
	}
	
	public static String getUnitList(String pageIndex,String pageCount){
		String url = serviceUrl+"/BL_sqgk_GetUnitList?pageIndex="+pageIndex+"&pageCount="+pageCount;
		return url;
	}
	
	public static String getWLWZ_WMWZ(String pageIndex,String pageCount){
		String url = serviceUrl+"/BL_WLWZ_WMWZ?pageIndex="+pageIndex+"&pageCount="+pageCount;
		return url;
	}

	public static String getWLWZ_XFCX(String sNum){
		String url = serviceUrl+"/BL_WLWZ_XFCX?sNum="+sNum;
		return url;
	}
	
	public static String getSortList(String areaId){
		String url = serviceUrl+"/BL_GetSortList?areaId="+areaId;
		return url;
	}
	
	public static String getOrgList(String areaId,String sortId,String areaId_1,String sortId_1){
		String url = serviceUrl+"/BL_GetOrgList?areaId="+areaId+"&sortId="+sortId+"&areaId_1="+areaId_1+"&sortId_1="+sortId_1;
		return url;
	}
	
	public static String getGWZTCType(String pageIndex,String pageCount){
		// The typeID value is fixed in the address; only the paging values vary.
		String url = serviceUrl+"/BL_GetGWZTCType?typeID=403"+"&pageIndex="+pageIndex+"&pageCount="+pageCount;
		return url;
	}
	
	public static String getGWZTCList(String id,String pageIndex,String pageCount){
		String url = serviceUrl+"/BL_GetGWZTCList?id="+id+"&pageIndex="+pageIndex+"&pageCount="+pageCount;
		return url;
	}
	
	/**
	 * Replaces the five XML special characters with their entities and copies everything else
	 * unchanged, so "A&B<C" becomes "A&amp;B&lt;C". The builder is sized to the input length and
	 * grows only when something is replaced. A null input returns null and never throws.
	 */
	private static String escapeXml(String s){
		if(s == null)
			return null;
		StringBuilder sb = new StringBuilder(s.length());
		for(int i = 0; i < s.length(); i++){
			char c = s.charAt(i);
			switch(c){
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
