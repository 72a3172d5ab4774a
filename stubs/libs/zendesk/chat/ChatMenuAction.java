// Stand-in for the Zendesk Chat SDK (not served on Maven Central): actions offered in the chat screen's menu.
package zendesk.chat;

public enum ChatMenuAction {
    END_CHAT
}
