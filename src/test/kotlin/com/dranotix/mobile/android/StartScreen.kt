package com.dranotix.mobile.android

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.tabs.TabLayout
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.WeakHashMap

/**
 * What the device's screen shows (the top activity's window and every window over it: dialogs,
 * bottom sheets, popups, menus), with the user's touches and typing and the WebView engine's
 * part (page loads through the stand-in server, navigations, script calls).
 */
object StartScreen {

    /** A view or a Compose node that the user can touch. */
    class Target(val view: View, val node: SemanticsNode? = null, val label: String)

    /** The root views of the windows that are shown, from the top activity's window up. */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val field = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val all = (field.get(global) as List<View>).toList()
        val top = StartDriver.top() ?: return emptyList()
        val decor = top.window.decorView
        val others = StartDriver.stack.mapNotNull { it.activity?.takeIf { a -> a !== top }?.window?.decorView }
        val from = all.indexOf(decor).coerceAtLeast(0)
        val shown = all.drop(from).filter {
            it !in others && it.isAttachedToWindow && it.visibility == View.VISIBLE && it.windowVisibility == View.VISIBLE
        }
        return if (decor in shown) shown else listOf(decor) + shown
    }

    /** The screen as lines of text (what [print] shows, without the headers). */
    fun texts(): List<String> = windows().flatMap { describe(it) }

    /** What is shown: the top activity, each window over it with its texts, other apps, notices. */
    fun print() {
        val entry = StartDriver.stack.lastOrNull() ?: return println("no activity is shown (the app is closed)")
        if (entry.controller == null) return println("another app is shown: ${describeIntent(entry.intent)}")
        val top = entry.activity!!
        println("screen: ${top.javaClass.name}")
        for ((index, root) in windows().withIndex()) {
            if (index > 0) println("  window over it: ${windowName(root)}")
            describe(root).forEach { println("    $it") }
            if (System.getenv("START_VIEWS") != null) tree(root, "      ")
        }
        StartDriver.permissionRequests.forEach { (_, intent) ->
            val names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").orEmpty()
            println("  permission dialog: ${names.joinToString { it.substringAfterLast('.') }} (allow / deny)")
        }
        StartDriver.newNotices().forEach { println("  $it") }
    }

    /** The view tree under [view] (START_VIEWS=1 in the environment): class, id name, bounds, shown. */
    private fun tree(view: View, indent: String) {
        val r = Rect().also { view.getGlobalVisibleRect(it) }
        println("$indent${view.javaClass.simpleName} ${idName(view) ?: ""} $r${if (view.isShown) "" else " hidden"} z=${view.z}")
        if (view is ViewGroup) for (i in 0 until view.childCount) tree(view.getChildAt(i), "$indent  ")
    }

    /** A dialog's class, or the kind of window (a popup's, a menu's). */
    private fun windowName(root: View): String {
        val window = runCatching {
            root.javaClass.getDeclaredField("mWindow").apply { isAccessible = true }.get(root) as android.view.Window
        }.getOrNull()
        // AppCompat wraps a dialog's window callback; the dialog is the innermost one.
        var callback: Any? = window?.callback
        while (callback != null && callback !is android.app.Dialog) {
            callback = runCatching { callback!!.javaClass.getMethod("getWrapped").invoke(callback) }.getOrNull()
        }
        return if (callback is android.app.Dialog) "dialog ${callback.javaClass.name}" else root.javaClass.simpleName
    }

    fun describeIntent(intent: Intent): String {
        val inner = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        return listOfNotNull(
            intent.action, intent.dataString, intent.type,
            intent.extras?.keySet()?.sorted()?.let { "extras $it" },
            inner?.let { "chooser of: ${describeIntent(it)}" },
        ).joinToString(", ")
    }

    private fun shownRect(view: View): Rect? {
        val rect = Rect()
        return if (view.isShown && view.getGlobalVisibleRect(rect) && !rect.isEmpty) rect else null
    }

    /**
     * The children of [group] in drawing order (by elevation, then by index) that no later, opaque
     * sibling covers whole (a fragment added over another).
     */
    private fun uncovered(group: ViewGroup): List<View> {
        val children = (0 until group.childCount).map { group.getChildAt(it) }.sortedBy { it.z }
        fun box(v: View) = Rect(v.left, v.top, v.right, v.bottom).apply { offset(v.translationX.toInt(), v.translationY.toInt()) }
        return children.filterIndexed { i, child ->
            children.drop(i + 1).none { over ->
                over.isShown && over.alpha == 1f && over.background?.opacity == android.graphics.PixelFormat.OPAQUE && box(over).contains(box(child))
            }
        }
    }

    /** The shown texts of [root] and its children, in drawing order. */
    fun describe(root: View): List<String> {
        val lines = mutableListOf<String>()
        fun walk(view: View) {
            if (shownRect(view) == null) return
            val description = view.contentDescription?.toString().orEmpty()
            when {
                view is WebView -> lines += "[web page] ${pageOf(view)}"
                view is EditText -> lines += "[field${view.hint?.let { " \"$it\"" }.orEmpty()}] ${view.text}"
                view is TextView && view.text.isNotBlank() ->
                    lines += (if (view is CompoundButton) if (view.isChecked) "[on] " else "[off] " else "") + view.text
                view is ViewRootForTest -> lines += composeTexts(view)
                description.isNotBlank() && view !is ViewGroup || description.isNotBlank() && view.isClickable ->
                    lines += "($description)"
            }
            if (view is ViewGroup) uncovered(view).forEach { walk(it) }
        }
        walk(root)
        return lines
    }

    private fun composeNodes(owner: ViewRootForTest): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        // Compose places moved content (a sheet sliding in, a scrolled list) when its window is
        // drawn; the device draws every shown window each frame, Robolectric draws none of a
        // dialog's, so the window's content is laid out here as that frame would.
        owner.measureAndLayoutForTest()
        fun walk(node: SemanticsNode) {
            if (!node.layoutInfo.isPlaced) return
            nodes += node
            node.children.forEach { walk(it) }
        }
        walk(owner.semanticsOwner.unmergedRootSemanticsNode)
        val window = shownRect(owner.view) ?: return emptyList()
        return nodes.filter {
            val b = it.boundsInWindow
            b.width > 0 && b.height > 0 && b.right > window.left && b.left < window.right && b.bottom > window.top && b.top < window.bottom
        }
    }

    private fun composeTexts(owner: ViewRootForTest): List<String> = composeNodes(owner).mapNotNull { node ->
        val config = node.config
        val editable = config.getOrNull(SemanticsProperties.EditableText)
        val texts = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }
        val description = config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString(" ")
        when {
            editable != null -> "[field${if (texts.isNotBlank()) " \"$texts\"" else ""}] ${editable.text}"
            texts.isNotBlank() -> (config.getOrNull(SemanticsProperties.ToggleableState)?.let { "[$it] " } ?: "") + texts
            description.isNotBlank() -> "($description)"
            else -> null
        }
    }

    private fun same(a: CharSequence?, words: String) =
        a != null && a.toString().trim().replace(Regex("\\s+"), " ").equals(words.trim(), ignoreCase = true)

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID || view.id ushr 24 == 0) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** The topmost shown view or Compose node whose text, description, hint or id name is [words]. */
    fun find(words: String): Target? {
        for (root in windows().reversed()) findIn(root, words)?.let { return it }
        return null
    }

    private fun findIn(view: View, words: String): Target? {
        if (shownRect(view) == null) return null
        if (view is NavigationBarView) {
            val item = (0 until view.menu.size()).map { view.menu.getItem(it) }.firstOrNull { same(it.title, words) }
            view.findViewById<View>(item?.itemId ?: View.NO_ID)?.let { return Target(it, label = words) }
        }
        if (view is TabLayout) {
            val tab = (0 until view.tabCount).mapNotNull { view.getTabAt(it) }
                .firstOrNull { same(it.text, words) || same(it.contentDescription, words) }
            if (tab != null) return Target(tab.view, label = words)
        }
        if (view is ViewGroup) uncovered(view).reversed().forEach { child -> findIn(child, words)?.let { return it } }
        if (view is ViewRootForTest) {
            composeNodes(view).reversed().firstOrNull { node ->
                val c = node.config
                c.getOrNull(SemanticsProperties.Text).orEmpty().any { same(it.text, words) } ||
                    c.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { same(it, words) } ||
                    same(c.getOrNull(SemanticsProperties.TestTag), words)
            }?.let { return Target(view, it, words) }
        }
        val text = (view as? TextView)?.text
        val hint = (view as? TextView)?.hint
        if (same(text, words) || same(hint, words) || same(view.contentDescription, words) || same(idName(view), words)) {
            return Target(view, label = words)
        }
        return null
    }

    /**
     * As a user swipes a list or page to find what is not in sight: the shown scrolling views of the
     * topmost window, each swiped down (Compose: its scroll action) until [words] shows or it ends.
     */
    fun swipeTo(words: String): Target? {
        val root = windows().lastOrNull() ?: return null
        val scrollers = mutableListOf<View>()
        fun walk(view: View) {
            if (shownRect(view) == null) return
            if (view.canScrollVertically(1) || view is ViewRootForTest) scrollers += view
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        for (scroller in scrollers) {
            var shown = describe(scroller)
            for (swipe in 1..30) {
                val compose = (scroller as? ViewRootForTest)?.let { owner ->
                    composeNodes(owner).firstOrNull {
                        it.config.getOrNull(SemanticsActions.ScrollBy) != null && it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null
                    }
                }
                when {
                    compose != null -> compose.config[SemanticsActions.ScrollBy].action?.invoke(0f, compose.boundsInWindow.height * 2 / 3)
                    scroller.canScrollVertically(1) -> scroller.scrollBy(0, scroller.height * 2 / 3)
                    else -> break
                }
                StartDriver.tick()
                find(words)?.let { return it }
                // at its end a swipe changes nothing
                shown = describe(scroller).takeIf { it != shown } ?: break
            }
        }
        return null
    }

    /** A touch (down, then up) at the centre of [target], through its window as the device sends it. */
    fun tap(target: Target) {
        val root = target.view.rootView
        val (x, y) = if (target.node != null) {
            val b = target.node.boundsInWindow
            b.center.x to b.center.y
        } else {
            val r = shownRect(target.view)!!
            r.exactCenterX() to r.exactCenterY()
        }
        if (!target.view.isEnabled) println("  (\"${target.label}\" is disabled)")
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(touch(down, down, MotionEvent.ACTION_DOWN, x, y))
        StartDriver.tick()
        root.dispatchTouchEvent(touch(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y))
    }

    /** A finger drawn leftwards across the shown view or Compose node, from near its right edge to near its left. */
    fun swipe(target: Target) {
        val r = target.node?.boundsInWindow?.toAndroidRect() ?: shownRect(target.view) ?: return
        drag(target.view.rootView, r.left + r.width() * 0.9f, r.exactCenterY(), r.left + r.width() * 0.1f, r.exactCenterY())
    }

    private fun drag(root: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(touch(down, down, MotionEvent.ACTION_DOWN, x0, y0))
        for (step in 1..10) {
            StartDriver.tick()
            root.dispatchTouchEvent(touch(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                x0 + (x1 - x0) * step / 10, y0 + (y1 - y0) * step / 10))
        }
        root.dispatchTouchEvent(touch(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1))
    }

    private fun touch(down: Long, time: Long, action: Int, x: Float, y: Float): MotionEvent {
        val properties = MotionEvent.PointerProperties().apply { id = 0; toolType = MotionEvent.TOOL_TYPE_FINGER }
        val coords = MotionEvent.PointerCoords().apply { this.x = x; this.y = y; pressure = 1f; size = 1f }
        return MotionEvent.obtain(down, time, action, 1, arrayOf(properties), arrayOf(coords), 0, 0, 1f, 1f, 0, 0,
            InputDevice.SOURCE_TOUCHSCREEN, 0)
    }

    /** The field that typing goes to: the focused one, else the first shown editable one. */
    private fun field(): Target? {
        val fields = mutableListOf<Pair<Target, Boolean>>()
        fun walk(view: View) {
            if (shownRect(view) == null) return
            if (view is EditText && view.isEnabled) fields += Target(view, label = "field") to view.isFocused
            if (view is ViewRootForTest) composeNodes(view).filter { SemanticsActions.SetText in it.config }.forEach {
                fields += Target(view, it, "field") to (it.config.getOrNull(SemanticsProperties.Focused) == true)
            }
            if (view is ViewGroup) uncovered(view).forEach { walk(it) }
        }
        for (root in windows().reversed()) {
            fields.clear()
            walk(root)
            (fields.firstOrNull { it.second } ?: fields.firstOrNull())?.let { return it.first }
        }
        return null
    }

    /** Types [words] into the field as the keyboard does (its text watchers / onValueChange run). */
    fun type(words: String) {
        val target = field() ?: return println("! no editable field is shown")
        val node = target.node
        if (node == null) {
            val edit = target.view as EditText
            edit.requestFocus()
            val connection = edit.onCreateInputConnection(EditorInfo())
            if (connection != null) connection.commitText(words, 1) else edit.append(words)
            return
        }
        node.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        val insert = node.config.getOrNull(SemanticsActions.InsertTextAtCursor)?.action
        if (insert != null) insert(AnnotatedString(words))
        else {
            val old = node.config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty()
            node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(old + words))
        }
    }

    /** The keyboard's action key for the field (search, done, go), or its enter key. */
    fun enter() {
        val target = field() ?: return println("! no editable field is shown")
        val node = target.node
        if (node != null) {
            node.config.getOrNull(SemanticsActions.OnImeAction)?.action?.invoke()
                ?: println("! the field takes no keyboard action")
            return
        }
        val edit = target.view as EditText
        val info = EditorInfo()
        val connection = edit.onCreateInputConnection(info)
        val action = info.imeOptions and EditorInfo.IME_MASK_ACTION
        if (connection != null && info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION == 0 &&
            action != EditorInfo.IME_ACTION_NONE && action != EditorInfo.IME_ACTION_UNSPECIFIED
        ) {
            connection.performEditorAction(action)
        } else {
            val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)
            edit.rootView.dispatchKeyEvent(down)
            edit.rootView.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP))
        }
    }

    // The WebView engine's part.

    private val pages = WeakHashMap<WebView, String>()
    private val reloads = WeakHashMap<WebView, Int>()

    private fun pageOf(view: WebView): String {
        val shadow = shadowOf(view)
        return shadow.lastLoadedUrl ?: shadow.lastLoadDataWithBaseURL?.let { "page data, base ${it.baseUrl}" }
            ?: shadow.lastLoadData?.let { "page data" } ?: "(nothing loaded)"
    }

    /** The topmost shown WebView. */
    fun webView(): WebView? {
        fun walk(view: View): WebView? {
            if (shownRect(view) == null) return null
            if (view is WebView) return view
            if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) walk(view.getChildAt(i))?.let { return it }
            return null
        }
        return windows().reversed().firstNotNullOfOrNull { walk(it) }
    }

    /**
     * The engine loads each page that the program gave a WebView of the shown windows since the
     * last look (hidden or not yet laid out ones too, as on a device).
     */
    fun engineLoads() {
        fun walk(view: View) {
            if (view is WebView) {
                val shadow = shadowOf(view)
                val data = shadow.lastLoadDataWithBaseURL ?: shadow.lastLoadData
                val key = shadow.lastLoadedUrl ?: data?.let { "data:" + System.identityHashCode(it) }
                // the program's reload() loads the shown page again
                val reloaded = shadow.reloadInvocations != (reloads.put(view, shadow.reloadInvocations) ?: 0)
                if (key != null && (pages[view] != key || reloaded)) {
                    pages[view] = key
                    val base = shadow.lastLoadDataWithBaseURL?.baseUrl ?: "about:blank"
                    if (shadow.lastLoadedUrl == null) load(view, base, navigation = false, fetch = false)
                    else if (!key.startsWith("javascript:")) load(view, key, navigation = false)
                }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach { walk(it) }
    }

    /** A navigation of the shown page to [url] (a link followed, a redirect, a form's answer). */
    fun navigate(url: String) {
        val view = webView() ?: return println("! no web page is shown")
        load(view, url, navigation = true)
    }

    private fun request(url: String, redirect: Boolean, method: String = "GET") = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = redirect
        override fun hasGesture() = !redirect
        override fun getMethod() = method
        override fun getRequestHeaders() = mapOf<String, String>()
    }

    private fun load(view: WebView, url: String, navigation: Boolean, redirect: Boolean = false, form: String? = null, fetch: Boolean = true) {
        val client = shadowOf(view).webViewClient ?: WebViewClient()
        if (navigation) {
            if (client.shouldOverrideUrlLoading(view, request(url, redirect))) {
                return println("  the app took the page's navigation to $url")
            }
            ShadowWebView::class.java.getDeclaredMethod("loadUrl", String::class.java)
                .apply { isAccessible = true }.invoke(shadowOf(view), url)
            pages[view] = url
        }
        client.onPageStarted(view, url, null)
        if (fetch && (url.startsWith("http://") || url.startsWith("https://"))) {
            val answer = fetch(url, form)
            println("  page ${if (form != null) "POST" else "GET"} $url -> ${answer.first ?: answer.third}")
            val status = answer.first
            when {
                status == null -> client.onReceivedError(view, request(url, redirect), object : WebResourceError() {
                    override fun getErrorCode() = WebViewClient.ERROR_CONNECT
                    override fun getDescription() = answer.third ?: "net::ERR_CONNECTION_REFUSED"
                })
                status in 300..399 && answer.second != null -> {
                    val next = java.net.URI(url).resolve(answer.second).toString()
                    return load(view, next, navigation = true, redirect = true)
                }
                status >= 400 -> client.onReceivedHttpError(view, request(url, redirect),
                    WebResourceResponse("text/html", "utf-8", status, "error", mapOf(), ByteArrayInputStream(ByteArray(0))))
            }
        }
        client.onPageFinished(view, url)
        shadowOf(view).webChromeClient?.onProgressChanged(view, 100)
    }

    /**
     * The cookies that the engine sends to [url]: the URL's own and, as a device's engine keeps a
     * cookie set for a URL whose host starts with a dot ("https://.example.com") as one of that
     * domain, those of each domain above its host (Robolectric's cookie store matches hosts only).
     */
    private fun cookies(url: String): String? {
        val labels = Uri.parse(url).host.orEmpty().split('.')
        val domains = (1 until labels.size - 1).map { "https://." + labels.drop(it).joinToString(".") }
        return (listOf(url) + domains).mapNotNull { CookieManager.getInstance().getCookie(it) }
            .joinToString("; ").ifEmpty { null }
    }

    /** The engine's request through the device's network (the stand-in server): status, redirect, error. */
    private fun fetch(url: String, form: String?): Triple<Int?, String?, String?> {
        var result: Triple<Int?, String?, String?> = Triple(null, null, "not answered")
        val thread = Thread {
            result = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.instanceFollowRedirects = false
                connection.connectTimeout = 10_000
                connection.readTimeout = 20_000
                cookies(url)?.let { connection.setRequestProperty("Cookie", it) }
                if (form != null) {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    connection.outputStream.use { it.write(form.toByteArray()) }
                }
                val status = connection.responseCode
                connection.headerFields["Set-Cookie"]?.forEach { CookieManager.getInstance().setCookie(url, it) }
                runCatching { (if (status >= 400) connection.errorStream else connection.inputStream)?.use { it.readBytes() } }
                Triple(status, connection.getHeaderField("Location"), null)
            } catch (e: Exception) {
                Triple(null, null, "failed: $e")
            }
        }
        thread.start()
        while (thread.isAlive) StartDriver.tick()
        return result
    }

    /** The shown page posts its form with [fields] to its URL; the answer's redirect is followed. */
    fun submit(fields: List<Pair<String, String>>) {
        val view = webView() ?: return println("! no web page is shown")
        val url = shadowOf(view).lastLoadedUrl ?: return println("! the web page has no URL")
        val form = fields.joinToString("&") { (k, v) -> URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v, "UTF-8") }
        load(view, url, navigation = false, form = form)
    }

    /** The page's script calls [method] of the JavaScript interface [name] (on the engine's thread). */
    fun js(name: String, method: String, args: List<String>) {
        val view = webView() ?: return println("! no web page is shown")
        val bridge = shadowOf(view).getJavascriptInterface(name)
            ?: return println("! the web page has no JavaScript interface \"$name\"")
        val call = bridge.javaClass.methods.firstOrNull {
            it.name == method && it.parameterCount == args.size && it.isAnnotationPresent(JavascriptInterface::class.java)
        } ?: return println("! \"$name\" has no script method $method with ${args.size} arguments")
        val values = call.parameterTypes.zip(args).map { (type, arg) ->
            when (type) {
                Int::class.javaPrimitiveType, Int::class.javaObjectType -> arg.toInt()
                Long::class.javaPrimitiveType, Long::class.javaObjectType -> arg.toLong()
                Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> arg.toBoolean()
                Double::class.javaPrimitiveType, Double::class.javaObjectType -> arg.toDouble()
                Float::class.javaPrimitiveType, Float::class.javaObjectType -> arg.toFloat()
                else -> arg
            }
        }
        var answer: Any? = null
        val thread = Thread({ answer = runCatching { call.invoke(bridge, *values.toTypedArray()) }.getOrElse { it.cause ?: it } }, "JavaBridge")
        thread.start()
        while (thread.isAlive) StartDriver.tick()
        if (call.returnType != Void.TYPE || answer is Throwable) println("  $name.$method returned: $answer")
    }
}
