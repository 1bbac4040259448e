package me.brilelia.blip.network

import okhttp3.Request

/**
 * Test setting: when the system property "blip.server.port" is set (tests that run the stand-in
 * server of stubs/server on a free port set it), requests to the 127.0.0.1 host that the config
 * strings name go to that port instead. Without the property every request is left as it is.
 */
fun Request.onStandInPort(): Request {
    val port = System.getProperty("blip.server.port")?.toIntOrNull() ?: return this
    return if (url.host == "127.0.0.1") newBuilder().url(url.newBuilder().port(port).build()).build() else this
}
