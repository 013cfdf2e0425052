package notify

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One posted notification kept by the notification cleaner. A uid of 0 on insert lets the
 * database assign one (the insert statement stores it as NULL).
 */
@Entity
data class Notify(
    @PrimaryKey(autoGenerate = true)
    @JvmField var uid: Int,
    @JvmField var timestamp: Long,
    @JvmField var packageName: String,
    @JvmField var title: String,
    @JvmField var content: String
) {
    /** The row's key under the name the list rows use. */
    val id: Int
        get() = uid
}
