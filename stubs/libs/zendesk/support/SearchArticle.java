// Stand-in for the Zendesk Support SDK (not served on Maven Central): an article found by a help-center search.
package zendesk.support;

public class SearchArticle {
    private final Article article;

    SearchArticle(Article article) {
        this.article = article;
    }

    public Article getArticle() {
        return article;
    }

    @Override
    public String toString() {
        return "SearchArticle{" + article + "}";
    }
}
