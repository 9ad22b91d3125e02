/*
 * Builds a list of MainTopNewsBean from a SAX stream of N records holding ID, Title, Time, PicUrl,
 * TypeName and AttachPic children. startElement notes the open element, starts the list at either
 * NewsList or DataList and a bean at N, and clears the shared buffer at each field. characters
 * appends text while a field is open. endElement passes the buffer to the bean's setter and adds
 * the bean to the list when N closes.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.MainTopNewsBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class NewsListHandler extends DefaultHandler2 {

	private ArrayList<MainTopNewsBean> list = null;
	private MainTopNewsBean bean = null;
	private StringBuffer cData;
	/**
	 * Null after any element ends, so whitespace between fields never reaches the buffer.
	 */
	private String nodeName;

	/**
	 * Text may arrive in several calls for one element; each piece is appended, so "ab" then "cd"
	 * gives "abcd".
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		if (nodeName != null && nodeName.equals("ID")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equals("Title")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equals("Time")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equals("PicUrl")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equals("TypeName")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		} else if (nodeName != null && nodeName.equals("AttachPic")) {
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes atts) throws SAXException {
		nodeName = localName;
		// Either wrapper name starts a fresh list, so a DataList nested in a NewsList keeps only
		// the records added after the DataList start.
		if (localName.equals("NewsList") || localName.equals("DataList")) {
			list = new ArrayList<MainTopNewsBean>();
		} else if (localName.equals("N")) {
			bean = new MainTopNewsBean();
		} else if (localName.equals("ID")) {
			startCDATA();
		} else if (localName.equals("Title")) {
			startCDATA();
		} else if (localName.equals("Time")) {
			startCDATA();
		} else if (localName.equals("PicUrl")) {
			startCDATA();
		} else if (localName.equals("TypeName")) {
			startCDATA();
		} else if (localName.equals("AttachPic")) {
			startCDATA();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {

		nodeName = null;

		if (localName.equals("N")) {
			list.add(bean);
		} else if (localName.equals("ID")) {
			endCDATA();
			bean.setId(getCDataString());
		} else if (localName.equals("Title")) {
			endCDATA();
			bean.setTitle(getCDataString());
		} else if (localName.equals("Time")) {
			endCDATA();
			bean.setTime(getCDataString());
		} else if (localName.equals("PicUrl")) {
			// PicUrl is stored with setImage.
			endCDATA();
			bean.setImage(getCDataString());
		} else if (localName.equals("TypeName")) {
			endCDATA();
			bean.setTypeName(getCDataString());
		} else if (localName.equals("AttachPic")) {
			endCDATA();
			bean.setAttachPic(getCDataString());
		}
	}

	private String getCDataString() {
		return cData.toString();
	}

	/**
	 * Empties the buffer so each field starts with no text; the parser itself never calls this, as
	 * the handler is registered only as a content handler.
	 */
	public void startCDATA() throws SAXException {
		if (cData == null)
			cData = new StringBuffer();
		else
			cData.delete(0, cData.length());
		super.startCDATA();
	}

	public void endCDATA() throws SAXException {
		super.endCDATA();
	}

	/**
	 * Null if neither NewsList nor DataList appeared.
	 */
	public ArrayList<MainTopNewsBean> getResult() {
		return list;
	}
}
