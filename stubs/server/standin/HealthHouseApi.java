/*
 * Part of the backend stand-in (see StandInServer): health-house examinations, reports, suggestions and products, and the kiosk readings by ID card (tj_junwjk).
 */
package standin;

class HealthHouseApi {

    static void register(StandInServer server) {
    }
}
