package notify

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A package whose notifications the notification cleaner collects; the package name is the key. */
@Entity
data class CollectNotifyApp(
    @PrimaryKey
    @JvmField var packageName: String?
)
