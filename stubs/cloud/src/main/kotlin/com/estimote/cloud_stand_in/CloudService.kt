// Stands in for the cloud service's work: its REST APIs (v2 locations, assets and device positions;
// v1 indoor locations and positioning parameters; the manager builder's asset-tracking upload), its check of
// the apps' credentials, and the real-time events it pushes (asset_position, terminate_asset,
// zone_occupancy) from the positions that clients post.
package com.estimote.cloud_stand_in

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.File
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64

/**
 * One request that reached the stand-in: an HTTP request, or a socket.io event a client emitted
 * (method "EVENT", path the event's name).
 */
data class ReceivedRequest(
    val method: String,
    val path: String,
    val query: String,
    val appId: String?,
    val body: String,
    val status: Int
)

/**
 * One socket.io event the stand-in pushed, with its payload as JSON and the number of clients it
 * went to.
 */
data class PushedEvent(val name: String, val locationIdentifier: String?, val payload: String, val clients: Int)

internal class Reply(val status: Int, val body: ByteArray, val contentType: String = "application/json") {
    companion object {
        fun json(status: Int, node: JsonNode) = Reply(status, json.writeValueAsBytes(node))
        fun error(status: Int, message: String) = json(status, json.createObjectNode().put("error", message))
    }
}

internal class CloudService(
    private val data: CloudData,
    private val terminateAfterMillis: Long,
    private val push: (name: String, locationIdentifier: String, payload: ObjectNode) -> Unit,
    private val log: (String) -> Unit
) {
    private val lock = Any()

    private val assets = LinkedHashMap<String, ObjectNode>().apply {
        data.assets.forEach { put(it.path("asset_identifier").asText(), it.deepCopy()) }
    }

    /** When each asset was last created or patched, so a device identifier held twice picks the newest. */
    private val assetTouched = HashMap<String, Long>()
    private var touchCounter = 0L

    private class Tracked(val locationIdentifier: String, val x: Double, val y: Double, val receivedAt: Long, val position: ObjectNode) {
        var active = true
    }

    private val latestPositions = HashMap<String, Tracked>()
    private val zoneOccupancy = HashMap<Pair<String, String>, List<String>>()

    val requests = java.util.concurrent.CopyOnWriteArrayList<ReceivedRequest>()
    val events = java.util.concurrent.CopyOnWriteArrayList<PushedEvent>()
    val analyticsHeaders = java.util.concurrent.CopyOnWriteArrayList<String>()
    val assetTrackingUploads = java.util.concurrent.CopyOnWriteArrayList<String>()

    fun authorizes(appId: String?, appToken: String?) = data.apps.any { it.appId == appId && it.appToken == appToken }

    fun hasLocation(identifier: String) = data.location(identifier) != null

    fun assetJson(identifier: String): String? = synchronized(lock) { assets[identifier]?.let { json.writeValueAsString(it) } }

    fun latestPositionJson(assetIdentifier: String): String? =
        synchronized(lock) { latestPositions[assetIdentifier]?.let { json.writeValueAsString(it.position) } }

    fun record(request: ReceivedRequest, line: String) {
        requests.add(request)
        log(line)
    }

    /**
     * Answers one HTTP request. Every route but `/files/` wants HTTP Basic credentials of an app in
     * the data file.
     */
    fun handle(method: String, path: String, query: Map<String, List<String>>, rawQuery: String, authorization: String?, body: String, baseUrl: String): Reply {
        val appId = basicCredentials(authorization)?.takeIf { authorizes(it.first, it.second) }?.first
        val reply = try {
            when {
                path.startsWith("/files/") -> file(method, path.removePrefix("/files/"))
                appId == null -> Reply.error(401, "unknown app credentials")
                else -> synchronized(lock) { route(method, path.trimEnd('/').split('/').drop(1), query, body, baseUrl) }
            }
        } catch (e: BadRequest) {
            Reply.error(400, e.message ?: "bad request")
        } catch (e: Exception) {
            Reply.error(500, e.toString())
        }
        val shownPath = if (rawQuery.isEmpty()) path else "$path?$rawQuery"
        record(ReceivedRequest(method, path, rawQuery, appId, body, reply.status), "$method $shownPath -> ${reply.status}" + (appId?.let { " (app $it)" } ?: ""))
        return reply
    }

    private fun route(method: String, segments: List<String>, query: Map<String, List<String>>, body: String, baseUrl: String): Reply {
        fun only(vararg allowed: String, answer: () -> Reply) = if (method in allowed) answer() else Reply.error(405, "$method not allowed here")
        return when {
            segments == listOf("v2", "locations") -> only("GET") {
                Reply.json(200, dataOf(json.createArrayNode().addAll(data.locations.map { it.simpleForm() })))
            }
            segments.size == 3 && segments.take(2) == listOf("v2", "locations") -> only("GET") { detailedLocation(segments[2], query, baseUrl) }
            segments.size == 4 && segments.take(2) == listOf("v2", "locations") && segments[3] == "device_positions" ->
                only("POST") { devicePosition(segments[2], parse(body)) }
            segments == listOf("v2", "assets") -> only("GET", "POST") {
                if (method == "GET") assetsPage(query) else createAsset(query, parse(body))
            }
            segments.size == 3 && segments.take(2) == listOf("v2", "assets") -> only("GET", "PATCH") {
                val asset = assets[segments[2]]
                when {
                    asset == null -> Reply.error(404, "no asset ${segments[2]}")
                    method == "GET" -> Reply.json(200, dataOf(asset))
                    else -> updateAsset(asset, parse(body))
                }
            }
            segments == listOf("v1", "indoor", "locations") -> only("GET") {
                Reply.json(200, json.createArrayNode().addAll(data.locations.map { it.v1Form() }))
            }
            segments.size == 4 && segments.take(3) == listOf("v1", "indoor", "locations") -> only("GET") {
                data.location(segments[3])?.let { Reply.json(200, it.v1Form()) } ?: Reply.error(404, "no location ${segments[3]}")
            }
            segments == listOf("v1", "indoor", "positioning_parameters") -> only("POST") { positioningParameters(parse(body)) }
            segments.firstOrNull() == "asset_tracking" -> only("POST") {
                parse(body)
                assetTrackingUploads.add(body)
                Reply.json(200, json.createObjectNode())
            }
            else -> Reply.error(404, "no such route")
        }
    }

    private fun detailedLocation(identifier: String, query: Map<String, List<String>>, baseUrl: String): Reply {
        val location = data.location(identifier) ?: return Reply.error(404, "no location $identifier")
        return when (val metric = query["metric"]?.firstOrNull() ?: "cartesian") {
            "cartesian" -> Reply.json(200, dataOf(location.cartesianForm(baseUrl)))
            "geographic" -> Reply.json(200, dataOf(location.geographicForm(baseUrl)))
            else -> Reply.error(400, "metric must be cartesian or geographic, not $metric")
        }
    }

    /**
     * Pages count from 1; a page past the last one is empty, which is where the SDK stops asking.
     */
    private fun assetsPage(query: Map<String, List<String>>): Reply {
        val page = intParameter(query, "page", 1)
        val limit = intParameter(query, "limit", 100)
        if (page < 1 || limit < 1) throw BadRequest("page and limit must be 1 or more")
        val all = assets.values.toList()
        val from = ((page - 1).toLong() * limit).coerceAtMost(all.size.toLong()).toInt()
        val to = (from + limit).coerceAtMost(all.size)
        return Reply.json(200, dataOf(json.createArrayNode().addAll(all.subList(from, to))))
    }

    /**
     * The service names the new asset. With on_device_occupancy=replace (the default) the device
     * leaves any other asset that held it; with duplicate it stays there too.
     */
    private fun createAsset(query: Map<String, List<String>>, body: JsonNode): Reply {
        val occupancy = query["on_device_occupancy"]?.firstOrNull() ?: "replace"
        if (occupancy != "replace" && occupancy != "duplicate") throw BadRequest("on_device_occupancy must be replace or duplicate")
        val asset = assetBody(body)
        val base = asset.path("name").asText("").lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-').ifEmpty { "asset" }
        var identifier = base
        var suffix = 2
        while (assets.containsKey(identifier)) identifier = "$base-${suffix++}"
        val now = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString()
        val stored = json.createObjectNode().put("asset_identifier", identifier).setAll<ObjectNode>(asset)
            .put("created_at", now).put("updated_at", now)
        val device = stored.path("device_identifier").takeIf { it.isTextual }?.asText()
        if (occupancy == "replace" && device != null) {
            assets.values.filter { it.path("device_identifier").asText(null) == device }.forEach {
                it.putNull("device_identifier")
                it.put("updated_at", now)
            }
        }
        assets[identifier] = stored
        assetTouched[identifier] = ++touchCounter
        return Reply.json(201, dataOf(stored))
    }

    /**
     * Stores each asset field the body holds, as sent (a null too).
     */
    private fun updateAsset(asset: ObjectNode, body: JsonNode): Reply {
        asset.setAll<ObjectNode>(assetBody(body))
        asset.put("updated_at", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString())
        assetTouched[asset.path("asset_identifier").asText()] = ++touchCounter
        return Reply.json(200, dataOf(asset))
    }

    private fun assetBody(body: JsonNode): ObjectNode {
        if (!body.isObject) throw BadRequest("the body must be a JSON object")
        val fields = json.createObjectNode()
        listOf("device_identifier", "device_type", "name", "metadata").forEach { key -> body.get(key)?.let { fields.set<JsonNode>(key, it) } }
        return fields
    }

    /**
     * Keeps the position as the latest of the asset that holds the posted device identifier, and
     * pushes it to the clients that joined the location.
     */
    private fun devicePosition(locationIdentifier: String, body: JsonNode): Reply {
        val location = data.location(locationIdentifier) ?: return Reply.error(404, "no location $locationIdentifier")
        val device = body.path("device_identifier").takeIf { it.isTextual }?.asText()
            ?: throw BadRequest("device_identifier is missing")
        listOf("position_x", "position_y").forEach { if (!body.path(it).isNumber) throw BadRequest("$it must be a number") }
        val assetIdentifier = assets.values
            .filter { it.path("device_identifier").asText(null) == device }
            .maxByOrNull { assetTouched[it.path("asset_identifier").asText()] ?: 0L }
            ?.path("asset_identifier")?.asText()
            ?: return Reply.error(404, "no asset holds device $device")

        val now = System.currentTimeMillis()
        val x = body.path("position_x").asDouble()
        val y = body.path("position_y").asDouble()
        val stored = (body.deepCopy<JsonNode>() as ObjectNode)
            .put("asset_identifier", assetIdentifier)
            .put("location_identifier", locationIdentifier)
            .put("created_at", Instant.ofEpochMilli(now).toString())

        val previous = latestPositions[assetIdentifier]
        latestPositions[assetIdentifier] = Tracked(locationIdentifier, x, y, now, stored)
        if (previous != null && previous.active && previous.locationIdentifier != locationIdentifier) {
            pushTerminate(assetIdentifier, previous.locationIdentifier)
            updateZoneOccupancy(previous.locationIdentifier)
        }

        val triggeredAt = body.path("triggered_at").takeIf { it.isNumber }
            ?.let { Instant.ofEpochMilli((it.asDouble() * 1000).toLong()).toString() }
            ?: Instant.ofEpochMilli(now).toString()
        val (lat, lng) = location.toGeo(x, y)
        val trajectory = body.path("trajectory").filter { it.path("position_x").isNumber && it.path("position_y").isNumber }
        val event = json.createObjectNode()
            .put("asset_identifier", assetIdentifier)
            .put("location_identifier", locationIdentifier)
            .put("position_x", x)
            .put("position_y", y)
            .put("longitude", lng)
            .put("latitude", lat)
            .put("accuracy", body.path("accuracy").asDouble(0.0))
            .put("triggered_at", triggeredAt)
            .put("created_at", Instant.ofEpochMilli(now).toString())
        event.set<JsonNode>("measurement_method", body.get("measurement_method") ?: json.nullNode())
        event.putArray("trajectory").addAll(trajectory.map {
            json.createObjectNode().put("position_x", it.path("position_x").asDouble()).put("position_y", it.path("position_y").asDouble())
        })
        event.putArray("geo_trajectory").addAll(trajectory.map {
            val (stepLat, stepLng) = location.toGeo(it.path("position_x").asDouble(), it.path("position_y").asDouble())
            json.createObjectNode().put("longitude", stepLng).put("latitude", stepLat)
        })
        push("asset_position", locationIdentifier, event)
        updateZoneOccupancy(locationIdentifier)
        return Reply.json(201, dataOf(stored))
    }

    /**
     * Ends the assets that have posted no position for longer than the timeout.
     */
    fun terminateSilentAssets(now: Long = System.currentTimeMillis()) = synchronized(lock) {
        latestPositions.filter { it.value.active && now - it.value.receivedAt > terminateAfterMillis }.forEach { (assetIdentifier, tracked) ->
            tracked.active = false
            pushTerminate(assetIdentifier, tracked.locationIdentifier)
            updateZoneOccupancy(tracked.locationIdentifier)
        }
    }

    private fun pushTerminate(assetIdentifier: String, locationIdentifier: String) {
        latestPositions[assetIdentifier]?.takeIf { it.locationIdentifier == locationIdentifier }?.active = false
        push("terminate_asset", locationIdentifier, json.createObjectNode()
            .put("asset_identifier", assetIdentifier)
            .put("location_identifier", locationIdentifier))
    }

    /**
     * Pushes zone_occupancy for each zone of the location whose set of active assets inside it has
     * changed.
     */
    private fun updateZoneOccupancy(locationIdentifier: String) {
        occupancy(locationIdentifier).forEach { (zoneIdentifier, inside) ->
            val key = Pair(locationIdentifier, zoneIdentifier)
            if (inside != (zoneOccupancy[key] ?: emptyList<String>())) {
                zoneOccupancy[key] = inside
                push("zone_occupancy", locationIdentifier, occupancyEvent(locationIdentifier, zoneIdentifier, inside))
            }
        }
    }

    /** A zone_occupancy payload for each zone of the location, with the active assets inside it now. */
    fun zoneOccupancyNow(locationIdentifier: String): List<ObjectNode> = synchronized(lock) {
        occupancy(locationIdentifier).map { (zoneIdentifier, inside) -> occupancyEvent(locationIdentifier, zoneIdentifier, inside) }
    }

    /** Each zone of the location with the active assets inside it, sorted. */
    private fun occupancy(locationIdentifier: String): List<Pair<String, List<String>>> {
        val location = data.location(locationIdentifier) ?: return emptyList()
        val here = latestPositions.filter { it.value.active && it.value.locationIdentifier == locationIdentifier }
        return location.zones.map { zone -> zone.identifier to here.filter { zone.contains(it.value.x, it.value.y) }.keys.sorted() }
    }

    private fun occupancyEvent(locationIdentifier: String, zoneIdentifier: String, inside: List<String>): ObjectNode {
        val event = json.createObjectNode()
            .put("location_identifier", locationIdentifier)
            .put("zone_identifier", zoneIdentifier)
        event.putArray("occupied_by_assets").apply { inside.forEach { add(it) } }
        return event
    }

    /**
     * Keeps the analytics events and answers with the positioning parameters of the events'
     * location, or the data file's general ones.
     */
    private fun positioningParameters(body: JsonNode): Reply {
        if (!body.isObject) throw BadRequest("the body must be a JSON object")
        analyticsHeaders.add(json.writeValueAsString(body))
        val locationParameters = body.path("events")
            .mapNotNull { data.location(it.path("location_identifier").asText())?.positioningParameters }
            .firstOrNull()
        val parameters = locationParameters ?: data.positioningParameters ?: return Reply.error(404, "the data file holds no positioning parameters")
        return Reply.json(200, parameters)
    }

    private fun file(method: String, name: String): Reply {
        if (method != "GET") return Reply.error(405, "$method not allowed here")
        val folder = data.filesFolder.canonicalFile
        val file = File(folder, name).canonicalFile
        if (file.parentFile != folder || !file.isFile) return Reply.error(404, "no file $name")
        val type = when (file.extension.lowercase()) {
            "png" -> "image/png"
            "jpg", "jpeg" -> "image/jpeg"
            "json" -> "application/json"
            else -> "application/octet-stream"
        }
        return Reply(200, file.readBytes(), type)
    }

    private class BadRequest(message: String) : Exception(message)

    private fun parse(body: String): JsonNode =
        try {
            json.readTree(body.ifBlank { "null" })
        } catch (e: Exception) {
            throw BadRequest("the body is no JSON: ${e.message?.lineSequence()?.first()}")
        }

    private fun intParameter(query: Map<String, List<String>>, name: String, default: Int) =
        query[name]?.firstOrNull()?.let { it.toIntOrNull() ?: throw BadRequest("$name must be a number") } ?: default

    private fun dataOf(node: JsonNode): ObjectNode = json.createObjectNode().set("data", node)

    private fun basicCredentials(header: String?): Pair<String, String>? {
        if (header == null || !header.startsWith("Basic ", ignoreCase = true)) return null
        val decoded = try {
            String(Base64.getDecoder().decode(header.substring(6).trim()), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            return null
        }
        val colon = decoded.indexOf(':')
        return if (colon < 0) null else Pair(decoded.substring(0, colon), decoded.substring(colon + 1))
    }
}
