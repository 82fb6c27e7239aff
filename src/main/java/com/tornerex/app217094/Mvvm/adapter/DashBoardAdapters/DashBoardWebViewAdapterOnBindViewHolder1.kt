/*
 * Reacts to page-load progress for one row of DashBoardWebViewAdapter by choosing which of three
 * holder views is visible: _webViewAdpter, cmswebviewmain_ or _progressBarWebView. The occurrences
 * count picks the view. When it is 1, cmswebviewmain_ is shown. Any other count shows
 * _webViewAdpter and gives it a new YourwebView client from the adapter. The selected store's
 * service value matters only before loading finishes, when service 2 shows just the progress bar.
 */
package com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.tornerex.app217094.Mvvm.utils.NewSharedPreference

class DashBoardWebViewAdapterOnBindViewHolder1 internal constructor(
    private val occurrences: Int,
    private val holder: DashBoardWebViewAdapter.AppListViewHolder,
    private val adapter: DashBoardWebViewAdapter
) : WebChromeClient() {
    /**
     * At progress 100 both service branches do the same thing. For example, with service 2 and
     * occurrences 3, progress 40 shows only the progress bar, and progress 100 shows the web view
     * and sets a new client. With service 1 and occurrences 1, cmswebviewmain_ is shown at any
     * progress.
     */
    override fun onProgressChanged(view: WebView, progress: Int) {
        try {
            if (progress == 100) {
                // If no store is selected, the !! throws, the empty catch swallows it, and the
                // visibilities stay unchanged for this callback.
                if (NewSharedPreference.getInstance().getSelectedNewStore()!!.service == 2) {
                    if (occurrences == 1) {
                        holder._webViewAdpter.setVisibility(View.GONE)
                        holder.cmswebviewmain_.setVisibility(View.VISIBLE)
                        holder._progressBarWebView.setVisibility(View.GONE)
                    } else {
                        holder._webViewAdpter.setVisibility(View.VISIBLE)
                        holder.cmswebviewmain_.setVisibility(View.GONE)
                        holder._progressBarWebView.setVisibility(View.GONE)
                        // YourwebView is created through the adapter instance, and a new one is
                        // built each time this branch runs. That can happen on every progress
                        // callback.
                        val contoller: DashBoardWebViewAdapter.YourwebView =
                            adapter.YourwebView()
                        holder._webViewAdpter.setWebViewClient(contoller)
                    }
                } else {
                    if (occurrences == 1) {
                        holder._webViewAdpter.setVisibility(View.GONE)
                        holder.cmswebviewmain_.setVisibility(View.VISIBLE)
                        holder._progressBarWebView.setVisibility(View.GONE)
                    } else {
                        holder._webViewAdpter.setVisibility(View.VISIBLE)
                        holder.cmswebviewmain_.setVisibility(View.GONE)
                        holder._progressBarWebView.setVisibility(View.GONE)
                        val contoller: DashBoardWebViewAdapter.YourwebView =
                            adapter.YourwebView()
                        holder._webViewAdpter.setWebViewClient(contoller)
                    }
                }
            } else {
                if (NewSharedPreference.getInstance().getSelectedNewStore()!!.service == 2) {
                    holder._webViewAdpter.setVisibility(View.GONE)
                    holder.cmswebviewmain_.setVisibility(View.GONE)
                    holder._progressBarWebView.setVisibility(View.VISIBLE)
                } else {
                    if (occurrences == 1) {
                        holder._webViewAdpter.setVisibility(View.GONE)
                        holder.cmswebviewmain_.setVisibility(View.VISIBLE)
                        holder._progressBarWebView.setVisibility(View.GONE)
                    } else {
                        holder._webViewAdpter.setVisibility(View.VISIBLE)
                        holder.cmswebviewmain_.setVisibility(View.GONE)
                        holder._progressBarWebView.setVisibility(View.GONE)
                        val contoller: DashBoardWebViewAdapter.YourwebView =
                            adapter.YourwebView()
                        holder._webViewAdpter.setWebViewClient(contoller)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
