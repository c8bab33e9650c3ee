// Stand-in for an obfuscated SDK class (a page entry) named by ads.manager.PageRegistry.
package ads.manager;

public class pb2 {
}
