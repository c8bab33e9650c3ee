/*
 * Stores pb2 entries keyed by language in a HashMap; put overwrites, unknown keys give null,
 * getEntries returns the live map.
 */
package ads.manager;

import java.util.HashMap;
import java.util.Map;

public class PageRegistry {
  public Map<String, pb2> entries = new HashMap<>();
  
  public Map<String, pb2> getEntries() {
    return entries;
  }
  
  public pb2 get(String lang) {
    return entries.get(lang);
  }
  
  public void put(String lang, pb2 entry) {
    entries.put(lang, entry);
  }
}
