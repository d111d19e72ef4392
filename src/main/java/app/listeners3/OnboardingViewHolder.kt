/*
 * Keeps the inflated page binding so onBindViewHolder can reach its views.
 */
package app.listeners3

import androidx.recyclerview.widget.RecyclerView
import app.databinding.OnboardingViewBinding

class OnboardingViewHolder(val binding: OnboardingViewBinding) : RecyclerView.ViewHolder(binding.root)
