package t2

/**
 * The loaded ad that the abstract com.bumptech.glide.d_2.onSuccess receives. Nothing in the app
 * implements that loader.
 */
interface DialogViewBinding
