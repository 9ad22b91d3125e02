/*
 * Collects the text of ten fixed child elements from an XML stream into a single DepartDetailBean
 * as SAX events arrive. startElement records the current element name and, for each of those
 * fields, empties the shared text buffer through startCDATA. characters appends text only while
 * that name is one of the fields, and endElement clears the name and copies the buffer into the
 * matching bean field. The bean exists only once a DataList element has started, so the field
 * elements must come after it, and getResult is read once parsing has finished.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.DepartDetailBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class DepartDetailHandler extends DefaultHandler2{
	/**
	 * Text of the field element being read. It is created on the first field start tag and emptied
	 * on each later one, so one buffer serves every field in turn.
	 */
	private StringBuffer cData;
	/**
	 * Local name of the most recently started element, or null after any end tag. characters
	 * checks it to decide whether text belongs to a field.
	 */
	private String nodeName;
	
	private DepartDetailBean bean = null;
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// The parser may split one element's text across several calls, so each chunk is appended
		// rather than assigned. The super call does nothing in DefaultHandler2.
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
		}else if(nodeName!=null && nodeName.equals("PRJ_DECLARE")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("PRJ_FLOWFLAG")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("ISUPTABLE")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("PRJ_PROGRAM")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("PRJ_BY")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("PRJ_CHARGE")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("STUFFNAME")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes atts) throws SAXException {
		nodeName = localName;
		// A second DataList replaces the bean, so values read before it are no longer returned by
		// getResult.
		if (localName.equals("DataList")) {
			bean = new DepartDetailBean();
		}else if(localName.equals("UNITID")){
			startCDATA();
		}else if(localName.equals("PROJECTCODE")){
			startCDATA();
		}else if(localName.equals("APPROVENAME")){
			startCDATA();
		}else if(localName.equals("PRJ_DECLARE")){
			startCDATA();
		}else if(localName.equals("PRJ_FLOWFLAG")){
			startCDATA();
		}else if(localName.equals("ISUPTABLE")){
			startCDATA();
		}else if(localName.equals("PRJ_PROGRAM")){
			startCDATA();
		}else if(localName.equals("PRJ_BY")){
			startCDATA();
		}else if(localName.equals("PRJ_CHARGE")){
			startCDATA();
		}else if(localName.equals("STUFFNAME")){
			startCDATA();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// Cleared before matching, so text after this tag, such as indentation before the next
		// sibling, is never appended to the buffer.
		nodeName = null;
		if(localName.equals("UNITID")){
			endCDATA();			
			// An empty element like <UNITID/> yields "", because startCDATA emptied the buffer and
			// no text arrived. A repeated field overwrites the earlier value. Text is stored
			// untrimmed. If no DataList has started, bean is null and this throws
			// NullPointerException.
			bean.UNITID = getCDataString();
		}else if(localName.equals("PROJECTCODE")){
			endCDATA();			
			bean.PROJECTCODE = getCDataString();
		}else if(localName.equals("APPROVENAME")){
			endCDATA();			
			bean.APPROVENAME = getCDataString();
		}else if(localName.equals("PRJ_DECLARE")){
			endCDATA();			
			bean.PRJ_DECLARE = getCDataString();
		}else if(localName.equals("PRJ_FLOWFLAG")){
			endCDATA();			
			bean.PRJ_FLOWFLAG = getCDataString();
		}else if(localName.equals("ISUPTABLE")){
			endCDATA();			
			bean.ISUPTABLE = getCDataString();			
		}else if(localName.equals("PRJ_PROGRAM")){
			endCDATA();			
			bean.PRJ_PROGRAM = getCDataString();
		}else if(localName.equals("PRJ_BY")){
			endCDATA();			
			bean.PRJ_BY = getCDataString();
		}else if(localName.equals("PRJ_CHARGE")){
			endCDATA();			
			bean.PRJ_CHARGE = getCDataString();
		}else if(localName.equals("STUFFNAME")){
			endCDATA();			
			bean.STUFFNAME = getCDataString();
		}
	}
	
	private String getCDataString(){
		return cData.toString();
	}
	
	@Override
	public void startCDATA() throws SAXException {
		// startElement calls this for each field, so the buffer is never null when characters
		// appends. The parser also calls it at the start of a CDATA section if this handler is
		// installed as its lexical handler, and any text already buffered for the element is then
		// cleared.
		if(cData == null){
			cData = new StringBuffer();
		}else{
			cData.delete(0, cData.length());
		}
		super.startCDATA();
	}

	@Override
	public void endCDATA() throws SAXException {
		// Only delegates. The field value is read in endElement, not here.
		super.endCDATA();
	}
	
	/**
	 * Returns null if the input held no DataList element.
	 */
	public DepartDetailBean getResult(){
		return bean;
	}
}
