// Stand-in for the app's API server: a refused call. It becomes the envelope
// {"code": code, "message": message, "data": {}} (512 is "not logged in").
package standin.server;

class ApiException extends RuntimeException {

    final int code;

    ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    /** A refusal with the general failure code 1. */
    ApiException(String message) {
        this(1, message);
    }
}
