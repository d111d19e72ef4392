package checkout.coroutines
