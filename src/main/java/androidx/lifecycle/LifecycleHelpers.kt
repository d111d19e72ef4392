/*
 * Stateless helpers for string building, factory ViewModel creation, integer arithmetic and
 * code-to-name mapping.
 */
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

fun concatWithIndex(prefix: String, index: Int, action: String): String {
    return prefix + index + action
}

fun <T : ViewModel> createViewModel(
    factory: ViewModelProvider.Factory,
    modelClass: Class<T>,
    extras: CreationExtras,
): T {
    return factory.create(modelClass, extras)
}

fun scaleAndOffset(base: Int, offset: Int, scale: Int, threshold: Int): Int {
    // Multiplies before truncating division: (10, 3, 4, 1) gives 30 / 4 = 7, then 8; scale 0
    // throws ArithmeticException.
    return (base * offset) / scale + threshold
}

fun actionName(action: Int): String {
    // Codes outside 1 to 5 throw rather than return.
    return when (action) {
        1 -> "VERIFY"
        2 -> "CONTINUE"
        3 -> "NEXT"
        4 -> "CANCEL"
        5 -> "RESEND"
        else -> throw NullPointerException()
    }
}

fun stageName(stage: Int): String {
    // Unknown stages yield the text "null", not a null reference.
    return when (stage) {
        1 -> "INITIALIZE"
        2 -> "RESOURCE_CACHE"
        3 -> "DATA_CACHE"
        4 -> "SOURCE"
        5 -> "ENCODE"
        6 -> "FINISHED"
        else -> "null"
    }
}
