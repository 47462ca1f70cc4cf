/*
 * Plays the account backend in memory: tokens, refresh tokens, login codes and captchas live only
 * in this object's maps, and codes are printed to the console instead of reaching a phone or
 * mailbox. A request that carries no token is served as the last user who logged in, while a token
 * that is present but unknown gives no user.
 */
package stubs.server

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.UUID
import javax.imageio.ImageIO
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.math.abs

/**
 * 用户与登录：users.json 里的用户，登录时按手机号查找或新建；令牌、验证码、图形验证码都在内存里。
 * 用户的积分余额 pointsBalance 只经 [addPoints]/[spendPoints] 改动，每次改动都记一条带新余额的积分记录
 * （种子来自 points_records.json，[PointsApi] 列出）。
 *
 * - GET  user/login/captcha             → Captcha {data: PNG 的 data URI, captchaId}
 * - POST /api/user/verificationCode     {phone | email, type, channel} → "验证码已发送"（验证码见 [sentCode]）
 * - POST /api/user/register             {phone, code, password, email?, name?} → User
 * - POST /api/user/login/phone          {phone, code | password, captchaId?, captcha?} → User
 * - POST /api/user/login/oneClick       {token: 本机号码, loginType} → User
 * - POST user/login/wxApp               {code} → Auth {token, refreshToken}
 * - POST user/login/refreshToken        {refreshToken} → Auth
 * - GET/POST /api/user/info             {fuxiId | userId} 或 Authorization 令牌 → User
 * - POST /api/user/update               UserInfoRequest → 更新后的 User
 * - POST /api/user/password/reset       {accountType: email → email，否则 phone; verifyCode | smsCode, password} → "密码已修改"
 * - GET  /web/userAgreement.html、/web/privacyPolicy.html → 用户协议、隐私保护指引（本服务自己的简短 HTML）
 *
 * 本服务只服务一个 App：请求既不带令牌也不指明用户时，算作最近一次登录的用户发出的（手机号、一键登录不给令牌）。
 */
internal class AccountApi(seed: SeedData) {
    private val users = seed.load("users")

    /** 用户的积分记录（PointsAmount 的字段）。 */
    val pointsRecords = seed.load("points_records")
    private val tokens = HashMap<String, String>()
    private val refreshTokens = HashMap<String, String>()
    private val codes = HashMap<String, String>()
    private val captchas = HashMap<String, String>()
    private val random = SecureRandom()
    private var lastLogin: String? = null

    fun register(server: StubServer) {
        server.route("/user/login/captcha", "GET") { captcha() }
        server.route("/api/user/verificationCode", "POST") { sendCode(it) }
        server.route("/api/user/register", "POST") { registerUser(it) }
        server.route("/api/user/login/phone", "POST") { loginByPhone(it) }
        server.route("/api/user/login/oneClick", "POST") { oneClickLogin(it) }
        server.route("/user/login/wxApp", "POST") { loginByWxApp(it) }
        server.route("/user/login/refreshToken", "POST") { refreshToken(it) }
        server.route("/api/user/info", "GET", "POST") { userInfo(it) }
        server.route("/api/user/update", "POST") { update(it) }
        server.route("/api/user/password/reset", "POST") { resetPassword(it) }
        server.route("/web/userAgreement.html", "GET") { webPage("用户协议", "使用本应用即表示你同意遵守本协议。") }
        server.route("/web/privacyPolicy.html", "GET") { webPage("隐私保护指引", "我们只为提供服务收集必要的信息，不会出售你的个人信息。") }
    }

    fun sentCode(target: String): String? = codes[target]

    private fun webPage(title: String, text: String): Reply = Reply.File(
        "text/html; charset=utf-8",
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1><p>$text</p></body></html>"
            .toByteArray(Charsets.UTF_8),
    )

    /** fuxiId 对应的用户（含密码，只供服务内部用）。 */
    fun user(fuxiId: String?): JsonObject? = users.firstOrNull { it.str("fuxiId") == fuxiId }

