/*
 * Fills a single WlwzDetailBean from a SAX stream: the DataList start tag creates the bean, and
 * each recognised field element's text is buffered and written to the bean field of the same name
 * when that element closes. nodeName tells characters which element is open. startCDATA resets the
 * shared cData buffer at every field start, so each field's value is only its own text. DataList
 * must open before any field closes, since endElement writes straight into bean.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.WlwzDetailBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class WlwzDetailHandler extends DefaultHandler2 {
	
	/**
	 * Null until DataList opens and replaced at each later DataList, so getResult yields the last
	 * one's bean.
	 */
	private WlwzDetailBean bean = null;
	/**
	 * Cleared on every end tag, so whitespace between sibling fields is never added to the buffer.
	 */
	private String nodeName;
	/**
	 * Created by the first field start tag, emptied at each later one and shared by all fields.
	 */
	private StringBuffer cData;
	
	/**
	 * One element's text may come in several calls, so chunks are appended: for
	 * <biaoti>a&amp;b</biaoti> a parser may report a, & and b, which the buffer joins into a&b
	 * before endElement reads it. Names are compared case-sensitively, so result, status and isdp
	 * must arrive exactly as written.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		if (nodeName !=null && nodeName.equals("sNum")) {
			// The chunk is copied out of ch because the parser may reuse that array after this
			// call returns.
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
		else if (nodeName !=null && nodeName.equals("biaoti")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
		else if (nodeName !=null && nodeName.equals("XJLX")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("orgName")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("subTime")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("status")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("satisfied")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("comments")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("AREANAME")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("userName")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("updatedate")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("result")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("userTel")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("HQDATE_Q")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("HQDATE_Z")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("OTHERSUGGEST")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("INFO_LK")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("isdp")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
		
	}
	
	/**
	 * Branch order here differs from endElement, which does not matter because each tag matches at
	 * most one branch. A new field name must be added here, in characters and in endElement, or
	 * its text is not reset, collected or stored. Matching uses localName, so the parser must be
	 * namespace-aware.
	 */
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes atts) throws SAXException {
		nodeName = localName;
		if (localName.equals("DataList")) {
			// A field closing before this line has run would write into a null bean.
			bean = new WlwzDetailBean();
		}
		else if (localName.equals("isdp")) {
			startCDATA();
		}
		else if (localName.equals("INFO_LK")) {
			startCDATA();
		}
		else if (localName.equals("OTHERSUGGEST")) {
			startCDATA();
		}
		else if (localName.equals("HQDATE_Z")) {
			startCDATA();
		}
		else if (localName.equals("HQDATE_Q")) {
			startCDATA();
		}else if (localName.equals("userTel")) {
			startCDATA();
		}else if (localName.equals("result")) {
			startCDATA();
		}else if (localName.equals("updatedate")) {
			startCDATA();
		}else if (localName.equals("userName")) {
			startCDATA();
		}else if (localName.equals("AREANAME")) {
			startCDATA();
		}else if (localName.equals("comments")) {
			startCDATA();
		}else if (localName.equals("satisfied")) {
			startCDATA();
		}else if (localName.equals("sNum")) {
			startCDATA();
		}else if (localName.equals("biaoti")) {
			startCDATA();
		}else if (localName.equals("XJLX")) {
			startCDATA();
		}
		else if (localName.equals("orgName")) {
			startCDATA();
		}
		else if (localName.equals("subTime")) {
			startCDATA();
		}
		else if (localName.equals("status")) {
			startCDATA();
		}
		
	}
	
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// nodeName is cleared before the branches, so even an unrecognised end tag stops text
		// collection until the next start tag. A field appearing twice keeps the later value, and
		// one missing from the XML keeps the bean's value from construction.
		nodeName = null;
		//第一个：sNum
		if (localName.equals("sNum")) {
			endCDATA();
			bean.sNum = getCDataString();
		}
		//第二个：XJLX
		else if (localName.equals("XJLX")) {
			endCDATA();
			bean.XJLX = getCDataString();
		}
		//第三个，orgName
		else if (localName.equals("orgName")) {
			endCDATA();
			bean.orgName = getCDataString();
		}
		else if (localName.equals("subTime")) {
			endCDATA();
			bean.subTime = getCDataString();
		}
		else if (localName.equals("status")) {
			endCDATA();
			bean.status = getCDataString();
		}else if (localName.equals("satisfied")) {
			endCDATA();
			bean.satisfied = getCDataString();
		}else if (localName.equals("comments")) {
			endCDATA();
			bean.comments = getCDataString();
		}else if (localName.equals("AREANAME")) {
			endCDATA();
			bean.AREANAME = getCDataString();
		}else if (localName.equals("userName")) {
			endCDATA();
			bean.userName = getCDataString();
		}else if (localName.equals("updatedate")) {
			endCDATA();
			bean.updatedate = getCDataString();
		}else if (localName.equals("result")) {
			endCDATA();
			bean.result = getCDataString();
		}else if (localName.equals("userTel")) {
			endCDATA();
			bean.userTel = getCDataString();
		}else if (localName.equals("HQDATE_Q")) {
			endCDATA();
			bean.HQDATE_Q = getCDataString();
		}else if (localName.equals("HQDATE_Z")) {
			endCDATA();
			bean.HQDATE_Z = getCDataString();
		}else if (localName.equals("OTHERSUGGEST")) {
			endCDATA();
			bean.OTHERSUGGEST = getCDataString();
		}else if (localName.equals("INFO_LK")) {
			endCDATA();
			bean.INFO_LK = getCDataString();
		}else if (localName.equals("isdp")) {
			endCDATA();
			bean.isdp = getCDataString();
		}else if (localName.equals("biaoti")) {
			endCDATA();
			bean.biaoti = getCDataString();
		}
	}
	
	/**
	 * toString builds a new String, so the stored value does not change when the buffer is cleared
	 * for the next field.
	 */
	private String getCDataString() {
		return cData.toString();
	}
	
	/**
	 * Creates the buffer on first use and otherwise empties it in place, so text left from the
	 * previous field never prefixes the next one.
	 */
	@Override
	public void startCDATA() throws SAXException {
		if (cData == null) {
			cData = new StringBuffer();
		}else {
			cData.delete(0, cData.length());
		}
		super.startCDATA();
	}
	
	/**
	 * Leaves the buffer untouched so endElement can read it right after this call.
	 */
	@Override
	public void endCDATA() throws SAXException {
		super.endCDATA();
	}
	
	/**
	 * Read after parsing returns; null if the stream had no DataList element.
	 */
	public WlwzDetailBean getResult(){
		return bean;
	}
	
}
