/*
 * Part of the backend stand-in (see StandInServer): the home screen's banners and the app's versions.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;

class HomeApi {

    static void register(StandInServer server) {
        // Banners: the seeded pictures and pages, as absolute addresses of this server.
        server.route("/trans/Commodity/getAdver", request -> {
            JSONArray list = new JSONArray();
            for (JSONObject banner : server.store.table("banners")) {
                list.put(new JSONObject()
                        .put("ID", banner.getString("ID"))
                        .put("TITLE", banner.getString("TITLE"))
                        .put("IMG", server.fileUrl(banner.getString("IMG")))
                        .put("URL", server.pageUrl(banner.getString("ID"))));
            }
            return StandInServer.result(list.length() == 0 ? StandInServer.NONE : StandInServer.OK).put("LST", list);
        });
        // The newest version of the app (a decimal text).
        server.route("/WcfRestFW_sysphp/tj_sheq/getAPPVersion/", request -> {
            JSONObject newest = newestVersion(server.store);
            return new JSONObject().put("IsSuccess", newest != null)
                    .put("Version", newest == null ? JSONObject.NULL : newest.getString("Version"));
        });
        // The newest version's package: the project's file of its FILE path.
        server.fileRoute("/WcfRestFW_sysphp/tj_sheq/downloadAPP/", () -> {
            JSONObject newest = newestVersion(server.store);
            if (newest == null) {
                return null;
            }
            File file = new File(newest.getString("FILE"));
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        });
    }

    private static JSONObject newestVersion(Store store) throws org.json.JSONException {
        JSONObject newest = null;
        for (JSONObject version : store.table("versions")) {
            if (newest == null || Double.parseDouble(version.getString("Version")) > Double.parseDouble(newest.getString("Version"))) {
                newest = version;
            }
        }
        return newest;
    }
}
