/*
 * Collects a list of ShenUnitBean from a SAX stream. DataList starts a new list, and each N
 * element starts a bean that is appended to the list when N closes. The unitid, unitname, groupid
 * and unitshortname5 elements inside an N are buffered as text and copied into that bean at their
 * end tags. Text is gathered only while one of those four elements is open, through one shared
 * buffer that is reset at each field start.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.ShenUnitBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class ShenUnitHandler extends DefaultHandler2 {
	
	/**
	 * Created at the DataList start, so an N ending before any DataList would add to a null list;
	 * several DataList elements leave only the last list.
	 */
	private ArrayList<ShenUnitBean> list = null;
	/**
	 * Still points at the last added bean after N closes, so a field element outside any N writes
	 * into that already-listed bean.
	 */
	private ShenUnitBean bean = null;
	private String nodeName;
	private StringBuffer cData;
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		// Unit_id  
		if (nodeName !=null && nodeName.equals("unitid")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
		
		// Unit_name
		else if (nodeName !=null && nodeName.equals("unitname")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
		//Group_id
		else if (nodeName !=null && nodeName.equals("groupid")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("unitshortname5")) {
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
			list = new ArrayList<ShenUnitBean>();
		}
		else if (localName.equals("N")) {
			
			bean = new ShenUnitBean();
		}
		//unit_id
		else if (localName.equals("unitid")) {
			startCDATA();
		}
		// Unit_name
		else if (localName.equals("unitname")) {
			startCDATA();
		}
		//group_id
		else if (localName.equals("groupid")) {
			startCDATA();
		}else if (localName.equals("unitshortname5")) {
			startCDATA();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		nodeName = null;
		if (localName.equals("N")) {
			// The bean is added only at N's end, after its fields have been set; an N with no
			// field elements is added with the values it had when constructed.
			list.add(bean);
		}
		else if (localName.equals("unitid")) {
			endCDATA();
			bean.unitid = getCDataString();
		}
		else if (localName.equals("unitname")) {
			endCDATA();
			bean.unitname = getCDataString();
		}
		else if (localName.equals("groupid")) {
			endCDATA();
			bean.groupid = getCDataString();
		}else if (localName.equals("unitshortname5")) {
			endCDATA();
			bean.unitshortname5 = getCDataString();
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
	
	public ArrayList<ShenUnitBean> getResult(){
		return list;
	}
	
}
