// Stands in for the data that the cloud service keeps: the apps' credentials, the locations and the
// assets, read from the stand-in's JSON data file, and the forms in which the service's v1 and v2
// APIs return a location.
package com.estimote.cloud_stand_in

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.File
import kotlin.math.cos
import kotlin.math.sin

internal val json = ObjectMapper()

internal class CloudApp(val appId: String, val appToken: String)

/**
 * A zone of a location: its identifier and the rings of its polygon, in meters.
 */
internal class CloudZone(val identifier: String, val rings: List<List<Pair<Double, Double>>>) {

    /**
     * Even-odd rule over all rings, so a point in a hole of the polygon is outside.
     */
    fun contains(x: Double, y: Double): Boolean {
        var inside = false
        for (ring in rings) {
            var j = ring.size - 1
            for (i in ring.indices) {
                val (xi, yi) = ring[i]
                val (xj, yj) = ring[j]
                if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                    inside = !inside
                }
                j = i
            }
        }
        return inside
    }
}

/**
 * One location of the data file, kept as the object that `GET /v2/locations/{id}?metric=cartesian`
 * returns under "data" (coordinates in meters), plus a few keys that only the v1 API returns.
 */
internal class CloudLocation(private val node: ObjectNode) {

    val identifier: String = node.requireText("location_identifier", "a location")
    val name: String = node.requireText("name", "location $identifier")
    val orientation: Double = node.path("orientation").asDouble(0.0)
    val latitude: Double = node.path("latitude").asDouble(0.0)
    val longitude: Double = node.path("longitude").asDouble(0.0)
    val positioningParameters: JsonNode? = node.get("positioning_parameters")

    private val features: List<ObjectNode> =
        (node.path("geojson").path("features") as? ArrayNode ?: json.createArrayNode()).map { it as ObjectNode }

    init {
        features.forEach { checkFeature(it) }
    }

    val zones: List<CloudZone> = features
        .filter { it.path("properties").path("location_part_role").asText() == "zone" }
        .map { feature ->
            CloudZone(
                feature.path("properties").path("zone_identifier").asText(),
                feature.path("geometry").path("coordinates").map { ring -> ring.map { Pair(it[0].asDouble(), it[1].asDouble()) } }
            )
        }

    /**
     * An element of `GET /v2/locations`.
     */
    fun simpleForm(): ObjectNode = json.createObjectNode().apply {
        put("location_identifier", identifier)
        put("name", name)
        set<JsonNode>("created_at", node.get("created_at"))
        set<JsonNode>("updated_at", node.get("updated_at"))
    }

    /**
     * `GET /v2/locations/{id}?metric=cartesian`: coordinates in meters, as the data file holds them.
     */
    fun cartesianForm(baseUrl: String): ObjectNode = v2Form(baseUrl) { point -> point }

    /**
     * `GET /v2/locations/{id}?metric=geographic`: every GeoJSON position turned into [longitude,
     * latitude]; the background corners into [latitude, longitude], the order the SDK reads them in.
     */
    fun geographicForm(baseUrl: String): ObjectNode = v2Form(baseUrl) { point ->
        val (lat, lng) = toGeo(point[0].asDouble(), point[1].asDouble())
        json.createArrayNode().add(lng).add(lat)
    }.also { form ->
        (form.get("background") as? ObjectNode)?.let { background ->
            listOf("bottom_left", "top_right").forEach { corner ->
                background.get(corner)?.takeIf { it.size() >= 2 }?.let {
                    val (lat, lng) = toGeo(it[0].asDouble(), it[1].asDouble())
                    background.set<JsonNode>(corner, json.createArrayNode().add(lat).add(lng))
                }
            }
        }
    }

    /**
     * `GET v1/indoor/locations/{id}`: walls from the perimeter walls, beacons from the anchors (the
     * beacon's mac is the anchor's device identifier, its color the anchor's "color", BLACK when none),
     * linearObjects as the data file gives them.
     */
    fun v1Form(): ObjectNode = json.createObjectNode().apply {
        put("name", name)
        put("identifier", identifier)
        put("public", node.path("public").asBoolean(false))
        put("owner", node.path("owner").asText(""))
        put("orientation", orientation)
        putArray("walls").addAll(features.filter { it.role() == "perimeter_wall" }.map { wall ->
            val line = wall.path("geometry").path("coordinates")
            json.createObjectNode()
                .put("x1", line[0][0].asDouble()).put("y1", line[0][1].asDouble())
                .put("x2", line[1][0].asDouble()).put("y2", line[1][1].asDouble())
                .put("orientation", wall.path("properties").path("orientation").asDouble())
        })
        putArray("beacons").addAll(features.filter { it.role() == "anchor" }.map { anchor ->
            val point = anchor.path("geometry").path("coordinates")
            json.createObjectNode().apply {
                putObject("beacon")
                    .put("mac", anchor.path("properties").path("device_identifier").asText())
                    .put("color", anchor.path("properties").path("color").asText("BLACK"))
                putObject("position")
                    .put("x", point[0].asDouble())
                    .put("y", point[1].asDouble())
                    .put("orientation", 0.0)
            }
        })
        set<JsonNode>("linearObjects", node.get("linear_objects") ?: json.createArrayNode())
    }

