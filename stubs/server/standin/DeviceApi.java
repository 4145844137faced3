/*
 * Part of the backend stand-in (see StandInServer): measuring devices bound to users (/trans/PropertyRelation/*).
 * The device registry is seeded (seed/devices.json); the bindings the app makes are kept in the relations table.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

class DeviceApi {

    /** The result code of a device number that is not in the registry. */
    static final String NO_DEVICE = "200000001004";

    static void register(StandInServer server) {
        Store store = server.store;
        // The party's bound devices.
        server.route("/trans/PropertyRelation/selectPropertyRelationByRelationId", request -> {
            JSONArray list = new JSONArray();
            for (JSONObject relation : store.rows("relations", "PARTY_ID", request.param("PARTY_ID"))) {
                list.put(new JSONObject()
                        .put("RELATION_ID", relation.getString("RELATION_ID"))
                        .put("ASSET_ID", Long.parseLong(relation.getString("ASSET_ID")))
                        .put("ASSET_TYPE_CODE", relation.getString("ASSET_TYPE_CODE"))
                        .put("PARTY_ASSET_TYPE_CODE", relation.getString("PARTY_ASSET_TYPE_CODE"))
                        .put("PARTY_ID", Long.parseLong(relation.getString("PARTY_ID")))
                        .put("PARTY_TYPE_CODE", Long.parseLong(relation.getString("PARTY_TYPE_CODE")))
                        .put("VALID_DATE", relation.getString("VALID_DATE")));
            }
            return StandInServer.result(list.length() == 0 ? StandInServer.NONE : StandInServer.OK)
                    .put("propertyRelation", list);
        });
        // Binds a registered device that nobody has bound yet.
        server.route("/trans/PropertyRelation/insertPropertyRelation", request -> {
            String asset = request.param("TONO_ASSET_ID");
            String party = request.param("PARTY_ID");
            if (store.find("devices", "ASSET_ID", asset) == null) {
                return StandInServer.result(NO_DEVICE);
            }
            if (store.find("relations", "ASSET_ID", asset) != null) {
                return StandInServer.result(StandInServer.EXISTS);
            }
            if (store.find("users", "PARTY_ID", party) == null) {
                return StandInServer.result(StandInServer.NONE);
            }
            store.table("relations").add(new JSONObject()
                    .put("RELATION_ID", String.valueOf(store.nextId()))
                    .put("ASSET_ID", asset)
                    .put("PARTY_ID", party)
                    .put("ASSET_TYPE_CODE", request.param("ASSET_TYPE_CODE"))
                    .put("PARTY_TYPE_CODE", request.param("PARTY_TYPE_CODE"))
                    .put("PARTY_ASSET_TYPE_CODE", request.param("PARTY_ASSET_TYPE_CODE"))
                    .put("VALID_DATE", request.param("VALID_DATE")));
            return StandInServer.result(StandInServer.OK);
        });
        // Unbinds: the relation with that id and device goes.
        server.route("/trans/PropertyRelation/updatePropertyRelationByRelationIdAndAssetId", request -> {
            JSONObject relation = store.find("relations", "RELATION_ID", request.param("RELATION_ID"));
            if (relation == null || !relation.getString("ASSET_ID").equals(request.param("ASSET_ID"))) {
                return StandInServer.result(StandInServer.NONE);
            }
            store.table("relations").remove(relation);
            return StandInServer.result(StandInServer.OK);
        });
    }
}
