/*
 * Packs many unrelated deferred jobs into one Runnable: an integer code picks the job, and an
 * untyped target is cast to the type that job expects. Many codes only pass the cast target to a
 * helper elsewhere. A few codes do their work inline: code 7 turns an app-event request into a
 * batched JSON POST to a gateway endpoint, code 9 asks for an app-indexing session flag, code 14
 * walks an activity's view tree, and several refresh UI state. Callers must pair each code with a
 * target of the matching type, and any code outside 0–19 runs the ResultFragment branch.
 */
package com.unity3d.services.banners

import actions.ScheduledAction
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import callbacks.DispatchCallback
import com.applovin.impl.mediation.nativeAds.a.c_2
import com.facebook.b0_2
import com.facebook.f0_2
import com.facebook.g0_2
import com.facebook.internal.j0_2
import com.facebook.s_2
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.result.ResultFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.similar.ui.SimilarInfoFragment
import com.jallavan.junkfiles.mireria.junk.dradavo.vdocompress.VdoListFragment
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.internal.executor.l_2
import com.vungle.ads.z_2
import app.dispatch.MultiHandler
import filters.ViewFilter
import gateway.CommonField
import gateway.CustomEventField
import gateway.CustomEventSection
import gateway.EventTransformer
import gateway.EventType
import gateway.GatewayRequests
import gateway.RequestParameter
import indexing.AppIndexingManager
import indexing.ContextHolder
import indexing.IndexingTask
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import picker.PickerFragment
import progress.ProgressModel
import app.belvera.BelveRa
import scan.ScannedTopHolder
import tasks.PendingTask
import usage.UsageHolder
import views.ViewUtils
import viewscan.ViewListenerInstaller
import viewscan.ViewScanTask
import viewscan.ViewTraversal

