// Stand-in for the Zendesk Chat SDK (not served on Maven Central): receives updates of an observed value.
package zendesk.chat;

public interface Observer<T> {
    void update(T value);
}
