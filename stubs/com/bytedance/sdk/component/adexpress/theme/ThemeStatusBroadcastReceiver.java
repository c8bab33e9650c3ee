// Stand-in for the Pangle (ByteDance) SDK's theme-status receiver, named by ads.manager.ThemeAdController.
package com.bytedance.sdk.component.adexpress.theme;

public class ThemeStatusBroadcastReceiver {
}
