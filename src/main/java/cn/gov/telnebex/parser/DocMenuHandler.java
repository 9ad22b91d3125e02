/*
 * Builds DocMenuBean entries from an XML stream, one for each N element, holding the ClassInfoID,
 * ClassOrder, CName, CDesc and ParentID text. startElement creates the list at NewsList or
 * DataList and a bean at each N, and empties the shared buffer at each field. characters fills the
 * buffer, and endElement writes it into the bean's public fields, appending the bean when N
 * closes. The list must exist before the first N closes.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.DocMenuBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class DocMenuHandler extends DefaultHandler2{
	private StringBuffer cData;
	private String nodeName;
	
	private ArrayList<DocMenuBean> list = null;
	private DocMenuBean bean = null;
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Chunks are appended, since the parser may split one element's text. Only these five
		// names are buffered, so indentation between tags is ignored.
		if(nodeName!=null && nodeName.equals("ClassInfoID")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("ClassOrder")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("CName")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("CDesc")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("ParentID")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes atts) throws SAXException {
		nodeName = localName;
		// Both root names start a fresh list. A second root discards entries already read.
		if (localName.equals("NewsList") || localName.equals("DataList")) {
			list = new ArrayList<DocMenuBean>();
		}else if(localName.equals("N")){
			// Fields missing from an entry keep whatever the new bean starts with, because each N
			// gets its own bean.
			bean = new DocMenuBean();
		}else if(localName.equals("ClassInfoID")){
			startCDATA();
		}else if(localName.equals("ClassOrder")){
			startCDATA();
		}else if(localName.equals("CName")){
			startCDATA();
		}else if(localName.equals("CDesc")){
			startCDATA();
		}else if(localName.equals("ParentID")){
			startCDATA();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// Reset before matching, so text after a closing tag never reaches the buffer.
		nodeName = null;
		if (localName.equals("N")){
			list.add(bean);
		}else if(localName.equals("ClassInfoID")){
			endCDATA();			
			bean.ClassInfoID = getCDataString();
		}else if(localName.equals("ClassOrder")){
			endCDATA();			
			// Stored as raw text and not parsed, so a value like "10" stays a string here.
			bean.ClassOrder = getCDataString();
		}else if(localName.equals("CName")){
			endCDATA();			
			bean.CName = getCDataString();
		}else if(localName.equals("CDesc")){
			endCDATA();			
			bean.CDesc = getCDataString();
		}else if(localName.equals("ParentID")){
			endCDATA();			
			// An empty <ParentID/> stores "", because the buffer was emptied at the start tag.
			// Before any N, bean is null and this throws NullPointerException.
			bean.ParentID = getCDataString();
		}
	}
	
	private String getCDataString(){
		return cData.toString();
	}
	
	@Override
	public void startCDATA() throws SAXException {
		// Emptying instead of reallocating lets one buffer serve every field in turn.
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
	 * Returns the list field itself, or null if no root element was seen.
	 */
	public ArrayList<DocMenuBean> getResult(){
		return list;
	}
}
