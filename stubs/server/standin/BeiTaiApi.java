/*
 * Part of the backend stand-in (see StandInServer): the device-suite records (tj_sheq/get*List).
 * The app never writes these readings: they are seeded per party (seed/beitai.json, one table bt_<kind> per kind)
 * and answered by party (B_ID), time window (StartTime..EndTime) and page, newest first.
 */
package standin;

import org.json.JSONObject;

import java.time.LocalDateTime;
import java.util.List;

class BeiTaiApi {

    static void register(StandInServer server) {
        String[][] kinds = {
                {"getHbcList", "hbc"}, {"getBloodoxygenList", "bloodoxygen"},
                {"getBloodPressureList", "bloodpressure"}, {"getBloodsugarList", "bloodsugar"},
                {"getBuaList", "bua"}, {"getCholesterolList", "cholesterol"}, {"getWeightList", "weight"},
                {"getPedometerList", "pedometer"}, {"getTemList", "tem"}, {"getUrineList", "urine"},
                {"getcomprehensiveEvaluationList", "evaluation"}};
        for (String[] kind : kinds) {
            String table = "bt_" + kind[1];
            server.route("/WcfRestFW_sysphp/tj_sheq/" + kind[0] + "/", request -> list(server.store, table, request));
        }
    }

    private static JSONObject list(Store store, String table, Request request) throws Exception {
        JSONObject filter = request.json().getJSONObject("P_Obj");
        LocalDateTime start = time(filter.getString("StartTime"));
        LocalDateTime end = time(filter.getString("EndTime"));
        List<JSONObject> rows = store.rows(table, "B_ID", filter.get("B_ID"));
        rows.removeIf(row -> time(row.optString("time")).isBefore(start) || time(row.optString("time")).isAfter(end));
        rows.sort((a, b) -> time(b.optString("time")).compareTo(time(a.optString("time"))));
        return InterCheckApi.page(rows, request);
    }

    /** "yyyy-M-d H:m[:s]", with any run of spaces between date and time (the app sends two at times). */
    static LocalDateTime time(String text) {
        String[] parts = text.trim().split("\\s+");
        String[] date = parts[0].split("-");
        String[] clock = parts.length > 1 ? parts[1].split(":") : new String[0];
        int[] hms = new int[3];
        for (int i = 0; i < clock.length && i < 3; i++) {
            hms[i] = Integer.parseInt(clock[i]);
        }
        return LocalDateTime.of(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]),
                hms[0], hms[1], hms[2]);
    }
}
