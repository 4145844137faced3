/*
 * Part of the backend stand-in (see StandInServer): the home screen's banners.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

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
    }
}
