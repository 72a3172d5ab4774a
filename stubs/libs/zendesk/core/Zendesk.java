// Stand-in for the Zendesk SDK (not served on Maven Central): holds the identity the help-desk requests are made as.
package zendesk.core;

public enum Zendesk {
    INSTANCE;

    private Identity identity;

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }
}
