/*
 * Zero-argument callback with two roles chosen by kind, over five untyped captured values. Kind 0
 * turns the text held in an e1.d1_2 state into a formatted string wrapped by e1.v_2.A. Any other
 * kind calls reset on a CoroutineScopeRef and then hands two w.c_2 values and a completion
 * callback, inside a new SuspendWorkLambda, to wf.c0_2.A.
 */
package app.ui;

import java.util.Locale;

import feedback.CoroutineScopeRef;

public final class LocalizedTextLambda implements vc.a_2 {
   public final int kind;
   public final Object handler;
   public final Object scope;
   public final Object state;
   public final Object events;
   public final Object callback;

   public LocalizedTextLambda(final Object handler,
                              final Object scope,
                              final Object state,
                              final Object events,
                              final Object callback,
                              final int kind) {
      this.kind = kind;
      this.handler = handler;
      this.scope = scope;
      this.state = state;
      this.events = events;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      final int kind = this.kind;
      if (kind != 0) {
         final CoroutineScopeRef scopeRef = (CoroutineScopeRef) this.handler;
         final wf.a0_2 coroutineScope = (wf.a0_2) this.scope;
         final w.c_2 firstAnimatable = (w.c_2) this.state;
         final w.c_2 secondAnimatable = (w.c_2) this.events;
         final vc.a_2 onDone = (vc.a_2) this.callback;
         // reset runs before the new work is passed to wf.c0_2.A, so it never follows the launch
         // call.
         scopeRef.reset();
         wf.c0_2.A(coroutineScope, null, null, new SuspendWorkLambda(firstAnimatable, secondAnimatable, onDone, null, 4), 3);
         return fc.h0_2.a;
      } else {
         final a1.w0_2 formatter = (a1.w0_2) this.handler;
         final b1.f0_2 calendar = (b1.f0_2) this.scope;
         final b1.m0_2 dateFormat = (b1.m0_2) this.state;
         final Locale locale = (Locale) this.events;
         final e1.y2_2 textState = (e1.d1_2) this.callback;
         final Object text;
         // An empty text skips calendar.j and formatter.a entirely and yields A(""). Non-empty
         // text goes through calendar.j with dateFormat.c and locale, then formatter.a with the
         // same locale.
         if (((i3.y_2) textState.getValue()).a.b.length() > 0) {
            text = formatter.a(calendar.j(((i3.y_2) textState.getValue()).a.b, dateFormat.c, locale), locale);
         } else {
            text = "";
         }

         return e1.v_2.A((String) text);
      }
   }
}
