package ads.google.admob.helper

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Starts ad loads for the screens: one interstitial per call, or `count` unified native ads
 * handed one by one to the listener.
 */
object NativeAdLoader {

    /**
     * The returned ad is still loading; callers check isLoaded before show().
     */
    @JvmStatic
    fun loadInterstitialAd(context: Context, adUnitId: String): InterstitialAd =
        InterstitialAd(context).apply {
            this.adUnitId = adUnitId
            loadAd(AdRequest.Builder().build())
        }

    @JvmStatic
    fun loadNativeAd(
        context: Context, count: Int, adUnitId: String, adChoicesPlacement: Int,
        listener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
    ) = loadNativeAd(context, count, adUnitId, adChoicesPlacement, listener, AdListener())

    @JvmStatic
    fun loadNativeAd(
        context: Context, count: Int, adUnitId: String, adChoicesPlacement: Int,
        listener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener, adListener: AdListener
    ) {
        AdLoader.Builder(context, adUnitId)
            .forUnifiedNativeAd(listener)
            .withAdListener(adListener)
            .withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(adChoicesPlacement).build())
            .build()
            .loadAds(AdRequest.Builder().build(), count)
    }
}
