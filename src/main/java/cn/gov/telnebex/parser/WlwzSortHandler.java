/*
 * Parses XML with SAX into a list of WlwzSortBean objects, one per N element, filling areaId,
 * areaId_1, sortId, sortId_1 and sortName from the matching child elements. startElement sets the
 * current element name, creates the list at DataList and a fresh bean at N, and empties the text
 * buffer at each field; characters collects text only inside those fields; endElement stores the
 * buffer in the bean or appends the bean when N closes. The list must open before any N, and
 * fields must lie inside an N.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.WlwzSortBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class WlwzSortHandler extends DefaultHandler2 {
	private String nodeName;
	private StringBuffer cData;
	private WlwzSortBean bean = null;
	private ArrayList<WlwzSortBean> list = null;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Text inside N but outside the fields, such as indentation, is skipped because nodeName
		// is then N or null; sortName delivered as "x" and then "y" becomes "xy".
		if (nodeName != null && nodeName.equals("areaId")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equals("areaId_1")) {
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
		} else if (nodeName != null && nodeName.equals("sortName")) {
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
			list = new ArrayList<WlwzSortBean>();
		} else if (localName.equals("N")) {
			bean = new WlwzSortBean();
		} else if (localName.equals("areaId")) {
			this.startCDATA();
		} else if (localName.equals("areaId_1")) {
			this.startCDATA();
		} else if (localName.equals("sortId")) {
			this.startCDATA();
		} else if (localName.equals("sortId_1")) {
			this.startCDATA();
		} else if (localName.equals("sortName")) {
			this.startCDATA();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		nodeName = null;
		// Beans are appended as each N closes, so the list keeps document order.
		if (localName.equals("N")) {
			this.endCDATA();
			this.list.add(this.bean);
		} else if (localName.equals("areaId")) {
			this.endCDATA();
			this.bean.areaId = this.getCDataString();
		} else if (localName.equals("areaId_1")) {
			this.endCDATA();
			this.bean.areaId_1 = this.getCDataString();
		} else if (localName.equals("sortId")) {
			this.endCDATA();
			this.bean.sortId = this.getCDataString();
		} else if (localName.equals("sortId_1")) {
			this.endCDATA();
			this.bean.sortId_1 = this.getCDataString();
		} else if (localName.equals("sortName")) {
			this.endCDATA();
			this.bean.sortName = this.getCDataString();
		}
	}

	// 取出拼接的字符串
	private String getCDataString() {
		return cData.toString();
	}

	// 开始拼接字符串
	public void startCDATA() throws SAXException {
		// Emptying rather than reallocating keeps one buffer for the whole parse; each value is
		// copied out by toString before the next field clears it.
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

	// 获得对象集合
	public ArrayList<WlwzSortBean> getResult() {
		return list;
	}
}
