package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The hidden-stores list's layout: a vertical list. */
class SolbeNiaLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false)
