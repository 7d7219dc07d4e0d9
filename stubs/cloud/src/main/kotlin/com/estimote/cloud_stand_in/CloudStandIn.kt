// Stands in for the cloud service that the SDK talks to: one small server on 127.0.0.1 that carries
// the service's REST APIs and its real-time socket.io endpoint (path /v2/real-time-asset-tracking)
// on one port, works on a JSON data file and on what clients send it, and prints one line for each
// request it takes and each event it pushes.
package com.estimote.cloud_stand_in

import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOChannelInitializer
import com.corundumstudio.socketio.SocketIOServer
import com.corundumstudio.socketio.listener.MultiTypeEventListener
import com.corundumstudio.socketio.scheduler.CancelableScheduler
import com.fasterxml.jackson.databind.node.ObjectNode
import io.netty.bootstrap.ServerBootstrap
import io.netty.buffer.Unpooled
import io.netty.channel.Channel
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.channel.ChannelPipeline
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.handler.codec.http.DefaultFullHttpResponse
import io.netty.handler.codec.http.FullHttpRequest
import io.netty.handler.codec.http.HttpHeaderNames
import io.netty.handler.codec.http.HttpResponseStatus
import io.netty.handler.codec.http.HttpUtil
import io.netty.handler.codec.http.HttpVersion
import io.netty.handler.codec.http.QueryStringDecoder
import java.io.File
import java.io.PrintStream
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/**
 * The stand-in server. [start] binds it to 127.0.0.1 at [requestedPort] (0 takes a free port; [port]
 * tells which), [stop] ends it. Assets that post no position for [terminateAfterSeconds] are
 * terminated. What reached it can be read back through [requests] and [events].
 */
