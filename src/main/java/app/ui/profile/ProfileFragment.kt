/*
 * Shows the profile screen. onCreateView inflates the layout, requires a fixed set of views and
 * keeps them in a ProfileBinding. Once the view exists, onViewCreated hides two edit fields,
 * attaches click listeners to the option rows and VIP cards, and picks a VIP prompt. The prompt is
 * the expiry form when PurchaseHandler.purchaseSuccessful is true and the join form otherwise, and
 * onResume makes the same choice again. Both prompt methods only toggle views held in binding, so
 * they do nothing until onCreateView has filled it.
 */
package app.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ImageView
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.card.MaterialCardView
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.HomeItemView6
import analytics.PurchaseHandler
import views.ViewFinder
import settings.SettingsHolder
import app.view.binding.ProfileBinding

class ProfileFragment : Fragment() {

    /**
     * Stays null until every required view has been found in onCreateView. The prompt methods and
     * onViewCreated skip their work while it is null.
     */
    var binding: ProfileBinding? = null

    /**
     * Shows the join title, the update button and the title split, and hides the VIP info, the tag
     * icon and the unsubscribe card. The expiry prompt sets the exact opposite visibilities.
     */
    fun showJoinPrompt() {
        binding?.let { b ->
            b.vipTagLayout.setBackgroundResource(R.drawable.bg_vip_norm_tag)
            b.titleSplit.visibility = View.VISIBLE
            b.tvVipJoin.visibility = View.VISIBLE
            b.btnUpdate.visibility = View.VISIBLE
            b.tvVipInfo.visibility = View.GONE
            b.ivVipTag.visibility = View.GONE
            b.mcUnsub.visibility = View.GONE
            b.tvVipJoin.text = getString(R.string.join_title)
        }
    }

