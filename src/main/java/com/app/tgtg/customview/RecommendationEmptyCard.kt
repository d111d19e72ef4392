/*
 * Inflates the empty recommendation card layout as a child of this ConstraintLayout and keeps its
 * binding. onEditRecommendation is a nullable callback holder that callers may assign.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ButtonTextViews

/**
 * A null context fails at construction with a NullPointerException from the !! assertion.
 */
class RecommendationEmptyCard(context: Context?, attrs: AttributeSet?) : ConstraintLayout(context!!, attrs) {

    lateinit var binding: ButtonTextViews
    var onEditRecommendation:(()->Unit)? = null

    init {
        val view = LayoutInflater.from(getContext())
            .inflate(com.app.tgtg.R.layout.recommendation_empty_card, this, false)
        this.addView(view)
        // The binding is assigned here, so reading it after construction is safe from an
        // uninitialized-property error.
        binding = ButtonTextViews.bind(view)
        binding.actionButton.setOnClickListener { }
    }



}