class CloudStandIn @JvmOverloads constructor(
    private val requestedPort: Int,
    dataFile: File,
    terminateAfterSeconds: Double,
    private val out: PrintStream = System.out
) {
    constructor(port: Int, dataFile: String, terminateAfterSeconds: Double) : this(port, File(dataFile), terminateAfterSeconds)

    private val terminateAfterMillis = (terminateAfterSeconds * 1000).toLong()
    private val service = CloudService(CloudData.load(dataFile), terminateAfterMillis, ::push, ::log)

    @Volatile
    private var server: SocketIOServer? = null
    @Volatile
    private var serverChannel: Channel? = null
    private var scheduler: ScheduledExecutorService? = null

    /** The port the server listens at; known once started. */
    val port: Int
        get() = (serverChannel?.localAddress() as? InetSocketAddress)?.port ?: throw IllegalStateException("the stand-in is not started")

    /** The root URL of the stand-in, ending with '/': EstimoteIndoorSDK.create's cloudUrl and IndoorCloudApi.cloudUrl. */
    val baseUrl: String
        get() = "http://$HOST:$port/"

    /** Every HTTP request and socket.io event that reached the stand-in, in order. */
    val requests: List<ReceivedRequest>
        get() = service.requests.toList()

    /** Every socket.io event that the stand-in pushed, in order. */
    val events: List<PushedEvent>
        get() = service.events.toList()

    /** The bodies posted to `v1/indoor/positioning_parameters/`, as JSON. */
    val analyticsHeaders: List<String>
        get() = service.analyticsHeaders.toList()

    /** The bodies posted to `/asset_tracking/...`, as JSON. */
    val assetTrackingUploads: List<String>
        get() = service.assetTrackingUploads.toList()

    /** The asset as `GET /v2/assets/{id}` returns it under "data", or null. */
    fun assetJson(identifier: String): String? = service.assetJson(identifier)

    /** The latest position posted for the asset (as posted, with its asset and location), or null. */
    fun latestPositionJson(assetIdentifier: String): String? = service.latestPositionJson(assetIdentifier)

    @Synchronized
    fun start(): CloudStandIn {
        check(server == null) { "the stand-in is already started" }
        val configuration = Configuration()
        configuration.setHostname(HOST)
        configuration.setPort(requestedPort)
        configuration.setContext(SOCKET_PATH)
        configuration.setBossThreads(1)
        configuration.getSocketConfig().setReuseAddress(true)
        val socketServer = StandInServer(configuration)
        socketServer.releaseOwnPipelineFactory()
        socketServer.setPipelineFactory(RestBeforeSocketIo())
        socketServer.addConnectListener { client -> log("socket ${client.sessionId} connected") }
        socketServer.addDisconnectListener { client -> log("socket ${client.sessionId} disconnected") }
        socketServer.addMultiTypeEventListener("authorize", MultiTypeEventListener { client, args, _ ->
            val appId = args.getArgs().getOrNull(0)?.toString()
            val authorized = service.authorizes(appId, args.getArgs().getOrNull(1)?.toString())
            if (authorized) client.set(APP_KEY, appId)
            val answer = authorized.toString()
            service.record(
                ReceivedRequest("EVENT", "authorize", "", appId, "", if (authorized) 200 else 401),
                "socket ${client.sessionId} authorize($appId, ...) -> authorization \"$answer\""
            )
            client.sendEvent("authorization", answer)
            service.events.add(PushedEvent("authorization", null, json.writeValueAsString(answer), 1))
        }, String::class.java, String::class.java)
        socketServer.addEventListener("join_location", Any::class.java) { client, identifier, _ ->
            val locationIdentifier = identifier?.toString() ?: ""
            val appId: String? = if (client.has(APP_KEY)) client.get<String>(APP_KEY) else null
            val joined = appId != null && service.hasLocation(locationIdentifier)
            if (joined) {
                client.allRooms.filter { it.isNotEmpty() && it != locationIdentifier }.forEach { client.leaveRoom(it) }
                client.joinRoom(locationIdentifier)
            }
            val answer = joined.toString()
            service.record(
                ReceivedRequest("EVENT", "join_location", "", appId, locationIdentifier, if (joined) 200 else if (appId == null) 401 else 404),
                "socket ${client.sessionId} join_location($locationIdentifier) -> joint_location \"$answer\""
            )
            client.sendEvent("joint_location", answer)
            service.events.add(PushedEvent("joint_location", locationIdentifier, json.writeValueAsString(answer), 1))
            // Where things stand: how each zone of the location is occupied now.
            if (joined) service.zoneOccupancyNow(locationIdentifier).forEach { occupancy ->
                client.sendEvent("zone_occupancy", occupancy)
                service.events.add(PushedEvent("zone_occupancy", locationIdentifier, json.writeValueAsString(occupancy), 1))
            }
        }
        socketServer.start()
        server = socketServer
        scheduler = Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "cloud-stand-in-terminator").apply { isDaemon = true }
        }.also {
            val period = (terminateAfterMillis / 4).coerceIn(50, 1000)
            it.scheduleAtFixedRate({
                try {
                    service.terminateSilentAssets()
                } catch (e: Exception) {
                    log("terminating silent assets failed: $e")
                }
            }, period, period, TimeUnit.MILLISECONDS)
        }
        log("listening at $baseUrl (socket.io at $SOCKET_PATH), assets end after ${terminateAfterMillis / 1000.0} s without a position")
        return this
    }

    /**
     * Frees the port at once; the open connections close in the background, within a few seconds.
     */
    @Synchronized
    fun stop() {
        scheduler?.shutdownNow()
        scheduler = null
        serverChannel?.close()?.syncUninterruptibly()
        serverChannel = null
        server?.let { stopping ->
            Thread({ stopping.stop() }, "cloud-stand-in-stop").apply { isDaemon = true }.start()
        }
        server = null
    }

    private fun push(name: String, locationIdentifier: String, payload: ObjectNode) {
        val room = server?.getRoomOperations(locationIdentifier)
        val clients = room?.clients?.size ?: 0
        room?.sendEvent(name, payload)
        val text = json.writeValueAsString(payload)
        service.events.add(PushedEvent(name, locationIdentifier, text, clients))
        log("push $name to location $locationIdentifier ($clients client${if (clients == 1) "" else "s"}) $text")
    }

    private fun log(line: String) {
        synchronized(out) { out.println("cloud-stand-in: $line") }
    }

    /** Keeps hold of the listening channel, so that [port] can tell the port bound. */
    private inner class StandInServer(configuration: Configuration) : SocketIOServer(configuration) {
        override fun applyConnectionOptions(bootstrap: ServerBootstrap) {
            super.applyConnectionOptions(bootstrap)
            bootstrap.handler(object : ChannelInboundHandlerAdapter() {
                override fun handlerAdded(ctx: ChannelHandlerContext) {
                    serverChannel = ctx.channel()
                }
            })
        }
    }

    /**
     * SocketIOServer makes a pipeline factory of its own, which [RestBeforeSocketIo] replaces: this
     * releases the timer the unused one holds.
     */
    private fun SocketIOServer.releaseOwnPipelineFactory() {
        val factory = SocketIOServer::class.java.getDeclaredField("pipelineFactory").apply { isAccessible = true }.get(this)
        val timer = SocketIOChannelInitializer::class.java.getDeclaredField("scheduler").apply { isAccessible = true }.get(factory)
        (timer as CancelableScheduler).shutdown()
    }

    /** Puts the REST routes in each connection's pipeline, before socket.io's own handlers. */
    private inner class RestBeforeSocketIo : SocketIOChannelInitializer() {
        override fun addSocketioHandlers(pipeline: ChannelPipeline) {
            super.addSocketioHandlers(pipeline)
            pipeline.addBefore(AUTHORIZE_HANDLER, "cloudStandInRest", RestHandler())
        }
    }

    /** Answers every HTTP request outside the socket.io path; hands the others on. */
    private inner class RestHandler : SimpleChannelInboundHandler<FullHttpRequest>(false) {
        override fun channelRead0(ctx: ChannelHandlerContext, request: FullHttpRequest) {
            val decoder = QueryStringDecoder(request.uri())
            val path = decoder.path()
            if (path == SOCKET_PATH || path.startsWith("$SOCKET_PATH/")) {
                ctx.fireChannelRead(request)
                return
            }
            val keepAlive = HttpUtil.isKeepAlive(request)
            val reply = try {
                service.handle(
                    request.method().name(),
                    path,
                    decoder.parameters(),
                    request.uri().substringAfter('?', ""),
                    request.headers().get(HttpHeaderNames.AUTHORIZATION),
                    request.content().toString(Charsets.UTF_8),
                    baseUrl
                )
            } finally {
                request.release()
            }
            val response = DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(reply.status), Unpooled.wrappedBuffer(reply.body))
            response.headers().set(HttpHeaderNames.CONTENT_TYPE, reply.contentType)
            HttpUtil.setContentLength(response, reply.body.size.toLong())
            if (reply.status == 401) response.headers().set(HttpHeaderNames.WWW_AUTHENTICATE, "Basic realm=\"cloud stand-in\"")
            HttpUtil.setKeepAlive(response, keepAlive)
            val written = ctx.writeAndFlush(response)
            if (!keepAlive) written.addListener(ChannelFutureListener.CLOSE)
        }
    }

    companion object {
        const val HOST = "127.0.0.1"
        const val SOCKET_PATH = "/v2/real-time-asset-tracking"
        private const val APP_KEY = "app_id"

        /** PORT DATA_FILE TERMINATE_AFTER_SECONDS; runs until the process is ended. */
        @JvmStatic
        fun main(args: Array<String>) {
            if (args.size != 3 || args[0].toIntOrNull() == null || args[2].toDoubleOrNull() == null) {
                System.err.println("usage: CloudStandIn PORT DATA_FILE TERMINATE_AFTER_SECONDS")
                exitProcess(2)
            }
            val standIn = CloudStandIn(args[0].toInt(), File(args[1]), args[2].toDouble()).start()
            Runtime.getRuntime().addShutdownHook(Thread { standIn.stop() })
            Thread.currentThread().join()
        }
    }
}
