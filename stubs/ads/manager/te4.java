// Stand-in for an obfuscated Pangle (ByteDance) SDK class (a renderer) named by ads.manager.ThemeAdController.
package ads.manager;

public class te4 {
}
