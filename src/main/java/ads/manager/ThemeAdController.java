/*
 * Renders a themed ad through a gj3 controller and reports the result to a listener. The
 * constructor builds the gj3 from the context, receiver, view and engine, attaches the renderer,
 * and picks mode 3 for ea4 types or 2 otherwise. a(listener) passes the mode to the view, then
 * starts the controller with a callback. On success it updates the view and hands the controller
 * and button to the listener's lo4 unless c() returns true. On failure it passes the error to the
 * view and then either returns this controller to the listener or forwards the error code.
 */
package ads.manager;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;

public class ThemeAdController implements fi4 {

   public Context context;

   public vl4 view;

   public int mode;

   public ThemeStatusBroadcastReceiver receiver;

   public gj3 controller;

   public te4 renderer;

   public ThemeAdController(Context context, vl4 renderView, ThemeStatusBroadcastReceiver themeStatusReceiver, boolean isMiniMode, ye4 type, te4 renderer, sn3 nativeExpressAdEngine) {
      this.context = context;
      this.view = renderView;
      this.receiver = themeStatusReceiver;
      this.renderer = renderer;
      this.controller = new gj3(context, themeStatusReceiver, isMiniMode, type, renderView, nativeExpressAdEngine);
      this.controller.h(this.renderer);

      /* The view mode depends on the ad type. */
      this.mode = (type instanceof ea4) ? 3 : 2;
   }

   @Override // fi4
   public boolean a(final fi4.a adInteractionListener) {
      this.view.d().b(this.mode);
      this.controller.b(new fc4() {
         @Override // fc4
         public void a(View renderedView, ym4 headBtn) {
            // When c() returns true the view is left unchanged and nothing is reported.
            if (adInteractionListener.c())
               return;

            ThemeAdController.this.view.d().f(ThemeAdController.this.mode);
            ThemeAdController.this.view.d().g(ThemeAdController.this.mode);
            ThemeAdController.this.view.d().h();

            lo4 callback = adInteractionListener.b();
            if (callback == null)
               return;

            callback.d(ThemeAdController.this.controller, headBtn);
            // a(true) is reached only when a non-null lo4 exists and has been given the
            // controller.
            adInteractionListener.a(true);
         }

         @Override // fc4
         public void a(int errorCode) {
            /* Pass failure info to the view, then either hand this controller back to the listener or report the error. */
            ThemeAdController.this.view.d().h(ThemeAdController.this.mode, errorCode, adInteractionListener.a(ThemeAdController.this));

            // The same query is made again to choose the branch; its result was also passed to the
            // view above.
            if (adInteractionListener.a(ThemeAdController.this)) {
               adInteractionListener.b(ThemeAdController.this);
            } else {
               lo4 callback = adInteractionListener.b();
               if (callback == null)
                  return;

               callback.c(errorCode);
            }
         }
      });
      return true;
   }

   @Override // fi4
   public void b() {

   }

   @Override // fi4
   public void c() {

   }

   /**
    * Returns null when controller has been set to null, otherwise the controller's q() result.
    */
   public a04 getAdData() {
      a04 result = null;
      if (this.controller != null)
         result = this.controller.q();

      return result;
   }

   /**
    * Forwards to the controller's j() and does nothing when controller is null.
    */
   @Override // fi4
   public void a() {
      if (this.controller != null) {
         this.controller.j();
      }
   }
}
