package dornenix

import com.jallavan.junkfiles.mireria.junk.dradavo.R
import f4.i0_2

class FileIconProvider(
    private val holder: UsageHolder,
    private val kind: Int
) : () -> Any? {
    /**
     * Kind 0 returns the result for holder.context. Other kinds pass file_other_icon to both i and
     * s.
     */
    override fun invoke(): Any? = when (this.kind) {
        0 -> com.bumptech.glide.Glide.with(holder.context)
        else -> {
            val requestManager = holder.glide.value as com.bumptech.glide.m_2
            val options = o4.f_2().w(i0_2.d, 4000000L).c()
                .i(R.drawable.file_other_icon)
                .s(R.drawable.file_other_icon)
            requestManager.r(
                options.a(
                    o4.f_2().C(
                        w3.f_2(
                            f4.g_2(),
                            f4.a0_2(ScreenUtils.dp2px(holder.context, 6.0F).toInt())
                        ),
                        true
                    )
                ) as o4.f_2
            )
        }
    }
}
