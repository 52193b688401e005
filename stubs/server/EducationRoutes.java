/*
 * Stand-in API server: the education area's endpoints (see ApiServer).
 */
package server;

class EducationRoutes {
    static void register(ApiServer s) {
    }
}
