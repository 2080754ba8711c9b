/*
 * Lists strings in a RecyclerView and passes the tapped row's string to onSelected. Setting items
 * copies the given list into a private list and redraws every row. The getter returns that private
 * list, so changes made through it are not announced to the view.
 */
package my.tone.alert

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import my.tone.R

class SelectorAdapter : RecyclerView.Adapter<SelectorAdapter.SelectorViewHolder>() {
    lateinit var onSelected: (String) -> Unit
	
    private val itemList = ArrayList<String>()

    var items: ArrayList<String>
        get() {
            return itemList
        }
        set(value) {
            // The list is cleared and refilled, so later changes to the caller's list do not reach
            // the adapter.
            itemList.clear()
            itemList.addAll(value)
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectorViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SelectorViewHolder(
            inflater.inflate(
                R.layout.alert_selector_item,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: SelectorViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    inner class SelectorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: String) {
            itemView.findViewById<TextView>(R.id.text1).text = item

            // The listener is set again on each bind, so a reused row reports the item it now
            // shows. A tap before onSelected is assigned is ignored.
            itemView.setOnClickListener {
                if (::onSelected.isInitialized)
                    onSelected(item)
            }
        }
    }
}
