/*
 * Replacement store server. The store's real server can't be had, so the tests and the start command
 * run this one in-process on 127.0.0.1 and a free port. It serves the endpoints the app calls (the
 * shared api map) from the data in stubs/server/store.json and does their work for real: product
 * paging, search, filters and ordering; users, sign-in and profiles; cart checks against stock and
 * prices; coupons, reward points, orders and reviews; the app-builder portal's users and their apps.
 * Every route in the store settings points back here. The store's paid add-ons answer "not
 * subscribed" (status 0) until a test calls setAddOn.
 */
package com.tornerex.app217094.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

class StoreServer private constructor(private val http: HttpServer) {
    val baseUrl = "http://127.0.0.1:${http.address.port}/"
    private val base = baseUrl.trimEnd('/')
    private val data = JsonParser.parseString(
        File(System.getProperty("basedir", "."), "stubs/server/store.json").readText().replace("{base}", base)).asJsonObject
    private val addOns = mutableSetOf<String>()
    private val tokens = mutableMapOf<String, Int>()
    private val portalTokens = mutableMapOf<String, Int>() // portal session token -> portal user id
    private var session: Int? = null // the customer signed in last, for calls that carry no token
    private val orders = mutableListOf<JsonObject>()

    /** Switches a paid add-on: consent_form, language_support, multisite, support_chat or white_label. */
    fun setAddOn(name: String, on: Boolean) {
        require(name in ADD_ONS) { "unknown add-on $name" }
        if (on) addOns += name else addOns -= name
    }

    fun stop() = http.stop(0)

