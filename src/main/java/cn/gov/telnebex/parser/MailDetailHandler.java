/*
 * Fills one MailDetailBean from a SAX stream whose RetData element carries SNUM, BIAOTI, SJRNAME,
 * UPDATEDATE, SUBTIME, USERNAME, COMMENTS and RESULT children. startElement notes the open
 * element, creates the bean at RetData and clears the shared text buffer at each field. characters
 * appends text while a field is open. endElement writes the buffer into the bean field of the same
 * name. No list is kept, so a second RetData replaces the first bean.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.MailDetailBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class MailDetailHandler extends DefaultHandler2 {
	
	private MailDetailBean bean = null;
	/**
	 * One buffer serves every field: it is made by the first startCDATA and emptied at each later
	 * field start, so it holds only the current field's text.
	 */
	private StringBuffer cData;
	/**
	 * Null once any element closes, which keeps text outside the field elements, such as
	 * indentation, out of the buffer.
	 */
	private String nodeName;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		if (nodeName != null && nodeName.equals("SNUM")) {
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
		}else if (nodeName != null && nodeName.equals("UPDATEDATE")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName != null && nodeName.equals("SUBTIME")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName != null && nodeName.equals("USERNAME")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName != null && nodeName.equals("COMMENTS")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName != null && nodeName.equals("RESULT")) {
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
		if (localName.equals("RetData")) {
			bean = new MailDetailBean();
		}else if (localName.equals("SNUM")) {
			startCDATA();
		}else if (localName.equals("BIAOTI")) {
			startCDATA();
		}else if (localName.equals("SJRNAME")) {
			startCDATA();
		}else if (localName.equals("UPDATEDATE")) {
			startCDATA();
		}else if (localName.equals("SUBTIME")) {
			startCDATA();
		}else if (localName.equals("USERNAME")) {
			startCDATA();
		}else if (localName.equals("COMMENTS")) {
			startCDATA();
		}else if (localName.equals("RESULT")) {
			startCDATA();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// Each field is stored on the bean made at the latest RetData start, so the fields are
		// expected inside RetData.
		nodeName = null;
		if (localName.equals("SNUM")){
			endCDATA();
			bean.SNUM = getCDataString();
		}else if (localName.equals("BIAOTI")){
			endCDATA();
			bean.BIAOTI = getCDataString();
		}else if (localName.equals("SJRNAME")){
			endCDATA();
			bean.SJRNAME = getCDataString();
		}else if (localName.equals("UPDATEDATE")){
			endCDATA();
			bean.UPDATEDATE = getCDataString();
		}else if (localName.equals("SUBTIME")){
			endCDATA();
			bean.SUBTIME = getCDataString();
		}else if (localName.equals("USERNAME")){
			endCDATA();
			bean.USERNAME = getCDataString();
		}else if (localName.equals("COMMENTS")){
			endCDATA();
			bean.COMMENTS = getCDataString();
		}else if (localName.equals("RESULT")){
			endCDATA();
			bean.RESULT = getCDataString();
		}
	}
	
	private String getCDataString() {
		return cData.toString();
	}

	/**
	 * The parser gets this handler only as a content handler, so these CDATA hooks run only when
	 * startElement and endElement call them.
	 */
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
	 * Null if the input had no RetData element or parsing failed before it.
	 */
	public MailDetailBean getResult() {
		return bean;
	}
}
