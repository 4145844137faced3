/*
 * Part of the backend stand-in (see StandInServer): the health-check records (InterCheck/*, tj_jkw/*).
 */
package standin;

class InterCheckApi {

    static void register(StandInServer server) {
    }
}
