import com.torneno.search.item.SearchItem;
import com.torneno.search.searcher.IResultReader;
import com.torneno.search.searcher.ISearcher;
import com.torneno.search.searcher.SearcherFactory;

/**
 * Searches the index for a user, as the suite's pages do, and prints what that user may see.
 * Run from the folder of content, after ExportDriver:
 *   java -cp "$SEARCH/target/classes:$SEARCH/target/lib/*" $SEARCH/examples/Search.java <query> <username>
 */
public class Search {
  public static void main(String[] args) throws Exception {
    ISearcher searcher = SearcherFactory.createSearcher();
    IResultReader results = searcher.searchRawFiltered(args[0], args[1]);
    for (Object o : results.getItems(0, 50)) {
      SearchItem item = (SearchItem) o;
      System.out.println("type " + item.getType() + ", id " + item.getId() + ", permission " + item.getPermission()
          + ": " + item.getFields());
    }
  }
}
