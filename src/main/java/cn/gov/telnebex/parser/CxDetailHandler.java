/*
 * Fills a single CxDetailBean from a SAX parse of an XML document whose field tags follow a
 * DataList element. The DataList start tag creates the bean; for each of the eleven fields,
 * startElement empties the shared cData buffer through startCDATA, characters appends text while
 * nodeName still names that field, and endElement clears nodeName and stores the buffer in the
 * bean field of the same name. All tag names match case-sensitively, and field tags that precede
 * the DataList start tag find no bean to write into.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.CxDetailBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class CxDetailHandler extends DefaultHandler2 {
    /**
     * Created at the DataList start tag, not per record, so with several DataList elements the
     * last one wins and repeated fields overwrite earlier values.
     */
    private CxDetailBean bean = null;
    /**
     * Name of the most recent start tag, or null after any end tag, which is how text between
     * elements is kept out of the buffer.
     */
    private String nodeName;
    /**
     * Shared by all eleven fields; created on the first startCDATA and emptied on each later one.
     */
    private StringBuffer cData;

    /**
     * Text for one element can arrive in several calls, for instance when it is long or holds
     * entity references, so each chunk is appended to what the start tag began.
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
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
        } else if (nodeName != null && nodeName.equals("MATTER_SRC")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("MATTER_DESCRIPTION")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("WFDW")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("CREATE_TIME")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("COMPLETE_TIME_ASK")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("RESULT")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        }
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes atts)
            throws SAXException {
        // Matching on localName assumes a namespace-aware parser, which is the setting under which
        // SAX reports local names.
        nodeName = localName;
        if (localName.equals("DataList")) {
            bean = new CxDetailBean();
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
        } else if (localName.equals("MATTER_SRC")) {
            startCDATA();
        } else if (localName.equals("MATTER_DESCRIPTION")) {
            startCDATA();
        } else if (localName.equals("WFDW")) {
            startCDATA();
        } else if (localName.equals("CREATE_TIME")) {
            startCDATA();
        } else if (localName.equals("COMPLETE_TIME_ASK")) {
            startCDATA();
        } else if (localName.equals("RESULT")) {
            startCDATA();
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        // Cleared before the branch so stray text after this end tag, such as indentation, is
        // ignored until the next start tag.
        nodeName = null;
        if (localName.equals("MATTER_TYPE")) {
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
        } else if (localName.equals("MATTER_SRC")) {
            endCDATA();
            bean.MATTER_SRC = getCDataString();
        } else if (localName.equals("MATTER_DESCRIPTION")) {
            endCDATA();
            // An empty MATTER_DESCRIPTION element stores an empty string, since the buffer was
            // emptied at its start tag and received no text.
            bean.MATTER_DESCRIPTION = getCDataString();
        } else if (localName.equals("WFDW")) {
            endCDATA();
            bean.WFDW = getCDataString();
        } else if (localName.equals("CREATE_TIME")) {
            endCDATA();
            bean.CREATE_TIME = getCDataString();
        } else if (localName.equals("COMPLETE_TIME_ASK")) {
            endCDATA();
            bean.COMPLETE_TIME_ASK = getCDataString();
        } else if (localName.equals("RESULT")) {
            endCDATA();
            bean.RESULT = getCDataString();
        }
    }

    /**
     * Builds a new String from the buffer, so the value stored in the bean survives the next
     * reset.
     */
    private String getCDataString() {
        return cData.toString();
    }

    @Override
    public void startCDATA() throws SAXException {
        if (cData == null) {
            cData = new StringBuffer();
        } else {
            cData.delete(0, cData.length());
        }
        super.startCDATA();
    }

    /**
     * Delegates to the inherited method only; the text in cData is read after this call in
     * endElement.
     */
    @Override
    public void endCDATA() throws SAXException {
        super.endCDATA();
    }

    /**
     * Returns null if no DataList start tag appeared; read it after parsing completes.
     */
    public CxDetailBean getResult() {
        return bean;
    }

}
