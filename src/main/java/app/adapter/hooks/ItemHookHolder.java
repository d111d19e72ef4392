/*
 * Declares no members; only its type parameter, bounded by AdapterItem, is defined.
 */
package app.adapter.hooks;

import items.AdapterItem;

public final class ItemHookHolder<Item extends AdapterItem> {
}
