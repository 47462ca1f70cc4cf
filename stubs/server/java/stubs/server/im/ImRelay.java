// Stand-in for the app's IM server (the server behind MobileIMSDK, which can't be had): a small relay
// on 127.0.0.1 that the MobileIMSDK stand-in in stubs/android connects to. One JSON object per line:
//   client -> relay: {"op":"login","userId","token"}, {"op":"data","fp","to","data","typeu"}, {"op":"logout"}
//   relay -> client: {"op":"login","code"}, {"op":"data","fp","from","data","typeu"},
//                    {"op":"error","code","msg"}, {"op":"kickout","code","reason"}
// It logs in any non-empty user id (the password token is recorded, not checked), relays each message
// to the logged-in target user, answers the sender with an error when the target is offline, and
// kicks the older session when the same user logs in again. start() sets baozang.im.server.
package stubs.server.im;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** IM 中转服务器：登录、消息转发、离线应答与重复登录踢出。 */
public final class ImRelay {
    /** 客户端读取的系统属性：服务器地址 "127.0.0.1:PORT"。 */
    public static final String SERVER_PROPERTY = "baozang.im.server";

    /** 登录被拒：用户 ID 为空。 */
    private static final int CODE_LOGIN_REFUSED = 100;
    /** 会话已失效：未登录就发送消息。 */
    private static final int CODE_NOT_LOGGED_IN = 301;
    /** 接收方不在线。 */
    private static final int CODE_TARGET_OFFLINE = 302;
    /** 被踢代码：同一账号在别处登录。 */
    private static final int KICKOUT_DUPLICATE_LOGIN = 1;

    private final ServerSocket serverSocket;
    /** 已登录的会话，按用户 ID。 */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final List<Session> connections = new ArrayList<>();

    private ImRelay(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    /** 在 127.0.0.1 的空闲端口启动中转服务器，并设置系统属性 baozang.im.server。 */
    public static ImRelay start() throws IOException {
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        ImRelay relay = new ImRelay(server);
        Thread t = new Thread(relay::acceptLoop, "im-relay-accept");
        t.setDaemon(true);
        t.start();
        System.setProperty(SERVER_PROPERTY, "127.0.0.1:" + server.getLocalPort());
        return relay;
    }

    /** 停止服务器，断开所有连接，并清除系统属性。 */
    public void stop() {
        System.clearProperty(SERVER_PROPERTY);
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        List<Session> all;
        synchronized (connections) {
            all = new ArrayList<>(connections);
            connections.clear();
        }
        for (Session s : all) {
            s.close();
        }
        sessions.clear();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            Session s;
            try {
                s = new Session(socket);
            } catch (IOException e) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                continue;
            }
            synchronized (connections) {
                connections.add(s);
            }
            Thread t = new Thread(s::readLoop, "im-relay-session");
            t.setDaemon(true);
            t.start();
        }
    }

    private void onLine(Session s, JSONObject line) {
        switch (line.optString("op")) {
            case "login":
                login(s, line.optString("userId"), line.optString("token"));
                break;
            case "data":
                relay(s, line);
                break;
            case "logout":
                s.close();
                break;
            default:
                break;
        }
    }

    private void login(Session s, String userId, String token) {
        if (userId.isEmpty()) {
            s.send(obj("op", "login", "code", CODE_LOGIN_REFUSED));
            s.close();
            return;
        }
        s.userId = userId;
        s.token = token;
        Session older = sessions.put(userId, s);
        if (older != null && older != s) {
            older.send(obj("op", "kickout", "code", KICKOUT_DUPLICATE_LOGIN,
                    "reason", "账号 " + userId + " 已在别处登录"));
            older.close();
        }
        s.send(obj("op", "login", "code", 0));
    }

    private void relay(Session from, JSONObject line) {
        if (from.userId == null || sessions.get(from.userId) != from) {
            from.send(obj("op", "error", "code", CODE_NOT_LOGGED_IN, "msg", "会话已失效，请重新登录"));
            return;
        }
        String to = line.optString("to");
        Session target = sessions.get(to);
        if (target == null || !target.send(obj("op", "data", "fp", line.optString("fp"), "from", from.userId,
                "data", line.optString("data"), "typeu", line.optInt("typeu")))) {
            from.send(obj("op", "error", "code", CODE_TARGET_OFFLINE,
                    "msg", "接收方 " + to + " 不在线，消息 " + line.optString("fp") + " 未送达"));
        }
    }

    private static JSONObject obj(Object... keyValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                o.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    /** 一个客户端连接。 */
    private final class Session {
        private final Socket socket;
        private final Writer writer;
        private final BufferedReader reader;
        volatile String userId;
        /** 登录口令：只记录，不校验。 */
        volatile String token;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            this.reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        }

        void readLoop() {
            try {
                String s;
                while ((s = reader.readLine()) != null) {
                    if (s.isEmpty()) {
                        continue;
                    }
                    try {
                        onLine(this, new JSONObject(s));
                    } catch (JSONException ignored) {
                        // 忽略格式无效的行
                    }
                }
            } catch (IOException ignored) {
                // 连接已断开
            } finally {
                close();
            }
        }

        synchronized boolean send(JSONObject line) {
            try {
                writer.write(line.toString());
                writer.write('\n');
                writer.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        void close() {
            if (userId != null) {
                sessions.remove(userId, this);
            }
            synchronized (connections) {
                connections.remove(this);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
