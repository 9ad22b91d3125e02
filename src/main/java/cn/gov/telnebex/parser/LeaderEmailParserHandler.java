/*
 * Reads a list of LeaderEmailBean entries from an XML stream. Each N element becomes one bean,
 * whose thirteen text fields are filled through setters. startElement creates the list at DataList
 * and a bean at each N, records the current element name and empties the shared text buffer at
 * each field. characters appends text only for those field names. endElement clears the name,
 * passes the buffered text to the matching setter and adds the bean to the list when N closes. A
 * DataList must open before the first N, and getResult is read once parsing has finished.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.LeaderEmailBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class LeaderEmailParserHandler extends DefaultHandler2{
	/**
	 * One buffer is shared by all thirteen fields. Each field's start tag empties it, so it holds
	 * only the current element's text.
	 */
	private StringBuffer cData;
	/**
	 * Set at every start tag and nulled at every end tag, so text is gathered only between a
	 * field's own tags.
	 */
	private String nodeName;
	
	private ArrayList<LeaderEmailBean> list = null;
	private LeaderEmailBean bean = null;
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// The parser may deliver one element's text in several chunks, so each is appended.
		// Matching is case-sensitive: id, name and Prefix must appear exactly as written.
		if(nodeName!=null && nodeName.equals("id")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("name")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("areaId")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("areaName")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("orgId")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("orgName")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("posName")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("Prefix")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("sjrId")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("sjrName")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("sortId")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("sortName")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("work")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes atts) throws SAXException {
		nodeName = localName;
		// A repeated DataList replaces the list, dropping beans gathered before it.
		if (localName.equals("DataList")) {
			list = new ArrayList<LeaderEmailBean>();
		}else if(localName.equals("N")){
			// A fresh bean for each N. Fields absent from an entry are never set on it.
			bean = new LeaderEmailBean();
		}else if(localName.equals("id")){
			startCDATA();
		}else if(localName.equals("name")){
			startCDATA();
		}else if(localName.equals("areaId")){
			startCDATA();
		}else if(localName.equals("areaName")){
			startCDATA();
		}else if(localName.equals("orgId")){
			startCDATA();
		}else if(localName.equals("orgName")){
			startCDATA();
		}else if(localName.equals("posName")){
			startCDATA();
		}else if(localName.equals("Prefix")){
			startCDATA();
		}else if(localName.equals("sjrId")){
			startCDATA();
		}else if(localName.equals("sjrName")){
			startCDATA();
		}else if(localName.equals("sortId")){
			startCDATA();
		}else if(localName.equals("sortName")){
			startCDATA();
		}else if(localName.equals("work")){
			startCDATA();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// Cleared first, so whitespace following this end tag, before the next start tag, is not
		// collected.
		nodeName = null;
		if (localName.equals("N")){
			// Adds the bean when N closes. A field that appears after this and before the next N
			// is still written into the bean already in the list.
			list.add(bean);
		}else if(localName.equals("id")){
			endCDATA();			
			// An empty <id/> gives "", since the buffer was emptied at the start tag and no text
			// followed. If no N has started yet, bean is null and this throws
			// NullPointerException.
			bean.setId(getCDataString());
		}else if(localName.equals("name")){
			endCDATA();			
			bean.setName(getCDataString());
		}else if(localName.equals("areaId")){
			endCDATA();			
			bean.setAreaId(getCDataString());
		}else if(localName.equals("areaName")){
			endCDATA();			
			bean.setAreaName(getCDataString());
		}else if(localName.equals("orgId")){
			endCDATA();			
			bean.setOrgId(getCDataString());
		}else if(localName.equals("orgName")){
			endCDATA();			
			bean.setOrgName(getCDataString());
		}else if(localName.equals("posName")){
			endCDATA();			
			bean.setPosName(getCDataString());
		}else if(localName.equals("Prefix")){
			endCDATA();			
			// The element is Prefix but the setter is setPreFix. Both spellings must stay as they
			// are.
			bean.setPreFix(getCDataString());
		}else if(localName.equals("sjrId")){
			endCDATA();			
			bean.setSjrId(getCDataString());
		}else if(localName.equals("sjrName")){
			endCDATA();			
			bean.setSjrName(getCDataString());
		}else if(localName.equals("sortId")){
			endCDATA();			
			bean.setSortId(getCDataString());
		}else if(localName.equals("sortName")){
			endCDATA();			
			bean.setSortName(getCDataString());
		}else if(localName.equals("work")){
			endCDATA();			
			// A repeated work element overwrites the earlier value through the setter.
			bean.setWork(getCDataString());
		}
	}
	
	private String getCDataString(){
		return cData.toString();
	}
	
	@Override
	public void startCDATA() throws SAXException {
		// Lazily created. Every field name that characters accepts first passes through here from
		// startElement, so the buffer is never null when text is appended.
		if(cData == null){
			cData = new StringBuffer();
		}else{
			cData.delete(0, cData.length());
		}
		super.startCDATA();
	}

	@Override
	public void endCDATA() throws SAXException {
		// Only delegates. The buffered text is read in endElement after this call.
		super.endCDATA();
	}
	
	/**
	 * Null if no DataList was seen. Otherwise it is the list field itself, possibly empty.
	 */
	public ArrayList<LeaderEmailBean> getResult(){
		return list;
	}
}
