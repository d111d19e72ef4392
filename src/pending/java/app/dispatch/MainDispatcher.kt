package app.dispatch

import al.h0_2
import al.i1_2

/**
 * UserService must be a subtype, since the factory assigns it to this type.
 */
abstract class MainDispatcher : i1_2(), h0_2
