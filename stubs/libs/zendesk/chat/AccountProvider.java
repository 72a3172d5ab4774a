// Stand-in for the Zendesk Chat SDK (not served on Maven Central): the account state and its observers; the status is offline unless set.
package zendesk.chat;

import java.util.ArrayList;
import java.util.List;

public class AccountProvider {
    private final List<Observer<Account>> observers = new ArrayList<>();
    private Account account = new Account(AccountStatus.OFFLINE);

    AccountProvider() {
    }

    /** The observer gets the current account at once and every change until the scope is cancelled. */
    public void observeAccount(ObservationScope scope, final Observer<Account> observer) {
        Account current;
        synchronized (this) {
            observers.add(observer);
            current = account;
        }
        scope.add(new Runnable() {
            @Override
            public void run() {
                synchronized (AccountProvider.this) {
                    observers.remove(observer);
                }
            }
        });
        observer.update(current);
    }

    public synchronized Account getAccount() {
        return account;
    }

    /** Sets the agents' availability and tells the observers. */
    public void setAccountStatus(AccountStatus status) {
        List<Observer<Account>> toTell;
        Account changed = new Account(status);
        synchronized (this) {
            account = changed;
            toTell = new ArrayList<>(observers);
        }
        for (Observer<Account> observer : toTell) {
            observer.update(changed);
        }
    }
}
