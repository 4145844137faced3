/*
 * Part of the backend stand-in (see StandInServer): regions (/trans/CodeString/*), doctor groups and their
 * doctors (/trans/group/*, /trans/groupMember/*) and the doctors' suggestions (/trans/DoctorSuggest/*), read from
 * the seed (regions, groups, doctors, suggestions); the contracts the app signs (/trans/FamilyPhysicianContract/*)
 * are kept in the contracts table.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

class DoctorApi {

    static void register(StandInServer server) {
        Store store = server.store;
        // The doctors of a group, in the shape of the app's DoctorsTeamEntity; Tel is null for a doctor without a phone.
        server.route("/trans/groupMember/selectDoctorByGroupId", request -> {
            JSONObject group = store.find("groups", "GROUP_ID", request.param("GROUP_ID"));
            JSONArray list = new JSONArray();
            for (JSONObject doctor : store.rows("doctors", "GROUP_ID", request.param("GROUP_ID"))) {
                list.put(new JSONObject()
                        .put("B_ID", doctor.getInt("DOCTORPARTY_ID"))
                        .put("B_Name", doctor.getString("LAST_NAME"))
                        .put("DoctorGw", doctor.getString("MEMBER_DESC_1"))
                        .put("DoctorIntroduce", doctor.getString("MEMBER_DESC_2"))
                        .put("HH_Name", group.getString("HOSPITAL_NAME"))
                        .put("Tel", doctor.has("USER_LOGIN_PHONE_NO") ? doctor.getString("USER_LOGIN_PHONE_NO") : JSONObject.NULL));
            }
            return StandInServer.result(list.length() == 0 ? StandInServer.NONE : StandInServer.OK).put("doctor", list);
        });
        // The cities: regions without a parent.
        server.route("/trans/CodeString/selectCodeStringByCODE_VALUE", request -> regions(store, ""));
        // The areas of a city, by the city's code.
        server.route("/trans/CodeString/selectAreaByCODE_VALUE", request -> regions(store, request.param("CODE_DESC")));
        // The groups of an area ("" for all), each with its lead doctor; an area without groups answers 1003.
        server.route("/trans/group/selectDoctorListByRegionCode", request -> {
            String region = request.param("Group_Region_Code");
            JSONArray list = new JSONArray();
            for (JSONObject group : store.table("groups")) {
                if (region == null || region.isEmpty() || group.getString("GROUP_REGION_CODE").equals(region)) {
                    JSONObject doctor = store.find("doctors", "DOCTORPARTY_ID", group.getString("DOCTORPARTY_ID"));
                    list.put(new JSONObject(group.toString())
                            .put("LAST_NAME", doctor.getString("LAST_NAME"))
                            .put("MEMBER_DESC_1", doctor.getString("MEMBER_DESC_1"))
                            .put("MEMBER_DESC_2", doctor.getString("MEMBER_DESC_2"))
                            .put("USER_IMAGE_URL_IP", server.fileUrl(doctor.getString("USER_IMAGE"))));
                }
            }
            return StandInServer.result(list.length() == 0 ? StandInServer.EXISTS : StandInServer.OK).put("doctor", list);
        });
        // Signs a party up with a group, as sent; an unknown party or group, or a second contract with the same group, fails.
        server.route("/trans/FamilyPhysicianContract/insertFamilyDoctor", request -> {
            String party = request.param("SIGNATORY_PARTY_ID");
            String group = request.param("APPLI_GROUP_ID");
            if (store.find("users", "PARTY_ID", party) == null || store.find("groups", "GROUP_ID", group) == null
                    || store.rows("contracts", "SIGNATORY_PARTY_ID", party).stream().anyMatch(c -> c.optString("APPLI_GROUP_ID").equals(group))) {
                return StandInServer.result(StandInServer.NONE);
            }
            JSONObject contract = new JSONObject().put("AGREEMENT_ID", String.valueOf(store.nextId()));
            for (String field : new String[]{"SIGNATORY_PARTY_ID", "APPLI_GROUP_ID", "OWNER_ORG_ID", "ARRANGEMENT_TYPE_CODE",
                    "CONTRACT_STATUS_TYPE_CODE", "ARGMT_SUBMIT_TIME", "SERVICE_START_TIME", "SERVICE_END_TIME", "SIGN_VALUE_AMT"}) {
                contract.put(field, request.param(field));
            }
            store.table("contracts").add(contract);
            return StandInServer.result(StandInServer.OK);
        });
        // The party's contracts, each with its group and the group's lead doctor.
        server.route("/trans/FamilyPhysicianContract/searchContractByPartyId", request -> {
            JSONArray list = new JSONArray();
            for (JSONObject contract : store.rows("contracts", "SIGNATORY_PARTY_ID", request.param("SIGNATORY_PARTY_ID"))) {
                JSONObject group = store.find("groups", "GROUP_ID", contract.getString("APPLI_GROUP_ID"));
                JSONObject doctor = store.find("doctors", "DOCTORPARTY_ID", group.getString("DOCTORPARTY_ID"));
                list.put(new JSONObject()
                        .put("ROWNO", String.valueOf(list.length() + 1))
                        .put("APPLI_GROUP_ID", group.getString("GROUP_ID"))
                        .put("GROUP_ID", group.getString("GROUP_ID"))
                        .put("GROUP_NAME", group.getString("GROUP_NAME"))
                        .put("SIGNATORY_PARTY_ID", contract.getString("SIGNATORY_PARTY_ID"))
                        .put("SERVICE_START_TIME", contract.getString("SERVICE_START_TIME"))
                        .put("SERVICE_END_TIME", contract.getString("SERVICE_END_TIME"))
                        .put("DOCTORPARTY_ID", doctor.getString("DOCTORPARTY_ID"))
                        .put("LAST_NAME", doctor.getString("LAST_NAME"))
                        .put("ID_NAME", doctor.getString("LAST_NAME"))
                        .put("MEMBER_DESC_1", doctor.getString("MEMBER_DESC_1"))
                        .put("MEMBER_DESC_2", doctor.getString("MEMBER_DESC_2"))
                        .put("USER_IMAGE_URL", server.fileUrl(doctor.getString("USER_IMAGE")))
                        .put("USER_LOGIN_PHONE_NO", doctor.optString("USER_LOGIN_PHONE_NO", null)));
            }
            return StandInServer.result(list.length() == 0 ? StandInServer.NONE : StandInServer.OK).put("list", list);
        });
        // The doctors' suggestions for a party, newest first.
        server.route("/trans/DoctorSuggest/SearchList", request -> {
            List<JSONObject> mine = store.rows("doctor_suggestions", "PARTY_ID", request.param("PARTY_ID"));
            mine.sort((a, b) -> b.optString("SUGGEST_TIME").compareTo(a.optString("SUGGEST_TIME")));
            return StandInServer.result(mine.isEmpty() ? StandInServer.NONE : StandInServer.OK).put("LST", new JSONArray(mine));
        });
    }

    private static JSONObject regions(Store store, String parent) throws org.json.JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject region : store.table("regions")) {
            if (region.getString("PARENT_CODE").equals(parent)) {
                list.put(new JSONObject().put("CODE_DESC", region.getString("CODE_DESC")).put("CODE_NAME", region.getString("CODE_NAME")));
            }
        }
        return StandInServer.result(list.length() == 0 ? StandInServer.NONE : StandInServer.OK).put("CodeString", list);
    }
}
