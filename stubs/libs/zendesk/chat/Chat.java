// Stand-in for the Zendesk Chat SDK (not served on Maven Central): the entry point to the chat providers.
package zendesk.chat;

public enum Chat {
    INSTANCE;

    private final ChatProvidersStore providers = new ChatProvidersStore();

    public ChatProvidersStore providers() {
        return providers;
    }
}
