/*
 * Part of the backend stand-in (see StandInServer): users and their profiles (/trans/User/*).
 */
package standin;

import org.json.JSONObject;

class AccountApi {

    static void register(StandInServer server) {
        Store store = server.store;
        // The profile of a party; a party without an ID number has no profile yet.
        server.route("/trans/User/selectUserByPartyId", request -> {
            JSONObject user = store.find("users", "PARTY_ID", request.param("PARTY_ID"));
            if (user == null || user.optString("ID_NO").isEmpty()) {
                return StandInServer.result(StandInServer.NONE);
            }
            return StandInServer.result(StandInServer.OK).put("user", new JSONObject()
                    .put("ID_NAME", user.optString("ID_NAME"))
                    .put("ID_NO", user.optString("ID_NO"))
                    .put("PHONE_NO", user.optString("PHONE_NO"))
                    .put("USER_LOGIN_PHONE_NO", user.getString("USER_LOGIN_PHONE_NO"))
                    .put("name", user.optString("ID_NAME"))
                    .put("USER_IMAGE_URL", imageUrl(server, user)));
        });
    }

    /** The absolute address of the user's picture, or null when there is none. */
    static Object imageUrl(StandInServer server, JSONObject user) {
        String image = user.optString("USER_IMAGE", "");
        return image.isEmpty() ? JSONObject.NULL : server.fileUrl(image);
    }
}
