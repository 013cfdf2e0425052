/*
 * One Parcelable.Creator serves many parcelable types, chosen by the integer type fixed at
 * construction. The same number picks both the array element type in newArray and the decoding
 * branch in createFromParcel, so the two when blocks must stay aligned entry for entry. Some
 * branches hand the parcel to the target class's own constructor. Others read fields one by one in
 * a fixed order, and that order has to match the order the values were written in. Any type above
 * 28 falls into the else branch, which builds h0_2.
 */
package app.dispatch

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.b1_2
import androidx.fragment.app.b_2
import androidx.fragment.app.c_2
import androidx.fragment.app.h1_2
import androidx.fragment.app.t0_2
import androidx.navigation.NavBackStackEntryState
import androidx.recyclerview.widget.n2_2
import androidx.recyclerview.widget.p2_2
import androidx.recyclerview.widget.r0_2

import com.facebook.ads.internal.util.parcelable.WrappedParcelable

import pending.PendingIntentInfo
import pending.SimplePendingIntentInfo

import java.util.ArrayList

class ParcelCreator(val type: Int) : Parcelable.Creator<Any?> {
    /**
     * The result is an array of the chosen element type with every slot null. A size of 0 gives an
     * empty array.
     */
    override fun newArray(size: Int): Array<out Any?> = when (type) {
        0 -> arrayOfNulls<UsageHolder>(size)
        1 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
        2 -> arrayOfNulls<MediaDescriptionCompat>(size)
        3 -> arrayOfNulls<MediaMetadataCompat>(size)
        4 -> arrayOfNulls<RatingCompat>(size)
        5 -> arrayOfNulls<MediaSessionCompat.QueueItem>(size)
        6 -> arrayOfNulls<MediaSessionCompat.ResultReceiverWrapper>(size)
        7 -> arrayOfNulls<MediaSessionCompat.Token>(size)
        8 -> arrayOfNulls<ParcelableVolumeInfo>(size)
        9 -> arrayOfNulls<PlaybackStateCompat>(size)
        10 -> arrayOfNulls<ActivityResult>(size)
        11 -> arrayOfNulls<IntentSenderRequest>(size)
        12 -> arrayOfNulls<b_2>(size)
        13 -> arrayOfNulls<c_2>(size)
        14 -> arrayOfNulls<t0_2>(size)
        15 -> arrayOfNulls<b1_2>(size)
        16 -> arrayOfNulls<h1_2>(size)
        17 -> arrayOfNulls<NavBackStackEntryState>(size)
        18 -> arrayOfNulls<r0_2>(size)
        19 -> arrayOfNulls<n2_2>(size)
        20 -> arrayOfNulls<p2_2>(size)
        21 -> arrayOfNulls<WrappedParcelable>(size)
        22 -> arrayOfNulls<PendingIntentInfo>(size)
        23 -> arrayOfNulls<com.facebook.a_2>(size)
        24 -> arrayOfNulls<com.facebook.h_2>(size)
        25 -> arrayOfNulls<com.facebook.i>(size)
        26 -> arrayOfNulls<com.facebook.j_2>(size)
        27 -> arrayOfNulls<com.facebook.q_2>(size)
        28 -> arrayOfNulls<com.facebook.z_2>(size)
        else -> arrayOfNulls<com.facebook.h0_2>(size)
    }
    /**
     * Reading starts at the parcel's current position. Each branch must consume exactly the values
     * written for its type, or every value read after it shifts.
     */
    override fun createFromParcel(parcel: Parcel): Any? = when (type) {
        0 -> {
            // After construction, the apply block reads six more values in this order: name,
            // progress, active, path, mode, count. The boolean travels as an int, and only 1 gives
            // true.
            UsageHolder(parcel).apply {
                name = parcel.readString()
                progress = parcel.readFloat()
                active = parcel.readInt() == 1
                path = parcel.readString()
                mode = parcel.readInt()
                count = parcel.readInt()
            }
        }
        1 -> {
            MediaBrowserCompat.MediaItem(parcel)
        }
        2 -> {
            // The framework MediaDescription is decoded first. If that yields null, the element
            // itself is null.
            val mediaDescriptionObj: MediaDescription? = MediaDescription.CREATOR.createFromParcel(parcel)
            if (mediaDescriptionObj == null) {
                null
            } else {
                var extras = mediaDescriptionObj.extras
                val mediaUri: Uri?
                if (extras != null) {
                    // The class loader is set on the bundle before the lookup, so the bundle
                    // unparcels its contents with that loader when getParcelable runs.
                    extras.classLoader = android.support.v4.media.session.a_2::class.java.classLoader
                    mediaUri = extras.getParcelable("android.support.v4.media.description.MEDIA_URI")
                } else {
                    mediaUri = null
                }
                // The media URI travels inside the extras; strip the helper keys again
                if (mediaUri != null) {
                    // Suppose the bundle holds exactly the flag and the URI, so its size is 2.
                    // Then nothing else is left and extras becomes null. With size 3, both helper
                    // keys are removed and the one remaining entry is kept.
                    if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && extras.size() == 2) {
                        extras = null
                    } else {
                        extras.remove("android.support.v4.media.description.MEDIA_URI")
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                    }
                }
                // A URI recovered from the extras takes precedence. The description's own mediaUri
                // is used only when the extras held none.
                val description = MediaDescriptionCompat(
                    mediaDescriptionObj.mediaId,
                    mediaDescriptionObj.title,
                    mediaDescriptionObj.subtitle,
                    mediaDescriptionObj.description,
                    mediaDescriptionObj.iconBitmap,
                    mediaDescriptionObj.iconUri,
                    extras,
                    mediaUri ?: mediaDescriptionObj.mediaUri
                )
                // The decoded framework object is stored on the new instance as field i.
                description.i = mediaDescriptionObj
                description
            }
        }
        3 -> {
            MediaMetadataCompat(parcel)
        }
        4 -> {
            // The int is read before the float, matching the constructor's argument order.
            RatingCompat(parcel.readInt(), parcel.readFloat())
        }
        5 -> {
            MediaSessionCompat.QueueItem(parcel)
        }
        6 -> {
            MediaSessionCompat.ResultReceiverWrapper().apply {
                // The wrapper is created empty, and its field a is then filled through the
                // platform ResultReceiver creator.
                a = ResultReceiver.CREATOR.createFromParcel(parcel)
            }
        }
        7 -> {
            // The wrapped parcelable is read with a null class loader, which makes Parcel fall
            // back to its default loader.
            MediaSessionCompat.Token(parcel.readParcelable<Parcelable>(null))
        }
        8 -> {
            // The five ints are assigned in the order a, c, d, e, b. That is the sequence they
            // occupy in the parcel, not alphabetical order.
            ParcelableVolumeInfo().apply {
                a = parcel.readInt()
                c = parcel.readInt()
                d = parcel.readInt()
                e = parcel.readInt()
                b = parcel.readInt()
            }
        }
        9 -> {
            PlaybackStateCompat(parcel)
        }
        10 -> {
            ActivityResult(parcel)
        }
        11 -> {
            // The IntentSender is asserted non-null, so a null one throws NullPointerException
            // here. The Intent may be null. Two ints follow it.
            IntentSenderRequest(
                parcel.readParcelable(IntentSender::class.java.classLoader)!!,
                parcel.readParcelable(Intent::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt()
            )
        }
        12 -> {
            b_2(parcel)
        }
        13 -> {
            c_2(parcel)
        }
        14 -> {
            // One string is read, then one int.
            t0_2().apply {
                a = parcel.readString()
                b = parcel.readInt()
            }
        }
        15 -> {
            // f and the four lists start empty or null, and each is reassigned from the parcel
            // below. The eleven fields a through k are read strictly in letter order.
            b1_2().apply {
                f = null
                g = ArrayList()
                h = ArrayList()
                i = ArrayList()
                j = ArrayList()
                a = parcel.createTypedArrayList(h1_2.CREATOR)
                b = parcel.createStringArrayList()
                c = parcel.createStringArrayList()
                d = parcel.createTypedArray(b_2.CREATOR)
                e = parcel.readInt()
                f = parcel.readString()
                g = parcel.createStringArrayList()
                h = parcel.createTypedArrayList(c_2.CREATOR)
                i = parcel.createStringArrayList()
                j = parcel.createTypedArrayList(Bundle.CREATOR)
                k = parcel.createTypedArrayList(t0_2.CREATOR)
            }
        }
        16 -> {
            h1_2(parcel)
        }
        17 -> {
            NavBackStackEntryState(parcel)
        }
        18 -> {
            // Two ints are read, then a boolean stored as an int, where 1 means true.
            r0_2().apply {
                a = parcel.readInt()
                b = parcel.readInt()
                c = parcel.readInt() == 1
            }
        }
        19 -> {
            // The size comes first. If it is 0 or negative, c is left as it was. If it is 3, for
            // example, a 3-element array is allocated. readIntArray then reads its own length
            // prefix and throws if that length differs from the array's.
            n2_2().apply {
                a = parcel.readInt()
                b = parcel.readInt()
                d = parcel.readInt() == 1
                val size = parcel.readInt()
                if (size > 0) {
                    c = IntArray(size)
                    parcel.readIntArray(c)
                }
            }
        }
        20 -> {
            p2_2().apply {
                // c and e are element counts for the arrays d and f. Each array is allocated and
                // read only when its count is positive.
                a = parcel.readInt()
                b = parcel.readInt()
                c = parcel.readInt()
                if (c > 0) {
                    d = IntArray(c)
                    parcel.readIntArray(d)
                }
                e = parcel.readInt()
                if (e > 0) {
                    f = IntArray(e)
                    parcel.readIntArray(f)
                }
                // Three booleans follow, then a list read with n2_2's class loader and cast to
                // ArrayList<n2_2>.
                h = parcel.readInt() == 1
                i = parcel.readInt() == 1
                j = parcel.readInt() == 1
                g = parcel.readArrayList(n2_2::class.java.classLoader) as ArrayList<n2_2>?
            }
        }
        21 -> {
            WrappedParcelable(parcel)
        }
        22 -> {
            // The PendingIntent is read with PendingIntentInfo's class loader. Any non-zero int
            // counts as true here, whereas the other branches accept only 1.
            SimplePendingIntentInfo(
                parcel.readParcelable<PendingIntent>(PendingIntentInfo::class.java.classLoader),
                parcel.readInt() != 0
            )
        }
        23 -> {
            com.facebook.a_2(parcel)
        }
        24 -> {
            com.facebook.h_2(parcel)
        }
        25 -> {
            com.facebook.i(parcel)
        }
        26 -> {
            com.facebook.j_2(parcel)
        }
        27 -> {
            // The parcel supplies three ints and then four strings. The last three constructor
            // arguments are always null, null and false, so they are never read from the parcel.
            com.facebook.q_2(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                null,
                null,
                false
            )
        }
        28 -> {
            com.facebook.z_2(parcel)
        }
        else -> {
            // Any type value with no entry of its own ends up here.
            com.facebook.h0_2(parcel)
        }
    }
}
