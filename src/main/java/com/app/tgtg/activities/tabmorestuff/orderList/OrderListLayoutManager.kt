package com.app.tgtg.activities.tabmorestuff.orderList

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The order history's layout: a vertical list (the scroll listener pages on its positions). */
class OrderListLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false)
