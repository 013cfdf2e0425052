/*
 * Builds the Exchange for a call and passes the request on along the chain. Under the call's lock
 * it first requires o to be true and n and m to be false, and throws otherwise. It then gets a
 * codec from the call's exchangeFinder, wraps the codec in an Exchange, stores the exchange on the
 * call and sets m and n. Finally it proceeds with a copy of the chain that carries this exchange.
 * Failures during setup are reported to the finder before they are rethrown.
 */
package net.solsalio

import o3.Exchange
import og.Interceptor
import og.Response
import tg.RealInterceptorChain
import java.io.IOException

object ConnectInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        var exchange: Exchange
        val call = realChain.call
        // If o is false the call fails with "released"; if n or m is already set it fails with
        // "Check failed.".
        synchronized(call) {
            var check =
                call.o
            if (!check) throw IllegalStateException("released".toString())
            check = !call.n
            if (!check) throw IllegalStateException("Check failed.".toString())
            check = !call.m
            if (!check) throw IllegalStateException("Check failed.".toString())
        }
        val finder = call.exchangeFinder!!
        val client = call.client
        try {
            // The last argument is true for every request method except GET.
            val codec = finder.a(
                realChain.f,
                realChain.g,
                realChain.h,
                client.B,
                client.f,
                realChain.request.b != "GET"
            ).newCodec(client, realChain)
            exchange = Exchange(call, call.eventListener, finder, codec)
        } catch (e: RouteException) {
            // A RouteException is rethrown unchanged after its last connect exception is reported.
            finder.trackFailure(e.lastConnectException)
            throw e
        } catch (e: IOException) {
            finder.trackFailure(e)
            // Any other IOException is reported, then wrapped, so callers see a RouteException in
            // either case.
            throw RouteException(e)
        }
        call.l = exchange
        call.q = exchange
        synchronized(call) {
            call.m = true
            call.n = true
        }
        // Cancellation is checked only after the exchange is stored, so a cancel that arrives
        // during codec setup throws here instead of proceeding.
        if (call.canceled) {
            throw IOException("Canceled")
        } else {
            return realChain.copy(exchange = exchange).proceed(realChain.request)
        }
    }
}
