// Stand-in for the app's API server: an HTML page answered instead of a JSON envelope (the
// WebView endpoints).
package standin.server;

class Html {

    final String text;

    Html(String text) {
        this.text = text;
    }
}