    companion object {
        private val ADD_ONS = mapOf("consent_form" to "consent_form_feature", "language_support" to "language_support_feature",
            "multisite" to "multisite_support_feature", "support_chat" to "customer_support_modules", "white_label" to "white_label_feature")

        fun start(): StoreServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            return StoreServer(http).also { s -> http.createContext("/") { s.handle(it) }; http.start() }
        }
    }

    /** One request: its path without outer slashes, its query read leniently ("?=page=1", "include[]", "KW?", "null"), its JSON body. */
    private class Req(ex: HttpExchange) {
        val method: String = ex.requestMethod
        val path = ex.requestURI.path.split('/').filter { it.isNotEmpty() }.joinToString("/")
        val token: String? = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()
        val client: String? = ex.requestHeaders.getFirst("AmsClientID")
        val secret: String? = ex.requestHeaders.getFirst("AmsClientSecret")
        val q = HashMap<String, MutableList<String>>()
        val body: JsonObject

        init {
            for (part in (ex.requestURI.rawQuery ?: "").split('&')) {
                var k = dec(part.substringBefore('='))
                var v = dec(part.substringAfter('=', ""))
                if (k.isEmpty() && '=' in v) { k = v.substringBefore('='); v = v.substringAfter('=') }
                v = v.trim().trimEnd('?')
                if (k.isNotEmpty() && v.isNotEmpty() && v != "null") q.getOrPut(k.removeSuffix("[]")) { mutableListOf() } += v
            }
            body = ex.requestBody.readBytes().toString(Charsets.UTF_8).let { if (it.isBlank()) JsonObject() else JsonParser.parseString(it).asJsonObject }
        }

        fun p(k: String) = q[k]?.last()
        fun ints(k: String) = q[k].orEmpty().flatMap { Regex("\\d+").findAll(it).map { m -> m.value.toInt() } }

        fun <T> page(all: List<T>): List<T> {
            val per = (p("per_page")?.toIntOrNull() ?: 20).coerceIn(1, 100)
            return all.drop(((p("page")?.toIntOrNull() ?: 1).coerceAtLeast(1) - 1) * per).take(per)
        }
    }

    private fun handle(ex: HttpExchange) {
        var status = 200
        val out: Any? = try {
            synchronized(this) { route(Req(ex)) }
        } catch (e: Exception) {
            status = (e as? Fail)?.status ?: 500
            val code = mapOf(400 to "rest_invalid_param", 401 to "rest_not_logged_in", 404 to "rest_not_found")[status] ?: "rest_error"
            mapOf("code" to code, "message" to "${e.message}", "data" to mapOf("status" to status))
        }
        if (out is Redirect) ex.responseHeaders.add("Location", out.to).also { status = 302 }
        val bytes = (out as? Html)?.text?.toByteArray() ?: out as? ByteArray ?: gson.toJson(out).toByteArray()
        ex.responseHeaders.add("Content-Type", when (out) { is Html, is Redirect -> "text/html; charset=utf-8"; is ByteArray -> "image/png"; else -> "application/json; charset=utf-8" })
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(r: Req): Any? {
        val s = r.path.split('/')
        return when (r.path) {
            "default" -> store(r)
            "settings", "countries", "rewards/settings" -> data[r.path.replace("/settings", "")]
            "menus" -> r.q["menu_name"].orEmpty().flatMap { it.split(',') }
                .flatMap { n -> data.getAsJsonObject("menus").getAsJsonArray(n.trim())?.map { menuItem(it.asJsonObject, 0) }.orEmpty() }
            "dashboard" -> dashboard()
            "payment-gateways" -> list("payment_gateways").filter { it["enabled"].asBoolean }
            "checkout-fields" -> data.getAsJsonObject("checkout_fields").deepCopy().apply {
                add("shipping", gson.toJsonTree(objs("billing").filter { it.s("key") !in setOf("email", "phone") }))
            }
            "shipping-methods" -> shipping(country(r.body), lines(r.body).sumOf { it.total })
            "cart/verify" -> verifyCart(r.body)
            "rewards/discount" -> rewardDiscount(user(r), r.body)
            "products/categories" -> tree("categories", r.ints("category").firstOrNull() ?: 0, 0, "products")
            "posts/categories" -> tree("post_categories", r.ints("category").firstOrNull() ?: 0, 0, "posts")
            "products/reviews/star-ratings" -> stars(r.ints("product_id").firstOrNull() ?: 0)
            "products/reviews" -> if (r.method == "POST") addReview(r.body) else r.page(reviews(r.ints("product_id").firstOrNull()))
            "products/attributes", "ams-product-attributes" -> attributes(r)
            "products" -> r.page(products(r))
            "user/delete" -> deleteAccount(r)
            "login", "signup", "google", "facebook", "logout", "forgot-password", "user-app", "token" -> portal(r)
            else -> when (s[0]) {
                "products" -> byId("products", s[1]).let { p ->
                    if (s.getOrNull(2) == "variations") r.page(p.objs("variations").map { variation(p, it) }) else product(p)
                }
                "coupons" -> listOf(coupon(s[1]))
                "posts" -> r.page(posts(r)).map(::post)
                "pages" -> r.page(pages(r)).map(::page) // tolerates the app's extra path segment
                "custom-posts" -> customPosts(r, s)
                "customer" -> customer(r, s.getOrElse(1) { "" })
                "orders" -> orders(r, s.getOrElse(1) { "" })
                "checkout" -> payPage(r, s)
                "images" -> png(s.last())
                "terms" -> webPage(data.getAsJsonObject("terms_page"))
                else -> webPage(list("pages").firstOrNull { slug(it.s("title")) == r.path } ?: fail(404, "No route for ${r.method} /${r.path}"))
            }
        }
    }

    // ---- store, menus, dashboard

    /** The connected outlet store when the request carries its client pair (multisite), else null. */
    private fun outlet(r: Req) = data.getAsJsonObject("outlet").takeIf { it.s("client_id") == r.client && it.s("client_secret") == r.secret }

    private fun store(r: Req) = data.getAsJsonObject("store").deepCopy().apply {
        outlet(r)?.getAsJsonObject("store")?.entrySet()?.forEach { (k, v) -> add(k, v) }
        val routes = getAsJsonObject("api_version_info")
        for ((k, v) in routes.entrySet().toList()) routes.add(k, gson.toJsonTree(
            mapOf("v1_status" to 1, "v1_route" to v.asString, "v2_status" to 1, "v2_route" to v.asString)))
        val subs = getAsJsonObject("theme").getAsJsonObject("subscription_add_ons")
        ADD_ONS.forEach { (name, key) -> subs.getAsJsonObject(key).addProperty("status", if (name in addOns) 1 else 0) }
    }

    private fun menuItem(m: JsonObject, depth: Int): Map<String, Any> {
        val page = list("pages").firstOrNull { m.s("object") == "page" && it.s("id") == m.s("object_id") }
        return mapOf("title" to m.s("title"), "type" to m.s("type"), "object" to m.s("object"), "object_id" to m.s("object_id"),
            "url" to m.s("url").ifEmpty { "$base/${slug(m.s("title"))}/" }, "post_content" to (page?.s("content") ?: ""),
            "post_date" to (page?.s("date") ?: ""), (if (depth == 0) "children" else "childrensss") to m.objs("children").map { menuItem(it, depth + 1) })
    }

    private fun dashboard() = list("dashboard").map { d ->
        val ps = list("products").map(::product)
        d.deepCopy().apply {
            add("style", data["section_style"])
            add("value", gson.toJsonTree(when (d.s("item_type")) {
                "featured_products" -> ps.filter { it["featured"].asBoolean }
                "sale_products" -> ps.filter { it["on_sale"].asBoolean }
                "new_products" -> ps.sortedByDescending { it.s("date_created") }.take(6)
                "blogs" -> list("posts").sortedByDescending { it.s("date") }.take(6).map(::post)
                "web_view" -> listOf(mapOf("target_url" to "$base/")) // the site a web-view store's home shows
                else -> list("pages").map(::page)
            }))
        }
    }

    // ---- categories and products

    private fun descendants(k: String, id: Int): Set<Int> =
        setOf(id) + list(k).filter { it.i("parent") == id }.flatMap { descendants(k, it.i("id")) }

    /** Category tree below `parent`, with how many `items` each holds; the app reads "children", then "childrens". */
    private fun tree(k: String, parent: Int, depth: Int, items: String): List<Map<String, Any>> = list(k).filter { it.i("parent") == parent }.map { c ->
        val id = c.i("id")
        mapOf("term_id" to id, "id" to id, "name" to c.s("name"), "slug" to slug(c.s("name")), "parent" to parent,
            "count" to list(items).count { p -> p.ids("categories").any { it in descendants(k, id) } },
            (if (depth == 0) "children" else "childrens") to tree(k, id, depth + 1, items))
    }

    private fun terms(a: JsonObject) = a.getAsJsonArray("terms").mapIndexed { n, t ->
        obj("id" to a.i("id") * 1000 + n + 1, "name" to t.asString, "slug" to slug(t.asString))
    }

    private fun has(p: JsonObject, attr: Int, term: String) =
        p.objs("attributes").any { it.i("id") == attr && it.getAsJsonArray("options").any { o -> o.asString == term } }

    private fun product(p: JsonObject): JsonObject {
        val id = p.i("id")
        val vars = p.objs("variations")
        val priced = vars.ifEmpty { listOf(p) }
        val low = priced.minBy(::price)
        val stock = priced.sumOf { it.i("stock_quantity") }
        val regular = low.n("regular_price")
        val revs = reviews(id)
        return obj("id" to id, "name" to p.s("name"), "type" to if (vars.isEmpty()) "simple" else "variable",
            "permalink" to "$base/product/${slug(p.s("name"))}/", "featured" to (p.i("featured") == 1), "date_created" to p.s("date_created"),
            "menu_order" to list("products").indexOf(p), "description" to "<p>${p.s("description")}</p>", "short_description" to p.s("description"),
            "price" to money(price(low)), "regular_price" to money(regular), "sale_price" to low.s("sale_price"),
            "on_sale" to priced.any { it.s("sale_price").isNotEmpty() }, "ams_price_to_display" to money(price(low)),
            "ams_product_discount_percentage" to ((regular - price(low)) * 100 / regular).roundToInt(), "tax_status" to "taxable",
            "manage_stock" to true, "stock_quantity" to stock, "stock_status" to stockStatus(stock), "backorders" to "no",
            "total_sales" to p.i("total_sales"), "average_rating" to average(revs), "rating_count" to revs.size,
            "related_ids" to list("products").filter { it !== p && it.ids("categories").any(p.ids("categories")::contains) }.map { it.i("id") },
            "categories" to p.ids("categories").map { c -> byId("categories", c).let { mapOf("id" to c, "name" to it.s("name"), "slug" to slug(it.s("name"))) } },
            "images" to p.getAsJsonArray("images").map { mapOf("src" to "$base/images/${it.asString}.png", "name" to p.s("name")) },
            "attributes" to p.objs("attributes").map { a ->
                mapOf("id" to a.i("id"), "name" to byId("attributes", a.i("id")).s("name"), "variation" to (a["variation"]?.asBoolean ?: false), "options" to a["options"])
            }, "default_attributes" to emptyList<Any>(), "variations" to vars.map { it.i("id") })
    }

    private fun variation(p: JsonObject, v: JsonObject) = obj("id" to v.i("id"), "parent_id" to p.i("id"), "price" to money(price(v)),
        "regular_price" to v.s("regular_price"), "sale_price" to v.s("sale_price"), "on_sale" to v.s("sale_price").isNotEmpty(),
        "stock_quantity" to v.i("stock_quantity"), "stock_status" to stockStatus(v.i("stock_quantity")),
        "image" to mapOf("src" to "$base/images/${p.getAsJsonArray("images")[0].asString}.png"),
        "attributes" to v.getAsJsonObject("attributes").entrySet().map { (k, o) -> mapOf("name" to k, "option" to o.asString) })

    /** The product list: include, search, category (with subcategories), featured, on_sale, stock_status, filter[attribute]=terms, orderby/order. */
    private fun products(r: Req): List<JsonObject> {
        val inc = r.ints("include")
        val cats = r.q["category"].orEmpty().flatMap { it.split(',') }.flatMap { c ->
            descendants("categories", list("categories").firstOrNull { it.s("id") == c.trim() || slug(it.s("name")) == c.trim() }?.i("id") ?: -1)
        }
        val words = r.p("search")
        val attrs = r.q.filterKeys { it.startsWith("filter[") }.map { (k, vs) ->
            val key = k.removePrefix("filter[").removeSuffix("]")
            val a = list("attributes").firstOrNull { a -> listOf(a.s("id"), a.s("slug"), a.s("name"), a.s("slug").removePrefix("pa_")).any { it.equals(key, true) } }
                ?: fail(400, "Unknown attribute $key.")
            val chosen = vs.flatMap { it.split(',') }.map { it.trim() }
            a.i("id") to terms(a).filter { t -> chosen.any { c -> c == t.s("id") || c.equals(t.s("slug"), true) || c.equals(t.s("name"), true) } }.map { it.s("name") }
        }
        val own = outlet(r)?.ids("products")
        val found = list("products").filter { own == null || it.i("id") in own }.map(::product).filter { p ->
            (inc.isEmpty() || p.i("id") in inc) && (cats.isEmpty() || p.objs("categories").any { it.i("id") in cats }) &&
                (words == null || listOf("name", "short_description").any { p.s(it).contains(words, true) }) &&
                listOf("featured", "on_sale").all { f -> r.p(f)?.let { flag(it) == p[f].asBoolean } ?: true } &&
                (r.p("stock_status")?.equals(p.s("stock_status")) ?: true) && attrs.all { (a, names) -> names.any { has(p, a, it) } }
        }
        val by = r.p("orderby") ?: "date"
        val key: (JsonObject) -> Comparable<*> = when (by) {
            "price" -> { p -> p.n("price") }
            "popularity" -> { p -> p.i("total_sales") }
            "rating" -> { p -> p.n("average_rating") }
            "menu_order" -> { p -> p.i("menu_order") }
            else -> { p -> p.s("date_created") }
        }
        val asc = (r.p("order") ?: if (by == "menu_order") "asc" else "desc").equals("asc", true)
        return found.sortedWith(compareBy(key).let { if (asc) it else it.reversed() })
    }

    /** Filter attributes with the terms that the category's (or the featured) products carry, and how many. */
    private fun attributes(r: Req): List<JsonObject> {
        val cats = r.ints("category").flatMap { descendants("categories", it) }
        val ps = list("products").filter { p -> (cats.isEmpty() || p.ids("categories").any(cats::contains)) && (r.p("featured") == null || p.i("featured") == 1) }
        return list("attributes").map { a ->
            val withCounts = terms(a).onEach { t -> t.addProperty("count", ps.count { has(it, a.i("id"), t.s("name")) }) }
            obj("id" to a.i("id"), "name" to a.s("name"), "slug" to a.s("slug"), "terms" to withCounts.filter { it.i("count") > 0 })
        }
    }

    // ---- reviews

    private fun reviews(productId: Int?) =
        list("reviews").filter { productId == null || it.i("product_id") == productId }.sortedByDescending { it.s("date_created") }

    private fun average(rs: List<JsonObject>) = money(rs.map { it.n("rating") }.average().takeUnless { it.isNaN() } ?: 0.0)

    private fun stars(productId: Int) = reviews(productId).let { rs ->
        obj("average_rating" to average(rs), "rating_count" to rs.size, "ratings" to (1..5).associate { n -> "$n" to rs.count { it.i("rating") == n } })
    }

    private fun addReview(b: JsonObject): JsonObject {
        val p = byId("products", b.i("product_id"))
        val email = b.s("reviewer_email")
        if (b.i("rating") !in 1..5 || b.s("review").isBlank() || b.s("reviewer").isBlank() || '@' !in email)
            fail(400, "A rating of 1 to 5, a review, a name and an email are needed.")
        val review = obj("id" to list("reviews").maxOf { it.i("id") } + 1, "product_id" to p.i("id"), "reviewer" to b.s("reviewer"),
            "reviewer_email" to email, "review" to b.s("review"), "rating" to b.i("rating"), "date_created" to now(),
            "verified" to orders.any { o -> o.getAsJsonObject("billing").s("email").equals(email, true) && o.objs("line_items").any { it.i("product_id") == p.i("id") } })
        data.getAsJsonArray("reviews").add(review)
        return review
    }

    // ---- posts, pages, custom post types

    private fun post(p: JsonObject): JsonObject {
        val img = "$base/images/${p.s("image")}.png"
        return obj("id" to p.i("id"), "date" to p.s("date"), "link" to "$base/${slug(p.s("title"))}/", "title" to rendered(p.s("title")),
            "content" to rendered(p.s("content")), "featured_image_src" to img, "blog_images" to mapOf("large" to img, "medium" to img),
            "categories" to p["categories"], "blog_categories" to p["categories"], "tags" to p["tags"], "sticky" to p["sticky"])
    }

    private fun page(p: JsonObject) = obj("id" to p.i("id"), "date" to p.s("date"), "link" to "$base/${slug(p.s("title"))}/",
        "title" to rendered(p.s("title")), "content" to rendered(p.s("content")))

    /** A page of the store's web site at its link (or the terms page): its title and content. */
    private fun webPage(p: JsonObject) = Html("<html><body><h1>${p.s("title")}</h1>${p.s("content")}</body></html>")

    private fun matches(r: Req, vararg texts: String) = r.p("search")?.let { w -> texts.any { it.contains(w, true) } } ?: true

    private fun posts(r: Req) = list("posts").filter { p ->
        r.ints("include").let { it.isEmpty() || p.i("id") in it } && r.ints("categories").let { it.isEmpty() || p.ids("categories").any(it::contains) } &&
            r.ints("tags").let { it.isEmpty() || p.ids("tags").any(it::contains) } && (r.p("sticky")?.let { flag(it) == p["sticky"].asBoolean } ?: true) &&
            matches(r, p.s("title"), p.s("content"))
    }.sortedByDescending { it.s("date") }

    private fun pages(r: Req) = list("pages").filter { p ->
        (r.ints("include") + r.ints("page_id")).let { it.isEmpty() || p.i("id") in it } && matches(r, p.s("title"), p.s("content"))
    }.sortedByDescending { it.s("date") }

    /** custom-posts/{rest_base}[/{id}] for the post types the store lists, custom-posts/{taxonomy} for their terms. */
    private fun customPosts(r: Req, s: List<String>): Any {
        fun term(t: JsonObject) = obj("id" to t.i("id"), "name" to t.s("name"), "title" to rendered(t.s("name")))
        return when (s.getOrNull(1)) {
            "posts" -> if (s.size > 2) post(byId("posts", s[2])) else r.page(posts(r)).map(::post)
            "pages" -> if (s.size > 2) page(byId("pages", s[2])) else r.page(pages(r)).map(::page)
            "categories" -> r.page(list("post_categories").filter { matches(r, it.s("name")) }).map(::term)
            "tags" -> r.page(list("tags").filter { matches(r, it.s("name")) }).map(::term)
            else -> fail(404, "No post type ${s.getOrNull(1)}.")
        }
    }

    // ---- customers

    private fun current(r: Req) = (if (r.token != null) tokens[r.token] else session)?.let { id -> list("customers").firstOrNull { it.i("id") == id } }

    private fun user(r: Req) = current(r) ?: fail(401, "You are not signed in.")

    private fun view(u: JsonObject) = u.deepCopy().apply { remove("password") }

    private fun find(login: String) = list("customers").firstOrNull { login.isNotEmpty() && (it.s("email").equals(login, true) || it.s("username").equals(login, true)) }

    private fun loginOf(b: JsonObject) = listOf("username", "email", "user_login").map(b::s).firstOrNull { it.isNotEmpty() } ?: ""

    private fun signIn(u: JsonObject): JsonObject {
        val token = UUID.randomUUID().toString()
        tokens[token] = u.i("id")
        session = u.i("id")
        return view(u).apply { addProperty("token", token); addProperty("status", 1) }
    }

    private fun newUser(b: JsonObject): JsonObject {
        val email = b.s("email")
        if ('@' !in email || b.s("password").length < 6) fail(400, "A valid email and a password of 6 or more characters are needed.")
        if (find(email) != null || find(b.s("username")) != null) fail(400, "An account is already registered with this email.")
        val u = obj("id" to list("customers").maxOf { it.i("id") } + 1, "username" to b.s("username").ifEmpty { email.substringBefore('@') },
            "email" to email, "password" to b.s("password"), "first_name" to b.s("first_name").ifEmpty { b.s("name").substringBefore(' ') },
            "last_name" to b.s("last_name"), "ams_rewards_points_balance" to 0, "billing" to mapOf("email" to email), "shipping" to emptyMap<String, String>())
        data.getAsJsonArray("customers").add(u)
        return u
    }

    private fun customer(r: Req, op: String): JsonObject {
        val b = r.body
        fun field(vararg names: String) = b.entrySet().firstOrNull { e -> names.any { e.key.contains(it, true) } && !e.key.contains("confirm", true) }?.value?.asString ?: ""
        return when (op) {
            "login" -> find(loginOf(b))?.takeIf { it.s("password") == b.s("password") }?.let(::signIn) ?: fail(401, "Unknown email or wrong password.")
            "register" -> signIn(newUser(b))
            "verify" -> if (b.s("social_token").isNotEmpty()) { // a social provider vouched for this email: sign in, a new one gets an account
                signIn(find(b.s("email")) ?: newUser(obj("email" to b.s("email"), "password" to "${UUID.randomUUID()}", "first_name" to b.s("first_name"), "last_name" to b.s("last_name"))))
            } else find(loginOf(b))?.let { view(it).apply { addProperty("status", 1) } } ?: obj("status" to 0, "message" to "No account for ${loginOf(b)}.")
            "forgot-password" -> find(loginOf(b))?.let { obj("status" to 1, "message" to "A password reset link has been sent to ${it.s("email")}.") }
                ?: fail(404, "There is no account with that email address.")
            "profile" -> view(user(r).also { if (r.method == "POST") editProfile(it, b) })
            "password" -> user(r).let { u -> // old, new and confirm, whatever the request names them
                val new = field("new")
                if (field("old", "current") != u.s("password")) obj("status" to 0, "message" to "The current password is wrong.")
                else if (new.length < 6 || new != b.entrySet().firstOrNull { it.key.contains("confirm", true) }?.value?.asString) obj("status" to 0, "message" to "The new passwords must match and have 6 or more characters.")
                else obj("status" to 1, "message" to "Password changed.").also { u.addProperty("password", new) }
            }
            "logout" -> view(user(r)).also { r.token?.let(tokens::remove); session = null }
            "auth-cookies" -> (System.currentTimeMillis() / 1000 + 14 * 86400).let { exp ->
                val cookie = "${user(r).s("username")}|$exp|${UUID.randomUUID()}"
                obj("cookie_hash" to "%08x".format(base.hashCode()), "wordpress_logged_in_" to cookie, "wordpress_" to cookie, "expiration" to exp)
            }
            else -> fail(404, "No route customer/$op.")
        }
    }

    private fun editProfile(u: JsonObject, b: JsonObject) {
        find(b.s("email"))?.takeIf { it !== u }?.let { fail(400, "Another account uses this email.") }
        for (k in listOf("first_name", "last_name", "email")) b.s(k).takeIf { it.isNotEmpty() }?.let { u.addProperty(k, it) }
        for (k in listOf("billing", "shipping")) b.getAsJsonObject(k)?.entrySet()?.forEach { (f, v) -> u.getAsJsonObject(k).add(f, v) }
    }

    private fun deleteAccount(r: Req): JsonObject {
        val u = user(r)
        data.getAsJsonArray("customers").remove(u)
        tokens.values.removeAll { it == u.i("id") }
        session = null
        return view(u)
    }

    // ---- cart, shipping, coupons, points, orders

    /** A cart or order line; its unit (the variation if any) carries the price and the stock. */
    private class Line(val product: JsonObject, val unit: JsonObject, val qty: Int) {
        val total = price(unit) * qty
        val variationId = if (unit === product) 0 else unit.i("id")
    }

    private fun lines(b: JsonObject) = b.objs("line_items").map { li ->
        val p = byId("products", li.i("product_id"))
        val unit = if (p.objs("variations").isEmpty()) p
            else p.objs("variations").firstOrNull { it.i("id") == li.i("variation_id") } ?: fail(400, "Choose an option of ${p.s("name")}.")
        Line(p, unit, li.i("quantity").coerceAtLeast(1))
    }

    private fun verifyCart(b: JsonObject): JsonObject {
        val ls = lines(b)
        val items = ls.map { l ->
            val stock = l.unit.i("stock_quantity")
            obj("product_id" to l.product.i("id"), "variation_id" to l.variationId, "name" to l.product.s("name"), "quantity" to l.qty,
                "price" to money(price(l.unit)), "stock_quantity" to stock, "stock_status" to stockStatus(stock), "purchasable" to (l.qty <= stock),
                "message" to if (l.qty <= stock) "" else "Only $stock of ${l.product.s("name")} in stock.")
        }
        return obj("valid" to items.all { it["purchasable"].asBoolean }, "line_items" to items, "subtotal" to money(ls.sumOf { it.total }))
    }

    private fun country(b: JsonObject) = listOf(b, b.getAsJsonObject("shipping"), b.getAsJsonObject("billing")).map { it?.s("country").orEmpty() }.firstOrNull { it.isNotEmpty() }

    /** The methods of the zone that holds the country (else the zone without countries), free ones from their minimum amount. */
    private fun shipping(country: String?, subtotal: Double) = list("shipping_zones").sortedBy { it.getAsJsonArray("countries").isEmpty }
        .first { z -> z.getAsJsonArray("countries").let { it.isEmpty || it.any { c -> c.asString == country } } }.objs("methods").filter { subtotal >= it.n("min_amount") }

    private fun coupon(code: String): JsonObject {
        val c = list("coupons").firstOrNull { it.s("code").equals(code.trim(), true) } ?: fail(404, "Coupon \"$code\" does not exist!")
        if (c.s("date_expires").isNotEmpty() && c.s("date_expires") < now()) fail(400, "This coupon has expired.")
        if (c.i("usage_limit") in 1..c.i("usage_count")) fail(400, "Usage limit for coupon \"$code\" has been reached.")
        return c
    }

    private fun discount(c: JsonObject, ls: List<Line>): Double {
        if (ls.sumOf { it.total } < c.n("minimum_amount")) fail(400, "The minimum spend for coupon \"${c.s("code")}\" is ${c.s("minimum_amount")}.")
        val eligible = ls.filter { c.ids("product_ids").isEmpty() || it.product.i("id") in c.ids("product_ids") }
        if (eligible.isEmpty()) fail(400, "Coupon \"${c.s("code")}\" is not applicable to your cart.")
        val sum = eligible.sumOf { it.total }
        return (if (c.s("discount_type") == "percent") sum * c.n("amount") / 100 else c.n("amount")).coerceAtMost(sum)
    }

    private fun ratio(k: String) = data.getAsJsonObject("rewards").s("wc_points_rewards_${k}_points_ratio").split(':').map { it.toDouble() } // points : money

    /** The discount `points` buy on a cart of `total`, within the store's cap for one cart. */
    private fun pointsDiscount(points: Int, total: Double): Double {
        val (pts, amt) = ratio("redeem")
        val cap = data.getAsJsonObject("rewards").n("wc_points_rewards_cart_max_discount").takeIf { it > 0 } ?: Double.MAX_VALUE
        return floor(points / pts * amt).coerceAtMost(minOf(cap, total)).coerceAtLeast(0.0)
    }

    private fun pointsFor(discount: Double) = ratio("redeem").let { (pts, amt) -> ceil(discount * pts / amt).toInt() }

    private fun rewardDiscount(u: JsonObject, b: JsonObject): List<JsonObject> {
        val balance = u.i("ams_rewards_points_balance")
        val points = b.i("points").takeIf { it > 0 }?.coerceAtMost(balance) ?: balance
        val d = pointsDiscount(points, b.n("cart_total").takeIf { it > 0 } ?: lines(b).sumOf { it.total })
        return listOf(obj("points_balance" to balance, "points" to pointsFor(d), "discount" to money(d)))
    }

    private fun orders(r: Req, op: String): Any = when (op) {
        "" -> user(r).let { u -> r.page(orders.filter { it.i("customer_id") == u.i("id") }.reversed()) }
        "create" -> createOrder(r.body, user(r))
        "guest" -> createOrder(r.body, null)
        "details" -> (r.body.i("order_id").takeIf { it > 0 } ?: r.body.i("id")).let { id ->
            orders.firstOrNull { o -> o.i("id") == id && (o.i("customer_id") == (current(r)?.i("id") ?: -1) || o.s("order_key") == r.body.s("order_key")) }
                ?: fail(404, "Invalid order ID.")
        }
        else -> fail(404, "No route orders/$op.")
    }

    /** Prices, stock, coupons, shipping and points are the server's own; the order takes the stock and moves the points. */
    private fun createOrder(b: JsonObject, u: JsonObject?): JsonObject {
        val ls = lines(b).ifEmpty { fail(400, "The order has no items.") }
        ls.firstOrNull { it.qty > it.unit.i("stock_quantity") }?.let { fail(400, "Not enough \"${it.product.s("name")}\" in stock.") }
        val billing = b.getAsJsonObject("billing") ?: u?.getAsJsonObject("billing") ?: JsonObject()
        if ('@' !in billing.s("email")) fail(400, "A billing email address is required.")
        val gateway = list("payment_gateways").firstOrNull { it.s("id") == b.s("payment_method") && it["enabled"].asBoolean }
            ?: fail(400, "Choose a payment method.")
        val subtotal = ls.sumOf { it.total }
        val coupons = b.objs("coupon_lines").map { coupon(it.s("code")) }
        val couponOff = coupons.sumOf { discount(it, ls) }.coerceAtMost(subtotal)
        val methods = shipping(country(b), subtotal)
        val ship = b.objs("shipping_lines").map { s -> methods.firstOrNull { s.s("method_id") in setOf(it.s("id"), it.s("method_id")) }
            ?: fail(400, "Shipping method ${s.s("method_id")} is not available here.") }
        val pointsOff = if (u == null) 0.0 else pointsDiscount(b.i("redeem_points").coerceIn(0, u.i("ams_rewards_points_balance")), subtotal - couponOff)
        val total = subtotal - couponOff - pointsOff + ship.sumOf { it.n("cost") }
        val earned = ratio("earn").let { (pts, amt) -> (total / amt * pts).roundToInt() }
        ls.forEach {
            it.unit.addProperty("stock_quantity", it.unit.i("stock_quantity") - it.qty)
            it.product.addProperty("total_sales", it.product.i("total_sales") + it.qty)
        }
        coupons.forEach { it.addProperty("usage_count", it.i("usage_count") + 1) }
        u?.addProperty("ams_rewards_points_balance", u.i("ams_rewards_points_balance") - pointsFor(pointsOff) + earned)
        val id = 5001 + orders.size
        val key = "wc_order_" + UUID.randomUUID().toString().take(13)
        return obj("id" to id, "order_key" to key, "status" to "pending", "date_created" to now(), "customer_id" to (u?.i("id") ?: 0),
            "billing" to billing, "shipping" to (b.getAsJsonObject("shipping") ?: billing), "payment_method" to gateway.s("id"),
            "payment_method_title" to gateway.s("title"), "customer_note" to b.s("customer_note"), "meta_data" to b.objs("meta_data"),
            "line_items" to ls.map { l ->
                mapOf("product_id" to l.product.i("id"), "variation_id" to l.variationId, "name" to l.product.s("name"), "quantity" to l.qty,
                    "price" to money(price(l.unit)), "subtotal" to money(l.total), "total" to money(l.total))
            },
            "shipping_lines" to ship.map { mapOf("method_id" to it.s("method_id"), "method_title" to it.s("title"), "total" to it.s("cost")) },
            "coupon_lines" to coupons.map { mapOf("code" to it.s("code"), "discount" to money(discount(it, ls))) },
            "discount_total" to money(couponOff + pointsOff), "discount_tax" to "0.00", "shipping_total" to money(ship.sumOf { it.n("cost") }),
            "shipping_tax" to "0.00", "cart_tax" to "0.00", "total_tax" to "0.00", "total" to money(total),
            "points_redeemed" to pointsFor(pointsOff), "points_earned" to earned).also { orders += it }
    }

    /**
     * The store's pay page: checkout/order-pay/<id>/?key=<order_key> shows the order and a card field; its form
     * (checkout/order-pay/<id>/pay) takes a card number that passes the Luhn check, marks the order processing and
     * moves to checkout/order-received/<id>/, or marks it failed and moves to checkout/order-failed/<id>/.
     */
    private fun payPage(r: Req, s: List<String>): Any {
        val o = orders.firstOrNull { it.i("id") == s.getOrNull(2)?.toIntOrNull() && it.s("order_key") == r.p("key") } ?: fail(404, "Invalid order.")
        val id = o.i("id")
        val key = o.s("order_key")
        return when ("${s.getOrNull(1)}/${s.getOrNull(3) ?: ""}") {
            "order-pay/" -> Html("<html><body><h1>Pay for order #$id</h1><p>Total: ${o.s("total")}</p>" +
                "<form method=\"get\" action=\"$base/checkout/order-pay/$id/pay\"><input type=\"hidden\" name=\"key\" value=\"$key\">" +
                "<input name=\"card_number\" inputmode=\"numeric\"><button type=\"submit\">Pay</button></form></body></html>")
            "order-pay/pay" -> if (luhn(r.p("card_number").orEmpty().filter(Char::isDigit)) && o.s("status") == "pending") {
                o.addProperty("status", "processing"); Redirect("$base/checkout/order-received/$id/?key=$key")
            } else {
                o.addProperty("status", "failed"); Redirect("$base/checkout/order-failed/$id/?key=$key")
            }
            "order-received/" -> Html("<html><body><h1>Order received</h1><p>Thank you. Order #$id is paid.</p></body></html>")
            "order-failed/" -> Html("<html><body><h1>Payment failed</h1><p>Order #$id could not be paid.</p></body></html>")
            else -> fail(404, "No route for /${r.path}")
        }
    }

    private fun luhn(n: String) = n.length in 12..19 &&
        n.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }.sum() % 10 == 0

    // ---- the app-builder portal (its own users and their apps, sign-up, sign-in, forgot password, logout) and the social token exchange

    private fun portal(r: Req): Any {
        val b = r.body
        fun signedIn(u: JsonObject) = obj("status" to 1, "message" to "Signed in.",
            "data" to u.deepCopy().apply { remove("password"); addProperty("token", "${UUID.randomUUID()}".also { portalTokens[it] = u.i("id") }) })
        fun refused(message: String) = obj("status" to 0, "message" to message)
        fun findUser(email: String) = list("portal_users").firstOrNull { email.isNotEmpty() && it.s("email").equals(email, true) }
        fun newUser(email: String, name: String, password: String): JsonObject = obj("id" to (list("portal_users").maxOfOrNull { it.i("id") } ?: 0) + 1,
            "name" to name, "email" to email, "owner" to b.s("owner").ifEmpty { name }, "password" to password, "user_country" to b.s("user_country"))
            .also { data.getAsJsonArray("portal_users").add(it) }
        val token = r.token ?: b.s("token")
        return when (r.path) {
            "login" -> findUser(b.s("email"))?.takeIf { it.s("password") == b.s("password") }?.let(::signedIn) ?: refused("Unknown email or wrong password.")
            "signup" -> when {
                '@' !in b.s("email") || b.s("name").isBlank() || b.s("password").length < 6 -> refused("A name, a valid email and a password of 6 or more characters are needed.")
                findUser(b.s("email")) != null -> refused("An account is already registered with this email.")
                else -> signedIn(newUser(b.s("email"), b.s("name"), b.s("password")))
            }
            "google", "facebook" -> b.s("email").ifEmpty { b.s("google_email") }.let { email ->
                if ('@' !in email) refused("The provider gave no email address.")
                else signedIn(findUser(email) ?: newUser(email, b.s("google_name").ifEmpty { b.s("facebook_name") }, "${UUID.randomUUID()}"))
            }
            "forgot-password" -> findUser(b.s("email"))?.let { obj("status" to 1, "data" to "A password reset link has been sent to ${it.s("email")}.") }
                ?: obj("status" to 0, "data" to "There is no account with that email address.")
            "logout" -> obj("status" to 1, "message" to "Signed out.").also { portalTokens.remove(token) }
            "user-app" -> {
                val owner = portalTokens[token] ?: fail(401, "You are not signed in to the portal.")
                val search = b.entrySet().firstOrNull { it.key.contains("search", true) }?.value?.asString.orEmpty()
                val per = b.i("limit").takeIf { it > 0 } ?: 20
                val apps = list("apps").filter { it.s("user_id") == "$owner" && it.s("app_name").contains(search, true) }
                obj("status" to 1, "total" to apps.size, "data" to apps.drop((b.i("page").coerceAtLeast(1) - 1) * per).take(per))
            }
            else -> { // token
                if (b.s("code").ifEmpty { b.s("google_token") }.isEmpty()) fail(400, "A Google token is needed.")
                obj("access_token" to "${UUID.randomUUID()}", "refresh_token" to "${UUID.randomUUID()}", "token_type" to "Bearer", "expires_in" to 3600)
            }
        }
    }

    // ---- helpers

    private fun list(k: String) = data.objs(k)

    private fun byId(k: String, id: Any) = list(k).firstOrNull { it.s("id") == "$id" } ?: fail(404, "No ${k.trimEnd('s')} $id.")

    /** A solid 64x64 PNG in the colour its name gives ("e67e22.png"), grey for any other name. */
    private fun png(name: String): ByteArray {
        val rgb = name.removeSuffix(".png").takeIf { it.matches(Regex("[0-9a-fA-F]{6}")) }?.toInt(16) ?: 0xcccccc
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB).apply { setRGB(0, 0, 64, 64, IntArray(64 * 64) { rgb }, 0, 64) }
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }
}

