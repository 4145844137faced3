/*
 * Part of the backend stand-in (see StandInServer): users and their profiles (/trans/User/*).
 */
package standin;

import org.json.JSONObject;

class AccountApi {

    static void register(StandInServer server) {
        Store store = server.store;
        // Login: the registered user with this phone and password.
        server.route("/trans/User/phoneChickLong", request -> {
            JSONObject user = store.find("users", "USER_LOGIN_PHONE_NO", request.param("USER_LOGIN_PHONE_NO"));
            if (user == null || !user.getString("USER_LOGIN_PASSWORD").equals(request.param("USER_LOGIN_PASSWORD"))) {
                return StandInServer.result(StandInServer.EXISTS);
            }
            return StandInServer.result(StandInServer.OK)
                    .put("PARTY_ID", Long.parseLong(user.getString("PARTY_ID")))
                    .put("USER_IMAGE_URL", imageUrl(server, user));
        });
        // Registration step 1: OK while the phone is still free.
        server.route("/trans/User/selectPhone", request -> StandInServer.result(
                store.find("users", "USER_LOGIN_PHONE_NO", request.param("USER_LOGIN_PHONE_NO")) == null
                        ? StandInServer.OK : StandInServer.EXISTS));
        // Registration step 2: a new party; the phone and the ID number belong to one user only.
        server.route("/trans/User/phoneUserAdd", request -> {
            String phone = request.param("USER_LOGIN_PHONE_NO");
            String password = request.param("USER_LOGIN_PASSWORD");
            if (phone == null || phone.isEmpty() || password == null || password.isEmpty()) {
                return StandInServer.result(StandInServer.NONE);
            }
            String idNo = request.param("ID_NO");
            if (store.find("users", "USER_LOGIN_PHONE_NO", phone) != null
                    || idNo != null && !idNo.isEmpty() && store.find("users", "ID_NO", idNo) != null) {
                return StandInServer.result(StandInServer.EXISTS);
            }
            long partyId = store.nextId();
            JSONObject user = new JSONObject()
                    .put("PARTY_ID", String.valueOf(partyId))
                    .put("USER_LOGIN_PHONE_NO", phone)
                    .put("USER_LOGIN_PASSWORD", password);
            for (String field : new String[]{"ID_NAME", "ID_NO", "PHONE_NO", "GENDER_CODE"}) {
                user.put(field, request.param(field) == null ? "" : request.param(field));
            }
            store.table("users").add(user);
            return StandInServer.result(StandInServer.OK).put("PARTY_ID", partyId);
        });
        // A new password for the user with this phone.
        server.route("/trans/User/updatePassWordByPhoneNo", request -> {
            JSONObject user = store.find("users", "USER_LOGIN_PHONE_NO", request.param("USER_LOGIN_PHONE_NO"));
            String password = request.param("USER_LOGIN_PASSWORD");
            if (user == null || password == null || password.isEmpty()) {
                return StandInServer.result(StandInServer.NONE);
            }
            user.put("USER_LOGIN_PASSWORD", password);
            return StandInServer.result(StandInServer.OK);
        });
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
        // Profile edits of a party; an ID number held by another party is refused (1003).
        server.route("/trans/User/saveOrUpdateUser", request -> {
            JSONObject user = store.find("users", "PARTY_ID", request.param("PARTY_ID"));
            String idNo = request.param("ID_NO");
            if (user == null || idNo == null || idNo.isEmpty()) {
                return StandInServer.result(StandInServer.NONE);
            }
            JSONObject holder = store.find("users", "ID_NO", idNo);
            if (holder != null && holder != user) {
                return StandInServer.result(StandInServer.EXISTS);
            }
            for (String field : new String[]{"ID_NAME", "ID_NO", "BIRTHDAY", "GENDER_CODE", "PHONE_NO"}) {
                user.put(field, request.param(field) == null ? "" : request.param(field));
            }
            return StandInServer.result(StandInServer.OK);
        });
        // The user's picture (multipart USER_IMAGE): kept as a file of its own and served from then on.
        server.route("/trans/User/updateUserUrl", request -> {
            JSONObject user = store.find("users", "PARTY_ID", request.param("PARTY_ID"));
            byte[] image = request.file("USER_IMAGE");
            if (user == null || image == null || image.length == 0) {
                return StandInServer.result(StandInServer.NONE);
            }
            String name = user.getString("PARTY_ID") + "-" + store.nextId() + ".jpg";
            store.putFile(name, image);
            user.put("USER_IMAGE", name);
            return StandInServer.result(StandInServer.OK).put("USER_IMAGE_URL", imageUrl(server, user));
        });
    }

    /** The absolute address of the user's picture, or null when there is none. */
    static Object imageUrl(StandInServer server, JSONObject user) {
        String image = user.optString("USER_IMAGE", "");
        return image.isEmpty() ? JSONObject.NULL : server.fileUrl(image);
    }
}
