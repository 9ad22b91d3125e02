/*
 * Turns a SAX stream of N records, each with ID, Title, SubTitle, DocAbstract and PicUrl children,
 * into a list of LeaderInfoBean. startElement notes the open element, starts the list at DataList
 * and a bean at N, and clears the shared text buffer at each field. characters fills the buffer
 * while a field is open. endElement copies the buffer into the bean and adds the bean to the list
 * when N closes. Read getResult after the parse has finished.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.LeaderInfoBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class LeaderParserHandler extends DefaultHandler2 {
	
	private ArrayList<LeaderInfoBean> list = null;
	private LeaderInfoBean bean = null;
	private StringBuffer cData;
	/**
	 * Set on every element start and cleared on every end, so whitespace between a closing tag and
	 * the next tag is never buffered.
	 */
	private String nodeName;

	/**
	 * Text of one element can arrive in several calls, so the pieces are appended: "12" delivered
	 * as "1" then "2" ends as "12".
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		if (nodeName != null && nodeName.equals("ID")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName != null && nodeName.equals("Title")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName != null && nodeName.equals("SubTitle")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName != null && nodeName.equals("DocAbstract")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName != null && nodeName.equals("PicUrl")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes atts) throws SAXException {
		// Names are matched on localName, which ParserXmlUtil's namespace-aware parser fills in.
		nodeName = localName;
		if (localName.equals("DataList")) {
			list = new ArrayList<LeaderInfoBean>();
		} else if (localName.equals("N")) {
			bean = new LeaderInfoBean();
		}else if (localName.equals("ID")) {
			startCDATA();
		}else if (localName.equals("Title")) {
			startCDATA();
		}else if (localName.equals("SubTitle")) {
			startCDATA();
		}else if (localName.equals("DocAbstract")) {
			startCDATA();
		}else if (localName.equals("PicUrl")) {
			startCDATA();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		
		nodeName = null;
		if (localName.equals("N")) {
			list.add(bean);
		}else if (localName.equals("ID")){
			endCDATA();
			bean.setId(getCDataString());
		}else if (localName.equals("Title")){
			endCDATA();
			// Title, SubTitle, DocAbstract and PicUrl are stored as name, pos, des and photo.
			bean.setName(getCDataString());
		}else if (localName.equals("SubTitle")){
			endCDATA();
			bean.setPos(getCDataString());
		}else if (localName.equals("DocAbstract")){
			endCDATA();
			bean.setDes(getCDataString());
		}else if (localName.equals("PicUrl")){
			endCDATA();
			bean.setPhoto(getCDataString());
		}
	}
	
	private String getCDataString() {
		return cData.toString();
	}

	public void startCDATA() throws SAXException {
		if (cData == null)
			cData = new StringBuffer();
		else
			cData.delete(0, cData.length());
		super.startCDATA();
	}

	public void endCDATA() throws SAXException {
		super.endCDATA();
	}
	
	/**
	 * Null if no DataList element was seen; a later DataList replaces the earlier list.
	 */
	public ArrayList<LeaderInfoBean> getResult() {
		return list;
	}
}
