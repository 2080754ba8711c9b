/*
 * Feeds a list of Gesticon items to a RecyclerView, inflating gesticon_item rows and giving each
 * row's data binding its item, its position and the shared parentViewmodel. The owner sets items
 * and parentViewmodel directly.
 */
package my.tone.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import my.tone.BR
import my.tone.R
import my.tone.databinding.GesticonItemBinding
import my.tone.model.Gesticon
import my.tone.viewmodel.TypeGesticonViewModel

class GesticonAdapter: RecyclerView.Adapter<GesticonAdapter.GesticonViewHolder>() {
    var parentViewmodel: TypeGesticonViewModel? = null
    var items = arrayListOf<Gesticon>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GesticonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gesticon_item, parent, false)
        return GesticonViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: GesticonViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    /**
     * Ids equal the position, so a row's id follows its slot rather than its item: moving an item
     * gives it a new id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class GesticonViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Null when the inflated layout has no binding, in which case bind sets nothing.
         */
        var binding = DataBindingUtil.bind<GesticonItemBinding>(itemView)
        fun bind(item: Gesticon, position: Int){
            binding?.setVariable(BR.gesticon, item)
            binding?.setVariable(BR.position, position)
            // Read at each bind, so setting parentViewmodel later reaches only rows bound
            // afterwards.
            binding?.setVariable(BR.parentViewmodel, parentViewmodel)
        }
    }
}
