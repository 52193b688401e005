/*
 * Stand-in API server: the habit area's endpoints (see ApiServer).
 */
package server;

class HabitRoutes {
    static void register(ApiServer s) {
    }
}
