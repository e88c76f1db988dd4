// Stand-in for the game SDK's servers (sign-in, anti-addiction and billing), which are not had here:
// a plain JDK HttpServer on 127.0.0.1 at a free port, keeping everything in memory. Ids and tokens are
// made per request. Orders stay unpaid unless markPaid is called.
package com.bradaria.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class SdkServerStub : AutoCloseable {

    private class User(val id: String, var account: String?, var password: String?, var adult: Boolean? = null)

    private val accounts = ConcurrentHashMap<String, User>()
    private val tokens = ConcurrentHashMap<String, User>()
    private val refreshTokens = ConcurrentHashMap<String, User>()
    private val paidOrders = ConcurrentHashMap.newKeySet<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val answer = try {
                answer(exchange)
            } catch (e: Exception) {
                JSONObject().put("error", e.message ?: e.toString())
            }
            val bytes = answer.toString().toByteArray()
            exchange.sendResponseHeaders(if (answer.has("error")) 400 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun markPaid(orderId: String) = paidOrders.add(orderId)

    override fun close() = server.stop(0)

    private fun answer(exchange: HttpExchange): JSONObject {
        val body = JSONObject(exchange.requestBody.readBytes().decodeToString().ifEmpty { "{}" })
        val query = exchange.requestURI.query.orEmpty().substringAfter("=")
        val user = exchange.requestHeaders.getFirst("Authorization")?.let { tokens[it] }
        val account = body.optString("account")
        val password = body.optString("password")
        return when (exchange.requestURI.path) {
            "/login" -> {
                if (account.isEmpty() || password.isEmpty()) refuse("account and password are required")
                val known = accounts.getOrPut(account) { newUser(account, password) }
                if (known.password != password) refuse("wrong password")
                signIn(known)
            }
            "/guest" -> signIn(newUser(null, null))
            "/bind" -> {
                val guest = user ?: refuse("not signed in")
                if (account.isEmpty() || password.isEmpty()) refuse("account and password are required")
                if (accounts.putIfAbsent(account, guest) != null) refuse("account is taken")
                guest.account = account
                guest.password = password
                JSONObject().put("userId", guest.id)
            }
            "/token" -> signIn(refreshTokens.remove(body.optString("refreshToken")) ?: refuse("unknown refresh token"))
            "/realname" -> if (exchange.requestMethod == "GET") {
                val adult = tokens.values.firstOrNull { it.id == query }?.adult
                JSONObject().put("verified", adult != null).put("adult", adult == true)
            } else {
                val signedIn = user ?: refuse("not signed in")
                val idNumber = body.optString("idNumber")
                if (idNumber.length != 18) refuse("the ID number must have 18 characters")
                val birth = LocalDate.parse(idNumber.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE)
                signedIn.adult = !birth.plusYears(18).isAfter(LocalDate.now())
                JSONObject().put("adult", signedIn.adult)
            }
            "/holiday" -> JSONObject().put("holiday",
                    LocalDate.parse(query).dayOfWeek in setOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY))
            "/pay" -> {
                if (user == null) refuse("not signed in")
                JSONObject().put("orderId", body.optString("orderId")).put("paid", body.optString("orderId") in paidOrders)
            }
            else -> refuse("unknown path")
        }
    }

    private fun newUser(account: String?, password: String?) = User(UUID.randomUUID().toString(), account, password)

    private fun signIn(user: User): JSONObject {
        val token = UUID.randomUUID().toString()
        val refreshToken = UUID.randomUUID().toString()
        tokens[token] = user
        refreshTokens[refreshToken] = user
        return JSONObject().put("userId", user.id).put("token", token).put("refreshToken", refreshToken)
    }

    private fun refuse(message: String): Nothing = throw IllegalArgumentException(message)
}
