// Stand-in for the Zendesk Belvedere file picker (not served on Maven Central): receives the picked files.
package zendesk.belvedere;

public abstract class Callback<T> {
    public abstract void success(T result);
}
