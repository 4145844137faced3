/*
 * Part of the backend stand-in (see StandInServer): doctor groups and their doctors (/trans/groupMember/*),
 * read from the seed (regions, groups, doctors).
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

class DoctorApi {

    static void register(StandInServer server) {
        Store store = server.store;
        // The doctors of a group, in the shape of the app's DoctorsTeamEntity; Tel is null for a doctor without a phone.
        server.route("/trans/groupMember/selectDoctorByGroupId", request -> {
            JSONObject group = store.find("groups", "GROUP_ID", request.param("GROUP_ID"));
            JSONArray list = new JSONArray();
            for (JSONObject doctor : store.table("doctors")) {
                if (group != null && doctor.getString("GROUP_ID").equals(group.getString("GROUP_ID"))) {
                    list.put(new JSONObject()
                            .put("B_ID", doctor.getInt("DOCTORPARTY_ID"))
                            .put("B_Name", doctor.getString("LAST_NAME"))
                            .put("DoctorGw", doctor.getString("MEMBER_DESC_1"))
                            .put("DoctorIntroduce", doctor.getString("MEMBER_DESC_2"))
                            .put("HH_Name", group.getString("HOSPITAL_NAME"))
                            .put("Tel", doctor.has("USER_LOGIN_PHONE_NO") ? doctor.getString("USER_LOGIN_PHONE_NO") : JSONObject.NULL));
                }
            }
            return StandInServer.result(list.length() == 0 ? StandInServer.NONE : StandInServer.OK).put("doctor", list);
        });
    }
}
