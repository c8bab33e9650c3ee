// Stand-in for an obfuscated SDK interface (a callback) named by ads.manager.CallbackSource.
package ads.manager;

public interface fx2 {
}
