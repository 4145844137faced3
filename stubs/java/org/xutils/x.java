// Working replacement for xUtils 3's entry point org.xutils.x (only http() and image()).
// Own code written from the app's calls; no x.Ext.init is needed.
package org.xutils;

import org.xutils.http.HttpManager;
import org.xutils.image.ImageManager;

public final class x {

    private static final HttpManager HTTP = new HttpManager();
    private static final ImageManager IMAGE = new ImageManager();

    private x() {
    }

    public static HttpManager http() {
        return HTTP;
    }

    public static ImageManager image() {
        return IMAGE;
    }
}
