/*
 * Stand-in for Expo's module definition DSL: it records a module's name, its functions with the
 * classes of their parameters, and its activity-result and destroy hooks, for the host to call.
 */
package expo.modules.kotlin.modules

import android.app.Activity

/** One function as JavaScript sees it: the classes of its arguments and the call itself. */
class FunctionEntry(val parameterTypes: List<Class<*>>, val body: suspend (Array<Any?>) -> Any?)

class ModuleDefinitionData {
  var name: String? = null
  val functions = LinkedHashMap<String, FunctionEntry>()
  var onActivityResult: ((Activity, Int) -> Unit)? = null
  var onDestroy: (() -> Unit)? = null
}

class AsyncFunctionBuilder(val data: ModuleDefinitionData, val name: String)

class ModuleDefinitionBuilder {
  val data = ModuleDefinitionData()

  fun Name(name: String) {
    data.name = name
  }

  fun AsyncFunction(name: String) = AsyncFunctionBuilder(data, name)

  @JvmName("AsyncFunction0")
  fun AsyncFunction(name: String, body: () -> Any?) {
    data.functions[name] = FunctionEntry(emptyList()) { body() }
  }

  inline fun <reified P0, R> AsyncFunction(name: String, crossinline body: (P0) -> R) {
    data.functions[name] = FunctionEntry(listOf(P0::class.java)) { body(it[0] as P0) }
  }

  inline fun <reified P0, reified P1, reified P2, R> AsyncFunction(name: String, crossinline body: (P0, P1, P2) -> R) {
    data.functions[name] = FunctionEntry(listOf(P0::class.java, P1::class.java, P2::class.java)) {
      body(it[0] as P0, it[1] as P1, it[2] as P2)
    }
  }

  inline fun <reified P0, reified P1, reified P2, R> Function(name: String, crossinline body: (P0, P1, P2) -> R) =
    AsyncFunction(name, body)

  fun OnActivityResult(body: (Activity, Int) -> Unit) {
    data.onActivityResult = body
  }

  fun OnDestroy(body: () -> Unit) {
    data.onDestroy = body
  }
}

fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
  ModuleDefinitionBuilder().apply(block).data
