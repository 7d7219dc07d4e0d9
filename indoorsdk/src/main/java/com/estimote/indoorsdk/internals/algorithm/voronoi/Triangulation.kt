package com.estimote.indoorsdk.internals.algorithm.voronoi

/**
 * A site or vertex of the triangulation. Points with equal coordinates are equal.
 */
internal data class Point(private val x: Double, private val y: Double) {
    fun x() = x

    fun y() = y
}

/**
 * A triangle as the set of its three vertexes, iterated counter-clockwise. Two triangles with the
 * same vertexes are equal whatever order they were given in.
 */
internal class Triangle(a: Point, b: Point, c: Point) : AbstractSet<Point>() {
    private val vertices = if (cross(a, b, c) < 0) listOf(a, c, b) else listOf(a, b, c)

    init {
        require(cross(a, b, c) != 0.0) { "Triangle vertexes must not be collinear: $a, $b, $c" }
    }

    override val size = 3

    override fun iterator() = vertices.iterator()

    /**
     * Center of the circle through all three vertexes, computed relative to the first vertex.
     */
    val circumcenter: Point by lazy {
        val (a, b, c) = vertices
        val bx = b.x() - a.x()
        val by = b.y() - a.y()
        val cx = c.x() - a.x()
        val cy = c.y() - a.y()
        val d = 2.0 * (bx * cy - by * cx)
        val b2 = bx * bx + by * by
        val c2 = cx * cx + cy * cy
        Point(a.x() + (cy * b2 - by * c2) / d, a.y() + (bx * c2 - cx * b2) / d)
    }
}

/**
 * Delaunay triangulation built incrementally (Bowyer–Watson) inside a starting triangle. Every
 * site placed must lie strictly inside that starting triangle.
 */
internal class Triangulation(private val initialTriangle: Triangle) : Iterable<Triangle> {
    private val triangles = linkedSetOf(initialTriangle)

    override fun iterator(): Iterator<Triangle> = triangles.iterator()

    /**
     * Adds [site] and re-triangulates the cavity of triangles whose circumcircle contains it.
     * A site that is already a vertex is ignored.
     */
    fun delaunayPlace(site: Point) {
        require(strictlyInside(site, initialTriangle)) { "Site $site is outside the starting triangle." }
        if (triangles.any { site in it }) return

        // The cavity grows from the triangle holding the site, through shared edges, so it stays
        // connected and star-shaped around the site even when rounding makes circle tests waver.
        val start = triangles.firstOrNull { contains(it, site) }
            ?: triangles.first { inCircumcircle(site, it) }
        val cavity = linkedSetOf(start)
        val toVisit = ArrayDeque(listOf(start))
        while (toVisit.isNotEmpty()) {
            edgesOf(toVisit.removeFirst()).forEach { (p, q) ->
                val neighbour = neighbourAcross(p, q, cavity)
                if (neighbour != null && inCircumcircle(site, neighbour) && cavity.add(neighbour)) {
                    toVisit.addLast(neighbour)
                }
            }
        }

        // Edges used by a single cavity triangle form its boundary; each gets a new triangle.
        val boundary = cavity.flatMap { edgesOf(it) }
            .groupBy { setOf(it.first, it.second) }
            .values.filter { it.size == 1 }.map { it.single() }
        triangles.removeAll(cavity)
        boundary.forEach { (p, q) -> triangles.add(Triangle(p, q, site)) }
    }

    /**
     * Returns the triangles sharing vertex [site], starting with [triangle] and going
     * counter-clockwise around it, so their circumcenters outline the Voronoi cell of [site].
     * The site must not be a corner of the starting triangle, whose cell is unbounded.
     */
    fun surroundingTriangles(site: Point, triangle: Triangle): List<Triangle> {
        require(site in triangle && triangle in triangles) { "Triangle $triangle has no vertex $site." }
        val ring = mutableListOf<Triangle>()
        var current = triangle
        do {
            ring.add(current)
            check(ring.size <= triangles.size) { "Triangles around $site do not close a ring." }
            // In a counter-clockwise (site, b, c) the next triangle around the site shares (site, c).
            val vertices = current.toList()
            val c = vertices[(vertices.indexOf(site) + 2) % 3]
            current = neighbourAcross(site, c, setOf(current))
                ?: throw IllegalArgumentException("Site $site lies on the hull and has no closed cell.")
        } while (current != triangle)
        return ring
    }

    private fun neighbourAcross(p: Point, q: Point, excluded: Set<Triangle>) =
        triangles.firstOrNull { it !in excluded && p in it && q in it }
}

private fun cross(a: Point, b: Point, c: Point) =
    (b.x() - a.x()) * (c.y() - a.y()) - (b.y() - a.y()) * (c.x() - a.x())

private fun edgesOf(triangle: Triangle): List<Pair<Point, Point>> {
    val (a, b, c) = triangle.toList()
    return listOf(a to b, b to c, c to a)
}

// On the edges counts as inside, so a site on a shared edge picks either triangle.
private fun contains(triangle: Triangle, point: Point) =
    edgesOf(triangle).all { (p, q) -> cross(p, q, point) >= 0 }

private fun strictlyInside(point: Point, triangle: Triangle) =
    edgesOf(triangle).all { (p, q) -> cross(p, q, point) > 0 }

// Standard in-circle determinant; positive when the point is strictly inside the circumcircle of
// the counter-clockwise triangle.
private fun inCircumcircle(point: Point, triangle: Triangle): Boolean {
    val (a, b, c) = triangle.map { Point(it.x() - point.x(), it.y() - point.y()) }
    fun lift(p: Point) = p.x() * p.x() + p.y() * p.y()
    return lift(a) * (b.x() * c.y() - c.x() * b.y()) -
        lift(b) * (a.x() * c.y() - c.x() * a.y()) +
        lift(c) * (a.x() * b.y() - b.x() * a.y()) > 0
}
