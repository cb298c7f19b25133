/*
 * Fires callback once when a downward scroll reaches the end of a grid list, then stays quiet
 * until loaded() is called. disable() stops all further calls.
 */
package com.live.wallpapers.hd.background.presentation.base.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationScrollListener(
    var pageSize: Int,
    private val callback: () -> Unit
) : RecyclerView.OnScrollListener() {

    private var loading = false

    private var disable = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Upward or zero movement, or a disabled listener, never triggers loading.
        if (dy <= 0 || disable) return

        // Only a GridLayoutManager is accepted; any other layout manager makes this cast throw.
        val layout = recyclerView.layoutManager as GridLayoutManager

        val visibleItemCount = layout.childCount

        val totalItemCount = layout.itemCount

        val firstVisibleItem = layout.findFirstVisibleItemPosition()

        // Example: 6 visible children starting at position 14 with 20 items gives 20 >= 20, so the
        // next page is requested.
        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
            if (!loading) {
                loading = true
                callback()
            }
        }
    }

    fun disable(){
        disable = true
    }

    fun loaded(){
        loading = false
    }

    fun onCreateView(){

    }
}
