// Stand-in for the app's API server: one PHPSESSID session: the logged-in user and the city chosen
// with Service/choseCity.
package standin.server;

class Session {

    final String id;
    String userId;
    String city;

    Session(String id) {
        this.id = id;
    }
}
