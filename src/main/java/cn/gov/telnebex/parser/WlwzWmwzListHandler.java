/*
 * Turns an XML reply into a list of WlwzWmwzBean records with SAX. DataList creates the list, each
 * N starts a new bean, and the child fields sNum, biaoti, XJLX, orgName, subTime, status and
 * satisfied are copied as text into the bean fields of the same names. Opening a field empties the
 * shared buffer, characters appends while that field is current, and closing it stores the buffer;
 * closing N adds the bean to the list. A DataList must come before the N elements, and fields must
 * lie within an N.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.WlwzWmwzBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class WlwzWmwzListHandler extends DefaultHandler2 {
	/**
	 * Current element name; null between an end tag and the next start tag.
	 */
	private String nodeName;
	private StringBuffer cData;
	private ArrayList<WlwzWmwzBean> list = null;
	private WlwzWmwzBean bean = null;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (nodeName != null && nodeName.equals("sNum")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equalsIgnoreCase("biaoti")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equalsIgnoreCase("XJLX")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equalsIgnoreCase("orgName")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equalsIgnoreCase("subTime")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equalsIgnoreCase("status")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equalsIgnoreCase("satisfied")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes atts) throws SAXException {
		nodeName = localName;
		// DataList and N must match case exactly.
		if (localName.equals("DataList")) {
			list = new ArrayList<WlwzWmwzBean>();
		} else if (localName.equals("N")) {
			bean = new WlwzWmwzBean();
		} else if (localName.equalsIgnoreCase("sNum")) {
			this.startCDATA();
		} else if (localName.equalsIgnoreCase("biaoti")) {
			this.startCDATA();
		} else if (localName.equalsIgnoreCase("XJLX")) {
			this.startCDATA();
		} else if (localName.equalsIgnoreCase("orgName")) {
			this.startCDATA();
		} else if (localName.equalsIgnoreCase("subTime")) {
			this.startCDATA();
		} else if (localName.equalsIgnoreCase("status")) {
			this.startCDATA();
		} else if (localName.equalsIgnoreCase("satisfied")) {
			this.startCDATA();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		nodeName = null;
		// The list keeps this bean reference, and the next N assigns a new object, so entries
		// already added are not overwritten.
		if (localName.equals("N")) {
			this.list.add(this.bean);
		} else if (localName.equals("sNum")) {
			this.endCDATA();
			this.bean.sNum = this.getCDataString();
		} else if (localName.equalsIgnoreCase("biaoti")) {
			this.endCDATA();
			this.bean.biaoti = this.getCDataString();
		} else if (localName.equalsIgnoreCase("XJLX")) {
			this.endCDATA();
			this.bean.XJLX = this.getCDataString();
		} else if (localName.equalsIgnoreCase("orgName")) {
			this.endCDATA();
			this.bean.orgName = this.getCDataString();
		} else if (localName.equalsIgnoreCase("subTime")) {
			this.endCDATA();
			this.bean.subTime = this.getCDataString();
		} else if (localName.equalsIgnoreCase("status")) {
			this.endCDATA();
			this.bean.status = this.getCDataString();
		} else if (localName.equalsIgnoreCase("satisfied")) {
			this.endCDATA();
			this.bean.satisfied = this.getCDataString();
		}
	}

	// 取出拼接的字符串
	private String getCDataString() {
		return cData.toString();
	}

	// 开始拼接字符串
	public void startCDATA() throws SAXException {
		// The buffer is created at the first field and emptied for each later one, so text never
		// carries over between fields.
		if (cData == null) {
			cData = new StringBuffer();
		} else {
			cData.delete(0, cData.length());
		}
		super.startCDATA();
	}

	// 结束拼接
	public void endCDATA() throws SAXException {
		super.endCDATA();
	}

	// 获得列表
	public ArrayList<WlwzWmwzBean> getResult() {
		return list;
	}
}
