/*
 * Parses a SAX stream into a list of SubChannelBean, one per N element under DataList. The text of
 * ID, ChannelName and SubChannelCount is passed through the bean's setters when each of those
 * elements closes. startElement opens a list, a bean or a text capture; characters appends to the
 * shared buffer only while a field is open; endElement stores the text or adds the finished bean
 * to the list.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.SubChannelBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class SubChannelHandler extends DefaultHandler2 {
	
	private ArrayList<SubChannelBean> list = null;
	private SubChannelBean bean = null;
	private String nodeName;
	private StringBuffer cData;
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		if (nodeName !=null && nodeName.equals("ID")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
		
		else if (nodeName !=null && nodeName.equals("ChannelName")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
		else if (nodeName !=null && nodeName.equals("SubChannelCount")) {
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
			list = new ArrayList<SubChannelBean>();
		}
		else if (localName.equals("N")) {
			
			bean = new SubChannelBean();
		}
		else if (localName.equals("ID")) {
			startCDATA();
		}
		else if (localName.equals("ChannelName")) {
			startCDATA();
		}
		else if (localName.equals("SubChannelCount")) {
			startCDATA();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		nodeName = null;
		if (localName.equals("N")) {
			list.add(bean);
		}
		else if (localName.equals("ID")) {
			endCDATA();
			bean.setId(getCDataString());
		}
		else if (localName.equals("ChannelName")) {
			endCDATA();
			bean.setName(getCDataString());
		}
		else if (localName.equals("SubChannelCount")) {
			endCDATA();
			// SubChannelCount is passed on as the collected text, with no conversion here.
			bean.setSubCount(getCDataString());
		}
	}
	
	
	private String getCDataString() {
		return cData.toString();
	}
	
	@Override
	public void startCDATA() throws SAXException {
		if (cData == null) {
			cData = new StringBuffer();
		}else {
			cData.delete(0, cData.length());
		}
		super.startCDATA();
	}
	
	@Override
	public void endCDATA() throws SAXException {
		super.endCDATA();
	}
	
	/**
	 * Returns null until a DataList start tag has been seen. A later parse with this instance
	 * replaces the list at its DataList rather than extending it.
	 */
	public ArrayList<SubChannelBean> getResult(){
		return list;
	}
	
}
