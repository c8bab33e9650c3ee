// Stand-in for an obfuscated Pangle (ByteDance) SDK class (a native express ad engine) named by ads.manager.ThemeAdController.
package ads.manager;

public class sn3 {
}
