/*
 * Stand-in API server: the curriculum area's endpoints (see ApiServer).
 */
package server;

class CurriculumRoutes {
    static void register(ApiServer s) {
    }
}
