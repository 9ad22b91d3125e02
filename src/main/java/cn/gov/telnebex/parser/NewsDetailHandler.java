/*
 * Reads one ArticleDetailBean from a SAX stream whose RetData element has ID, Title, Time,
 * content, DocPubURL and DocType children. startElement notes the open element, makes the bean at
 * RetData and clears the shared buffer at each field. characters fills the buffer while a field is
 * open. endElement passes the buffer to the bean's setter. The bean and getResult are static, so
 * the result belongs to the class rather than to one handler.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.ArticleDetailBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class NewsDetailHandler extends DefaultHandler2 {
	
	/**
	 * Static, so every instance writes to and reads from this one bean; the latest RetData start
	 * in any parse decides what getResult returns.
	 */
	private static ArticleDetailBean bean = null;
	private StringBuffer cData;
	/**
	 * Cleared at every element end, so only text inside a field element is buffered.
	 */
	private String nodeName;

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
		}else if (nodeName != null && nodeName.equals("Time")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName != null && nodeName.equals("content")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName != null && nodeName.equals("DocPubURL")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName != null && nodeName.equals("DocType")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes atts) throws SAXException {
		nodeName = localName;
		if (localName.equals("RetData")) {
			bean = new ArticleDetailBean();
		}else if (localName.equals("ID")) {
			startCDATA();
		}else if (localName.equals("Title")) {
			startCDATA();
		}else if (localName.equals("Time")) {
			startCDATA();
		}else if (localName.equals("content")) {
			startCDATA();
		}else if (localName.equals("DocPubURL")) {
			startCDATA();
		}else if (localName.equals("DocType")) {
			startCDATA();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		nodeName = null;
		if (localName.equals("ID")){
			endCDATA();
			bean.setId(getCDataString());
		}else if (localName.equals("Title")){
			endCDATA();
			bean.setTitle(getCDataString());
		}else if (localName.equals("Time")){
			endCDATA();
			bean.setTime(getCDataString());
		}else if (localName.equals("content")){
			// The content element is stored with setDes.
			endCDATA();
			bean.setDes(getCDataString());
		}else if (localName.equals("DocPubURL")){
			endCDATA();
			bean.setDocPubURL(getCDataString());
		}else if (localName.equals("DocType")){
			endCDATA();
			bean.setDocType(getCDataString());
		}
	}
	
	private String getCDataString() {
		return cData.toString();
	}

	/**
	 * Runs only when startElement and endElement call it, since the parser is given this handler
	 * as a content handler only; it empties the buffer for the next field.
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
	
	public static ArticleDetailBean getResult() {
		return bean;
	}
}
