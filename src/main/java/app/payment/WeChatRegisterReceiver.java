/*
 * Broadcast receiver that registers the fixed app ID with the owner's wxApi on every broadcast it
 * receives.
 */
package app.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class WeChatRegisterReceiver extends BroadcastReceiver {
   public final int variant;
   public final WeChatSdkWrapper owner;

   public WeChatRegisterReceiver(WeChatSdkWrapper owner, int variant) {
      super();
      this.variant = variant;
      this.owner = owner;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // Both variants make the same registerApp call, and neither uses the context or the intent.
      switch(this.variant) {
      case 0:
         this.owner.wxApi.registerApp("YOUR_WECHAT_APP_ID");
         break;
      default:
         this.owner.wxApi.registerApp("YOUR_WECHAT_APP_ID");
      }

   }
}
