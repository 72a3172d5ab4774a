// Stand-in for the Zendesk Chat SDK (not served on Maven Central): who the chat visitor is.
package zendesk.chat;

public class VisitorInfo {
    private final String name;
    private final String email;
    private final String phoneNumber;

    private VisitorInfo(Builder builder) {
        this.name = builder.name;
        this.email = builder.email;
        this.phoneNumber = builder.phoneNumber;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public static class Builder {
        private String name;
        private String email;
        private String phoneNumber;

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder withPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public VisitorInfo build() {
            return new VisitorInfo(this);
        }
    }
}
