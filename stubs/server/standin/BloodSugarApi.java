/*
 * Part of the backend stand-in (see StandInServer): blood sugar readings (/trans/anguis/*), kept in the
 * glucose_readings table (party, value, checkup time, meal slot, event id). The meal slot is carried in the
 * hour of the checkup time as the input screen sets it; one reading per party, day and slot (a new one
 * replaces the old). Days are rows of the 7 slot values ("0" where none); the risk level follows the bands
 * of the reference-range screen (layout xt_normal_scope).
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BloodSugarApi {

    /** The slots in the app's order (凌晨, 空腹, 早餐后2小时, 午餐前, 午餐后2小时, 晚餐前, 晚餐后2小时). */
    static final String[] SLOTS = {"lingchen", "zaoqian", "zaohou", "wuqian", "wuhou", "wanqian", "wanhou"};
    /** The hour each slot's band starts at (the app reads 0-2, 3-8, 9-10, 11-12, 13-15, 16-17, 18-23). */
    private static final int[] FIRST_HOURS = {0, 3, 9, 11, 13, 16, 18};
    /** Upper bounds of levels 1..5 (6 above): fasting and pre-meal slots, then the slots 2 hours after a meal. */
    private static final double[] FASTING_BANDS = {3.9, 6.1, 7.0, 10.0, 13.9};
    private static final double[] AFTER_MEAL_BANDS = {3.9, 7.8, 11.1, 16.7, 22.2};
    static final String[] LEVELS = {"未知", "偏低", "正常", "偏高", "轻度", "中度", "重度"};
    static final String[] CONCLUSIONS = {
            "暂无数据", "血糖偏低,请及时补充糖分。", "血糖正常,请继续保持。", "血糖偏高,请注意控制饮食、适量运动。",
            "轻度高血糖,请控制饮食并坚持监测。", "中度高血糖,请及时就医。", "重度高血糖,请立即就医!"};

    static void register(StandInServer server) {
        Store store = server.store;
        // A reading typed in by the user: value 1-33 mmol/L, time "yyyy-M-d H:30" whose hour gives the slot.
        server.route("/trans/anguis/insertsAnguis", request -> {
            String party = request.param("PARTY_ID");
            String time = BloodPressureApi.checkupTime(request.param("CHECKUP_TIME"));
            double value = Request.number(request.param("HBA1C_VALUE"));
            if (store.find("users", "PARTY_ID", party) == null || time == null || !(value >= 1 && value <= 33)) {
                return StandInServer.result(StandInServer.NONE);
            }
            int slot = slot(time);
            store.table("glucose_readings").removeIf(r -> r.optString("PARTY_ID").equals(party)
                    && r.optInt("SLOT") == slot && r.optString("CHECKUP_TIME").startsWith(time.substring(0, 10)));
            store.table("glucose_readings").add(new JSONObject()
                    .put("PARTY_ID", party)
                    .put("HBA1C_VALUE", request.param("HBA1C_VALUE").trim())
                    .put("CHECKUP_TIME", time)
                    .put("SLOT", slot)
                    .put("EVENT_ID", store.nextId()));
            return StandInServer.result(StandInServer.OK);
        });
        // The day of the newest reading, with the risk level of that reading.
        server.route("/trans/anguis/selectAnguisBypartyId", request -> {
            List<JSONObject> rows = readings(store, request.param("PARTY_ID"));
            if (rows.isEmpty()) {
                return StandInServer.result(StandInServer.NONE);
            }
            JSONObject latest = rows.get(rows.size() - 1);
            int level = riskLevel(latest.getInt("SLOT"), latest.getDouble("HBA1C_VALUE"));
            return StandInServer.result(StandInServer.OK)
                    .put("jilu", new JSONArray().put(days(rows).get(0)))
                    .put("bloodGlucoseRiskEvaluation", level)
                    .put("HypertensionDiagnose", LEVELS[level])
                    .put("msg", CONCLUSIONS[level]);
        });
        // Every day with readings, newest first.
        server.route("/trans/anguis/selectAnguisListByPartyId", request -> {
            List<JSONObject> rows = readings(store, request.param("PARTY_ID"));
            if (rows.isEmpty()) {
                return StandInServer.result(StandInServer.NONE);
            }
            return StandInServer.result(StandInServer.OK).put("inquiry", new JSONArray(days(rows)));
        });
        // The readings of the last month per slot (one group per day, oldest first) and each slot's average.
        server.route("/trans/anguis/selectAnguisMdayByPartyId", request -> {
            Calendar since = Calendar.getInstance();
            since.add(Calendar.MONTH, -1);
            String from = new SimpleDateFormat("yyyy-MM-dd").format(since.getTime());
            List<JSONObject> rows = readings(store, request.param("PARTY_ID"));
            rows.removeIf(r -> r.optString("CHECKUP_TIME").compareTo(from) < 0);
            if (rows.isEmpty()) {
                return StandInServer.result(StandInServer.EXISTS);
            }
            JSONArray inquiry = new JSONArray();
            JSONArray avg = new JSONArray();
            for (int slot = 0; slot < SLOTS.length; slot++) {
                JSONArray groups = new JSONArray();
                double sum = 0;
                for (JSONObject reading : rows) {
                    if (reading.getInt("SLOT") == slot) {
                        groups.put(new JSONArray().put(new JSONObject()
                                .put("CHECKUP_TIME", reading.getString("CHECKUP_TIME"))
                                .put("HBA1C_VALUE", reading.getString("HBA1C_VALUE"))));
                        sum += reading.getDouble("HBA1C_VALUE");
                    }
                }
                inquiry.put(groups);
                avg.put(groups.length() == 0 ? 0 : sum / groups.length());
            }
            return StandInServer.result(StandInServer.OK).put("avg", avg).put("inquiry", inquiry);
        });
    }

    /** Risk level 1..6 of a value in its slot: the first band whose upper bound it stays under. */
    static int riskLevel(int slot, double value) {
        // 凌晨, 空腹 and the slots before a meal are judged as fasting values
        double[] bands = slot == 0 || slot == 1 || slot == 3 || slot == 5 ? FASTING_BANDS : AFTER_MEAL_BANDS;
        int level = 1;
        while (level <= bands.length && value >= bands[level - 1]) {
            level++;
        }
        return level;
    }

    /** The party's readings, oldest checkup first. */
    private static List<JSONObject> readings(Store store, String party) {
        List<JSONObject> rows = store.rows("glucose_readings", "PARTY_ID", party);
        rows.sort(Comparator.comparing((JSONObject r) -> r.optString("CHECKUP_TIME")).thenComparing(r -> r.optLong("EVENT_ID")));
        return rows;
    }

    /** Day rows, newest day first; a day's CHECKUP_TIME is the time of its newest reading. */
    private static List<JSONObject> days(List<JSONObject> readings) throws Exception {
        Map<String, JSONObject> days = new LinkedHashMap<>();
        for (int i = readings.size() - 1; i >= 0; i--) {
            JSONObject reading = readings.get(i);
            String time = reading.getString("CHECKUP_TIME");
            JSONObject day = days.get(time.substring(0, 10));
            if (day == null) {
                day = new JSONObject().put("CHECKUP_TIME", time);
                for (String slot : SLOTS) {
                    day.put(slot, "0");
                }
                days.put(time.substring(0, 10), day);
            }
            day.put(SLOTS[reading.getInt("SLOT")], reading.getString("HBA1C_VALUE"));
        }
        return new ArrayList<>(days.values());
    }

    /** The slot whose band holds the hour of a "yyyy-MM-dd HH:mm:ss" time. */
    private static int slot(String time) {
        int hour = Integer.parseInt(time.substring(11, 13));
        int slot = 0;
        while (slot + 1 < FIRST_HOURS.length && hour >= FIRST_HOURS[slot + 1]) {
            slot++;
        }
        return slot;
    }
}
