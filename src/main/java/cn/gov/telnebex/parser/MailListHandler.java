/*
 * Collects MailCxBean records from a SAX stream where each N element holds ID, SNum, BIAOTI,
 * SJRNAME, SUBTIME, STATUS and UPDATEDATE children. startElement notes the open element, starts a
 * list at DataList and a bean at N, and clears the shared buffer at each field. characters adds
 * text to the buffer while a field is open. endElement stores the buffer in the bean field of the
 * same name and appends the bean when N closes. Call getResult once the parse returns.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.MailCxBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class MailListHandler extends DefaultHandler2 {
	
	private ArrayList<MailCxBean> list = null;
	private MailCxBean bean = null;
	private StringBuffer cData;
	/**
	 * Reset to null at every element end, so text between fields is skipped.
	 */
	private String nodeName;

	/**
	 * A parser may deliver one field in pieces, for example "ab" then "cd"; both go into the
	 * buffer, which reads "abcd" when the field closes.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		if (nodeName != null && nodeName.equals("ID")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName != null && nodeName.equals("SNum")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName != null && nodeName.equals("BIAOTI")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName != null && nodeName.equals("SJRNAME")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName != null && nodeName.equals("SUBTIME")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName != null && nodeName.equals("STATUS")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName != null && nodeName.equals("UPDATEDATE")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes atts) throws SAXException {
		nodeName = localName;
		if (localName.equals("DataList")) {
			list = new ArrayList<MailCxBean>();
		} else if (localName.equals("N")) {
			bean = new MailCxBean();
		}else if (localName.equals("ID")) {
			startCDATA();
		}else if (localName.equals("SNum")) {
			startCDATA();
		}else if (localName.equals("BIAOTI")) {
			startCDATA();
		}else if (localName.equals("SJRNAME")) {
			startCDATA();
		}else if (localName.equals("SUBTIME")) {
			startCDATA();
		}else if (localName.equals("STATUS")) {
			startCDATA();
		}else if (localName.equals("UPDATEDATE")) {
			startCDATA();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		
		nodeName = null;
		if (localName.equals("N")) {
			// Closing N appends the bean to the list from the latest DataList start, so records
			// are expected inside DataList.
			list.add(bean);
		}else if (localName.equals("ID")){
			endCDATA();
			bean.ID = getCDataString();
		}else if (localName.equals("SNum")){
			endCDATA();
			bean.SNum = getCDataString();
		}else if (localName.equals("BIAOTI")){
			endCDATA();
			bean.BIAOTI = getCDataString();
		}else if (localName.equals("SJRNAME")){
			endCDATA();
			bean.SJRNAME = getCDataString();
		}else if (localName.equals("SUBTIME")){
			endCDATA();
			bean.SUBTIME = getCDataString();
		}else if (localName.equals("STATUS")){
			endCDATA();
			bean.STATUS = getCDataString();
		}else if (localName.equals("UPDATEDATE")){
			endCDATA();
			bean.UPDATEDATE = getCDataString();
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
	 * Null when no DataList was seen.
	 */
	public ArrayList<MailCxBean> getResult() {
		return list;
	}
}
