/*
 * Shows a fixed list of header items ahead of the PagedList contents, using the same HolderInfo
 * registration, reflective holder creation and error hooks as the list adapter, but without
 * adapter-wide listeners. getItem and getItemCount map each adapter position: positions below the
 * header count read headerList, and later ones are shifted down into the paged list. Each observer
 * RecyclerView registers is wrapped in an AdapterDataObserverProxy given getHeaderCount, and the
 * wrapper is remembered so the matching unregister can find it. setHeaderList replaces all headers
 * and refreshes everything.
 */
package com.vallatro.lib.recyclerview

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

@Suppress("UNCHECKED_CAST")
class SimplePagingAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
  PagedListAdapter<T, SimpleHolder<Any>>(diffCallback) {

  private val holderInfoByDataClass = LinkedHashMap<Class<Any>, MutableList<HolderInfo<Any>>>()
  private val infoByType = SparseArray<HolderInfo<Any>>()
  /**
   * Headers share item type T, so they are matched to holders by the same data-class lookup as
   * paged items.
   */
  private val headerList = arrayListOf<T>()

  var onGetViewTypeError: ((SimplePagingAdapter<T>, position: Int) -> Int?)? = null

  var onCreateError: ((SimplePagingAdapter<T>, e: Exception, parent: ViewGroup, viewType: Int) -> SimpleHolder<Any>?)? =
    null

  var onBindError: ((SimplePagingAdapter<T>, e: Exception, holder: SimpleHolder<Any>, position: Int) -> Unit)? =
    null

  fun addHolderInfo(holderInfo: HolderInfo<*>): SimplePagingAdapter<T> {
    holderInfo as HolderInfo<Any>
    val holderInfoList =
      holderInfoByDataClass[holderInfo.dataClass] ?: mutableListOf<HolderInfo<Any>>().also {
        holderInfoByDataClass[holderInfo.dataClass] = it
      }
    holderInfoList.add(holderInfo)
    infoByType.append(holderInfo.viewType, holderInfo)
    return this
  }

  fun getInfoByPosition(position: Int): HolderInfo<Any>? {
    // A null item, such as an unloaded placeholder, has no info, so onGetViewTypeError is consulted.
    val data = getItem(position) ?: return null
    val clazz = data.javaClass
    // exact data class first, otherwise the first registered super type
    val holderInfos = holderInfoByDataClass[clazz as Class<Any>] ?: holderInfoByDataClass.entries.firstOrNull {
      it.key.isAssignableFrom(clazz)
    }?.value

    return holderInfos?.firstOrNull {
      it.isSupport(data)
    }
  }


  override fun getItemViewType(position: Int): Int {
    val infoByPosition = getInfoByPosition(position)
    // An unloaded placeholder reaches here with null info, so without onGetViewTypeError it
    // throws.
    return infoByPosition?.viewType ?: onGetViewTypeError?.invoke(this, position)
    ?: throw IllegalArgumentException("Unsupported data: ${getItem(position)}")
  }


  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleHolder<Any> {
    try {
      val info = infoByType[viewType] ?: throw IllegalArgumentException("Unknown viewType: $viewType")
      val itemView = info.onCreateView?.invoke()
        ?: LayoutInflater.from(parent.context)
          .inflate(info.layoutRes, parent, false)

      val holder: SimpleHolder<Any> = (info.holderClass ?: SimpleHolder::class.java)
        .getConstructor(View::class.java)
        .newInstance(itemView) as SimpleHolder<Any>
      info.onCreate?.invoke(holder)
      return holder
    } catch (e: Exception) {
      return onCreateError?.invoke(this, e, parent, viewType) ?: throw e
    }
  }


  override fun onBindViewHolder(holder: SimpleHolder<Any>, position: Int) {
    try {
      // A null placeholder fails this cast, so its error goes to onBindError or is rethrown.
      val data = getItem(position) as Any
      holder.bind(data)

      val info = infoByType[holder.itemViewType]
      info?.onBind?.invoke(holder, data, position)
    } catch (e: Exception) {
      onBindError?.invoke(this, e, holder, position) ?: throw e
    }
  }

  override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
    super.registerAdapterDataObserver(
      AdapterDataObserverProxy(observer, ::getHeaderCount).also { proxies[observer] = it }
    )
  }

  /**
   * Maps each observer RecyclerView passed in to the proxy actually registered with the base
   * adapter.
   */
  private val proxies = HashMap<RecyclerView.AdapterDataObserver, AdapterDataObserverProxy>()

  // RecyclerView unregisters the observer it registered, which is known here only by its proxy.
  override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) =
    super.unregisterAdapterDataObserver(proxies.remove(observer) ?: observer)


  fun getHeaderCount(): Int = headerList.size

  /**
   * With 2 headers, adapter position 5 maps to paged index 3.
   */
  private fun paged(position: Int): Int {
    return position - getHeaderCount()
  }

  public override fun getItem(position: Int): T? {
    // With 2 headers, positions 0 and 1 read headerList and position 2 reads paged item 0.
    return if (getHeaderCount() > position) headerList[position] else super.getItem(paged(position))
  }

  override fun getItemCount(): Int {
    // For example, 2 headers plus a paged list of size 10 give 12 positions.
    return super.getItemCount() + getHeaderCount()
  }

  fun setHeaderList(headers: List<T>) {
    headerList.clear()
    headerList.addAll(headers)
    // A full refresh is needed because a change in header count shifts the position of every paged
    // item.
    notifyDataSetChanged()
  }

}
