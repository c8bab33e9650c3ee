// Stand-in for an obfuscated Pangle (ByteDance) SDK class (a head button) named by ads.manager.ThemeAdController.
package ads.manager;

public class ym4 {
}
