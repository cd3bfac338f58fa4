/*
 * Stand-in for Expo's coroutine form of async functions: the body is a suspending function.
 */
package expo.modules.kotlin.functions

import expo.modules.kotlin.modules.AsyncFunctionBuilder
import expo.modules.kotlin.modules.FunctionEntry

@JvmName("Coroutine0")
infix fun AsyncFunctionBuilder.Coroutine(body: suspend () -> Any?) {
  data.functions[name] = FunctionEntry(emptyList()) { body() }
}

inline infix fun <reified P0, R> AsyncFunctionBuilder.Coroutine(crossinline body: suspend (P0) -> R) {
  data.functions[name] = FunctionEntry(listOf(P0::class.java)) { body(it[0] as P0) }
}

inline infix fun <reified P0, reified P1, R> AsyncFunctionBuilder.Coroutine(crossinline body: suspend (P0, P1) -> R) {
  data.functions[name] = FunctionEntry(listOf(P0::class.java, P1::class.java)) { body(it[0] as P0, it[1] as P1) }
}

inline infix fun <reified P0, reified P1, reified P2, R> AsyncFunctionBuilder.Coroutine(
  crossinline body: suspend (P0, P1, P2) -> R,
) {
  data.functions[name] = FunctionEntry(listOf(P0::class.java, P1::class.java, P2::class.java)) {
    body(it[0] as P0, it[1] as P1, it[2] as P2)
  }
}

inline infix fun <reified P0, reified P1, reified P2, reified P3, R> AsyncFunctionBuilder.Coroutine(
  crossinline body: suspend (P0, P1, P2, P3) -> R,
) {
  data.functions[name] = FunctionEntry(listOf(P0::class.java, P1::class.java, P2::class.java, P3::class.java)) {
    body(it[0] as P0, it[1] as P1, it[2] as P2, it[3] as P3)
  }
}
