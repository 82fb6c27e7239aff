package com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters

import androidx.recyclerview.widget.RecyclerView

/**
 * Named only as the type of DashBoardWebViewAdapter's unused dashBoardAllPagesDataAdapter field:
 * nothing creates one or calls it, so it is just that type.
 */
abstract class DashBoardWebViewListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
