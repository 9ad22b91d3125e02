/*
 * Builds one AppVersionInfo from the SAX events of an XML document, one string property per known
 * child tag. startElement stores the current tag in nodeName and, for a field tag, empties the
 * shared cData buffer through startCDATA. characters appends text only while nodeName names a
 * field, and endElement clears nodeName and hands the buffer to the matching setter. A data start
 * tag creates the bean, so field tags must follow it.
 */
package cn.gov.telnebex.parser;

import cn.gov.telnebex.bean.AppVersionInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

/** 应用版本信息Handler */
public class AppVersionHandler extends DefaultHandler2 {

    private AppVersionInfo bean = null;
    /**
     * Set on every start tag and cleared on every end tag, so whitespace between sibling elements
     * is never collected.
     */
    private String nodeName;
    /**
     * One buffer reused for every field; it holds the text of a single field at a time.
     */
    private StringBuffer cData;

    /**
     * A parser may deliver one element's text in several chunks, so the chunks are appended; the
     * buffer was emptied when the field's start tag arrived.
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (nodeName != null && nodeName.equals("AppVer")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("DownloadURL")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("UpdateLevelID")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("ReleaseTime")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("AppVerInfo")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("ReleaseOrgan")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("ReleaseUser")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        } else if (nodeName != null && nodeName.equals("VerChangeInfo")) {
            String data = new String(ch, start, length);
            cData.append(data);
            super.characters(ch, start, length);
        }
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes atts)
            throws SAXException {
        // Tags match on localName, which SAX parsers fill in when namespace processing is on.
        nodeName = localName;
        if (localName.equals("data")) {
            bean = new AppVersionInfo();
        } else if (localName.equals("AppVer")) {
            // Emptying the buffer here keeps one field's text out of the next; an empty AppVer
            // element therefore yields an empty string.
            startCDATA();
        } else if (localName.equals("DownloadURL")) {
            startCDATA();
        } else if (localName.equals("UpdateLevelID")) {
            startCDATA();
        } else if (localName.equals("ReleaseTime")) {
            startCDATA();
        } else if (localName.equals("AppVerInfo")) {
            startCDATA();
        } else if (localName.equals("ReleaseOrgan")) {
            startCDATA();
        } else if (localName.equals("ReleaseUser")) {
            startCDATA();
        } else if (localName.equals("VerChangeInfo")) {
            startCDATA();
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        nodeName = null;
        if (localName.equals("AppVer")) {
            endCDATA();
            // A tag repeated after the same data start tag overwrites the earlier value in the
            // bean.
            bean.setAppVer(getCDataString());
        } else if (localName.equals("DownloadURL")) {
            endCDATA();
            bean.setDownloadURL(getCDataString());
        } else if (localName.equals("UpdateLevelID")) {
            endCDATA();
            bean.setUpdateLevelID(getCDataString());
        } else if (localName.equals("ReleaseTime")) {
            endCDATA();
            bean.setReleaseTime(getCDataString());
        } else if (localName.equals("AppVerInfo")) {
            endCDATA();
            bean.setAppVerInfo(getCDataString());
        } else if (localName.equals("ReleaseOrgan")) {
            endCDATA();
            bean.setReleaseOrgan(getCDataString());
        } else if (localName.equals("ReleaseUser")) {
            endCDATA();
            bean.setReleaseUser(getCDataString());
        } else if (localName.equals("VerChangeInfo")) {
            endCDATA();
            bean.setVerChangeInfo(getCDataString());
        }
    }

    private String getCDataString() {
        return cData.toString();
    }

    /**
     * Besides serving as the reset for each field, this is a LexicalHandler callback, so if the
     * parser is given this handler for lexical events, a CDATA section also clears text gathered
     * earlier in the same element.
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
     * Returns the bean from the last data element, or null if the document had none.
     */
    public AppVersionInfo getResult() {
        return bean;
    }


}
