package a9

/**
 * The options argument of the ad loader's abstract loadAd/loadRewardedAd (the abstract part of
 * the merged com.bumptech.glide.d_2). Nothing in the app implements that loader.
 */
interface AdOptions
