// Stand-in for Google datatransport's metadata backend registry (not served here): keeps its context and creation context factory.
package app.component

import android.content.Context

open class ContextComponent(val context: Context, val config: ComponentConfig)
