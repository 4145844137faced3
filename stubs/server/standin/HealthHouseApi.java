/*
 * Part of the backend stand-in (see StandInServer): health-house examinations, reports, suggestions and products, and the kiosk readings by ID card (tj_junwjk).
 * Seeded (seed/healthhouse.json): kiosks, examinations (per party, with the kiosk's measurements and the constitution
 * and syndrome codes), syndromes (report texts by code), constitutions (code and name), suggestions (ordered values by
 * constitution code and flag: 1 the four report tips, 2 the care advice, 3 the constitution traits), commodities (by
 * constitution and kiosk) and jkw_readings (one table of kiosk readings by card and EquipmentCode; the app's Bluetooth
 * readings are added to it).
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class HealthHouseApi {

    /** The examination fields of the list (the kiosk's fields come from the kiosks table). */
    private static final String[] EXAM_FIELDS = {"EVENT_ID", "CHECKUP_TIME", "PHYSICAL_ASSET_ID", "TCM_PHYSIQUE_TYPE_CODE",
            "TCM_SYNDROME_TYPE_CODE"};
    private static final String[] KIOSK_FIELDS = {"PHYSICAL_ASSET_TYPE", "FISRT_NAME", "CN_ADDRESS", "HH_GPS_LONGITUDE_VALUE",
            "HH_GPS_LATITUDE_VALUE"};
    /** The report fields taken from the examination and from its syndrome. */
    private static final String[] REPORT_FIELDS = {"Height_Value", "Weight_Value", "SBP_Value", "DBP", "PHYSICAL_ASSET_ID",
            "ADVISE", "jianyi"};
    private static final String[] SYNDROME_FIELDS = {"DISEASE_NAME", "DISEASE_CATEGORY_MEMO", "CAUSATION_DESC", "SYMPTOM_DESC",
            "DIET_GUIDELINE", "LIFE_GUIDELINE", "SPORT_GUIDELINE"};

    static void register(StandInServer server) {
        Store store = server.store;
        // The party's examinations, newest first, each with its kiosk's name and place.
        server.route("/trans/HealthExamination/selectHealthExaminationByPartyId", request -> {
            List<JSONObject> exams = store.rows("examinations", "PARTY_ID", request.param("PARTY_ID"));
            exams.sort(Comparator.comparing((JSONObject e) -> e.optString("CHECKUP_TIME")).reversed());
            JSONArray list = new JSONArray();
            for (JSONObject exam : exams) {
                JSONObject row = new JSONObject(exam, EXAM_FIELDS);
                JSONObject kiosk = store.find("kiosks", "PHYSICAL_ASSET_ID", exam.getString("PHYSICAL_ASSET_ID"));
                for (String field : KIOSK_FIELDS) {
                    row.put(field, kiosk.getString(field));
                }
                list.put(row);
            }
            return StandInServer.result(list.length() == 0 ? StandInServer.NONE : StandInServer.OK)
                    .put("healthExamination", list);
        });
        // One examination of the party: measurements, risk level from its blood pressure, the syndrome's texts,
        // the constitution's name (habitus) and its four report tips.
        server.route("/trans/Incident/healthExaminationMsg", request -> {
            JSONObject exam = store.find("examinations", "EVENT_ID", request.param("EVENT_ID"));
            if (exam == null || !exam.getString("PARTY_ID").equals(request.param("PartyId"))) {
                return StandInServer.result(StandInServer.NONE);
            }
            JSONObject reply = StandInServer.result(StandInServer.OK);
            for (String field : REPORT_FIELDS) {
                reply.put(field, exam.getString(field));
            }
            JSONObject syndrome = store.find("syndromes", "CODE", exam.getString("TCM_SYNDROME_TYPE_CODE"));
            for (String field : SYNDROME_FIELDS) {
                reply.put(field, syndrome.getString(field));
            }
            String constitution = exam.getString("TCM_PHYSIQUE_TYPE_CODE");
            int level = BloodPressureApi.riskLevel(exam.getDouble("SBP_Value"), exam.getDouble("DBP"));
            return reply.put("habitus", store.find("constitutions", "TC_ID", constitution).getString("NAME"))
                    .put("RiskAssessment", String.valueOf(level))
                    .put("LST", suggestions(store, constitution, "1"));
        });
        // The suggestions of a constitution under a flag, in their order.
        server.route("/trans/Suggestion/selectSuggestion", request -> {
            JSONArray list = suggestions(store, request.param("SUGGESTION_TC_ID"), request.param("SUGGESTION_FLAG"));
            return StandInServer.result(list.length() == 0 ? StandInServer.NONE : StandInServer.OK).put("LST", list);
        });
        // The products for a constitution sold at a kiosk, whose name holds COMMODITY_NAME.
        server.route("/trans/Commodity/getAllCommodity", request -> {
            String name = request.param("COMMODITY_NAME") == null ? "" : request.param("COMMODITY_NAME");
            JSONArray list = new JSONArray();
            for (JSONObject product : store.table("commodities")) {
                if (product.getString("COMMODITY_TC_ID").equals(request.param("COMMODITY_TC_ID"))
                        && product.getString("PHYSICAL_ASSET_ID").equals(request.param("COMMODITY_PHYSICAL_ASSET_ID"))
                        && product.getString("COMMODITY_NAME").contains(name)) {
                    list.put(new JSONObject(product, new String[]{"COMMODITY_NAME", "COMMODITY_FUNCTION", "COMMODITY_TYPE_NAME",
                            "SHOP_NAME", "COMMODITY_URL"}).put("USER_IMAGE_URL", server.fileUrl(product.getString("IMAGE"))));
                }
            }
            return StandInServer.result(list.length() == 0 ? StandInServer.NONE : StandInServer.OK).put("LST", list);
        });
        // A reading sent by the app (obj: the device code's values), kept under its card and device code with inputDate = now;
        // one without a card is refused.
        server.route("/WcfRestFW_sysphp/tj_junwjk/jkw_dataInput/", request -> {
            JSONObject obj = request.json().optJSONObject("obj");
            String card = request.param("card");
            if (obj == null || card == null || card.isEmpty() || request.param("EquipmentCode") == null) {
                return new JSONObject().put("IsSuccess", false);
            }
            JSONObject reading = new JSONObject(obj.toString()).put("card", card)
                    .put("EquipmentCode", request.param("EquipmentCode"))
                    .put("inputDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.table("jkw_readings").add(reading);
            return new JSONObject().put("IsSuccess", true);
        });
        // A card's kiosk readings of one device code taken on or after obj.inputDate, newest first, page obj.index of obj.size.
        server.route("/WcfRestFW_sysphp/tj_junwjk/jkw_dataQuery/", request -> {
            JSONObject page = request.json().getJSONObject("obj");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject reading : store.table("jkw_readings")) {
                if (reading.getString("card").equals(request.param("card"))
                        && reading.getString("EquipmentCode").equals(request.param("EquipmentCode"))
                        && reading.getString("inputDate").compareTo(page.optString("inputDate")) >= 0) {
                    rows.add(reading);
                }
            }
            rows.sort(Comparator.comparing((JSONObject r) -> r.optString("inputDate")).reversed());
            int size = page.optInt("size", 10);
            JSONArray obj = new JSONArray();
            for (int i = (page.optInt("index", 1) - 1) * size; i < rows.size() && obj.length() < size; i++) {
                JSONObject reading = new JSONObject(rows.get(i).toString());
                reading.remove("card");
                reading.remove("EquipmentCode");
                obj.put(reading);
            }
            return new JSONObject().put("IsSuccess", true).put("count", rows.size()).put("obj", obj);
        });
        // An assessment from blood pressure (risk level), BMI, pulse and the syndrome name; B_ID is echoed.
        server.route("/WcfRestFW_sysphp/tj_junwjk/EvaluateJkw/", request -> {
            JSONObject in = request.json();
            double ssy = in.optDouble("ssy", 0);
            double szy = in.optDouble("szy", 0);
            if (ssy <= 0 || szy <= 0) {
                return new JSONObject().put("IsSuccess", false);
            }
            int level = BloodPressureApi.riskLevel(ssy, szy);
            StringBuilder evaluate = new StringBuilder(BloodPressureApi.CONCLUSIONS[level]);
            double bmi = in.optDouble("bmi", 0);
            if (bmi > 0) {
                evaluate.append(bmi < 18.5 ? "体重偏轻。" : bmi < 24 ? "体重正常。" : bmi < 28 ? "超重。" : "肥胖。");
            }
            double pulse = in.optDouble("ml", 0);
            if (pulse > 0) {
                evaluate.append(pulse < 60 ? "脉率偏慢。" : pulse <= 100 ? "脉率正常。" : "脉率偏快。");
            }
            JSONObject syndrome = store.find("syndromes", "DISEASE_NAME", in.optString("SYNDROME"));
            if (syndrome != null) {
                evaluate.append("中医辨证:").append(syndrome.getString("DISEASE_NAME")).append("。");
            }
            String advise = (level >= 4 ? "请低盐低脂饮食并每日测量血压。" : "请保持规律作息、适量运动。")
                    + (syndrome == null ? "" : syndrome.getString("LIFE_GUIDELINE"));
            return new JSONObject().put("IsSuccess", true).put("t_object", new JSONObject()
                    .put("B_ID", in.optInt("B_ID", 0)).put("evaluate", evaluate.toString()).put("advise", advise));
        });
    }

    /** The ordered values seeded for a constitution code and flag, as {SUGGESTION_VALUE} rows; empty when none. */
    private static JSONArray suggestions(Store store, String constitution, String flag) throws org.json.JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject row : store.table("suggestions")) {
            if (row.getString("SUGGESTION_TC_ID").equals(constitution) && row.getString("SUGGESTION_FLAG").equals(flag)) {
                JSONArray values = row.getJSONArray("VALUES");
                for (int i = 0; i < values.length(); i++) {
                    list.put(new JSONObject().put("SUGGESTION_VALUE", values.getString(i)));
                }
            }
        }
        return list;
    }
}
