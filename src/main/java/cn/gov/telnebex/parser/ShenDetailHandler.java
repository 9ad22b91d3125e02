/*
 * Builds one ShenDetailBean from a SAX event stream: a DataList start tag creates the bean, and
 * each known field element's text is gathered and copied into the bean field of the same name.
 * startElement records the open element in nodeName and, for a field tag, empties the shared cData
 * buffer. characters appends text only while such a field is open, and endElement clears nodeName
 * and writes the buffer into the bean. Events must come in the order DataList start, field start,
 * text, field end, because the bean and the buffer only exist once those earlier events have run.
 * getResult is read once parsing has finished.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.ShenDetailBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class ShenDetailHandler extends DefaultHandler2{
	
	/**
	 * Replaced by a new bean at each DataList start, so when a document holds several DataList
	 * elements only the last one's bean survives; it stays null until the first DataList, and
	 * getResult then returns null.
	 */
	private ShenDetailBean bean = null;
	/**
	 * Local name of the element whose text is being collected. It is set on every start tag and
	 * cleared on every end tag, so text after a closing tag matches no branch and is dropped, such
	 * as the newline between </TITLE> and <CONTENT>.
	 */
	private String nodeName;
	/**
	 * One buffer shared by all fields and reused across them. It stays null until the first field
	 * start tag, and characters only touches it after startElement has opened a field and so
	 * created it.
	 */
	private StringBuffer cData;
	
	/**
	 * SAX may split one element's text over several calls, for example around an entity, so each
	 * chunk is appended rather than assigned: "Smith ", "&" and " Co" join into "Smith & Co". The
	 * super calls do nothing in DefaultHandler2.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		// Unit_id  
		if (nodeName !=null && nodeName.equals("UNITID")) {
			// The chunk is copied out of ch because a SAX parser may reuse that array once this
			// call returns.
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
		
		// SYSTYPE
		else if (nodeName !=null && nodeName.equals("SYSTYPE")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
		//PERSONNAME
		else if (nodeName !=null && nodeName.equals("PERSONNAME")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("WORKUNIT")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("PROOF")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("PROOFCODE")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("ORGNAME")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("ORGCODE")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("LEGAL")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("LINKNAME")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("linkphone")) {
			// String.equals is case-sensitive, so only the exact lower-case tag linkphone reaches
			// this branch and LINKPHONE would be ignored.
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("ZIPCODE")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("LINKADDR")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("FAX")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("EMAIL")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("TITLE")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("CONTENT")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("USEING")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("SETWAY")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("GETWAY")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("SETUNITNAME")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("CNSTATUS")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("DAFUYIJIANG")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("RESULT")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if (nodeName !=null && nodeName.equals("CTIME")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
	}
	
	/**
	 * Branches match on localName, which SAX fills only when namespace processing is on, so the
	 * parser feeding this handler must be namespace-aware for any branch to fire. Tags with no
	 * branch still set nodeName but neither create a bean nor clear the buffer.
	 */
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes atts) throws SAXException {
		// A child element opening inside a field also overwrites nodeName, so text in that field
		// after the child's end tag is not collected.
		nodeName = localName;
		
		if (localName.equals("DataList")) {
			// endElement writes straight into bean, so DataList must open before any field element
			// closes or that write hits a null bean.
			bean = new ShenDetailBean();
		}
		// UNITID is not kept in the bean, but characters() appends its text, so it gets the buffer
		// made or emptied like any field.
		else if (localName.equals("UNITID")) {
			startCDATA();
		}
		//SYSTYPE
		else if (localName.equals("SYSTYPE")) {
			startCDATA();
		}
		// PERSONNAME
		else if (localName.equals("PERSONNAME")) {
			startCDATA();
		}
		//WORKUNIT
		else if (localName.equals("WORKUNIT")) {
			startCDATA();
		}else if (localName.equals("PROOF")) {
			startCDATA();
		}else if (localName.equals("PROOFCODE")) {
			startCDATA();
		}else if (localName.equals("ORGNAME")) {
			startCDATA();
		}else if (localName.equals("ORGCODE")) {
			startCDATA();
		}else if (localName.equals("LEGAL")) {
			startCDATA();
		}else if (localName.equals("LINKNAME")) {
			startCDATA();
		}else if (localName.equals("linkphone")) {
			startCDATA();
		}else if (localName.equals("ZIPCODE")) {
			startCDATA();
		}else if (localName.equals("LINKADDR")) {
			startCDATA();
		}else if (localName.equals("FAX")) {
			startCDATA();
		}else if (localName.equals("EMAIL")) {
			startCDATA();
		}else if (localName.equals("TITLE")) {
			startCDATA();
		}else if (localName.equals("CONTENT")) {
			startCDATA();
		}else if (localName.equals("USEING")) {
			startCDATA();
		}else if (localName.equals("SETWAY")) {
			startCDATA();
		}else if (localName.equals("GETWAY")) {
			startCDATA();
		}else if (localName.equals("SETUNITNAME")) {
			startCDATA();
		}else if (localName.equals("CNSTATUS")) {
			startCDATA();
		}else if (localName.equals("DAFUYIJIANG")) {
			startCDATA();
		}else if (localName.equals("RESULT")) {
			startCDATA();
		}else if (localName.equals("CTIME")) {
			startCDATA();
		}
	}
	
	/**
	 * nodeName is cleared first so no text outside a field is buffered; the buffer is then copied
	 * into the matching bean field. A field repeated in the same DataList overwrites the earlier
	 * value, and a field absent from the XML leaves the bean's value from construction. An end tag
	 * with no branch, UNITID's among them, only clears nodeName.
	 */
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		nodeName = null;
		if (localName.equals("SYSTYPE")) {
			endCDATA();
			// The buffer holds exactly this element's text because startCDATA emptied it when the
			// tag opened.
			bean.SYSTYPE = getCDataString();
		}
		else if (localName.equals("PERSONNAME")) {
			endCDATA();
			bean.PERSONNAME = getCDataString();
		}
		//WORKUNIT
		else if (localName.equals("WORKUNIT")) {
			endCDATA();
			bean.WORKUNIT = getCDataString();
		}else if (localName.equals("PROOF")) {
			endCDATA();
			bean.PROOF = getCDataString();
		}else if (localName.equals("PROOFCODE")) {
			endCDATA();
			bean.PROOFCODE = getCDataString();
		}else if (localName.equals("ORGNAME")) {
			endCDATA();
			bean.ORGNAME = getCDataString();
		}else if (localName.equals("ORGCODE")) {
			endCDATA();
			bean.ORGCODE = getCDataString();
		}else if (localName.equals("LEGAL")) {
			endCDATA();
			bean.LEGAL = getCDataString();
		}else if (localName.equals("LINKNAME")) {
			endCDATA();
			bean.LINKNAME = getCDataString();
		}else if (localName.equals("linkphone")) {
			endCDATA();
			bean.linkphone = getCDataString();
		}else if (localName.equals("ZIPCODE")) {
			endCDATA();
			bean.ZIPCODE = getCDataString();
		}else if (localName.equals("LINKADDR")) {
			endCDATA();
			bean.LINKADDR = getCDataString();
		}else if (localName.equals("FAX")) {
			endCDATA();
			bean.FAX = getCDataString();
		}else if (localName.equals("EMAIL")) {
			endCDATA();
			bean.EMAIL = getCDataString();
		}else if (localName.equals("TITLE")) {
			endCDATA();
			bean.TITLE = getCDataString();
		}else if (localName.equals("CONTENT")) {
			endCDATA();
			bean.CONTENT = getCDataString();
		}else if (localName.equals("USEING")) {
			endCDATA();
			bean.USEING = getCDataString();
		}else if (localName.equals("SETWAY")) {
			endCDATA();
			bean.SETWAY = getCDataString();
		}else if (localName.equals("GETWAY")) {
			endCDATA();
			bean.GETWAY = getCDataString();
		}else if (localName.equals("SETUNITNAME")) {
			endCDATA();
			bean.SETUNITNAME = getCDataString();
		}else if (localName.equals("CNSTATUS")) {
			endCDATA();
			bean.CNSTATUS = getCDataString();
		}else if (localName.equals("DAFUYIJIANG")) {
			endCDATA();
			bean.DAFUYIJIANG = getCDataString();
		}else if (localName.equals("RESULT")) {
			endCDATA();
			bean.RESULT = getCDataString();
		}else if (localName.equals("CTIME")) {
			endCDATA();
			bean.CTIME = getCDataString();
		}
	}
	
	/**
	 * StringBuffer.toString builds a new String, so clearing the buffer at the next field leaves
	 * the value already stored in the bean unchanged.
	 */
	private String getCDataString() {
		return cData.toString();
	}
	
	/**
	 * Called from startElement at each field's start. It creates the buffer on first use and
	 * otherwise deletes its contents so the same object is reused.
	 */
	@Override
	public void startCDATA() throws SAXException {
		if (cData == null) {
			cData = new StringBuffer();
		}else {
			cData.delete(0, cData.length());
		}
		super.startCDATA();
	}
	
	/**
	 * Only forwards to the superclass and leaves the buffer as it is, so endElement can read it
	 * right after this call.
	 */
	@Override
	public void endCDATA() throws SAXException {
		super.endCDATA();
	}
	
	/**
	 * Meant to be called after parsing returns; it yields the bean the handler filled, or null if
	 * no DataList start tag was seen.
	 */
	public ShenDetailBean getResult(){
		return bean;
	}
	
}
