// Working replacement for xUtils 3's org.xutils.http.RequestParams: a URL plus ordered body parameters
// (strings or files), sent as multipart/form-data when setMultipart(true). Read by HttpManager.
package org.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This stub keeps only a URI, ordered body parameters and a multipart flag, unlike xUtils'
 * RequestParams, which also handles headers and query parameters.
 */
public class RequestParams {

    private final String uri;
    final List<String> names = new ArrayList<>();
    final List<Object> values = new ArrayList<>();
    boolean multipart;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addBodyParameter(String name, String value) {
        names.add(name);
        values.add(value == null ? "" : value);
    }

    public void addBodyParameter(String name, File value) {
        names.add(name);
        values.add(value);
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(uri));
        for (int i = 0; i < names.size(); i++) {
            Object v = values.get(i);
            sb.append(i == 0 ? '?' : '&').append(names.get(i)).append('=');
            sb.append(v instanceof File ? "<file " + ((File) v).getName() + ">" : v);
        }
        return sb.toString();
    }
}
