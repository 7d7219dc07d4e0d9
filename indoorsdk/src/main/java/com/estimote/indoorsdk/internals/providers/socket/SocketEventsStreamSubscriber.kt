/*
 * On each subscription, creates a fresh socket.io client, attaches handler objects to its events
 * and then connects. The handlers are bound to the api, the socket, the emitter or this
 * subscriber. The connect listener is handed the authorize action. The "authorization" listener is
 * handed both the join-location action and an authorization-error reporter. The data events
 * "asset_position", "terminate_asset" and "zone_occupancy" go to handlers that hold the emitter,
 * which is how parsed events reach the observable. Disposing the subscription runs
 * SocketDisconnector on this socket.
 */
package com.estimote.indoorsdk.internals.providers.socket

import com.estimote.indoorsdk.internals.providers.socket.AssetTrackingCloudSocketApi.SocketResponseData
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

internal class SocketEventsStreamSubscriber(internal val api: AssetTrackingCloudSocketApi) :
        ObservableOnSubscribe<SocketResponseData> {
    override fun subscribe(emitter: ObservableEmitter<SocketResponseData>) {
        api.logger.debug("Attempting to open websocket...")
        // The socket is local to this call, so it is never shared between subscribers.
        val socket = IO.socket(api.baseUrl, api.socketOptions)

        val onSocketConnected = ConnectedEventHandler(api)
        val onSocketDisconnected = DisconnectedEventHandler(api)
        val onSocketError = LoggingSocketErrorHandler(this)
        val onSocketConnectionError = SocketErrorHandler
        val onSocketAuthorisationResponse = AuthorizationResponseHandler(api)
        val onLocationJoinedResponse = JoinLocationResponseHandler(api)

        val authorizeSocketConnection = AuthorizeSocketConnectionAction(api, socket)
        val completeSocketEventsStream = StreamCompleter(emitter)
        val errorSocketEventsStream = StreamErrorReporter(emitter)
        val reportAuthorizationError = AuthorizationErrorReporter(this)
        val joinLocation = JoinLocationAction(api, socket)
        val reportConnectionError = ConnectionErrorReporter(this)
        val reportLocationJoined = LocationJoinedReporter(this)
        val createAssetPositionEvent = AssetPositionEventHandler(api, emitter)
        val createTerminateAssetEvent = TerminateAssetEventHandler(api, emitter)
        val createZoneOccupancyEvent = ZoneOccupancyEventHandler(api, emitter)

        // Each handler is invoked with a reference wrapper, and the result is adapted to
        // Emitter.Listener.
        socket.on(Socket.EVENT_CONNECT, Emitter.Listener(
                onSocketConnected(AuthorizeSocketConnectionRef(authorizeSocketConnection))))

        // Disconnection is wired to the stream completer, and socket errors to the stream error
        // reporter.
        socket.on(Socket.EVENT_DISCONNECT, Emitter.Listener(
                onSocketDisconnected(CompleteSocketEventsStreamRef(completeSocketEventsStream))))

        socket.on(Socket.EVENT_ERROR, Emitter.Listener(
                onSocketError(ErrorSocketEventsStreamRef(errorSocketEventsStream))))

        socket.on(Socket.EVENT_CONNECT_ERROR, Emitter.Listener(
                onSocketConnectionError(ReportConnectionErrorReference(reportConnectionError))))

        socket.on("authorization", Emitter.Listener(
                onSocketAuthorisationResponse(
                        JoinLocationReference(joinLocation),
                        ReportAuthorizationErrorReference(reportAuthorizationError))))

        // The join response gets both a reporter and the stream completer, so this event can also
        // end the stream.
        socket.on("joint_location", Emitter.Listener(onLocationJoinedResponse(
                ReportLocationJoinedReference(reportLocationJoined),
                CompleteSocketEventsStreamReference(completeSocketEventsStream))))

        socket.on("asset_position", Emitter.Listener(
                CreateAssetPositionEventReference(createAssetPositionEvent)))

        socket.on("terminate_asset", Emitter.Listener(
                CreateTerminateAssetEventReference(createTerminateAssetEvent)))

        socket.on("zone_occupancy", Emitter.Listener(
                CreateZoneOccupancyEventReference(createZoneOccupancyEvent)))

        // The cancellable is registered before connecting, so a disposal during the handshake
        // still reaches the socket.
        emitter.setCancellable(SocketDisconnector(this, socket))
        // Connecting happens last, after every listener is attached, so no early event arrives
        // unhandled.
        socket.connect()
    }
}