    /**
     * The mirror of showJoinPrompt, which also fills the expiry text from the stored VIP expiry
     * time.
     */
    fun showExpiryPrompt() {
        binding?.let { b ->
            b.vipTagLayout.setBackgroundResource(R.drawable.bg_vip_tag)
            b.titleSplit.visibility = View.GONE
            b.tvVipJoin.visibility = View.GONE
            b.btnUpdate.visibility = View.GONE
            b.tvVipInfo.visibility = View.VISIBLE
            b.ivVipTag.visibility = View.VISIBLE
            b.mcUnsub.visibility = View.VISIBLE

            val features = PurchaseHandler.errorCallback
            val ctx = App.appContext
            var expTime = SettingsHolder.appPrefs().getVipExpTime()

            // Only with isVipStatus set is a past expiry replaced by 0. For example, a stored time
            // one hour before now becomes 0L, while a future time is kept. Without VIP status, the
            // stored value passes through unchanged.
            if (SettingsHolder.appPrefs().isVipStatus) {
                // an expiry time already past counts as none
                if (expTime < System.currentTimeMillis()) {
                    expTime = 0L
                }
            }
            val ctx2 = App.appContext
            // Writes the value back every time, so a cleared past expiry stays 0 in preferences.
            SettingsHolder.appPrefs().setVipExpTime(expTime)

            // The shown text is the possibly zeroed time passed through e_2.l into the expiry_tip
            // string.
            b.tvVipInfo.text = getString(R.string.expiry_tip, com.bumptech.glide.e_2.l(expTime))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Each lookup first stores its ID in id via also, so when a lookup returns null the nesting
     * falls through to the throw and the message names that view. For example, with cl_support
     * missing, id is R.id.cl_support when the exception is built.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.fragment_profile, container, false)
        var id: Int
        val btnUpdate = ViewFinder.findChild(R.id.btn_update.also { id = it }, inflate) as ConstraintLayout?
        if (btnUpdate != null) {
            val featuresLayout = ViewFinder.findChild(R.id.cl_features.also { id = it }, inflate) as ConstraintLayout?
            if (featuresLayout != null) {
                val noAdLayout = ViewFinder.findChild(R.id.cl_no_ad.also { id = it }, inflate) as ConstraintLayout?
                if (noAdLayout != null) {
                    val supportLayout = ViewFinder.findChild(R.id.cl_support.also { id = it }, inflate) as ConstraintLayout?
                    if (supportLayout != null) {
                        // cl_top, iv_features, iv_no_ad, iv_support, title_tv, tv_update and
                        // tv_vip are checked only for presence and are not kept in the binding.
                        if ((ViewFinder.findChild(R.id.cl_top.also { id = it }, inflate) as ConstraintLayout?) != null) {
                            val vipTagLayout = ViewFinder.findChild(R.id.cl_vip_tag.also { id = it }, inflate) as ConstraintLayout?
                            if (vipTagLayout != null) {
                                // The root must be a LinearLayout, or this cast throws
                                // ClassCastException.
                                val linearLayout = inflate as LinearLayout
                                val etLarge = ViewFinder.findChild(R.id.et_large.also { id = it }, inflate) as EditText?
                                if (etLarge != null) {
                                    val etSim = ViewFinder.findChild(R.id.et_sim.also { id = it }, inflate) as EditText?
                                    if (etSim != null) {
                                        if ((ViewFinder.findChild(R.id.iv_features.also { id = it }, inflate) as ImageView?) != null) {
                                            if ((ViewFinder.findChild(R.id.iv_no_ad.also { id = it }, inflate) as ImageView?) != null) {
                                                if ((ViewFinder.findChild(R.id.iv_support.also { id = it }, inflate) as ImageView?) != null) {
                                                    val ivVipTag = ViewFinder.findChild(R.id.iv_vip_tag.also { id = it }, inflate) as ImageView?
                                                    if (ivVipTag != null) {
                                                        val languageView = ViewFinder.findChild(R.id.language_view.also { id = it }, inflate) as HomeItemView6?
                                                        if (languageView != null) {
                                                            val mcUnsub = ViewFinder.findChild(R.id.mc_unsub.also { id = it }, inflate) as MaterialCardView?
                                                            if (mcUnsub != null) {
                                                                val privacyView = ViewFinder.findChild(R.id.privacy_view.also { id = it }, inflate) as HomeItemView6?
                                                                if (privacyView != null) {
                                                                    val rateView = ViewFinder.findChild(R.id.rate_view.also { id = it }, inflate) as HomeItemView6?
                                                                    if (rateView != null) {
                                                                        val restoreView = ViewFinder.findChild(R.id.restore_view.also { id = it }, inflate) as HomeItemView6?
                                                                        if (restoreView != null) {
                                                                            if ((ViewFinder.findChild(R.id.title_tv.also { id = it }, inflate) as TextView?) != null) {
                                                                                if ((ViewFinder.findChild(R.id.tv_update.also { id = it }, inflate) as TextView?) != null) {
                                                                                    if ((ViewFinder.findChild(R.id.tv_vip.also { id = it }, inflate) as TextView?) != null) {
                                                                                        val tvVipInfo = ViewFinder.findChild(R.id.tv_vip_info.also { id = it }, inflate) as TextView?
                                                                                        if (tvVipInfo != null) {
                                                                                            val tvVipJoin = ViewFinder.findChild(R.id.tv_vip_join.also { id = it }, inflate) as TextView?
                                                                                            if (tvVipJoin != null) {
                                                                                                val unsubView = ViewFinder.findChild(R.id.unsub_view.also { id = it }, inflate) as HomeItemView6?
                                                                                                if (unsubView != null) {
                                                                                                    // v_title_split is kept as a plain View, with no
                                                                                                    // cast.
                                                                                                    val titleSplit = ViewFinder.findChild(R.id.v_title_split.also { id = it }, inflate)
                                                                                                    if (titleSplit != null) {
                                                                                                        binding = ProfileBinding(
                                                                                                            linearLayout, btnUpdate, featuresLayout, noAdLayout,
                                                                                                            supportLayout, vipTagLayout, etLarge, etSim, ivVipTag,
                                                                                                            languageView, mcUnsub, privacyView, rateView, restoreView,
                                                                                                            tvVipInfo, tvVipJoin, unsubView, titleSplit
                                                                                                        )
                                                                                                        // Returned only after binding is set, so later
                                                                                                        // callbacks see a filled binding.
                                                                                                        return linearLayout
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(id)}")
    }

    override fun onResume() {
        // Re-picks the prompt each time the screen comes back, so a purchase state changed while
        // away is shown. On first display this repeats the choice already made in onViewCreated.
        super.onResume()
        val features = PurchaseHandler.errorCallback
        if (PurchaseHandler.purchaseSuccessful) {
            showExpiryPrompt()
        } else {
            showJoinPrompt()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { b ->
            b.etLarge.visibility = View.GONE
            b.etSim.visibility = View.GONE
            // Modes 0 to 2 of OptionClickListener cover rate, privacy and language.
            b.rateView.setOnClickListener(OptionClickListener(this, 0))
            b.privacyView.setOnClickListener(OptionClickListener(this, 1))
            b.languageView.setOnClickListener(OptionClickListener(this, 2))
            // The tag layout and the three feature cards share SimpleClickListener mode 0, while
            // the unsubscribe row uses mode 1.
            b.vipTagLayout.setOnClickListener(SimpleClickListener(0))
            b.featuresLayout.setOnClickListener(SimpleClickListener(0))
            b.supportLayout.setOnClickListener(SimpleClickListener(0))
            b.noAdLayout.setOnClickListener(SimpleClickListener(0))
            b.unsubView.setOnClickListener(SimpleClickListener(1))
            // Mode 3 falls into OptionClickListener's else branch, which runs the purchase
            // restore.
            b.restoreView.setOnClickListener(OptionClickListener(this, 3))

            val features = PurchaseHandler.errorCallback
            // Picks the prompt from purchaseSuccessful alone. The other fields read just before
            // this are not used in the choice.
            if (PurchaseHandler.purchaseSuccessful) {
                showExpiryPrompt()
            } else {
                showJoinPrompt()
            }
        }
    }
}
