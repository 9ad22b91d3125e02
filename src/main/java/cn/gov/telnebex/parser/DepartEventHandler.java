/*
 * Builds a list of DepartEventBean entries from an XML stream, one for each N element, each
 * holding the UNITID, PROJECTCODE and APPROVENAME text. startElement creates the list at DataList
 * and a fresh bean at each N, and empties the shared buffer at each field. characters gathers the
 * field text, and endElement stores it and appends the bean when its N closes. A DataList must
 * start before any N, or list.add throws NullPointerException.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.DepartEventBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class DepartEventHandler extends DefaultHandler2{
	private StringBuffer cData;
	private String nodeName;
	
	private ArrayList<DepartEventBean> list = null;
	private DepartEventBean bean = null;
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Text may arrive in several chunks, so it is appended. Only the three field names are
		// buffered, so whitespace between elements is skipped.
		if(nodeName!=null && nodeName.equals("UNITID")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("PROJECTCODE")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("APPROVENAME")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes atts) throws SAXException {
		nodeName = localName;
		// Each DataList start discards any list built so far.
		if (localName.equals("DataList")) {
			list = new ArrayList<DepartEventBean>();
		}else if(localName.equals("N")){
			bean = new DepartEventBean();
		}else if(localName.equals("UNITID")){
			startCDATA();
		}else if(localName.equals("PROJECTCODE")){
			startCDATA();
		}else if(localName.equals("APPROVENAME")){
			startCDATA();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		nodeName = null;
		if (localName.equals("N")){
			// The bean is added when its N ends. A field that appears after an N ends and before
			// the next one starts is written into the bean already in the list. Before the first
			// N, it throws NullPointerException.
			list.add(bean);
		}else if(localName.equals("UNITID")){
			endCDATA();			
			bean.UNITID = getCDataString();
		}else if(localName.equals("PROJECTCODE")){
			endCDATA();			
			bean.PROJECTCODE = getCDataString();
		}else if(localName.equals("APPROVENAME")){
			endCDATA();			
			bean.APPROVENAME = getCDataString();
		}
	}
	
	private String getCDataString(){
		return cData.toString();
	}
	
	@Override
	public void startCDATA() throws SAXException {
		// Created lazily. Each field start tag reaches here before characters can append, so the
		// buffer is never null there.
		if(cData == null){
			cData = new StringBuffer();
		}else{
			cData.delete(0, cData.length());
		}
		super.startCDATA();
	}

	@Override
	public void endCDATA() throws SAXException {
		super.endCDATA();
	}
	
	/**
	 * Null when no DataList was seen. Otherwise it is the list field itself, possibly empty.
	 */
	public ArrayList<DepartEventBean> getResult(){
		return list;
	}
}
