/*
 * Routes many unrelated callback interfaces through one class: each instance holds a type code, a
 * target and a payload, and whichever interface method the caller invokes casts target and payload
 * to the types that method expects and forwards the work. Methods serving several uses (apply,
 * execute, then and the one-argument invoke) choose a branch by type, so the type and the objects
 * passed at construction must match or a ClassCastException is thrown. The work covered includes
 * starting a similar-item scan, pruning and loading SQLite events, hiding a scroll hint, launching
 * a Play review, and remote-config task continuations.
 */
package app.dispatch2

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import androidx.core.widget.NestedScrollView
import app.view.binding.ScanItemViews
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.willy.ratingbar.BaseRatingBar
import app.view.binding.HomeBinding
import callback.ItemsCallback
import com.applovin.exoplayer2.ac_2
import com.applovin.exoplayer2.ak
import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.an
import com.facebook.m0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.home.home.NewHomeFragment
import app.dialogs.RatingDialog
import group.ItemGroup
import listeners.CompleteListeners
import prefs.PrefsProvider
import app.similar.GroupScanCoroutine
import app.similar.SimilarScanner
import analytics.AnalyticsLogger
import util.ScrollListeners
import analytics.SystemUtils
import java.io.File
import java.net.HttpURLConnection
import java.util.Date

/**
 * All three fields are fixed at construction; type is read only by methods with more than one
 * branch, while single-use methods such as onScrollChange or onComplete ignore it.
 */