    /**
     * 请求所指用户的 fuxiId：请求体/查询参数里的 fuxiId（或 userId），否则 Authorization 令牌对应的用户；
     * 都没有时是最近一次登录的用户。
     */
    fun requestFuxiId(call: Call): String? =
        call.str("fuxiId") ?: call.str("userId") ?: tokenFuxiId(call)

    /**
     * 从用户的宝藏积分 pointsBalance 扣去 points 并记一条支出记录（见 [addPoints]）；
     * 没有该用户或余额不足时不扣，返回 false。
     */
    fun spendPoints(fuxiId: String, points: Long, business: String, toFuxiId: String? = null): Boolean {
        val balance = pointsBalance(fuxiId) ?: return false
        if (points > balance) return false
        addPoints(fuxiId, -points, business, toFuxiId)
        return true
    }

    /** 手机号为 phone 的用户（带密码，仅供服务内部核对）；没有时为 null。 */
    fun userByPhone(phone: String): JsonObject? = users.firstOrNull { it.str("phone") == phone }

    /**
     * 给用户加（delta 为负时减）积分，并记一条积分记录：业务 business（transfer、exchange、chance、reward…）、
     * 收入 income 或支出 expend、数量、新余额；返回新余额；没有该用户时为 null。
     */
    fun addPoints(fuxiId: String, delta: Long, business: String, toFuxiId: String? = null): Long? {
        val balance = (pointsBalance(fuxiId) ?: return null) + delta
        save(user(fuxiId)!!.with("pointsBalance" to JsonPrimitive(balance)))
        val id = (pointsRecords.maxOfOrNull { it.str("id")!!.toLong() } ?: 0L) + 1
        pointsRecords += buildJsonObject {
            put("id", id)
            put("onum", "PR" + SimpleDateFormat("yyyyMMdd").format(Date()) + "%04d".format(id))
            put("fuxiId", fuxiId)
            put("toFuxiId", toFuxiId)
            put("amount", abs(delta))
            put("balance", balance)
            put("business", business)
            put("direction", if (delta < 0) "expend" else "income")
            put("recordStatus", 1)
            put("createTime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
        }
        return balance
    }

    /** 用户的积分余额（用户记录的 pointsBalance）；没有该用户时为 null。 */
    fun pointsBalance(fuxiId: String): Long? = user(fuxiId)?.let { it.str("pointsBalance")?.toLongOrNull() ?: 0L }

    /** 令牌对应的用户（不带令牌时为最近一次登录的用户）；令牌无效或无人登录过时为 null。 */
    fun tokenUser(call: Call): JsonObject? =
        tokenFuxiId(call)?.let { id -> users.firstOrNull { it.str("fuxiId") == id } }

    private fun tokenFuxiId(call: Call): String? = call.token?.let { tokens[it] } ?: lastLogin.takeIf { call.token == null }

    private fun captcha(): Reply {
        val text = (1..4).map { random.nextInt(10) }.joinToString("")
        val captchaId = UUID.randomUUID().toString()
        captchas[captchaId] = text
        val data = "data:image/png;base64," + Base64.getEncoder().encodeToString(digitsPng(text))
        return ok(buildJsonObject {
            put("data", data)
            put("captchaId", captchaId)
        })
    }

    private fun sendCode(call: Call): Reply {
        val byEmail = call.str("channel") == "email"
        val target = (if (byEmail) call.str("email") else call.str("phone"))
            ?: return fail(400, if (byEmail) "请输入邮箱" else "请输入手机号")
        if (byEmail && users.none { it.str("email") == target }) return fail(705, "邮箱不存在")
        // 4 位：App 的验证码输入框只收 4 位数字
        val code = (1..4).map { random.nextInt(10) }.joinToString("")
        codes[target] = code
        // Nothing is sent to the phone or mailbox. The code is only printed here and read back
        // through sentCode, and a later request for the same target replaces it.
        println("[StubServer] 验证码（${call.str("type") ?: "login"}）发往 $target：$code")
        return ok("验证码已发送")
    }

    private fun registerUser(call: Call): Reply {
        val phone = call.str("phone") ?: return fail(400, "请输入手机号")
        if (users.any { it.str("phone") == phone }) return fail(400, "该手机号已注册")
        if (!checkCode(phone, call.smsCode())) return fail(400, "验证码错误或已过期")
        var user = newUser(phone)
        call.str("password")?.let { user = user.with("password" to JsonPrimitive(it)) }
        call.str("email")?.let { user = user.with("email" to JsonPrimitive(it)) }
        call.str("name")?.let { user = user.with("name" to JsonPrimitive(it)) }
        save(user)
        return ok(public(user))
    }

    private fun loginByPhone(call: Call): Reply {
        val phone = call.str("phone") ?: return fail(400, "请输入手机号")
        call.str("captchaId")?.let { id ->
            if (captchas.remove(id) != call.str("captcha")) return fail(400, "图形验证码错误")
        }
        val password = call.str("password")
        val code = call.smsCode()
        val user = when {
            password != null -> users.firstOrNull { it.str("phone") == phone && it.str("password") == password }
                ?: return fail(401, "手机号或密码错误")
            code != null -> if (checkCode(phone, code)) findOrCreate(phone) else return fail(400, "验证码错误或已过期")
            else -> return fail(400, "请输入验证码或密码")
        }
        return ok(public(loggedIn(user)))
    }

    /** 一键登录的令牌就是运营商认证过的本机号码（替代 SDK 给出）。 */
    private fun oneClickLogin(call: Call): Reply {
        // No carrier check is made, so any 11-digit number that starts with 1 logs in, and a user
        // is created for it if none exists.
        val phone = call.str("token")?.takeIf { PHONE.matches(it) } ?: return fail(400, "一键登录失败：令牌无效")
        return ok(public(loggedIn(findOrCreate(phone))))
    }

    private fun loginByWxApp(call: Call): Reply {
        val code = call.str("code") ?: return fail(400, "缺少微信授权码")
        // The WeChat authorization code is stored as the openId itself and is never exchanged with
        // WeChat, so sending the same code again logs in the same user.
        val user = users.firstOrNull { it.str("openId") == code }
            ?: newUser(null).with("openId" to JsonPrimitive(code), "name" to JsonPrimitive("微信用户")).also { save(it) }
        return ok(issueAuth(loggedIn(user).str("fuxiId")!!))
    }

    private fun refreshToken(call: Call): Reply {
        val fuxiId = call.str("refreshToken")?.let { refreshTokens.remove(it) } ?: return fail(401, "登录已过期，请重新登录")
        tokens.entries.removeAll { it.value == fuxiId }
        return ok(issueAuth(fuxiId))
    }

    private fun userInfo(call: Call): Reply {
        val fuxiId = requestFuxiId(call) ?: return fail(401, "未登录或登录已过期")
        val user = users.firstOrNull { it.str("fuxiId") == fuxiId } ?: return fail(404, "用户不存在")
        return ok(public(user))
    }

    /** 只改请求里给出的昵称、公开昵称、头像、公开头像、手机号、邮箱；手机号已被别人用时 703，邮箱时 704。 */
    private fun update(call: Call): Reply {
        val fuxiId = requestFuxiId(call) ?: return fail(401, "未登录或登录已过期")
        var user = users.firstOrNull { it.str("fuxiId") == fuxiId } ?: return fail(404, "用户不存在")
        val others = users.filter { it.str("fuxiId") != fuxiId }
        if (call.str("phone")?.let { phone -> others.any { it.str("phone") == phone } } == true) return fail(703, "手机号已注册")
        if (call.str("email")?.let { email -> others.any { it.str("email") == email } } == true) return fail(704, "邮箱已注册")
        for (field in listOf("name", "openName", "avatar", "openAvatar", "phone", "email")) {
            call.str(field)?.let { user = user.with(field to JsonPrimitive(it)) }
        }
        save(user)
        return ok(public(user))
    }

    /** 凭发往该邮箱（accountType = email）或手机号的验证码设新密码；验证码不对时 400，原密码不变。 */
    private fun resetPassword(call: Call): Reply {
        val field = if (call.str("accountType") == "email") "email" else "phone"
        val target = call.str(field) ?: return fail(400, if (field == "email") "请输入邮箱" else "请输入手机号")
        val password = call.str("password") ?: return fail(400, "请输入新密码")
        val user = users.firstOrNull { it.str(field) == target }
            ?: return fail(404, if (field == "email") "邮箱不存在" else "手机号未注册")
        if (!checkCode(target, call.smsCode())) return fail(400, "验证码错误或已过期")
        save(user.with("password" to JsonPrimitive(password)))
        return ok("密码已修改")
    }

    private fun Call.smsCode(): String? = str("code") ?: str("smsCode") ?: str("verifyCode")

    /** 验证码用过即失效。 */
    private fun checkCode(target: String, code: String?): Boolean =
        code != null && codes[target] == code && codes.remove(target) != null

    private fun findOrCreate(phone: String): JsonObject =
        users.firstOrNull { it.str("phone") == phone } ?: newUser(phone).also { save(it) }

    private fun newUser(phone: String?): JsonObject {
        val id = (users.maxOfOrNull { it.str("id")!!.toLong() } ?: 0L) + 1
        return buildJsonObject {
            put("id", id)
            put("fuxiId", "fx%012d".format(202400000000L + id))
            put("name", if (phone != null) "用户" + phone.takeLast(4) else "用户$id")
            phone?.let { put("phone", it) }
            put("status", 1)
        }
    }

    private fun loggedIn(user: JsonObject): JsonObject =
        user.with("lastLoginTime" to JsonPrimitive(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())))
            .also { save(it); lastLogin = it.str("fuxiId") }

