/*
 * Keeps one tk4 instance in a final field set by the constructor.
 */
package ads.manager;

public class ClientHolder {
  public final tk4 client;
  
  public ClientHolder(tk4 client) {
    this.client = client;
  }
}
