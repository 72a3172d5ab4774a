// Stand-in for the Zendesk Messaging SDK (not served on Maven Central): a conversation engine the messaging screen runs.
package zendesk.messaging;

public interface Engine {
    String getId();
}
