/*
 * A working replacement of the HKReadAPI server, written from the app's calls: it answers every operation
 * WebServiceUtil calls at /HKReadAPI.asmx/<op> (the GETs with their query parameters, and the SOAP POSTs of
 * post2WebService) in the XML the parser handlers read, serves the szxxweb letter page of WlwzWzxxMailActivity
 * the pictures the lists name (pic/ beside it) and the update file that BL_AppVerCheck names. Its data is data.xml beside it; what the SOAP submissions send
 * is kept in memory, given its number, and answers the lookups.
 * Start: java -cp <classes> hkread.HKReadServer <port>, then run the app with
 * -Dtelnebex.server=http://127.0.0.1:<port>.
 */
package hkread;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class HKReadServer {

	private static final String NS = "http://hkgov.example/";
	// what a lookup that finds nothing answers: no DataList or RetData, which the handlers read as null
	private static final String NOT_FOUND = "<Ret><RetCode>0</RetCode><RetMsg>没有查到相关数据</RetMsg></Ret>";

	private final HttpServer http;
	// the records of data.xml by element name, and the submissions stored since
	private final Map<String, List<Map<String, String>>> tables = new HashMap<String, List<Map<String, String>>>();
	/** What BL_AppVerCheck reports, from data.xml: a test may change them (level 1 optional, 2 forced, 3 none). */
	public volatile String version, updateLevel;

	private HKReadServer(int port) throws IOException {
		load();
		version = table("app").get(0).get("AppVer");
		updateLevel = table("app").get(0).get("UpdateLevelID");
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts a server on the port, 0 for a free one. */
	public static HKReadServer start(int port) throws IOException {
		return new HKReadServer(port);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		HKReadServer server = start(Integer.parseInt(args[0]));
		System.out.println("HKReadAPI at http://127.0.0.1:" + server.getPort()
				+ "; run the app with -Dtelnebex.server=http://127.0.0.1:" + server.getPort());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
			String host = exchange.getRequestHeaders().getFirst("Host");
			if (host == null)
				host = "127.0.0.1:" + getPort();
			if (path.startsWith("/HKReadAPI.asmx/")) {
				String xml = answer(path.substring(16), query, host);
				xml = xml == null ? null : xml.replace("{host}", host);
				if (xml == null)
					send(exchange, 404, "text/plain; charset=utf-8", ("no operation " + path).getBytes(StandardCharsets.UTF_8));
				else
					send(exchange, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\""
							+ NS + "\">" + escape(xml) + "</string>").getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/HKReadAPI.asmx") && exchange.getRequestMethod().equals("POST")) {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
						.getElementsByTagNameNS("*", "Body").item(0);
				Element call = firstElement(body);
				Map<String, String> sent = new LinkedHashMap<String, String>();
				leaves(call, sent);
				// The operation is taken from the Body's first element and the SOAPAction header
				// is ignored, whereas an ASP.NET service routes a SOAP call by that header by
				// default.
				String op = call.getLocalName(), result = submit(op, sent);
				// An unknown operation gets a plain-text 500 here, where an ASP.NET service
				// answers with a SOAP fault.
				if (result == null)
					send(exchange, 500, "text/plain; charset=utf-8", ("no operation " + op).getBytes(StandardCharsets.UTF_8));
				else
					send(exchange, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
							+ " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><" + op + "Response xmlns=\""
							+ NS + "\"><" + op + "Result>" + escape(result) + "</" + op + "Result></" + op + "Response>"
							+ "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/szxxweb/")) {
				send(exchange, 200, "text/html; charset=utf-8", letterPage(query).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/pic/") && getClass().getResource(path.substring(1)) != null) {
				send(exchange, 200, "image/png", read(getClass().getResourceAsStream(path.substring(1))));
			} else if (path.equals("/update/" + table("app").get(0).get("_file"))) {
				send(exchange, 200, "application/vnd.android.package-archive", updateFile());
			} else {
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The document a GET operation answers, before it is wrapped in the ASMX string element; null for an unknown one. */
	private String answer(String op, Map<String, String> q, String host) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		switch (op) {
		case "BL_TPXW":
			return list(tagged("tpxw"), q);
		case "BL_GetNewsList":
			return list(tagged(q.get("type")), q);
		case "BL_ZCFG": case "BL_TJXX": case "BL_JHGH": case "BL_ZJXX": case "BL_ZDCQ": case "BL_RSXX":
			return list(tagged(q.get("dateType")), q);
		case "BL_GetALLDocument": case "BL_GetCHNDocument":
			return list(tagged(q.get("channelID")), q);
		case "BL_IntoHK":
			return list(tagged(q.get("DateType") + "/" + q.get("moduleType") + "/" + q.get("subType")), q);
		case "BL_Search":
			for (Map<String, String> a : "0".equals(q.get("channelID")) ? table("a") : tagged(q.get("channelID")))
				if (a.get("Title").contains(value(q, "KeyWord")))
					found.add(a);
			return list(found, q);
		case "BL_NewsDetail":
			return article(find("a", "ID", q.get("newsID")), host);
		case "BL_HKInfo":
			found = tagged(q.get("TypeName"));
			return article(found.isEmpty() ? null : found.get(0), host);
		case "BL_GetSubChannel":
			for (Map<String, String> c : where("c", "_p", q.get("channelID")))
				found.add(with(c, "SubChannelCount", "" + where("c", "_p", c.get("ID")).size()));
			return list(found, q);
		case "BL_GetGWZTCType":
			return list(where("cls", "ParentID", q.get("typeID")), q);
		case "BL_GetGWZTCList":
			// a class and the classes under it
			Set<String> classes = new HashSet<String>(Collections.singleton(q.get("id")));
			for (Map<String, String> c : where("cls", "ParentID", q.get("id")))
				classes.add(c.get("ClassInfoID"));
			for (Map<String, String> a : table("a"))
				if (!Collections.disjoint(keys(a), classes))
					found.add(with(a, "metadataid", a.get("ID"), "PubDate", a.get("Time")));
			return list(found, q);
		case "BL_AppVerCheck":
			Map<String, String> app = table("app").get(0);
			return "<DataList>" + record("data", with(app, "AppVer", version, "UpdateLevelID", updateLevel,
					"DownloadURL", "http://" + host + "/update/" + app.get("_file"))) + "</DataList>";
		case "BL_SZLB":
			return list(table("mailbox"), q);
		case "BL_SZXX_CX":
			for (Map<String, String> letter : where("letter", "SNum", q.get("sNum")))
				if (letter.get("_userEmail").equals(q.get("userEmail")))
					found.add(letter);
			return list(found, q);
		case "BL_SZXX_Detail":
			Map<String, String> letter = find("letter", "SNum", q.get("sNum"));
			return letter == null ? NOT_FOUND
					: "<Ret><RetCode>1</RetCode>" + record("RetData", with(letter, "SNUM", letter.get("SNum"))) + "</Ret>";
		case "BL_12345_chaxun":
			for (Map<String, String> c : where("case", "REP_TEL", q.get("tel")))
				if (c.get("WFDW").equals(q.get("name")))
					found.add(c);
			return list(found, q);
		case "BL_12345_dtjcx":
			// dates from Syears to Eyears, both included; an empty condition or "全部" takes any
			for (Map<String, String> c : table("case")) {
				String day = c.get("CREATE_TIME").substring(0, 10);
				if (day.compareTo(value(q, "Syears")) >= 0 && (value(q, "Eyears").isEmpty() || day.compareTo(q.get("Eyears")) <= 0)
						&& any(q.get("qk"), c.get("STUTAS")) && any(q.get("sqlx"), c.get("MATTER_TYPE"))
						&& any(q.get("department"), c.get("DO_UNIT")) && (c.get("BIAOTINAME").contains(value(q, "KeyWord"))
						|| c.get("MATTER_DESCRIPTION").contains(value(q, "KeyWord"))))
					found.add(c);
			}
			return list(found, q);
		case "BL_12345_detail":
			return one(find("case", "MAINID", q.get("mainid")));
		case "BL_12345_bjgg":
			for (Map<String, String> c : where("case", "STUTAS", "已办结"))
				found.add(with(c, "stutas", c.get("STUTAS"), "mainid", c.get("MAINID"), "unitname", c.get("DO_UNIT")));
			return list(found, q);
		case "BL_sqgk_GetUnitList":
			return list(table("unit"), q);
		case "BL_xxgk_Search":
			// systype 0 is a person, 1 an organisation
			String nameField = "1".equals(q.get("systype")) ? "ORGNAME" : "PERSONNAME";
			for (Map<String, String> a : where("apply", "_code", q.get("searchCode")))
				if (a.get("SYSTYPE").equals(q.get("systype")) && value(a, nameField).equals(q.get("name")))
					return one(a);
			return one(null);
		case "BL_DWLB":
			for (Map<String, String> d : where("dept", "_area", q.get("type")))
				found.add(with(d, "ProjectCount", "" + where("project", "UNITID", d.get("UNITID")).size()));
			return list(found, q);
		case "BL_ProjectList":
			return list(where("project", "UNITID", q.get("unitid")), q);
		case "BL_ProjectDetail":
			return one(find("project", "PROJECTCODE", q.get("projectCode")));
		case "BL_WLWZ_WMWZ":
			return list(table("wmwz"), q);
		case "BL_WLWZ_XFCX":
			return one(find("wmwz", "sNum", q.get("sNum")));
		case "BL_GetSortList":
			for (Map<String, String> s : where("sort", "areaId", q.get("areaId")))
				found.add(with(s, "areaId_1", s.get("areaId"), "sortId_1", s.get("sortId")));
			return list(found, q);
		case "BL_GetOrgList":
			for (Map<String, String> o : where("org", "areaId", q.get("areaId")))
				if (o.get("sortId").equals(q.get("sortId")))
					found.add(with(o, "areaId_1", o.get("areaId"), "sortId_1", o.get("sortId"), "orgId_1", o.get("orgId"),
							"orgName_1", o.get("orgName")));
			return list(found, q);
		}
		return null;
	}

	/** Stores a SOAP submission under its new number and answers what the screen reads; null for an unknown one. */
	private String submit(String op, Map<String, String> sent) {
		String day = now("yyyyMMdd");
		if (op.equals("BL_SZXX")) {
			Map<String, String> box = find("mailbox", "id", sent.get("id"));
			if (box == null)
				return "<RetCode>0</RetCode><RetMsg>信箱不存在</RetMsg>";
			List<Map<String, String>> letters = table("letter");
			String number = box.get("Prefix") + day + String.format("%03d", letters.size() + 1);
			letters.add(stored(sent, "ID", "" + (letters.size() + 1), "SNum", number, "BIAOTI", sent.get("title"),
					"SJRNAME", box.get("sjrName"), "SUBTIME", now("yyyy-MM-dd HH:mm:ss"), "STATUS", "待处理",
					"UPDATEDATE", now("yyyy-MM-dd"), "USERNAME", sent.get("userName"), "COMMENTS", sent.get("comments"), "RESULT", ""));
			return "<RetCode>1</RetCode><RetMsg>提交成功</RetMsg><SNum>" + number + "</SNum>";
		} else if (op.equals("BL_12345_sssq")) {
			List<Map<String, String>> cases = table("case");
			String n = String.format("%03d", cases.size() + 1);
			cases.add(stored(sent, "ID", "" + (cases.size() + 1), "MAINID", "M" + day + n, "CASE_CODE", "C" + day + n,
					"BIAOTINAME", sent.get("title"), "MATTER_TYPE", sent.get("type"), "DO_UNIT", "", "STUTAS", "已受理",
					"CHECK_STATUS", "待回访", "MATTER_SRC", "网上诉求", "MATTER_DESCRIPTION", sent.get("content"),
					"WFDW", sent.get("name"), "REP_TEL", sent.get("tel"), "CREATE_TIME", now("yyyy-MM-dd HH:mm"),
					"COMPLETE_TIME_ASK", "", "RESULT", ""));
			return "<RetCode>1</RetCode><RetMsg><![CDATA[提交成功，办件编号C" + day + n + "]]></RetMsg>";
		} else if (op.equals("BL_sqgk_shenqing")) {
			List<Map<String, String>> applications = table("apply");
			String code = day + String.format("%04d", applications.size() + 1);
			Map<String, String> application = stored(sent, "linkphone", sent.get("linkphone"), "SETUNITNAME", sent.get("UNITNAME"),
					"CNSTATUS", "待受理", "DAFUYIJIANG", "", "RESULT", "", "CTIME", now("yyyy-MM-dd HH:mm:ss"), "_code", code);
			for (String field : "systype personname workunit proof proofcode orgname orgcode legal linkname zipcode linkaddr fax email title content useing setway getway".split(" "))
				application.put(field.toUpperCase(), sent.get(field));
			applications.add(application);
			// the app shows the code between the 9 characters of "<![CDATA[" and the 3 of "]]>"
			return "<RetCode>1</RetCode><RetMsg>提交成功</RetMsg><ShenqingCode><![CDATA[" + code + "]]></ShenqingCode>";
		}
		return null;
	}

	private String letterPage(Map<String, String> q) {
		String name = value(q, "orgName");
		if (name.isEmpty())
			for (Map<String, String> o : where("org", "orgId", q.get("orgId")))
				if (o.get("areaId").equals(q.get("areaId")) && o.get("sortId").equals(q.get("sortId")))
					name = o.get("orgName");
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>我要写信给" + escape(name) + "</title></head><body>"
				+ "<h3>我要写信给：" + escape(name) + "</h3><p>收信部门：" + (name.isEmpty() ? "没有查到该部门" : escape(name))
				+ "</p></body></html>";
	}

	/**
	 * The update sent is the line "HKRead update <version>" repeated and cut to the _size of
	 * data.xml, not an Android package, though its content type names one.
	 */
	private byte[] updateFile() {
		byte[] line = ("HKRead update " + version + "\n").getBytes(StandardCharsets.UTF_8);
		byte[] file = new byte[Integer.parseInt(table("app").get(0).get("_size"))];
		for (int i = 0; i < file.length; i++)
			file[i] = line[i % line.length];
		return file;
	}

	// one page of the records (pageIndex 0 is the first, pageCount records a page; all without them) as N elements
	private static String list(List<Map<String, String>> records, Map<String, String> q) {
		int count = q.containsKey("pageCount") ? Integer.parseInt(q.get("pageCount")) : Math.max(records.size(), 1);
		int from = q.containsKey("pageIndex") ? Integer.parseInt(q.get("pageIndex")) * count : 0;
		StringBuilder xml = new StringBuilder("<DataList>");
		for (Map<String, String> r : records.subList(Math.min(from, records.size()), Math.min(from + count, records.size())))
			xml.append(record("N", r));
		return xml.append("</DataList>").toString();
	}

	private static String one(Map<String, String> r) {
		return r == null ? NOT_FOUND : "<DataList>" + record("N", r) + "</DataList>";
	}

	// an article as NewsDetailHandler reads it, its text (or else its title) as the HTML body
	private static String article(Map<String, String> a, String host) {
		if (a == null)
			return NOT_FOUND;
		String text = a.get("_body").isEmpty() ? a.get("Title") : a.get("_body");
		return "<Ret><RetCode>1</RetCode>" + record("RetData", with(new LinkedHashMap<String, String>(), "ID", a.get("ID"),
				"Title", a.get("Title"), "Time", a.get("Time"), "DocType", "0", "DocPubURL", "http://" + host + "/",
				"content", "<p>" + text + "</p>")) + "</Ret>";
	}

	// an element holding one child a field, the fields starting with _ left out
	private static String record(String tag, Map<String, String> r) {
		StringBuilder xml = new StringBuilder("<" + tag + ">");
		for (Map.Entry<String, String> field : r.entrySet())
			if (!field.getKey().startsWith("_"))
				xml.append('<').append(field.getKey()).append('>').append(escape(value(r, field.getKey())))
						.append("</").append(field.getKey()).append('>');
		return xml.append("</").append(tag).append('>').toString();
	}

	private List<Map<String, String>> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<Map<String, String>>());
	}

	private List<Map<String, String>> where(String table, String field, String value) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : table(table))
			if (value(r, field).equals(value))
				found.add(r);
		return found;
	}

	private Map<String, String> find(String table, String field, String value) {
		List<Map<String, String>> found = where(table, field, value);
		return found.isEmpty() ? null : found.get(0);
	}

	// the articles listed under a key
	private List<Map<String, String>> tagged(String key) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> a : table("a"))
			if (keys(a).contains(key))
				found.add(a);
		return found;
	}

	private static List<String> keys(Map<String, String> a) {
		return Arrays.asList(value(a, "_k").split(" "));
	}

	private static boolean any(String condition, String value) {
		return condition == null || condition.isEmpty() || condition.equals("全部") || condition.equals(value);
	}

	private static String value(Map<String, String> r, String field) {
		String value = r.get(field);
		return value == null ? "" : value;
	}

	// a copy of the record with the fields given as name, value, ...
	private static Map<String, String> with(Map<String, String> r, String... fields) {
		Map<String, String> copy = new LinkedHashMap<String, String>(r);
		for (int i = 0; i < fields.length; i += 2)
			copy.put(fields[i], fields[i + 1]);
		return copy;
	}

	// a new record of the fields given, with everything the submission sent kept as _<name>
	private static Map<String, String> stored(Map<String, String> sent, String... fields) {
		Map<String, String> r = with(new LinkedHashMap<String, String>(), fields);
		for (Map.Entry<String, String> field : sent.entrySet())
			r.put("_" + field.getKey(), field.getValue());
		return r;
	}

	private static String now(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// the query's parameters, their names in any case as ASP.NET takes them, their values decoded as UTF-8
	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		if (raw == null)
			return q;
		for (String pair : raw.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0)
				q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
		}
		return q;
	}

	private static Element firstElement(Node node) {
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
			if (child instanceof Element)
				return (Element) child;
		return null;
	}

	// the text of every element under the call that holds no element
	private static void leaves(Element element, Map<String, String> fields) {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
			if (child instanceof Element)
				if (firstElement(child) == null)
					fields.put(child.getLocalName(), child.getTextContent());
				else
					leaves((Element) child, fields);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	// each element under the root is a record of its attributes, its text kept as _body
	private void load() throws IOException {
		try (InputStream in = HKReadServer.class.getResourceAsStream("data.xml")) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				private int depth;
				private Map<String, String> record;
				private final StringBuilder text = new StringBuilder();

				@Override
				public void startElement(String uri, String localName, String name, Attributes attributes) {
					if (++depth == 2) {
						record = new LinkedHashMap<String, String>();
						for (int i = 0; i < attributes.getLength(); i++)
							record.put(attributes.getQName(i), attributes.getValue(i));
						table(name).add(record);
						text.setLength(0);
					}
				}

				@Override
				public void characters(char[] ch, int start, int length) {
					if (depth == 2)
						text.append(ch, start, length);
				}

				@Override
				public void endElement(String uri, String localName, String name) {
					if (depth-- == 2)
						record.put("_body", text.toString().trim());
				}
			});
		} catch (Exception e) {
			throw new IOException("data.xml: " + e, e);
		}
	}
}
