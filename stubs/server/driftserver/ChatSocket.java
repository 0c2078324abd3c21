package driftserver;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

/**
 * The replacement backend (a stand-in), chat socket. The handshake's token header names the user;
 * "ping" is answered with "pong", and a user who has a new message gets the plain JSON
 * {"mainSort":0,"chat":{"chatId":N}}, after which the app fetches it over HTTP.
 */
final class ChatSocket extends WebSocketServer {
    private final Backend backend;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    ChatSocket(int port, Backend backend) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.backend = backend;
        setReuseAddr(true);
    }

    void startAndWait() throws IOException, InterruptedException {
        start();
        started.await();
        if (startError != null) throw new IOException("chat socket did not start", startError);
    }

    /** Sends the new-message poke to every open socket of the user. */
    void pushNewMessage(String userId, int chatId) {
        String text = "{\"mainSort\":0,\"chat\":{\"chatId\":" + chatId + "}}";
        for (WebSocket conn : getConnections()) {
            if (userId.equals(conn.getAttachment()) && conn.isOpen()) {
                conn.send(text);
            }
        }
    }

    boolean isOpenFor(String userId) {
        for (WebSocket conn : getConnections()) {
            if (userId.equals(conn.getAttachment()) && conn.isOpen()) return true;
        }
        return false;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String userId = backend.userOfToken(handshake.getFieldValue("token"));
        if (userId == null) {
            conn.close(CloseFrame.POLICY_VALIDATION, "unknown token");
            return;
        }
        conn.setAttachment(userId);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        if ("ping".equals(message)) {
            conn.send("pong");
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            startError = ex;
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