/**
 * Runs one of several deferred actions on [target]; [kind] selects the action.
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        // Every branch casts target without a check, so a target of the wrong type throws
        // ClassCastException before that branch does any work.
        when (kind) {
            // Codes 0–6 only hand the cast target to a static helper; the real work is in those
            // helpers.
            0 -> BannerView.a(target as BannerView)
            1 -> ScarBannerContainer.a(target as ScarBannerContainer)
            2 -> (target as IUnityAdsInitializationListener).onInitializationComplete()
            3 -> com.vungle.ads.s_2.b(target as l_2)
            4 -> z_2.b(target as z_2)
            5 -> com.vungle.ads.internal.load.i.a(target as com.vungle.ads.internal.load.i)
            6 -> com.vungle.ads.internal.util.i.a(target as com.vungle.ads.internal.util.i)
            7 -> {
                // Code 7 reads a slash-separated path from field b of the request; the path must
                // split into exactly two parts or nothing is queued.
                val request = target as b0_2
                val bundle = request.b
                val parts = bundle?.split("/")
                val error = g0_2.DEVELOPER_ERRORS
                // A null path gives null parts, and null == 2 is false, so null takes the else
                // branch at the end. For example, "x/y" gives two parts and goes on, while "x/y/z"
                // gives three and is rejected.
                if (parts?.size == 2) {
                    val enqueue = try {
                        // credentials is read before any event work; if it was never set, the
                        // error category is reported and run returns, leaving pendingEvents
                        // untouched. With endpoint E and dataset D the target is
                        // "E/capi/D/events".
                        val creds = GatewayRequests.credentials
                        "${creds.endpoint}/capi/${creds.datasetId}/events"
                    } catch (ex: UninitializedPropertyAccessException) {
                        s_2.h(error)
                        return
                    }
                    val metadata = request.c
                    val actionLog = g0_2.APP_EVENTS
                    // parsed stays null when metadata is absent, when the event type is OTHER, or
                    // when the chosen type has nothing to send; a null result skips both queueing
                    // and the request.
                    val parsed: List<Map<String, Any>>? = if (metadata == null) null else {
                        val json = j0_2.g(metadata).toMutableMap()
                        // custom_events is put into the map so the key loop below handles it like
                        // any other request key.
                        json["custom_events"] = request.e as Any
                        var text = ""
                        val keys = json.keys
                        for (item in keys) {
                            text = "$text$item : ${json[item]}${System.getProperty("line.separator")}"
                        }
                        s_2.h(actionLog)
                        val userData = LinkedHashMap<String, Any>()
                        val appData = LinkedHashMap<String, Any>()
                        val customEvents = ArrayList<Map<String, Any>>()
                        val commonFields = LinkedHashMap<String, Any>()
                        val eventName = json["event"] as String
                        // Only these two exact event names lead to a send; any other name maps to
                        // OTHER and yields no payload.
                        val eventType = when (eventName) {
                            "MOBILE_APP_INSTALL" -> EventType.MOBILE_APP_INSTALL
                            "CUSTOM_APP_EVENTS" -> EventType.CUSTOM
                            else -> EventType.OTHER
                        }
                        if (eventType != EventType.OTHER) {
                            for ((key, value) in json) {
                                // Each key is matched to a RequestParameter by rawValue; keys with
                                // no match fall to the else branch, which handles custom_events
                                // and common fields.
                                val parameter = RequestParameter.values().firstOrNull { it.rawValue == key }
                                if (parameter != null) {
                                    val mapping = EventTransformer.parameterMappings[parameter]
                                    if (mapping != null) {
                                        // Section 0 collects user data, section 1 app data
                                        when (mapping.section.ordinal) {
                                            // The USER_DATA value is itself a JSON object string
                                            // whose entries are merged flat into userData; if the
                                            // string is malformed, it is reported and skipped.
                                            0 -> if (parameter == RequestParameter.USER_DATA) {
                                                try {
                                                    userData.putAll(j0_2.g(JSONObject(value as String)))
                                                } catch (ex: JSONException) {
                                                    s_2.h(actionLog)
                                                }
                                            } else {
                                                // Other section-0 parameters are stored in userData
                                                // under the rawValue of their mapped output field,
                                                // keeping the original value.
                                                EventTransformer.parameterMappings[parameter]?.field?.let { userData[it.rawValue] = value }
                                            }
                                            // Section-1 parameters go into appData the same way,
                                            // under the mapped field's rawValue.
                                            1 -> EventTransformer.parameterMappings[parameter]?.field?.let { appData[it.rawValue] = value }
                                        }
                                    }
                                } else {
                                    val isCustomEvents = key == "custom_events"
                                    val isText = value is String
                                    // Custom events are only expanded for the CUSTOM type and a
                                    // string value; for example, a custom_events key on an install
                                    // event falls through to the CommonField lookup.
                                    if (eventType == EventType.CUSTOM && isCustomEvents && isText) {
                                        val appEvents = value as String
                                        // The whole array is parsed inside one try, so a single
                                        // malformed element discards every event in it and yields
                                        // null.
                                        val appEventList = try {
                                            val list = ArrayList<Map<String, Any>>()
                                            for (eventJson in j0_2.f(JSONArray(appEvents))) {
                                                list.add(j0_2.g(JSONObject(eventJson)))
                                            }
                                            list
                                        } catch (ex: JSONException) {
                                            s_2.h(actionLog)
                                            null
                                        }
                                        if (appEventList != null && appEventList.isNotEmpty()) {
                                            val converted = ArrayList<Map<String, Any>>()
                                            for (event in appEventList) {
                                                val customData = LinkedHashMap<String, Any>()
                                                val transformedEvent = LinkedHashMap<String, Any>()
                                                // Each event key is mapped through CustomEventField.
                                                // Fields that have a section go into custom_data
                                                // only when that section is CUSTOM_DATA. Fields with
                                                // no section are top-level, but only EVENT_NAME and
                                                // EVENT_TIME are written.
                                                for (fieldKey in event.keys) {
                                                    val field = CustomEventField.values().firstOrNull { it.rawValue == fieldKey }
                                                    val eventMapping = if (field == null) null else EventTransformer.customEventMappings[field]
                                                    if (field != null && eventMapping != null) {
                                                        val outputField = eventMapping.field
                                                        val section = eventMapping.section
                                                        if (section != null) {
                                                            if (section == CustomEventSection.CUSTOM_DATA) {
                                                                customData[outputField.rawValue] =
                                                                    EventTransformer.transformValue(event[fieldKey] as Any, fieldKey) as Any
                                                            }
                                                        } else {
                                                            try {
                                                                val outputName = outputField.rawValue
                                                                // A name found in standardEventNames is replaced by
                                                                // that entry's rawValue, or "" if the entry is null;
                                                                // any other name is copied unchanged.
                                                                if (field == CustomEventField.EVENT_NAME && event[fieldKey] as String? != null) {
                                                                    var name = event[fieldKey] as String
                                                                    if (EventTransformer.standardEventNames.containsKey(name)) {
                                                                        name = EventTransformer.standardEventNames[name]?.rawValue ?: ""
                                                                    }
                                                                    transformedEvent[outputName] = name
                                                                } else if (field == CustomEventField.EVENT_TIME && event[fieldKey] as Int? != null) {
                                                                    transformedEvent[outputName] =
                                                                        EventTransformer.transformValue(event[fieldKey] as Any, fieldKey) as Any
                                                                }
                                                            } catch (ex: ClassCastException) {
                                                                ex.stackTraceToString()
                                                                s_2.h(actionLog)
                                                            }
                                                        }
                                                    }
                                                }
                                                // custom_data is attached only when non-empty, but
                                                // the event map is added even if no field was
                                                // recognised.
                                                if (customData.isNotEmpty()) {
                                                    transformedEvent["custom_data"] = customData
                                                }
                                                converted.add(transformedEvent)
                                            }
                                            customEvents.addAll(converted)
                                        }
                                    } else {
                                        // Any remaining key is kept only if it equals some
                                        // CommonField rawValue, and it is copied under the
                                        // original key.
                                        val commonField = CommonField.values().firstOrNull { it.rawValue == key }
                                        if (commonField != null) {
                                            commonFields[key] = value
                                        }
                                    }
                                }
                            }
                        }
                        // Every sent event starts from this shared base: action_source "app", the
                        // user and app data maps (which may be empty), then the common fields.
                        if (eventType != EventType.OTHER) {
                            val installTimestamp = json["install_timestamp"]
                            val commonData = LinkedHashMap<String, Any>()
                            commonData["action_source"] = "app"
                            commonData["user_data"] = userData
                            commonData["app_data"] = appData
                            commonData.putAll(commonFields)
                            when (eventType) {
                                // An install event needs install_timestamp; without it parsed is
                                // null and nothing is sent. With a timestamp, the result of the
                                // call below becomes parsed.
                                EventType.MOBILE_APP_INSTALL -> if (installTimestamp != null) {
                                    val installEvent = LinkedHashMap<String, Any>()
                                    installEvent.putAll(commonData)
                                    installEvent["event_name"] = "MobileAppInstall"
                                    installEvent["event_time"] = installTimestamp
                                    com.facebook.appevents.g_2.k(installEvent)
                                } else null
                                // Each custom event is merged over a copy of the base, so the
                                // event's own keys win on a clash. For example, two custom events
                                // give two maps, each carrying action_source "app".
                                EventType.CUSTOM -> if (customEvents.isNotEmpty()) {
                                    val events = ArrayList<Map<String, Any>>()
                                    for (customEvent in customEvents) {
                                        val merged = LinkedHashMap<String, Any>()
                                        merged.putAll(commonData)
                                        merged.putAll(customEvent)
                                        events.add(merged)
                                    }
                                    events
                                } else null
                                else -> null
                            }
                        } else null
                    }
                    if (parsed != null) {
                        GatewayRequests.pendingEvents.addAll(parsed)
                        // The queue is capped at 1000 by dropping the oldest entries. For example,
                        // 995 pending plus 10 new is 1005, so trimCount is 5 and the first five
                        // are dropped.
                        val trimCount = Math.max(0, GatewayRequests.pendingEvents.size - 1000)
                        if (trimCount > 0) {
                            GatewayRequests.pendingEvents =
                                GatewayRequests.pendingEvents.drop(trimCount) as MutableList<Map<String, Any>>
                        }
                        // At most 10 events go out per run: the batch is copied by slice and then
                        // cleared from the front of the list. For example, 23 pending gives 10
                        // sent and 13 left for later runs.
                        val batchSize = Math.min(GatewayRequests.pendingEvents.size, 10)
                        val batch = GatewayRequests.pendingEvents.slice(0 until batchSize)
                        GatewayRequests.pendingEvents.subList(0, batchSize).clear()
                        // The body holds the batch under data and the credentials' access key
                        // under accessKey.
                        val body = JSONObject(mapOf("data" to JSONArray(batch), "accessKey" to GatewayRequests.credentials.accessKey))
                        body.toString(2)
                        s_2.h(actionLog)
                        val requestBody = body.toString()
                        val headers = mapOf("Content-Type" to "application/json")
                        // The callback gets the same batch that was just removed from the queue.
                        val callback = DispatchCallback(batch, 2)
                        try {
                            // instrument wraps the connection for network performance tracing
                            // before it is configured.
                            val conn = FirebasePerfUrlConnection.instrument(URL(enqueue).openConnection()) as HttpURLConnection
                            try {
                                conn.requestMethod = "POST"
                                for (key in headers.keys) {
                                    conn.setRequestProperty(key, headers[key])
                                }
                                // The method was just set to POST, so doOutput becomes true; it
                                // must be set before outputStream is requested.
                                conn.doOutput = conn.requestMethod == "POST" || conn.requestMethod == "PUT"
                                conn.connectTimeout = 60000
                                val request: OutputStream = BufferedOutputStream(conn.outputStream)
                                // use closes the writer and the stream under it, so the body is
                                // complete before responseCode is read.
                                BufferedWriter(OutputStreamWriter(request, "UTF-8")).use { writer ->
                                    writer.write(requestBody)
                                    writer.flush()
                                }
                                val builder = StringBuilder()
                                // Only accepted codes have their body read. Other codes drain the
                                // error stream and leave the response as an empty string.
                                if (GatewayRequests.acceptedResponseCodes.contains(conn.responseCode)) {
                                    BufferedReader(InputStreamReader(conn.inputStream, "UTF-8")).use { reader ->
                                        var line: String?
                                        while (reader.readLine().also { line = it } != null) {
                                            builder.append(line)
                                        }
                                    }
                                } else {
                                    conn.errorStream?.use { it.readBytes() }
                                }
                                val response = builder.toString()
                                conn.responseCode
                                s_2.h(actionLog)
                                // The callback receives the response text (possibly empty) and the
                                // status code.
                                callback.invoke(response, conn.responseCode)
                            } finally {
                                // disconnect runs on every path, including when an exception
                                // leaves the try.
                                conn.disconnect()
                            }
                        } catch (ex: UnknownHostException) {
                            ex.toString()
                            s_2.h(actionLog)
                            // An unknown host is passed to the callback as a null response with
                            // status 503.
                            callback.invoke(null, 503)
                        } catch (ex: IOException) {
                            ex.toString()
                            // Any other IOException is only reported, and the callback is not
                            // invoked for this batch.
                            s_2.h(error)
                        }
                    }
                } else {
                    // A path that is not exactly two parts is reported with the error category,
                    // and no events are built.
                    s_2.h(error)
                }
            }
            // Code 8 hands the token listener to a static helper.
            8 -> UnityAdsImplementation.a(target as IUnityAdsTokenListener)
            9 -> {
                // Code 9 uses the target as an app id, and the request path becomes
                // "<appId>/app_indexing_session", formatted with Locale.US.
                val appId = target as String
                // This is skipped once BelveRa has flagged AppIndexingManager.
                if (BelveRa.isCrashing(AppIndexingManager::class.java)) return
                try {
                    val attributionState = com.facebook.internal.g_2.b(s_2.a())
                    // The extinfo array has a fixed order: model, attribution value or "", a
                    // literal "0", the emulator flag "1" or "0", then language_country.
                    val deviceInfo = JSONArray()
                    deviceInfo.put(Build.MODEL ?: "")
                    deviceInfo.put(if (attributionState?.a() != null) attributionState.a() else "")
                    deviceInfo.put("0")
                    deviceInfo.put(if (ViewUtils.isEmulator()) "1" else "0")
                    // If reading the resource locale throws or gives null, Locale.getDefault() is
                    // used, so the last entry is always set; an English-US locale gives "en_US".
                    val locale = try {
                        s_2.a().resources.configuration.locale
                    } catch (e: Exception) {
                        null
                    } ?: Locale.getDefault()
                    deviceInfo.put("${locale.language}_${locale.country}")
                    val extInfo = deviceInfo.toString()
                    val params = Bundle()
                    params.putString("device_session_id", AppIndexingManager.deviceSessionId())
                    params.putString("extinfo", extInfo)
                    val endpoint = String.format(Locale.US, "%s/app_indexing_session", appId)
                    val json = b0_2(null, endpoint, params, f0_2.POST, null).c().b
                    // Indexing is enabled only if a JSON response came back with
                    // is_app_indexing_enabled true; a null response counts as disabled.
                    AppIndexingManager.appIndexingEnabled.set(json != null && json.optBoolean("is_app_indexing_enabled", false))
                    if (!AppIndexingManager.appIndexingEnabled.get()) {
                        // When indexing is disabled, the cached session id is dropped; when it is
                        // enabled, the view indexer is scheduled if one exists.
                        AppIndexingManager.cachedSessionId = null
                    } else {
                        AppIndexingManager.viewIndexer?.schedule()
                    }
                    // isCheckingSession is cleared only when the try completes; a throw leaves it
                    // as it was.
                    AppIndexingManager.isCheckingSession = false
                } catch (e: Throwable) {
                    // Every Throwable is reported to BelveRa under AppIndexingManager, the same
                    // key the guard at the top of this branch checks.
                    BelveRa.handle(AppIndexingManager::class.java, e)
                }
            }
            10 -> {
                val task = target as IndexingTask
                // Once BelveRa flags IndexingTask, later tasks do nothing.
                if (BelveRa.isCrashing(IndexingTask::class.java)) return
                try {
                    // Code 10 runs the indexing task under the same BelveRa guard-and-report
                    // pattern, keyed by IndexingTask.
                    task.execute()
                } catch (e: Throwable) {
                    BelveRa.handle(IndexingTask::class.java, e)
                }
            }
            11 -> {
                val fragment = target as SimilarInfoFragment
                // If binding or container is null, this does nothing.
                fragment.binding?.container?.visibility = View.VISIBLE
            }
            // Code 12 passes -1.0 to setProgress.
            12 -> (target as ProgressModel).setProgress(-1.0)
            // Codes 13 and 15 forward to their task type's static execute.
            13 -> ScheduledAction.execute(target as ScheduledAction)
            14 -> {
                val capture = target as ViewScanTask
                if (BelveRa.isCrashing(ViewScanTask::class.java)) return
                try {
                    // The activity reference is read twice; if either read gives null, nothing is
                    // scanned.
                    val viewRef = capture.activityRef
                    val rootView = ViewUtils.getRootView(viewRef.get() as Activity?)
                    val activity = viewRef.get() as Activity?
                    if (rootView != null && activity != null) {
                        val views = ViewTraversal.collectViews(rootView)
                        for (view in views) {
                            if (ViewFilter.shouldSkip(view)) continue
                            val path = ViewTraversal.getText(view)
                            // Listeners are attached only to views whose text is non-empty and at
                            // most 300 characters long, so 301-character text is skipped. The
                            // activity's localClassName is passed along.
                            if (path.isNotEmpty() && path.length <= 300) {
                                ViewListenerInstaller.attach(view, rootView, activity.localClassName)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Failures while scanning the views are ignored
                } catch (e: Throwable) {
                    // Exceptions are caught by the branch above, so only Errors reach BelveRa
                    // here.
                    BelveRa.handle(ViewScanTask::class.java, e)
                }
            }
            15 -> PendingTask.execute(target as PendingTask)
            16 -> {
                val dialog = target as PickerFragment
                // The selected count is recomputed from the flags on currentList, the whole list
                // is redrawn, and then the full list is passed to updateSelection.
                val selected = dialog.adapter().currentList.filter { it.isSelected }
                dialog.adapter().selectedCount = selected.size
                dialog.adapter().notifyDataSetChanged()
                PickerFragment.updateSelection(dialog, dialog.adapter().currentList)
            }
            // Code 17 redraws the whole adapter, and code 18 forwards to a static helper.
            17 -> (target as VdoListFragment).adapter().notifyDataSetChanged()
            18 -> c_2.a(target as c_2)
            19 -> {
                // Code 19 runs nothing itself: it posts another dispatcher with code 27 to the
                // holder's usageHolder, which must be a UsageHolder or the cast throws.
                val holder = target as ScannedTopHolder
                (holder.usageHolder as UsageHolder).post(MultiHandler(holder, 27))
            }
            else -> {
                // This branch runs for every code not listed above.
                val fragment = target as ResultFragment
                // If the widget was not added, a short failure toast from wgt_failed_tip is shown
                // and the adding flag is cleared.
                if (!fragment.widgetAdded) {
                    Toast.makeText(ContextHolder.context(), ContextHolder.context().getString(R.string.wgt_failed_tip), Toast.LENGTH_SHORT).show()
                    fragment.addingWidget = false
                    fragment.widgetAdded = false
                }
            }
        }
    }
}
