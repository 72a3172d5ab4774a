// Stand-in for the Zendesk SDK (not served on Maven Central): who the help-desk requests are from.
package zendesk.core;

public interface Identity {
}
