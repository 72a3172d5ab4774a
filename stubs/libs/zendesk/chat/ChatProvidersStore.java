// Stand-in for the Zendesk Chat SDK (not served on Maven Central): the connection, account and profile providers.
package zendesk.chat;

public class ChatProvidersStore {
    private final ConnectionProvider connectionProvider = new ConnectionProvider();
    private final AccountProvider accountProvider = new AccountProvider();
    private final ProfileProvider profileProvider = new ProfileProvider();

    ChatProvidersStore() {
    }

    public ConnectionProvider connectionProvider() {
        return connectionProvider;
    }

    public AccountProvider accountProvider() {
        return accountProvider;
    }

    public ProfileProvider profileProvider() {
        return profileProvider;
    }
}
