/*
 * Part of the backend stand-in (see StandInServer): the device-suite records (tj_sheq/get*List).
 */
package standin;

class BeiTaiApi {

    static void register(StandInServer server) {
    }
}
