package adapters

/** The list adapter under the name some screens use for it. */
typealias ItemAdapter<Item> = DelegateList<Item>
