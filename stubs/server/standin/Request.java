/*
 * Part of the backend stand-in (see StandInServer): one parsed request. The app posts form fields
 * (x-www-form-urlencoded or multipart, through xUtils) or a JSON text (through loopj).
 */
package standin;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {
    private final Map<String, String> fields = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final JSONObject json;

    Request(String contentType, byte[] body) throws Exception {
        String type = contentType == null ? "" : contentType;
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, "--" + type.substring(type.indexOf("boundary=") + 9));
            json = new JSONObject();
        } else if (text.startsWith("{")) {
            json = new JSONObject(text);
        } else {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            json = new JSONObject();
        }
    }

    /** A form field, or a top-level value of a JSON body, as text; null when absent. */
    public String param(String name) {
        if (fields.containsKey(name)) {
            return fields.get(name);
        }
        return json.has(name) && !json.isNull(name) ? json.opt(name).toString() : null;
    }

    public JSONObject json() {
        return json;
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    /** One page of the rows: page PageIndex (from 1; none: the first) of PageSize rows (none: all of them). */
    public List<JSONObject> page(List<JSONObject> rows) {
        String index = param("PageIndex");
        String size = param("PageSize");
        int perPage = size == null ? Math.max(rows.size(), 1) : Integer.parseInt(size.trim());
        int from = Math.min(rows.size(), ((index == null ? 1 : Integer.parseInt(index.trim())) - 1) * perPage);
        return rows.subList(from, Math.min(rows.size(), from + perPage));
    }

    /** A number sent as text; NaN when it is none. */
    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return Double.NaN;
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attribute(head, "filename") != null) {
                files.put(name, data);
            } else {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        String marker = " " + key + "=\"";
        int start = head.indexOf(marker);
        return start < 0 ? null : head.substring(start + marker.length(), head.indexOf('"', start + marker.length()));
    }
}
