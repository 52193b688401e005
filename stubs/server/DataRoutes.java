/*
 * Stand-in API server: the data area's endpoints (see ApiServer).
 */
package server;

class DataRoutes {
    static void register(ApiServer s) {
    }
}
