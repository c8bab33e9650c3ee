// Stand-in for an obfuscated Pangle (ByteDance) SDK class (ad data) named by ads.manager.ThemeAdController.
package ads.manager;

public class a04 {
}
