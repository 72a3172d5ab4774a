// Stand-in for the Zendesk Chat SDK (not served on Maven Central): how the chat screen behaves.
package zendesk.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatConfiguration {
    /**
     * Unlike the real SDK, these four flags are only stored: no getter exposes them and nothing in
     * these stubs reads them, so they do not change the chat screen.
     */
    private final boolean transcriptEnabled;
    private final boolean agentAvailabilityEnabled;
    private final boolean preChatFormEnabled;
    private final boolean offlineFormEnabled;
    private final List<ChatMenuAction> chatMenuActions;

    private ChatConfiguration(Builder builder) {
        this.transcriptEnabled = builder.transcriptEnabled;
        this.agentAvailabilityEnabled = builder.agentAvailabilityEnabled;
        this.preChatFormEnabled = builder.preChatFormEnabled;
        this.offlineFormEnabled = builder.offlineFormEnabled;
        this.chatMenuActions = builder.chatMenuActions;
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<ChatMenuAction> getChatMenuActions() {
        return chatMenuActions;
    }

    public static class Builder {
        private boolean transcriptEnabled = true;
        private boolean agentAvailabilityEnabled = true;
        private boolean preChatFormEnabled = true;
        private boolean offlineFormEnabled = true;
        private List<ChatMenuAction> chatMenuActions = new ArrayList<>(Arrays.asList(ChatMenuAction.values()));

        public Builder withTranscriptEnabled(boolean enabled) {
            transcriptEnabled = enabled;
            return this;
        }

        public Builder withAgentAvailabilityEnabled(boolean enabled) {
            agentAvailabilityEnabled = enabled;
            return this;
        }

        public Builder withPreChatFormEnabled(boolean enabled) {
            preChatFormEnabled = enabled;
            return this;
        }

        public Builder withOfflineFormEnabled(boolean enabled) {
            offlineFormEnabled = enabled;
            return this;
        }

        /** Null or none leaves the menu empty. */
        public Builder withChatMenuActions(ChatMenuAction... actions) {
            chatMenuActions = new ArrayList<>();
            if (actions != null) {
                for (ChatMenuAction action : actions) {
                    if (action != null) {
                        chatMenuActions.add(action);
                    }
                }
            }
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration(this);
        }
    }
}