private class Fail(val status: Int, message: String) : Exception(message)
private class Html(val text: String)
private class Redirect(val to: String)

private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
private fun obj(vararg kv: Pair<String, Any?>): JsonObject = gson.toJsonTree(mapOf(*kv)).asJsonObject
private fun rendered(s: String) = mapOf("rendered" to s)
private fun fail(status: Int, message: String): Nothing = throw Fail(status, message)
private fun dec(s: String) = URLDecoder.decode(s, "UTF-8")
private fun flag(v: String) = v == "1" || v.equals("true", true)
private fun money(d: Double) = String.format(Locale.US, "%.2f", d)
private fun slug(s: String) = s.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')
private fun now() = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
private fun price(u: JsonObject) = u.s("sale_price").ifEmpty { u.s("regular_price") }.toDoubleOrNull() ?: 0.0
private fun stockStatus(q: Int) = if (q > 0) "instock" else "outofstock"
private fun JsonObject.s(k: String): String = get(k)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
private fun JsonObject.n(k: String) = s(k).toDoubleOrNull() ?: 0.0
private fun JsonObject.i(k: String) = n(k).toInt()
private fun JsonObject.ids(k: String) = getAsJsonArray(k)?.map { it.asInt }.orEmpty()
private fun JsonObject.objs(k: String) = getAsJsonArray(k)?.map { it.asJsonObject }.orEmpty()