    fun save(user: JsonObject) {
        val index = users.indexOfFirst { it.str("fuxiId") == user.str("fuxiId") }
        if (index >= 0) users[index] = user else users += user
    }

    private fun issueAuth(fuxiId: String): JsonObject {
        val token = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        tokens[token] = fuxiId
        refreshTokens[refresh] = fuxiId
        return buildJsonObject {
            put("token", token)
            put("refreshToken", refresh)
        }
    }

    /** 答复里不带密码。 */
    private fun public(user: JsonObject) = JsonObject(user - "password")

    /** 把数字画成一张小 PNG（3×5 点阵，每点 6 像素）。 */
    private fun digitsPng(text: String): ByteArray {
        val scale = 6
        val image = BufferedImage((text.length * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, 0xF4F1EA)
        text.forEachIndexed { i, c ->
            val rows = DIGITS[c - '0']
            for (row in 0 until 5) for (col in 0 until 3) {
                if (rows[row][col] == '#') {
                    for (dx in 0 until scale) for (dy in 0 until scale) {
                        image.setRGB((1 + i * 4 + col) * scale + dx, (1 + row) * scale + dy, 0x3A3A3A)
                    }
                }
            }
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private companion object {
        val PHONE = Regex("^1\\d{10}$")
        val DIGITS = listOf(
            listOf("###", "#.#", "#.#", "#.#", "###"), listOf(".#.", "##.", ".#.", ".#.", "###"),
            listOf("###", "..#", "###", "#..", "###"), listOf("###", "..#", "###", "..#", "###"),
            listOf("#.#", "#.#", "###", "..#", "..#"), listOf("###", "#..", "###", "..#", "###"),
            listOf("###", "#..", "###", "#.#", "###"), listOf("###", "..#", ".#.", ".#.", ".#."),
            listOf("###", "#.#", "###", "#.#", "###"), listOf("###", "#.#", "###", "..#", "###"),
        )
    }
}
