/*
 * Unit tests for SimpleListAdapter and SimplePagingAdapter. They cover how a view type is chosen
 * from the registered HolderInfo entries, and how failures in type lookup, holder creation and
 * binding either throw or go to the adapter's error handler. They also check that header rows come
 * before paged items and shift every paged change notification by their count.
 */
package com.vallatro.proorder.widgets

import android.view.View
import android.widget.FrameLayout
import androidx.paging.*
import androidx.recyclerview.widget.*
import com.vallatro.lib.recyclerview.*
import com.vallatro.proorder.AppTest
import org.junit.Assert.*
import org.junit.Test
import java.io.Serializable
import java.util.concurrent.Executor

@Suppress("UNCHECKED_CAST")
class ListAdapterRulesTest : AppTest() {
    /**
     * Each entry inflates the platform's simple_list_item_1 and may carry a bind callback. A null
     * callback means nothing is bound.
     */
    private fun <T : Any> info(c: Class<T>, type: Int, bind: ((SimpleHolder<T>, T, Int) -> Unit)? = null) =
        HolderInfo(c, android.R.layout.simple_list_item_1, bind, type = type)

    /** Integer's super types, registered in this order with types 10, 11, ... */
    private fun superTypesOfInt(add: (HolderInfo<Any>) -> Unit) = listOf(Comparable::class.java, Number::class.java,
        Serializable::class.java, Class.forName("java.lang.constant.Constable"), Class.forName("java.lang.constant.ConstantDesc"))
        .forEachIndexed { i, c -> add(info(c as Class<Any>, 10 + i)) }

    @Test
    fun listAdapterPicksTheExactClassThenTheFirstRegisteredSuperTypeAndHandsErrorsToItsHandlers() {
        val adapter = SimpleListAdapter<Any>(listOf("s", 1, Unit))
        superTypesOfInt { adapter.addHolderInfo(it) }
        adapter.addHolderInfo(info(String::class.java, 1)).addHolderInfo(info(String::class.java, 2))
        // String is registered twice. The exact class wins, and of the two the first registration,
        // type 1, is used.
        assertEquals(1, adapter.getItemViewType(0))
        // Integer has no exact entry, so the first registered supertype, Comparable with type 10,
        // is used.
        assertEquals(10, adapter.getItemViewType(1))
        // Unit matches no entry and no supertype. Without a handler this throws, and with one the
        // handler's value is used.
        assertThrows(IllegalArgumentException::class.java) { adapter.getItemViewType(2) }
        adapter.onGetViewTypeError = { _, _ -> 99 }
        assertEquals(99, adapter.getItemViewType(2))

        val parent = FrameLayout(app)
        // No HolderInfo has type 99, so creating a holder fails until onCreateError returns a
        // holder.
        assertThrows(IllegalArgumentException::class.java) { adapter.onCreateViewHolder(parent, 99) }
        val fallback = SimpleHolder<Any>(View(app))
        adapter.onCreateError = { _, e, _, _ -> fallback.takeIf { e is IllegalArgumentException } }
        assertSame(fallback, adapter.onCreateViewHolder(parent, 99))

        val failing = SimpleListAdapter<Any>(listOf("x")).addHolderInfo(info(String::class.java, 1) { _, _, _ -> error("bind") })
        val holder = failing.createViewHolder(parent, 1)
        // The bind callback's error propagates until onBindError is set, which then receives both
        // the exception and the holder.
        assertThrows(IllegalStateException::class.java) { failing.bindViewHolder(holder, 0) }
        var bindError: Exception? = null
        failing.onBindError = { _, e, h, _ -> bindError = e.takeIf { h === holder } }
        failing.bindViewHolder(holder, 0)
        assertEquals("bind", bindError?.message)
    }

    @Test
    fun pagingAdapterPutsHeadersFirstAndShiftsEveryPagedChange() {
        val diff = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
        val adapter = SimplePagingAdapter(diff).addHolderInfo(info(String::class.java, 1))
        superTypesOfInt { adapter.addHolderInfo(it) }
        val source = object : PositionalDataSource<Any>() {
            val all = List(30) { "p$it" }
            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Any>) =
                callback.onResult(all.take(params.requestedLoadSize), 0)
            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Any>) =
                callback.onResult(all.drop(params.startPosition).take(params.loadSize))
        }
        // Page size 10, an initial load of 10 and no placeholders give a first list of exactly 10
        // loaded items.
        val config = PagedList.Config.Builder().setPageSize(10).setInitialLoadSizeHint(10).setPrefetchDistance(2)
            .setEnablePlaceholders(false).build()
        // With both executors direct, loads and notifications run at once on the calling thread,
        // so the asserts can follow immediately.
        val direct = Executor { it.run() }
        adapter.submitList(PagedList.Builder(source, config).setNotifyExecutor(direct).setFetchExecutor(direct).build())
        val events = ArrayList<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { events += "changed" }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "inserted $positionStart+$itemCount" }
        })
        adapter.setHeaderList(listOf(0, 1))
        // Two headers plus 10 loaded items make 12 rows. The headers are Integers, so their type
        // comes from Comparable (10).
        assertEquals(12, adapter.itemCount)
        assertEquals(listOf(0, 1, "p0"), (0..2).map { adapter.getItem(it) })
        assertEquals(listOf(10, 10, 1), (0..2).map { adapter.getItemViewType(it) })
        // Position 11 is p9, the last loaded item. It lies within the prefetch distance of 2, so
        // the next 10 are loaded. Paged position 10, shifted by the 2 headers, is reported as an
        // insertion at 12.
        adapter.getItem(11)
        // The "changed" event comes from setHeaderList, the only change made after the observer
        // was registered and before this read.
        assertEquals(listOf("changed", "inserted 12+10"), events)
        assertEquals("p10", adapter.getItem(12))

        // Placeholders on (the default): position 1 is not loaded yet, so the fallback gives its type.
        val placeholders = SimplePagingAdapter(diff).addHolderInfo(info(String::class.java, 1))
        placeholders.submitList(PagedList.Builder(object : PositionalDataSource<Any>() {
            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Any>) =
                callback.onResult(listOf("p0"), 0, 2)
            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Any>) {}
        }, PagedList.Config.Builder().setPageSize(1).build()).setNotifyExecutor(direct).setFetchExecutor {}.build())
        placeholders.onGetViewTypeError = { _, _ -> 99 }
        // The placeholder item is null and matches no entry, so its type comes from
        // onGetViewTypeError.
        assertEquals(listOf(1, 99), (0..1).map { placeholders.getItemViewType(it) })
    }
}
