/*
 * Stand-in for Expo's promise, through which an async function answers JavaScript later.
 */
package expo.modules.kotlin

fun interface Promise {
  fun resolve(value: Any?)
}
