/*
 * Part of the backend stand-in (see StandInServer): the diabetes questionnaire (/trans/QnA/*) and the older doctor chat (MessageCore/Message/*).
 */
package standin;

class QnaApi {

    static void register(StandInServer server) {
    }
}
