/*
 * Callback contract reporting ad load success, ad load failure and ad dismissal.
 */
package ads2;

public interface AdCallback {
   void onAdLoaded();

   void onAdFailed();

   void onAdDismissed2();
}
