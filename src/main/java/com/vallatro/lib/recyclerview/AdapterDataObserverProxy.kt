/*
 * Wraps an adapter observer so that change events from an item list reach it with positions
 * shifted by the header count. The count is read again on every call, so it may change between
 * events.
 */
package com.vallatro.lib.recyclerview

import androidx.recyclerview.widget.RecyclerView

/** Passes the paged list's changes on with every position moved behind the headers. */
class AdapterDataObserverProxy(
    private val observer: RecyclerView.AdapterDataObserver,
    private val headerCount: () -> Int
) : RecyclerView.AdapterDataObserver() {
    /**
     * A full change carries no positions, so it is passed on without a shift.
     */
    override fun onChanged() = observer.onChanged()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
        observer.onItemRangeChanged(positionStart + headerCount(), itemCount)

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
        observer.onItemRangeChanged(positionStart + headerCount(), itemCount, payload)

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
        observer.onItemRangeInserted(positionStart + headerCount(), itemCount)

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
        observer.onItemRangeRemoved(positionStart + headerCount(), itemCount)

    /**
     * Both ends move by the same count. With 2 headers, a move from 0 to 4 reaches the observer as
     * 2 to 6.
     */
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
        observer.onItemRangeMoved(fromPosition + headerCount(), toPosition + headerCount(), itemCount)

    override fun onStateRestorationPolicyChanged() = observer.onStateRestorationPolicyChanged()
}