    /**
     * A location's meters to degrees, as the SDK maps its local positions: the offsets, turned by
     * the orientation, over the metres per degree of latitude and of longitude at the latitude.
     */
    fun toGeo(x: Double, y: Double): Pair<Double, Double> {
        val metresPerDegreeOfLatitude = { it: Double -> 111132.92 - 559.82 * cos(2 * it) + 1.175 * cos(4 * it) - 0.0023 * cos(6 * it) }
        val metresPerDegreeOfLongitude = { it: Double -> 111412.84 * cos(it) - 93.5 * cos(3 * it) + 0.118 * cos(5 * it) }
        val latitudeInRad = latitude * 2 * Math.PI / 360
        val alpha = orientation * 2 * Math.PI / 360
        val rotatedX = x * cos(alpha) - y * sin(alpha)
        val rotatedY = x * sin(alpha) + y * cos(alpha)
        val lng = rotatedX / metresPerDegreeOfLongitude(latitudeInRad) + longitude
        val lat = rotatedY / metresPerDegreeOfLatitude(latitudeInRad) + latitude
        return Pair(lat, lng)
    }

    private fun v2Form(baseUrl: String, mapPoint: (JsonNode) -> JsonNode): ObjectNode {
        val form = node.deepCopy()
        V1_ONLY_KEYS.forEach { form.remove(it) }
        (form.path("geojson").path("features") as? ArrayNode)?.forEach { feature ->
            (feature.path("properties") as? ObjectNode)?.remove("color")
            val geometry = feature.path("geometry") as ObjectNode
            geometry.set<JsonNode>("coordinates", mapPositions(geometry.path("type").asText(), geometry.path("coordinates"), mapPoint))
        }
        (form.get("background") as? ObjectNode)?.let { background ->
            val url = background.path("image_url").asText("")
            if (url.startsWith("/")) background.put("image_url", baseUrl.trimEnd('/') + url)
        }
        return form
    }

    private fun mapPositions(type: String, coordinates: JsonNode, mapPoint: (JsonNode) -> JsonNode): JsonNode = when (type) {
        "Point" -> mapPoint(coordinates)
        "LineString" -> json.createArrayNode().addAll(coordinates.map(mapPoint))
        else -> json.createArrayNode().addAll(coordinates.map { ring -> json.createArrayNode().addAll(ring.map(mapPoint)) })
    }

    private fun JsonNode.role() = path("properties").path("location_part_role").asText()

    private fun checkFeature(feature: ObjectNode) {
        val role = feature.role()
        val (identifierKey, geometryType) = ROLES[role]
            ?: throw IllegalArgumentException("location $identifier: feature role \"$role\" is none of ${ROLES.keys}")
        val properties = feature.path("properties")
        require(properties.path(identifierKey).isTextual) { "location $identifier: a $role feature needs \"$identifierKey\"" }
        require(feature.path("geometry").path("type").asText() == geometryType) {
            "location $identifier: the $role ${properties.path(identifierKey).asText()} needs a $geometryType geometry"
        }
        if (role == "anchor") {
            listOf("uuid", "device_identifier").forEach {
                require(properties.path(it).isTextual) { "location $identifier: anchor needs \"$it\"" }
            }
            listOf("major", "minor").forEach {
                require(properties.path(it).isIntegralNumber) { "location $identifier: anchor needs a number \"$it\"" }
            }
        }
        if (role == "perimeter_wall") {
            require(properties.path("orientation").isNumber) { "location $identifier: perimeter_wall needs \"orientation\"" }
        }
    }

    companion object {
        /** Keys of the data file's location that only the v1 API returns. */
        private val V1_ONLY_KEYS = listOf("owner", "public", "linear_objects", "positioning_parameters")

        /** Each role the SDK reads, with its identifier key and its geometry type. */
        private val ROLES = mapOf(
            "anchor" to Pair("anchor_identifier", "Point"),
            "perimeter_wall" to Pair("perimeter_wall_identifier", "LineString"),
            "obstacle" to Pair("obstacle_identifier", "Polygon"),
            "zone" to Pair("zone_identifier", "Polygon")
        )
    }
}

/**
 * The whole data file. Files under `/files/` are served from the folder that holds it.
 */
internal class CloudData(
    val apps: List<CloudApp>,
    val locations: List<CloudLocation>,
    val assets: List<ObjectNode>,
    val positioningParameters: JsonNode?,
    val filesFolder: File
) {
    fun location(identifier: String) = locations.firstOrNull { it.identifier == identifier }

    companion object {
        fun load(file: File): CloudData {
            val root = json.readTree(file) as? ObjectNode ?: throw IllegalArgumentException("$file holds no JSON object")
            val apps = root.path("apps").map { CloudApp(it.requireText("app_id", "an app"), it.requireText("app_token", "an app")) }
            val locations = root.path("locations").map { CloudLocation(it as ObjectNode) }
            val assets = root.path("assets").map { asset ->
                asset.requireText("asset_identifier", "an asset")
                asset as ObjectNode
            }
            return CloudData(apps, locations, assets, root.get("positioning_parameters"), file.absoluteFile.parentFile)
        }
    }
}

private fun JsonNode.requireText(key: String, what: String): String {
    val value = get(key)
    require(value != null && value.isTextual) { "$what needs a text \"$key\"" }
    return value.asText()
}
