// Stand-in for an obfuscated SDK class (a request with its URL) named by ads.manager.HttpsConnectionFactory.
package ads.manager;

public class rv4<T> {
    public String b;
}
