package analytics

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager
import app.settings.SettingsHolder
import java.util.concurrent.Executors

/**
 * Used as a lazy initializer, so each object is built once per lazy, on first access. Every invoke
 * builds a fresh object.
 */
class SystemServiceProvider(private val index: Int) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> {
                wf.v0_2(Executors.newSingleThreadExecutor())
            }
            1 -> {
                LazyHolder()
            }
            2 -> {
                val context = SettingsHolder.appContext()
                com.bumptech.glide.Glide.with(context)
                    .r((o4.f_2().w(f4.i0_2.d, 1000L) as o4.f_2).c() as o4.f_2)
            }
            3 -> {
                // The casts throw if getSystemService returns null, and a lazy built from this
                // provider then fails on access.
                SettingsHolder.appContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            }

            4 -> {
                SettingsHolder.appContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            }

            else -> {
                SettingsHolder.appContext()
                    .getSystemService(Context.POWER_SERVICE) as PowerManager
            }
        }
    }


    companion object {

        val executorProvider = SystemServiceProvider(index = 0)

        val simpleProvider = SystemServiceProvider(index = 1)

        val glideProvider = SystemServiceProvider(index = 2)

        val activityManagerProvider = SystemServiceProvider(index = 3)

        val keyguardManagerProvider = SystemServiceProvider(index = 4)

        val powerManagerProvider = SystemServiceProvider(index = 5)

    }

}
