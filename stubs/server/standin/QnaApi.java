/*
 * Part of the backend stand-in (see StandInServer): the diabetes questionnaire (/trans/QnA/*) and the older doctor chat (MessageCore/Message/*).
 * The questionnaires the app submits are kept in the qna_events table; the messages in the messages table, which the
 * seed (qna.json) starts with a conversation between the seed user and a doctor.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class QnaApi {

    private static final String[] ANSWERS = {"QnA_Version", "QnA_Anwser", "HBA1C_Value", "BUN_Value", "SCR_Value",
            "SBP_Value", "DBP_Value", "Height_Value", "Weight_Value", "Age_Value"};

    static void register(StandInServer server) {
        Store store = server.store;
        // A submitted questionnaire of a known party, stored with its time.
        server.route("/trans/QnA/AddEvent", request -> {
            String party = request.param("Party_Id");
            if (store.find("users", "PARTY_ID", party) == null) {
                return StandInServer.result(StandInServer.NONE);
            }
            JSONObject event = new JSONObject().put("EVENT_ID", String.valueOf(store.nextId())).put("Party_Id", party)
                    .put("EVENT_TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            for (String field : ANSWERS) {
                event.put(field, request.param(field) == null ? "" : request.param(field));
            }
            store.table("qna_events").add(event);
            return StandInServer.result(StandInServer.OK);
        });
        // The party's questionnaires, newest first; the code comes under "request" too, the key the list screen reads.
        server.route("/trans/QnA/SearchList", request -> {
            List<JSONObject> mine = store.rows("qna_events", "Party_Id", request.param("Party_Id"));
            Collections.reverse(mine);
            String code = mine.isEmpty() ? StandInServer.NONE : StandInServer.OK;
            return StandInServer.result(code).put("request", code).put("LST", new JSONArray(mine));
        });
        // A message from Mes_SendId to Mes_Resicve, with the next id.
        server.route("/WcfRestFW_sys/MessageCore/Message/SendMessage/", request -> {
            JSONObject message = new JSONObject(request.json().toString()).put("Mes_Id", store.nextId());
            store.table("messages").add(message);
            return new JSONObject().put("IsSuccess", true).put("Mes_Id", message.getLong("Mes_Id"));
        });
        // The conversation of the two parties, newest first: the messages after Mes_Id, or page PageIndex of it.
        server.route("/WcfRestFW_sys/MessageCore/Message/GetMessageSl/", request -> {
            JSONObject query = request.json().getJSONObject("P_Obj");
            String one = query.getString("Mes_SendId");
            String other = query.getString("Mes_Resicve");
            long after = query.getLong("Mes_Id");
            List<JSONObject> talk = new ArrayList<>();
            for (JSONObject message : store.table("messages")) {
                String from = message.getString("Mes_SendId");
                String to = message.getString("Mes_Resicve");
                if ((from.equals(one) && to.equals(other) || from.equals(other) && to.equals(one)) && message.getLong("Mes_Id") > after) {
                    talk.add(message);
                }
            }
            talk.sort((a, b) -> Long.compare(b.optLong("Mes_Id"), a.optLong("Mes_Id")));
            if (after == 0) {
                talk = request.page(talk);
            }
            JSONArray list = new JSONArray();
            for (JSONObject message : talk) {
                list.put(new JSONObject(message.toString()).put("Mes_SendName", name(store, message.getString("Mes_SendId"))));
            }
            return new JSONObject().put("IsSuccess", true).put("t_object", list);
        });
    }

    // The name of a user or a doctor.
    private static String name(Store store, String partyId) throws org.json.JSONException {
        JSONObject user = store.find("users", "PARTY_ID", partyId);
        if (user != null) {
            return user.getString("ID_NAME");
        }
        JSONObject doctor = store.find("doctors", "DOCTORPARTY_ID", partyId);
        return doctor == null ? "" : doctor.getString("LAST_NAME");
    }
}
