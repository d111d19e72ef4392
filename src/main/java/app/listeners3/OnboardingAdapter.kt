/*
 * Shows each OnboardingItemData as one page: onCreateViewHolder inflates the page layout, and
 * onBindViewHolder fills its animation, title and body from the item at that position.
 */
package app.listeners3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OnboardingViewBinding

class OnboardingAdapter(private val items: List<OnboardingItemData>) :
	RecyclerView.Adapter<OnboardingViewHolder>() {

	override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) = items[position].run {
		holder.binding.lottieAnimationView.setAnimation(animationFile)
		holder.binding.tvTitle.text = title
		holder.binding.tvBody.text = body
	}

	/**
	 * attachToRoot is false because RecyclerView adds the view itself.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OnboardingViewHolder(
		OnboardingViewBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)
	)

	override fun getItemCount() = items.size
}
