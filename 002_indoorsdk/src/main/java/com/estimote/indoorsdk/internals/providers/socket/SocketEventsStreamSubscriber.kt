package com.estimote.indoorsdk.internals.providers.socket

import com.estimote.indoorsdk.internals.providers.socket.AssetTrackingCloudSocketApi.SocketResponseData
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

internal class SocketEventsStreamSubscriber(private val api: AssetTrackingCloudSocketApi) :
        ObservableOnSubscribe<SocketResponseData> {
    override fun subscribe(emitter: ObservableEmitter<SocketResponseData>) {
        api.logger.debug("Attempting to open websocket...")
        // Each subscription opens its own socket, so two subscribers mean two connections.
        val socket = IO.socket(api.baseUrl, api.socketOptions)

        val onSocketConnected = SocketConnectedHandler(this)
        val onSocketDisconnected = SocketDisconnectedHandler(this)
        val onSocketError = SocketErrorHandler(this)
        val onSocketConnectionError = SocketConnectionErrorHandler()
        val onSocketAuthorisationResponse = SocketAuthorisationResponseHandler(this)
        val onLocationJoinedResponse = LocationJoinedResponseHandler(this)

        val authorizeSocketConnection = AuthorizeSocketConnection(this, socket)
        val completeSocketEventsStream = CompleteSocketEventsStream(emitter)
        val errorSocketEventsStream = ErrorSocketEventsStream(emitter)
        val reportAuthorizationError = ReportAuthorizationError(this)
        val joinLocation = JoinLocation(this, socket)
        val reportConnectionError = ReportConnectionError(this)
        val reportLocationJoined = ReportLocationJoined(this)
        val createAssetPositionEvent = CreateAssetPositionEvent(this, emitter)
        val createTerminateAssetEvent = CreateTerminateAssetEvent(this, emitter)
        val createZoneOccupancyEvent = CreateZoneOccupancyEvent(this, emitter)

        // All listeners are registered before connect() so that no early event arrives unhandled.
        socket.on(Socket.EVENT_CONNECT, Emitter.Listener(
                onSocketConnected(AuthorizeConnectionCallback(authorizeSocketConnection))))

        socket.on(Socket.EVENT_DISCONNECT, Emitter.Listener(
                onSocketDisconnected(CompleteConnectionCallback(completeSocketEventsStream))))

        socket.on(Socket.EVENT_ERROR, Emitter.Listener(
                onSocketError(ErrorCallback(errorSocketEventsStream))))

        // Unlike EVENT_ERROR, a connection error is only reported, not routed to the emitter.
        socket.on(Socket.EVENT_CONNECT_ERROR, Emitter.Listener(
                onSocketConnectionError(ConnectionErrorCallback(reportConnectionError))))

        // Handshake order: connect triggers authorization, whose response either joins a location
        // or reports an auth error.
        socket.on("authorization", Emitter.Listener(
                onSocketAuthorisationResponse(
                        JoinLocationCallback(joinLocation),
                        ReportAuthorizationErrorCallback(reportAuthorizationError))))

        // "joint_location" is the event name used as the server sends it; renaming it here would
        // stop the handler firing.
        socket.on("joint_location", Emitter.Listener(onLocationJoinedResponse(
                ReportLocationJoinedCallback(reportLocationJoined),
                CompleteLocationCallback(completeSocketEventsStream))))

        socket.on("asset_position", Emitter.Listener(
                AssetPositionListener(createAssetPositionEvent)))

        socket.on("terminate_asset", Emitter.Listener(
                TerminateAssetListener(createTerminateAssetEvent)))

        socket.on("zone_occupancy", Emitter.Listener(
                ZoneOccupancyListener(createZoneOccupancyEvent)))

        // Set before connect() so that disposing the stream at any point closes the socket.
        emitter.setCancellable(CloseSocketCancellable(this, socket))
        socket.connect()
    }
}