class CallbackDispatcher(val type: Int, val target: Any?, val payload: Any?) :
    NestedScrollView.OnScrollChangeListener,
    com.applovin.exoplayer2.l.p_2.a_2<Any?>,
    com.applovin.exoplayer2.l.p_2.b_2<Any?>,
    com.applovin.impl.mediation.debugger.ui.d.d_2.a_2,
    com.applovin.impl.privacy.a.c_2.a_2,
    Continuation<Any?, Any?>,
    ItemsCallback,
    j5.h_2,
    re.a_2,
    OnCompleteListener<Any>,
    z6.b_2<Any?>,
    y6.g_2<Any?, Any?>,
    BaseRatingBar.OnRatingChangeListener
{
    // Flattens every group's items into one list and starts a background scan on them; target must
    // be a SimilarScanner and payload a Context.
    override fun collectItems(list: List<ItemGroup>?) {
        val targetManager = target as SimilarScanner
        val context = payload as Context

        val messageList = mutableListOf<Any?>()

        // A null or empty list leaves messageList empty, but the scan below is still launched with
        // no items.
        if (list != null) {
            if (list.isNotEmpty()) {
                for (item in list) {
                    val innerItems = item.getData()

                    messageList.addAll(innerItems)

                    item.getData().size
                    item.getName()
                }
            }
        }

        // Duplicates are dropped, first occurrence order is kept
        val uniqueMessages = messageList.toMutableSet().toMutableList()

        // The returned job is kept on the scanner as scanJob; the coroutine is launched from
        // MainScope with the IO dispatcher, so GroupScanCoroutine runs off the main thread.
        targetManager.scanJob = coroutines.CoroutineLauncher.launch(
            kotlinx.coroutines.MainScope(), kotlinx.coroutines.Dispatchers.IO, 0,
            GroupScanCoroutine(targetManager, uniqueMessages, context, null), 2
        )
    }

    // Works inside a caller-supplied SQLiteDatabase: type 22 runs the payload SQL and then counts
    // and deletes over-retried events, and any other type loads events for a transport context
    // together with their metadata.
    override fun apply(o1: Any?): Any? {
        return when (type){
            22->{
                val database = o1 as SQLiteDatabase
                val remover = target as y6.i
                database.compileStatement(payload as String).execute()
                // Counts are read per transport_name and passed to remover.i with
                // MAX_RETRIES_REACHED before the DELETE below removes the same rows, so this order
                // matters: deleting first would leave nothing to report.
                database.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                    null
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        val count = cursor.getInt(0)
                        remover.i(
                            count.toLong(),
                            u6.c_2.MAX_RETRIES_REACHED,
                            cursor.getString(1)
                        )
                    }
                }
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16")
                    .execute()
                null
            }
            else->{
                val sqLiteDatabase = o1 as SQLiteDatabase
                val eventStore = target as y6.i
                // eventStore.d.b is the overall cap that the loop below compares against the list
                // size.
                val maxBytes = eventStore.d.b
                val transportContext = payload as r6.j_2
                val arrayList = eventStore.h(sqLiteDatabase, transportContext, maxBytes)
                // Priorities other than transportContext.c are tried in declaration order, each
                // limited to the slots still free; for example, a cap of 100 with 60 events loaded
                // asks the next priority for at most 40, and the loop stops once no slots remain.
                for (priority in o6.c_2.values()) {
                    if (priority != transportContext.c) {
                        val loadMax = maxBytes - arrayList.size
                        if (loadMax <= 0) {
                            break
                        }
                        arrayList.addAll(eventStore.h(sqLiteDatabase, transportContext.b(priority), loadMax))
                    }
                }
                val hashMap: HashMap<Long, MutableSet<y6.h_2>> = HashMap<Long, MutableSet<y6.h_2>>()
                // Builds an IN clause from each event's a value; for example, ids 3, 7 and 9 give
                // "event_id IN (3,7,9)".
                val sb = StringBuilder("event_id IN (")
                for (index in arrayList.indices) {
                    sb.append((arrayList[index] as y6.b_2).a)
                    if (index < arrayList.size - 1) {
                        sb.append(',')
                    }
                }
                sb.append(')')

                val query = sqLiteDatabase.query(
                    "event_metadata",
                    arrayOf("event_id", "name", "value"),
                    sb.toString(),
                    null as Array<String?>?, null, null, null
                )
                // Closing in finally releases the cursor even if reading a row throws.
                try {
                    while (query.moveToNext()) {
                        val eventId = query.getLong(0)
                        // Metadata rows are grouped per event id into a HashSet, so a repeated
                        // name/value pair for one event is kept once.
                        var set = hashMap[eventId]
                        if (set == null) {
                            set = HashSet()
                            hashMap[eventId] = set
                        }
                        set.add(y6.h_2(
                            query.getString(1),
                            query.getString(2)
                        ))
                    }
                } finally {
                    query.close()
                }
                // Events that have metadata are replaced in place through the iterator by a new
                // y6.b_2 that keeps a and b, with the third part built from event.c.c(), each pair
                // passed to a(...), and then d(); events without metadata stay as loaded.
                val listIterator = arrayList.listIterator()
                while (listIterator.hasNext()) {
                    val event = listIterator.next() as y6.b_2
                    if (hashMap.containsKey(event.a)) {
                        val builder = event.c.c()
                        val eventId = event.a

                        for (metadata in hashMap[eventId]!!) {
                            builder.a(metadata.a, metadata.b)
                        }
                        listIterator.set(y6.b_2(
                            eventId,
                            event.b,
                            builder.d()
                        ))
                    }
                }
                // The list holds the context's own events first, then those of the other
                // priorities in enum order.
                arrayList
            }
        }
    }

    // Sets g to payload and f to the given file before running h; when h is null, only the two
    // fields change.
    override fun b(f: File) {
        val scanner = target as k5.d_2
        scanner.g = payload as k5.b_2
        scanner.f = f
        val timer = scanner.h
        if (timer != null) {
            timer.run()
        }
    }

    // Hides the scroll hint for good once the home scroll view moves more than 5 dp: the pref is
    // cleared and this listener is replaced by ScrollListeners(1), so the check does not run on
    // later scrolls.
    override fun onScrollChange(view: NestedScrollView, scrollX: Int, newY: Int, oldScrollX: Int, oldScrollY: Int) {
        val currentFragment = target as NewHomeFragment
        val b = payload as HomeBinding
        // requireContext below throws for a fragment that is not added, so this returns first.
        if(!currentFragment.isAdded) return

        try {
            val appContext: Context = App.appContext
            if (PrefsProvider.getPrefs().showScrollHint){
                val context = currentFragment.requireContext()
                if (newY > SystemUtils.dpToPx(context, 5F)){
                    PrefsProvider.getPrefs().showScrollHint = false
                    b.scrollView.setOnScrollChangeListener(ScrollListeners(1))
                }
            }
        }catch (e: Exception){
            // Any failure while reading prefs or converting dp is printed and swallowed instead of
            // propagating out of the scroll callback.
            e.printStackTrace()
        }
    }

    // payload is an app id and target an optional com.facebook.internal.u_2;
    // DispatchRunnable(appId, 9) is queued only when settings.h is true and m0_2.g.a() returns
    // true, and any t5.a_2.b check returning true ends the method early.
    override fun d() {
        val appId = payload as String
        if (t5.a_2.b(e5.d_2::class.java)) return
        try {
            val settings = target as com.facebook.internal.u_2?
            var enabled = false
            val hasFlag = settings != null && settings.h
            if (!t5.a_2.b(m0_2::class.java)) {
                try {
                    m0_2.a.e()
                    enabled = m0_2.g.a()
                } catch (e: Throwable) {
                    t5.a_2.a(m0_2::class.java, e)
                }
            }
            if (hasFlag && enabled) {
                val events = e5.d_2.a
                if (t5.a_2.b(events)) {
                    return
                }
                try {
                    if (e5.d_2.h) {
                        return
                    }
                    // The flag is set before queuing, so any later call returns at the check above
                    // while it stays true.
                    e5.d_2.h = true
                    com.facebook.s_2.c().execute(com.unity3d.services.banners.DispatchRunnable(appId, 9))
                } catch (e: Throwable) {
                    t5.a_2.a(events, e)
                }
            }
        } catch (e: Throwable) {
            t5.a_2.a(e5.d_2::class.java, e)
        }
    }

    // Type 20 deletes the payload events by _id using the clause from y6.i.m and skips the
    // statement for an empty iterable; any other type reports each map entry's count to y6.i.i
    // with INVALID_PAYLOD.
    override fun execute(): Any? {
        return when (type) {
            20 -> {
                val eventStore = (target as x6.g_2).c as y6.i
                val events = payload as Iterable<y6.b_2>
                if (events.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + y6.i.m(events)
                    eventStore.e().compileStatement(sql).execute()
                }
                null
            }
            else -> {
                val dispatcher = target as x6.g_2
                for (entry in (payload as Map<*, *>).entries) {
                    // Keys must be String transport names and values Int; for example, an entry
                    // "t" to 3 reports a count of 3 for "t".
                    val count = (entry.value as Int).toLong()
                    val reason = u6.c_2.INVALID_PAYLOD
                    val transportName = entry.key as String
                    (dispatcher.i as y6.i).i(count, reason, transportName)
                }
                null
            }
        }
    }

    // Types 1 to 6 each cast payload to a different type and pass target, payload and the listener
    // o to a matching static method of com.applovin.exoplayer2.a.a_2; any other type falls to the
    // an.a_2 branch.
    override fun invoke(o: Any?) {
        if (type ==1){
            val value = payload as com.applovin.exoplayer2.m.o_2
            val listener = o as com.applovin.exoplayer2.a.b_2
            com.applovin.exoplayer2.a.a_2.L(target as com.applovin.exoplayer2.a.b_2.a_2, value, listener)
        }else if (type ==2){
            val value = payload as ak
            val listener = o as com.applovin.exoplayer2.a.b_2
            com.applovin.exoplayer2.a.a_2.g(target as com.applovin.exoplayer2.a.b_2.a_2, value, listener)
        }else if (type ==3){
            val value = payload as am
            val listener = o as com.applovin.exoplayer2.a.b_2
            com.applovin.exoplayer2.a.a_2.W(target as com.applovin.exoplayer2.a.b_2.a_2, value, listener)
        }else if (type ==4){
            val value = payload as com.applovin.exoplayer2.h.m_2
            val listener = o as com.applovin.exoplayer2.a.b_2
            com.applovin.exoplayer2.a.a_2.V(target as com.applovin.exoplayer2.a.b_2.a_2, value, listener)
        }else if (type ==5){
            val value = payload as com.applovin.exoplayer2.g.a_2
            val listener = o as com.applovin.exoplayer2.a.b_2
            com.applovin.exoplayer2.a.a_2.S(target as com.applovin.exoplayer2.a.b_2.a_2, value, listener)
        }else if (type ==6){
            val value = payload as ac_2
            val listener = o as com.applovin.exoplayer2.a.b_2
            com.applovin.exoplayer2.a.a_2.A(target as com.applovin.exoplayer2.a.b_2.a_2, value, listener)
        }else {
            val value = payload as an.a_2
            val listener = o as com.applovin.exoplayer2.a.b_2
            com.applovin.exoplayer2.a.a_2.u(target as com.applovin.exoplayer2.a.b_2.a_2, value, listener)
        }
    }

    override fun onClick(
        item: com.applovin.impl.mediation.debugger.ui.d.a_2?,
        cell: com.applovin.impl.mediation.debugger.ui.d.c_2?
    ) {
        // Forwards the clicked item and cell, with payload, to the static a on the target.
        com.applovin.impl.mediation.debugger.ui.f.a_2.a(
            target as com.applovin.impl.mediation.debugger.ui.f.a_2,
            payload as com.applovin.impl.sdk.n_2, item, cell
        )
    }

    // On success, the dialog is told that the review info has loaded and the review flow is
    // launched; on failure, only RATING_REQUEST_FAIL is logged.
    override fun onComplete(p0: Task<Any>) {
        val dialog = target as RatingDialog
        val manager = payload as ReviewManager
        if (p0.isSuccessful) {
            dialog.onReviewInfoLoaded()
            val reviewInfoResult = p0.result as ReviewInfo
            // If the dialog has no activity, the flow is skipped without any log.
            dialog.activity?.let { activity ->
                // The review manager launches the flow (Play's wrapper activity, or an already
                // completed task when the review info is a no-op).
                val task: Task<Void?> = manager.launchReviewFlow(activity, reviewInfoResult)
                task.addOnCompleteListener(CompleteListeners(4))
            }

        } else {
            AnalyticsLogger.logEvent("RATING_REQUEST_FAIL")
        }
    }

    override fun onFlowCompleted(i: com.applovin.impl.privacy.a.a_2?) {
        // Passes target, payload and the flow result to the static b of
        // com.applovin.impl.privacy.a.c_2.
        com.applovin.impl.privacy.a.c_2.b(
            target as com.applovin.impl.privacy.a.c_2,
            payload as com.applovin.impl.privacy.a.c_2.a_2, i
        )
    }

    // Types 12 and 13 hand ConfigFetchHandler the finished task with a Date or a String map; any
    // other type gives ConfigRealtimeHttpClient.a the connection task from payload and p0. The
    // value returned becomes the continuation's result.
    override fun then(p0: Task<Any?>): Any? {
        return when (type) {
            12 -> {
                ConfigFetchHandler.c(target as ConfigFetchHandler, payload as Date, p0)
            }
            13 -> {
                ConfigFetchHandler.d(target as ConfigFetchHandler, payload as Map<String, String>, p0)
            }
            else -> {
                ConfigRealtimeHttpClient.a(target as ConfigRealtimeHttpClient, payload as Task<HttpURLConnection?>, p0)
            }
        }

    }

    /**
     * Rating dialog (type 18): a star tap shows the bar and the item row with that many stars.
     */
    override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        (target as RatingDialog).updateStars(payload as ScanItemViews, rating.toInt())
    }

    // Ignores type: it forwards payload, the event time o1 and flags to the static q of
    // com.applovin.exoplayer2.a.a_2 with target.
    override fun invoke(o1: Any?, flags: com.applovin.exoplayer2.l.m_2) {
        val value = payload as an
        val eventTime = o1 as com.applovin.exoplayer2.a.b_2
        com.applovin.exoplayer2.a.a_2.q(target as com.applovin.exoplayer2.a.a_2, value, eventTime, flags)
    }
}
