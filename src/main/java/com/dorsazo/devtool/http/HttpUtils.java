/*
 * Static helpers for a client that exchanges XML with an HTTP server. They make blocking GET and
 * POST calls that return the response body as one string, and parse that string with DOM into
 * lists of {name, value} pairs. They also look up the "code" and "msg" pairs in such a list and
 * format times, MD5 digests and numbers. Lists from parseChildren feed getCode and getMsg, as
 * UploadThread does with a SystemMsg reply.
 */
package com.dorsazo.devtool.http;

import android.os.Build;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class HttpUtils {

	/**
	 * Formats the current time in the default time zone with a 24-hour clock; a new formatter is
	 * built per call because SimpleDateFormat is not thread-safe.
	 */
	public static String getCurrentTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.CHINA);
		return sdf.format(new Date());
	}

	/**
	 * Returns the MD5 of the string's UTF-8 bytes as 32 uppercase hex digits, or null when hashing
	 * fails or string is null, since the NullPointerException is caught as well.
	 */
	public static String md5(String string) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(string.getBytes("UTF-8"));
			byte messageDigest[] = md5.digest();

			char buf[] = new char[messageDigest.length * 2];
			int k = 0;
			char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
					'9', 'A', 'B', 'C', 'D', 'E', 'F' };
			for (int i = 0; i < messageDigest.length; i++) {
				byte byte0 = messageDigest[i];
				// The byte is sign-extended to int, so the mask keeps only the high nibble: 0xAB
				// (-85) becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA and masks to 0xA, giving 'A' and
				// then 'B' from the low nibble.
				buf[k++] = hexDigits[byte0 >>> 4 & 0xf];
				buf[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(buf);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Rounds to at most fixed decimals with DecimalFormat, which rounds half-even and drops
	 * trailing zeros: "3.14159" with 2 gives "3.14" and "2.50" gives "2.5". For fixed <= 0, val
	 * comes back unchanged, but it is parsed first, so a non-numeric val throws
	 * NumberFormatException either way.
	 */
	public static String formatDecimal(String val, int fixed) {
		double value = Double.parseDouble(val);
		StringBuilder pattern = new StringBuilder("#");
		if (fixed > 0) {
			pattern.append(".");
			for (int i = 0; i < fixed; i++) {
				pattern.append("#");
			}
			DecimalFormat df = new DecimalFormat(pattern.toString());
			return df.format(value);
		} else {
			return val;
		}
	}

	/**
	 * Get请求获取数据，超时以秒为单位
	 */
	public static String getWithTimeout(String url, int connectTimeout,
			int readTimeout) throws IOException {
		System.out.println(url);
		URL myFileUrl = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
		// Timeouts are given in seconds; 0 means wait without limit.
		conn.setConnectTimeout(connectTimeout * 1000);
		conn.setRequestMethod("GET");
		conn.setRequestProperty("Accept", "application/xml");
		conn.setReadTimeout(readTimeout * 1000);
		conn.connect();

		// The first getResponseCode call sends the request and waits; later calls return the
		// cached code.
		System.out.println(conn.getResponseCode() / 100);

		// Any 2xx returns the body with line terminators removed, so "a\nb" comes back as "ab".
		// Other statuses give "", and connection failures throw IOException.
		if (conn.getResponseCode() / 100 == 2) {
			StringBuilder sBuilder = new StringBuilder();
			String str;
			// Without a charset argument, the reader decodes with the platform default charset.
			BufferedReader dReader = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));
			while ((str = dReader.readLine()) != null) {
				sBuilder.append(str);
			}
			dReader.close();
			conn.disconnect();
			System.out.println(sBuilder.toString());
			return sBuilder.toString();
		}
		conn.disconnect();
		return "";
	}

	/**
	 * 递交文字型数据
	 */
	public static String postText(String url, String content)
			throws IOException {
		System.out.println(url);
		// Content-Length must count encoded bytes, not chars: "中a" is 2 chars but 4 UTF-8 bytes.
		byte[] data = content.getBytes("UTF-8");

		URL myFileUrl = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setConnectTimeout(10 * 1000);
		conn.setReadTimeout(60 * 1000);
		conn.setRequestProperty("Charset", "UTF-8");
		conn.setRequestProperty("Content-Length", data.length + "");
		conn.setRequestProperty("Content-Type", "application/xml");
		conn.connect();

		// The body is written and the stream closed before the response code is requested.
		DataOutputStream ds = new DataOutputStream(conn.getOutputStream());
		ds.write(data);
		ds.flush();
		ds.close();

		// Only status 200 returns the body; any other status, including other 2xx codes, returns
		// the status as text, e.g. "404".
		if (conn.getResponseCode() == 200) {
			InputStream is = conn.getInputStream();
			BufferedReader bReader = new BufferedReader(new InputStreamReader(
					is));
			StringBuilder sBuilder = new StringBuilder();
			String line;

			while ((line = bReader.readLine()) != null) {
				sBuilder.append(line);
			}
			is.close();
			bReader.close();
			conn.disconnect();
			System.out.println(sBuilder.toString());
			return sBuilder.toString();
		}
		int code = conn.getResponseCode();
		conn.disconnect();
		return code + "";
	}

	/**
	 * Same request as postText, but the connect and read timeouts are supplied in seconds instead
	 * of the fixed 10 and 60.
	 */
	public static String postTextWithTimeout(String url, String content,
			int connectTimeout, int readTimeout) throws IOException {
		System.out.println(url);
		byte[] data = content.getBytes("UTF-8");

		URL myFileUrl = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setConnectTimeout(connectTimeout * 1000);
		conn.setReadTimeout(readTimeout * 1000);
		conn.setRequestProperty("Charset", "UTF-8");
		conn.setRequestProperty("Content-Length", data.length + "");
		conn.setRequestProperty("Content-Type", "application/xml");
		conn.connect();

		DataOutputStream ds = new DataOutputStream(conn.getOutputStream());
		ds.write(data);
		ds.flush();
		ds.close();

		if (conn.getResponseCode() == 200) {
			InputStream is = conn.getInputStream();
			BufferedReader bReader = new BufferedReader(new InputStreamReader(
					is));
			StringBuilder sBuilder = new StringBuilder();
			String line;

			while ((line = bReader.readLine()) != null) {
				sBuilder.append(line);
			}
			is.close();
			bReader.close();
			conn.disconnect();
			System.out.println(sBuilder.toString());
			return sBuilder.toString();
		}
		int code = conn.getResponseCode();
		conn.disconnect();
		return code + "";
	}

	/**
	 * 取得code字段的值，找不到时返回"-1"
	 */
	public static String getCode(List<String[]> params) {
		// Linear scan in which the first pair named "code" wins. A missing pair and a pair whose
		// value is "-1" both yield "-1", and UploadThread treats either as failure.
		for (int i = 0; i < params.size(); i++) {
			String[] item = params.get(i);
			if (item[0].equals("code")) {
				return item[1];
			}
		}
		return "-1";
	}

	/**
	 * 取得某个资源文件数据
	 */
	public static String getText(String url) throws IOException {
		System.out.println(url);

		// On API level 8 and below this sets a process-wide property, so keep-alive is off for
		// every later connection, not only this one.
		if (Build.VERSION.SDK_INT <= 8) {
			System.setProperty("http.keepAlive", "false");
		}
		URL myFileUrl = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
		conn.setConnectTimeout(15 * 1000);
		conn.setRequestMethod("GET");
		conn.setRequestProperty("Accept", "application/xml");
		conn.setReadTimeout(60 * 1000);
		conn.connect();

		System.out.println(conn.getResponseCode() / 100);

		if (conn.getResponseCode() / 100 == 2) {
			StringBuilder sBuilder = new StringBuilder();
			String str;
			BufferedReader dReader = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));

			// Prints -1 when the server sends no Content-Length.
			System.out.println(conn.getContentLength());

			while ((str = dReader.readLine()) != null) {
				sBuilder.append(str);
			}
			dReader.close();
			conn.disconnect();
			System.out.println(sBuilder.toString());
			return sBuilder.toString();
		}
		conn.disconnect();
		return "";
	}

	/**
	 * 取得msg字段的值，找不到时返回"-1"
	 */
	public static String getMsg(List<String[]> params) {
		// Same first-match scan as getCode, for the pair named "msg".
		for (int i = 0; i < params.size(); i++) {
			String[] item = params.get(i);
			if (item[0].equals("msg")) {
				return item[1];
			}
		}
		return "-1";
	}

	/**
	 * 解析XML文本，取得指定标签下每个子节点的名称和内容
	 */
	public static List<List<String[]>> parseChildren(String xml, String node)
			throws ParserConfigurationException, SAXException, IOException {

		// Each matching element, in document order, yields one list
		// of {nodeName, textContent} pairs covering all its child nodes, including whitespace text
		// nodes named "#text". No match gives an empty list.
		List<List<String[]>> childrenList = new ArrayList<List<String[]>>();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 禁止DOCTYPE，防止外部实体注入；解析器不支持时忽略
		try {
			// With the feature accepted, any input containing a DOCTYPE fails to parse with
			// SAXException.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException ignored) {
		}
		factory.setExpandEntityReferences(false);
		DocumentBuilder documentBuilder = factory.newDocumentBuilder();
		StringReader reader = new StringReader(xml);
		InputSource inputSource = new InputSource(reader);
		Document document = documentBuilder.parse(inputSource);
		// Matches elements with this tag at any depth, in document order, not only children of the
		// root.
		NodeList items = document.getElementsByTagName(node);

		for (int i = 0; i < items.getLength(); i++) {
			Node item = items.item(i);
			NodeList childNodes = item.getChildNodes();
			List<String[]> childrenItem = new ArrayList<String[]>();
			for (int j = 0; j < childNodes.getLength(); j++) {
				Node child = childNodes.item(j);
				// For an element child, getTextContent joins all descendant text, so a child
				// <a><b>x</b><c>y</c></a> gives {"a", "xy"}.
				String[] nodes = { child.getNodeName(), child.getTextContent() };
				childrenItem.add(nodes);
			}
			childrenList.add(childrenItem);
		}

		return childrenList;
	}

	/**
	 * 解析XML文本，取得每个item标签的属性
	 */
	public static List<List<String[]>> parseItems(String xml)
			throws ParserConfigurationException, SAXException, IOException {
		// Each <item> element yields one list of its attribute pairs.
		return parseAttributes(xml, "item");

	}

	/**
	 * 解析XML文本，取得指定标签的属性名称和值
	 */
	public static List<List<String[]>> parseAttributes(String xml, String node)
			throws ParserConfigurationException, SAXException, IOException {

		List<List<String[]>> attributeList = new ArrayList<List<String[]>>();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 禁止DOCTYPE，防止外部实体注入；解析器不支持时忽略
		try {
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException ignored) {
		}
		factory.setExpandEntityReferences(false);
		DocumentBuilder documentBuilder = factory.newDocumentBuilder();
		StringReader reader = new StringReader(xml);
		InputSource inputSource = new InputSource(reader);
		Document document = documentBuilder.parse(inputSource);
		NodeList items = document.getElementsByTagName(node);

		for (int i = 0; i < items.getLength(); i++) {
			Node item = items.item(i);
			// Elements always have an attribute map; one without attributes adds an empty list, so
			// the outer list still has one entry per matched element.
			NamedNodeMap namedNodeMap = item.getAttributes();
			List<String[]> attributeItem = new ArrayList<String[]>();
			for (int j = 0; j < namedNodeMap.getLength(); j++) {
				Node attribute = namedNodeMap.item(j);
				// Pair order follows the NamedNodeMap, which DOM does not tie to source order, so
				// look-ups must go by name rather than position.
				String[] nodes = { attribute.getNodeName(), attribute.getTextContent() };
				attributeItem.add(nodes);
			}
			attributeList.add(attributeItem);
		}

		return attributeList;
	}

	public static String formatNumber(String val) {
		// Every "%", space and "-" is stripped before the check; afterwards one "%" suffix and one
		// "-" prefix are restored, so "-1.20 %" gives "-1.2%".
		String realNumber = val.replaceAll("%", "").replaceAll(" ", "")
				.replace("-", "");
		// The whole cleaned string must be digits, optionally followed by a dot and digits; "1."
		// or "1.2.3" fail, and val is returned as given, spaces included.
		Pattern numPattern = Pattern.compile("^[0-9]{1,}(\\.{0,1}[0-9]{1,}){0,1}");
		if (numPattern.matcher(realNumber).matches()) {
			try {
				double value = Double.parseDouble(realNumber);
				// "#.##" rounds half-even to two places and drops trailing zeros.
				String formatted = new DecimalFormat("#.##").format(value);
				if (val.contains("%")) {
					formatted = formatted + "%";
				}
				if (val.contains("-")) {
					formatted = "-" + formatted;
				}
				val = formatted;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return val;
	}

}
