package com.tornerex.app217094.Mvvm.adapter.ProductPagging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R

/**
 * Footer adapter for a paged list; it shows the loader row while loading and the retry button
 * on error, which invokes the retry callback passed in here.
 */
class LoaderStateAdapter(private val retry: () -> Unit) : LoadStateAdapter<LoaderStateAdapter.LoaderStateViewHolder>() {
    override fun onBindViewHolder(holder: LoaderStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoaderStateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.error_state, parent, false)
        val holder = LoaderStateViewHolder(view)
        holder.retry.setOnClickListener { retry() }
        return holder
    }

    class LoaderStateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var retry = view.findViewById<Button>(R.id.retry)
        var progress_bar = view.findViewById<ProgressBar>(R.id.progress_bar)
        var _progressBarLoadMore = view.findViewById<ImageView>(R.id._progressBarLoadMore)

        /**
         * An error state hides the loader and shows the retry button; other states show the loader.
         */
        fun bind(loadState: LoadState) {
            retry.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
            if (loadState is LoadState.Error) {
                _progressBarLoadMore.visibility = View.GONE
                return
            }
            try {
                // Failures while starting the animated loader image are swallowed so binding
                // always goes on to set visibility.
                Coil.imageLoader(_progressBarLoadMore.context).enqueue(ImageRequest.Builder(_progressBarLoadMore.context).data(R.drawable.loadergif).target(_progressBarLoadMore).build())
            } catch (e: Exception) {
            }
            // The loader is hidden when the "isVisible" preference is "1"
            try {
                if (NewSharedPreference.getInstance().getString("isVisible") == "1") {
                    _progressBarLoadMore.visibility = View.GONE
                } else {
                    _progressBarLoadMore.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                // Any failure reading the preference falls back to showing the loader rather than
                // hiding it.
                _progressBarLoadMore.visibility = View.VISIBLE
            }


        }

    }


}
