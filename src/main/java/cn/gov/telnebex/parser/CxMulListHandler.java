/*
 * Collects CxMulBean records from a SAX parse, one per N element inside a DataList. Six field tags
 * are gathered through the shared cData buffer: startElement empties it, characters appends while
 * nodeName names the field, and endElement stores it in the current bean. The N end tag then adds
 * that bean to the list created at the DataList start tag. All tag names match case-sensitively.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.CxMulBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class CxMulListHandler extends DefaultHandler2 {

    /**
     * Null until a DataList start tag, so an N end tag before it has no list to add to.
     */
    private ArrayList<CxMulBean> list = null;
    /**
     * The bean of the latest N start tag; every field tag writes into it until the next N begins.
     */
    private CxMulBean bean = null;
    private String nodeName;
    private StringBuffer cData;

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Chunks are appended because one element's text may arrive over several calls.
        if (nodeName != null && nodeName.equals("MATTER_TYPE")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("DO_UNIT")) {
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
        } else if (nodeName != null && nodeName.equals("STUTAS")) {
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
        // Matched on localName, so the parser must report local names, as it does with namespace
        // processing on.
        nodeName = localName;
        if (localName.equals("DataList")) {
            list = new ArrayList<>();
        } else if (localName.equals("N")) {
            bean = new CxMulBean();
        } else if (localName.equals("MATTER_TYPE")) {
            startCDATA();
        } else if (localName.equals("DO_UNIT")) {
            startCDATA();
        } else if (localName.equals("CASE_CODE")) {
            startCDATA();
        } else if (localName.equals("BIAOTINAME")) {
            startCDATA();
        } else if (localName.equals("STUTAS")) {
            startCDATA();
        } else if (localName.equals("MAINID")) {
            startCDATA();
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        nodeName = null;
        if (localName.equals("N")) {
            // Added at its end tag even if some fields never appeared; such fields keep their
            // CxMulBean defaults.
            list.add(bean);
        } else if (localName.equals("MATTER_TYPE")) {
            endCDATA();
            bean.MATTER_TYPE = getCDataString();
        } else if (localName.equals("DO_UNIT")) {
            endCDATA();
            bean.DO_UNIT = getCDataString();
        } else if (localName.equals("CASE_CODE")) {
            endCDATA();
            bean.CASE_CODE = getCDataString();
        } else if (localName.equals("BIAOTINAME")) {
            endCDATA();
            bean.BIAOTINAME = getCDataString();
        } else if (localName.equals("STUTAS")) {
            endCDATA();
            bean.STUTAS = getCDataString();
        } else if (localName.equals("MAINID")) {
            endCDATA();
            // A MAINID repeated within one N replaces the earlier value.
            bean.MAINID = getCDataString();
        }
    }

    private String getCDataString() {
        return cData.toString();
    }

    /**
     * Lazily creates the buffer and otherwise empties it, so each field starts from no text.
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
     * Null when no DataList was parsed; otherwise the records in document order.
     */
    public ArrayList<CxMulBean> getResult() {
        return list;
    }

}
