/*
 * Turns an XML document with a DataList element into a list of CxBjggBean records, one per N
 * element, using SAX callbacks. A DataList start tag creates the list, each N start tag creates a
 * bean, field tags fill that bean through the shared cData buffer, and the N end tag appends the
 * bean to the list. startElement resets the buffer for a field, characters appends to it while
 * nodeName names that field, and endElement copies it into the bean's public field.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.CxBjggBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class CxBjggListHandler extends DefaultHandler2 {

    /**
     * Replaced at each DataList start tag, so with two DataList elements only the records of the
     * second are returned.
     */
    private ArrayList<CxBjggBean> list = null;
    /**
     * Holds the bean of the most recent N start tag; field tags write into it, so they must sit
     * inside an N.
     */
    private CxBjggBean bean = null;
    private String nodeName;
    private StringBuffer cData;

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // MATTER_TYPE, stutas, mainid and unitname match only with the exact case written here,
        // while the other tags match in any case.
        if (nodeName != null && nodeName.equals("MATTER_TYPE")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equalsIgnoreCase("DO_UNIT")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equalsIgnoreCase("CASE_CODE")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equalsIgnoreCase("BIAOTINAME")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equalsIgnoreCase("rep_time")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equalsIgnoreCase("CREATE_TIME")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equalsIgnoreCase("FILE_SENDTIME")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("stutas")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("mainid")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("unitname")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        }
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes atts)
            throws SAXException {
        // Every start tag overwrites nodeName, including DataList and N, whose own whitespace text
        // is then ignored because no field branch matches.
        nodeName = localName;
        if (localName.equals("DataList")) {
            list = new ArrayList<>();
        } else if (localName.equals("N")) {
            bean = new CxBjggBean();
        } else if (localName.equalsIgnoreCase("MATTER_TYPE")) {
            // Starting a field empties the shared buffer, so each field begins with no text.
            startCDATA();
        } else if (localName.equalsIgnoreCase("DO_UNIT")) {
            startCDATA();
        } else if (localName.equalsIgnoreCase("CASE_CODE")) {
            startCDATA();
        } else if (localName.equalsIgnoreCase("BIAOTINAME")) {
            startCDATA();
        } else if (localName.equalsIgnoreCase("rep_time")) {
            startCDATA();
        } else if (localName.equalsIgnoreCase("CREATE_TIME")) {
            startCDATA();
        } else if (localName.equalsIgnoreCase("FILE_SENDTIME")) {
            startCDATA();
        } else if (localName.equals("stutas")) {
            startCDATA();
        } else if (localName.equals("mainid")) {
            startCDATA();
        } else if (localName.equals("unitname")) {
            startCDATA();
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        nodeName = null;
        if (localName.equals("N")) {
            // A bean is appended at its end tag even when some field tags were missing; those
            // fields keep whatever CxBjggBean starts with.
            list.add(bean);
        } else if (localName.equals("MATTER_TYPE")) {
            endCDATA();
            bean.MATTER_TYPE = getCDataString();
        } else if (localName.equalsIgnoreCase("DO_UNIT")) {
            endCDATA();
            bean.DO_UNIT = getCDataString();
        } else if (localName.equalsIgnoreCase("CASE_CODE")) {
            endCDATA();
            // CASE_CODE text is stored in the lower-case field case_code.
            bean.case_code = getCDataString();
        } else if (localName.equalsIgnoreCase("BIAOTINAME")) {
            endCDATA();
            bean.BIAOTINAME = getCDataString();
        } else if (localName.equalsIgnoreCase("rep_time")) {
            endCDATA();
            bean.rep_time = getCDataString();
        } else if (localName.equalsIgnoreCase("CREATE_TIME")) {
            endCDATA();
            bean.CREATE_TIME = getCDataString();
        } else if (localName.equalsIgnoreCase("FILE_SENDTIME")) {
            endCDATA();
            bean.FILE_SENDTIME = getCDataString();
        } else if (localName.equals("stutas")) {
            endCDATA();
            bean.stutas = getCDataString();
        } else if (localName.equals("mainid")) {
            endCDATA();
            bean.mainid = getCDataString();
        } else if (localName.equals("unitname")) {
            endCDATA();
            bean.unitname = getCDataString();
        }
    }

    /**
     * toString copies the buffer, so resetting it for the next field leaves stored values
     * unchanged.
     */
    private String getCDataString() {
        return cData.toString();
    }

    /**
     * Creates the buffer on first use and empties it afterwards; the parser may also call this for
     * CDATA sections if this handler is set as its lexical handler, which likewise clears the
     * buffer.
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
     * Returns null if no DataList start tag was seen, and an empty list if the DataList had no N
     * children.
     */
    public ArrayList<CxBjggBean> getResult() {
        return list;
    }

}
