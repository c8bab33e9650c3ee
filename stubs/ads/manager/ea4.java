// Stand-in for an obfuscated Pangle (ByteDance) SDK class (an ad type) named by ads.manager.ThemeAdController.
package ads.manager;

public class ea4 extends ye4 {
}
