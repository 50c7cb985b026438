// Replacement of xUtils 2.x for this app: POST body parameters, sent form-encoded (UTF-8) or multipart when a file is present.
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Names and values sit in parallel lists in call order; writeTo picks multipart if any value is a
 * File, else form encoding, and buffers the whole body in memory to send a fixed length.
 */
public class RequestParams {

    private final List<String> names = new ArrayList<String>();
    /** String or File; a null String is sent as empty. */
    private final List<Object> values = new ArrayList<Object>();

    public void addBodyParameter(String name, String value) {
        names.add(name);
        values.add(value == null ? "" : value);
    }

    public void addBodyParameter(String name, File file) {
        names.add(name);
        values.add(file);
    }

    /** Sets the content type of conn and writes the body. */
    public void writeTo(HttpURLConnection conn) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (values.stream().anyMatch(v -> v instanceof File)) {
            String boundary = "----xutils" + System.nanoTime();
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            for (int i = 0; i < names.size(); i++) {
                Object value = values.get(i);
                String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + names.get(i) + "\"";
                if (value instanceof File) {
                    head += "; filename=\"" + ((File) value).getName() + "\"\r\nContent-Type: application/octet-stream";
                }
                body.write((head + "\r\n\r\n").getBytes("UTF-8"));
                body.write(value instanceof File ? Files.readAllBytes(((File) value).toPath()) : ((String) value).getBytes("UTF-8"));
                body.write("\r\n".getBytes("UTF-8"));
            }
            body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } else {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            for (int i = 0; i < names.size(); i++) {
                String pair = (i > 0 ? "&" : "") + URLEncoder.encode(names.get(i), "UTF-8") + "="
                        + URLEncoder.encode((String) values.get(i), "UTF-8");
                body.write(pair.getBytes("UTF-8"));
            }
        }
        conn.setFixedLengthStreamingMode(body.size());
        OutputStream out = conn.getOutputStream();
        body.writeTo(out);
        out.close();
    }
}
