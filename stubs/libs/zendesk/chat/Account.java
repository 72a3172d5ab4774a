// Stand-in for the Zendesk Chat SDK (not served on Maven Central): the chat account's state.
package zendesk.chat;

public class Account {
    private final AccountStatus status;

    public Account(AccountStatus status) {
        this.status = status;
    }

    public AccountStatus getStatus() {
        return status;
    }
}
