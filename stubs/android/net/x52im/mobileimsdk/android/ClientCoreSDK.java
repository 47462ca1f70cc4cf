// Stand-in for MobileIMSDK's ClientCoreSDK (net.x52im.mobileimsdk, not served by any registry; the IM
// server it talks to can't be had either). It keeps one TCP connection to the small IM relay in
// stubs/server (stubs.server.im.ImRelay) and speaks plain JSON lines with it: login, send, logout;
// received messages, error answers and kick-outs are handed to the registered ChatMessageEvent /
// ChatBaseEvent on the Android main thread. The app's code names no IM server, so the address comes
// from the system property baozang.im.server ("127.0.0.1:PORT"); without it every login fails with an
// error code through ChatBaseEvent.onLoginResponse. Only the members the chat feature calls.
package net.x52im.mobileimsdk.android;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import net.x52im.mobileimsdk.android.event.ChatBaseEvent;
import net.x52im.mobileimsdk.android.event.ChatMessageEvent;
import net.x52im.mobileimsdk.server.protocal.s.PKickoutInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntConsumer;

/** IM 客户端核心：连接、登录状态与事件回调。 */
public class ClientCoreSDK {
    private static final String TAG = ClientCoreSDK.class.getSimpleName();

    /** 系统属性：IM 服务器地址，形如 "127.0.0.1:PORT"。 */
    private static final String SERVER_PROPERTY = "baozang.im.server";
    private static final int CONNECT_TIMEOUT_MS = 5000;

    /** 错误码：未设置服务器地址或地址无效。 */
    private static final int ERROR_NO_SERVER = 1001;
    /** 错误码：无法连接服务器，或登录应答前连接已断开。 */
    private static final int ERROR_CONNECT = 1002;
    /** 错误码：未登录或未连接，不能发送。 */
    private static final int ERROR_NOT_LOGIN = 1003;
    /** 错误码：连接读写出错。 */
    private static final int ERROR_IO = 1004;

    private static final ClientCoreSDK instance = new ClientCoreSDK();

