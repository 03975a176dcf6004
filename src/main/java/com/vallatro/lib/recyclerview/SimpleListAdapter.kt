/*
 * Chooses a view type for each list item from registered HolderInfo entries, then creates and
 * binds a holder for it on a RecyclerView. addHolderInfo fills two lookups: one by data class,
 * read by getItemViewType, and one by view type, read by onCreateViewHolder and onBindViewHolder.
 * Holders are built by reflection, after which per-type and adapter-wide create and bind callbacks
 * run. Failures in type lookup, creation or binding go to optional hooks, and with no hook the
 * exception is thrown.
 */
package com.vallatro.lib.recyclerview

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

typealias SimpleAdapter = SimpleListAdapter<Any>

@Suppress("UNCHECKED_CAST")
class SimpleListAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
  ListAdapter<T, SimpleHolder<Any>>(diffCallback) {

  // An empty start is not submitted, so the first non-empty setList shows at once, without a background diff.
  constructor(list: List<T>) : this(object : DiffUtil.ItemCallback<T>() {
    // Identity is plain equality, so an item whose equals result changes is treated by the diff as
    // a removal plus an insertion, not as an update.
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
  }) {
    if (list.isNotEmpty()) submitList(list)
  }

  val list: List<T> get() = currentList

  fun setList(list: List<T>) = submitList(list)

  // Insertion order is kept, so the super-type fallback in getInfoByPosition picks the earliest
  // registered class that matches.
  private val infoByDataClass = LinkedHashMap<Class<Any>, MutableList<HolderInfo<Any>>>()
  // Registering a second HolderInfo with a viewType already in use replaces the first here, while
  // both stay in infoByDataClass.
  private val infoByType = SparseArray<HolderInfo<Any>>()
  val onCreateListeners = ArrayList<(SimpleHolder<Any>) -> Unit>(2)
  val onBindListeners = ArrayList<(SimpleHolder<Any>, Any, Int) -> Unit>(2)

  var onGetViewTypeError: ((SimpleListAdapter<T>, position: Int) -> Int?)? = null

  var onCreateError: ((SimpleListAdapter<T>, e: Exception, parent: ViewGroup, viewType: Int) -> SimpleHolder<Any>?)? =
    null

  var onBindError: ((SimpleListAdapter<T>, e: Exception, holder: SimpleHolder<Any>, position: Int) -> Unit)? =
    null

  fun addHolderInfo(holderInfo: HolderInfo<*>): SimpleListAdapter<T> {
    holderInfo as HolderInfo<Any>
    val holderInfoList =
      infoByDataClass[holderInfo.dataClass] ?: mutableListOf<HolderInfo<Any>>().also {
        infoByDataClass[holderInfo.dataClass] = it
      }
    holderInfoList.add(holderInfo)
    infoByType.append(holderInfo.viewType, holderInfo)
    return this
  }

  fun getInfoByPosition(position: Int): HolderInfo<Any>? {
    val item = getItem(position)

    // exact data class first, otherwise the first registered super type
    val holderInfos = infoByDataClass[item.javaClass]
      ?: infoByDataClass.entries.firstOrNull {
        it.key.isAssignableFrom(item.javaClass)
      }?.value

    // The first info whose isSupport accepts the item wins; if the exact class is registered but
    // none accept, the result is null and super types are not tried.
    return holderInfos?.find {
      it.isSupport(item)
    }
  }

  override fun getItemViewType(position: Int): Int {
    val infoByPosition = getInfoByPosition(position)
    return infoByPosition?.viewType ?: onGetViewTypeError?.invoke(this, position)
    ?: throw IllegalArgumentException("Unsupported data: ${getItem(position)}")
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleHolder<Any> {
    try {
      val info = infoByType[viewType] ?: throw IllegalArgumentException("Unknown viewType: $viewType")
      val itemView = info.onCreateView?.invoke()
        ?: LayoutInflater.from(parent.context)
          .inflate(info.layoutRes, parent, false)

      // The holder class needs a public constructor taking a single View; without one this fails
      // and goes to onCreateError.
      val holder: SimpleHolder<Any> = (info.holderClass ?: SimpleHolder::class.java)
        .getConstructor(View::class.java)
        .newInstance(itemView) as SimpleHolder<Any>
      info.onCreate?.invoke(holder)
      onCreateListeners.forEach { it.invoke(holder) }
      return holder
    } catch (e: Exception) {
      return onCreateError?.invoke(this, e, parent, viewType) ?: throw e
    }

  }

  override fun onBindViewHolder(holder: SimpleHolder<Any>, position: Int) {
    try {
      val data = getItem(position)
      // bind runs first, so the per-type and adapter-wide callbacks see an already bound holder.
      holder.bind(data)

      val info = infoByType[holder.itemViewType]
      info?.onBind?.invoke(holder, data, position)
      onBindListeners.forEach { it.invoke(holder, data, position) }
    } catch (e: Exception) {
      // The hook's Unit result is never null, so with a hook set the error is swallowed; only a
      // missing hook rethrows.
      onBindError?.invoke(this, e, holder, position) ?: throw e
    }
  }
}
