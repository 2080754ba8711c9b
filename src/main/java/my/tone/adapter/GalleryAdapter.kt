/*
 * Shows a list of image Uris as gallery_item rows, loading each one into its image_iv view with
 * Glide and passing a tapped Uri to the onClickItem callback. Assigning items does not notify the
 * adapter, so a refresh has to be requested separately. The callback is read only when a click
 * happens, so it can be assigned after the adapter is attached.
 */
package my.tone.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.util.ArrayList

import my.tone.R

class GalleryAdapter : RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {

    /**
     * Null means there are no images yet, and getItemCount then reports 0.
     */
    var items:ArrayList<Uri>? = null
    lateinit var onClickItem:(uri: Uri) -> (Unit)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.gallery_item, parent, false)
            return GalleryViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * The id is the position itself, so an image's id changes whenever items shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class GalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The click listener is replaced on every bind, so it captures the position this holder
         * currently shows.
         */
        fun bind(position: Int) {
            Glide.with(itemView.context).load(items?.get(position)).into(itemView.findViewById<ImageView>(R.id.image_iv))
            itemView.findViewById<ImageView>(R.id.image_iv).setOnClickListener {
                items?.let { items ->
                    val uri = items.get(position)
                    uri?.let {
                        // The click listener is optional and may never be assigned
                        if(this@GalleryAdapter::onClickItem.isInitialized) onClickItem(uri)
                    }
                }
            }
        }
    }
}
