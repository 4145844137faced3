/*
 * Part of the backend stand-in (see StandInServer): blood-pressure readings (/trans/BloodPressure/*), kept in
 * the bp_readings table (party, SBP, DBP, pulse, checkup time, event id).
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.DoubleSummaryStatistics;
import java.util.List;

class BloodPressureApi {

    /** The conclusion shown with each risk level (0 none, 1 low, 2 normal, 3 high-normal, 4 mild, 5 moderate, 6 severe). */
    static final String[] CONCLUSIONS = {
            "暂无数据", "血压偏低,请注意营养和休息。", "血压正常,请继续保持。", "血压正常偏高,请注意清淡饮食、适量运动。",
            "轻度高血压,请控制饮食并坚持测量。", "中度高血压,请及时就医。", "重度高血压,请立即就医!"};

    static void register(StandInServer server) {
        Store store = server.store;
        // A reading typed in by the user: values in the input screen's ranges, time "yyyy-M-d H:m".
        server.route("/trans/BloodPressure/insertBloodPressure", request -> {
            String party = request.param("PARTY_ID");
            String time = checkupTime(request.param("CHECKUP_TIME"));
            if (store.find("users", "PARTY_ID", party) == null || time == null
                    || !inRange(request.param("SBP_VALUE"), 60, 240) || !inRange(request.param("DBP"), 40, 160)
                    || !inRange(request.param("PULSE_VALUE"), 40, 140)) {
                return StandInServer.result(StandInServer.NONE);
            }
            store.table("bp_readings").add(new JSONObject()
                    .put("PARTY_ID", party)
                    .put("SBP_VALUE", request.param("SBP_VALUE").trim())
                    .put("DBP_VALUE", request.param("DBP").trim())
                    .put("PULSE_VALUE", request.param("PULSE_VALUE").trim())
                    .put("CHECKUP_TIME", time)
                    .put("EVENT_ID", store.nextId()));
            return StandInServer.result(StandInServer.OK);
        });
        // The party's latest reading (highest event id) with its risk level.
        server.route("/trans/BloodPressure/selectBloodPressureByMaxEventId", request -> {
            JSONObject latest = null;
            for (JSONObject reading : store.rows("bp_readings", "PARTY_ID", request.param("PARTY_ID"))) {
                if (latest == null || reading.getLong("EVENT_ID") > latest.getLong("EVENT_ID")) {
                    latest = reading;
                }
            }
            if (latest == null) {
                return StandInServer.result(StandInServer.NONE);
            }
            int level = riskLevel(latest.getDouble("SBP_VALUE"), latest.getDouble("DBP_VALUE"));
            return StandInServer.result(StandInServer.OK)
                    .put("SBP_Value", latest.getString("SBP_VALUE"))
                    .put("DBP_VALUE", latest.getString("DBP_VALUE"))
                    .put("PULSE_VALUE", latest.getString("PULSE_VALUE"))
                    .put("CHECKUP_TIME", latest.getString("CHECKUP_TIME"))
                    .put("hypertensionRiskEvaluation", level)
                    .put("msg", CONCLUSIONS[level]);
        });
        // All readings of the party, newest checkup first.
        server.route("/trans/BloodPressure/selectHistory", request -> {
            List<JSONObject> rows = store.rows("bp_readings", "PARTY_ID", request.param("PARTY_ID"));
            if (rows.isEmpty()) {
                return StandInServer.result(StandInServer.NONE);
            }
            rows.sort(Comparator.comparing((JSONObject r) -> r.optString("CHECKUP_TIME"))
                    .thenComparing(r -> r.optLong("EVENT_ID")).reversed());
            JSONArray history = new JSONArray();
            for (JSONObject reading : rows) {
                history.put(new JSONObject()
                        .put("CHECKUP_TIME", reading.getString("CHECKUP_TIME"))
                        .put("SBP_VALUE", reading.getString("SBP_VALUE"))
                        .put("DBP_VALUE", reading.getString("DBP_VALUE"))
                        .put("PULSE_VALUE", reading.getString("PULSE_VALUE")));
            }
            return StandInServer.result(StandInServer.OK).put("inquiry", history);
        });
        // This calendar week (Mon..Sun) and this month, one value per day.
        server.route("/trans/BloodPressure/selectEventIdByIw", request -> {
            LocalDate today = LocalDate.now();
            return period(store, request.param("PARTY_ID"), today.with(DayOfWeek.MONDAY), 7);
        });
        server.route("/trans/BloodPressure/selectEventIdByMm", request -> {
            LocalDate today = LocalDate.now();
            return period(store, request.param("PARTY_ID"), today.withDayOfMonth(1), today.lengthOfMonth());
        });
    }

    /**
     * The party's readings of the days first .. first+days-1: per day the average systolic and diastolic
     * ("0" for a day without readings), max/avg/min over the readings, and the conclusion for the averages.
     * 1099 when the period has no readings.
     */
    static JSONObject period(Store store, String party, LocalDate first, int days) throws JSONException {
        double[] sbp = new double[days];
        double[] dbp = new double[days];
        int[] count = new int[days];
        DoubleSummaryStatistics sbpStats = new DoubleSummaryStatistics();
        DoubleSummaryStatistics dbpStats = new DoubleSummaryStatistics();
        for (JSONObject reading : store.rows("bp_readings", "PARTY_ID", party)) {
            LocalDate date = LocalDate.parse(reading.getString("CHECKUP_TIME").substring(0, 10));
            int day = (int) ChronoUnit.DAYS.between(first, date);
            if (day >= 0 && day < days) {
                sbp[day] += reading.getDouble("SBP_VALUE");
                dbp[day] += reading.getDouble("DBP_VALUE");
                count[day]++;
                sbpStats.accept(reading.getDouble("SBP_VALUE"));
                dbpStats.accept(reading.getDouble("DBP_VALUE"));
            }
        }
        if (sbpStats.getCount() == 0) {
            return StandInServer.result(StandInServer.NONE);
        }
        JSONArray sbpDays = new JSONArray();
        JSONArray dbpDays = new JSONArray();
        for (int i = 0; i < days; i++) {
            sbpDays.put(new JSONObject().put("SBP_VALUE", count[i] == 0 ? "0" : String.valueOf(sbp[i] / count[i])));
            dbpDays.put(new JSONObject().put("DBP_VALUE", count[i] == 0 ? "0" : String.valueOf(dbp[i] / count[i])));
        }
        return StandInServer.result(StandInServer.OK)
                .put("SBP_VALUE", sbpDays)
                .put("DBP_VALUE", dbpDays)
                .put("maxsbp", sbpStats.getMax())
                .put("avgsbp", sbpStats.getAverage())
                .put("minsbp", sbpStats.getMin())
                .put("maxdbp", dbpStats.getMax())
                .put("avgdbp", dbpStats.getAverage())
                .put("mindbp", dbpStats.getMin())
                .put("hypertensionRiskEvaluation",
                        CONCLUSIONS[riskLevel(sbpStats.getAverage(), dbpStats.getAverage())]);
    }

    /**
     * Risk level 0..6 of a reading by the guideline bands: each of systolic and diastolic gets its band
     * (1 low, 2 normal, 3 high-normal, 4 mild, 5 moderate, 6 severe) and the worse one counts; low counts
     * only when the other value is normal. The reference-range screen (layout xy_normal_scope) shows these bands.
     */
    static int riskLevel(double sbp, double dbp) {
        int s = sbp < 90 ? 1 : sbp < 120 ? 2 : sbp < 140 ? 3 : sbp < 160 ? 4 : sbp < 180 ? 5 : 6;
        int d = dbp < 60 ? 1 : dbp < 80 ? 2 : dbp < 90 ? 3 : dbp < 100 ? 4 : dbp < 110 ? 5 : 6;
        int level = Math.max(s, d);
        return level == 2 && Math.min(s, d) == 1 ? 1 : level;
    }

    /** An unpadded "yyyy-M-d H:m" time as "yyyy-MM-dd HH:mm:ss"; null when it is no time. */
    static String checkupTime(String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d H:m");
        in.setLenient(false);
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(in.parse(text.trim()));
        } catch (ParseException e) {
            return null;
        }
    }

    private static boolean inRange(String value, double min, double max) {
        double v = Request.number(value);
        return v >= min && v <= max;
    }
}