    /** 登录、发送、退出都在这一个后台线程上依次执行。 */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-sender");
        t.setDaemon(true);
        return t;
    });

    private volatile ChatBaseEvent chatBaseEvent;
    private volatile ChatMessageEvent chatMessageEvent;
    private volatile LoginInfo currentLoginInfo;
    private volatile boolean loginHasInit;
    /** 当前连接；被替换或释放的旧连接上的事件一律忽略。 */
    private volatile Link link;
    /** 每次 release() 加一，之前排队的登录不再执行。 */
    private volatile int generation;

    private ClientCoreSDK() {
    }

    public static ClientCoreSDK getInstance() {
        return instance;
    }

    public void setChatBaseEvent(ChatBaseEvent chatBaseEvent) {
        this.chatBaseEvent = chatBaseEvent;
    }

    public void setChatMessageEvent(ChatMessageEvent chatMessageEvent) {
        this.chatMessageEvent = chatMessageEvent;
    }

    /** 当前登录信息；未发起登录或已释放时为 null。 */
    public LoginInfo getCurrentLoginInfo() {
        return currentLoginInfo;
    }

    /** 服务器是否已接受当前登录（被踢、登录失败或释放后为 false）。 */
    public boolean isLoginHasInit() {
        return loginHasInit;
    }

    /** 与服务器的连接是否在线。 */
    public boolean isConnectedToServer() {
        Link l = link;
        return l != null && l.open;
    }

    /** 退出登录：通知服务器、断开连接并清除登录状态。之后不再回调旧连接上的事件。 */
    public void release() {
        Link old;
        synchronized (this) {
            generation++;
            old = link;
            link = null;
            currentLoginInfo = null;
            loginHasInit = false;
            if (old != null) {
                old.closedLocally = true;
            }
        }
        if (old != null) {
            worker.execute(() -> {
                JSONObject logout = new JSONObject();
                put(logout, "op", "logout");
                old.write(logout);
                old.close();
            });
        }
    }

    /** 供 LocalDataSender.SendLoginDataAsync 使用：在后台连接并登录，失败时回调 onLoginResponse(错误码)。 */
    public void sendLogin(String loginUserId, String loginToken) {
        final int gen = generation;
        worker.execute(() -> {
            if (gen != generation) {
                return;
            }
            int code = connectAndLogin(loginUserId, loginToken);
            if (code != 0) {
                Log.e(TAG, "IM 登录请求未能发出，code=" + code);
                runOnMainThread(() -> {
                    ChatBaseEvent ev = chatBaseEvent;
                    if (ev != null) {
                        ev.onLoginResponse(code);
                    }
                });
            }
        });
    }

    /** 供 LocalDataSender.SendCommonDataAsync 使用：在后台发送，结果码在主线程交给 onResult。 */
    public void sendCommonData(String dataContent, String toUserId, String fingerPrint, int typeu, IntConsumer onResult) {
        worker.execute(() -> {
            int code;
            Link l = link;
            if (l == null || !l.open || !loginHasInit) {
                code = ERROR_NOT_LOGIN;
            } else {
                JSONObject data = new JSONObject();
                put(data, "op", "data");
                put(data, "fp", fingerPrint);
                put(data, "to", toUserId);
                put(data, "data", dataContent);
                put(data, "typeu", typeu);
                // The line is written once, and 0 means only that it reached the socket. This stub
                // keeps no acknowledgement and never resends, unlike MobileIMSDK, whose QoS
                // resends a message until the receiver confirms it.
                code = l.write(data) ? 0 : ERROR_IO;
            }
            runOnMainThread(() -> onResult.accept(code));
        });
    }

    private int connectAndLogin(String loginUserId, String loginToken) {
        Link old;
        synchronized (this) {
            old = link;
            link = null;
            loginHasInit = false;
            if (old != null) {
                old.closedLocally = true;
            }
        }
        if (old != null) {
            old.close();
        }
        String address = System.getProperty(SERVER_PROPERTY, "");
        int colon = address.lastIndexOf(':');
        if (colon <= 0) {
            return ERROR_NO_SERVER;
        }
        int port;
        try {
            port = Integer.parseInt(address.substring(colon + 1).trim());
        } catch (NumberFormatException e) {
            return ERROR_NO_SERVER;
        }
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(address.substring(0, colon).trim(), port), CONNECT_TIMEOUT_MS);
        } catch (IOException | IllegalArgumentException e) {
            closeQuietly(socket);
            return ERROR_CONNECT;
        }
        Link l;
        try {
            l = new Link(socket);
        } catch (IOException e) {
            closeQuietly(socket);
            return ERROR_CONNECT;
        }
        synchronized (this) {
            link = l;
            currentLoginInfo = new LoginInfo(loginUserId);
        }
        l.start();
        JSONObject login = new JSONObject();
        put(login, "op", "login");
        put(login, "userId", loginUserId);
        put(login, "token", loginToken);
        // 写失败时读线程随即结束，并以 onLoginResponse(ERROR_CONNECT) 报告
        l.write(login);
        return 0;
    }

    /** 处理服务器发来的一行。 */
    private void onServerLine(Link l, JSONObject line) {
        String op = line.optString("op");
        switch (op) {
            case "login": {
                int code = line.optInt("code", ERROR_IO);
                synchronized (this) {
                    if (link != l) {
                        return;
                    }
                    l.loginAnswered = true;
                    loginHasInit = code == 0;
                    if (code != 0) {
                        l.closedLocally = true;
                    }
                }
                if (code != 0) {
                    l.close();
                }
                runOnMainThread(() -> {
                    ChatBaseEvent ev = chatBaseEvent;
                    if (ev != null) {
                        ev.onLoginResponse(code);
                    }
                });
                break;
            }
            case "data": {
                if (link != l) {
                    return;
                }
                String fingerPrint = line.optString("fp");
                String fromUserId = line.optString("from");
                String dataContent = line.optString("data");
                int typeu = line.optInt("typeu");
                runOnMainThread(() -> {
                    ChatMessageEvent ev = chatMessageEvent;
                    if (ev != null) {
                        ev.onRecieveMessage(fingerPrint, fromUserId, dataContent, typeu);
                    }
                });
                break;
            }
            case "error": {
                if (link != l) {
                    return;
                }
                int code = line.optInt("code");
                String msg = line.optString("msg");
                runOnMainThread(() -> {
                    ChatMessageEvent ev = chatMessageEvent;
                    if (ev != null) {
                        ev.onErrorResponse(code, msg);
                    }
                });
                break;
            }
            case "kickout": {
                synchronized (this) {
                    if (link != l) {
                        return;
                    }
                    loginHasInit = false;
                    l.closedLocally = true;
                }
                l.close();
                PKickoutInfo info = new PKickoutInfo(line.optInt("code"), line.optString("reason"));
                runOnMainThread(() -> {
                    ChatBaseEvent ev = chatBaseEvent;
                    if (ev != null) {
                        ev.onKickout(info);
                    }
                });
                break;
            }
            default:
                Log.w(TAG, "忽略未知的服务器指令：" + op);
        }
    }

    /** 读线程结束：连接意外断开时回调 onLinkClose，登录应答前断开则回调 onLoginResponse。 */
    private void onLinkEnded(Link l) {
        // After an unexpected drop this stub only reports the loss. It never logs in again by
        // itself, unlike MobileIMSDK, which reconnects and logs in again after a lost link.
        boolean answered;
        synchronized (this) {
            l.open = false;
            if (link != l || l.closedLocally) {
                return;
            }
            answered = l.loginAnswered;
            if (!answered) {
                loginHasInit = false;
            }
        }
        l.close();
        runOnMainThread(() -> {
            ChatBaseEvent ev = chatBaseEvent;
            if (ev == null) {
                return;
            }
            if (answered) {
                ev.onLinkClose(ERROR_IO);
            } else {
                ev.onLoginResponse(ERROR_CONNECT);
            }
        });
    }

    private static void runOnMainThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /** 一条到服务器的 TCP 连接及其读线程。 */
    private final class Link {
        private final Socket socket;
        private final Writer writer;
        private final BufferedReader reader;
        volatile boolean open = true;
        /** 本地主动关闭（退出、重新登录、被踢、登录被拒），不再回调 onLinkClose。 */
        volatile boolean closedLocally;
        volatile boolean loginAnswered;

        Link(Socket socket) throws IOException {
            this.socket = socket;
            OutputStream out = socket.getOutputStream();
            this.writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
            this.reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        }

        void start() {
            Thread t = new Thread(this::readLoop, "im-reader");
            t.setDaemon(true);
            t.start();
        }

        private void readLoop() {
            try {
                String s;
                while ((s = reader.readLine()) != null) {
                    if (s.isEmpty()) {
                        continue;
                    }
                    try {
                        onServerLine(this, new JSONObject(s));
                    } catch (JSONException e) {
                        Log.w(TAG, "忽略格式无效的服务器数据：" + s);
                    }
                }
            } catch (IOException ignored) {
                // 连接已断开
            } finally {
                onLinkEnded(this);
            }
        }

        /** 写一行 JSON；失败返回 false。 */
        synchronized boolean write(JSONObject line) {
            try {
                writer.write(line.toString());
                writer.write('\n');
                writer.flush();
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        void close() {
            open = false;
            closeQuietly(socket);
        }
    }
}
