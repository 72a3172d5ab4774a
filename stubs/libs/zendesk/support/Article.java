// Stand-in for the Zendesk Support SDK (not served on Maven Central): a help-center article.
package zendesk.support;

public class Article {
    private final String title;
    private final String body;

    public Article(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "Article{" + title + "}";
    }
}
