// Stand-in for the Zendesk Support SDK (not served on Maven Central): the help center's articles and their search.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HelpCenterProvider {
    private final List<Article> articles = new ArrayList<>();

    HelpCenterProvider() {
    }

    /** Puts an article in the help center. */
    public synchronized void addArticle(Article article) {
        articles.add(article);
    }

    public synchronized void clearArticles() {
        articles.clear();
    }

    /** The articles whose title or body holds every word of the query, ignoring case. */
    public void searchArticles(HelpCenterSearch search, ZendeskCallback<List<SearchArticle>> callback) {
        String query = search.getQuery() == null ? "" : search.getQuery().trim().toLowerCase(Locale.ROOT);
        String[] words = query.isEmpty() ? new String[0] : query.split("\\s+");
        List<SearchArticle> found = new ArrayList<>();
        synchronized (this) {
            for (Article article : articles) {
                String text = (article.getTitle() + " " + article.getBody()).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : words) {
                    if (!text.contains(word)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    found.add(new SearchArticle(article));
                }
            }
        }
        callback.onSuccess(found);
    }
}
