/*
 * Part of the backend stand-in (see StandInServer): blood sugar readings (/trans/anguis/*).
 */
package standin;

class BloodSugarApi {

    static void register(StandInServer server) {
    }
}
