/*
 * Part of the backend stand-in (see StandInServer): the health-check records (InterCheck/*, tj_jkw/*).
 * InsertRecord keeps every value in the intercheck_records table (party, Tj_Code, value, test time) and each
 * is rated against its code's normal range (RANGES); the queries filter them by party, code, time window and
 * normal/abnormal, newest first, and page them. Body composition and ECG results (jkw_hbc, jkw_ecg) come
 * from the seed: the app only reads them. Times travel as WCF dates "/Date(<ms>+0800)/".
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

class InterCheckApi {

    /** The normal range of each Tj_Code: code, name, lowest and highest normal value, unit. */
    private static final String[][] RANGES = {
            {"101", "体重", "40", "100", "kg"},
            {"106", "血糖", "3.9", "6.1", "mmol/L"},
            {"107", "舒张压", "60", "89", "mmHg"},
            {"108", "收缩压", "90", "139", "mmHg"},
            {"114", "血氧", "95", "100", "%"},
            {"115", "心率", "60", "100", "bpm"},
            {"116", "脉率", "60", "100", "bpm"},
            {"117", "体温", "36.0", "37.3", "°C"}};

    /** ErrorCode of an answered request, the one the screens test; any other means refused. */
    private static final String DONE = "104";

    static void register(StandInServer server) {
        Store store = server.store;
        // One or more values of a known party (B_ID as text), each with a known code, a number and a WCF test time.
        server.route("/WcfRestFW_sysphp/InterCheck/InsertRecord/", request -> {
            JSONArray values = request.json().optJSONArray("T_datavalue");
            List<JSONObject> records = new ArrayList<>();
            for (int i = 0; values != null && i < values.length(); i++) {
                JSONObject value = values.getJSONObject(i);
                String party = value.optString("B_ID");
                String code = value.optString("Tj_Code");
                Long time = wcfMillis(value.optString("C_TestTime"));
                double number = Request.number(value.optString("C_Value"));
                if (store.find("users", "PARTY_ID", party) == null || range(code) == null || Double.isNaN(number)
                        || time == null) {
                    return wcf(false, "100").put("retrun", "第" + (i + 1) + "项数据有误");
                }
                records.add(new JSONObject().put("C_Id", store.nextId()).put("B_ID", party).put("Tj_Code", code)
                        .put("C_Value", number).put("C_TestTime", time));
            }
            if (records.isEmpty()) {
                return wcf(false, "100").put("retrun", "没有检测数据");
            }
            store.table("intercheck_records").addAll(records);
            return wcf(true, DONE).put("retrun", "保存成功");
        });
        // The values of one code, rated.
        server.route("/WcfRestFW_sysphp/InterCheck/GetCustomRecordOfPage/", request -> {
            JSONObject filter = request.json().getJSONObject("P_Obj");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject record : records(store, filter)) {
                if (record.getString("Tj_Code").equals(filter.optString("Tj_Code")) && wanted(filter, normal(record))) {
                    rows.add(new JSONObject().put("B_ID", record.getInt("B_ID")).put("ER_Code", record.getInt("Tj_Code"))
                            .put("EP_Value", record.getDouble("C_Value")).put("EP_TestTime", wcfDate(record.getLong("C_TestTime")))
                            .put("EP_PG", evaluation(record)));
                }
            }
            return page(rows, request);
        });
        server.route("/WcfRestFW_sysphp/tj_jkw/jkw_hbc_get/", request -> page(seeded(store, "jkw_hbc", request), request));
        server.route("/WcfRestFW_sysphp/tj_jkw/jkw_ecg_get/", request -> page(seeded(store, "jkw_ecg", request), request));
        // Everything the party measured today (B_ID at the top level).
        server.route("/WcfRestFW_sysphp/tj_jkw/jkw_all_get/", request -> {
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            long start = day.getTimeInMillis();
            day.add(Calendar.DAY_OF_MONTH, 1);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject record : records(store, new JSONObject().put("B_ID", request.param("B_ID")))) {
                long time = record.getLong("C_TestTime");
                if (time >= start && time < day.getTimeInMillis()) {
                    rows.add(new JSONObject().put("Tj_Code", record.getString("Tj_Code"))
                            .put("EP_Value", record.getDouble("C_Value")).put("EP_TestTime", wcfDate(time))
                            .put("EP_PG", evaluation(record)));
                }
            }
            return page(rows, request);
        });
    }

    /** The party's records in the filter's window (StartMonth..EndMonth, either may be missing), newest first. */
    private static List<JSONObject> records(Store store, JSONObject filter) {
        Long from = time(filter.optString("StartMonth"));
        Long to = time(filter.optString("EndMonth"));
        List<JSONObject> rows = store.rows("intercheck_records", "B_ID", filter.optString("B_ID"));
        rows.removeIf(r -> from != null && r.optLong("C_TestTime") < from || to != null && r.optLong("C_TestTime") > to);
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.optLong("C_TestTime"))
                .thenComparingLong(r -> r.optLong("C_Id")).reversed());
        return rows;
    }

    /** The seeded rows of the party in P_Obj.B_ID, newest first, their "yyyy-MM-dd HH:mm:ss" time as a WCF date. */
    private static List<JSONObject> seeded(Store store, String table, Request request) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.rows(table, "B_ID", request.json().getJSONObject("P_Obj").optString("B_ID"))) {
            rows.add(new JSONObject(row.toString()).put("time", wcfDate(time(row.getString("time")))));
        }
        rows.sort(Comparator.comparingLong((JSONObject r) -> wcfMillis(r.optString("time"))).reversed());
        return rows;
    }

    /** The request's page of the rows with the total count (the tj_* list reply, BeiTaiApi's too). */
    static JSONObject page(List<JSONObject> rows, Request request) throws JSONException {
        return wcf(true, DONE).put("TotalCount", rows.size()).put("t_object", new JSONArray(request.page(rows)));
    }

    private static JSONObject wcf(boolean success, String code) throws JSONException {
        return new JSONObject().put("IsSuccess", success).put("ErrorCode", code);
    }

    /** IsNormalOrAbnormal: 1 the normal values only, 2 the abnormal ones, anything else all. */
    private static boolean wanted(JSONObject filter, boolean normal) {
        int which = filter.optInt("IsNormalOrAbnormal", 3);
        return which == 1 ? normal : which != 2 || !normal;
    }

    private static String[] range(String code) {
        for (String[] range : RANGES) {
            if (range[0].equals(code)) {
                return range;
            }
        }
        return null;
    }

    private static boolean normal(JSONObject record) throws JSONException {
        String[] range = range(record.getString("Tj_Code"));
        double value = record.getDouble("C_Value");
        return value >= Double.parseDouble(range[2]) && value <= Double.parseDouble(range[3]);
    }

    /** "体温偏高,正常范围36.0~37.3°C", "血糖正常,正常范围3.9~6.1mmol/L", ... */
    private static String evaluation(JSONObject record) throws JSONException {
        String[] range = range(record.getString("Tj_Code"));
        double value = record.getDouble("C_Value");
        String state = normal(record) ? "正常" : value < Double.parseDouble(range[2]) ? "偏低" : "偏高";
        return range[1] + state + ",正常范围" + range[2] + "~" + range[3] + range[4];
    }

    private static String wcfDate(long millis) {
        return "/Date(" + millis + "+0800)/";
    }

    private static Long wcfMillis(String date) {
        if (!date.startsWith("/Date(") || !date.endsWith("+0800)/")) {
            return null;
        }
        try {
            return Long.valueOf(date.substring(6, date.length() - 7));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A "yyyy-MM-dd HH:mm:ss" time, unpadded or with doubled spaces too; null when it is none. */
    private static Long time(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d H:m:s");
        format.setLenient(false);
        try {
            return format.parse(text.trim().replaceAll("\\s+", " ")).getTime();
        } catch (ParseException e) {
            return null;
        }
    }
}
