/*
 * Combines the coroutines main-dispatcher base class with the Delay interface, for subclasses to
 * implement.
 */
package app.dispatch

import kotlinx.coroutines.Delay as h0_2
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher as i1_2

@OptIn(InternalCoroutinesApi::class)
abstract class MainDispatcher : i1_2(), h0_2
