/*
 * Parses an XML document with a DataList element into CxWebBean records via SAX, producing one
 * bean for each N element and nine string fields per bean. The DataList start tag creates the list
 * and each N start tag a bean; a field start tag empties the shared cData buffer, characters
 * appends the field's text, and the field's end tag copies the buffer into the bean. The N end tag
 * appends the bean, so getResult lists records in document order once parsing ends. Tag names
 * match case-sensitively.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.CxWebBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class CxWebListHandler extends DefaultHandler2 {

    /**
     * A second DataList start tag replaces this list, dropping the records gathered under the
     * first.
     */
    private ArrayList<CxWebBean> list = null;
    private CxWebBean bean = null;
    /**
     * Only text arriving while this names a field is kept; since every end tag resets it to null,
     * whitespace and text between elements is skipped.
     */
    private String nodeName;
    /**
     * Reused across fields and records; startCDATA creates it on first need.
     */
    private StringBuffer cData;

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Several calls can carry pieces of one element's text, so each piece is appended rather
        // than replacing the buffer.
        if (nodeName != null && nodeName.equals("ID")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("CREATE_TIME")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("CASE_CODE")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("BIAOTINAME")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("WFDW")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("REP_TEL")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("STUTAS")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("CHECK_STATUS")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("MAINID")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        }
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes atts)
            throws SAXException {
        nodeName = localName;
        if (localName.equals("DataList")) {
            list = new ArrayList<>();
        } else if (localName.equals("N")) {
            // A new bean per N means values from one record never carry into the next.
            bean = new CxWebBean();
        } else if (localName.equals("ID")) {
            startCDATA();
        } else if (localName.equals("CREATE_TIME")) {
            startCDATA();
        } else if (localName.equals("CASE_CODE")) {
            startCDATA();
        } else if (localName.equals("BIAOTINAME")) {
            startCDATA();
        } else if (localName.equals("WFDW")) {
            startCDATA();
        } else if (localName.equals("REP_TEL")) {
            startCDATA();
        } else if (localName.equals("STUTAS")) {
            startCDATA();
        } else if (localName.equals("CHECK_STATUS")) {
            startCDATA();
        } else if (localName.equals("MAINID")) {
            startCDATA();
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        nodeName = null;
        if (localName.equals("N")) {
            // The bean goes into the list whether or not all nine fields were present.
            list.add(bean);
        } else if (localName.equals("ID")) {
            endCDATA();
            bean.ID = getCDataString();
        } else if (localName.equals("CREATE_TIME")) {
            endCDATA();
            bean.CREATE_TIME = getCDataString();
        } else if (localName.equals("CASE_CODE")) {
            endCDATA();
            bean.CASE_CODE = getCDataString();
        } else if (localName.equals("BIAOTINAME")) {
            endCDATA();
            bean.BIAOTINAME = getCDataString();
        } else if (localName.equals("WFDW")) {
            endCDATA();
            bean.WFDW = getCDataString();
        } else if (localName.equals("REP_TEL")) {
            endCDATA();
            // REP_TEL is kept as the raw text, with no number formatting or checking here.
            bean.REP_TEL = getCDataString();
        } else if (localName.equals("STUTAS")) {
            endCDATA();
            bean.STUTAS = getCDataString();
        } else if (localName.equals("CHECK_STATUS")) {
            endCDATA();
            bean.CHECK_STATUS = getCDataString();
        } else if (localName.equals("MAINID")) {
            endCDATA();
            bean.MAINID = getCDataString();
        }
    }

    /**
     * toString yields a fresh String, so later buffer resets cannot change stored values.
     */
    private String getCDataString() {
        return cData.toString();
    }

    /**
     * If the parser is also given this handler for lexical events, it calls this at each CDATA
     * section, which empties the buffer as well.
     */
    @Override
    public void startCDATA() throws SAXException {
        if (cData == null) {
            cData = new StringBuffer();
        } else {
            cData.delete(0, cData.length());
        }
        super.startCDATA();
    }

    @Override
    public void endCDATA() throws SAXException {
        super.endCDATA();
    }

    /**
     * Null if the document held no DataList; empty if the DataList held no N elements.
     */
    public ArrayList<CxWebBean> getResult() {
        return list;
    }

}
