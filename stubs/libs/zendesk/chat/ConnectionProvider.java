// Stand-in for the Zendesk Chat SDK (not served on Maven Central): the connection to the chat service.
package zendesk.chat;

public class ConnectionProvider {
    private boolean connected;

    ConnectionProvider() {
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
