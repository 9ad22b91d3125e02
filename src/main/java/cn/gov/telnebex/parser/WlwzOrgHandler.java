/*
 * Builds a list of WlwzOrgBean objects from an XML stream through SAX callbacks. A DataList
 * element creates the list, each N element creates a bean, and each of the ten recognised field
 * elements inside N fills the bean field of the same name with its text. startElement records the
 * current element name and empties the shared text buffer, characters appends text only while that
 * name is a field, and endElement copies the buffer into the bean or adds the finished bean to the
 * list. DataList must open before any N, and every field must sit inside an N, or the null list or
 * bean throws NullPointerException.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.WlwzOrgBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class WlwzOrgHandler extends DefaultHandler2 {
	/**
	 * Name of the element most recently opened; it is reset to null at every end tag, so text
	 * after a field closes, such as whitespace before the next sibling, is not gathered.
	 */
	private String nodeName;
	/**
	 * Holds the current field's text; created on first use and emptied at each field start.
	 */
	private StringBuffer cData;
	private WlwzOrgBean bean = null;
	private ArrayList<WlwzOrgBean> list = null;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// A parser may split one text node across several calls, so each piece is appended: chunks
		// "ab" and "cd" for areaName give "abcd". cData is non-null here because startElement
		// already ran startCDATA for the same field.
		if (nodeName != null && nodeName.equals("areaId")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equals("areaId_1")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equals("areaName")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equals("sortId")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equals("sortId_1")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equals("orgSortName")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equals("orgId")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equals("orgId_1")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equals("orgName")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equals("orgName_1")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes atts) throws SAXException {
		nodeName = localName;
		// A later DataList replaces the list, dropping beans gathered before it.
		if (localName.equals("DataList")) {
			list = new ArrayList<WlwzOrgBean>();
		} else if (localName.equals("N")) {
			bean = new WlwzOrgBean();
		} else if (localName.equals("areaId")) {
			this.startCDATA();
		} else if (localName.equals("areaId_1")) {
			this.startCDATA();
		} else if (localName.equals("areaName")) {
			this.startCDATA();
		} else if (localName.equals("sortId")) {
			this.startCDATA();
		} else if (localName.equals("sortId_1")) {
			this.startCDATA();
		} else if (localName.equals("orgSortName")) {
			this.startCDATA();
		} else if (localName.equals("orgId")) {
			this.startCDATA();
		} else if (localName.equals("orgId_1")) {
			this.startCDATA();
		} else if (localName.equals("orgName")) {
			this.startCDATA();
		} else if (localName.equals("orgName_1")) {
			this.startCDATA();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		nodeName = null;
		if (localName.equals("N")) {
			this.endCDATA();
			// Adds the bean filled by the preceding field elements; a field repeated within one N
			// keeps only its last text.
			this.list.add(this.bean);
		} else if (localName.equals("areaId")) {
			this.endCDATA();
			this.bean.areaId = this.getCDataString();
		} else if (localName.equals("areaId_1")) {
			this.endCDATA();
			this.bean.areaId_1 = this.getCDataString();
		} else if (localName.equals("areaName")) {
			this.endCDATA();
			this.bean.areaName = this.getCDataString();
		} else if (localName.equals("sortId")) {
			this.endCDATA();
			this.bean.sortId = this.getCDataString();
		} else if (localName.equals("sortId_1")) {
			this.endCDATA();
			this.bean.sortId_1 = this.getCDataString();
		} else if (localName.equals("orgSortName")) {
			this.endCDATA();
			this.bean.orgSortName = this.getCDataString();
		} else if (localName.equals("orgId")) {
			this.endCDATA();
			this.bean.orgId = this.getCDataString();
		} else if (localName.equals("orgId_1")) {
			this.endCDATA();
			this.bean.orgId_1 = this.getCDataString();
		} else if (localName.equals("orgName")) {
			this.endCDATA();
			this.bean.orgName = this.getCDataString();
		} else if (localName.equals("orgName_1")) {
			this.endCDATA();
			this.bean.orgName_1 = this.getCDataString();
		}
	}

	private String getCDataString() {
		return cData.toString();
	}

	/**
	 * This also overrides the LexicalHandler callback, so a parser that reports lexical events to
	 * this handler empties the buffer when a CDATA section starts as well.
	 */
	public void startCDATA() throws SAXException {
		if (cData == null) {
			cData = new StringBuffer();
		} else {
			cData.delete(0, cData.length());
		}
		super.startCDATA();
	}

	public void endCDATA() throws SAXException {
		super.endCDATA();
	}

	/**
	 * Returns the handler's own list, or null when no DataList element was seen.
	 */
	public ArrayList<WlwzOrgBean> getResult() {
		return list;
	}
}
