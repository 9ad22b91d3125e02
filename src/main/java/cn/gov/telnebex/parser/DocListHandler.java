/*
 * Turns a listing XML stream into MainTopNewsBean entries, one for each N element. A list starts
 * at either a NewsList or a DataList element. Each N gets a new bean filled from five child
 * elements through a shared text buffer: startElement empties it, characters fills it, and
 * endElement reads it. Some bean values are set to fixed strings instead of the element text.
 * getResult is read after parsing.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.MainTopNewsBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class DocListHandler extends DefaultHandler2{
	private StringBuffer cData;
	private String nodeName;
	
	private ArrayList<MainTopNewsBean> list = null;
	private MainTopNewsBean bean = null;
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Appends rather than assigns, since one element's text can arrive in several calls. The
		// names are case-sensitive, so Title and title differ.
		if(nodeName!=null && nodeName.equals("metadataid")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("Title")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("PubDate")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("IDXID")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}else if(nodeName!=null && nodeName.equals("FileNum")){
			String data = new String(ch, start, length);
			cData.append(data);
			super.characters(ch, start, length);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes atts) throws SAXException {
		nodeName = localName;
		// Either root name starts a fresh list, so both layouts go through this handler. A later
		// root of either name discards the entries gathered before it.
		if (localName.equals("NewsList") || localName.equals("DataList")) {
			list = new ArrayList<MainTopNewsBean>();
		}else if(localName.equals("N")){
			// A new bean for each N keeps one entry's fields out of the next.
			bean = new MainTopNewsBean();
		}else if(localName.equals("metadataid")){
			startCDATA();
		}else if(localName.equals("Title")){
			startCDATA();
		}else if(localName.equals("PubDate")){
			startCDATA();
		}else if(localName.equals("IDXID")){
			startCDATA();
		}else if(localName.equals("FileNum")){
			startCDATA();
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// Cleared first, so whitespace after this end tag is not appended to the buffer.
		nodeName = null;
		if (localName.equals("N")){
			list.add(bean);
		}else if(localName.equals("metadataid")){
			endCDATA();			
			// Along with the id taken from metadataid, the attach-pic value is always set to "0",
			// whatever the input contains.
			bean.setId(getCDataString());
			bean.setAttachPic("0");
		}else if(localName.equals("Title")){
			endCDATA();
			bean.setTitle(getCDataString());
		}else if(localName.equals("PubDate")){
			endCDATA();
			bean.setTime(getCDataString());
		}else if(localName.equals("IDXID")){
			endCDATA();
			// The IDXID text is buffered but not stored. The image is set to an empty string
			// instead.
			bean.setImage("");
		}else if(localName.equals("FileNum")){
			endCDATA();
			// FileNum text becomes the type name, and PubDate above becomes the time. Both are
			// kept as raw, untrimmed text.
			bean.setTypeName(getCDataString());
		}
	}
	
	private String getCDataString(){
		return cData.toString();
	}
	
	@Override
	public void startCDATA() throws SAXException {
		// Lazily created. Each field start tag passes through here before characters can append,
		// so the buffer is never null while in use.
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
	 * Null if neither NewsList nor DataList appeared.
	 */
	public ArrayList<MainTopNewsBean> getResult(){
		return list;
	}
}
