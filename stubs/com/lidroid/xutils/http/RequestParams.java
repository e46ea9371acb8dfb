// Stand-in for xUtils 2 (com.lidroid.xutils): headers and body of one HttpUtils request. The body
// is the set entity, else multipart/form-data when a file was added, else a url-encoded form.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RequestParams {
	private final List<String[]> headers = new ArrayList<String[]>();
	private final List<Object[]> bodyParams = new ArrayList<Object[]>();
	private HttpEntity bodyEntity;
	private boolean multipart;

	public void addHeader(String name, String value) {
		headers.add(new String[] { name, value });
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new Object[] { name, value, null });
	}

	public void addBodyParameter(String name, File file, String mimeType) {
		bodyParams.add(new Object[] { name, file, mimeType });
		multipart = true;
	}

	public void setBodyEntity(HttpEntity bodyEntity) {
		this.bodyEntity = bodyEntity;
	}

	/** Sets the headers on the connection and writes the body, if any (called by HttpUtils). */
	public void writeTo(HttpURLConnection connection) throws IOException {
		for (String[] header : headers)
			connection.addRequestProperty(header[0], header[1]);
		if (bodyEntity == null && bodyParams.isEmpty())
			return;
		String boundary = UUID.randomUUID().toString();
		// With a body entity, no Content-Type is set here; xUtils, on Apache HttpClient, sends the
		// entity's own Content-Type header.
		if (bodyEntity == null)
			connection.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + boundary
					: "application/x-www-form-urlencoded; charset=UTF-8");
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		try {
			if (bodyEntity != null)
				bodyEntity.writeTo(out);
			else if (multipart) {
				for (Object[] param : bodyParams) {
					String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param[0] + "\"";
					if (param[1] instanceof File)
						head += "; filename=\"" + ((File) param[1]).getName() + "\"\r\nContent-Type: " + param[2];
					out.write((head + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
					if (param[1] instanceof File)
						Files.copy(((File) param[1]).toPath(), out);
					else
						out.write(String.valueOf(param[1]).getBytes(StandardCharsets.UTF_8));
					out.write("\r\n".getBytes(StandardCharsets.UTF_8));
				}
				out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
			} else {
				StringBuilder form = new StringBuilder();
				for (Object[] param : bodyParams)
					form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode((String) param[0], "UTF-8"))
							.append('=').append(URLEncoder.encode((String) param[1], "UTF-8"));
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			out.close();
		}
	}
}
